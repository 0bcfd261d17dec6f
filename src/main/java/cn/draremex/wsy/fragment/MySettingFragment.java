/*
 * Settings screen with four rows: open the user's own profile, change the password, open the about
 * page, and log out. onCreateView inflates the layout, and onViewCreated binds the rows so every
 * tap lands in onClick, which branches on the view id. The profile row first fetches the current
 * user from the server, and SelfInfoHandler opens the profile page only when that result arrives.
 */
package cn.draremex.wsy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.activity.LoginActivity;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.probuf.SocialProtos;
import cn.draremex.wsy.util.UIHelper;

public class MySettingFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_my_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Must run after inflation, because it attaches the click listeners that call onClick.
        ButterKnife.inject(this, view);

    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.view_person:
                loadSelfInfo(getActivity());
                break;
            case R.id.view_changepwd:
                UIHelper.startBackPage(getActivity(), BackPage.CHANGEPWD);
                break;
            case R.id.view_aboutour:
                UIHelper.startBackPage(getActivity(), BackPage.ABOUTOUR);
                break;
            // Logout runs in this order: clear the session, broadcast the user-change action so
            // receivers can update, show a toast, open LoginActivity with a fade, and finish the
            // host activity so back does not return to settings.
            case R.id.logout:
                AppContext.getInstance().logout();
                getActivity().sendBroadcast(new Intent("cn.draremex.wsy.USER_CHANGE"));
                AppContext.showShortToast("您已退出登录！");

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                getActivity().finish();
                break;
        }
    }

    public static void loadSelfInfo(Context context)
    {
        // The same context serves as the handler's context and as the context that later starts
        // the profile page.
        Remote.getUser(AppContext.getInstance().getUserId(), new SelfInfoHandler(context, context));
    }

    static final class SelfInfoHandler extends ProtoHttpHandler {
        final Context pageContext;

        SelfInfoHandler(Context context, Context pageContext)
        {
            super(context);
            this.pageContext = pageContext;
        }

        @Override
        public void onResult(Object res)
        {
            Bundle bundle = new Bundle();
            // The cast expects a PUser, and any other result type throws ClassCastException. The
            // user goes into the bundle under the key "user".
            bundle.putSerializable("user", (SocialProtos.PUser) res);
            UIHelper.startBackPageWithBundle(pageContext, BackPage.SELFINFO, bundle);
        }
    }
}
