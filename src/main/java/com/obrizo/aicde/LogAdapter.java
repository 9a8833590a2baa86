/*
 * List adapter that shows each log string in the tv_log TextView of the given row layout. Lines
 * starting with "错误" are drawn red and all others black.
 */
package com.obrizo.aicde;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class LogAdapter extends ArrayAdapter {

    private Context context;
    private int layoutId;
    private List<String> logs;

    protected LogAdapter(){
        super(null,0);
    }

    public LogAdapter(Context context, int layoutId, List<String> logs){
        super(context, layoutId, logs);
        this.context = context;
        this.layoutId = layoutId;
        this.logs = logs;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Reuses the recycled row when the list passes one in; only a new row is inflated from
        // layoutId.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(layoutId, null);
        } else {
            view = convertView;
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_log);
        if (logs.get(position)!=null)
        {
            // The colour is set in both branches because a recycled row keeps the colour of the
            // line it showed before.
            if (logs.get(position).startsWith("错误")) {
                textView.setTextColor(Color.RED);
            }else{
                textView.setTextColor(Color.BLACK);
            }

            textView.setText(logs.get(position));
        }

        return view;
    }
}
