// Stands in for the app server's chat socket (ws://<app-host>/wsapp/chat/conn): each binary frame is
// one protobuf message. A PCChatMsg (type 21) from a user, known by the session cookie of the
// handshake, is acknowledged to the sender with a PChatResult (type 17) and delivered to the receiver
// as a PChatMsg (type 22), at once or when the receiver next connects.
package cn.draremex.server;

import cn.draremex.wsy.probuf.ChatProtos;
import cn.draremex.wsy.probuf.ResultProtos;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

class ChatServer extends WebSocketServer {
    private final StubServer server;
    private final Map<Integer, List<WebSocket>> online = new HashMap<>();
    private final Map<Integer, List<byte[]>> waiting = new HashMap<>();
    final CountDownLatch started = new CountDownLatch(1);

    ChatServer(StubServer server) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.server = server;
        setReuseAddr(true);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        synchronized (server.store) {
            int uid = server.sessionUser(handshake.getFieldValue("Cookie"));
            conn.setAttachment(uid);
            if (uid == 0) {
                return;
            }
            online.computeIfAbsent(uid, k -> new ArrayList<>()).add(conn);
            List<byte[]> queued = waiting.remove(uid);
            if (queued != null) {
                for (byte[] msg : queued) {
                    conn.send(msg);
                }
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (server.store) {
            Integer uid = conn.getAttachment();
            if (uid != null && online.containsKey(uid)) {
                online.get(uid).remove(conn);
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        byte[] data = new byte[bytes.remaining()];
        bytes.get(data);
        synchronized (server.store) {
            try {
                if (ResultProtos.PType.parseFrom(data).getType() != 21) {
                    return;
                }
                ChatProtos.PCChatMsg in = ChatProtos.PCChatMsg.parseFrom(data);
                ResultProtos.PChatResult.Builder ack = ResultProtos.PChatResult.newBuilder()
                        .setType(17).setMsgId(in.getMsg().getMsgId());
                int sender = conn.<Integer>getAttachment();
                if (sender == 0) {
                    ack.setErrorCode(1).setErrorMsg("请先登录");
                } else if (!server.store.users.containsKey(in.getReceiverId())) {
                    ack.setErrorCode(3).setErrorMsg("用户不存在");
                } else {
                    ChatProtos.PChatBaseMsg.Builder base = ChatProtos.PChatBaseMsg.newBuilder()
                            .setMsgType(in.getMsg().getMsgType())
                            .setMsg(in.getMsg().getMsg())
                            .setTime(Store.now());
                    byte[] out = ChatProtos.PChatMsg.newBuilder().setType(22).setSenderId(sender)
                            .setGroupId(in.getGroupId()).setMsg(base).build().toByteArray();
                    List<WebSocket> to = online.get(in.getReceiverId());
                    if (to == null || to.isEmpty()) {
                        waiting.computeIfAbsent(in.getReceiverId(), k -> new ArrayList<>()).add(out);
                    } else {
                        for (WebSocket ws : to) {
                            ws.send(out);
                        }
                    }
                }
                conn.send(ack.build().toByteArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            ex.printStackTrace();
            started.countDown();
        }
    }
}
