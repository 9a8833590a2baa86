/*
 * Shows signature images, one SignNameBean per row, each loaded from baseUrl joined with the
 * bean's url and shown with a placeholder. The image and its clear icon both forward throttled
 * taps to one OnSignNameClickListener. The tapped view is passed along so the listener can tell
 * the two apart. Rows are inflated in OnCreateViewHolder and bound by ButterKnife in the
 * ViewHolder constructor.
 */
package com.obrizo.t6app.view.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.bean.SignNameBean;
import com.obrizo.t6app.customer.ThrottledClickListener;
import com.obrizo.t6app.utils.CommonUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

public class SignNameShowAdapter extends BaseArrayAdapter<SignNameBean> {

    private OnSignNameClickListener listener;
    /**
     * Prefix for each bean's url, joined by plain string concatenation. Any separating slash must
     * be in one of the two parts: a base ending in "/" and a url "a.png" give the base followed
     * directly by "a.png".
     */
    private String baseUrl;

    public SignNameShowAdapter(Context context, String baseUrl, List<SignNameBean> list, OnSignNameClickListener listener) {
        super(context, list);
        this.listener = listener;
        this.baseUrl = baseUrl;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_sign_name_show, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder h, final int position) {
        super.OnBindViewHolder(h, position);
        final ViewHolder holder = (ViewHolder) h;
        // sign_holder_pic is passed to the loader as the placeholder for this image.
        CommonUtil.loadImageWithPlaceholder(getContext(),
                baseUrl + mObjects.get(position).getUrl(),
                holder.signNameIv,
                R.mipmap.sign_holder_pic);

        holder.signNameIv.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                listener.onSignNameClick(v, mObjects.get(position));
            }
        });

        // Calls the same callback as the image tap with the same bean; only v differs, so the
        // listener must branch on v.
        holder.imgClear.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                listener.onSignNameClick(v, mObjects.get(position));
            }
        });
    }

    class ViewHolder extends BaseViewHolder<SignNameBean> {

        @BindView(R.id.signNameIv)
        ImageView signNameIv;
        @BindView(R.id.img_clear)
        ImageView imgClear;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gets the tapped view, either the image or the clear icon, and the bean of its row.
     */
    public interface OnSignNameClickListener {
        void onSignNameClick(View v, SignNameBean bean);
    }
}
