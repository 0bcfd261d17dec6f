/*
 * Runs a keyword search from a bar that onCreate builds inside the toolbar: a spinner picks which
 * lists to query and a text field sends the query on the IME search action. search() makes a fresh
 * SearchResultAdapter and issues one or three remote requests. Each request gets a wrapper from a
 * SearchHandler's forSearch(). The handler parses the protobuf reply and adds a titled section to
 * the current adapter. The shared pendingRequests counter is decremented in each handler's
 * onFinish, and the activity switches to the no-result view once it hits zero with an empty
 * adapter.
 */
package cn.draremex.wsy.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.adapter.ProductAdapter;
import cn.draremex.wsy.adapter.QQQunAdapter;
import cn.draremex.wsy.adapter.SearchResultAdapter;
import cn.draremex.wsy.adapter.WeishangAdapter;
import cn.draremex.wsy.adapter.WeixinQunAdapter;
import cn.draremex.wsy.base.BaseActivity;
import cn.draremex.wsy.probuf.MainProtos.PProduct;
import cn.draremex.wsy.probuf.MainProtos.PProductList;
import cn.draremex.wsy.probuf.MainProtos.PQQQunList;
import cn.draremex.wsy.probuf.MainProtos.PWeishangDetail;
import cn.draremex.wsy.probuf.MainProtos.PWeishangList;
import cn.draremex.wsy.probuf.MainProtos.PWxQun;
import cn.draremex.wsy.probuf.MainProtos.PWxQunList;
import cn.draremex.wsy.util.ClearEditText;
import cn.draremex.wsy.util.DeviceUtil;
import cn.draremex.wsy.util.HttpClientUtil;
import cn.draremex.wsy.util.UIHelper;

import com.google.protobuf.InvalidProtocolBufferException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.kymjs.kjframe.utils.StringUtils;

import java.util.List;

/**
 * The two QrCallback interfaces let the WeChat and QQ group adapters, which receive this activity
 * in their constructors, route QR taps to onClickQr.
 */
public class SearchActivity extends BaseActivity
        implements QQQunAdapter.QrCallback, WeixinQunAdapter.QrCallback {

    /**
     * Visible until the first results or empty state arrive; showResultList and showNoResult both
     * hide it.
     */
    @InjectView(R.id.prelude) RelativeLayout prelude;
    @InjectView(R.id.searchResultList) ListView mResultListView;
    @InjectView(R.id.tv_no_result) TextView mTvNoResult;

    /**
     * Its selected position drives the switch in search(), so the order of R.array.search_types
     * must line up with cases 0 to 3.
     */
    Spinner typeSpinner;
    SearchResultAdapter resultAdapter;

    /**
     * Number of requests of the current search whose onFinish has not yet been counted; search()
     * sets it to 1 or 3.
     */
    int pendingRequests = 0;
    /**
     * Holds the trimmed query; the "more" listeners read this field when clicked, so they pass
     * whatever keyword is current at that moment.
     */
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the title so the custom spinner-and-text layout added below is what the toolbar
        // shows.
        setTitle("");

        LinearLayout titlelayout = new LinearLayout(this);

        typeSpinner = new Spinner(this);
        typeSpinner.setId(R.id.search_select_type);
        typeSpinner.setBackgroundResource(R.drawable.search_type_spinner_bg);

        String[] arr = getResources().getStringArray(R.array.search_types);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        // Width 0 with weight 0.3 pairs with the text field's 0.7, so the spinner gets 30% and the
        // field 70% of the row after margins.
        typeSpinner.setLayoutParams(new LinearLayout.LayoutParams(0, FrameLayout.LayoutParams.FILL_PARENT, 0.3f));

        titlelayout.addView(typeSpinner);
        typeSpinner.setFocusableInTouchMode(true);

        final ClearEditText editText = new ClearEditText(this);
        editText.setId(R.id.search_text);
        editText.setHint(R.string.search_hint);
        editText.setFocusable(true);

        editText.setHintTextColor(getResources().getColor(R.color.search_hint));
        editText.setBackgroundResource(R.drawable.search_box_shape);
        UIHelper.setTextViewDrawable(editText, R.drawable.ic_search_press);
        editText.setCompoundDrawablePadding(10);
        editText.setSingleLine(true);
        editText.setLongClickable(false);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Accepts either the IME search action or an Enter key event; returning true consumes it,
        // and false leaves other actions to the default handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // The search is started before the keyboard is hidden and the field loses
                    // focus.
                    search(v.getText().toString());
                    DeviceUtil.hideInput(SearchActivity.this.getCurrentFocus());
                    v.clearFocus();
                    return true;
                }
                return false;
            }
        });

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, FrameLayout.LayoutParams.FILL_PARENT, 0.7f);
        // Margins are raw pixels, not scaled by density as the height below is.
        layoutParams.setMargins(8, 0, 8, 0);
        editText.setLayoutParams(layoutParams);

        titlelayout.addView(editText);

        // The bar height is 34 density-independent units: at density 2.0 it becomes (int)(34 *
        // 2.0) = 68 pixels.
        final float d = AppContext.getDensity();
        final Toolbar.LayoutParams lp = new Toolbar.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, (int) (34f * d), Gravity.CENTER_VERTICAL);

        toolbar.addView(titlelayout, lp);
        // Focus goes to the text field so typing can begin without a tap.
        editText.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets each handler's cancelled flag, so responses that arrive after destruction neither
        // parse into sections nor touch the counter and views.
        weishangHandler.cancel();
        weixinQunHandler.cancel();
        qqQunHandler.cancel();
        productHandler.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Returns early, leaving the previous results in place, when StringUtils.isEmpty flags the raw
     * keyword; the trim comes only after this check.
     */
    public void search(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            return;
        }

        this.keyword = keyword.trim();
        // A new adapter per search; its identity is what forSearch wrappers compare against to
        // drop replies from earlier searches.
        resultAdapter = new SearchResultAdapter();
        mResultListView.setAdapter(resultAdapter);
        // Single-type searches keep this value of 1. Case 0 raises it to 3 for its three requests.
        // A position outside 0 to 3 issues no request and leaves an empty list with the counter at
        // 1.
        pendingRequests = 1;

        switch (typeSpinner.getSelectedItemPosition()) {
            case 0:
                searchWeishang();
                searchWeixinQun();
                searchQqQun();
                pendingRequests = 3;
                break;
            case 1:
                searchQqQun();
                break;
            case 2:
                searchWeixinQun();
                break;
            case 3:
                searchWeishang();
                break;
        }
    }

    public void searchWeishang() {
        // The handler comes from forSearch(), which ties the reply to the adapter created in this
        // search.
        Remote.getWeishangList(keyword, "", "", 0, 1, weishangHandler.forSearch());
    }

    public void searchWeixinQun() {
        // Differs from searchQqQun only in the third argument and in using the WeChat group
        // handler.
        Remote.getQunList(keyword, 0, 1, 1, weixinQunHandler.forSearch());
    }

    public void searchQqQun() {
        // Same call as searchWeixinQun but with 2 as the third argument, answered by the QQ group
        // handler.
        Remote.getQunList(keyword, 0, 2, 1, qqQunHandler.forSearch());
    }

    @Override
    public void onClickQr(View v) {
        // The clicked view's tag, turned into a string, is what the popup shows; a view without a
        // tag would fail here.
        UIHelper.showImagePopup(this, v.getTag().toString());
    }

    /**
     * Subclasses only parse bytes into a section; this base class owns the cancellation check, the
     * progress dialog and the pendingRequests bookkeeping.
     */
    abstract class SearchHandler extends AsyncHttpResponseHandler {
        /**
         * Never reset: the handlers are long-lived fields and cancel() is called only from
         * onDestroy.
         */
        boolean cancelled = false;
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (cancelled) {
                return;
            }
            try {
                // A parse failure is printed and the section is skipped, but onFinish still counts
                // the request.
                handleResponse(responseBody);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }

        // Counts down the running searches and shows the empty view once all are done without results.
        @Override
        public void onFinish() {
            super.onFinish();
            if (cancelled) {
                return;
            }
            // Example: an all-types search starts at 3, and three finishes take it 3, 2, 1, 0; a
            // single-type search goes from 1 to 0.
            --pendingRequests;
            if (pendingRequests <= 0) {
                // Only an empty adapter triggers the empty view; when sections exist,
                // handleResponse has already called showResultList.
                if (resultAdapter.getCount() == 0) {
                    showNoResult();
                }
            }
        }

        // Shows the waiting dialog while the search runs.
        @Override
        public void onStart() {
            super.onStart();
            // Called on every request start, so an all-types search asks for the dialog three
            // times; the first section or the empty state dismisses it.
            getProgressDialogWithMessage("搜索中...");
        }

        public void cancel() {
            cancelled = true;
            // Only this handler's flag is set. Wrappers made by forSearch are separate handler
            // objects and keep running; they are silenced by the flag checks in onSuccess and
            // onFinish.
            onCancel();
        }

        /**
         * The handler for one request of the current search. A response that comes after a newer
         * search has started reaches neither that search's sections nor its counter.
         */
        AsyncHttpResponseHandler forSearch() {
            // Captured when the request is made. Example: search A, then search B before A
            // replies: A's wrapper holds adapter A while resultAdapter is B, so A's reply is
            // dropped and B's counter is untouched.
            final SearchResultAdapter adapter = resultAdapter;
            return new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    // Start is forwarded even for stale searches, so the progress dialog can
                    // appear for them.
                    SearchHandler.this.onStart();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (adapter == resultAdapter) {
                        SearchHandler.this.onSuccess(statusCode, headers, responseBody);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (adapter == resultAdapter) {
                        SearchHandler.this.onFailure(statusCode, headers, responseBody, error);
                    }
                }

                @Override
                public void onFinish() {
                    if (adapter == resultAdapter) {
                        SearchHandler.this.onFinish();
                    }
                }
            };
        }

        /**
         * Implementations parse the bytes and, when the reply qualifies, append a section to
         * resultAdapter and show the list; they return normally when there is nothing to show.
         */
        public abstract void handleResponse(byte[] data) throws InvalidProtocolBufferException;
    }

    SearchHandler weishangHandler = new SearchHandler() {
        @Override
        public void handleResponse(byte[] data) throws InvalidProtocolBufferException {
            // A section is added only when the list's type equals 8 and it has entries; otherwise
            // this request contributes nothing and only the counter reacts.
            PWeishangList weishangList = PWeishangList.parseFrom(data);
            List<PWeishangDetail> weishangs = weishangList.getWeishangList();
            int count = weishangs.size();
            if (weishangList.getType() == 8 && count != 0) {
                final WeishangAdapter weishangAdapter = new WeishangAdapter();
                weishangAdapter.setData(weishangs);
                weishangAdapter.setState(4);
                View.OnClickListener moreListener = null;
                // The "more" link appears only for 20 or more entries: 20 results get it, 19 do
                // not.
                if (count >= 20) {
                    moreListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "更多微商");
                            bundle.putString("keyword", keyword);
                            UIHelper.startBackPageWithBundle(SearchActivity.this, BackPage.WEISHANG, bundle);
                        }
                    };
                }
                AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list row is mapped back through the section adapter; a null item is
                        // ignored.
                        PWeishangDetail item = (PWeishangDetail)weishangAdapter.getItem(position);
                        if (item != null) {
                            // The detail is fetched again by uid, and the detail page opens only
                            // in the async result callback.
                            Remote.getWeishangDetail(item.getUid(), new ProtoHttpHandler(SearchActivity.this) {
                                @Override
                                public void onResult(Object obj) {
                                    PWeishangDetail detail = (PWeishangDetail)obj;
                                    Bundle bun = new Bundle();
                                    bun.putSerializable("detail", detail);
                                    UIHelper.startBackPageWithBundle(SearchActivity.this, BackPage.WSDETAIL, bun);
                                }
                            });
                        }
                    }
                };

                // DataItem is an inner class bound to the current resultAdapter; moreListener may
                // be null, which leaves the section without a "more" action.
                SearchResultAdapter.DataItem section = resultAdapter.new DataItem(
                        moreListener, itemClickListener, "微商", weishangAdapter);

                resultAdapter.addItem(section);
                // The list is shown as soon as any section arrives, even while other requests are
                // still pending.
                showResultList();
            }
        }
    };

    SearchHandler weixinQunHandler = new SearchHandler() {
        @Override
        public void handleResponse(byte[] data) throws InvalidProtocolBufferException {
            PWxQunList qunList = PWxQunList.parseFrom(data);
            List<PWxQun> quns = qunList.getQunList();

            int count = quns.size();
            // Same gate as the other handlers, here with type 5 and a non-empty list.
            if (qunList.getType() == 5 && count != 0) {
                final WeixinQunAdapter weixinQunAdapter = new WeixinQunAdapter(
                        new WeixinQunAdapter.OnJoinListener() {
                            @Override
                            public void onJoin(View v) {
                                // The join view's tag must hold the PWxQun; its action and account
                                // are passed on, the account under the "wxid" key.
                                PWxQun detail = (PWxQun)v.getTag();
                                Bundle bundle = new Bundle();
                                bundle.putString("action", detail.getAction());
                                bundle.putString("wxid", detail.getAccount());
                                UIHelper.startBackPageWithBundle(SearchActivity.this, BackPage.JOINWXQUN, bundle);
                            }
                        }, SearchActivity.this);

                weixinQunAdapter.setData(quns);
                weixinQunAdapter.setState(4);
                View.OnClickListener moreListener = null;
                if (count >= 20) {
                    moreListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "更多微信群");
                            bundle.putString("keyword", keyword);
                            UIHelper.startBackPageWithBundle(SearchActivity.this, BackPage.WEIXINQUN, bundle);
                        }
                    };
                }

                // No item click listener is passed; rows act through the join listener and the QR
                // callback given to the adapter.
                SearchResultAdapter.DataItem section = resultAdapter.new DataItem(
                        moreListener, null, "微信群", weixinQunAdapter);

                resultAdapter.addItem(section);
                showResultList();
            }
        }
    };

    SearchHandler qqQunHandler = new SearchHandler() {
        @Override
        public void handleResponse(byte[] data) throws InvalidProtocolBufferException {
            PQQQunList qunList = PQQQunList.parseFrom(data);
            // A raw List, handed to setData without a type check.
            List quns = qunList.getQunList();
            int count = quns.size();

            if (qunList.getType() == 6 && count != 0) {
                final QQQunAdapter qqQunAdapter = new QQQunAdapter(new QQQunAdapter.OnJoinListener() {
                    @Override
                    public void onJoin(View v) {
                        // The join view's tag is treated as a URL. After a toast, it is loaded
                        // into a newly created WebView with JavaScript enabled; that WebView is
                        // never added to the layout.
                        String url = v.getTag().toString();
                        AppContext.showShortToast("请稍候，正在唤起手机QQ...");
                        WebView webview = new WebView(SearchActivity.this);
                        webview.getSettings().setJavaScriptEnabled(true);
                        webview.loadUrl(url);
                    }
                }, SearchActivity.this);

                qqQunAdapter.setData(quns);
                qqQunAdapter.setState(4);
                View.OnClickListener moreListener = null;
                if (count >= 20) {
                    moreListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "更多QQ群");
                            bundle.putString("keyword", keyword);
                            UIHelper.startBackPageWithBundle(SearchActivity.this, BackPage.QQQUN, bundle);
                        }
                    };
                }
                SearchResultAdapter.DataItem section = resultAdapter.new DataItem(
                        moreListener, null, "QQ群", qqQunAdapter);

                resultAdapter.addItem(section);
                showResultList();
            }
        }
    };

    SearchHandler productHandler = new SearchHandler() {
        @Override
        public void handleResponse(byte[] data) throws InvalidProtocolBufferException {
            PProductList productList = PProductList.parseFrom(data);
            List<PProduct> products = productList.getProductList();
            int count = products.size();
            // Added only for type 2 with at least one product.
            if (productList.getType() == 2 && count != 0) {
                final ProductAdapter adapter = new ProductAdapter(null);
                adapter.setData(products);
                adapter.setState(4);
                View.OnClickListener moreListener = null;
                if (count >= 20) {
                    moreListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "更多");
                            bundle.putString("keyword", keyword);
                            UIHelper.startBackPageWithBundle(SearchActivity.this, BackPage.PRODUCTLIST, bundle);
                        }
                    };
                }
                AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        PProduct product = (PProduct)adapter.getItem(position);
                        if (product != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getString(R.string.supply_detail));
                            // The product id is appended as a query parameter, e.g. id 42 gives
                            // "wsapp/web/productdetail/get?id=42", before buildSecondaryUrl
                            // expands it.
                            bundle.putString("url", HttpClientUtil.buildSecondaryUrl("wsapp/web/productdetail/get?id=" + product.getId()));
                            UIHelper.startBackPageWithBundle(SearchActivity.this, BackPage.WEBVIEW, bundle);
                        }
                    }
                };

                SearchResultAdapter.DataItem section = resultAdapter.new DataItem(
                        moreListener, itemClickListener, "货源", adapter);

                resultAdapter.addItem(section);
                showResultList();
            }
        }
    };

    /**
     * Shows exactly one of the three content states (list, prelude, empty text) and dismisses the
     * progress dialog.
     */
    public void showResultList() {
        mResultListView.setVisibility(View.VISIBLE);
        prelude.setVisibility(View.GONE);
        mTvNoResult.setVisibility(View.GONE);
        dismissProgressDialog();
    }

    /**
     * Counterpart of showResultList for a finished search with no sections; also dismisses the
     * progress dialog.
     */
    public void showNoResult() {
        mTvNoResult.setVisibility(View.VISIBLE);
        prelude.setVisibility(View.GONE);
        mResultListView.setVisibility(View.GONE);
        dismissProgressDialog();
    }
}
