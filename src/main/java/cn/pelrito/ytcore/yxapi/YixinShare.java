/*
 * Builds one Yixin share message from ShareData and sends it through the Yixin SDK, using scene 0
 * or 1 depending on friendsMode. The constructor creates and registers the API for the matching
 * platform. It also stores the listener, the showResult flag and the platform in YXBaseActivity's
 * static fields, where the result callback reads them. For that reason share should be called
 * before another YixinShare is built. share picks the message body by the share type number and
 * attaches a thumbnail 150 pixels wide.
 */
package cn.pelrito.ytcore.yxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.pelrito.ytcore.YtCore;
import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.data.ShareData;
import cn.pelrito.ytcore.data.YtPlatform;

import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.SendMessageToYX;
import im.yixin.sdk.api.YXAPIFactory;
import im.yixin.sdk.api.YXImageMessageData;
import im.yixin.sdk.api.YXMessage;
import im.yixin.sdk.api.YXMusicMessageData;
import im.yixin.sdk.api.YXTextMessageData;
import im.yixin.sdk.api.YXVideoMessageData;
import im.yixin.sdk.api.YXWebPageMessageData;
import im.yixin.sdk.util.BitmapUtil;

/**
 * @ClassName: YixinShare
 * @Description: 易信分享类
 */
public class YixinShare{

	private Activity activity;
	private ShareData shareData;
	private IYXAPI api;// API接口
	private Bitmap thumb;
	//记录分享的平台（朋友圈、好友）
	private boolean friendsMode;

	public YixinShare(Activity context, boolean friendsMode, ShareData data, YtShareListener listener, String userId, String appId, boolean showResult) {
		this.activity = context;
		this.shareData = data;
		this.friendsMode = friendsMode;
		// 创建易信对象
		if (!friendsMode) {
			api = YXAPIFactory.createYXAPI(context, YtPlatform.PLATFORM_YIXIN.getAppId());
		} else {
			api = YXAPIFactory.createYXAPI(context, YtPlatform.PLATFORM_YIXINFRIENDS.getAppId());
		}
		api.registerApp();
		
		YXBaseActivity.shareListener = listener;
		YXBaseActivity.showResult = showResult;
		if(friendsMode)
			YXBaseActivity.platform = YtPlatform.PLATFORM_YIXINFRIENDS;
		else
			YXBaseActivity.platform = YtPlatform.PLATFORM_YIXIN;
	}

	/**
	 * 分享主方法
	 */
	public void share() {
		// Null share data sends nothing.
		if (shareData != null) {
			YXMessage message=new YXMessage();
			//创建网页分享
			if(shareData.getShareType()==0){
				if(shareData.getImagePath()!=null){
					thumb = BitmapFactory.decodeFile(shareData.getImagePath()); 
				}
				YXWebPageMessageData webPage = new YXWebPageMessageData();  
				webPage.webPageUrl = shareData.getTargetUrl();  
				message.messageData = webPage;  
				message.title = shareData.getTitle();  
				message.description = shareData.getText();  
				// A missing image path leaves thumb null, and scaleThumb then puts in the 150x150
				// placeholder. The web page thumb passes false as the second argument of
				// bitmapToBytes, while the other types pass true.
				message.thumbData = BitmapUtil.bitmapToBytes(scaleThumb(thumb), false);
			}
			//创建分享图片
			else if(shareData.getShareType()==1){
				YXImageMessageData  imageObject = new YXImageMessageData();  
				imageObject.imagePath = shareData.getImagePath(); 
				message.messageData = imageObject;
				thumb = BitmapFactory.decodeFile(shareData.getImagePath());
				if(shareData.getImagePath()!=null){
					thumb = BitmapFactory.decodeFile(shareData.getImagePath()); 
				}
				message.thumbData = BitmapUtil.bitmapToBytes(scaleThumb(thumb), true);
			}
			//创建纯文字分享
			else if(shareData.getShareType()==2){
				YXTextMessageData textObj = new YXTextMessageData();  
				textObj.text = shareData.getText();  
				message.messageData = textObj;  
				message.description = shareData.getDescription();
			}
			//创建音乐盒子分享
			else if(shareData.getShareType()==3){
				YXMusicMessageData music = new YXMusicMessageData();  
				music.musicUrl = shareData.getTargetUrl();  
				music.musicDataUrl = shareData.getMusicUrl();  
				message.messageData = music;  
				message.title = shareData.getTitle();  
				message.description = shareData.getDescription();  
				if(shareData.getImagePath()!=null){
					thumb = BitmapFactory.decodeFile(shareData.getImagePath()); 
				}
				message.thumbData = BitmapUtil.bitmapToBytes(scaleThumb(thumb), true);
			}
			//创建视频盒子分享
			else if(shareData.getShareType()==4){
				YXVideoMessageData video = new YXVideoMessageData();  
				video.videoUrl = shareData.getVideoUrl();
				message.messageData = video;  
				message.title = shareData.getTitle();  
				message.description = shareData.getDescription();  
				if(shareData.getImagePath()!=null){
					thumb = BitmapFactory.decodeFile(shareData.getImagePath()); 
				}
				message.thumbData = BitmapUtil.bitmapToBytes(scaleThumb(thumb), true);
			}
			
			SendMessageToYX.Req req=new SendMessageToYX.Req();  
			req.transaction = buildTransaction("youtui"); //transaction 字段用与唯一标示一个请求 
			req.message = message;  
			// Gives scene 0 when friendsMode is false and 1 when it is true, matching the platform
			// the constructor stored in YXBaseActivity.
			req.scene = friendsMode==false? 0:1;  
			// 调用api接口发送数据到易信  
			api.sendRequest(req);  ///调用第三方弹出易信客户端 
		}
	}

	/**
	 * Scales to a width of 150 and keeps the aspect ratio, e.g. 600x400 becomes 150x100. The
	 * source bitmap is recycled unless it is returned as the thumb, so callers must not use it
	 * afterwards.
	 */
	private Bitmap scaleThumb(Bitmap mbitmap) {
		Bitmap thumb = null;
		if (mbitmap != null) {
			int width = 150;// 缩略图宽度
			// Multiplies before dividing in integer arithmetic. For example, a source 500 wide and
			// 333 high gives 333*150/500 = 99 after truncation.
			int height = mbitmap.getHeight() * width / mbitmap.getWidth();
			thumb = Bitmap.createScaledBitmap(mbitmap, width, height, true);
			// a bitmap already 150 wide comes back as the thumb itself and is kept
			if (thumb != mbitmap) {
				mbitmap.recycle();
			}
		} else {
			// With no source bitmap, a 150x150 placeholder is decoded from the drawable named
			// yt_loadfail, looked up by name in YtCore's package.
			thumb = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
					activity.getResources(),
					YtCore.resources.getIdentifier("yt_loadfail", "drawable", YtCore.packageName)),
					150, 150, true);
		}
		return thumb;
	}

	private String buildTransaction(final String type) {
		// 创建一个唯一的标识一个请求
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
