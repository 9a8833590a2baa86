package com.obrizo.t6app.view.unline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrizo.t6app.R;
import com.obrizo.t6app.dialog.CommonTxTDialog;
import com.obrizo.t6app.greendao.utils.DaoUtils;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.login.LoginActivity;

import org.greenrobot.greendao.AbstractDao;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.obrizo.t6app.view.login.LoginTestSupport.click;
import static com.obrizo.t6app.view.login.LoginTestSupport.nextScreen;
import static com.obrizo.t6app.view.login.LoginTestSupport.type;
import static com.obrizo.t6app.view.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the offline tests share: logging in, the base-data sync, and taps on list rows. */
public final class OfflineTestSupport {

    private OfflineTestSupport() {
    }

    /**
     * Logs in as admin on the login screen, as the user does (the server must run), on an empty
     * local database (the app keeps one database session per process, so tests would share rows).
     */
    public static void login() throws Exception {
        for (AbstractDao<?, ?> dao : DaoUtils.getSession().getAllDaos()) {
            dao.deleteAll();
        }
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtils.putPreference(app, "agreeUserProtocol", true);
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.login_et_user_name, "admin");
        type(a, R.id.login_ev_psw, "T6admin#2024");
        click(a, R.id.login_btn);
        nextScreen(a);
    }

    /** Runs the base-data sync screen until its completion dialog shows; returns the screen. */
    public static UnLineDataSyncActivity syncBaseData() throws Exception {
        UnLineDataSyncActivity a = Robolectric.setupActivity(UnLineDataSyncActivity.class);
        click(a, R.id.sync_tv);
        waitFor(() -> completionDialog() != null);
        return a;
    }

    /** Opens the business-data screen and waits until every module is downloaded. */
    public static UnLineBusinessDataActivity downloadBusinessData() throws Exception {
        UnLineBusinessDataActivity a = Robolectric.setupActivity(UnLineBusinessDataActivity.class);
        TextView title = a.findViewById(R.id.un_line_title_tv);
        waitFor(() -> title.getText().toString().startsWith("离线业务数据"));
        return a;
    }

    /** The showing CommonTxTDialog, or null. */
    public static Dialog completionDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof CommonTxTDialog && d.isShowing() ? d : null;
    }

    /** Taps the list row that shows text: the row itself (rl_item) or the view id inside it. */
    public static void tapRow(Activity a, String text, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View row = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        while (row.getId() != R.id.rl_item) {
            row = (View) row.getParent();
        }
        (id == R.id.rl_item ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
