/*
 * Changes the user's password. changePassword checks the two text fields and shows a toast at the
 * top for the first failed rule; if all pass, it sends both passwords through
 * Remote.changePassword. On success ChangePasswordHandler finishes the activity, logs the user
 * out, broadcasts a user change and opens the login screen with a fade.
 */
package cn.draremex.wsy.fragment;

import android.os.Bundle;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;
import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.LoginActivity;
import cn.draremex.wsy.base.BaseFragment;

public class ChangePwdFragment extends BaseFragment {

    EditText oldPwdEdit;
    EditText newPwdEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_change_pwd, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
    }


    public void changePassword() {
        // Checks run in order and stop at the first failure: empty old password, then new length
        // outside 6 to 20, then new equal to old. For example, old "abc123" with new "abc" fails
        // the length rule before equality is tested.
        if ("".equals(oldPwdEdit.getText().toString())) {
            Toast toast=Toast.makeText(getActivity(), "请输入正确的旧密码", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP,0,10);
            toast.show ();
        } else if (newPwdEdit.getText().toString().length() < 6
                || newPwdEdit.getText().toString().length() > 20) {

            Toast toast= Toast.makeText(getActivity(), "新密码为6-20长度", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP,0,10);
            toast.show ();
        } else if (newPwdEdit.getText().toString().equals(oldPwdEdit.getText().toString())) {
            Toast toast=Toast.makeText(getActivity(), "新密码和旧密码相同，无需修改！", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP,0,10);
            toast.show ();
        } else {
            // Remote.changePassword takes the new password first and the old one second.
            Remote.changePassword(newPwdEdit.getText().toString(), oldPwdEdit.getText().toString(), new ChangePasswordHandler(this, getActivity()));
        }

    }

    static class ChangePasswordHandler extends ProtoHttpHandler {
        final ChangePwdFragment fragment;

        ChangePasswordHandler(ChangePwdFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public void onResult(Object data) {
            // finish() does not destroy the activity at once, so the calls below still reach it
            // through getActivity().
            this.fragment.getActivity().finish();
            AppContext.showShortToast("修改成功，请重新登录！");
            AppContext.getInstance().logout();
            // Announces the user change to any receiver registered for this action.
            this.fragment.getActivity().sendBroadcast(new Intent("cn.draremex.wsy.USER_CHANGE"));
            Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            this.fragment.startActivity(intent);
            this.fragment.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
