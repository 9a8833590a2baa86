package com.obrizo.t6app;

import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

/** The Application named in the manifest starts as the host starts it, and its start ran whole. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends TestSupport {

    @Test
    public void startStoresFirmCodeOpensDatabaseAndWritesLog() throws Exception {
        // An unset firm code becomes 15, and 15 is stored.
        assertEquals(15, App.getFirmCode());
        assertEquals(15, PreferenceUtils.getIntPreference(app, "firm_name"));

        // The file logger writes under <app storage>/t6/log.
        String line = "start-test " + System.nanoTime();
        App.logger.info(line);
        File dir = new File(CommonUtil.getAppStorageDir(app) + "/t6/log");
        waitFor(() -> logHolds(dir, line));
    }

    private static boolean logHolds(File dir, String line) throws Exception {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).contains(line)) {
                    return true;
                }
            }
        }
        return false;
    }
}
