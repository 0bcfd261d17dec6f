/*
 * Renders a list of groups as rows with image, name, owner, remark, industry, a join button and a
 * QR code. Clicks go out through the two listeners given to the constructor. The join listener
 * gets the row's group object from the button tag. QR clicks reach the adapter itself, which
 * forwards the clicked view, carrying the group's action value on its tag, to the QR callback.
 */
package cn.draremex.wsy.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;
import cn.draremex.wsy.base.ListBaseAdapter;
import cn.draremex.wsy.probuf.MainProtos.PWxQun;
import cn.draremex.wsy.util.UIHelper;

import org.kymjs.kjframe.KJBitmap;

public class WeixinQunAdapter extends ListBaseAdapter implements View.OnClickListener {

    static class ViewHolder {
        ImageView image;

        TextView name;

        TextView publisher;

        TextView remark;

        Button joinButton;

        ImageView qrCode;

        TextView industry;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    private QrCallback qrCallback;

    public interface QrCallback {
        void onClickQr(View view);
    }

    /**
     * Lets a caller write onJoin instead of onClick; the clicked view is passed through unchanged.
     */
    public static abstract class OnJoinListener implements View.OnClickListener {
        public abstract void onJoin(View view);
        @Override
        public void onClick(View v) {
            onJoin(v);
        }
    }

    /**
     * Loaded lazily from the first parent context that getRealView sees.
     */
    private String industryNames[];


    private OnJoinListener joinListener;
    private final KJBitmap bitmap = new KJBitmap();

    public WeixinQunAdapter(OnJoinListener joinListener, QrCallback callback) {
        this.joinListener = joinListener;
        this.qrCallback = callback;
    }

    @Override
    public int getItemKey(Object item) {
        return ((PWxQun) item).getId();
    }

    @Override
    public View getRealView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_qun,
                    null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (industryNames == null) {
            industryNames = parent.getContext().getResources().getStringArray(R.array.arr_industry);
        }

        final PWxQun qun = (PWxQun) dataList.get(position);

        // The group image is requested at 200 by 200, with default_head passed as its drawable
        // resource.
        UIHelper.loadImage(vh.image, R.drawable.default_head, qun.getFace(), bitmap, 200, 200);
        vh.name.setText(qun.getName());


        // 设置 名称是否显示图标
        if(qun.getIstop() == 1){
            // A top value of 1 puts the pin icon to the right of the name; its bounds must be set
            // from the drawable's size because setCompoundDrawables uses them as given.
            Drawable drawable = parent.getContext().getResources().getDrawable(R.drawable.zhiding);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vh.name.setCompoundDrawables(null, null, drawable, null);
            vh.name.setCompoundDrawablePadding(10);
        }else{
            // Cleared explicitly, since a reused row may still show the icon from an earlier
            // group.
            vh.name.setCompoundDrawables(null, null, null, null);
        }


        vh.publisher.setText("群主：" + qun.getAccount());
        vh.remark.setText(qun.getRemark());

        // Industry 0 shows the unknown label; any other value indexes the industry string array
        // directly, so industry 3 shows entry 3.
        String industryName = qun.getIndustry() == 0 ? "未知" : industryNames[qun.getIndustry()];
        vh.industry.setText("行业：" + industryName);
        // One listener serves every row, so the tag is how it learns which group was tapped.
        vh.joinButton.setTag(qun);
        vh.joinButton.setOnClickListener(joinListener);
        vh.qrCode.setTag(qun.getAction());
        vh.qrCode.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        qrCallback.onClickQr(v);
    }
}
