/*
 * Wraps each server call the app makes as a static method that fills a RequestParams with form
 * fields and hands it, with the caller's response handler, to HttpClientUtil. Replies come back
 * only through that handler. No method returns a result. Activation, login, registration, password
 * and upload calls first turn a path into a full URL with buildApiUrl or buildCustomUrl and use
 * the raw get/post helpers. Most other calls pass a bare path to get, getWithParams or post.
 * Shared state is read only from AppContext: the unique id, the current user id and the stored
 * credentials. getCities is the one method that may answer from local data without any request.
 */
package cn.draremex.wsy;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import cn.draremex.wsy.cache.CacheManager;
import cn.draremex.wsy.probuf.LoginProtos;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.DeviceUtil;
import cn.draremex.wsy.util.HttpClientUtil;
import cn.draremex.wsy.util.MD5Util;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class Remote {

	/**
	 * 激活
	 */
	public static void sendActivation(final AsyncHttpResponseHandler handler) {

		// Activation sends only device identity fields. ostp is always 1 and channel always 0;
		// login and register send the same fixed values.
		RequestParams params = new RequestParams();
		params.put("uuid", AppContext.getInstance().getUniqueId());
		params.put("ostp", 1); // 操作系统类型
		params.put("osv", Build.VERSION.RELEASE); // 操作系统版本
		params.put("model", Build.MODEL); // 手机型号
		params.put("imei", DeviceUtil.getDeviceId()); // 国际移动设备身份码
		params.put("channel", 0); // 渠道号
		String url = HttpClientUtil.buildApiUrl("wsapp/active");

		// Sent as a GET, unlike login and register, which POST the same device fields.
		HttpClientUtil.getRaw(url, params, handler);
	}

	public static void login(String account, String password, ProtoHttpHandler handler) {
		// If either argument is null, both are replaced with the stored account and password, even
		// if one of them was given. An empty stored account ends the call silently, with no
		// request and no callback. The stored password is not checked for emptiness.
		if (account == null || password == null) {
			account = AppContext.getInstance().getConfig("user.account");
			if (TextUtils.isEmpty(account)) {
				return;
			}
			password = AppContext.getInstance().getConfig("user.password");
		}
		// With no handler given, a default one copies the HTTP client's cookies into AppContext
		// after a successful reply. On failure it only prints the error.
		if (handler == null) {
			handler = new ProtoHttpHandler(null) {

				@Override
				public void onResult(Object msg) {
					LoginProtos.PLogin login = (LoginProtos.PLogin) msg;
					AppContext.getInstance().syncCookies(HttpClientUtil.getClient());
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
					error.printStackTrace();
				}
			};
		}

		// Sends the credentials together with the same device fields as sendActivation.
		RequestParams params = new RequestParams();
		params.put("username", account);
		params.put("password", password);
		params.put("uuid", AppContext.getInstance().getUniqueId());
		params.put("ostp", 1); // 操作系统类型
		params.put("osv", Build.VERSION.RELEASE); // 操作系统版本
		params.put("model", Build.MODEL); // 手机型号
		params.put("imei", DeviceUtil.getDeviceId()); // 国际移动设备身份码
		params.put("channel", 0); // 渠道号

		String url = HttpClientUtil.buildApiUrl("wsapp/login");

		HttpClientUtil.postRaw(url, params, handler);
	}

	/**
	 * Like login but adds mobile and verifycode. It has no fallback to stored credentials, so
	 * every argument is sent as given.
	 */
	public static void register(String account, String password, String mobile, String verifycode, ProtoHttpHandler handler) {
		RequestParams params = new RequestParams();
		params.put("username", account);
		params.put("password", password);
		params.put("mobile", mobile);
		params.put("verifycode", verifycode);
		params.put("uuid", AppContext.getInstance().getUniqueId());
		params.put("ostp", 1); // 操作系统类型
		params.put("osv", Build.VERSION.RELEASE); // 操作系统版本
		params.put("model", Build.MODEL); // 手机型号
		params.put("imei", DeviceUtil.getDeviceId()); // 国际移动设备身份码
		params.put("channel", 0); // 渠道号

		String url = HttpClientUtil.buildApiUrl("wsapp/register");
		HttpClientUtil.postRaw(url, params, handler);
	}

	/**
	 * The verification code to send with register is requested here as a GET on the mobile number.
	 */
	public static void requestMsgCode(String mobile, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("mobile", mobile); // 手机号

		String url = HttpClientUtil.buildApiUrl("msgcode");
		HttpClientUtil.getRaw(url, params, handler);
	}

	/**
	 * Only the two passwords are sent; no user id or account field is added here. Note that the
	 * argument order is new password first.
	 */
	public static void changePassword(String newPwd, String oldPwd, final ProtoHttpHandler handler) {
		RequestParams params = new RequestParams();
		params.put("newpwd", newPwd); // 新密码
		params.put("oldpwd", oldPwd); // 原密码

		String url = HttpClientUtil.buildApiUrl("wsapp/changepwd");
		HttpClientUtil.postRaw(url, params, handler);
	}

	/**
	 * The number goes out under the key phone, whereas register uses mobile.
	 */
	public static void resetPassword(String phone, String msgcode, String newPwd, final ProtoHttpHandler handler) {
		RequestParams params = new RequestParams();
		params.put("phone", phone); // 手机号码
		params.put("msgcode", msgcode); // 验证码
		params.put("newpwd", newPwd); // 新密码

		String url = HttpClientUtil.buildApiUrl("wsapp/resetpwd");
		HttpClientUtil.postRaw(url, params, handler);
	}

	/**
	 * 上传单张图片
	 */
	public static void uploadImage(String path, AsyncHttpResponseHandler handler) {
		// Wraps the single path in a one-element list, so the http-skipping and numbering rules of
		// uploadImages apply to it.
		List<String> paths = new ArrayList<String>();
		paths.add(path);
		uploadImages(paths, handler);
	}

	/**
	 * 上传图片，跳过以http开头的路径
	 */
	public static void uploadImages(List<String> paths, AsyncHttpResponseHandler handler) {
		// Files become fields img0, img1, …, numbered by count rather than by list index, so
		// skipped paths leave no gaps. For example, [remote URL, /sd/x.jpg, /sd/y.jpg] gives
		// img0=x.jpg, img1=y.jpg and count=2.
		RequestParams params = new RequestParams();
		params.put("userId", AppContext.getInstance().getUserId());
		String image = "img";
		int count = 0;
		File file;
		for (int i = 0; i < paths.size(); i++) {
			// Any path starting with http counts as already uploaded, so https paths are skipped
			// too.
			if (paths.get(i).startsWith("http")) {
				continue;
			}
			file = new File(paths.get(i));
			// A missing file aborts the whole upload. A toast is shown and the method returns
			// before sending, so the handler is never called and files added earlier are dropped.
			try {
				params.put(image + count, file, "application/octet-stream");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				AppContext.showShortToast("上传图片失败，文件不存在");
				return;
			}
			count ++;
		}
		// count is sent even when it is 0, so a list made only of http paths still produces a
		// request with no image fields.
		params.put("count", count);

		// Uses buildCustomUrl where the other raw calls use buildApiUrl.
		String url = HttpClientUtil.buildCustomUrl("wsapp/uploadimage");
		HttpClientUtil.postRaw(url, params, handler);
	}

	/**
	 * 更新用户头像
	 */
	public static void updateUserFace(String image, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userId", AppContext.getInstance().getUserId()); // 用户ID
		params.put("image", image); // 头像

		// From here on, most methods pass the bare path to get, getWithParams or post without
		// building a full URL first.
		String url = "wsapp/userface/update";
		HttpClientUtil.post(url, params, handler);
	}

	/**
	 * 搜索群列表
	 */
	public static void getQunList(String keyword, int industry, int type, int pageIndex,
			final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("keyword", keyword); // 关键字
		// The industry argument goes out under the key targetId. getWeishangList sends it as field
		// instead.
		params.put("targetId", industry); // 行业id
		params.put("type", type);
		params.put("pageindex", pageIndex);
		// Every paged list in this class asks for 20 items. pageIndex is passed through unchanged.
		params.put("pagesize", 20);

		String url = "wsapp/qunlist/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 搜索产品和最新产品列表
	 */
	public static void getProductList(String keyword, int industry, int field, int pageIndex,
			final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("keyword", keyword); // 关键字
		params.put("targetId", industry); // 行业id
		params.put("field", field); // 领域
		params.put("pageindex", pageIndex);
		params.put("pagesize", 20);

		String url = "wsapp/productlist/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 产品收藏列表
	 */
	public static void getFavoriteProducts(int pageIndex, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userId", AppContext.getInstance().getUserId()); // 用户ID
		params.put("pageindex", pageIndex);
		params.put("pagesize", 20);

		String url = "wsapp/productfav/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 添加产品
	 */
	public static void addProduct(String name, String remark, String advert, int field, String images,
			final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userId", AppContext.getInstance().getUserId()); // 用户ID
		params.put("name", name); // 产品名称
		params.put("remark", remark); // 产品详情
		params.put("advert", advert); // 推广信息
		params.put("field", field); // 领域
		params.put("images", images); // 图片

		String url = "wsapp/product/add";
		HttpClientUtil.post(url, params, handler);
	}

	/**
	 * 删除产品
	 */
	public static void removeProduct(int productId, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", productId); // 产品ID

		String url = "wsapp/product/remove";
		HttpClientUtil.post(url, params, handler);
	}

	/**
	 * 获取微商列表
	 */
	public static void getWeishangList(String keyword, String province, String city, int industry, int pageIndex,
			final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("keyword", keyword);
		params.put("province", province); // 省份
		params.put("city", city); // 城市
		// industry is sent as field. province and city are sent as given.
		params.put("field", industry); // 行业
		params.put("pageindex", pageIndex);
		params.put("pagesize", 20);

		String url = "wsapp/weishanglist/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 获取微商详情
	 */
	public static void getWeishangDetail(int targetId, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("targetId", targetId); // 用户id

		String url = "wsapp/weishangdetail/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 更改商家头部信息
	 */
	public static void updateWeishangTop(String imgJson, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userId", AppContext.getInstance().getUserId()); // 用户ID
		params.put("image", imgJson); // 顶部图片

		String url = "wsapp/weishangtop/update";
		HttpClientUtil.post(url, params, handler);
	}

	/**
	 * 更改商家简介内容
	 */
	public static void updateWeishangRemark(String remark, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userId", AppContext.getInstance().getUserId());
		params.put("remark", remark);

		String url = "wsapp/weishangremark/update";
		HttpClientUtil.post(url, params, handler);
	}

	/**
	 * 获取生活秀（type为0）或微商秀列表
	 */
	public static void getShowList(int type, int targetId, int pageIndex, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("targetId", targetId); // 用户id
		params.put("pageindex", pageIndex);
		params.put("pagesize", 20);

		String url = "wsapp/lifeshowlist/get";
		// Only type 0 picks the life-show list; any other value, such as 1 or -1, picks the
		// weishang-show list. addShow and removeShow use the same rule.
		if (type != 0) {
			url = "wsapp/wsshowlist/get";
		}
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 添加生活秀（type为0）或微商秀
	 */
	public static void addShow(int type, String remark, String images, final AsyncHttpResponseHandler handler) {
		// No userId is added here, unlike addProduct and addStory's sibling calls that send one.
		RequestParams params = new RequestParams();
		params.put("remark", remark); // 内容
		params.put("images", images); // 图片

		String url = "wsapp/lifeshow/add";
		if (type != 0) {
			url = "wsapp/wsshow/add";
		}
		HttpClientUtil.post(url, params, handler);
	}

	/**
	 * 删除生活秀（type为0）或微商秀
	 */
	public static void removeShow(int type, int showId, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", showId);

		String url = "wsapp/lifeshow/remove";
		if (type != 0) {
			url = "wsapp/wsshow/remove";
		}
		// Removal goes through getWithParams, while addShow uses post. removeStory, the friend
		// calls and the team calls also remove through getWithParams.
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 获取故事列表
	 */
	public static void getStoryList(int targetId, int pageIndex, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("targetId", targetId);
		params.put("pageindex", pageIndex);
		params.put("pagesize", 20);

		String url = "wsapp/wsstorylist/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 添加故事
	 */
	public static void addStory(String title, String remark, String images, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("title", title); // 标题
		params.put("remark", remark); // 备注
		params.put("images", images); // 图片

		String url = "wsapp/wsstory/add";
		HttpClientUtil.post(url, params, handler);
	}

	/**
	 * 删除故事
	 */
	public static void removeStory(int storyId, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", storyId); // 微商故事id

		String url = "wsapp/wsstory/remove";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 好友列表
	 */
	public static void getFriendsList(final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userId", AppContext.getInstance().getUserId()); // 用户ID

		String url = "wsapp/friendslist/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 粉丝列表
	 */
	public static void getFansList(int targetId, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("targetId", targetId); // 用户id

		String url = "wsapp/fanslist/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 添加好友
	 */
	public static void addFriend(int targetId, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userId", AppContext.getInstance().getUserId()); // 用户ID
		params.put("friendId", targetId); // 好友ID

		String url = "wsapp/friend/add";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 删除好友
	 */
	public static void removeFriend(int targetId, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userId", AppContext.getInstance().getUserId()); // 用户ID
		params.put("friendId", targetId); // 好友ID

		String url = "wsapp/friend/remove";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 按类型获取粉丝列表
	 */
	public static void getFansByType(int type, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("userId", AppContext.getInstance().getUserId()); // 用户ID

		String url = "wsapp/fan/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 获取新增粉丝记录
	 */
	public static void getAddFanHistory(final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userId", AppContext.getInstance().getUserId());

		String url = "wsapp/addfanhistory/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 城市列表
	 */
	public static void getCities(String province, final AsyncHttpResponseHandler handler) {

		// 城市列表优先使用本地缓存
		String xcities[] = { "北京", "天津", "重庆", "上海", "澳门", "香港", "台湾", "海外" };
		// 首先判断是不是直辖城市或特殊地区
		for (int i = 0; i < xcities.length; i++) {
			// A province that exactly matches one of the listed names needs no lookup. A PGetcity
			// with type 9 and one city, the province itself, is built and passed straight to
			// handler.onSuccess with status 0 and null headers. The handler is called
			// synchronously, before getCities returns, so it must not be null.
			if (xcities[i].equals(province)) {
				MainProtos.PGetcity.Builder b = MainProtos.PGetcity.newBuilder();
				b.setType(9);
				b.addCity(province);
				handler.onSuccess(0, null, b.build().toByteArray());
				return;
			}
		}
		// 其次处理正常的省份缓存
		AppContext ac = AppContext.getAppContext();
		// Each province has its own cache file named province_ plus the MD5 of the province name.
		String key = "province_" + MD5Util.md5(province);
		// The cached file's bytes are passed to onSuccess as if they were a response body, so the
		// file must hold an encoded reply in the same form the server sends.
		if (CacheManager.fileExists(ac, key)) {// 判断是否存在缓存文件
			handler.onSuccess(0, null, CacheManager.readFile(ac, key));
			return;
		}

		// 不存在缓存，远程拉取数据
		RequestParams params = new RequestParams();
		params.put("province", province);
		String url = "wsapp/cities/get";
		// Only reached on a cache miss. Nothing in this method writes the reply into the cache
		// file.
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 添加/修改群
	 */
	public static void addQun(int isTop, int type, int qunId, int industry, String name, String image, String account,
			String account_remark, String remark, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userId", AppContext.getInstance().getUserId()); // 用户ID
		params.put("istop", isTop); // 是否置顶
		params.put("type", type);
		params.put("qunId", qunId);
		params.put("industry", industry); // 行业ID
		params.put("name", name); // 群名
		// A null image leaves the field out entirely instead of sending an empty value.
		if (image != null) {
			params.put("image", image); // 群头像，没有图片时不设置参数
		}
		params.put("account", account); // 群号
		// The argument account_remark is sent under the key remark, and the argument remark is
		// sent under action.
		params.put("remark", account_remark);
		params.put("action", remark);

		String url = "wsapp/qun/add";
		HttpClientUtil.post(url, params, handler);
	}

	/**
	 * 按类型删除群
	 */
	public static void removeQun(int type, int dbId, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userId", AppContext.getInstance().getUserId()); // 用户ID
		params.put("type", type); // 群类型
		// dbId is the server-side row id, and it is paired with type to select the group to
		// delete.
		params.put("dbid", dbId); // 服务器端数据库id

		String url = "wsapp/qun/remove";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 微商圈
	 */
	public static void getCommunity(int pageIndex, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userId", AppContext.getInstance().getUserId()); // 用户ID
		params.put("pageindex", pageIndex);
		params.put("pagesize", 20);

		String url = "wsapp/community/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 添加微商圈的块
	 */
	public static void addTopic(int isTop, int category, int subcate, String title, String remark, String imgJson,
			final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userId", AppContext.getInstance().getUserId()); // 用户ID
		params.put("istop", isTop); // 是否置顶
		params.put("name", title); // 标题
		params.put("category", category); // 大类别
		params.put("subcate", subcate); // 小类别
		params.put("remark", remark);
		params.put("images", imgJson);

		String url = "wsapp/topic/add";
		HttpClientUtil.post(url, params, handler);
	}

	/**
	 * 根据userId获取用户信息
	 */
	public static void getUser(int userId, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("targetId", userId);

		String url = "wsapp/user/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 更新用户个人信息
	 */
	public static void updateUser(String nickname, int gender, int industry, String province, String city,
			String mobile, int mobileSecret, String email, int emailSecret, String QQ, int QQSecret, String weixin,
			int weixinSecret, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userId", AppContext.getInstance().getUserId()); // 用户ID
		params.put("nickname", nickname); // 昵称
		params.put("gender", gender); // 性别
		params.put("industry", industry); // 行业ID
		params.put("province", province); // 省
		params.put("city", city); // 城市
		params.put("mobile", mobile);
		params.put("keepMobileSecret", mobileSecret); // 电话可见性
		params.put("email", email); // 邮箱
		params.put("keepEmailSecret", emailSecret); // 邮箱可见性
		params.put("qq", QQ);
		params.put("keepQQSecret", QQSecret);
		params.put("weixin", weixin);
		params.put("keepWeixinSecret", weixinSecret);

		String url = "wsapp/user/update";
		HttpClientUtil.post(url, params, handler);
	}

	/**
	 * 获取用户粉丝数
	 */
	public static void getFansNum(final AsyncHttpResponseHandler handler) {
		// No parameters are sent; the server must identify the user from the request itself.
		String url = "wsapp/fansnum/get";
		HttpClientUtil.get(url, handler);
	}

	/**
	 * 团队
	 */
	public static void getTeamList(int pageIndex, int targetId, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("targetId", targetId);
		params.put("pageindex", pageIndex);
		params.put("pagesize", 20);

		String url = "wsapp/teamlist/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 团队成员列表
	 */
	public static void getTeamMembers(int tid, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("tid", tid); // 团队id

		String url = "wsapp/teammemberlist/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 加入团队
	 */
	public static void joinTeam(int tid, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("tid", tid); // 团队id

		String url = "wsapp/team/join";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 删除团队
	 */
	public static void removeTeam(int tid, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("tid", tid); // 团队id

		String url = "wsapp/team/remove";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 添加/修改团队
	 */
	public static void addTeam(int isTop, int tid, int industry, String name, String image, String remark,
			final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("tid", tid); // 团队id
		params.put("istop", isTop); // 是否置顶
		params.put("name", name); // 团队名称
		params.put("industry", industry); // 行业ID
		// As in addQun, a null image omits the field. tid is sent for both adding and editing.
		if (image != null) {
			params.put("image", image); // 团队头像，没有图片时不设置参数
		}
		params.put("remark", remark); // 简介
		String url = "wsapp/team/add";
		HttpClientUtil.post(url, params, handler);
	}

	/**
	 * 批量添加粉丝到分组
	 */
	public static void updateFanList(MainProtos.PWxFanList fanList, final AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// The protobuf list is serialized and sent as one Base64 text field. Base64.DEFAULT wraps
		// lines, so the value contains newline characters.
		params.put("fanslist", new String(Base64.encode(fanList.toByteArray(), Base64.DEFAULT)));

		String url = "wsapp/fan/update";
		HttpClientUtil.post(url, params, handler);
	}

	/**
	 * 获取微商星主列表
	 */
	public static void getWeishangStars(int pageIndex, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("pageindex", pageIndex);
		params.put("pagesize", 20);

		String url = "wsapp/weishangstar/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 添加微商领域
	 */
	public static void addBsScope(String content, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("remark", content);

		String url = "wsapp/bsscope/add";
		HttpClientUtil.post(url, params, handler);
	}

	/**
	 * 添加合作伙伴
	 */
	public static void addCooperation(String content, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("remark", content);

		String url = "wsapp/cooperation/add";
		HttpClientUtil.post(url, params, handler);
	}

	/**
	 * 添加产品资质
	 */
	public static void addQualifications(String imgJson, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("images", imgJson);

		String url = "wsapp/qualifications/add";
		HttpClientUtil.post(url, params, handler);
	}

	/**
	 * 获取微商领域
	 */
	public static void getBsScope(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// tp is 1 here, 2 for getQualifications and 3 for getCooperation. Each value is paired
		// with its own path.
		params.put("tp", 1);

		String url = "wsapp/bsscope/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 获取产品资质
	 */
	public static void getQualifications(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("tp", 2);

		String url = "wsapp/qualifications/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}

	/**
	 * 获取合作伙伴
	 */
	public static void getCooperation(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("tp", 3);

		String url = "wsapp/cooperation/get";
		HttpClientUtil.getWithParams(url, params, handler);
	}
}
