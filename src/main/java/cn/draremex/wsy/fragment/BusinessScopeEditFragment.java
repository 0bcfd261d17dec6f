package cn.draremex.wsy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.base.BaseFragment;

public class BusinessScopeEditFragment extends BaseFragment {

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
        loadScope();
    }

    private void loadScope() {
        Remote.getBsScope(new BusinessScopeEditFragment$1(this, getActivity()));
    }

    private void publishScope() {
        final String scope = scopeEdit.getText().toString();
        if(scope.length() > 300) {
            AppContext.showShortToast("请输入300字符以内的经营范围描述");
            scopeEdit.requestFocus();
            return;
        }

        Remote.addBsScope(scope, new BusinessScopeEditFragment$2(this, getActivity()));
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

}
