/*
 * Base HTTP callback for protobuf replies: every response body is first read as a PType to get its
 * type. Type 0 is a PResult whose errorCode decides between success, logout, a retry login, or an
 * error toast. Other types are mapped through protoClasses to a concrete message class, which is
 * parsed by reflection and passed to the subclass's onResult. Bodies that cannot be parsed, and
 * types with no mapping, end in a generic data-error toast.
 */
package cn.draremex.wsy;

import android.content.Context;
import android.content.Intent;

import cn.draremex.wsy.activity.LoginActivity;
import cn.draremex.wsy.probuf.LoginProtos;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.probuf.ResultProtos;
import cn.draremex.wsy.probuf.SocialProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.InvocationTargetException;

import org.apache.http.Header;

public abstract class ProtoHttpHandler extends AsyncHttpResponseHandler {
	Context context;
	/**
	 * While true, onSuccess ignores every response.
	 */
	boolean finished = false;
	// indexed by the message type of the response
	private static Class[] protoClasses = {
			ResultProtos.PResult.class,
			LoginProtos.PLogin.class,
			SocialProtos.PUser.class,
			LoginProtos.PPreset.class,
			MainProtos.PWxFanList.class,
			MainProtos.PWxQunList.class,
			MainProtos.PQQQunList.class,
			SocialProtos.PFriendsList.class,
			MainProtos.PWeishangList.class,
			MainProtos.PGetcity.class,
			MainProtos.PWeishangDetail.class,
			MainProtos.PFanNum.class,
			MainProtos.PProductList.class,
			MainProtos.PCommunityList.class,
            SocialProtos.PTeamerDetail.class,
			SocialProtos.PGetteamlist.class,
			SocialProtos.PGetteamerlist.class,
            ResultProtos.PChatResult.class,
			MainProtos.PUploadImage.class,
			MainProtos.PStoryShowList.class,
			null,
			null,
			null,
			null,
			null,
			null,
			MainProtos.PCustomData.class
	};

	public ProtoHttpHandler(Context cx) {
		this.context = cx;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		if (finished) {
			return;
		}
		try {
			// The PType parse only reads the type field; the same bytes are parsed again below as
			// the full message.
			ResultProtos.PType pType = ResultProtos.PType.parseFrom(response);

			if (pType.getType() == 0) {
				ResultProtos.PResult pResult = ResultProtos.PResult.parseFrom(response);
				switch (pResult.getErrorCode()) {
					case 0:
						onResult(pResult);
						return;
					case 1:
						// session lost: log out and show the login screen
						AppContext.getInstance().logout();
						Intent intent = new Intent(context, LoginActivity.class);
						context.startActivity(intent);
						return;
					case 2:
						AppContext.showShortToast("服务器忙，请重试");
						// Besides the busy toast, this calls Remote.login with nulls; the request
						// itself is not repeated here.
						Remote.login(null, null, null);
						return;
					default:
						showError(pResult);
						return;
				}
			} else {
				int type = pType.getType();
				// Type 0 never reaches this point, and out-of-range or null slots fall through to
				// the toast. For example, type 17 is parsed as PChatResult, and type 22 maps to
				// null.
				if (type > 0 && type < protoClasses.length && protoClasses[type] != null) {
					Class cls = protoClasses[type];
					// parseFrom is static, so the target passed to invoke plays no part; the
					// result is the parsed message as an Object.
					Object message = cls.getMethod("parseFrom", byte[].class).invoke(cls, new Object[]{ response });
					onResult(message);
					return;
				}
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Reached by every parse or reflection failure and by every type with no mapping; the
		// successful paths return before this.
		AppContext.showShortToast("数据异常");
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
                          Throwable e) {
		e.printStackTrace();
		AppContext.showShortToast("网络通讯失败，请重试");
	}

    /**
     * Receives either a PResult with errorCode 0 or the parsed message of the mapped type, so
     * implementations must check its class.
     */
    public abstract void onResult(Object response);
	
	/**
	 * Called for errorCodes other than 0, 1 and 2; subclasses can override it to handle errors
	 * their own way.
	 */
	public void showError(ResultProtos.PResult pResult) {
		AppContext.showShortToast(pResult.getErrorMsg());
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (finished) {

		}
	}
}
