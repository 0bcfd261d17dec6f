package cn.draremex.wsy.fragment;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.adapter.FansListAdapter;
import cn.draremex.wsy.probuf.MainProtos;

import java.util.ArrayList;

class AddFanFragment$6$1 extends ProtoHttpHandler {
	final AddFanFragment$6 owner;

	@Override
	public void onResult(Object result) {
		MainProtos.PWxFanList list = (MainProtos.PWxFanList) result;
		ArrayList items = new ArrayList();
		// On null, an empty adapter still replaces the current list.
		if (list == null) {
			AppContext.showLongToast("暂无加粉历史记录！");
		} else {
			for (int i = 0; i < list.getFanCount(); i++) {
				MainProtos.PWxFan fan = list.getFan(i);
				// Entries are numbered from one, e.g. "1. nick(mobile)".
				items.add(i + 1 + ". " + fan.getNickname() + "("
						+ fan.getMobile() + ")");
			}

		}
		this.owner.fragment.fanListView.setAdapter(new ArrayAdapter(
				this.owner.fragment.getView().getContext(),
				2130968686, items));
		// Clearing the shared selection means a later add finds it empty instead of sending fans
		// from the earlier list.
		FansListAdapter.checkedItems.clear();
	}
	
	AddFanFragment$6$1(AddFanFragment$6 paramAddFanFragment,
			Context paramActivity) {
		super(paramActivity);
		this.owner = paramAddFanFragment;
	}
}
