// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (the SDK is not served by a
// registry; push is an outside service): holds the push state in memory and reaches no server.
// init hands out a registration id (once data collection is allowed, see JCollectionAuth) and
// tells the app's JPushMessageReceiver through the broadcast the SDK uses.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

import cn.jiguang.api.utils.JCollectionAuth;

public class JPushInterface {
    /** The broadcast that carries the SDK's events to the app's JPushMessageReceiver. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_ACTION = "cn.jpush.android.ACTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean initRequested;
    private static boolean pushStopped;
    private static String registrationId = "";

    /** The stand-in writes no log of its own, so there is nothing to switch. */
    public static void setDebugMode(boolean debug) {
    }

    public static synchronized void init(Context context) {
        initRequested = true;
        if (JCollectionAuth.getAuth(context)) {
            register(context);
        }
    }

    /** Called by JCollectionAuth when the user allows data collection. */
    public static synchronized void onCollectionAllowed(Context context) {
        if (initRequested) {
            register(context);
        }
    }

    private static void register(Context context) {
        if (!registrationId.isEmpty()) {
            return;
        }
        registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        send(context, new Intent().putExtra(EXTRA_ACTION, ACTION_REGISTRATION_ID)
                .putExtra(EXTRA_REGISTRATION_ID, registrationId));
        sendConnection(context, !pushStopped);
    }

    /** "" until the device is registered. */
    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    public static synchronized void stopPush(Context context) {
        if (!pushStopped) {
            pushStopped = true;
            sendConnection(context, false);
        }
    }

    public static synchronized void resumePush(Context context) {
        if (pushStopped) {
            pushStopped = false;
            sendConnection(context, !registrationId.isEmpty());
        }
    }

    public static synchronized boolean isPushStopped(Context context) {
        return pushStopped;
    }

    private static void sendConnection(Context context, boolean connected) {
        send(context, new Intent().putExtra(EXTRA_ACTION, ACTION_CONNECTION_CHANGE)
                .putExtra(EXTRA_CONNECTION_CHANGE, connected));
    }

    private static void send(Context context, Intent intent) {
        String pkg = context.getPackageName();
        context.sendBroadcast(intent.setAction(ACTION_RECEIVE_MESSAGE).addCategory(pkg).setPackage(pkg));
    }
}
