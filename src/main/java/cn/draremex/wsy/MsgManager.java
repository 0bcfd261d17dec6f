/*
 * Keeps one WebSocket chat connection for the service, saves incoming chat messages to the
 * database, and sends outgoing messages one at a time, retrying until each is acknowledged.
 * queueSend appends to waitQueue and pokes SendQueueHandler, which sends the head and re-checks it
 * every 5 seconds. ChatConnectionHandler parses server frames: a type-17 result tells the handler
 * to pop the head, and a type-22 frame is handed to onChatMessage. If a message goes unanswered,
 * the handler reconnects once, resends it after onOpen, and then reports a failure. Closes with
 * codes 2 to 4 schedule a full reconnect 10 seconds later.
 */
package cn.draremex.wsy;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.draremex.wsy.bean.Chat;
import cn.draremex.wsy.bean.ChatMsg;
import cn.draremex.wsy.database.DBManager;
import cn.draremex.wsy.probuf.ChatProtos;
import cn.draremex.wsy.probuf.ResultProtos;
import cn.draremex.wsy.util.Logcat;

import de.tavendo.autobahn.WebSocket;
import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketConnectionHandler;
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

    /**
     * One queued outgoing message: lastSendTime is 0 until the first send, so the first check by
     * the handler always passes the 5-second gap; retryCount drives the steps described inside
     * handleMessage.
     */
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

    /**
     * Runs on the service's main looper, so queue handling and the resends it triggers happen on
     * that thread.
     */
    public Handler handler;
    private ExecutorService executor;
    MessageService service;
    WebSocketConnection connection;
    DBManager dbManager;
    /**
     * Only the head is ever sent or removed, so messages go out strictly in order and a later one
     * waits until the earlier one is acknowledged or given up.
     */
    Deque<WaitSend> waitQueue = new ArrayDeque<WaitSend>();

    /**
     * The socket is opened right away, so the handler must already exist by then; flushQueue,
     * called from onOpen, posts to it.
     */
    public MsgManager(MessageService service) {
        this.service = service;
        this.executor = Executors.newSingleThreadExecutor();
        this.handler = new SendQueueHandler(this, service.getMainLooper());

        connect();
    }

    public void connect() {
        AppConfig appConfig = AppConfig.getInstance(service);
        String uidString = appConfig.getString("user.uid");
        // A missing uid becomes 0, and the database for that uid is opened; each connect opens a
        // new DBManager, which disconnect closes again.
        int uid = uidString == null ? 0 : Integer.parseInt(uidString);
        dbManager = new DBManager(service, uid);

        connection = new WebSocketConnection();
        try {
            List<BasicNameValuePair> headers = new ArrayList<BasicNameValuePair>();
            String cookie = appConfig.getString("cookie");
            Logcat.log("MsgManager", "cookie:" + (cookie == null ? "null" : "***"));
            headers.add(new BasicNameValuePair("Cookie", cookie));
            String address = "ws://" + appConfig.getString("app-host") + "/wsapp/chat/conn";
            // The session cookie goes in as a Cookie header on the handshake, and all callbacks go
            // to the shared connectionHandler.
            connection.connect(address, null, connectionHandler, new WebSocketOptions(), headers);
        } catch (WebSocketException e) {
            // A failed connect is only printed, which leaves connection unconnected; queued
            // messages then wait for the retry path in the handler.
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

    /**
     * The order matters: disconnect closes the old databases before connect opens new ones and
     * swaps in a new connection object.
     */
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

    /**
     * A single instance serves every connection that connect creates, and the handler also calls
     * it directly to inject synthesized results.
     */
    WebSocket.ConnectionHandler connectionHandler = new ChatConnectionHandler(this);

    /**
     * Handles a type-22 frame: the message is stored, the chat row for its fid is updated to show
     * it as the latest message, and then the UI is told by broadcast.
     */
    public void onChatMessage(byte[] payload) throws Exception {
        ChatProtos.PChatMsg chatMsg = ChatProtos.PChatMsg.parseFrom(payload);
        String content = chatMsg.getMsg().getMsg().toStringUtf8();
        // The server time is in seconds; multiplying it by 1000L gives the milliseconds that Date
        // expects.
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

    static class ChatConnectionHandler extends WebSocketConnectionHandler {

        final MsgManager manager;

        ChatConnectionHandler(MsgManager manager) {
            super();
            this.manager = manager;
        }

        @Override
        public void onOpen() {
            Logcat.log("MsgManager", "onOpen");
            this.manager.flushQueue();
        }

        @Override
        public void onTextMessage(String payload) {
            Logcat.log("MsgManager", "onTextMessage: " + payload);
        }

        @Override
        public void onBinaryMessage(byte[] payload) {
            // Holds the status written to the database: 1 if the server's errorCode is 0,
            // otherwise it stays 2.
            int error_code = 2;
            Logcat.log("MsgManager", "onBinaryMessage, len: " + payload.length);
            try {
                // The frame is first parsed as PType only to read its type, then parsed again as
                // the concrete message; types other than 0, 17 and 22 are ignored.
                ResultProtos.PType pType = ResultProtos.PType.parseFrom(payload);
                if(pType.getType() == 0) {
                    ResultProtos.PResult pResult = ResultProtos.PResult.parseFrom(payload);
                    if(pResult.getErrorCode() != 0) {
                        Logcat.info("errorCode != 0");
                    }
                } else {
                    if(pType.getType() == 17) {
                        ResultProtos.PChatResult result = ResultProtos.PChatResult.parseFrom(payload);
                        if(result.getErrorCode() == 0)
                            error_code = 1;
                        // Every type-17 result, the synthesized failure included, moves the queue
                        // on by one, because what 2 pops the head and asks for the next send.
                        this.manager.handler.sendEmptyMessage(2);
                        Logcat.log("MsgManager", "msgId:" + result.getMsgId() + ", error:" + result.getErrorCode());
                        this.manager.dbManager.updateMessageDone(result.getMsgId(), error_code);
                        Intent intent = new Intent("cn.draremex.wsy.SEND_MESSAGE_RESULT");
                        // The whole PChatResult is put in the broadcast, so listeners see msgId,
                        // errorCode and errorMsg.
                        intent.putExtra("result", result);
                        this.manager.service.sendBroadcast(intent);
                    } else if(pType.getType() == 22) {
                        this.manager.onChatMessage(payload);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClose(int code, String reason) {
            Logcat.log("MsgManager", "onClose:" + code + "," + reason);
            // a normal close (1) ends a connection that reconnect() itself left: the current one is a new one
            if(code != 1 && this.manager.connection.isConnected()) {
                this.manager.connection.disconnect();
            }
            // For codes 2 to 4, what 3 logs in again right away, and the socket is rebuilt 10
            // seconds later on the main looper.
            if(code >= 2 && code <= 4) {
                Logcat.log("MsgManager", "will retry after 10 seconds.");
                this.manager.handler.sendEmptyMessage(3);
                Handler handler = new Handler(this.manager.service.getMainLooper());
                handler.postDelayed(new ReconnectTask(this), 10000L);
            }

        }

        /**
         * Holds the connection handler rather than the manager, reaching reconnect through its
         * manager field.
         */
        static class ReconnectTask implements Runnable {
            final ChatConnectionHandler connectionHandler;

            ReconnectTask(ChatConnectionHandler connectionHandler) {
                this.connectionHandler = connectionHandler;
            }

            @Override
            public void run() {
                this.connectionHandler.manager.reconnect();
            }
        }
    }

    /**
     * Message codes here match the ones posted by queueSend, flushQueue and the connection
     * callbacks.
     */
    static class SendQueueHandler extends Handler {

        final MsgManager manager;

        SendQueueHandler(MsgManager manager, Looper looper) {
            super(looper);
            this.manager = manager;
        }

        // 1: send the head of the queue, 2: drop the acknowledged head, 3: log in again
        @Override
        public void  handleMessage(Message msg) {
            switch(msg.what) {
                case 1:
                    if(!this.manager.waitQueue.isEmpty()) {
                        long dTime = System.currentTimeMillis();
                        WaitSend wait = this.manager.waitQueue.getFirst();
                        // Any what-1 message that arrives less than 5000 ms after the last send is
                        // dropped. Duplicate triggers from queueSend, flushQueue and the
                        // rescheduling therefore give at most one send per 5 seconds.
                        if(dTime - wait.lastSendTime >= 5000L) {
                            // retryCount 0: 发送；1: 没有回执，重新连接；2: 连上后(onOpen)再发一次；3: 仍没有回执，发送失败
                            if(wait.retryCount >= 3) {
                                // Example: sent at t=0 (retry 1), still no reply at 5000 so
                                // reconnect (retry 2), resent after onOpen (retry 3), still no
                                // reply 5000 ms later, so this builds a failure with errorCode 100
                                // and feeds it through onBinaryMessage.
                                ResultProtos.PChatResult.Builder builder = ResultProtos.PChatResult.newBuilder();
                                builder.setMsgId(wait.msgId);
                                builder.setType(17);
                                builder.setErrorCode(100);
                                builder.setErrorMsg("消息发送失败");
                                this.manager.connectionHandler.onBinaryMessage(builder.build().toByteArray());
                            } else if (wait.retryCount == 1) {
                                ++wait.retryCount;
                                // lastSendTime is left unchanged here, so the what 1 posted by
                                // onOpen passes the 5-second check and resends at once.
                                this.manager.reconnect();
                            } else {
                                ++wait.retryCount;
                                wait.lastSendTime = dTime;
                                this.manager.connection.sendBinaryMessage(wait.data);
                                // Re-checks in 5 seconds; if the acknowledgement came first, what
                                // 2 has already moved the queue on.
                                this.sendEmptyMessageDelayed(1, 5000L);
                            }
                        }
                    }
                    break;
                case 2:
                    this.manager.waitQueue.pop();
                    this.sendEmptyMessage(1);
                    break;
                case 3:
                    // All three arguments are null; what this does is up to Remote.login.
                    Remote.login(null, null, null);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

}
