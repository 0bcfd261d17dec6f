/*
 * Binds group records to rows showing a face image, a name with an optional pinned marker, the
 * group number, industry and remark, a join button and a QR code image. Join clicks go straight to
 * the supplied OnJoinListener. QR image clicks go through this adapter's onClick to the
 * QrCallback. Both views carry the record's action value as their tag, so the callbacks can read
 * it.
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
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.UIHelper;

import org.kymjs.kjframe.KJBitmap;

public class QQQunAdapter extends ListBaseAdapter implements View.OnClickListener {

    private final KJBitmap bitmapLoader = new KJBitmap();
    private String[] industries;
    private OnJoinListener joinListener;
    private QrCallback qrCallback;

    /**
     * Turns a plain click into an onJoin call, so a subclass only implements onJoin and can be set
     * directly as the join button's listener.
     */
    public abstract static class OnJoinListener implements View.OnClickListener {
        public abstract void onJoin(View view);

        @Override
        public void onClick(View v) {
            onJoin(v);
        }
    }

    public interface QrCallback {
        void onClickQr(View v);
    }

    public QQQunAdapter(OnJoinListener joinListener, QrCallback qrCallback) {
        this.joinListener = joinListener;
        this.qrCallback = qrCallback;
    }

    @Override
    public void onClick(View v) {
        qrCallback.onClickQr(v);
    }

    @Override
    public int getItemKey(Object item) {
        return ((MainProtos.PQQQun) item).getId();
    }

    @Override
    public View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView != null && convertView.getTag() != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_qq_qun, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }

        // The industry array is loaded lazily because a Context is only at hand here. It is then
        // cached for all later rows.
        if (industries == null) {
            industries = parent.getContext().getResources().getStringArray(R.array.industry_names);
        }

        MainProtos.PQQQun item = (MainProtos.PQQQun) dataList.get(position);
        UIHelper.loadImage(vh.qunImage, R.drawable.default_image, item.getFace(), bitmapLoader, 200, 200);

        vh.qunName.setText(item.getName());

        if (item.getIstop() == 1) {
            Drawable drawable = parent.getContext().getResources().getDrawable(R.drawable.zhiding);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vh.qunName.setCompoundDrawables(null, null, drawable, null);
            vh.qunName.setCompoundDrawablePadding(10);
        } else {
            // The marker is cleared explicitly because a recycled row may still carry it from a
            // pinned group.
            vh.qunName.setCompoundDrawables(null, null, null, null);
        }
        
        String industry = null;
        // Industry 0 shows a fixed fallback text. Any other value indexes industry_names directly,
        // so value 3 reads the fourth entry, and a value past the array's end throws.
        if (item.getIndustry() == 0) {
            industry = "未知";
        } else {
            industry = industries[item.getIndustry()];
        }

        vh.qunNumber.setText("群号：" + item.getNumber());
        vh.industry.setText("行业：" + industry);

        vh.qunRemark.setText(item.getRemark());

        vh.joinButton.setTag(item.getAction());
        vh.joinButton.setOnClickListener(joinListener);
        vh.qrcodeImage.setTag(item.getAction());
        vh.qrcodeImage.setOnClickListener(this);

        return convertView;
    }

    static class ViewHolder {
        ImageView qunImage;
        TextView qunName;
        TextView qunNumber;
        TextView industry;
        TextView qunRemark;
        Button joinButton;
        ImageView qrcodeImage;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
