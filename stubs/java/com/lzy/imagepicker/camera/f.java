// Stand-in for a permission helper of the app's ImagePicker build (no registry serves the library;
// its readable name is not known, so the caller's name is kept): tells the callback whether the
// app holds all the given permissions.
package com.lzy.imagepicker.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class f {

    public static void a(Context context, a_2 callback, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                callback.b(context);
                return;
            }
        }
        callback.a(context);
    }

    public interface a_2 {
        /** All permissions are held. */
        void a(Context context);

        /** At least one permission is missing. */
        void b(Context context);
    }
}
