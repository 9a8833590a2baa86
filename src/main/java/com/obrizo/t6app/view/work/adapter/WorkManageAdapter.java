/*
 * Renders each group as a row holding its name and a grid, which is filled by hand with one
 * inflated menu view per menu and cleared and rebuilt on every bind. Each menu view and both of
 * its tags share one click listener, which reports the menu's index and the row's position and
 * leaves the meaning of the tap to the listener. The editable flag is fixed at construction and,
 * together with the row position, decides which tag shows. The three-argument constructor makes an
 * editable adapter.
 */
package com.obrizo.t6app.view.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.bean.work.WorkFavoriteBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 应用管理adapter: one row per menu group, its menus in a grid. Group 0 is the favourites group,
 * whose menus carry the remove tag (work_menu_favorite_tag); the menus of the other groups carry
 * the add/remove tag (rl_add_down_tag). Without editing no tag shows.
 */
public class WorkManageAdapter extends BaseArrayAdapter<WorkFavoriteBean> {

    /**
     * May be null, in which case taps do nothing.
     */
    private OnItemActionListener listener;
    private boolean editable;

    public WorkManageAdapter(Context context, List<WorkFavoriteBean> objects, OnItemActionListener listener) {
        // Without the flag the adapter is editable.
        this(context, objects, listener, true);
    }

    public WorkManageAdapter(Context context, List<WorkFavoriteBean> objects, OnItemActionListener listener, boolean editable) {
        super(context, objects);
        this.listener = listener;
        this.editable = editable;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_work_manage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        ViewHolder tHolder = (ViewHolder) holder;
        WorkFavoriteBean group = mObjects.get(position);
        tHolder.groupNameTv.setText(group.getName());
        // Holders are recycled, so without clearing, a reused row would keep the menus of the
        // group it showed before.
        tHolder.groupGrid.removeAllViews();
        List<WorkFavoriteBean> menus = group.getMenuBeans();
        // A group with null menus shows only its name over an empty grid.
        if (menus == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < menus.size(); i++) {
            // A final copy of the loop index, so each click lambda reports its own menu.
            final int itemIndex = i;
            WorkFavoriteBean menu = menus.get(i);
            View item = inflater.inflate(R.layout.item_work_menu, tHolder.groupGrid, false);
            ((TextView) item.findViewById(R.id.work_menu_name_tv)).setText(menu.getName());
            TextView addTag = item.findViewById(R.id.rl_add_down_tag);
            TextView favoriteTag = item.findViewById(R.id.work_menu_favorite_tag);
            // An added menu shows "-": a second tap removes it again.
            addTag.setText(menu.isAdd() ? "-" : "+");
            // For example, with editing on, row 2 shows the add tag and row 0 the favourite tag;
            // with editing off, both are hidden on every row.
            addTag.setVisibility(editable && position != 0 ? View.VISIBLE : View.GONE);
            favoriteTag.setVisibility(editable && position == 0 ? View.VISIBLE : View.GONE);
            // The row position is captured at bind time and passed as groupIndex.
            View.OnClickListener clickListener = v -> {
                if (listener != null) {
                    listener.onItemClick(v, itemIndex, position);
                }
            };
            item.setOnClickListener(clickListener);
            addTag.setOnClickListener(clickListener);
            favoriteTag.setOnClickListener(clickListener);
            tHolder.groupGrid.addView(item);
        }
    }

    class ViewHolder extends BaseViewHolder<WorkFavoriteBean> {

        TextView groupNameTv;
        GridLayout groupGrid;

        public ViewHolder(View itemView) {
            super(itemView);
            groupNameTv = itemView.findViewById(R.id.work_group_name_tv);
            groupGrid = itemView.findViewById(R.id.work_group_grid);
        }
    }

    public interface OnItemActionListener {

        /**
         * view is the tapped menu or one of its tags, itemIndex the menu within group groupIndex.
         */
        void onItemClick(View view, int itemIndex, int groupIndex);
    }
}
