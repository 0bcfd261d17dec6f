package cn.draremex.wsy.fragment;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.Remote;

/**
 * Owner's remark editing: a dialog holding the current remark; the new text is sent to the server
 * and shown once the server accepts it.
 */
class WeishangDetailFragment$5 implements View.OnClickListener {
    final WeishangDetailFragment fragment;
    final View rootView;

    WeishangDetailFragment$5(WeishangDetailFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onClick(View v) {
        final EditText input = new EditText(rootView.getContext());
        input.setText(fragment.remark);
        new AlertDialog.Builder(rootView.getContext())
                .setTitle("微商宣言")
                .setView(input)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String remark = input.getText().toString();
                        Remote.updateWeishangRemark(remark, new ProtoHttpHandler(fragment.getActivity()) {
                            @Override
                            public void onResult(Object result) {
                                fragment.remark = remark;
                                fragment.showRemark(remark);
                                AppContext.showShortToast("保存成功");
                            }
                        });
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
