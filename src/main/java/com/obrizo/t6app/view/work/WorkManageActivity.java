/*
 * Lets the user edit which menu items are favorites. The favorites list and the list of other
 * groups arrive as serializable extras. A synthetic first group holding the favorites is placed
 * ahead of the other groups, and items that are already favorites are flagged in their home
 * groups. Clicks send add or delete requests through RetrofitUtil. The reply goes through
 * replyFor, which restores groupIndex, itemIndex and removing for the clicked item before the
 * activity's onNext, and onSuccess applies it by request code (147 add, 146 delete) to the lists
 * and adapter rows. Once any request is sent, hasChanged makes back navigation return RESULT_OK.
 */
package com.obrizo.t6app.view.work;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.DisplayUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.bean.work.WorkFavoriteBean;
import com.obrizo.t6app.customer.FullyLinearLayoutManager;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.network.SubscriberOnNextListener;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.work.adapter.WorkManageAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.List;

/**
 * 编辑多个条目
 */

public class WorkManageActivity extends BaseToolBarAty implements WorkManageAdapter.OnItemActionListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_manage;
    }

    @Override
    protected String getHeaderTitle() {
        return "管理应用";
    }

    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;

    private BaseArrayAdapter adapter;
    /**
     * Position of the item the current request acts on. replyFor sets both again when the reply
     * arrives, because the group's list may have shifted in between.
     */
    private int groupIndex, itemIndex;
    /**
     * removing chooses which delete path onSuccess takes. hasChanged records that at least one add
     * or delete was sent.
     */
    private boolean removing, hasChanged = false;
    private List<WorkFavoriteBean> favoriteBeans, allBeans;

    @OnClick({R.id.toolbar_back})
    public void viewClick(View view) {
        // Repeat clicks are ignored when CommonUtil.isClickAllowed refuses them.
        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_back:
                if (hasChanged) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Both extras must be present in the bundle named bundle; allBeans is used below without a
        // null check.
        favoriteBeans = (List<WorkFavoriteBean>) getIntent().getBundleExtra("bundle").getSerializable("favorite");//常用条目
        allBeans = (List<WorkFavoriteBean>) getIntent().getBundleExtra("bundle").getSerializable("other");//其他所有条目
        WorkFavoriteBean favoriteBean = new WorkFavoriteBean();
        favoriteBean.setName("我的常用");
        favoriteBean.setMenuBeans(favoriteBeans);

        // Flags each favorite in its home group. Example: a favorite with id 5 and parent id 2
        // sets the add flag on item 5 of the group whose id is 2.
        if (favoriteBeans != null && favoriteBeans.size() > 0) {
            for (WorkFavoriteBean bean : favoriteBeans) {
                for (WorkFavoriteBean bean2 : allBeans) {
                    if (bean.getParentId() == bean2.getId()) {
                        for (WorkFavoriteBean menuBean : bean2.getMenuBeans()) {
                            if (bean.getId() == menuBean.getId()) {
                                menuBean.setAdd(true);
                            }
                        }
                    }
                }
            }
        }

        // The synthetic group goes in at index 0, which the adapter and onSuccess rely on as the
        // favorites group.
        allBeans.add(0, favoriteBean);
        easyRecyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        adapter = new WorkManageAdapter(activity, allBeans, this);

        // 给RecyclerView添加分隔线
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.gray_light), DisplayUtils.dp2px(activity, 12.0F), 0, 0);
        itemDecoration.setDrawLastItem(false);

        easyRecyclerView.setRefreshing(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onViewReady(boolean viewCreated) {
        // true is passed on whatever argument arrives.
        super.onViewReady(true);
    }

    @Override
    public void onBackPressed() {
        if (hasChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearList(favoriteBeans);
        clearList(allBeans);
        refreshAdapter(adapter);
    }

    @Override
    public void onError(int requestCode, Throwable throwable) {
        super.onError(requestCode, throwable);
        App.logger.log("获取的异常信息:" + throwable.getMessage());
        // Only failures of the two favorite requests get a toast.
        if (requestCode == 147) {
            ToastUtil.getInstance().showToast(activity, "添加失败!");
        } else if (requestCode == 146) {
            ToastUtil.getInstance().showToast(activity, "删除失败!");
        }
    }

    @Override
    protected void onSuccess(int requestCode, Object obj) {
        super.onSuccess(requestCode, obj);
        switch (requestCode) {
            // Add reply: the clicked item is flagged, and the bean from the response is appended
            // to the favorites group. Both affected rows are then redrawn.
            case 147:
                @SuppressWarnings("unchecked")
                WorkFavoriteBean data = ((BaseResponse<WorkFavoriteBean>) obj).data;
                allBeans.get(groupIndex).getMenuBeans().get(itemIndex).setAdd(true);
                allBeans.get(0).getMenuBeans().add(data);
                adapter.update(allBeans.get(0), 0);
                adapter.update(allBeans.get(groupIndex), groupIndex);
                break;
            case 146:
                // With removing false, the clicked bean is treated as a favorite. Its home group
                // is found by parent id, the matching item's flag is cleared, and the clicked bean
                // is removed from its own group.
                if (!removing) {
                    WorkFavoriteBean bean = allBeans.get(groupIndex).getMenuBeans().get(itemIndex);
                    for (WorkFavoriteBean bean1 : allBeans) {
                        if (bean1.getId() == bean.getParentId()) {
                            for (WorkFavoriteBean bean2 : bean1.getMenuBeans()) {
                                if (bean2.getId() == bean.getId()) {
                                    bean2.setAdd(false);
                                    allBeans.get(groupIndex).getMenuBeans().remove(itemIndex);
                                    adapter.update(allBeans.get(0), 0);
                                    adapter.update(bean1, allBeans.indexOf(bean1));
                                    // The return ends both loops once the match is handled.
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    // With removing true, the clicked item stays in its home group with its flag
                    // cleared. Its copy in group 0, matched by id, is removed.
                    allBeans.get(groupIndex).getMenuBeans().get(itemIndex).setAdd(false);
                    for (WorkFavoriteBean favoriteBean : allBeans.get(0).getMenuBeans()) {
                        if (favoriteBean.getId() == allBeans.get(groupIndex).getMenuBeans().get(itemIndex).getId()) {
                            allBeans.get(0).getMenuBeans().remove(favoriteBean);
                            adapter.update(allBeans.get(0), 0);
                            adapter.update(allBeans.get(groupIndex), groupIndex);
                            // The loop stops right after the removal, because iterating further
                            // over a java.util list after removing from it fails.
                            break;
                        }
                    }
                }
                break;
        }

    }

    /**
     * The reply to an add or delete acts on the item clicked for it: the indices are set back to
     * where that item now stands in its group right before the reply handlers read them.
     */
    private SubscriberOnNextListener replyFor(final boolean remove) {
        final int group = groupIndex;
        final WorkFavoriteBean clicked = allBeans.get(groupIndex).getMenuBeans().get(itemIndex);
        return new SubscriberOnNextListener() {
            @Override
            public void onNext(int requestCode, Object result) {
                // Found again with indexOf, so a reply for an item that is no longer in the group
                // is ignored.
                int index = allBeans.get(group).getMenuBeans().indexOf(clicked);
                if (index < 0) {
                    return;
                }
                groupIndex = group;
                itemIndex = index;
                removing = remove;
                WorkManageActivity.this.onNext(requestCode, result);
            }

            @Override
            public void onError(int requestCode, Throwable e) {
                WorkManageActivity.this.onError(requestCode, e);
            }
        };
    }

    @Override
    public void onItemClick(View view, int itemIndex, int groupIndex) {
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        switch (view.getId()) {
            case R.id.rl_add_down_tag:
                hasChanged = true;
                // Both requests on this row pass replyFor(true), so a delete reply here takes the
                // removing-true path in onSuccess.
                removing = true;
                if (allBeans.get(groupIndex).getMenuBeans().get(itemIndex).isAdd()) {//如果已经添加过了，再次点击，则变成删除。
                    RetrofitUtil.getInstance(activity).deleteFavoriteMenu(activity, 146, allBeans.get(groupIndex).getMenuBeans().get(itemIndex).getId(), replyFor(true));
                } else {
                    // The favorites group is capped at 8; when it holds exactly 8, an add is
                    // refused with a tip.
                    if (allBeans.get(0).getMenuBeans().size() == 8) {
                        ToastUtil.getInstance().showToast(activity, activity.getResources().getString(R.string.menu_max_count_tip));
                    } else {
                        RetrofitUtil.getInstance(activity).addFavoriteMenu(activity, 147, allBeans.get(groupIndex).getMenuBeans().get(itemIndex).getId(), replyFor(true));
                    }
                }
                break;
            case R.id.work_menu_favorite_tag:
                hasChanged = true;
                // replyFor is built before this line and captures the indices set above. Setting
                // removing afterwards does not decide the reply's path; replyFor(false) sets
                // removing when the reply arrives.
                RetrofitUtil.getInstance(activity).deleteFavoriteMenu(activity, 146, allBeans.get(groupIndex).getMenuBeans().get(itemIndex).getId(), replyFor(false));
                removing = false;
                break;
        }
    }
}
