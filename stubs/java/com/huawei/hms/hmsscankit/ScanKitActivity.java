// Stand-in for the HMS scan kit's default scanning screen (no registry serves the kit): a
// RemoteView filling the screen; the first code it delivers is returned under ScanUtil.RESULT.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {
    private RemoteView remoteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This view decodes no camera frames: a result arrives only through
        // RemoteView.deliverResult while resumed, unlike the kit's view, which scans with the
        // camera.
        remoteView = new RemoteView(this, false, getIntent().getIntExtra("ScanFormatValue", 0), null);
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                if (result != null && result.length > 0 && result[0] != null) {
                    setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, result[0]));
                    finish();
                }
            }
        });
        setContentView(remoteView);
        remoteView.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        remoteView.onDestroy();
        super.onDestroy();
    }
}
