/*
 * Stand-in for de.tavendo.autobahn.WebSocketConnection (Autobahn|Android, not served by any registry):
 * the work is handed on to org.java-websocket's WebSocketClient, and the handler's callbacks are
 * delivered on the Android main thread.
 */
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.message.BasicNameValuePair;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebSocketConnection {

    // the close codes handed to ConnectionHandler.onClose
    private static final int CLOSE_NORMAL = 1;
    private static final int CLOSE_CANNOT_CONNECT = 2;
    private static final int CLOSE_CONNECTION_LOST = 3;
    private static final int CLOSE_PROTOCOL_ERROR = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocketClient client;

    /**
     * Opens the connection in the background; wsHandler hears of it on the main thread.
     * wsSubprotocols and options are not used (the app passes none and the defaults).
     */
    public void connect(String wsUri, String[] wsSubprotocols, WebSocket.ConnectionHandler wsHandler,
                        WebSocketOptions options, List<BasicNameValuePair> headers) throws WebSocketException {
        if (isConnected()) {
            throw new WebSocketException("already connected");
        }
        URI uri;
        try {
            uri = new URI(wsUri);
        } catch (URISyntaxException e) {
            throw new WebSocketException("invalid WebSockets URI");
        }
        Map<String, String> httpHeaders = new HashMap<String, String>();
        if (headers != null) {
            for (BasicNameValuePair header : headers) {
                // A repeated header name keeps only its last value here, where the library sends
                // every pair in the list.
                httpHeaders.put(header.getName(), header.getValue());
            }
        }
        client = new Client(uri, httpHeaders, wsHandler);
        client.connect();
    }

    public boolean isConnected() {
        return client != null && client.isOpen();
    }

    public void disconnect() {
        if (client != null) {
            client.close();
        }
    }

    /** Sends payload as one binary frame; with no open connection the frame is lost. */
    public void sendBinaryMessage(byte[] payload) {
        if (isConnected()) {
            client.send(payload);
        }
    }

    private class Client extends WebSocketClient {

        private final WebSocket.ConnectionHandler handler;

        Client(URI uri, Map<String, String> headers, WebSocket.ConnectionHandler handler) {
            super(uri, headers);
            this.handler = handler;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            mainHandler.post(handler::onOpen);
        }

        @Override
        public void onMessage(final String message) {
            mainHandler.post(() -> handler.onTextMessage(message));
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            final byte[] payload = new byte[bytes.remaining()];
            bytes.get(payload);
            mainHandler.post(() -> handler.onBinaryMessage(payload));
        }

        @Override
        public void onClose(int code, final String reason, boolean remote) {
            final int closeCode;
            if (code == CloseFrame.NEVER_CONNECTED) {
                closeCode = CLOSE_CANNOT_CONNECT;
            } else if (code == CloseFrame.NORMAL) {
                closeCode = CLOSE_NORMAL;
            } else if (code == CloseFrame.PROTOCOL_ERROR) {
                closeCode = CLOSE_PROTOCOL_ERROR;
            } else {
                // Every other close code, such as a server's going-away, comes out as 3 here; the
                // library's handler also has codes 5 to 7 for internal error, server error and
                // reconnect, which this stub never gives.
                closeCode = CLOSE_CONNECTION_LOST;
            }
            mainHandler.post(() -> handler.onClose(closeCode, reason));
        }

        @Override
        public void onError(Exception ex) {
            // every error ends in onClose, which tells the handler
        }
    }
}
