/*
 * Lets the user browse the organisation tree from their own department downward and pick one user,
 * several users or an organisation, returning the pick as JSON under the data extra. selectedItems
 * is the list the adapter shows, and it is rebuilt whenever the user drills into an organisation,
 * jumps back through a breadcrumb, resets with the title selector or types a search. orgPath holds
 * the organisations drilled into, and selectTitleLl shows one breadcrumb per entry in the same
 * order, so a breadcrumb's index is also its orgPath index. Row taps toggle check marks, and the
 * OK button reads those marks to build the result.
 */
package com.obrizo.t6app.view.unline;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rendarix.library.JsonUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.customer.FullyLinearLayoutManager;
import com.obrizo.t6app.greendao.BaseDataDaoUtils;
import com.obrizo.t6app.greendao.bean.OrgsBean;
import com.obrizo.t6app.greendao.bean.User;
import com.obrizo.t6app.greendao.bean.UsersBean;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.unline.adapter.PersonAndOrgsAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织人员选择Activity
 */
public class PersonAndOrgsActivity extends BaseToolBarAty implements BaseArrayAdapter.OnChildClickListener {

    @BindView(R.id.ry_select)
    EasyRecyclerView recyclerView;
    @BindView(R.id.sv_select)
    SearchView searchView;
    @BindView(R.id.title_select_ll)
    LinearLayout selectTitleLl;
    @BindView(R.id.title_ll)
    LinearLayout selectTitleLayout;
    @BindView(R.id.bb_emptyTv)
    LinearLayout emptyRL;

    /**
     * Signed-in user. Their department id is the root of every fresh browse and the fallback list
     * for empty searches.
     */
    private User currentUser;

    private List<Object> selectedItems = new ArrayList<>();  //查看的组织机构
    private List<Object> checkedUsers = new ArrayList<>();   //选择用户列表
    private List<UsersBean> orgUsers = new ArrayList<>();    //查看当前组织人员
    private List<OrgsBean> childOrgs = new ArrayList<>();    //查看当前子组织机构
    private List<OrgsBean> orgPath = new ArrayList<>();      //组织机构路径

    private BaseArrayAdapter orgAdapter = null;

    /**
     * Index in selectedItems of the row last checked by a tap, or -1. It is reset whenever
     * selectedItems is rebuilt, because old indices would point at other rows.
     */
    private int selectedPosition = -1;

    private int selectType = 0;   //0表示单选，1表示多选

    @OnClick({R.id.header_bar_finish, R.id.header_bar_title, R.id.header_bar_ok, R.id.title_select_tv})
    public void onClickView(View view) {
        if (CommonUtil.isClickAllowed()) {
            int id = view.getId();
            if (id == R.id.header_bar_finish) {
                setResult(RESULT_OK);
                finish();
            } else if (id == R.id.header_bar_ok) {
                // The OK button scans the visible rows in order. In single mode the first checked
                // user is returned, a checked organisation is returned in either mode, and in
                // multi mode checked users are collected; for example, multi mode with rows [org
                // X, user A checked, user B checked] returns a JSON array of A and B.
                clearList(checkedUsers);
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (selectedItems.get(i) instanceof UsersBean) {
                        if (((UsersBean) selectedItems.get(i)).isCheck()) {
                            if (selectType == 0) {
                                String strData = JsonUtils.toJson(selectedItems.get(i));
                                returnSelectionAndFinish(strData);
                                App.logger.debug("选择到的用户数据:" + strData);
                                return;
                            } else if (selectType == 1) {
                                checkedUsers.add(selectedItems.get(i));
                            }
                        }
                    } else if (selectedItems.get(i) instanceof OrgsBean) {
                        if (((OrgsBean) selectedItems.get(i)).getIsCheck()) {
                            String strData = JsonUtils.toJson(selectedItems.get(i));
                            returnSelectionAndFinish(strData);
                            App.logger.debug("选择到的组织数据:" + strData);
                            return;
                        }
                    }
                }
                // In multi mode an array is returned even when nothing is checked, giving an empty
                // JSON array. In single mode with nothing checked, the screen stays open.
                if (selectType == 1) {
                    String strData = JSON.toJSONString(checkedUsers);
                    returnSelectionAndFinish(strData);
                }
            } else if (id == R.id.title_select_tv) {
                // Resets to the root: it clears the drill-down path and the breadcrumbs and shows
                // the organisations under the user's department again.
                selectedPosition = -1;
                clearList(orgPath);
                refreshAdapter(orgAdapter);
                clearList(childOrgs);
                clearList(selectedItems);
                selectTitleLl.removeAllViews();
                childOrgs = BaseDataDaoUtils.getInstance().queryOrgsId(currentUser.getDeptId());
                selectedItems.addAll(childOrgs);
                orgAdapter.addAll(selectedItems);

            }
        }
    }

    /**
     * Rebuilds the breadcrumb row from orgPath, passing each entry's index so that its click knows
     * where to cut the path.
     */
    private void loadConfig(){
        for (int i = 0; i < orgPath.size(); i++) {
            String title = orgPath.get(i).getName();
            addTitleItem(title,i);
        }
    }


    @Override
    public void onBackPressed() {
        // Returns RESULT_OK without data, the same as the finish button.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        clearList(selectedItems);
        clearList(orgUsers);
        clearList(childOrgs);
        clearList(orgPath);
        selectTitleLl.removeAllViews();
        refreshAdapter(orgAdapter);
        super.onDestroy();
    }

    @Override
    protected void onViewReady(boolean b) {
        super.onViewReady(true);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // The stored user id is used to look up the signed-in user locally, and their department
        // scopes the initial list.
        String userid = PreferenceUtils.getStringPreference(activity, "userid");
        currentUser = App.daoUtils.querySignData(String.valueOf(userid));
        selectType = getIntent().getIntExtra("selectType", 0);
        childOrgs = BaseDataDaoUtils.getInstance().queryOrgsId(currentUser.getDeptId());
        // If the department has no organisations, a toast is shown and finish is called, but the
        // setup below still runs.
        if (childOrgs == null || childOrgs.size() == 0) {
            ToastUtil.getInstance().showToast(activity, "没有查找到相关人员信息!");
            this.finish();
        } else {
            selectedItems.addAll(childOrgs);
            String json = JsonUtils.toJson(selectedItems);
            App.logger.debug("获取相关初始化数据:" + json);
        }
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        recyclerView.setProgressView(R.layout.view_progress);
        recyclerView.setRefreshing(false);
        recyclerView.setRefreshingColor(
                Color.parseColor(getResources().getString(R.color.colorWhite)));
        // The adapter starts on selectedItems, and later changes reach it through refreshAdapter
        // followed by addAll.
        orgAdapter = new PersonAndOrgsAdapter(activity, selectedItems, this);
        recyclerView.setAdapter(orgAdapter);

        TextView textView = searchView.findViewById(R.id.search_src_text);
        textView.setTextSize(14);
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Organisations matching the name and users matching the text are merged,
                        // with organisations first.
                        selectedPosition = -1;
                        List<Object> searchList = new ArrayList<>();
                        if (!TextUtils.isEmpty(newText)) {
                            List<OrgsBean> orgsBeans = BaseDataDaoUtils.getInstance().queryOrgsName(newText);
                            List<UsersBean> usersBeans = BaseDataDaoUtils.getInstance().queryUsersParams(newText);
                            if (orgsBeans != null) {
                                searchList.addAll(orgsBeans);
                            }
                            if (usersBeans != null) {
                                searchList.addAll(usersBeans);
                            }
                        }
                        // Empty text and a search with no hits both fall back to the department's
                        // root list. Otherwise selectedItems is replaced by the search results, so
                        // later index lookups use them.
                        if (searchList.size() == 0) {
                            childOrgs = BaseDataDaoUtils.getInstance().queryOrgsId(currentUser.getDeptId());
                            clearList(selectedItems);
                            selectedItems.addAll(childOrgs);
                        } else {
                            selectedItems = searchList;
                        }
                        refreshAdapter(orgAdapter);
                        orgAdapter.addAll(selectedItems);
                        return true;
                    }
                });
    }

    /**
     * 添加标题
     */
    private void addTitleItem(String title,int i) {
        // Each breadcrumb captures its index i. Tapping it shows the child organisations and users
        // of orgPath[i] and trims the path back to that level.
        TextView textView = new TextView(activity);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setText(" > "+title);
        textView.setClickable(true);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = -1;
                refreshAdapter(orgAdapter);
                clearList(selectedItems);
                clearList(childOrgs);
                clearList(orgUsers);
                childOrgs = BaseDataDaoUtils.getInstance().queryOrgsParamsId(orgPath.get(i).getId().intValue());
                orgUsers = BaseDataDaoUtils.getInstance().queryUsersToPid(orgPath.get(i).getId().intValue());
                if (childOrgs != null) {
                    selectedItems.addAll(childOrgs);
                }
                if (orgUsers != null) {
                    selectedItems.addAll(orgUsers);
                }
                if(selectedItems != null){
                    orgAdapter.addAll(selectedItems);
                }
                String json = JsonUtils.toJson(selectedItems);
                App.logger.debug("获取到的组织架构信息:"+json);
                // 移除当前层级之后的路径标题
                for (int j = orgPath.size() - 1; j > i; j--) {
                    // Removing from the end keeps the lower indices valid; for example, with path
                    // [A, B, C], a tap on B (i = 1) removes only index 2 and leaves [A, B]. View j
                    // matches orgPath j because loadConfig adds the views in path order.
                    selectTitleLl.removeViewAt(j);
                    orgPath.remove(j);
                }
            }
        });
        selectTitleLl.addView(textView);
    }

    @Override
    public void onItemChildClick(View view, Object o, int i) {
        if (CommonUtil.isClickAllowed()) {
            if (null == o) {
                return;
            }
            int viewId = view.getId();
            if (viewId == R.id.rl_item || viewId == R.id.ll_next) {
                if (o instanceof UsersBean) {
                    UsersBean bean = (UsersBean) o;
                    // Tapping a checked user unchecks it. Otherwise the previously checked row is
                    // unchecked first: a user only in single mode, an organisation in either mode,
                    // so multi mode can keep several users checked.
                    if (bean.isCheck()) {
                        bean.setCheck(false);
                    } else {
                        if (-1 != selectedPosition && selectedItems.get(selectedPosition) instanceof UsersBean){
                            UsersBean usersBean = (UsersBean)selectedItems.get(selectedPosition);
                            if ((selectType == 0) &&  (selectedPosition != i)){
                                if (usersBean.isCheck()) {
                                    usersBean.setCheck(false);
                                    orgAdapter.update(selectedItems.get(selectedPosition), selectedPosition);
                                }
                            }
                        }else if (-1 != selectedPosition && selectedItems.get(selectedPosition) instanceof OrgsBean){
                            OrgsBean orgsBean = (OrgsBean)selectedItems.get(selectedPosition);
                            if ((selectedPosition != i)){
                                if (orgsBean.getIsCheck()) {
                                    orgsBean.setIsCheck(false);
                                    orgAdapter.update(selectedItems.get(selectedPosition), selectedPosition);
                                }
                            }
                        }
                        // Records this row as the last one checked.
                        selectedPosition = i;
                        bean.setCheck(true);
                    }
                    orgAdapter.update(o, i);
                }else if (o instanceof OrgsBean) {
                    OrgsBean bean = (OrgsBean) o;
                    // Tapping an organisation drills into it. It is appended to orgPath, the
                    // breadcrumbs are rebuilt, and the rows become its child organisations
                    // followed by its users.
                    selectedPosition = -1;
                    orgPath.add(bean);
                    selectTitleLl.removeAllViews();
                    loadConfig();

                    int pid = bean.getId().intValue();
                    App.logger.debug("获取到组织机构ID:" + pid);
                    refreshAdapter(orgAdapter);
                    clearList(selectedItems);
                    clearList(childOrgs);
                    clearList(orgUsers);
                    childOrgs = BaseDataDaoUtils.getInstance().queryOrgsParamsId(pid);
                    orgUsers = BaseDataDaoUtils.getInstance().queryUsersToPid(pid);
                    if (childOrgs != null) {
                        selectedItems.addAll(childOrgs);
                    }
                    if (orgUsers != null) {
                        selectedItems.addAll(orgUsers);
                    }
                    // An organisation with neither children nor users gets a toast, but it still
                    // stays in the path and the breadcrumbs.
                    if (selectedItems != null && selectedItems.size() != 0) {

                        orgAdapter.addAll(selectedItems);
                        String json = JsonUtils.toJson(selectedItems);
                        App.logger.debug("获取到的组织架构信息:"+json);
                    } else {
                        ToastUtil.getInstance().showToast(activity, "没有子信息!");
                    }
                }
            }
        }
    }

    /**
     * Hands the JSON back with RESULT_OK and closes the screen.
     */
    private void returnSelectionAndFinish(String data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_org_select;
    }

    @Override
    protected String getHeaderTitle() {
        return "组织人员选择";
    }
}
