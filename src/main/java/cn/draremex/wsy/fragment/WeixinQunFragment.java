/*
 * Lists weixinqun entries for a keyword and a target id taken from the fragment arguments, paged
 * through the base list fragment. Rows call back into this fragment: the join listener opens the
 * join page with the row's action and account, and a QR tap shows the tagged image URL in a popup.
 * When the target id equals the logged-in user's non-zero id, tapping a row opens the publish page
 * in modify mode. Logged-in users also get a menu item that opens the same page for a new entry.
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
import cn.draremex.wsy.adapter.WeixinQunAdapter;
import cn.draremex.wsy.base.BaseListFragment;
import cn.draremex.wsy.base.ListBaseAdapter;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.UIHelper;

import java.util.List;

import org.kymjs.kjframe.utils.StringUtils;

public class WeixinQunFragment extends BaseListFragment implements WeixinQunAdapter.QrCallback {

    private int targetId = 0;
    private String keyword = "";
    public WeixinQunAdapter.OnJoinListener joinListener = new WeixinQunAdapter.OnJoinListener() {
        @Override
        public void onJoin(View view) {
            // The adapter must have set the row's PWxQun as the view tag. Its account is sent
            // under the wxid key.
            MainProtos.PWxQun pWxQun = (MainProtos.PWxQun) view.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("action", pWxQun.getAction());
            bundle.putString("wxid", pWxQun.getAccount());
            UIHelper.startBackPageWithBundle(WeixinQunFragment.this.getActivity(), BackPage.JOINWXQUN, bundle);
        }
    };

    @Override
    protected String getCachePrefix() {
        return "weixinqun_list";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            loadingDisabled = true;
            targetId = args.getInt("targetId");
            keyword = args.getString("keyword");
            String title = args.getString("title");
            if (!StringUtils.isEmpty(title)) {
                setActivityTitle(title);
            }
        }
    }

    @Override
    protected ListBaseAdapter createAdapter() {
        return new WeixinQunAdapter(joinListener, this);
    }

    @Override
    protected List parseList(byte[] datas) throws Exception {
        MainProtos.PWxQunList pWxQunList = MainProtos.PWxQunList.parseFrom(datas);
        // Any reply type other than 5 yields null.
        if (pWxQunList.getType() != 5)
            return null;
        return pWxQunList.getQunList();

    }

    @Override
    protected void requestData() {
        // The third argument is always 1. Paging follows page.
        Remote.getQunList(keyword, targetId, 1, page, responseHandler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The non-zero check stops the default targetId of 0 from matching a user id of 0. Only a
        // list whose target is the current real user id allows editing.
        if (targetId == AppContext.getInstance().getUserId() && AppContext.getInstance().getUserId() != 0) {
            MainProtos.PWxQun qun = (MainProtos.PWxQun) adapter.getItem(position);
            if (qun != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("wxQun", qun);
                bundle.putBoolean("modify", true);
                UIHelper.startBackPageWithBundle(getActivity(), BackPage.WXQUNPUBLISH, bundle);
            }
        }
    }

    @Override
    public void onClickQr(View view) {
        // The tag's text is used as the image URL.
        String url = view.getTag().toString();
        UIHelper.showImagePopup(getActivity(), url);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (AppContext.getInstance().isLogin()) {
            // Only logged-in users see the item that creates a new entry.
            inflater.inflate(R.menu.widget_new, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.widget_new) {
            // No bundle is passed, so the publish page opens without the modify flag and row that
            // onItemClick supplies.
            UIHelper.startBackPage(getActivity(), BackPage.WXQUNPUBLISH);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }
}
