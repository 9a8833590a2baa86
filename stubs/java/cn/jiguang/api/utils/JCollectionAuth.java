// Stand-in for JCore's cn.jiguang.api.utils.JCollectionAuth (the JPush SDK is not served by a
// registry): the user's consent to the push SDK's data collection. Without it JPushInterface.init
// registers nothing; granting it later completes a registration that init asked for.
package cn.jiguang.api.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JCollectionAuth {
    private static volatile boolean auth = true;

    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
        if (auth) {
            JPushInterface.onCollectionAllowed(context);
        }
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
