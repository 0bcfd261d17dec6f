/*
 * Lets a user set a new password using the phone number and an SMS code. The send-code button
 * validates the phone and requests a code through the shared resetHandler, whose success callback
 * starts a 60-second TimeCount that disables the button and shows the seconds left. The confirm
 * button checks the phone, then the code, then the password, and submits them. It finishes the
 * screen once a result comes back. onCreate injects the views, and onDestroy cancels the timer.
 */
package cn.draremex.wsy.activity;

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
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.base.BaseActivity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.regex.Pattern;

import org.apache.http.Header;

public class ResetPwdActivity extends BaseActivity {

    EditText passwordInput;
    EditText phoneInput;
    EditText checkCodeInput;
    TextView sendCodeView;

    TimeCount countDownTimer;

    public Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            System.out.println("smsHandler 执行了.....");
        }
    };


    /**
     * Every code request shares this one instance. Any successful HTTP response starts the
     * countdown, and the body is never read.
     */
    protected AsyncHttpResponseHandler resetHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // Any exception while starting the timer is shown as a failed code request;
                // countDownTimer stays null until onCreate has run.
                countDownTimer.start();
            } catch (Exception e) {
                e.printStackTrace();

                AppContext.showLongToast("获取验证码失败！");
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                      byte[] responseBody, Throwable error) {
            // A failed response only shows a toast and leaves the button clickable for another
            // try.
            AppContext.showLongToast("获取验证码失败，请检查网络！");
        }
    };


    private Uri smsUri = Uri.parse("content://sms/");


    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    /**
     * 销毁页面
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer no longer writes to sendCodeView after the screen is
        // gone.
        countDownTimer.cancel();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);

        setCustomTitle(R.string.page_title_reset_password);

        // 60000 ms in 1000 ms steps gives a countdown of about sixty seconds.
        countDownTimer = new TimeCount(60000, 1000);
    }

    /**
     * 执行重置密码操作
     */
    public void resetPassword() {


        // The first failed check shows a toast at the top and returns. The phone must be 11 digits
        // with a listed prefix, for example 138 followed by eight digits.
        if (!Pattern.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$", phoneInput.getText().toString())) {
            Toast toast = Toast.makeText(ResetPwdActivity.this, "请填写正确的手机号码", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 10);
            toast.show();
            return;
        }

        // The code is only checked here for being non-empty.
        if ("".equals(checkCodeInput.getText().toString())) {
            Toast toast = Toast.makeText(ResetPwdActivity.this, "请填写验证码", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 10);
            toast.show();
            return;
        }

        // The password must be 6 to 20 characters inclusive: 5 and 21 are rejected.
        if (passwordInput.getText().toString().length() < 6 || passwordInput.getText().toString().length() > 20) {
            Toast toast = Toast.makeText(ResetPwdActivity.this, "请输入6-20位的密码", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 10);
            toast.show();
            return;
        }


        Remote.resetPassword(
                phoneInput.getText().toString(),
                checkCodeInput.getText().toString(),
                passwordInput.getText().toString(),
                new ProtoHttpHandler(ResetPwdActivity.this){
                    @Override
                    public void onResult(Object object) {
                        ResetPwdActivity.this.finish();
                        AppContext.showLongToast("操作成功！");
                    }
                });

    }

    /**
     * 请求发送短信
     */
    public void requestSmsCode() {
        if (!Pattern.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$", phoneInput.getText().toString())) {
            Toast toast = Toast.makeText(ResetPwdActivity.this, "请填写正确的手机号码", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 10);
            toast.show();
            return;
        }

        // Unlike registration, the countdown here starts from the shared resetHandler's onSuccess,
        // not from a handler created for each call.
        Remote.requestMsgCode(
               phoneInput.getText().toString(),
                resetHandler);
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
            // Integer division drops the fraction, so 59400 ms left shows 59 seconds.
            sendCodeView.setText("请稍候" + millisUntilFinished / 1000 + "秒");
        }
    }
}
