package cn.draremex.wsy;

import android.content.Intent;
import android.os.Handler;

import cn.draremex.wsy.bean.Chat;
import cn.draremex.wsy.bean.ChatMsg;
import cn.draremex.wsy.database.DBManager;
import cn.draremex.wsy.probuf.ChatProtos;
import cn.draremex.wsy.util.Logcat;

import de.tavendo.autobahn.WebSocket;
import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.message.BasicNameValuePair;

public class MsgManager {

    public class WaitSend {
        int msgId;
        byte[] data;
        long lastSendTime;
        int retryCount;

        public WaitSend(int msgId, byte[] data) {
            this.msgId = msgId;
            this.data  = new byte[data.length];
            this.data  = data;
            this.lastSendTime = 0;
            this.retryCount = 0;
        }
    }

    public Handler handler;
    private ExecutorService executor;
    MessageService service;
    WebSocketConnection connection;
    DBManager dbManager;
    Deque waitQueue = new ArrayDeque<WaitSend>();

    public MsgManager(MessageService service) {
        this.service = service;
        this.executor = Executors.newSingleThreadExecutor();
        this.handler = new MsgManager$2(this, service.getMainLooper());

        connect();
    }

    public void connect() {
        AppConfig appConfig = AppConfig.getInstance(service);
        String uidString = appConfig.getString("user.uid");
        int uid = uidString == null ? 0 : Integer.parseInt(uidString);
        dbManager = new DBManager(service, uid);

        connection = new WebSocketConnection();
        try {
            List<BasicNameValuePair> headers = new ArrayList<BasicNameValuePair>();
            String cookie = appConfig.getString("cookie");
            Logcat.log("MsgManager", "cookie:" + (cookie == null ? "null" : "***"));
            headers.add(new BasicNameValuePair("Cookie", cookie));
            String address = "ws://" + appConfig.getString("app-host") + "/wsapp/chat/conn";
            connection.connect(address, null, connectionHandler, new WebSocketOptions(), headers);
        } catch (WebSocketException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        if (connection != null && connection.isConnected()) {
            connection.disconnect();
        }
        if (dbManager != null) {
            dbManager.closeDatabases();
        }
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    public void queueSend(int msgId, byte[] data) {
        WaitSend wait = new WaitSend(msgId, data);
        waitQueue.addLast(wait); // 排在队尾：处理器总是先发队首的消息，收到回执后移除队首
        handler.sendEmptyMessage(1);
    }

    public void flushQueue() {
        // the handler keeps rescheduling itself while the queue is not empty
        if (waitQueue.size() > 0) {
            handler.sendEmptyMessage(1);
        }
    }

    WebSocket.ConnectionHandler connectionHandler = new MsgManager$1(this);

    public void onChatMessage(byte[] payload) throws Exception {
        ChatProtos.PChatMsg chatMsg = ChatProtos.PChatMsg.parseFrom(payload);
        String content = chatMsg.getMsg().getMsg().toStringUtf8();
        Logcat.log("MsgManager", "Receive:" + content + ", " + new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(chatMsg.getMsg().getTime() * 1000L)));
        ChatMsg msg = new ChatMsg(0, chatMsg.getSenderId(), 0, content, chatMsg.getMsg().getTime());
        dbManager.insertMessage(msg);
        Logcat.info("gen message id: " + msg.getId());

        Chat chat = new Chat();
        chat.setId(msg.getFid());
        chat.setMsg(msg);
        dbManager.saveChat(chat);

        Intent intent = new Intent("cn.draremex.wsy.RECEIVE_MESSAGE");
        intent.putExtra("data", msg);
        service.sendBroadcast(intent);
    }

}
