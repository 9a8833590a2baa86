/*
 * Lists plain strings, one per row, and writes each string unchanged into the row's text view.
 * Rows are inflated from item_test_bluetooth and bound by ButterKnife in ViewHolder.
 * OnBindViewHolder fills them from mObjects, the list held by BaseArrayAdapter. No clicks are
 * handled.
 */
package com.obrizo.t6app.view.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

public class TestBluetoothAdapter extends BaseArrayAdapter<String> {
    public TestBluetoothAdapter(Context context, List<String> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.item_test_bluetooth, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder h, int position) {
        super.OnBindViewHolder(h, position);
        ViewHolder holder = (ViewHolder) h;
        // The string at position is shown as is; a null entry makes setText show empty text.
        holder.testDeviceContent.setText(mObjects.get(position));

    }

    class ViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.test_device_content)
        TextView testDeviceContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
