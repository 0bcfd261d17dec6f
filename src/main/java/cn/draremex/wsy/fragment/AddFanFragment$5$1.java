package cn.draremex.wsy.fragment;

import android.content.Context;

import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.probuf.MainProtos;

import org.apache.http.Header;

class AddFanFragment$5$1 extends ProtoHttpHandler {
	final AddFanFragment$5 owner;
	final MainProtos.PWxFanList.Builder builder;

	@Override
	public void onResult(Object result) {
		// Building again yields the same fans that were sent, since nothing changes this builder
		// after the request.
		this.owner.fragment.onFansAdded(this.builder.build());
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] bytes,
			Throwable e) {
		super.onFailure(statusCode, headers, bytes, e);
	}

	@Override
	public void onStart() {
		// The waiting dialog appears as the request starts.
		this.owner.fragment.showProgressDialog("亲，加粉时间漫长请耐心等待....");
		super.onStart();
	}

	AddFanFragment$5$1(AddFanFragment$5 paramAddFanFragment,
			Context paramActivity, MainProtos.PWxFanList.Builder paramBuilder) {
		super(paramActivity);
		this.owner = paramAddFanFragment;
		this.builder = paramBuilder;
	}
}
