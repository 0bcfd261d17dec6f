/*
 * Shows the common-problem topic list in a WebView and keeps back navigation inside it. Back from
 * any other page reloads the list, and back on the list itself is left to the activity.
 */
package cn.draremex.wsy.fragment;

import android.os.Bundle;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import cn.draremex.wsy.util.HttpClientUtil;

public class CommonProblemFragment extends WebViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = HttpClientUtil.buildSecondaryUrl("wsapp/web/topics/get?cate=6");
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press; returning false lets the activity handle it.
        WebBackForwardList list = mWebView.copyBackForwardList();
        WebHistoryItem item = list.getCurrentItem();

        // Before any page has loaded there is no current item, and back is left to the activity.
        if (item != null && !item.getUrl().equals(HttpClientUtil.buildSecondaryUrl("wsapp/web/topics/get?cate=6"))) {
            mWebView.loadUrl(HttpClientUtil.buildSecondaryUrl("wsapp/web/topics/get?cate=6"));
            return true;
        }
        return false;
    }
}
