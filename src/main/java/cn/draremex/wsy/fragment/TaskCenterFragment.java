/*
 * Shows the user's referral task. The promo text embeds a registration link built from the server
 * domain and the current user id, and two buttons either share that link or copy it to the
 * clipboard. Sharing sends the "tp=other" link, but just before a WeChat share the listener swaps
 * in a "tp=wx" link by changing the static share data and template held in ShareUtil.
 * onViewCreated must inject the views before showPromo writes to promoView.
 */
package cn.draremex.wsy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pelrito.youtui_template.YtTemplate;
import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.data.YtPlatform;
import cn.pelrito.ytcore.util.YtToast;
import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.activity.LoginActivity;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.util.HttpClientUtil;
import cn.draremex.wsy.util.ShareUtil;
import cn.draremex.wsy.R;

public class TaskCenterFragment extends BaseFragment {
	/** 推广语 */
	TextView promoView;

	public TaskCenterFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_task_center, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.inject(this, view);
		// showPromo writes to promoView, so it must run after ButterKnife.inject has set that
		// field.
		showPromo();
	}

	/**
	 * Builds the text as HTML so the font tags color the channel list, the link and the reward
	 * red. For user id 42, the link's path part is "wsapp/rcmdreg?tp=other&userId=42", which is
	 * formatted into HttpClientUtil.urlFormat together with ShareUtil.domain.
	 */
	public void showPromo() {
		// 设置推广任务内容
		Spanned spanned = Html
				.fromHtml("可以去"
						+ "<font color='#cc3333'>贴吧、论坛、QQ空间、QQ群、微信群、新浪微博"
						+ "</font>"
						+ "等流量集中的、用户精准的地方，留下推广地址：<font color='#cc3333'>"
						+ String.format(HttpClientUtil.urlFormat,
								ShareUtil.domain,
								"wsapp/rcmdreg?tp=other&userId="
										+ AppContext.getInstance().getUserId())
						+ "</font>"
						+ ",每推荐成功注册一个可以增加<font color='#cc3333'>100积分</font>（积分可以置顶发布，加粉等用途)");
		promoView.setText(spanned);
		// LinkMovementMethod lets any link spans in the text react to taps.
		promoView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/** 转发推荐链接，未登录时先跳转登录 */
	public void onForwordClick() {
		// Without a login, this opens the login screen with a fade transition and returns, so
		// nothing is shared until the user taps again after logging in.
		if (!AppContext.getInstance().isLogin()) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
			getActivity().overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			return;
		}
		ShareUtil.share(
				getActivity(),
				shareListener,
				String.format(HttpClientUtil.urlFormat, ShareUtil.domain,
						"wsapp/rcmdreg?tp=other&userId="
								+ AppContext.getInstance().getUserId()),
				"星桥>永久免费的微商服务平台",
				"免费加百万精准客源、发布广告、代理招商、培训教程、行业资讯，正品货源",
				ShareUtil.shareImageUrl);
	}

	/** 复制链接 */
	public void onCopyClick() {
		ClipboardManager cmb = (ClipboardManager) getActivity()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copies the same tp=other link that showPromo displays.
		cmb.setText(String.format(HttpClientUtil.urlFormat, ShareUtil.domain,
				"wsapp/rcmdreg?tp=other&userId="
						+ AppContext.getInstance().getUserId()));
		AppContext.showShortToast("已复制到剪切板");
	}

	/**
	 * For each share outcome, the listener shows a toast on the fragment's current activity and
	 * logs the platform name.
	 */
	YtShareListener shareListener = new YtShareListener() {

		/** 分享成功 */
		@Override
		public void onSuccess(YtPlatform platform, String platformName) {
			YtToast.show(TaskCenterFragment.this.getActivity(), "分享成功");
			Log.w("YouTui", platform.getName());
		}

		/** 分享开始 */
		@Override
		public void onPreShare(YtPlatform platform) {

			YtTemplate.dismiss();
			// Only the WeChat channel gets the tp=wx link; other platforms keep whatever target
			// the shared data already holds.
			if (platform.getChannel().equals(YtPlatform.PLATFORM_WECHAT.getChannel())) {
				ShareUtil.shareData.setTargetUrl(String.format(HttpClientUtil.urlFormat,
						ShareUtil.domain, "wsapp/rcmdreg?tp=wx&userId="
								+ AppContext.getInstance().getUserId()));
				ShareUtil.template.setShareData(ShareUtil.shareData);
			}

			YtToast.show(TaskCenterFragment.this.getActivity(), "正在准备中......");
			Log.w("YouTui", platform.getName());
		}

		/** 分享失败 */
		@Override
		public void onError(YtPlatform platform, String error) {
			YtToast.show(TaskCenterFragment.this.getActivity(), "分享失败");
			Log.w("YouTui", platform.getName());
			Log.w("YouTui", error);
		}

		/** 分享取消 */
		@Override
		public void onCancel(YtPlatform platform) {
			YtToast.show(TaskCenterFragment.this.getActivity(), "分享已取消");
			Log.w("YouTui", platform.getName());
		}
	};
}
