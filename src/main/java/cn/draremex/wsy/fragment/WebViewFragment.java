/*
 * Shows a web page in a WebView and copies the app's HTTP cookies into the WebView's cookie store.
 * The cookies go to the start URL and to any link on the same host. onCreate takes the title and
 * the URL from the arguments. onViewCreated binds the views, sets up the settings, installs the
 * page and Chrome clients, registers the "social" JavaScript bridge, syncs cookies and then loads
 * the page. The url field follows the current page, because every navigation and every finished
 * load overwrites it. The bridge lets the page share content, open links in another app, create or
 * join a team, and open a person's detail page.
 */
package cn.draremex.wsy.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.pelrito.youtui_template.YtTemplate;
import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.data.YtPlatform;
import cn.pelrito.ytcore.util.YtToast;
import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.HttpClientUtil;
import cn.draremex.wsy.util.Logcat;
import cn.draremex.wsy.util.ShareUtil;
import cn.draremex.wsy.util.UIHelper;

import org.kymjs.kjframe.utils.StringUtils;

public class WebViewFragment extends BaseFragment {

	WebView mWebView;

	ProgressBar mProgress;

	/**
	 * Used only when no arguments are given. With arguments present, url becomes whatever "url"
	 * holds, which is null if the key is missing.
	 */
	protected String url = "http://www.home.example";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			setActivityTitle(bundle.getString("title"));
			url = bundle.getString("url");
			Logcat.info(url);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_webview, container, false);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.inject(this, view);

		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setLongClickable(false);

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setAllowFileAccess(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// LOAD_NO_CACHE makes every load go to the network even though the app cache and database
		// are enabled.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// setDisplayZoomControls exists only from API 11 on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webSettings.setPluginState(WebSettings.PluginState.ON);
			webSettings.setDisplayZoomControls(false);
		}

		// The host is taken once from the starting URL. A null URL gives a null host, and then
		// isHost never matches and later navigations get no cookies.
		final String homeHost = url == null ? null : Uri.parse(url).getHost();

		mWebView.setWebViewClient(new WebViewClient() {

			/**
			 * 页面开始载入时响应
			 */
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			/**
			 * 页面载入完毕时响应
			 */
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Records the page that actually finished loading, which may differ from the
				// requested URL after redirects.
				WebViewFragment.this.url = url;
				mProgress.setVisibility(View.GONE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The progress bar is shown again for each navigation inside the page. It is
				// hidden when progress passes 90 or when the page finishes.
				mProgress.setVisibility(View.VISIBLE);
				WebViewFragment.this.url = url;
				// Cookies are copied only for links on the starting host, compared without regard
				// to case.
				if (isHost(url, homeHost)) {
					syncCookies(url, HttpClientUtil.getCookie());
				}
				// Loads the link in this same WebView, so page links never go to an external
				// browser.
				mWebView.loadUrl(url);
				return false;
			}

		});

		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}

			@Override
			public void onReceivedIcon(WebView view, Bitmap icon) {
				super.onReceivedIcon(view, icon);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The bar is hidden before the page is complete, for example at a progress of 95.
				if (newProgress > 90) {
					mProgress.setVisibility(View.GONE);
				}
			}

			// 处理js alert事件
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
									 final JsResult result) {
				// Shows the page's alert as a native dialog. It cannot be cancelled, so the page's
				// alert call returns only after OK calls result.confirm(). Returning true tells
				// the WebView the alert was handled here.
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("提示");
				builder.setMessage(message);
				builder.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								result.confirm();
							}
						});
				builder.setCancelable(false);
				builder.create().show();
				return true;
			}

		});

		// Exposes the bridge to page scripts as window.social.
		mWebView.addJavascriptInterface(new JavaScriptInterfaceForSocial(), "social");

		// Cookies are synced before the first load so that the initial request already carries
		// them.
		syncCookies(url, HttpClientUtil.getCookie());
		mWebView.loadUrl(url);
	}

	@Override
	public boolean onBackPressed() {
		// Back handling works on the history list rather than simply going back. With two entries
		// or fewer it goes back if it can and otherwise returns false, leaving the press
		// unconsumed. With more entries, it returns false when the entry three from the end has
		// the same URL as the current one. Otherwise it loads the second-to-last entry as a new
		// page. Example: for history A, B, C with C current, A differs from C, so B is loaded.
		WebBackForwardList forwardList = mWebView.copyBackForwardList();
		int size = forwardList.getSize();

		boolean isOnLogin = false;
		if (size <= 2) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				return false;
			}
		} else {
			String finalAddress = forwardList.getItemAtIndex(size - 3).getUrl();
			if (finalAddress.equals(forwardList.getCurrentItem().getUrl())) {
				isOnLogin = true;
			}
			if (!isOnLogin) {
				String goAddress = forwardList.getItemAtIndex(size - 2)
						.getUrl();
				mWebView.loadUrl(goAddress);
			} else {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the WebView when the fragment goes away.
		mWebView.destroy();
	}

	private static boolean isHost(String address, String host) {
		if (address == null || host == null) {
			return false;
		}
		// An address without a host gives a null host, and equalsIgnoreCase then returns false.
		return host.equalsIgnoreCase(Uri.parse(address).getHost());
	}

	/**
	 * 同步一下cookie
	 */
	public void syncCookies(String url, String cookies) {

		// An empty cookie string or URL leaves the cookie store untouched.
		if (StringUtils.isEmpty(cookies) || StringUtils.isEmpty(url)) {
			return;
		}

		// CookieSyncManager has to be created before sync() is called.
		CookieSyncManager mCookieSyncManager = CookieSyncManager
				.createInstance(mWebView.getContext());
		CookieManager mCookieManager = CookieManager.getInstance();
		mCookieManager.setAcceptCookie(true);

		// Each cookie is set separately. "a=1; b=2" becomes "a=1" and " b=2", keeping the leading
		// space.
		String[] cookieArray = cookies.split(";");
		for (int i = 0; i < cookieArray.length; i++) {
			mCookieManager.setCookie(url, cookieArray[i]);
		}
		mCookieSyncManager.sync();

		// The stored cookie is read back only to write a debug log line.
		String newCookie = CookieManager.getInstance().getCookie(url);
		if (newCookie != null) {
			Logcat.debug("webView.syncCookie.newCookie set");
		}

	}

	// The page calls these on the web view's bridge thread; each posts its work to the main thread.
	final class JavaScriptInterfaceForSocial {

		JavaScriptInterfaceForSocial() {
		}

		@JavascriptInterface
		public void clickOnAndroid(final String shareTitle, final String shareContent,
								   final String shareImageUrl, final String shareLinkUrl) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					ShareUtil.share(getActivity(), shareListener, shareLinkUrl, shareTitle,
							shareContent, shareImageUrl);
				}
			});
		}

		@JavascriptInterface
		public void clickOnForword(final String url) {
			// Ignores the literal string "undefined", which is what the page passes for a missing
			// URL.
			if (!"undefined".equals(url)) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						Uri uri = Uri
								.parse(url);
						Intent intent = new Intent("android.intent.action.VIEW",
								uri);
						// ACTION_VIEW hands the link to whichever app handles it, outside this
						// WebView.
						startActivity(intent);
					}
				});
			}
		}

		@JavascriptInterface
		public void clickOnCreateTeam() {
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					UIHelper.startBackPage(getActivity(), BackPage.TEAMADD);
				}
			});
		}

		@JavascriptInterface
		public void clickOnApplyTeam(final String teamId, String ownerId) {
			// teamId must be numeric. Integer.valueOf throws on any other text, and it runs on the
			// main thread. ownerId is not used.
			if (teamId != null) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Remote.joinTeam(Integer.valueOf(teamId), new ProtoHttpHandler(getActivity()) {
							@Override
							public void onResult(Object object) {
								AppContext.showShortToast("操作成功!");
							}
						});
					}
				});
			}
		}

		@JavascriptInterface
		public void clickOnPerson(final String weishangId) {
			// A null id or "0" is ignored, and no request is made.
			if (weishangId != null && !weishangId.equals("0")) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Remote.getWeishangDetail(Integer.valueOf(weishangId), new ProtoHttpHandler(getActivity()) {
							@Override
							public void onResult(Object object) {
								MainProtos.PWeishangDetail detail = (MainProtos.PWeishangDetail) object;
								Bundle bundle = new Bundle();
								bundle.putSerializable("detail", detail);
								UIHelper.startBackPageWithBundle(getActivity(), BackPage.WSDETAIL, bundle);
							}

							@Override
							public void onStart() {
								// A loading dialog covers the detail request from start to finish.
								super.onStart();
								showLoadingDialog();
							}

							@Override
							public void onFinish() {
								super.onFinish();
								dismissDialog();
							}
						});
					}
				});
			}
		}
	}

	/**
	 * Reports each stage of a share started from the page with a toast and a log line. onPreShare
	 * first dismisses the share template panel.
	 */
	YtShareListener shareListener = new YtShareListener() {

		@Override
		public void onSuccess(YtPlatform platform, String description) {
			// 分享成功回调

			YtToast.show(getActivity(), "分享成功");
			Log.w("YouTui", platform.getName());

		}

		@Override
		public void onPreShare(YtPlatform platform) {
			YtTemplate.dismiss();
			// 分享加载回调
			YtToast.show(getActivity(), "正在准备中......");
			Log.w("YouTui", platform.getName());

		}

		@Override
		public void onError(YtPlatform platform, String description) {

			YtToast.show(getActivity(), "分享失败");
			Log.w("YouTui", platform.getName());
			Log.w("YouTui", description);
		}

		@Override
		public void onCancel(YtPlatform platform) {
			// 分享取消回调

			YtToast.show(getActivity(), "分享已取消");
			Log.w("YouTui", platform.getName());

		}

	};

}
