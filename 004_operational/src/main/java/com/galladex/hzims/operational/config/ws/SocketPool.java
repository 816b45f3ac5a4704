/*
 * Static map from a WebSocket session id to the MessageHandler that accepted that session.
 */
package com.galladex.hzims.operational.config.ws;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SocketPool {
    public static Map<String,MessageHandler> pool = new ConcurrentHashMap<>();
}
