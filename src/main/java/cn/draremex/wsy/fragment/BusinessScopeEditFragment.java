/*
 * Edits the business scope text. Once the view is bound, loadScope asks Remote for the stored
 * scope, and ScopeLoadHandler writes field1 of the reply into scopeEdit. Pressing publish runs
 * publishScope, which rejects text over 300 characters and otherwise sends it through
 * Remote.addBsScope. ScopeSaveHandler then either shows a success dialog, whose button finishes
 * the host activity through CloseListener, or toasts the server's error message. The handlers hold
 * the fragment itself, so they reach scopeEdit and getActivity() when the reply arrives.
 */
package cn.draremex.wsy.fragment;

import android.os.Bundle;
import android.content.Context;
import android.content.DialogInterface;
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

public class BusinessScopeEditFragment extends BaseFragment {

    /**
     * Set by the generated injector and set back to null by its reset.
     */
    EditText scopeEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_business_scope_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Loading after ButterKnife.inject means scopeEdit is already bound when the reply writes
        // into it.
        loadScope();
    }

    private void loadScope() {
        Remote.getBsScope(new ScopeLoadHandler(this, getActivity()));
    }

    private void publishScope() {
        final String scope = scopeEdit.getText().toString();
        // length() counts UTF-16 chars, so 300 Chinese characters pass and 301 fail; an empty text
        // passes and is sent as is.
        if(scope.length() > 300) {
            AppContext.showShortToast("请输入300字符以内的经营范围描述");
            scopeEdit.requestFocus();
            return;
        }

        Remote.addBsScope(scope, new ScopeSaveHandler(this, getActivity()));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_publish:
                publishScope();
                break;

            default:
                break;
        }
    }

    static class ScopeLoadHandler extends ProtoHttpHandler {
        final BusinessScopeEditFragment fragment;

        ScopeLoadHandler(BusinessScopeEditFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public void onResult(Object data) {
            // The reply is cast to PCustomData, and its field1 is taken as the scope text.
            MainProtos.PCustomData pData = (MainProtos.PCustomData) data;
            this.fragment.scopeEdit.setText(pData.getField1());
        }
    }

    static class ScopeSaveHandler extends ProtoHttpHandler {
        final BusinessScopeEditFragment fragment;

        ScopeSaveHandler(BusinessScopeEditFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public void showError(ResultProtos.PResult pResult) {
            // Shows the failure prefix followed by the error message carried in the server's
            // PResult.
            AppContext.showShortToast("发布失败，" + pResult.getErrorMsg());
        }

        @Override
        public void onResult(Object data) {
            new AlertDialog.Builder(this.fragment.getActivity())
                    .setTitle("提示")
                    .setMessage("发布我的经营范围成功")
                    .setNegativeButton("确定", new CloseListener(this)).show();
        }
    }

    static class CloseListener implements DialogInterface.OnClickListener {
        final ScopeSaveHandler handler;

        CloseListener(ScopeSaveHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Confirming the dialog finishes the whole host activity, not just this fragment.
            this.handler.fragment.getActivity().finish();
        }
    }
}
