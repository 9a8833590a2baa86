/*
 * Shows offline business entries; each row has a name, a progress bar, a finished icon and an
 * append-file button. The visibility of each of those three views comes from flags on its
 * UnlineBusinessListBean. Only the button reports taps, throttled, to OnUnlineFuncClickListener
 * with the row's bean. Rows are inflated in OnCreateViewHolder and bound by ButterKnife in
 * ViewHolder. OnBindViewHolder sets every view's visibility to VISIBLE or GONE on each bind, so a
 * recycled row carries nothing over.
 */
package com.obrizo.t6app.view.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.bean.test.UnlineBusinessListBean;
import com.obrizo.t6app.customer.ThrottledClickListener;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 *业务离线功能适配器
 */
public class UnlineFuncAdapter extends BaseArrayAdapter<UnlineBusinessListBean> {
    /**
     * Called from the button handler without a null check.
     */
    private UnlineFuncAdapter.OnUnlineFuncClickListener listener;
    public interface OnUnlineFuncClickListener{
        /**
         * Gets the tapped button and the bean of its row.
         */
        void onFileChangeClick(View v, UnlineBusinessListBean unlineBusinessListBeans);
    }

    public UnlineFuncAdapter(Context context, List<UnlineBusinessListBean> objects, OnUnlineFuncClickListener listener) {
        super(context, objects);
        this.listener=listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_unline_func, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder h, final int position) {
        super.OnBindViewHolder(h, position);
        final ViewHolder holder = (ViewHolder) h;

        //进度条是否显示
        holder.unlineProgressBar.setVisibility(
                mObjects.get(position).isProgressVisible() ? View.VISIBLE : View.GONE);
        //完成图标是否显示
        holder.unlineImg.setVisibility(
                mObjects.get(position).isFinishVisible() ? View.VISIBLE : View.GONE);
        //业务名称
        holder.unlineTv.setText(mObjects.get(position).getBusinessName());

        //文件追加按钮是否显示
        if (mObjects.get(position).isUploadFileVisible()){
            // The button's visibility is set in both branches, so a recycled row that showed the
            // button hides it again when this bean's isUploadFileVisible is false. GONE also frees
            // its layout space rather than leaving a blank area.
            holder.unlineChangeFileBtn.setVisibility(View.VISIBLE);
        }else {
            holder.unlineChangeFileBtn.setVisibility(View.GONE);
        }
        // Attached whether or not the button is shown; a GONE button takes no taps, so it only
        // matters for rows where it is visible.
        holder.unlineChangeFileBtn.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                    // Reports the bean at the position captured at bind time, with v being the
                    // button itself.
                    listener.onFileChangeClick(v,mObjects.get(position));
            }
        });
    }

    class ViewHolder extends BaseViewHolder<UnlineBusinessListBean>{

        @BindView(R.id.unline_progressbar)
        ProgressBar unlineProgressBar; //进度条
        @BindView(R.id.unline_img)
        ImageView unlineImg;  //进度条图片
        @BindView(R.id.unline_tv)
        TextView unlineTv; //文本
        @BindView(R.id.unline_change_file_btn)
        Button unlineChangeFileBtn; //追加文件按钮

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
