/*
 * Shows a community category's topics in the base WebView. For logged-in users in categories 4, 5
 * and 7 it offers a publish action, which opens the topic editor for the same category.
 */
package cn.draremex.wsy.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.R;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.util.HttpClientUtil;
import cn.draremex.wsy.util.UIHelper;

public class CommunityTopicFragment extends WebViewFragment {

    /**
     * Stays -1 without arguments. With arguments but no category key, getInt gives 0. Either value
     * hides the publish menu.
     */
    private int category = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            category = bundle.getInt("category");
        }

        // A url equal to this fixed address is replaced by the category-6 topic list.
        if ("http://www.home.example".equals(url)) {
            url = HttpClientUtil.buildSecondaryUrl("wsapp/web/topics/get?cate=6");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Loading here instead of once at creation reloads the page each time the fragment
        // resumes.
        if (!"http://www.xxx.com".equals(url)) {
            mWebView.loadUrl(url);
        }
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (AppContext.getInstance().isLogin()
                && (category == 4 || category == 5 || category == 7)) {
            inflater.inflate(R.menu.menu_topic, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_publish) {
            Bundle data = new Bundle();
            data.putInt("category", category);
            UIHelper.startBackPageWithBundle(getActivity(), BackPage.TOPICPUBLISH, data);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
