/*
 * Holds the central greenDAO schema: static methods create or drop the table of every DAO, and the
 * constructor registers each DAO class so sessions can be built from the shared config map. Two
 * nested helpers decide what happens when the database file is opened. OpenHelper creates all
 * tables on first creation and leaves upgrades to subclasses. DevOpenHelper rebuilds everything on
 * upgrade. newDevSession chains the pieces: it opens a writable database through DevOpenHelper,
 * wraps it in a DaoMaster and returns a fresh session.
 */
package com.obrizo.t6app.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers report this version to Android's SQLite helper. A file created at 1 only
     * triggers onUpgrade once this is raised, e.g. to 2, which calls onUpgrade(db, 1, 2).
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of failing the call. The
        // order of calls matches the registration order in the constructor.
        UnlineDetailResultBeanDao.createTable(db, ifNotExists);
        UsersBeanDao.createTable(db, ifNotExists);
        MsgDao.createTable(db, ifNotExists);
        UnlineBusinessDao.createTable(db, ifNotExists);
        DownloadImageFileBeanDao.createTable(db, ifNotExists);
        UnLineDataBeanDao.createTable(db, ifNotExists);
        CategorysBeanDao.createTable(db, ifNotExists);
        WebSaveInfoDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UnlineBusinessMainDao.createTable(db, ifNotExists);
        OrgsBeanDao.createTable(db, ifNotExists);
        UnlineModeBeanDao.createTable(db, ifNotExists);
        LocalLevelsBeanDao.createTable(db, ifNotExists);
        UnlineEnumTypeBeanDao.createTable(db, ifNotExists);
        WorkLocalFavoriteBeanDao.createTable(db, ifNotExists);
        UnlineResultBeanDao.createTable(db, ifNotExists);
        UploadFileBeanDao.createTable(db, ifNotExists);
        MessageGroupDao.createTable(db, ifNotExists);
        DeviceClasssBeanDao.createTable(db, ifNotExists);
        BluetoothFoundDeviceDao.createTable(db, ifNotExists);
        SparepartsBeanDao.createTable(db, ifNotExists);
        DeviceRFIDCardsBeanDao.createTable(db, ifNotExists);
        UnlineBusinessDetailDao.createTable(db, ifNotExists);
        PartsBeanDao.createTable(db, ifNotExists);
        DevicesBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table that is already gone is skipped rather than aborting the
        // remaining drops.
        UnlineDetailResultBeanDao.dropTable(db, ifExists);
        UsersBeanDao.dropTable(db, ifExists);
        MsgDao.dropTable(db, ifExists);
        UnlineBusinessDao.dropTable(db, ifExists);
        DownloadImageFileBeanDao.dropTable(db, ifExists);
        UnLineDataBeanDao.dropTable(db, ifExists);
        CategorysBeanDao.dropTable(db, ifExists);
        WebSaveInfoDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        UnlineBusinessMainDao.dropTable(db, ifExists);
        OrgsBeanDao.dropTable(db, ifExists);
        UnlineModeBeanDao.dropTable(db, ifExists);
        LocalLevelsBeanDao.dropTable(db, ifExists);
        UnlineEnumTypeBeanDao.dropTable(db, ifExists);
        WorkLocalFavoriteBeanDao.dropTable(db, ifExists);
        UnlineResultBeanDao.dropTable(db, ifExists);
        UploadFileBeanDao.dropTable(db, ifExists);
        MessageGroupDao.dropTable(db, ifExists);
        DeviceClasssBeanDao.dropTable(db, ifExists);
        BluetoothFoundDeviceDao.dropTable(db, ifExists);
        SparepartsBeanDao.dropTable(db, ifExists);
        DeviceRFIDCardsBeanDao.dropTable(db, ifExists);
        UnlineBusinessDetailDao.dropTable(db, ifExists);
        PartsBeanDao.dropTable(db, ifExists);
        DevicesBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Because DevOpenHelper drops and recreates every table on a version change, any stored
        // rows are lost after an upgrade through this path.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database abstraction so both constructors
        // share one setup path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call adds the DAO's config to daoConfigMap. A DAO not registered
        // here cannot be reached from sessions made by newSession.
        super(db, SCHEMA_VERSION);
        registerDaoClass(UnlineDetailResultBeanDao.class);
        registerDaoClass(UsersBeanDao.class);
        registerDaoClass(MsgDao.class);
        registerDaoClass(UnlineBusinessDao.class);
        registerDaoClass(DownloadImageFileBeanDao.class);
        registerDaoClass(UnLineDataBeanDao.class);
        registerDaoClass(CategorysBeanDao.class);
        registerDaoClass(WebSaveInfoDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(UnlineBusinessMainDao.class);
        registerDaoClass(OrgsBeanDao.class);
        registerDaoClass(UnlineModeBeanDao.class);
        registerDaoClass(LocalLevelsBeanDao.class);
        registerDaoClass(UnlineEnumTypeBeanDao.class);
        registerDaoClass(WorkLocalFavoriteBeanDao.class);
        registerDaoClass(UnlineResultBeanDao.class);
        registerDaoClass(UploadFileBeanDao.class);
        registerDaoClass(MessageGroupDao.class);
        registerDaoClass(DeviceClasssBeanDao.class);
        registerDaoClass(BluetoothFoundDeviceDao.class);
        registerDaoClass(SparepartsBeanDao.class);
        registerDaoClass(DeviceRFIDCardsBeanDao.class);
        registerDaoClass(UnlineBusinessDetailDao.class);
        registerDaoClass(PartsBeanDao.class);
        registerDaoClass(DevicesBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so loading the same row twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers pick a different identity scope, such as one with no caching, while sharing
        // the same database and config map.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link DaoMaster#createAllTables(Database, boolean)} in onCreate.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION ties the on-disk version to this class, which is what decides
            // whether onCreate or onUpgrade runs.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate only runs for a new database file, so the tables cannot exist yet and plain
            // creation without the existence check is enough.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with the existence check tolerates tables missing from older schemas.
            // onCreate then rebuilds an empty schema at the current version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
