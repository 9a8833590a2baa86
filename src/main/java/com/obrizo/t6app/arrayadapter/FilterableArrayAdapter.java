/*
 * Backs an auto-complete field. The full list is the caller's own list, and the Filter copies the
 * items matching the typed text into shownItems, which the rows read. performFiltering runs on the
 * Filter's worker thread and locks allItems against addItem while it scans. publishResults then
 * swaps in the matches on the main thread and redraws.
 */
package com.obrizo.t6app.arrayadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for an auto-complete field: shows the items whose text (toString) contains what was
 * typed, ignoring case.
 */
public class FilterableArrayAdapter<T> extends BaseAdapter implements Filterable {
    private final LayoutInflater inflater;
    private final int resource;
    private final List<T> allItems;
    /**
     * Starts as a copy of every item; after each filtering it is that run's match list.
     */
    private List<T> shownItems;
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<T> matches = new ArrayList<>();
            // A null constraint becomes "", and every text contains "", so clearing the field
            // shows all items; typing "ab" matches "Cabin".
            String typed = constraint == null ? "" : constraint.toString().toLowerCase();
            synchronized (allItems) {
                for (T item : allItems) {
                    if (String.valueOf(item).toLowerCase().contains(typed)) {
                        matches.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            shownItems = (List<T>) results.values;
            notifyDataSetChanged();
        }
    };

    /**
     * @param resource row layout whose root is a TextView
     */
    public FilterableArrayAdapter(Context context, int resource, List<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.resource = resource;
        // The caller's list itself, not a copy, so changes made to it elsewhere are seen by the
        // next filtering.
        this.allItems = items;
        this.shownItems = new ArrayList<>(items);
    }

    /**
     * Adds an item to the full list; it shows once it matches the typed text.
     */
    public void addItem(T item) {
        synchronized (allItems) {
            // No redraw here; shownItems keeps its old content until the next filtering.
            allItems.add(item);
        }
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public T getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one; the cast fails unless the row layout's root is a
        // TextView.
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(resource, parent, false));
        view.setText(String.valueOf(getItem(position)));
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
