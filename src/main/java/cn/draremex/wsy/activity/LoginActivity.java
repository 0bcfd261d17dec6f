/*
 * Signs a user in with an account and password, pre-filled from saved config. One handler serves
 * two chained requests. The login reply carries a uid, which then drives a user fetch through the
 * same handler. The user reply becomes a UserInfo stored with AppContext.login, after which a
 * USER_CHANGE broadcast is sent and the login screen closes.
 */
package cn.draremex.wsy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

public class LoginActivity extends BaseActivity {

    EditText accountEdit;
    EditText passwordEdit;
    TextView forgetView;

    /**
     * Copied from the fields when the user submits, so the success branch uses the values that
     * were actually sent, not any later edits.
     */
    String account;
    String password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.login);
        ButterKnife.inject(this);

        forgetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(LoginActivity.this, ResetPwdActivity.class);
                startActivity(it);
            }
        });

        accountEdit.setText(AppContext.getInstance().getConfig("user.account"));
        passwordEdit.setText(AppContext.getInstance().getConfig("user.password"));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.btn_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            default:
        }
    }

    private void submitLogin() {
        account = accountEdit.getText().toString();
        password = passwordEdit.getText().toString();

        // Only empty input is rejected here; whitespace-only input still goes to the server.
        if (account.equals("") || password.equals("")) {
            AppContext.showShortToast("帐号和密码不能为空！");
        } else {
            Remote.login(account, password, loginHandler);
        }
    }

    /**
     * The same handler instance is passed to both Remote.login and Remote.getUser, so onResult
     * tells the two replies apart by their type.
     */
    ProtoHttpHandler loginHandler = new ProtoHttpHandler(LoginActivity.this) {

        @Override
        public void onStart() {
            super.onStart();
            getProgressDialogWithMessage("登录中...");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissProgressDialog();
        }

        @Override
        public void onResult(Object result) {
            if (result instanceof LoginProtos.PLogin) {
                LoginProtos.PLogin login = (LoginProtos.PLogin) result;
                // A uid of zero or below is treated as a failed login, and no user fetch follows.
                if (login.getUid() <= 0) {
                    AppContext.showShortToast("登录失败");
                } else {
                    // Cookies are synced from the shared HTTP client before the user request is
                    // made with this handler.
                    AppContext.getInstance().syncCookies(HttpClientUtil.getClient());
                    Remote.getUser(login.getUid(), this);
                }
            } else if (result instanceof SocialProtos.PUser) {
                SocialProtos.PUser user = (SocialProtos.PUser)result;
                AppContext.showShortToast("登录成功，欢迎" + account);
                // The account and password stored here are the values typed by the user; the uid
                // and profile fields come from the server reply.
                UserInfo userInfo = new UserInfo();
                userInfo.setId(user.getUid());
                userInfo.setAccount(account);
                userInfo.setName(user.getNickname());
                userInfo.setPassword(password);
                userInfo.setFace(user.getFaceurl());
                userInfo.setGender(user.getGenderValue());
                userInfo.setQq(user.getQq());
                userInfo.setWeixin(user.getWeixin());
                AppContext.getInstance().login(userInfo);
                sendBroadcast(new Intent("cn.draremex.wsy.USER_CHANGE"));
                // finishActivity is given LoginActivity.class, and finish() then closes this
                // instance directly.
                AppManager.getInstance().finishActivity(LoginActivity.class);
                finish();
            }
        }
    };
}
