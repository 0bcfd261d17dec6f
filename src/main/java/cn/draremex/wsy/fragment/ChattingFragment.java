/*
 * Shows one conversation and sends text messages in it. onCreate reads the Chat from the arguments
 * and registers a receiver for incoming messages and send results. onViewCreated binds the views,
 * binds MessageService and builds the adapter once from the stored messages and users. onSend
 * stores each message, shows it and hands it to the service. onDestroy releases the binding, the
 * receiver and the database.
 */
package cn.draremex.wsy.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.MessageService;
import cn.draremex.wsy.adapter.ChattingAdapter;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.bean.BaseUser;
import cn.draremex.wsy.bean.Chat;
import cn.draremex.wsy.bean.ChatMsg;
import cn.draremex.wsy.database.DBManager;
import cn.draremex.wsy.probuf.ChatProtos;
import cn.draremex.wsy.probuf.ResultProtos;
import cn.draremex.wsy.R;

import com.google.protobuf.ByteString;

import java.util.List;
import java.util.Map;

import org.kymjs.kjframe.utils.StringUtils;

public class ChattingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout mSwipeRefreshLayout;

    ListView listView;

    EditText etMessage;

    Chat chat;
    ChattingAdapter adapter;
    MessageService messageService;
    private DBManager dbManager;

    /**
     * Incoming messages are shown only when their sender id matches this chat, so messages for
     * other conversations are ignored here. A send result always passes its msgId and error code
     * to the adapter; a non-zero code also shows the server's message.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("cn.draremex.wsy.RECEIVE_MESSAGE")) {
                ChatMsg msg = (ChatMsg) intent.getSerializableExtra("data");
                if (msg.getFid() == chat.getId()) {
                    adapter.addMessage(msg);
                }
            } else if (action.equals("cn.draremex.wsy.SEND_MESSAGE_RESULT")) {
                ResultProtos.PChatResult result = (ResultProtos.PChatResult) intent
                        .getSerializableExtra("result");
                if (result.getErrorCode() != 0) {
                    AppContext.showShortToast(result.getErrorMsg());
                }
                adapter.updateMessageStatus(result.getMsgId(), result.getErrorCode());
            }
        }
    };

    /**
     * messageService stays null until the bind completes. The empty disconnect callback leaves the
     * last reference in place.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * 在建立起于Service的连接时会调用该方法，目前Android是通过IBind机制实现与服务的连接。
         *
         * @param name    实际所连接到的Service组件名称
         * @param service 服务的通信信道的IBind，可以通过Service访问对应服务
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MessageService.ServiceBinder serviceBinder = (MessageService.ServiceBinder) service;
            messageService = serviceBinder.getService();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Chat passed by the caller names the conversation, and its id drives the filtering,
        // queries and sends below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            chat = (Chat) bundle.getSerializable("chat");
            if (chat != null) {
                setActivityTitle(chat.getName());
            }
        }

        IntentFilter filter = new IntentFilter("cn.draremex.wsy.RECEIVE_MESSAGE");
        filter.addAction("cn.draremex.wsy.SEND_MESSAGE_RESULT");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown mirrors setup: the service bound in onViewCreated and the receiver registered
        // in onCreate are both released.
        unbindMessageService();

        getActivity().unregisterReceiver(receiver);

        // dbManager exists only if onViewCreated ran. The unread count for this chat is reset
        // before the databases are closed.
        if (dbManager != null) {
            dbManager.resetUnreadCount(chat.getId());
            dbManager.closeDatabases();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chatting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        bindMessageService();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_blue, R.color.swipe_green, R.color.swipe_orange,
                R.color.swipe_red);

        // The adapter survives a recreation of the view, so history is read from the database only
        // the first time.
        if (adapter == null) {
            int userId = AppContext.getInstance().getUserId();
            dbManager = new DBManager(getActivity(), userId);
            List dbMessages = dbManager.listMessages(chat.getId());
            // Users are keyed by id, and put replaces any stored entry. The current user and the
            // other party therefore always come from the app and from the Chat. Example: if user
            // 42 is stored and the chat id is 42, the entry becomes the BaseUser built from the
            // chat's name and face.
            Map userMap = dbManager.loadUsers(chat.getId());
            userMap.put(AppContext.getInstance().getUserId(), AppContext.getInstance().loadUser());
            // 从商家页打开时数据库里还没有对方，回复到来时也要显示对方
            BaseUser other = new BaseUser();
            other.setId(chat.getId());
            other.setName(chat.getName());
            other.setFace(chat.getFace());
            userMap.put(chat.getId(), other);

            adapter = new ChattingAdapter(getActivity(), dbMessages, userMap);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onRefresh() {
        startRefreshing();
        stopRefreshing();
    }

    /**
     * Disabling the layout while refreshing keeps another pull from starting; stopRefreshing
     * restores both flags.
     */
    private void startRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setEnabled(false);
    }

    private void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
    }

    public void onSend(View v) {
        // Whitespace-only input clears the field and sends nothing. For "  hi " only "hi" is
        // stored and sent.
        String msg = etMessage.getText().toString().trim();
        if (StringUtils.isEmpty(msg)) {
            etMessage.setText("");
            return;
        }
        ChatMsg chatMsg = new ChatMsg(0, chat.getId(), msg);
        // The message is stored and shown before it is sent, so it appears even if the send later
        // fails. Its status is updated when a SEND_MESSAGE_RESULT carrying its id arrives.
        dbManager.insertMessage(chatMsg);

        adapter.addMessage(chatMsg);

        // The text travels as UTF-8 bytes inside a base message, wrapped in an envelope addressed
        // to this chat's id with group 0. The same local id is set as msgId and is passed to
        // sendMessage.
        ChatProtos.PCChatBaseMsg.Builder baseMsgBuilder = ChatProtos.PCChatBaseMsg.newBuilder();
        baseMsgBuilder.setMsgType(0);
        baseMsgBuilder.setMsg(ByteString.copyFromUtf8(msg));
        baseMsgBuilder.setMsgId(chatMsg.getId());

        ChatProtos.PCChatMsg.Builder chatMsgBuilder = ChatProtos.PCChatMsg.newBuilder();
        chatMsgBuilder.setType(21);
        chatMsgBuilder.setGroupId(0);
        chatMsgBuilder.setReceiverId(chat.getId());
        chatMsgBuilder.setMsg(baseMsgBuilder);
        ChatProtos.PCChatMsg pcChatMsg = chatMsgBuilder.build();

        messageService.sendMessage(chatMsg.getId(), pcChatMsg.toByteArray());

        etMessage.setText("");

        // A new Chat with this conversation's id, name and face and the just-sent message is
        // saved, so the stored chat record carries the latest message.
        Chat c = new Chat();
        c.setId(chat.getId());
        c.setName(chat.getName());
        c.setFace(chat.getFace());
        c.setMsg(chatMsg);
        dbManager.saveChat(c);
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed, and the binder arrives later through
     * mConnection.
     */
    private void bindMessageService() {
        Intent intent = new Intent(getActivity(), MessageService.class);
        getActivity().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    private void unbindMessageService() {
        getActivity().unbindService(mConnection);
    }
}
