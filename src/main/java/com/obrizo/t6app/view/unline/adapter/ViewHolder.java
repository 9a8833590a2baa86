/*
 * Holds the five views of one selection row, looked up by id through ButterKnife. Every selection
 * adapter in this package creates it from either of its two row layouts, so both layouts need all
 * five ids.
 */
package com.obrizo.t6app.view.unline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseRViewHolder;

public class ViewHolder extends BaseRViewHolder {
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    @BindView(R.id.select_img)
    ImageView selectImg;
    @BindView(R.id.select_person_txt)
    TextView selectPersonTxt;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.ll_next)
    LinearLayout llNext;

    public ViewHolder(View itemView) {
        super(itemView);
        // Binding fills the annotated fields from itemView. It must run in the constructor before
        // any adapter reads the fields during binding.
        ButterKnife.bind(this, itemView);
    }
}
