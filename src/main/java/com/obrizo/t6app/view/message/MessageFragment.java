/*
 * Shows the signed-in user's message groups from the local database in a pull-to-refresh list,
 * with an optional banner for the newest saved web page above it. initViews and onRefresh both
 * load every stored group for the numeric user id, using 0 when none is stored, and refill the
 * adapter. onSuccess for request 104 takes a server group list, stores a summary for each code not
 * yet saved, then refreshes. A tapped group is kept in the static currentGroup while its screen
 * opens with request 101 or 102. On return, updateBadgeGroup marks that group's messages read,
 * zeroes its count, rebuilds its last-message summary and reloads the list.
 */
package com.obrizo.t6app.view.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.JsonUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarFgm;
import com.obrizo.t6app.customer.FullyLinearLayoutManager;
import com.obrizo.t6app.greendao.bean.MessageGroup;
import com.obrizo.t6app.greendao.bean.Msg;
import com.obrizo.t6app.greendao.bean.WebSaveInfo;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.main.MainViewActivity;
import com.obrizo.t6app.view.message.adapter.MessageAdapter;
import com.obrizo.t6app.view.work.SecondWebViewActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 咨讯界面
 */
public class MessageFragment extends BaseToolBarFgm implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, MessageAdapter.MessageItemListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.compent_msg_rl)
    RelativeLayout compentMsgRl;
    @BindView(R.id.compent_tv)
    TextView compentTv;
    @BindView(R.id.compent_delete_btn)
    ImageView compentDeleteBtn;
    /**
     * Newest unread web page picked in onStart; clickView reads it for the banner's open and hide
     * actions.
     */
    private WebSaveInfo webSaveInfo;

    //数据
    protected List<MessageGroup> messageGroups = null;
    private String userId;
    //适配器
    protected RecyclerArrayAdapter adapter = null;
    //当前处理数据对象
    private static MessageGroup currentGroup = null;

    /**
     * Adds only the server groups whose code has no stored row for this user, so stored groups
     * keep their counts and summaries. The reload at the end then shows the merged database
     * contents. Expects messageGroups to be non-null, which onSuccess checks first.
     */
    private void initDataGroup() {
        //保存没有的消息分类
        for (int i = 0; i < messageGroups.size(); i++) {
            MessageGroup data = messageGroups.get(i);
            if (data != null) {
                // An empty user id maps to 0; a non-numeric stored id makes parseInt throw
                // NumberFormatException.
                MessageGroup group = App.daoUtils.querySignMessageGroup(Integer.parseInt(!TextUtils.isEmpty(userId) ? userId : "0"), data.getCode());
                if (group == null) {
                    insertGroupSummary(data);
                }
            }
        }
        onRefresh();
    }


    @SuppressLint("ResourceType")
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        //通过数据库查询出对应的消息通知数据
        userId = PreferenceUtils.getStringPreference(activity, "userid");
        messageGroups = App.daoUtils.queryAllMessageGroup(Integer.parseInt(!TextUtils.isEmpty(userId) ? userId : "0"));
        //线型布局
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        //下拉刷新的颜色
        recyclerView.setProgressView(R.layout.view_custom_spinner);
        recyclerView.setRefreshListener(this);
        // The color resource is read as its "#..." string and parsed, which is why the method
        // carries SuppressLint("ResourceType").
        recyclerView.setRefreshingColor(Color.parseColor(getResources().getString(R.color.custom_spin_color)));
        //初始化适配器
        adapter = new MessageAdapter(activity, messageGroups, this);
        //初始化
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void updateBackButton(boolean isReturn) {
        // Passes false whatever the argument, so this fragment never asks the base toolbar for a
        // back button.
        super.updateBackButton(false);
    }

    @OnClick({R.id.compent_delete_btn, R.id.compent_msg_rl})
    public void clickView(View view) {
        // Both branches use webSaveInfo as set in onStart. The delete branch persists isShow = 1
        // before hiding the banner, so the change is stored as well as shown.
        if (CommonUtil.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.compent_msg_rl:
                    //打开对应的网页
                    Intent webIntent = new Intent(activity, SecondWebViewActivity.class);
                    webIntent.putExtra("url", webSaveInfo.getView());
                    startActivity(webIntent);
                    break;
                case R.id.compent_delete_btn:
                    //更新数据库 让其隐藏
                    webSaveInfo.setIsShow(1);
                    App.daoUtils.updateSignWebInfo(webSaveInfo);
                    compentMsgRl.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void initMenu() {
        super.initMenu();
        toolbarTitle.setText(R.string.app_name_menu);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fgm_message_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code extra is read before the request code is checked. Request 101 updates only on
        // RESULT_OK. Request 102 updates only on result 99, which NotifiShowActivity sets on both
        // of its exits.
        String code = data.getStringExtra("code");
        if (requestCode == 101) {//公司公告
            if (resultCode == Activity.RESULT_OK) {
                //将消息置为已读状态
                updateBadgeGroup(code);
            }
        }
        //通知
        if (requestCode == 102) {
            //从该界面返回时更新数据
            switch (resultCode) {
                case 99: {
                    updateBadgeGroup(code);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static group keeps a later result from updating a group picked in a
        // destroyed fragment.
        if (currentGroup != null) {
            currentGroup = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        clearList(messageGroups);
    }

    @Override
    public void onError(int requestCode, Throwable e) {
        super.onError(requestCode, e);
        App.logger.error("消息界面请求信息:" + e.getMessage());
        // recyclerView can already be unbound when a late error arrives, hence the null check.
        if (recyclerView != null) {
            recyclerView.showError();
            recyclerView.setRefreshing(false);
        }

    }

    @Override
    public void onRefresh() {
        //刷新时去数据库里面获得消息分组信息
        messageGroups = App.daoUtils.queryAllMessageGroup(Integer.parseInt(!TextUtils.isEmpty(userId) ? userId : "0"));
        if (messageGroups != null && messageGroups.size() > 0) {
            adapter.clear();
            adapter.addAll(messageGroups);
        } else {
            adapter.clear();
            recyclerView.setRefreshing(false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //主界面刷新通知
        ((MainViewActivity) activity).updateBadge();
    }

    @Override
    public void onStart() {
        super.onStart();
        //去数据库查询未读的web页面数据
        List<WebSaveInfo> webInfos = App.daoUtils.queryNewWebInfo();
        // Only the first entry is used. When it has an empty title, the banner keeps its current
        // visibility.
        if (webInfos != null && webInfos.size() != 0) {
            webSaveInfo = webInfos.get(0);
            if (!TextUtils.isEmpty(webSaveInfo.getTitle())) {
                compentTv.setText(webSaveInfo.getTitle());
                compentMsgRl.setVisibility(View.VISIBLE);
            }
        } else {
            compentMsgRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore() {
        // Groups are not paged, so any load-more request stops at once.
        adapter.stopMore();
    }

    //更新对象对应的标题未读总数
    private void updateBadgeGroup(String code) {
        // Does nothing when no group was tapped or the fragment was destroyed. Unread messages are
        // looked up by currentGroup's code, while the summary update uses the code returned in the
        // result intent.
        if (currentGroup != null) {
            currentGroup.setLastNum(0);
            List<Msg> data = App.daoUtils.queryMoreUnReadData(currentGroup.getCode(), userId);
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    // Null and 0 both count as unread; each such message is set to 1, and messages
                    // already at other values stay unchanged.
                    if (data.get(i).getUnReadType() == null || data.get(i).getUnReadType() == 0) {
                        data.get(i).setUnReadType(1);
                    }
                }
            }
            App.daoUtils.updateMoreData(data);
            App.daoUtils.updateMessageGroup(currentGroup);
            //更新当前摘要的消息
            updateLastMessage(code, userId);
            //该方法里面没有设置当前摘要的消息
            onRefresh();
        }
    }

    //更新摘要的消息
    private void updateLastMessage(String code, String userId) {
        // Writes only when the group exists and has at least one message, and treats the first
        // returned message as the summary. For NOTICE the body is JSON and the summary is its
        // "name" field, so {"name":"Holiday"} gives "Holiday". A missing name gives "", and so
        // does empty content for other codes.
        MessageGroup group = App.daoUtils.querySignMessageGroup(Integer.parseInt(!TextUtils.isEmpty(userId) ? userId : "0"), code);
        List<Msg> data = App.daoUtils.queryMsgAllData(code, userId);
        //检查摘要状态
        if (group != null && data != null && data.size() > 0) {
            Msg msg = data.get(0);
            String content = msg.getMsg();
            if (code.equals("NOTICE")) {
                Map map = JsonUtils.fromJson(content, Map.class);
                // A non-string "name" value makes the CharSequence cast throw ClassCastException.
                group.setLastMsg(!TextUtils.isEmpty((CharSequence) map.get("name")) ? (String) map.get("name") : "");
            } else {
                group.setLastMsg(TextUtils.isEmpty(content) ? "" : content);
            }
            App.daoUtils.updateMessageGroup(group);
        }
    }

    //在主界面调用刷新某种消息类型 根据code分类更新未读数量和摘要信息内容
    public void refreshMessageGroup(String code) {
        // userId is re-read here, so this lookup uses whatever id is stored at the time of the
        // call.
        userId = PreferenceUtils.getStringPreference(activity, "userid");
        MessageGroup group = App.daoUtils.querySignMessageGroup(Integer.parseInt(!TextUtils.isEmpty(userId) ? userId : "0"), code);
        if (group == null) {
            App.logger.error("更新单条消息失败!消息类型" + code + ",用户id:" + userId);
            ToastUtil.getInstance().showToast(activity, "更新" + code + "消息失败!");
        } else {
            //更新RecyclerView的未读消息数量
            for (MessageGroup data : (List<MessageGroup>) adapter.getAllData()) {
                if (Objects.equals(code, data.getCode())) {
                    adapter.remove(data);
                    adapter.insert(group, 0);
                }
            }
        }
    }


    @Override
    public void onItemClick(View view, MessageGroup data) {
        // currentGroup is set before branching, so it also stays set for TEAM, which opens
        // nothing. NOTICE uses request 101. Every other code uses request 102, and its code, name
        // and url extras are read by NotifiShowActivity.
        currentGroup = data;
        if (data.getCode().equals("NOTICE")) {
            //公司公告
            Intent intent = new Intent(activity, CompanyAnnounActivity.class);
            intent.putExtra("code", data.getCode());
            startActivityForResult(intent, 101);
        } else if (data.getCode().equals("TEAM")) {
            //团队消息
            ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.group_no_send));
        } else {
            Intent intent = new Intent(activity, NotifiShowActivity.class);
            intent.putExtra("code", data.getCode());
            intent.putExtra("name", data.getName());
            intent.putExtra("url", data.getUrl());
            startActivityForResult(intent, 102);
        }
    }

    @Override
    protected void onSuccess(int reqCode, Object requestObj) {
        super.onSuccess(reqCode, requestObj);
        // Only request 104 carries a group list. Its data field is cast without a check and
        // replaces the old list after clearList empties it.
        if (reqCode == 104) {
            //清空老数据
            clearList(messageGroups);
            messageGroups = (List<MessageGroup>) ((BaseResponse) requestObj).data;
            if (messageGroups != null && messageGroups.size() > 0) {
                //更新数据
                initDataGroup();
            } else {
                recyclerView.showEmpty();
                ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.notice_no_data));
            }
        }
    }

    /**
     * Fills in a server group before it is stored. The id is cleared so that insertOrReplace does
     * not use the server object's id as the row key, and userId is parsed with the same 0
     * fallback.
     */
    private void insertGroupSummary(MessageGroup data) {
        List<Msg> lists = App.daoUtils.queryMsgAllData(data.getCode(), userId);
        data.setId(null);
        data.setUpdateTime(System.currentTimeMillis());
        data.setUserId(Integer.parseInt(!TextUtils.isEmpty(userId) ? userId : "0"));
        if (lists != null && lists.size() > 0) {
            if (data.getCode().equals("NOTICE")) {
                Map map = JsonUtils.fromJson(lists.get(0).getMsg(), Map.class);
                // Unlike updateLastMessage, a missing "name" leaves the summary null rather than
                // "".
                data.setLastMsg((String) map.get("name"));
            } else {
                data.setLastMsg(lists.get(0).getMsg());
            }
        }
        List<Msg> unReadData = App.daoUtils.queryMoreUnReadData(data.getCode(), userId);
        if (unReadData != null && unReadData.size() > 0) {
            // The count is the number of unread messages, so 3 unread give lastNum 3. The extra
            // 1000 ms makes such a group newer than any group stored without unread messages in
            // the same pass.
            data.setLastNum(unReadData.size());
            //时间最大的一状态 所以未读加1秒
            data.setUpdateTime(System.currentTimeMillis() + 1000L);
        }
        App.daoUtils.insertOrReplace(data);
    }
}
