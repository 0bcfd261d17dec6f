/*
 * Bound service that owns the chat connection. It makes a MsgManager on creation, hands itself to
 * bound clients through ServiceBinder, and forwards sends to the MsgManager's queue. A broadcast
 * on the user-change action makes the same MsgManager reconnect, and destruction stops listening
 * before disconnecting.
 */
package cn.draremex.wsy;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

/**
 * 消息服务：持有聊天的WebSocket连接（MsgManager），ChattingFragment 绑定后通过它发送消息
 */
public class MessageService extends Service {

    /**
     * One binder serves every client, so all bound callers reach this same service and its
     * MsgManager.
     */
    private final ServiceBinder binder = new ServiceBinder();
    MsgManager msgManager;

    // 用户变了（登录、注册、退出）：用新用户的cookie和数据库重新连接
    private final BroadcastReceiver userChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            msgManager.reconnect();
        }
    };

    public class ServiceBinder extends Binder {
        public MessageService getService() {
            return MessageService.this;
        }
    }

    public static Intent createIntent() {
        return new Intent(AppContext.getAppContext(), MessageService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MsgManager connects as soon as it is made.
        msgManager = new MsgManager(this);
        // Registered only after msgManager exists, so a broadcast can never find it null.
        registerReceiver(userChange, new IntentFilter("cn.draremex.wsy.USER_CHANGE"));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 发送消息：放入等待队列，收到服务器回执前会重发
     *
     * @param msgId 本地消息id，回执中带回
     * @param data  PCChatMsg 的字节
     */
    public void sendMessage(int msgId, byte[] data) {
        msgManager.queueSend(msgId, data);
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so no user-change broadcast can trigger a reconnect after the
        // disconnect.
        unregisterReceiver(userChange);
        msgManager.disconnect();
        super.onDestroy();
    }
}
