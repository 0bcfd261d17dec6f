package cn.pelrito.ytcore.renn;

import android.app.Activity;

import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.data.BaseShare;
import cn.pelrito.ytcore.data.ShareData;
import cn.pelrito.ytcore.data.YtPlatform;
import cn.pelrito.ytcore.util.Util;

import com.renn.rennsdk.RennClient;
import com.renn.rennsdk.RennExecutor;
import com.renn.rennsdk.RennResponse;
import com.renn.rennsdk.exception.RennException;
import com.renn.rennsdk.param.PutBlogParam;
import com.renn.rennsdk.param.UploadPhotoParam;

import java.io.File;

/**
 * 人人网分享（post blog, upload photo）
 */
public class RennShare extends BaseShare {

	private RennClient client;
	YtPlatform platform = YtPlatform.PLATFORM_RENREN;
	/**
	 * One callback serves both the photo and the blog requests. Each of its two methods ends by
	 * dismissing the progress dialog. onFailed sends its strings to the listener joined by " : ".
	 */
	RennExecutor.CallBack callback = new RennExecutor.CallBack() {

		@Override
		public void onFailed(String errorCode, String errorMessage) {
			if (listener != null) {
				listener.onError(platform, errorCode + " : "+ errorMessage);
			}
			Util.dismissDialog();
		}

		@Override
		public void onSuccess(RennResponse rennResponse) {
			// The share is recorded with the inverse of isRecordDisabled() before the listener hears
			// the result.
			YtShareListener.recordShare(activity, platform.getChannel(), !shareData.isRecordDisabled());
			if (listener != null) {
				listener.onSuccess(platform, rennResponse.toString());
			}
			Util.dismissDialog();
		}
	};

	public RennShare(Activity activity, YtShareListener listener,
			ShareData shareData) {
		super(activity, shareData, listener);
	}

	public void login() {
		client = RennClient.getInstance(activity);
		client.init(platform.getAppId(), platform.getAppKey(), platform.getAppSecret());
		client.setScope(
				"read_user_blog read_user_photo read_user_status read_user_album "
						+ "read_user_comment " + "read_user_share publish_blog "
						+ "publish_share send_notification photo_upload "
						+ "status_update create_album publish_comment "
						+ "publish_feed");

		client.setLoginListener(new RennLoginListener());

		// Shares at once only when client.isLogin() returns true. Otherwise the activity goes to
		// client.login(activity), and RennLoginListener.onLoginSuccess() re-enters login(), which
		// checks again.
		if (!client.isLogin()) {
			client.login(activity);
		} else {
			share();
		}
	}

	private void share() {
		// Content stays empty for share type 1.
		String content = "";
		if (shareData != null && shareData.getShareType() == 0) {
			content = shareData.getText();
			// Text over 110 characters is cut to 109 and gets "..." added, so 150 characters
			// become 112.
			if (content.length() > 110) {
				content = content.substring(0, 109);
				content = content + "...";
			}
			// The URL is added only when it is not null, not empty and not the literal string
			// "null".
			if(shareData.getTargetUrl() != null && !"".equals(shareData.getTargetUrl()) && !"null".equals(shareData.getTargetUrl()) && shareData.getShareType() != 1){
				content = content + shareData.getTargetUrl();
			}
		} else if (shareData != null && shareData.getShareType() == 1) {
			content = "";
		}
		// share types 0 and 1 upload a photo, any other type posts a blog
		if (shareData.getShareType() == 1 || shareData.getShareType() == 0) {
			// A RennException that stops the request goes to the callback as a failure, which tells
			// the listener and dismisses the dialog.
			try {
				uploadPhoto(content, client);
			} catch (RennException e) {
				e.printStackTrace();
				callback.onFailed(e.getClass().getSimpleName(), e.getMessage());
			}

		} else {
			try {
				putBlog(content, client);
			} catch (RennException e) {
				e.printStackTrace();
				callback.onFailed(e.getClass().getSimpleName(), e.getMessage());
			}
		}
	}

	private void uploadPhoto(String content,RennClient rClient) throws RennException {
		UploadPhotoParam param = new UploadPhotoParam();
		param.setDescription(content);
		// Both photo share types read the image path from shareData.
		param.setFile(new File(shareData.getImagePath()));
		rClient.getRennService().sendRequest(param, callback);
	}

	private void putBlog(String content,RennClient rClient) throws RennException {
		PutBlogParam param = new PutBlogParam();
		param.setTitle(shareData.getTitle());
		param.setContent(shareData.getText());
		rClient.getRennService().sendRequest(param, callback);
	}

	class RennLoginListener implements RennClient.LoginListener {
		@Override
		public void onLoginCanceled() {
		}

		@Override
		public void onLoginSuccess() {
			login();
		}
	}

}
