/*
 * Opens the app's greenDAO database at DaoMaster's schema version and delegates upgrades to
 * MigrationHelper.migrate. The migration gets a listener that builds or removes the whole schema
 * through DaoMaster's static table methods, plus the list of DAO classes to work on.
 */
package com.obrizo.t6app.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import b.c.a.a.a.MigrationHelper;
import org.greenrobot.greendao.database.Database;

public class DaoDBHelper extends DaoMaster.OpenHelper {

    public DaoDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The inherited upgrade step runs first, so whatever the base helper does on a version
        // change happens before migration starts.
        super.onUpgrade(db, oldVersion, newVersion);

        // The listener only forwards to DaoMaster. Any table DaoMaster.createAllTables omits is
        // therefore never rebuilt during migration.
        MigrationHelper.migrate(db, new MigrationHelper.TableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, MessageGroupDao.class, MsgDao.class, UserDao.class, DeviceClasssBeanDao.class, DeviceRFIDCardsBeanDao.class,
                DevicesBeanDao.class, DownloadImageFileBeanDao.class, LocalLevelsBeanDao.class, OrgsBeanDao.class,
                PartsBeanDao.class, SparepartsBeanDao.class, UnlineDetailResultBeanDao.class, UnlineBusinessDao.class,
                UnlineBusinessDetailDao.class, UnLineDataBeanDao.class, UnlineModeBeanDao.class,
                UnlineResultBeanDao.class, UploadFileBeanDao.class, UsersBeanDao.class, WebSaveInfoDao.class,
                BluetoothFoundDeviceDao.class, CategorysBeanDao.class, DownloadImageFileBeanDao.class,
                UnlineEnumTypeBeanDao.class, UnlineBusinessMainDao.class, WorkLocalFavoriteBeanDao.class);
    }

}
