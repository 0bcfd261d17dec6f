/*
 * Binds product records to plain text rows of name, publish time and advert, with no image or
 * click handling. getRealView reuses the row's tagged ViewHolder when present. Otherwise it
 * inflates item_product_favorite and tags it, then fills the texts from dataList at the position.
 */
package cn.draremex.wsy.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;
import cn.draremex.wsy.base.ListBaseAdapter;
import cn.draremex.wsy.probuf.MainProtos;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.kymjs.kjframe.utils.StringUtils;

public class ProductFavoriteAdapter extends ListBaseAdapter {

	@Override
    public int getItemKey(Object item) {
        return ((MainProtos.PProduct) item).getId();
    }
	
	@Override
	public View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;

		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.item_product_favorite, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}

		MainProtos.PProduct item = (MainProtos.PProduct) dataList.get(position);
		vh.name.setText(item.getName());
        // Seconds are widened to long before scaling to milliseconds, which keeps a value such as
        // 2,000,000,000 s from overflowing int.
        vh.pubTime.setText(StringUtils.friendlyTime(new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss").format(new Date(
                (long) item.getPubtime() * 1000))));
		vh.advert.setText(item.getAdvert());
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView name;
		
		TextView pubTime;
		
		TextView advert;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
