package cn.pelrito.ytcore.login;

/**
 * Plain holder for profile data gathered during authorisation. Every value is kept as a String
 * exactly as received, including counts, timestamps and expiry, and any field no platform fills
 * stays null.
 */
public class AuthUserInfo {
	private String accessToken; // 授权token
	private String country; // 用户所在国家
	private String province; // 用户所在省份
	private String city; // 用户所在城市
	private String userName; // 用户名
	private String location; // 用户所在地
	private String nickname; // 用户昵称
	private String avatarUrl; // 用户头像
	private String gender; // 性别
	private String description; // 用户个人描述
	private String website; // 用户网站
	private String birthday; // 用户生日
	/**
	 * Stored as received; nothing here turns it into an absolute time, so callers must do that
	 * themselves.
	 */
	private String expiresIn; // token过期时间
	private String scope; // OAuth2 标准的Scope 设置
	private String email; // 用户邮箱

	private String weiboId; // 新浪微博用户id
	private String profileUrl; // 新浪微博
	private String remark; // 新浪微博特殊字段
	private String screenName;// 新浪微博昵称
	/**
	 * Holds the whole profile response as text, so callers can read platform fields that have no
	 * setter here.
	 */
	private String rawJson; // 用户原始json
	/**
	 * The id fields are independent. Setting one never fills weiboId, platformUserId, openId, uid
	 * or userId, so callers must read the field that the platform actually set.
	 */
	private String platformUserId; // 第三方平台用户的id
	private String openId; // （腾讯用户id）

	/**
	 * Tencent flags and counts stay as Strings too; parse them before comparing or adding.
	 */
	private String verified;// (腾讯：用户是否认证)
	private String followersCount; // （腾讯：粉丝数，用户的人气）
	private String registerTime; // （腾讯：用户注册的时间戳）
	private String updateTime;
	private String createTime;

	private String uid; // 用户uid
	private String refreshToken; // 新浪刷新token
	private String extraInfo; // 新浪附加信息
	private String birthYear; // 新浪出生年份
	private String userId; // 新浪用户id
	private String avatarSmall; // 新浪小头像
	private String avatarMedium; // 新浪中等头像
	private String locale; // 新浪本地地址标识
	private String language;// (新浪国家地区词语类型)
	
	/**
	 * 设置性别
	 * @param gender 性别
	 */
	public void setGender(String gender){
		this.gender = gender;
	}
	
	/**
	 * 性别
	 * @return gender
	 */
	public String getGender(){
		return gender;
	}
	
	/**
	 * 用户头像地址
	 * @param avatarUrl 头像地址
	 */
	public void setAvatarUrl(String avatarUrl){
		this.avatarUrl = avatarUrl;
	}
	
	/**
	 * 用户头像地址
	 * @return avatarUrl
	 */
	public String getAvatarUrl(){
		return avatarUrl;
	}
	
	/**
	 * 用户昵称
	 * @param nickname 昵称
	 */
	public void setNickname(String nickname){
		this.nickname = nickname;
	}
	
	/**
	 * 用户昵称
	 * @return nickname
	 */
	public String getNickname(){
		return nickname;
	}
	
	/**
	 * 授权accessToken
	 * @param accessToken token
	 */
	public void setAccessToken(String accessToken){
		this.accessToken = accessToken;
	}
	
	/**
	 * 授权accessToken
	 * @return accessToken
	 */
	public String getAccessToken(){
		return accessToken;
	}
	
	/**
	 * 刷新token
	 * @param refreshToken token
	 */
	public void setRefreshToken(String refreshToken){
		this.refreshToken = refreshToken;
	}
	
	/**
	 * OAuth2 标准的Scope 设置
	 * @param scope 设置
	 */
	public void setScope(String scope){
		this.scope = scope;
	}
	
	/**
	 * （腾讯：用户注册的时间戳）
	 * @return 注册时间
	 */
	public String getRegisterTime(){
		return registerTime;
	}
	
	/**
	 * （腾讯：用户注册的时间戳）
	 * @param registerTime 注册时间
	 */
	public void setRegisterTime(String registerTime){
		this.registerTime = registerTime;
	}
	
	/**
	 * （腾讯：粉丝数，用户的人气）
	 * @param followersCount 人气
	 */
	public void setFollowersCount(String followersCount){
		this.followersCount = followersCount;
	}
	
	/**
	 * 附加信息
	 * @param extraInfo 附加
	 */
	public void setExtraInfo(String extraInfo){
		this.extraInfo  = extraInfo;
	}
	
	/**
	 * 出生年
	 * @param birthYear 年
	 */
	public void setBirthYear(String birthYear){
		this.birthYear = birthYear;
	}
	
	/**
	 * 用户id
	 * @param userId uid
	 */
	public void setUserId(String userId){
		this.userId = userId;
	}
	
	/**
	 * 新浪用户id
	 * @return userId
	 */
	public String getUserId(){
		return userId;
	}
	
	/**
	 * 小头像地址
	 * @param avatarSmall 头像
	 */
	public void setAvatarSmall(String avatarSmall){
		this.avatarSmall = avatarSmall;
	}
	
	/**
	 * 中等头像地址
	 * @param avatarMedium 头像
	 */
	public void setAvatarMedium(String avatarMedium){
		this.avatarMedium = avatarMedium;
	}
	
	/**
	 * 本地地区标识
	 * @param locale 标识
	 */
	public void setLocale(String locale){
		this.locale = locale;
	}
	
	/**
	 * 国家地区语言
	 * @param language 语言
	 */
	public void setLanguage(String language){
		this.language = language;
	}
	
	/**
	 * （腾讯用户是否认证）
	 * @param verified 是否认证
	 */
	public void setVerified(String verified){
		this.verified = verified;
	}
	
	/**
	 * 腾讯用户openid
	 * @param openId openid
	 */
	public void setOpenId(String openId){
		this.openId = openId;
	}
	
	/**
	 * 腾讯用户openid
	 * @return openId
	 */
	public String getOpenId(){
		return openId;
	}
	
	/**
	 * 用户源json解析
	 * @param rawJson json
	 */
	public void setRawJson(String rawJson){
		this.rawJson = rawJson;
	}
	
	/**
	 * 用户原始json
	 * @return rawJson
	 */
	public String getRawJson(){
		return rawJson;
	}
	
	/**
	 * 设置新浪微博ID
	 * 
	 * @param weiboId 微博id
	 */
	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}

	/**
	 * 第三方平台用户的id
	 * 
	 * @param platformUserId
	 */
	public void setPlatformUserId(String platformUserId) {
		// Stored without any format check.
		this.platformUserId = platformUserId;
	}

	/**
	 * 用户uid
	 * 
	 * @param uid
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * 新浪微博昵称
	 * 
	 * @param screenName
	 */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
	
	/**
	 * 新浪微博昵称
	 * @return screenName
	 */
	public String getScreenName(){
		return screenName;
	}

	/**
	 * 新浪微博 地址
	 * 
	 * @param profileUrl
	 */
	public void setProfileUrl(String profileUrl) {
		this.profileUrl = profileUrl;
	}

	/**
	 * 新浪微博特殊字段
	 * 
	 * @param remark
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 用户名
	 * 
	 * @param userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * 城市
	 * 
	 * @param city
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * 省份
	 * 
	 * @param province
	 */
	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * 国家
	 * 
	 * @param country
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * 描述
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 生日
	 * 
	 * @param birthday
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * 网站
	 * 
	 * @param website
	 */
	public void setWebsite(String website) {
		this.website = website;
	}

	/**
	 * 位置
	 * 
	 * @param location
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * 过期时间
	 * 
	 * @param expiresIn
	 */
	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}

	/**
	 * 邮箱
	 * 
	 * @param email
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * 更新时间
	 * 
	 * @param updateTime
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * 建立时间
	 * 
	 * @param createTime
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
