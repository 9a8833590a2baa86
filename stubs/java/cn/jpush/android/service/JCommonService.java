// Stand-in for the JPush SDK's cn.jpush.android.service.JCommonService (not served by a registry):
// the service the app declares for the SDK's connection; with no push server it has nothing to
// run and offers no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
