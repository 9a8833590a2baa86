/*
 * Keeps at most one current OkHttp web socket to wsUrl and forwards its events to the listener.
 * status gates every connect. startConnect sets STARTED, resets the back-off and opens a socket.
 * stopConnect sets STOPPED, cancels any pending reconnect and closes the socket. When the current
 * socket closes or fails and autoConnect is set, connect is posted to the main thread after a
 * delay that grows by 5 s per attempt up to 60 s, and onOpen resets that count. webSocket and
 * status are volatile because OkHttp's callback threads and the callers both touch them.
 */
package com.obrizo.t6app.webstock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Keeps one web socket to wsUrl over OkHttp and hands its events to the listener. With
 * autoConnect, a connection that fails or closes is opened again after a delay, until
 * stopConnect.
 */
public class WebStockManager {
    /**
     * Status while the connection is wanted; stopConnect sets STOPPED.
     */
    private static final int STARTED = 0;
    private static final int STOPPED = -1;
    /**
     * The delay grows linearly: attempt 1 waits 5000 ms, attempt 3 waits 15000 ms, and from
     * attempt 12 on it stays at the 60000 ms cap.
     */
    private static final long RECONNECT_BASE_DELAY = 5000;
    private static final long RECONNECT_MAX_DELAY = 60000;

    private final OkHttpClient client;
    private final String wsUrl;
    private final boolean autoConnect;
    private final WebStockListener listener;
    /**
     * Bound to the main looper, so reconnects run on the main thread whichever OkHttp thread ended
     * the socket.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so that removeCallbacks in stopConnect can find and cancel the pending
     * post.
     */
    private final Runnable reconnectTask = this::connect;
    private volatile WebSocket webSocket;
    private volatile int status = STOPPED;
    /**
     * Attempts since the last successful open; reset by startConnect and onOpen.
     */
    private int reconnectCount;

    private WebStockManager(Builder builder) {
        // Without a client from the builder, each manager makes its own.
        client = builder.client != null ? builder.client : new OkHttpClient();
        wsUrl = builder.wsUrl;
        autoConnect = builder.autoConnect;
        listener = builder.listener;
    }

    public void startConnect() {
        // Set before connect, which returns at once while status is still the initial STOPPED.
        status = STARTED;
        reconnectCount = 0;
        connect();
    }

    /**
     * Closes the connection for good: no reconnect follows.
     */
    public void stopConnect() {
        status = STOPPED;
        handler.removeCallbacks(reconnectTask);
        WebSocket socket = webSocket;
        // Cleared before closing, so this socket's later onClosed or onFailure no longer matches
        // webSocket in reconnect.
        webSocket = null;
        if (socket != null) {
            socket.close(1000, "stop");
        }
    }

    /**
     * connect and reconnect compare status only with STOPPED, so any other value counts as wanted.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Queues a text frame; false when there is no connection or it is closing.
     */
    public boolean sendMessage(String text) {
        WebSocket socket = webSocket;
        return socket != null && socket.send(text);
    }

    private void connect() {
        if (status == STOPPED) {
            return;
        }
        Request request = new Request.Builder().url(wsUrl).build();
        // Returns at once; the outcome arrives through socketListener on OkHttp's threads.
        webSocket = client.newWebSocket(request, socketListener);
    }

    private void reconnect(WebSocket socket) {
        // Only the current socket's end leads to a new one.
        if (socket != webSocket || !autoConnect || status == STOPPED) {
            return;
        }
        // Cleared while waiting, so sendMessage returns false and a late event from the old socket
        // is ignored.
        webSocket = null;
        // The pre-increment counts this attempt: after two failures the third waits 3 × 5000 =
        // 15000 ms.
        long delay = Math.min(RECONNECT_BASE_DELAY * ++reconnectCount, RECONNECT_MAX_DELAY);
        handler.postDelayed(reconnectTask, delay);
    }

    private final WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            // A successful open restarts the back-off at 5 s.
            reconnectCount = 0;
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (listener != null) {
                listener.textMessage(socket, text);
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            if (listener != null) {
                listener.colseing(socket, code, reason);
            }
            // Answers the server's close, which lets the connection end.
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            if (listener != null) {
                listener.colsed(socket, code, reason);
            }
            // A clean close also reconnects when autoConnect is set, not only a failure.
            reconnect(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (listener != null) {
                listener.onFailure(socket, t, response);
            }
            reconnect(socket);
        }
    };

    public static class Builder {
        private OkHttpClient client;
        private String wsUrl;
        private boolean autoConnect;
        private WebStockListener listener;

        public Builder(Context context) {
            // OkHttp's socket needs no context.
        }

        public Builder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder setWsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public Builder setListener(WebStockListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * No field is checked here; connect builds the request from wsUrl as given.
         */
        public WebStockManager build() {
            return new WebStockManager(this);
        }
    }
}
