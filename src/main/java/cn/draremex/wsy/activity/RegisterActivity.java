/*
 * Registers a user from a phone number, password and SMS code. The send-code button validates the
 * phone and requests a code; once that request yields a result, a 60-second TimeCount disables the
 * button and shows the seconds left. The next-step button validates all three inputs and sends the
 * registration through registerHandler. That same handler then fetches the new user's profile,
 * logs the user in locally and closes this screen and the login screen. onCreate injects the view
 * fields before any tap can arrive.
 */
package cn.draremex.wsy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.AppManager;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.base.BaseActivity;
import cn.draremex.wsy.bean.UserInfo;
import cn.draremex.wsy.probuf.LoginProtos;
import cn.draremex.wsy.probuf.SocialProtos;
import cn.draremex.wsy.util.HttpClientUtil;
import cn.draremex.wsy.util.Logcat;

import java.util.regex.Pattern;

/**
 * 注册认证
 */
public class RegisterActivity extends BaseActivity {

    EditText passwordInput;
    EditText phoneInput;
    EditText checkCodeInput;
    TextView sendCodeView;

    /**
     * Captured when the registration is sent, so the later profile callback fills UserInfo with
     * the values that were actually submitted.
     */
    String phone;
    String password;
    TimeCount countDownTimer;

    public Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            System.out.println("smsHandler 执行了.....");
        }
    };

    /**
     * Serves two requests in turn. The registration reply arrives here as PLogin, and the profile
     * reply requested from it arrives as PUser at this same onResult.
     */
    protected ProtoHttpHandler registerHandler = new ProtoHttpHandler(this) {
        @Override
        public void onResult(Object object) {

            if (object instanceof LoginProtos.PLogin) {
                LoginProtos.PLogin login = (LoginProtos.PLogin) object;
                // A uid of zero or less counts as a failed registration: a toast is shown and no
                // profile is fetched.
                if (login.getUid() <= 0) {
                    AppContext.showShortToast("注册失败");
                } else {
                    AppContext.getInstance().syncCookies(HttpClientUtil.getClient());
                    // Because this handler is passed on, the PUser reply comes back to this same
                    // onResult.
                    Remote.getUser(login.getUid(), this);
                }
            } else if (object instanceof SocialProtos.PUser) {
                SocialProtos.PUser user = (SocialProtos.PUser) object;
                AppContext.showShortToast("注册成功，欢迎" + phone);
                UserInfo userInfo = new UserInfo();
                userInfo.setId(user.getUid());
                userInfo.setAccount(phone);
                userInfo.setName(user.getNickname());
                userInfo.setPassword(password);
                userInfo.setFace(user.getFaceurl());
                userInfo.setGender(user.getGenderValue());
                userInfo.setQq(user.getQq());
                userInfo.setWeixin(user.getWeixin());
                AppContext.getInstance().login(userInfo);
                RegisterActivity.this.sendBroadcast(new Intent("cn.draremex.wsy.USER_CHANGE"));
                AppManager.getInstance().finishActivity(LoginActivity.class);
                RegisterActivity.this.finish();
            }
        }

        @Override
        public void onStart() {
            super.onStart();

            // Paired with dismissProgressDialog in onFinish, so the dialog covers the request this
            // handler is serving.
            getProgressDialogWithMessage("注册中...");

        }

        @Override
        public void onFinish() {
            super.onFinish();

            dismissProgressDialog();
        }
    };


    private Uri smsUri = Uri.parse("content://sms/");


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);

        setTitle(R.string.activity_title_register);

        // 60000 ms in 1000 ms steps gives a countdown of about sixty ticks.
        countDownTimer = new TimeCount(60000, 1000);
    }

    /**
     * 销毁页面
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops pending ticks so that onTick and onFinish no longer write to sendCodeView after
        // the screen is destroyed.
        countDownTimer.cancel();
    }

    /**
     * 完成注册
     */
    public void register() {
        Logcat.debug("onClickRegister");
        // Each check shows a toast at the top and returns on the first failure. The password must
        // be 6 to 20 characters inclusive: 5 and 21 are rejected, while 6 and 20 pass.
        if (passwordInput.getText().toString().length() < 6 || passwordInput.getText().toString().length() > 20) {
            Toast toast = Toast.makeText(RegisterActivity.this, "请输入6-20位的密码", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 10);
            toast.show();
            return;
        }
        // Requires exactly 11 digits starting with a listed prefix. For example, 138 followed by
        // eight digits matches, while a number starting 120 or a 10-digit number fails.
        if (!Pattern.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$", phoneInput.getText().toString())) {
            Toast toast = Toast.makeText(RegisterActivity.this, "请填写正确的手机号码", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 10);
            toast.show();
            return;
        }

        // The code is only checked here for being non-empty.
        if ("".equals(checkCodeInput.getText().toString())) {
            Toast toast = Toast.makeText(RegisterActivity.this, "请填写正确的验证码", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 10);
            toast.show();
        } else {
            phone = phoneInput.getText().toString();
            password = passwordInput.getText().toString();
            // The phone text goes in twice: once as the stored phone and once read again from the
            // input. Both hold the same text at this point.
            Remote.register(phone, password, phoneInput.getText().toString(), checkCodeInput.getText().toString(), registerHandler);
        }
    }

    /**
     * 请求发送短信
     */
    public void requestSmsCode() {
        if (!Pattern.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$", phoneInput.getText().toString())) {
            Toast toast = Toast.makeText(RegisterActivity.this, "请填写正确的手机号码", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 10);
            toast.show();
            return;
        }

        Remote.requestMsgCode(phoneInput.getText().toString(), new ProtoHttpHandler(RegisterActivity.this) {
            @Override
            public void onResult(Object object) {
                // The countdown starts only from onResult, so the button stays clickable until the
                // code request yields a result.
                if (countDownTimer != null) {
                    countDownTimer.start();

                }
            }
        });
    }

    /**
     * 倒计时类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCodeView.setText("重新发送");
            sendCodeView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeView.setClickable(false);
            // Integer division drops the fraction, so 59400 ms left shows 59 seconds. The view is
            // kept unclickable on every tick.
            sendCodeView.setText("已发送 " + millisUntilFinished / 1000 + "秒");
        }
    }
}
