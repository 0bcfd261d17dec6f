/*
 * Stand-in for de.tavendo.autobahn.WebSocketOptions (Autobahn|Android, not served by any registry):
 * the app only passes the default options.
 */
package de.tavendo.autobahn;

/**
 * Holds none of the frame, payload or socket settings Autobahn's WebSocketOptions has.
 */
public class WebSocketOptions {
}
