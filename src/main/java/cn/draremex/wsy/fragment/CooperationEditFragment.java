/*
 * Edits the user's business cooperation request. Once the views are injected, the current text is
 * fetched into the input, and the save button submits it. Success shows a dialog whose button
 * closes the activity; failure shows the server's error message as a toast.
 */
package cn.draremex.wsy.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.probuf.ResultProtos;

public class CooperationEditFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cooperation_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        loadCooperationInfo();
    }

    /**
     * Set by ButterKnife.inject in onViewCreated; loadCooperationInfo and submit both need it
     * bound first.
     */
    EditText cooperationInput;

    private void loadCooperationInfo() {
        Remote.getCooperation(new ProtoHttpHandler(getActivity()) {
            @Override
            public void onResult(Object object) {
                MainProtos.PCustomData res = (MainProtos.PCustomData) object;
                // The stored request arrives in field1 of the custom data message and replaces
                // whatever is in the input.
                cooperationInput.setText(res.getField1());
            }
        });
    }

    private void submit() {
        String cooperation = cooperationInput.getText().toString();
        // Up to 500 characters are accepted. At 501 a toast is shown, focus returns to the input
        // and nothing is sent.
        if (cooperation.length() > 500) {
            AppContext.showShortToast("请输入500字符以内的商务合作需求");
            cooperationInput.requestFocus();
            return;
        }

        Remote.addCooperation(cooperation, new ProtoHttpHandler(getActivity()) {
            @Override
            public void onResult(Object object) {
                // A page already left shows nothing.
                if (!isAdded()) {
                    return;
                }
                new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("发布我的商务合作需求成功")
                        .setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Finishing the host activity leaves the editor once the success
                                // dialog is acknowledged.
                                getActivity().finish();
                            }
                        }).show();
            }

            @Override
            public void showError(ResultProtos.PResult errorBean) {
                // The server's message is appended to a fixed failure prefix.
                AppContext.showShortToast("发布失败，" + errorBean.getErrorMsg());
            }
        });
    }

    public void onButtonClick(View v) {
        // Only btn_save is wired to this method, so any other id falls through with no action.
        switch (v.getId()) {
            case R.id.btn_save:
                submit();
                break;
            default:
                break;
        }
    }
}
