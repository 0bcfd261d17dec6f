/*
 * Stand-in for de.tavendo.autobahn.WebSocket (Autobahn|Android, not served by any registry):
 * the callbacks a connection delivers, on the Android main thread.
 */
package de.tavendo.autobahn;

public interface WebSocket {

    /**
     * Lacks the library's onRawTextMessage callback.
     */
    interface ConnectionHandler {

        void onOpen();

        /**
         * code: 1 closed normally, 2 could not connect, 3 connection lost, 4 protocol error.
         */
        void onClose(int code, String reason);

        void onTextMessage(String payload);

        void onBinaryMessage(byte[] payload);
    }
}
