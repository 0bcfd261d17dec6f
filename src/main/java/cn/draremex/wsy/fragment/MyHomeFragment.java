/*
 * Profile tab of the signed-in user. The view is built once, but its contents are refreshed in
 * onResume from AppContext and a fan-count request. Every entry row goes through one click
 * handler. Without a sign-in it opens LoginActivity. Otherwise it opens a back page, the friends
 * list with its bundle, or the user's own detail page after fetching it.
 */
package cn.draremex.wsy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.activity.LoginActivity;
import cn.draremex.wsy.activity.MyFriendActivity;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.bean.UserInfo;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.UIHelper;

import org.kymjs.kjframe.KJBitmap;

/**
 * 我的: the signed-in user's face, name and fan count, and the entries to the user's own pages.
 */
public class MyHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Every id must exist in fragment_my_home, since onViewCreated sets this fragment as each
     * one's click listener. A new entry also needs a case in onClick.
     */
    private static final int[] ENTRIES = { R.id.my_home_page, R.id.my_message, R.id.my_fans, R.id.my_follow,
            R.id.my_product_publish, R.id.my_product_favorite, R.id.my_task_center, R.id.my_fan_step,
            R.id.my_care_item, R.id.my_bs_scope, R.id.my_qualifications, R.id.my_cooperation, R.id.my_setting };

    /**
     * One image loader per fragment, used for the face in onResume.
     */
    private KJBitmap bitmapLoader = new KJBitmap();
    TextView fansView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int id : ENTRIES) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Kept as a field because the fan-count reply sets it after onResume has returned.
        fansView = (TextView) view.findViewById(R.id.tv_my_fans);
    }

    /**
     * Filled in each time the page comes back into view: the user may have signed in, out, or
     * changed the profile on a page opened from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        TextView nameView = (TextView) view.findViewById(R.id.tv_my_name);
        ImageView faceView = (ImageView) view.findViewById(R.id.iv_my_face);
        // Defaults are set before the login check, so after a sign-out no earlier name, face or
        // count remains.
        nameView.setText(R.string.my_home_not_login);
        faceView.setImageResource(R.drawable.face_default1);
        fansView.setText("");
        if (AppContext.getInstance().isLogin()) {
            UserInfo user = AppContext.getInstance().loadUser();
            nameView.setText(user.getName());
            UIHelper.loadImageDefaultSize(faceView, R.drawable.face_default1, user.getFace(), bitmapLoader);
            // The count arrives later; until then the text stays empty.
            Remote.getFansNum(new ProtoHttpHandler(getActivity()) {
                @Override
                public void onResult(Object result) {
                    fansView.setText("粉丝：" + ((MainProtos.PFanNum) result).getNum());
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Every entry here is about the user's own account.
        if (!AppContext.getInstance().isLogin()) {
            // Any entry opens the login page instead, and the click goes no further.
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.my_home_page:
                openOwnDetail();
                break;
            case R.id.my_message:
                UIHelper.startBackPage(getActivity(), BackPage.CHATLIST);
                break;
            case R.id.my_fans:
                // 1 makes MyFriendActivity list fans; 0 lists the followed users.
                openFriends(1, "我的粉丝");
                break;
            case R.id.my_follow:
                openFriends(0, "我的关注");
                break;
            case R.id.my_product_publish:
                UIHelper.startBackPage(getActivity(), BackPage.PRODUCTPUBLISH);
                break;
            case R.id.my_product_favorite:
                UIHelper.startBackPage(getActivity(), BackPage.PRODUCTFAVORITE);
                break;
            case R.id.my_task_center:
                UIHelper.startBackPage(getActivity(), BackPage.TASKCENTER);
                break;
            case R.id.my_fan_step:
                UIHelper.startBackPage(getActivity(), BackPage.FANSTEP);
                break;
            case R.id.my_care_item:
                UIHelper.startBackPage(getActivity(), BackPage.CARETTEM);
                break;
            case R.id.my_bs_scope:
                UIHelper.startBackPage(getActivity(), BackPage.BSSCOPE);
                break;
            case R.id.my_qualifications:
                UIHelper.startBackPage(getActivity(), BackPage.QUALIFICATIONS);
                break;
            case R.id.my_cooperation:
                UIHelper.startBackPage(getActivity(), BackPage.COOPERATION);
                break;
            case R.id.my_setting:
                UIHelper.startBackPage(getActivity(), BackPage.MYSETTING);
                break;
        }
    }

    /**
     * dataType 1 lists the user's fans, any other value the users the user follows.
     */
    private void openFriends(int dataType, String title) {
        Bundle bd = new Bundle();
        bd.putInt("dataType", dataType);
        // The user's own id is passed as targetId; the follow-list request does not use it.
        bd.putInt("targetId", AppContext.getInstance().getUserId());
        bd.putString("title", title);
        Intent intent = new Intent(getActivity(), MyFriendActivity.class);
        intent.putExtra("data", bd);
        startActivity(intent);
    }

    /**
     * The detail page needs the full profile, so it is fetched before the page opens.
     */
    private void openOwnDetail() {
        Remote.getWeishangDetail(AppContext.getInstance().getUserId(), new ProtoHttpHandler(getActivity()) {
            @Override
            public void onResult(Object result) {
                Bundle bundle = new Bundle();
                // The whole reply is passed in the bundle under "detail" for the WSDETAIL page.
                bundle.putSerializable("detail", (MainProtos.PWeishangDetail) result);
                UIHelper.startBackPageWithBundle(getActivity(), BackPage.WSDETAIL, bundle);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog covers the request, and onFinish closes it.
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }
}
