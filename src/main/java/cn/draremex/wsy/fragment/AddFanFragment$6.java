package cn.draremex.wsy.fragment;

import android.content.DialogInterface;

import cn.draremex.wsy.Remote;

class AddFanFragment$6 implements DialogInterface.OnClickListener {
	final AddFanFragment fragment;

	@Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog closes before the history request; the handler fills the list.
        Remote.getAddFanHistory(new AddFanFragment$6$1(this, fragment.getActivity()));
    }

	AddFanFragment$6(AddFanFragment paramAddFanFragment) {
		this.fragment = paramAddFanFragment;
	}
}
