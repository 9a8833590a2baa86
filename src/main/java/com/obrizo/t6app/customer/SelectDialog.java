/*
 * Shows a dialog with a list of strings, an optional title and a confirm button, and shows it
 * across the full width of the window. Tapping a row passes the tap to the OnItemChosenListener
 * and closes the dialog. Tapping confirm calls the OnButtonClickListener when one is set and also
 * closes it. The inner adapter picks a rounded background for each row from its position, so the
 * list looks like one grouped block.
 */
package com.obrizo.t6app.customer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obrizo.t6app.R;

import java.util.List;

public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Activity activity;
    private String title;
    private Button confirmButton;
    private TextView titleView;
    private List<String> items;
    private OnButtonClickListener buttonListener;
    private OnItemChosenListener itemClickListener;

    private int firstItemColor;
    private int otherItemColor;
    private boolean colorsLoaded = false;

    /**
     * The listener is called without a null check, so it must be non-null; tapping outside the
     * dialog dismisses it without notifying anyone.
     */
    public SelectDialog(Activity context, int theme, OnItemChosenListener listener, List<String> items) {
        super(context, theme);
        this.activity = context;
        this.itemClickListener = listener;
        this.items = items;

        setCanceledOnTouchOutside(true);
    }

    /**
     * Any view given this dialog as its click listener simply closes it.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = getLayoutInflater().inflate(R.layout.dialog_select, null);
        setContentView(v,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);
        // Width matches the parent and y is set to the display height, which pushes the window
        // downward; onWindowAttributesChanged then applies the edited attributes.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);

        // Must run after setContentView because initViews looks up views in the inflated layout.
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The listener runs before dismiss, and position indexes directly into items.
        itemClickListener.onItemClick(parent, v, position, id);
        dismiss();
    }

    private void initViews() {
        ItemAdapter adapter = new ItemAdapter(items);
        ListView itemsListView = (ListView) findViewById(R.id.lv_select);
        itemsListView.setOnItemClickListener(this);
        itemsListView.setAdapter(adapter);

        confirmButton = (Button) findViewById(R.id.bt_confirm);
        titleView = (TextView) findViewById(R.id.tv_select_title);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onConfirm(v);
                }
                dismiss();
            }
        });
        // The title row is hidden when no title is set or the title is empty.
        if (TextUtils.isEmpty(title) || null == titleView) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * Reads the dialog's own items list, so its count and labels follow whatever that list holds.
     */
    private class ItemAdapter extends BaseAdapter {
        private List<String> items;
        private LayoutInflater inflater;
        /**
         * One holder field is reused as scratch space for whichever row getView is binding.
         */
        private ViewHolder holder;

        public ItemAdapter(List<String> items) {
            this.items = items;
            inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no recycled view; otherwise its holder is
            // taken back from the view tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_select, null);
                holder.label = (TextView) convertView.findViewById(R.id.tv_label);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.label.setText(items.get(position));
            if (!colorsLoaded) {
                // Both colours come from the same colour resource and are reloaded on every
                // getView call.
                firstItemColor = activity.getResources().getColor(R.color.activity_title_blue);
                otherItemColor = activity.getResources().getColor(R.color.activity_title_blue);
            }

            // A lone item gets the single background. Otherwise the first row gets the top style,
            // the last row gets the bottom style and all others get the middle style, so with
            // three items rows 0, 1 and 2 get top, middle and bottom.
            if (1 == items.size()) {
                holder.label.setTextColor(firstItemColor);
                holder.label.setBackgroundResource(R.drawable.item_select_single);
            } else if (position == 0) {
                holder.label.setTextColor(firstItemColor);
                holder.label.setBackgroundResource(R.drawable.item_select_top);
            } else if (position == items.size() - 1) {
                holder.label.setTextColor(otherItemColor);
                holder.label.setBackgroundResource(R.drawable.item_select_bottom);
            } else {
                holder.label.setTextColor(otherItemColor);
                holder.label.setBackgroundResource(R.drawable.item_select_middle);
            }
            return convertView;
        }
    }

    public static class ViewHolder {
        public TextView label;
    }

    /**
     * Receives the tapped row's position and id just before the dialog closes.
     */
    public interface OnItemChosenListener {
        void onItemClick(AdapterView<?> parent, View v, int position, long id);
    }

    public interface OnButtonClickListener {
        void onConfirm(View v);
    }
}
