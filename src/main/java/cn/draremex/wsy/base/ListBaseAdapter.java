/*
 * Base for paged lists. Subclasses supply the data rows through getRealView and getItemKey, while
 * this class owns the item list and one footer row whose text follows the load state. Callers
 * replace or append items with setData and addData, set the state after each load, and mark the
 * footer as loading when the next page is requested.
 */
package cn.draremex.wsy.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.draremex.wsy.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter的基类：数据行之后跟一个显示加载状态的底部视图
 */
public abstract class ListBaseAdapter extends BaseAdapter {
    /**
     * 加载状态：1 可以加载更多，2 没有更多数据，3 无数据，4 不足一页（不显示底部视图），5 加载出错
     */
    private int state = 1;
    protected ArrayList dataList = new ArrayList();
    private LayoutInflater inflater;
    /**
     * Built on the first getView that reaches the footer row. BaseListFragment looks it up to tell
     * whether the list has been scrolled to the bottom.
     */
    private TextView footerView;

    /**
     * Created from the first context passed in and reused for every later call.
     */
    protected LayoutInflater getLayoutInflater(Context context) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getDataSize() {
        return dataList.size();
    }

    /**
     * The footer is one extra row after the data, in every state but 4.
     */
    @Override
    public int getCount() {
        // For example, 10 items in state 1 give 11 rows, the last being the footer; in state 4 the
        // same items give 10 rows.
        return state == 4 ? dataList.size() : dataList.size() + 1;
    }

    /**
     * Null for the footer row or any position past the data.
     */
    @Override
    public Object getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Gives -1 for the footer row.
        return position < dataList.size() ? getItemKey(dataList.get(position)) : -1;
    }

    public void setData(List data) {
        dataList.clear();
        // The old items are dropped before the new ones are added, and a single notify redraws the
        // list.
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * 底部视图显示“加载中”，下一页的请求已经发出
     */
    public void setFooterViewLoading() {
        // Does nothing until getView has built the footer.
        if (footerView != null) {
            footerView.setText("加载中...");
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < dataList.size()) {
            // The footer carries no tag, so a recycled footer handed in here is inflated afresh by
            // the rows' own getTag() == null check.
            return getRealView(position, convertView, parent);
        }
        // A single footer is made once and returned for every footer position after that.
        if (footerView == null) {
            footerView = new TextView(parent.getContext());
            footerView.setGravity(Gravity.CENTER);
            // This is 12 dp of padding in pixels; at density 2.0 it is 24.
            int padding = (int) (12 * AppContext.getDensity());
            footerView.setPadding(padding, padding, padding, padding);
        }
        // State 4 never reaches here, since getCount then leaves out the footer row. Any other
        // unlisted value keeps the footer's last text.
        switch (state) {
            case 1:
                footerView.setText("上拉加载更多");
                break;
            case 2:
                footerView.setText("已经全部加载完毕");
                break;
            case 3:
                footerView.setText("暂无数据");
                break;
            case 5:
                footerView.setText("加载失败，上拉重试");
                break;
        }
        return footerView;
    }

    /**
     * 数据行的id，例如群id、用户uid
     */
    public abstract int getItemKey(Object item);

    /**
     * 数据行的视图
     */
    public abstract View getRealView(int position, View convertView, ViewGroup parent);
}
