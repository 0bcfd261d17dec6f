/*
 * Entry activity that receives callbacks from the Yixin SDK and passes the result of a
 * send-message request to a share listener. YixinShare sets the three static fields before a
 * share, and getIYXAPI reads the app id from platform, so they must be set before this activity is
 * created. onDestroy clears the listener and the platform, so each share has to set them again.
 */
package cn.pelrito.ytcore.yxapi;

import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.data.YtPlatform;

import im.yixin.sdk.api.BaseReq;
import im.yixin.sdk.api.BaseResp;
import im.yixin.sdk.api.BaseYXEntryActivity;
import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.YXAPIFactory;

public class YXBaseActivity extends BaseYXEntryActivity {

    public static YtShareListener shareListener;
    public static boolean showResult;
    public static YtPlatform platform;

    @Override
    protected IYXAPI getIYXAPI() {
        return YXAPIFactory.createYXAPI(this, platform.getAppId());
    }

    @Override
    public void onReq(BaseReq req) {

    }

    // 第三方应用发送到易信的消息处理，易信处理完成后的返回处理
    @Override
    public void onResp(BaseResp resp) {
        // Only response type 1 is handled. Codes -1 and -3 both report an error, -2 reports a
        // cancel, and 0 reports a success. A success is also recorded through recordShare even
        // when no listener is set. Other codes report nothing.
        switch (resp.getType()) {
            case 1: // 发送消息的返回
                switch (resp.errCode) {
                    case -3: // 分享失败
                        if(shareListener != null){
                            shareListener.onError(platform, resp.errStr);
                        }
                        break;
                    case -2: // 用户取消
                        if(shareListener != null){
                            shareListener.onCancel(platform);
                        }
                        break;
                    case -1: // 分享失败
                        if(shareListener != null){
                            shareListener.onError(platform, resp.errStr);
                        }
                        break;
                    case 0: // 分享成功
                        if(shareListener != null){
                            shareListener.onSuccess(platform, resp.errStr);
                        }
                        YtShareListener.recordShare(this, platform.getChannel(), showResult);
                        break;
                }
                break;
        }
        // Runs for every response, whether or not its type or code was handled.
        finish();

    }

    @Override
    protected void onDestroy() {
        shareListener = null;
        platform = null;
        super.onDestroy();
    }
}
