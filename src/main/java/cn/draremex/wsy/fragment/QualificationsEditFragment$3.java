package cn.draremex.wsy.fragment;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.probuf.ResultProtos;

/**
 * Result of addQualifications. Success shows a dialog whose button finishes the activity. A
 * failure toasts with the server's errorMsg appended.
 */
class QualificationsEditFragment$3 extends ProtoHttpHandler
{
	final QualificationsEditFragment fragment;

	@Override
	public void onResult(Object obj)
	{
		(new AlertDialog.Builder(fragment.getActivity())).setTitle("\u63D0\u793A").setMessage("\u53D1\u5E03\u6211\u7684\u8D44\u8D28\u6210\u529F"
).setNegativeButton("\u786E\u5B9A", new QualificationsEditFragment$3$1(this)).show();
	}

	@Override
	public void showError(ResultProtos.PResult result)
	{
		AppContext.showShortToast((new StringBuilder()).append("\u53D1\u5E03\u6211\u7684\u8D44\u8D28\u6210\u529F\u5931\u8D25\uFF0C").append(result.getErrorMsg()).toString());
	}

	    QualificationsEditFragment$3(QualificationsEditFragment fragment, Context context)
	    {
	        super(context);
	        this.fragment = fragment;
	    }
}
