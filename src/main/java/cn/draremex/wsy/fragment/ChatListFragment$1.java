package cn.draremex.wsy.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.draremex.wsy.Remote;
import cn.draremex.wsy.bean.ChatMsg;

// 来了新消息时，在广播接收者中处理
class ChatListFragment$1 extends BroadcastReceiver {
    final ChatListFragment this$1;

    ChatListFragment$1(ChatListFragment this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        ChatMsg msg = (ChatMsg) intent.getSerializableExtra("data");
        final int fid = msg.getFid();
        if (!this.this$1.updateRow(msg)) {
            // 第一次收到该用户的消息，需要立即刷新
            Remote.getUser(fid, new ChatListFragment$1$1(this, this.this$1.getActivity(), fid, msg));
        }
    }
}
