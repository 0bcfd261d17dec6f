package cn.draremex.wsy.fragment;

import android.content.BroadcastReceiver;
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
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.adapter.ChatListAdapter;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.bean.Chat;
import cn.draremex.wsy.bean.ChatMsg;
import cn.draremex.wsy.database.DBManager;
import cn.draremex.wsy.util.UIHelper;

import java.util.List;

public class ChatListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    ListView listView;

    ChatListAdapter adapter;
    DBManager dbManager;
    private Chat selectedChat;

    private final BroadcastReceiver receiver = new ChatListFragment$1(this);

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

        for (final Chat tChat : (List<Chat>) adapter.getChats()) {
            final int chatId = tChat.getId();
            if(chatId >= 0 && TextUtils.isEmpty(tChat.getName())) { // 用户聊天需要更新用户信息
                Remote.getUser(tChat.getId(), new ChatListFragment$2(this, getActivity(), chatId));
            }
        }
    }


    /**
     * 消息所属用户已在列表中时，更新该行的最新消息（消息 id 递增，只换更新的）和未读数
     */
    boolean updateRow(ChatMsg msg) {
        for (Chat tChat : (List<Chat>) adapter.getChats()) {
            if (tChat.getId() == msg.getFid()) {
                if (msg.getId() > tChat.getMsg().getId()) {
                    tChat.setMsg(msg);
                }
                tChat.setMcount(tChat.getMcount() + 1);
                adapter.notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        Chat chat = adapter.getChat(i);
        if(chat != null && ! TextUtils.isEmpty(chat.getName())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("chat", chat);
            UIHelper.startBackPageWithBundle(getActivity(), BackPage.CHATTING, bundle);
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


}
