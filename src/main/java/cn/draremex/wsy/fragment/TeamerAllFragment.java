/*
 * Shows every member of one team in a grid that is sized to the member count. onCreate reads the
 * team and user ids from the arguments. onViewCreated binds the grid and then fetches the members.
 * The callback builds a TeamerAllGridViewAdapter and sets the grid's column count and width.
 * Injection has to run before the request, because the callback writes to allteamerView.
 */
package cn.draremex.wsy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.adapter.TeamerAllGridViewAdapter;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.probuf.SocialProtos;

public class TeamerAllFragment extends BaseFragment {

    int teamId = 0;
    int userId = 0;

    GridView allteamerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When a key is missing, getInt gives 0, so teamId or userId stays 0.
            teamId = bundle.getInt("tid");
            userId = bundle.getInt("uid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_show_all_teamer, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // The member request is sent again every time the view is recreated.
        Remote.getTeamMembers(teamId, new ProtoHttpHandler(getActivity()) {
            @Override
            public void onResult(Object object) {
                SocialProtos.PGetteamerlist teamerList = (SocialProtos.PGetteamerlist) object;
                // The adapter gets both ids as well as the member list.
                TeamerAllGridViewAdapter adapter = new TeamerAllGridViewAdapter(teamId, userId);
                allteamerView.setAdapter(adapter);
                adapter.setTeamers(teamerList.getTeamerList());
                // With more than six members the grid keeps six columns and fills its parent, so
                // extra members wrap onto more rows.
                if (teamerList.getTeamerCount() > 6) {
                    allteamerView.setNumColumns(6);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.FILL_PARENT);
                    allteamerView.setLayoutParams(layoutParams);
                } else {
                    // With six or fewer members, all of them sit in one row. Each column is 60 dp
                    // wide, for example 3 members at density 2.0 give 3 columns and 2.0 × 3 × 60 =
                    // 360 px. Zero members give 0 columns and a width of 0.
                    allteamerView.setNumColumns(teamerList.getTeamerCount());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            (int) (AppContext.getDensity()
                                    * teamerList.getTeamerCount() * 60.0F),
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    allteamerView.setLayoutParams(layoutParams);
                }
            }
        });
    }

}
