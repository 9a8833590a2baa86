package com.obrizo.t6app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.view.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The program's start, as its host does it: the stand-in back-end runs on a free loopback port and the
 * app's server setting points at it; Robolectric creates the App from the manifest and starts the
 * launcher activity; what the screen shows is printed, with a screenshot under target/.
 * Run: mvn -q test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart extends TestSupport {

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity screen = open(LoginActivity.class, launch);
        settle(); // the start's system-config call answers

        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName() + " (server " + StubServer.url() + ")");
        StringBuilder shown = new StringBuilder();
        print(root, shown);
        System.out.print(shown);
        assertTrue(screen.findViewById(R.id.login_btn).isShown());

        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/program-start.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /** Every visible TextView (buttons and fields included) with its id name and text. */
    private static void print(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && (((TextView) v).length() > 0 || ((TextView) v).getHint() != null)) {
            TextView t = (TextView) v;
            String id = v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
            String text = t.getText().length() > 0 ? t.getText().toString() : "(hint) " + t.getHint();
            out.append("  ").append(v.getClass().getSimpleName()).append(' ').append(id).append(": ")
                    .append(text.replace('\n', ' ')).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
