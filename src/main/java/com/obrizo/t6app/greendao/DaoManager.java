/*
 * Lazily builds a single greenDAO session for the database file tnpm6.db. It uses the context
 * stored by init.
 */
package com.obrizo.t6app.greendao;

import android.content.Context;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class DaoManager {

    private Context mContext;
    private DaoSession session;
    private static DaoMaster sMaster;

    public DaoSession getDaoSession() {
        if (null == sMaster) {
            synchronized (DaoManager.class) {
                if (null == sMaster) {
                    // init must run first, since the helper is built from mContext. The class lock
                    // and the second null check keep concurrent first calls from opening the
                    // database twice.
                    DatabaseOpenHelper helper = new DaoDBHelper(mContext, "tnpm6.db", null);
                    sMaster = new DaoMaster(helper.getWritableDb());
                    session = sMaster.newSession();
                }
            }
        }
        return session;
    }


    public void init(Context context) {
        this.mContext = context;
    }
}
