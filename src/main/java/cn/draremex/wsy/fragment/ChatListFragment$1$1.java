package cn.draremex.wsy.fragment;

import android.content.Context;

import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.bean.Chat;
import cn.draremex.wsy.bean.ChatMsg;
import cn.draremex.wsy.probuf.SocialProtos;

class ChatListFragment$1$1 extends ProtoHttpHandler {
    final ChatListFragment$1 this$1;
    final int val$chatId;
    final ChatMsg val$msg;

    ChatListFragment$1$1(ChatListFragment$1 this$1, Context context, int chatId, ChatMsg chatMsg) {
        super(context);
        this.this$1 = this$1;
        this.val$chatId = chatId;
        this.val$msg = chatMsg;
    }

    @Override
    public void onResult(Object data) {
        SocialProtos.PUser pUser = (SocialProtos.PUser) data;
        Chat tChat = new Chat(val$chatId, pUser.getNickname(), pUser.getFaceurl(), 1, val$msg);
        // MsgManager 收到消息时已插入该会话，这里只补上名字和头像
        this.this$1.this$1.dbManager.updateChat(val$chatId, pUser.getNickname(), pUser.getFaceurl());
        // 同一用户的几条消息在回答前先后到达时，先到的回答已加了这一行
        if (this.this$1.this$1.updateRow(val$msg)) {
            return;
        }
        this.this$1.this$1.adapter.addChat(tChat);
        this.this$1.this$1.adapter.notifyDataSetChanged();
    }
}
