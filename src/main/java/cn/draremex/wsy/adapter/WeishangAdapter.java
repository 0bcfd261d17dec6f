/*
 * Renders each member in a list as a row with avatar, nickname, view and fan counts, QQ, WeChat
 * and a business line. Rows reuse a tagged ViewHolder and read their data by position from the
 * base adapter's dataList.
 */
package cn.draremex.wsy.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.R;
import cn.draremex.wsy.base.ListBaseAdapter;
import cn.draremex.wsy.probuf.MainProtos.PWeishangDetail;
import cn.draremex.wsy.util.UIHelper;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.utils.StringUtils;

/**
 * 微商列表 Adapter
 */
public class WeishangAdapter extends ListBaseAdapter {

    static class ViewHolder {
        ImageView face;

        TextView name;

        TextView viewCount;
        TextView fansCount;
        TextView wx;
        TextView qq;
        TextView business;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private final KJBitmap bitmap = new KJBitmap();
    /**
     * Default text for members with no remark, read once when the adapter is built.
     */
    private String emptyRemark = AppContext.getInstance().getString(R.string.weshang_remark_default);

    @Override
    public int getItemKey(Object item) {
        // Rows are keyed by the member uid.
        return ((PWeishangDetail) item).getUid();
    }

    @Override
    public View getRealView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // A recycled view is reused only if it already carries a holder tag; otherwise a new row
        // is inflated and tagged.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_weishang,
                    null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final PWeishangDetail ws = (PWeishangDetail) dataList.get(position);
        String faceRemoteUrl = ws.getFace();
        UIHelper.loadImageDefaultSize(vh.face, R.drawable.default_avatar,
                faceRemoteUrl, bitmap);
        vh.name.setText(ws.getNickname());
        vh.viewCount.setText("查看："+ws.getViewedTimes());
        vh.fansCount.setText("粉丝：" + ws.getFansCount());
        vh.qq.setText("QQ：" + ws.getQq());
        vh.wx.setText("微信：" + ws.getWx());
        // Verification text wins over the remark and also gets the verify icon; with no
        // verification, an empty remark falls back to the default text.
        if(!StringUtils.isEmpty(ws.getVAuth())){
            vh.business.setText(ws.getVAuth());
            UIHelper.setTextViewDrawable(vh.business,R.drawable.icon_verify);
        }else if(ws.getRemark().isEmpty()){
            vh.business.setText(emptyRemark);
        }else{
            vh.business.setText(ws.getRemark());
        }
        return convertView;
    }

}
