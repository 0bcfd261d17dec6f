package cn.draremex.wsy.fragment;

import android.content.DialogInterface;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.adapter.FansListAdapter;
import cn.draremex.wsy.probuf.MainProtos;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class AddFanFragment$5 implements DialogInterface.OnClickListener {
	final AddFanFragment fragment;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissed first, so the dialog closes even when nothing is sent.
		dialog.dismiss();

		HashMap map = FansListAdapter.getCheckedItems();
		// An empty selection sends no request.
		if (map.isEmpty()) {
			AppContext.showShortToast("没有选择可以加粉的人.....");
			return;
		}

		MainProtos.PWxFanList.Builder aBuilder = MainProtos.PWxFanList.newBuilder();
		aBuilder.setType(this.fragment.fanType);
		Iterator iterator = map.entrySet().iterator();
		while(iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			// Null values are skipped, so the request can hold fewer fans than the map has
			// entries.
			if (entry.getValue() != null) {
				aBuilder.addFan((MainProtos.PWxFan) entry.getValue());
			}
		}

		Remote.updateFanList(aBuilder.build(),
				new AddFanFragment$5$1(this, this.fragment.getActivity(), aBuilder));
		return;
	}

	AddFanFragment$5(AddFanFragment paramAddFanFragment) {
		this.fragment = paramAddFanFragment;
	}
}
