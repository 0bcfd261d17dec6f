/*
 * Shows a paged list of teams and opens team pages from it. The base list class drives loading:
 * requestData asks the server for one page, passing the page number and targetId, and parseList
 * turns the returned protobuf bytes into the items that TeamShowAdapter renders. targetId and the
 * activity title come from the fragment arguments in onViewCreated. Tapping a row opens the team's
 * web detail page. The adapter's update callback and the options menu both open the team-editing
 * page, the first in modify mode.
 */
package cn.draremex.wsy.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.adapter.TeamShowAdapter;
import cn.draremex.wsy.base.BaseListFragment;
import cn.draremex.wsy.base.ListBaseAdapter;
import cn.draremex.wsy.interf.OnTabReselectListener;
import cn.draremex.wsy.probuf.SocialProtos;
import cn.draremex.wsy.util.HttpClientUtil;
import cn.draremex.wsy.util.UIHelper;

import java.util.List;

import org.kymjs.kjframe.utils.StringUtils;

public class TeamShowFragment extends BaseListFragment implements TeamShowAdapter.OnUpdate, OnTabReselectListener {

    private int targetId = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        loadingDisabled = true;
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so targetId keeps its default of 0
            // then.
            targetId = bundle.getInt("targetId");
            String title = bundle.getString("title");
            if (!StringUtils.isEmpty(title)) {
                setActivityTitle(title);
            }
        }
    }

    @Override
    protected String getCachePrefix() {
        return "teamshow_list";
    }

    @Override
    public void onTabReselect() {
        // Reselecting the tab reloads the list from the start instead of scrolling it.
        onRefresh();
    }

    @Override
    protected ListBaseAdapter createAdapter() {
        return new TeamShowAdapter(this);
    }

    @Override
    protected List parseList(byte[] response) throws Exception {
        SocialProtos.PGetteamlist teamList = SocialProtos.PGetteamlist.parseFrom(response);
        // Only a response whose type is 15 yields team rows. Any other type returns null rather
        // than an empty list.
        int res = teamList.getType();
        if (res != 15) return null;
        else return teamList.getTeamList();
    }

    @Override
    protected void requestData() {
        Remote.getTeamList(page, targetId, responseHandler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This cast assumes the adapter holds only PTeamerDetail items, which is what parseList
        // supplies.
        SocialProtos.PTeamerDetail detail = (SocialProtos.PTeamerDetail) adapter.getItem(position);
        if (detail != null) {
            int tid = detail.getTid();
            Bundle bundle = new Bundle();
            bundle.putInt("category", tid);
            bundle.putString("title", "团队详情");
            // The detail URL carries the same tid that is stored under "category".
            String url = HttpClientUtil.buildSecondaryUrl("wsapp/web/teamdetail/get?teamId=" + detail.getTid());
            bundle.putString("url", url);
            UIHelper.startBackPageWithBundle(getActivity(), BackPage.SOCIAL, bundle);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The add-team menu is inflated only for a logged-in user, so menu_teamadd can be selected
        // only then.
        if (AppContext.getInstance().isLogin())
            inflater.inflate(R.menu.teamadd, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_teamadd) {
            UIHelper.startBackPage(getActivity(), BackPage.TEAMADD);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onUpdate(View v, SocialProtos.PTeamerDetail team) {
        // Passes the tapped team with modify set to true, so TEAMADD opens to edit that team
        // instead of creating a new one.
        Bundle bundle = new Bundle();
        bundle.putSerializable("team", team);
        bundle.putBoolean("modify", true);
        UIHelper.startBackPageWithBundle(getActivity(), BackPage.TEAMADD, bundle);
    }
}
