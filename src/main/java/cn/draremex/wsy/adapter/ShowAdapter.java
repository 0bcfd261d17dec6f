/*
 * Binds story posts to rows of remark text, publish time and photos, choosing a layout by photo
 * count. No photos hides both image areas, one photo uses a single resizable image view, and more
 * photos go to the nine-image grid. When a sub-item listener is given, the adapter registers
 * itself on each delete view, tags it with the post id and forwards its clicks.
 */
package cn.draremex.wsy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;
import cn.draremex.wsy.base.ListBaseAdapter;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.widget.GridImageView;
import cn.draremex.wsy.widget.NineGridLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.kymjs.kjframe.utils.StringUtils;

public class ShowAdapter extends ListBaseAdapter
    implements View.OnClickListener {

    public interface OnSubItemClickListener {
        void onSubItemClick(View v);
    }

    private OnSubItemClickListener subItemListener;
    private Context context;

    @Override
    public void onClick(View view) {
        subItemListener.onSubItemClick(view);
    }

    public ShowAdapter(Context context, OnSubItemClickListener subItemListener) {
        this.context = context;
        this.subItemListener = subItemListener;
    }

    @Override
    public int getItemKey(Object item) {
        return ((MainProtos.PStoryShow) item).getId();
    }

    @Override
    public View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;

        if (convertView != null && convertView.getTag() != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            // Passing the parent with attach set to false lets the row's root layout attributes
            // resolve against the list without adding the row to it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }

        MainProtos.PStoryShow item = (MainProtos.PStoryShow) dataList.get(position);
        vh.remark.setText(item.getRemark());
        // Publish time is in seconds and is widened to long before scaling to milliseconds.
        vh.pubTime.setText(StringUtils.friendlyTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((long) item.getPubTime() * 1000))));

        List<String> photoData = item.getPhotoList();
        // photoCount is the size of the repeated photo field, the same count that photoData holds.
        int photoCount = item.getPhotoCount();

        if (photoCount == 0) {
            vh.nineGridLayout.setVisibility(View.GONE);
            vh.oneImageView.setVisibility(View.GONE);
        } else if (photoCount == 1) {
            vh.nineGridLayout.setVisibility(View.GONE);
            vh.oneImageView.setVisibility(View.VISIBLE);
            vh.oneImageView.setClickable(true);
            // the url may carry the size as "?w=<width>&h=<height>"
            String[] urls = photoData.get(0).split("[?]");
            vh.oneImageView.setImageUrl(urls[0]);
            // Without a size query, the view keeps whatever layout params it already has.
            if (urls.length == 2) {
                // Splitting "w=300&h=600" on "w=" or "&h=" gives ["", "300", "600"], so the width
                // is params[1] and the height is params[2].
                String[] params = urls[1].split("w=|&h=");
                ViewGroup.LayoutParams lps = vh.oneImageView.getLayoutParams();
                lps.width = Integer.parseInt(params[1]);
                lps.height = Integer.parseInt(params[2]);
                // Images taller than 400 are shown at half size. Compound division on an int
                // truncates, so 301 x 601 becomes 150 x 300.
                if (lps.height > 400) {
                    lps.width /= 2.0;
                    lps.height /= 2.0;
                }
                vh.oneImageView.setLayoutParams(lps);
            }
        } else {
            vh.nineGridLayout.setVisibility(View.VISIBLE);
            vh.oneImageView.setVisibility(View.GONE);
            vh.nineGridLayout.setImagesData(photoData);
        }

        if (subItemListener != null) {
            vh.deleteView.setVisibility(View.VISIBLE);
            vh.deleteView.setOnClickListener(this);
            vh.deleteView.setTag(item.getId());
        }

        return convertView;
    }

    static class ViewHolder {
        TextView remark;
        NineGridLayout nineGridLayout;
        GridImageView oneImageView;
        TextView pubTime;
        TextView deleteView;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
