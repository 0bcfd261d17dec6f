/*
 * Application subclass that builds the shared async HTTP client and restores the saved user when
 * the process starts. It also gives static access to the application, its resources and the toast
 * helpers. Login state lives in three instance fields, which login, initUser and clearUser keep in
 * step with the user.* keys in the AppConfig file. syncCookies copies the cookie string to the
 * file, to HttpClientUtil and to the image framework's HttpConfig. Every config call goes through
 * AppConfig, so each getConfig reads the file from storage again.
 */
package cn.draremex.wsy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.draremex.wsy.bean.UserInfo;
import cn.draremex.wsy.util.HttpClientUtil;
import cn.draremex.wsy.util.Logcat;
import cn.draremex.wsy.util.ScreenTools;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.StringUtils;

/**
 * 程序启动类
 */
public class AppContext extends Application implements Thread.UncaughtExceptionHandler {

    /**
     * 当前用户ID
     */
    private int userId = 0;

    /**
     * 是否已经登录
     */
    private boolean loggedIn = false;

    /**
     * 记录是否有昵称
     */
    private boolean hasNickname = false;

    private static AppContext instance;
    
    private static Context appContext;
    
    private static Resources resources;

    private static String lastToastText = "";
    
    private static long lastToastTime;

    private static Float density;
    

    @Override
    public void onCreate() {
        super.onCreate();
        // appContext must be set before initHttpClient runs, because getUserAgent calls
        // getVersionName and getVersionCode, which read it.
        instance = this;
        appContext = this.getApplicationContext();
        resources = appContext.getResources();
        
        initHttpClient();
        
        initUser();
        
    }

    private void initHttpClient() {
        AsyncHttpClient client = new AsyncHttpClient();
        PersistentCookieStore myCookieStore = new PersistentCookieStore(this); 
        // The persisted cookie store is emptied on every start. The session cookie is restored
        // instead from the saved cookie config value, which is passed to HttpClientUtil.setCookie
        // below.
        myCookieStore.clear();
        client.setCookieStore(myCookieStore);
        // Allows up to 3 retries, with 1000 ms as the library's retry timeout value.
        client.setMaxRetriesAndTimeout(3, 1000);
        
        HttpClientUtil.init(client);
        HttpClientUtil.setUserAgent(getUserAgent());
        // Restores the cookie string that syncCookies last saved. Before any save, getConfig
        // returns null here.
        HttpClientUtil.setCookie(getConfig("cookie"));
        
        Logcat.enabled = false;
        KJLoger.setDebugLog(true);
        
        HttpConfig.CACHEPATH = "Nortave/imagecache";  // 设置图片路径
    }
    
    /**
     * 获取Application实例
     *
     * @return
     */
    public static AppContext getInstance() {
        return instance;
    }
    
    public static synchronized AppContext getAppContext() {
        return (AppContext) appContext;
      }
    
    public static Resources getAppResources() {
        return resources;
      }

      public static int getResourceId(String name, String defType) {
        return resources.getIdentifier(name, defType, appContext.getPackageName());
      }
    
    public static float getDensity() {
        // Read from ScreenTools once and then kept in the boxed field; null means it has not been
        // read yet.
        if (density == null) {
          density = ScreenTools.getInstance(appContext).getDensity();
        }
        return density;
    }

    public void saveProperties(Properties ps) {
        AppConfig.getInstance(this).merge(ps);
    }

    public String getConfig(String key) {
        return AppConfig.getInstance(this).getString(key);
    }

    public void setConfig(String key, String value) {
        AppConfig.getInstance(this).setValue(key, value);
    }

    public void removeConfig(String... key) {
        AppConfig.getInstance(this).removeKeys(key);
    }

    /**
     * 获取App唯一标识
     *
     * @return
     */
    public String getUniqueId() {
        // A random UUID is generated only when none is stored yet. It is then saved, so later
        // calls and later app runs get the same id as long as the config file keeps it.
        String uniqueId = getConfig("KEY_APP_UNIQUEID");
        if (StringUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString();
            setConfig("KEY_APP_UNIQUEID", uniqueId);
        }
        return uniqueId;
    }

    /**
     * 获取App安装包信息
     *
     * @return
     */
    public static int getVersionCode() {
        // Returns 0 if the package lookup fails, just as getVersionName returns an empty string in
        // that case.
        int versionCode = 0;
        try {
            versionCode = appContext.getPackageManager().getPackageInfo(
                    appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * 获取App安装包信息
     *
     * @return
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            versionName = appContext.getPackageManager().getPackageInfo(
                    appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * 获取当前用户的UserAgent
     *
     * @return
     */
    public String getUserAgent() {
        // UA各字段说明
        // 首段: 公司域名
        // versionName: 版本名称
        // versionCode: 版本号
        // RELEASE: Android版本号
        // MODEL: 手机型号
        // uniqueID: 首次运行时生成的唯一ID
        StringBuilder ua = new StringBuilder("nortave.example");
        // The result looks like prefix/1.2_12/Android/9/<model>/<unique id>. The version name and
        // code are joined by an underscore, followed by the OS release, the device model and the
        // stored unique id, each after a slash.
        ua.append('/' + getVersionName() + '_' + getVersionCode());
        ua.append("/Android");
        ua.append('/' + Build.VERSION.RELEASE);
        ua.append('/' + Build.MODEL);
        ua.append('/' + getUniqueId());
        return ua.toString();
    }

    private void initUser() {
        // 从配置文件获取用户信息
        UserInfo user = this.loadUser();
        // loadUser never returns null. An id of 0, the default when user.uid is missing or not a
        // number, means there is no saved login, and the user keys are cleared.
        if (user != null && user.getId() > 0) {
            // 用户信息存在，登录成功
            loggedIn = true;
            userId = user.getId();

            // Only the empty string counts as having no nickname, so a null weixin sets
            // hasNickname.
            if (!"".equals(user.getWeixin())) {
                hasNickname = true;
            }
        } else {
            this.clearUser();
        }
    }
    public void syncCookies(AsyncHttpClient client){
        // The cookie store is read from the client's HttpContext. Nothing is saved or updated when
        // it has none.
        CookieStore cookieStore = (CookieStore)client.getHttpContext().getAttribute(ClientContext.COOKIE_STORE);
        if (cookieStore != null) {
            List<Cookie> cookies = cookieStore.getCookies();
            String cook = "";
            // Joins name=value pairs, each followed by a semicolon, with no domain or path parts.
            // For example, cookies a=1 and b=2 give a=1;b=2;
            for (Cookie cookie : cookies) {
                cook += cookie.getName() + "=" + cookie.getValue() + ";";
            }
            Logcat.info("cookies:" + cookies.size());
            // The same string is saved to the config file, so initHttpClient restores it on the
            // next start. It is also handed to HttpClientUtil and HttpConfig for their requests.
            AppContext.getInstance().setConfig("cookie", cook);
            HttpClientUtil.setCookie(cook);
            HttpConfig.sCookie = cook;
        }
    }
    
    /**
     * 用户登录
     *
     * @param user
     */
    public void login(final UserInfo user) {
        // The in-memory state is updated first. Then all user fields are merged into the config
        // file in one write.
        userId = user.getId();
        loggedIn = true;

        hasNickname = !"".equals(user.getWeixin());

        // 登录成功后写入配置文件
        saveProperties(new Properties() {
            {
                // The keys written here match the ones loadUser reads back, e.g. getAccount goes
                // to "user.account".
                setProperty("user.uid", String.valueOf(user.getId())); // 用户id
                setProperty("user.account", user.getAccount());
                setProperty("user.nickname", user.getName()); // 用户昵称
                setProperty("user.password", user.getPassword());
                setProperty("user.face", user.getFace());
                setProperty("user.gender", String.valueOf(user.getGender()));
                // String.valueOf turns a null weixin into the text "null" rather than passing
                // null to setProperty.
                setProperty("user.wx", String.valueOf(user.getWeixin()));
                setProperty("user.qq", String.valueOf(user.getQq()));
            }
        });
    }

    /**
     * 保存用户个人信息
     *
     * @param field 要保存的信息属性
     * @param value 保存的信息值
     */
    public void saveUserField(final String field, final String value) {
        // Only the nickname field changes in-memory state; other fields are only written to the
        // file.
        if ("user.nickname".equals(field)) {
            hasNickname = true;
        }

        // 写入配置文件
        saveProperties(new Properties() {
            {
                setProperty(field, value);
            }
        });
    }

    /**
     * 获取登录用户信息
     *
     * @return
     */
    public UserInfo loadUser() {
        UserInfo user = new UserInfo();
        // Missing keys come back as null from getConfig. The numeric fields fall back to 0 through
        // StringUtils.toInt.
        user.setId(StringUtils.toInt(getConfig("user.uid"), 0));
        user.setAccount(getConfig("user.account"));
        user.setName(getConfig("user.nickname"));
        user.setFace(getConfig("user.face"));
        user.setGender(StringUtils.toInt(getConfig("user.gender"), 0));
        user.setWeixin(getConfig("user.wx"));    
        user.setQq(getConfig("user.qq"));
        return user;
    }

    /**
     * 用户注销
     */
    public void clearUser() {
        userId = 0;
        loggedIn = false;
        hasNickname = false;
        // user.account and user.password, which login writes, are not in this list and stay in the
        // file.
        removeConfig("user.uid", "user.nickname", "user.face", "user.gender", "user.wx", "user.qq");
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public int getUserId() {
        return userId;
    }

    /**
     * 判断当前用户是否已登录
     *
     * @return
     */
    public boolean isLogin() {
        return loggedIn;
    }

    /**
     * 判断当前用户是否已经设置过昵称
     *
     * @return
     */
    public boolean hasNickname() {
        return hasNickname;
    }

    public void logout() {
        // Clears the user first. Then the cookie is cleared from the config file, from
        // HttpClientUtil and from the WebView CookieManager.
        clearUser();
        clearCookies();
    }

    public void clearCookies() {
        this.removeConfig("cookie");
        HttpClientUtil.clearCookie();
        CookieManager.getInstance().removeAllCookie();
    }

    public static void showLongToast(String text) {
        showToast(text, Toast.LENGTH_LONG, 0, Gravity.BOTTOM);
    }

    public static void showShortToast(String text) {
        showToast(text, Toast.LENGTH_SHORT, 0, Gravity.BOTTOM);
    }

    public static void showToast(String text, int duration, int iconResId,
      int gravity) {
        // Null or empty text shows nothing.
        if (text == null || text.equalsIgnoreCase("")) { return; }
        long currentTime = System.currentTimeMillis();
        // Different text always shows at once. The same text shows again only once more than 2000
        // ms have passed since the last shown toast. For example, the same message at 0 ms and
        // 1500 ms shows once, but at 0 ms and 2500 ms it shows twice.
        if (!(text.equalsIgnoreCase(lastToastText)) || Math.abs(currentTime - lastToastTime) > 2000L ) {
            View v = LayoutInflater.from(AppContext.getAppContext()).inflate(
                    R.layout.toast_layout, null);
            TextView txtView = (TextView) v.findViewById(R.id.toast_text);
            txtView.setText(text);
            // The icon view is filled and made visible only for a non-zero resource id; otherwise
            // the layout's own default for it is kept.
            if (iconResId != 0) {
                ImageView img = (ImageView) v.findViewById(R.id.toast_icon);
                img.setImageResource(iconResId);
                v.findViewById(R.id.toast_icon).setVisibility(View.VISIBLE);
            }
            Toast toast = new Toast(AppContext.getAppContext());
            toast.setView(v);
            if(gravity == Gravity.CENTER){
                toast.setGravity(gravity, 0, 0);
            } else {
                // Any gravity other than CENTER is offset vertically by a fifth of the screen
                // height, for example 384 px on a 1920 px tall screen.
                toast.setGravity(gravity, 0, ScreenTools.getInstance(appContext).getScreenHeight() / 5);
            }
            toast.setDuration(duration);
            toast.show();
            
            // Recorded only when a toast is actually shown, so suppressed calls do not extend the
            // 2000 ms window.
            lastToastText = text;
            lastToastTime = System.currentTimeMillis();
        }
    }
    
    /**
     * Takes effect only on threads where this object is registered as the uncaught-exception
     * handler; onCreate does not register it.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        System.out.println("uncaught exception");
        Intent intent = new Intent(AppContext.this, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Ends the current process right after asking the system to start StartActivity in a new
        // task.
        System.exit(0);
    }

}
