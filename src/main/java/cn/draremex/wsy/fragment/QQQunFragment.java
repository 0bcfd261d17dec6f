/*
 * Shows a paged list of group entries for a keyword and a target user id, and decodes each
 * protobuf reply into items for a QQQunAdapter. onCreate reads the keyword, target id and title
 * from the arguments. requestData then sends the keyword and id with the base class's page and
 * response handler. Tapping a row opens the publish page in modify mode, but only on the logged-in
 * user's own list. The adapter calls back here for QR taps and, through JoinListener, for join
 * taps; each reads a URL from the tapped view's tag.
 */
package cn.draremex.wsy.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.adapter.QQQunAdapter;
import cn.draremex.wsy.base.BaseListFragment;
import cn.draremex.wsy.base.ListBaseAdapter;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.UIHelper;

import java.util.List;

import org.kymjs.kjframe.utils.StringUtils;

/**
 * QQ群列表
 */
public class QQQunFragment extends BaseListFragment implements QQQunAdapter.QrCallback {

    /**
     * Stays 0 unless the arguments set it, and 0 never passes the check in onItemClick, so such
     * lists ignore row taps.
     */
    private int targetId = 0;
    /**
     * Replaced by the "keyword" argument, which is null when the bundle lacks that key.
     */
    public String keyword = "";
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        Bundle extra = getArguments();
        if (extra != null) {
            loadingDisabled = true;
            targetId = extra.getInt("targetId");
            keyword = extra.getString("keyword");
            String title = extra.getString("title");
            if (!StringUtils.isEmpty(title)) {
                setActivityTitle(title);
            }
        }
    }

    @Override
    protected String getCachePrefix() {
        return "qqqun_list";
    }

    @Override
    protected ListBaseAdapter createAdapter() {
        return new QQQunAdapter(joinListener, this);
    }

    @Override
    protected List parseList(byte[] body) throws Exception {
        MainProtos.PQQQunList result = MainProtos.PQQQunList.parseFrom(body);
        // Only a reply of type 6 yields items; any other type returns null instead of a list.
        if (result.getType() != 6){
            return null;
        }
        return result.getQunList();
    }

    @Override
    protected void requestData() {
        Remote.getQunList(keyword, targetId, 2, page, responseHandler);
    }

    public QQQunAdapter.OnJoinListener joinListener = new JoinListener(this);

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Both ids must match and be nonzero, so a list opened without targetId, or with no user
        // id set, does nothing on tap.
        if (targetId == AppContext.getInstance().getUserId() && AppContext.getInstance().getUserId() != 0) {
            MainProtos.PQQQun info = (MainProtos.PQQQun) adapter.getItem(position);
            if (info != null) {
                // 跳转到修改界面
                Bundle bundle = new Bundle();
                // The whole proto item is passed, and modify tells the publish page to edit it
                // rather than create a new one.
                bundle.putSerializable("qqQun", info);
                bundle.putBoolean("modify", true);
                UIHelper.startBackPageWithBundle(getActivity(), BackPage.QQQUNPUBLISH, bundle);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Logged-out users get no menu, so the update item below can't be chosen.
        if (AppContext.getInstance().isLogin()) {
            inflater.inflate(R.menu.menu_milestone, menu); // TODO 用同一个吗？
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        if (item.getItemId() == R.id.update) {
            // Opens the same publish page as onItemClick, but with no bundle, so nothing is
            // edited.
            UIHelper.startBackPage(getActivity(), BackPage.QQQUNPUBLISH);
            res = true;
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    @Override
    public void onClickQr(View v) {
        // The adapter must have set the URL as the view's tag; a null tag throws here.
        String url = v.getTag().toString();
        UIHelper.showImagePopup(getActivity(),url);
    }

    static class JoinListener extends QQQunAdapter.OnJoinListener
    {
        final QQQunFragment fragment;

        @Override
        public void onJoin(View v)
        {
            String url = v.getTag().toString();
            AppContext.showShortToast("\u8BF7\u7A0D\u5019\uFF0C\u6B63\u5728\u5524\u8D77\u624B\u673AQQ...");
            // The WebView uses the activity as its context and is not added to any layout; it only
            // loads the URL with JavaScript on.
            WebView webview = new WebView(fragment.getActivity());
            webview.getSettings().setJavaScriptEnabled(true);
            webview.loadUrl(url);
        }

        JoinListener(QQQunFragment fragment)
        {
            super();
            this.fragment = fragment;
        }
    }
}
