package com.obrizo.t6app.webstock;

import okhttp3.Response;
import okhttp3.WebSocket;

/**
 * Events of the message web socket that WebStockManager hands on.
 */
public interface WebStockListener {

    /**
     * The connection is closed.
     */
    void colsed(WebSocket webSocket, int code, String reason);

    /**
     * The server asked to close the connection.
     */
    void colseing(WebSocket webSocket, int code, String reason);

    /**
     * The connection failed or broke; response is null when there was no HTTP answer.
     */
    void onFailure(WebSocket webSocket, Throwable t, Response response);

    /**
     * A text frame arrived.
     */
    void textMessage(WebSocket webSocket, String text);
}
