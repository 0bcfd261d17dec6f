/*
 * Builds a grid of at most five tiles for one team: member avatars first, then a trailing tile
 * that opens the team's detail page at its member section. getCount caps the grid, and getView
 * picks the trailing tile or an avatar by position. Avatar views carry a ViewHolder tag and are
 * reused, while the trailing tile is inflated fresh each time and left untagged. Clicking an
 * avatar fetches that member's full detail from the server before opening the detail page.
 */
package cn.draremex.wsy.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.probuf.MainProtos.PWeishangDetail;
import cn.draremex.wsy.util.HttpClientUtil;
import cn.draremex.wsy.util.UIHelper;
import cn.draremex.wsy.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class TeamerGridViewAdapter extends BaseAdapter {

    /**
     * One image loader shared by every avatar this adapter draws.
     */
    private final KJBitmap bitmap = new KJBitmap();
    List items = new ArrayList<>();
    int teamId = 0;
    int ownerId = 0;
    LayoutInflater inflater;

    static class ViewHolder {
        CircleImageView picture;
        /**
         * The member last bound to this holder, compared by reference in getView to skip rebinding
         * a reused view.
         */
        Object member;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public TeamerGridViewAdapter(int teamId, int ownerId) {
        this.teamId = teamId;
        this.ownerId = ownerId;
    }

    /**
     * A null list is ignored, so the previous items stay and no refresh is sent.
     */
    public void setItems(List items) {

        if (items != null) {
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // One slot past the list is kept for the trailing tile, which is at most the fifth. For
        // example, 3 members give a count of 4, and position 3 is the tile; 6 members give 5.
        return Math.min(items.size() + 1, 5);
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Looks up the inflater once, from the first context passed in, and returns that cached one on
     * later calls.
     */
    protected LayoutInflater getInflater(Context context) {
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return inflater;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        final ViewHolder vh;

        //最后
        if ((getCount() >= 5 && i == 4)
         || (getCount() < 5 && i == getCount() - 1)){


            // Position 4 is the tile once the count reaches the cap of 5; otherwise the last
            // position is. For example, 6 members give count 5, so positions 0 to 3 show members
            // and 4 the tile, while 2 members give count 3 and the tile at 2. The tile is never
            // tagged, so the reuse check below inflates anew when this view comes back.
            view = getInflater(viewGroup.getContext()).inflate(R.layout.item_team_gridview, null);
              final CircleImageView civ = (CircleImageView)view.findViewById(R.id.iv_picture);
            civ.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = TeamerGridViewAdapter.this.teamId;
                    Bundle bd = new Bundle();
                    bd.putInt("category", id);
                    bd.putString("title", "团队详情");
                    // The page URL carries the team id in its query and ends in the member anchor,
                    // and the bundle passes the same id as category.
                    bd.putString("url", HttpClientUtil.buildSecondaryUrl("wsapp/web/teamdetail/get?teamId="+ TeamerGridViewAdapter.this.teamId +"#member"));
                    UIHelper.startBackPageWithBundle(viewGroup.getContext(), BackPage.SOCIAL, bd);
                }
            });
        }else{


            // A view without a holder tag, such as a recycled trailing tile, cannot serve as an
            // avatar and is inflated again.
            if (view == null || view.getTag() == null) {
                view = getInflater(viewGroup.getContext()).inflate(R.layout.item_team_gridview, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
                // The minimum height here and the image size below are both 50 density-scaled
                // pixels.
                view.setMinimumHeight((int)(AppContext.getDensity()*50));
            } else {
                vh = (ViewHolder) view.getTag();
                // 复用的视图已显示该位置的成员时不再重新绑定
                if (vh.member == items.get(i)) {
                    return view;
                }
            }

            final PWeishangDetail detail = (PWeishangDetail) items.get(i);
            vh.member = detail;

            UIHelper.loadImage(vh.picture, R.drawable.default_head,
                    detail.getFace(), bitmap, (int)(50*AppContext.getDensity()), (int)(50*AppContext.getDensity()));


            vh.picture.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click asks the server for this member's detail by uid and opens the
                    // detail page with the returned object under the key detail.
                    Remote.getWeishangDetail(detail.getUid(),
                            new ProtoHttpHandler(viewGroup.getContext()) {
                                @Override
                                public void onResult(Object result) {

                                    PWeishangDetail weishang = (PWeishangDetail) result;


                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("detail",
                                            weishang);
                                    UIHelper.startBackPageWithBundle(
                                            viewGroup.getContext(), BackPage.WSDETAIL,
                                            bundle);

                                }
                            });
                }
            });

        }

        return view;
    }




}
