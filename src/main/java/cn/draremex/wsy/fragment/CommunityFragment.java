/*
 * Lists community sections from a protobuf response and opens a page for the tapped section.
 * BaseListFragment drives the flow: requestData fetches the current page, parseList turns the
 * response body into items for CommunityAdapter, and getCachePrefix names the cache entry.
 * Reselecting the tab refreshes the list.
 */
package cn.draremex.wsy.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.adapter.CommunityAdapter;
import cn.draremex.wsy.base.BaseListFragment;
import cn.draremex.wsy.base.ListBaseAdapter;
import cn.draremex.wsy.interf.OnTabReselectListener;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.HttpClientUtil;
import cn.draremex.wsy.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseListFragment implements OnTabReselectListener {

    @Override
    protected String getCachePrefix() {
        return "community_list";
    }

    @Override
    protected ListBaseAdapter createAdapter() {
        return new CommunityAdapter();
    }

    @Override
    protected List parseList(byte[] bodyBuffer) throws Exception {
        MainProtos.PCommunityList communityList = MainProtos.PCommunityList.parseFrom(bodyBuffer);
        if (communityList.getType() != 13)
            return null;
        List<MainProtos.PCommunity> list = new ArrayList<>();
        for (int i = 0; i < communityList.getCommunityCount(); i++) {
            if (i == 0 || i == 1 || i == 2 || i == 5 || i == 6 || i == 9)
                continue;
            list.add(communityList.getCommunity(i));
        }
        return list;
    }

    @Override
    protected void requestData() {
        Remote.getCommunity(page, responseHandler);
    }


    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The section's id, not its position, chooses the page. Id 10 opens the team show page,
        // and id 9 opens the star list with a fixed title. Any other id opens the social page with
        // that id as the category and in the topic-list query; for example, id 4 loads the list
        // for cate=4.
        MainProtos.PCommunity item = (MainProtos.PCommunity) adapter.getItem(position);

        if (item == null) {
            return;
        }

        int type = item.getId();

        if (type == 10) {
            UIHelper.startBackPage(getActivity(), BackPage.TEAMSHOW);
        } else if (type == 9) {
            // 微上之星
            Bundle data = new Bundle();
            data.putBoolean("star", true);
            data.putString("title", "微商明星");
            UIHelper.startBackPageWithBundle(getActivity(), BackPage.WEISHANG, data);
        } else {
            // 社区
            Bundle data = new Bundle();
            data.putInt("category", type);
            data.putString("title", item.getName());
            data.putString("url",
                    HttpClientUtil.buildSecondaryUrl("wsapp/web/topics/get?cate=" + type));
            UIHelper.startBackPageWithBundle(getActivity(), BackPage.SOCIAL, data);
        }
    }

    @Override
    public void onTabReselect() {
        onRefresh();
    }
}
