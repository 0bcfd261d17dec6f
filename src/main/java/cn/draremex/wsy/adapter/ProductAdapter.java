/*
 * Binds product records to list rows showing an image, name, publish time and advert text, with an
 * optional delete control. getRealView reuses the row's tagged ViewHolder or inflates a new one,
 * then fills it from dataList at the position. When a click listener is supplied, the adapter
 * registers itself on each delete view and forwards those clicks to it. The clicked view's tag
 * carries the product id.
 */
package cn.draremex.wsy.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;
import cn.draremex.wsy.base.ListBaseAdapter;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.UIHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.utils.StringUtils;

public class ProductAdapter extends ListBaseAdapter implements View.OnClickListener {

	private final KJBitmap bitmapLoader = new KJBitmap();
	private OnClickItem clickItemListener;

	public interface OnClickItem {
		void onClickItem(View v);
	}

	public ProductAdapter(OnClickItem clickItemListener) {
		super();
		this.clickItemListener = clickItemListener;
	}

	@Override
	public void onClick(View v) {
		// The view passed on is the delete view, whose tag getRealView set to the product id.
		clickItemListener.onClickItem(v);
	}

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
					R.layout.item_product, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}

		MainProtos.PProduct item = (MainProtos.PProduct) dataList.get(position);
		vh.name.setText(item.getName());

		// pubtime is in seconds and is widened to long before multiplying by 1000, so large values
		// do not overflow int: 1,500,000,000 s becomes 1,500,000,000,000 ms. That value is then
		// formatted and handed to friendlyTime.
		vh.pubTime.setText(StringUtils.friendlyTime(new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss").format(new Date(
				(long) item.getPubtime() * 1000))));

		vh.advert.setText(item.getAdvert());
		UIHelper.loadImage(vh.image, R.drawable.default_image, item.getFace(),
				bitmapLoader, 200, 200);
		
		if (clickItemListener != null) {
			vh.deleteView.setVisibility(View.VISIBLE);
			vh.deleteView.setOnClickListener(this);
			vh.deleteView.setTag(item.getId());
		}

		return convertView;
	}

	static class ViewHolder {
		ImageView image;

		TextView name;

		TextView pubTime;
		
		TextView advert;
		
		TextView deleteView;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
