package cn.draremex.wsy.fragment;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.probuf.ResultProtos;

/**
 * Result of addShow. Success shows a dialog naming typeNames[showType], whose button finishes the
 * activity. A failure toasts with errorMsg appended.
 */
class ShowEditFragment$1 extends ProtoHttpHandler
{
	final ShowEditFragment fragment;

	@Override
	public void onResult(Object obj)
	{
		(new AlertDialog.Builder(fragment.getActivity())).setTitle("\u63D0\u793A").setMessage((new StringBuilder()).append("\u53D1\u5E03").append(fragment.
typeNames[fragment.showType]).append("\u6210\u529F").toString()).setNegativeButton("\u786E\u5B9A", new ShowEditFragment$1$1(this)).show();
	}

	@Override
	public void showError(ResultProtos.PResult result)
	{
		AppContext.showShortToast((new StringBuilder()).append("\u53D1\u5E03\u5931\u8D25\uFF0C").append(result.getErrorMsg()).toString());
	}

	    ShowEditFragment$1(ShowEditFragment fragment, Context context)
	    {
	        super(context);
	        this.fragment = fragment;
	    }
}
