/*
 * Stand-in for de.tavendo.autobahn.WebSocketConnectionHandler (Autobahn|Android, not served by any
 * registry): a ConnectionHandler that ignores every callback; subclasses override what they need.
 */
package de.tavendo.autobahn;

public class WebSocketConnectionHandler implements WebSocket.ConnectionHandler {

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose(int code, String reason) {
    }

    @Override
    public void onTextMessage(String payload) {
    }

    @Override
    public void onBinaryMessage(byte[] payload) {
    }
}
