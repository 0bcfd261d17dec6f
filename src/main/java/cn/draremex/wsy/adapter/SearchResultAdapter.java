/*
 * Shows search results as a list of sections, each row holding a title, a nested ListView with its
 * own adapter and an optional "more" link. Callers build DataItem sections and append them with
 * addItem, which refreshes the list. getView binds a section to a row and stretches the nested
 * list to its full content height through fitListViewHeight. It shows the line and the more text
 * only when the section has a click listener for them.
 */
package cn.draremex.wsy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;
import cn.draremex.wsy.base.ListBaseAdapter;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {

    /**
     * One section: its title, the adapter and item click listener for its nested list, and an
     * optional listener for the "more" text, which is hidden when that listener is null.
     */
    public class DataItem {
        public DataItem(View.OnClickListener onClickListener, AdapterView.OnItemClickListener itemClickListener, String title, ListBaseAdapter adapter) {
            this.onClickListener = onClickListener;
            this.itemClickListener = itemClickListener;
            this.title = title;
            this.adapter = adapter;
        }

        public View.OnClickListener onClickListener;
        public AdapterView.OnItemClickListener itemClickListener;
        public String title;
        public ListBaseAdapter adapter;
    }

    LayoutInflater inflater;

    public ArrayList items = new ArrayList<DataItem>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null instead of throwing.
        return items.size() > position ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public void addItem(DataItem item) {
        if (items != null) {
            items.add(item);
        }
        // notifyDataSetChanged runs on every call, so the list redraws after each addItem.
        notifyDataSetChanged();
    }
    
    protected LayoutInflater getInflater(Context context) {
        // The inflater is fetched from the first Context seen and kept for all later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = getInflater(parent.getContext()).inflate(R.layout.item_search_result, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
            // a recycled row is bound again unless it already shows this position's section
            if (vh.listView.getAdapter() == ((DataItem) items.get(position)).adapter) {
                return convertView;
            }
        }

        DataItem item = (DataItem) items.get(position);
        vh.resultTitle.setText(item.title);
        vh.listView.setAdapter(item.adapter);
        vh.listView.setOnItemClickListener(item.itemClickListener);

        fitListViewHeight(vh.listView);
        if (item.onClickListener != null) {
            vh.line.setVisibility(View.VISIBLE);
            vh.moreText.setVisibility(View.VISIBLE);
            vh.moreText.setOnClickListener(item.onClickListener);
        } else {
            vh.line.setVisibility(View.GONE);
            vh.moreText.setVisibility(View.GONE);
        }

        return convertView;
    }

    // sets the list's height to the sum of all its rows and dividers
    public void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified specs for both sides, so each freshly built row
            // reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count - 1. For example, three rows of 100 px with
        // 2 px dividers give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));

        listView.setLayoutParams(params);
    }

    static class ViewHolder {
        TextView resultTitle;
        ListView listView;
        View line;
        TextView moreText;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
