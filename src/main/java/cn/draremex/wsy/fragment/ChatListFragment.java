/*
 * Lists the chat sessions of the current user. When the view is created, it opens a DBManager for
 * that user id, feeds its chats to ChatListAdapter and asks the server for the names of user chats
 * that lack one. A receiver registered in onCreate gets each new-message broadcast: updateRow
 * bumps the matching row, and an unknown sender is looked up through SenderLookupHandler, which
 * stores the name and face url and adds a row. Opening a row starts the chatting page, and
 * onResume clears that row's unread count on return. The receiver lives from onCreate to
 * onDestroy, longer than the view does.
 */
package cn.draremex.wsy.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.adapter.ChatListAdapter;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.bean.Chat;
import cn.draremex.wsy.bean.ChatMsg;
import cn.draremex.wsy.database.DBManager;
import cn.draremex.wsy.probuf.SocialProtos;
import cn.draremex.wsy.util.UIHelper;

import java.util.List;

public class ChatListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    ListView listView;

    ChatListAdapter adapter;
    /**
     * Replaced each time the view is made and closed in onDestroy; the handlers read it only when
     * their replies arrive.
     */
    DBManager dbManager;
    private Chat selectedChat;

    /**
     * Created with the fragment so that the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver receiver = new NewMessageReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter("cn.draremex.wsy.RECEIVE_MESSAGE");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
        dbManager.closeDatabases();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_chat_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        listView.setOnItemClickListener(this);

        int curId = AppContext.getInstance().getUserId();
        // A view made again replaces the manager, so the earlier one is closed first.
        if (dbManager != null) {
            dbManager.closeDatabases();
        }
        dbManager = new DBManager(getActivity(), curId);
        List<Chat> chatList = dbManager.listChats();
        adapter = new ChatListAdapter(chatList);
        listView.setAdapter(adapter);

        for (final Chat tChat : adapter.getChats()) {
            // chatId is captured for each chat, so each reply updates the row it was asked for.
            final int chatId = tChat.getId();
            if(chatId >= 0 && TextUtils.isEmpty(tChat.getName())) { // 用户聊天需要更新用户信息
                Remote.getUser(tChat.getId(), new ChatUserHandler(this, getActivity(), chatId));
            }
        }
    }


    /**
     * 消息所属用户已在列表中时，更新该行的最新消息（消息 id 递增，只换更新的）和未读数
     */
    boolean updateRow(ChatMsg msg) {
        for (Chat tChat : adapter.getChats()) {
            if (tChat.getId() == msg.getFid()) {
                if (msg.getId() > tChat.getMsg().getId()) {
                    tChat.setMsg(msg);
                }
                // The unread count rises for every message, even one older than the shown one. For
                // example, mcount 2 with an older msg id gives mcount 3, and the shown message
                // stays unchanged.
                tChat.setMcount(tChat.getMcount() + 1);
                adapter.notifyDataSetChanged();
                return true;
            }
        }
        // false tells the caller that no row exists for this sender yet.
        return false;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Chat chat = adapter.getChat(position);
        // Rows without a name are skipped, so a chat opens only after its user lookup has filled
        // in the name.
        if(chat != null && ! TextUtils.isEmpty(chat.getName())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("chat", chat);
            UIHelper.startBackPageWithBundle(getActivity(), BackPage.CHATTING, bundle);
            // Remembered so that onResume can set its unread count to zero when the user comes
            // back.
            selectedChat = chat;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (selectedChat != null) {
            selectedChat.setMcount(0);
        }
        adapter.notifyDataSetChanged();
    }

    // 来了新消息时，在广播接收者中处理
    static class NewMessageReceiver extends BroadcastReceiver {
        final ChatListFragment fragment;

        NewMessageReceiver(ChatListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra named data must hold a ChatMsg; its fid is the sender id, which is
            // compared with Chat ids.
            ChatMsg msg = (ChatMsg) intent.getSerializableExtra("data");
            final int fid = msg.getFid();
            if (!this.fragment.updateRow(msg)) {
                // 第一次收到该用户的消息，需要立即刷新
                Remote.getUser(fid, new SenderLookupHandler(this, this.fragment.getActivity(), fid, msg));
            }
        }
    }

    static class SenderLookupHandler extends ProtoHttpHandler {
        final NewMessageReceiver receiver;
        final int chatId;
        final ChatMsg msg;

        SenderLookupHandler(NewMessageReceiver receiver, Context context, int chatId, ChatMsg chatMsg) {
            super(context);
            this.receiver = receiver;
            this.chatId = chatId;
            this.msg = chatMsg;
        }

        @Override
        public void onResult(Object data) {
            SocialProtos.PUser pUser = (SocialProtos.PUser) data;
            Chat tChat = new Chat(chatId, pUser.getNickname(), pUser.getFaceurl(), 1, msg);
            // MsgManager 收到消息时已插入该会话，这里只补上名字和头像
            this.receiver.fragment.dbManager.updateChat(chatId, pUser.getNickname(), pUser.getFaceurl());
            // 同一用户的几条消息在回答前先后到达时，先到的回答已加了这一行
            if (this.receiver.fragment.updateRow(msg)) {
                // updateRow has already counted this message on the existing row, so adding tChat
                // would show the sender twice.
                return;
            }
            this.receiver.fragment.adapter.addChat(tChat);
            this.receiver.fragment.adapter.notifyDataSetChanged();
        }
    }

    // 更新聊天用户信息
    static class ChatUserHandler extends ProtoHttpHandler {
        final ChatListFragment fragment;
        final int chatId;

        ChatUserHandler(ChatListFragment fragment, Context context, int chatId) {
            super(context);
            this.fragment = fragment;
            this.chatId = chatId;
        }

        @Override
        public void onResult(Object data) {
            SocialProtos.PUser user = (SocialProtos.PUser) data;
            this.fragment.dbManager.updateChat(chatId, user.getNickname(), user.getFaceurl());
            // Updates the stored chat and the shown row alike; adapter.updateChat picks the row by
            // chatId.
            this.fragment.adapter.updateChat(chatId, user.getNickname(), user.getFaceurl());
        }
    }
}
