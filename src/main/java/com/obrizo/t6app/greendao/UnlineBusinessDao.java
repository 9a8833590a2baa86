/*
 * Maps UnlineBusiness objects to the eighteen-column table UNLINE_BUSINESS through greenDAO's
 * AbstractDao. createTable builds the table, and bindValues fills insert and update parameters
 * from the entity's getters. readEntity rebuilds or refreshes an entity from a cursor row, and
 * updateKeyAfterInsert copies the id SQLite assigned back into the entity. These places share one
 * column order, from _id at 0 to BAK2 at 17. Adding, removing or reordering a column means
 * changing the Properties, the CREATE TABLE text, both bindValues overloads and both readEntity
 * methods together.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.UnlineBusiness;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "UNLINE_BUSINESS": offline business rows downloaded per module.
 */
public class UnlineBusinessDao extends AbstractDao<UnlineBusiness, Long> {

    /**
     * Same literal as in createTable and dropTable; keep them in sync.
     */
    public static final String TABLENAME = "UNLINE_BUSINESS";

    /**
     * Properties of entity UnlineBusiness.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Every other ordinal n is cursor offset n and bind index n
         * plus 1; UploadStatus at 11 is bound as 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * USER_ID, UPLOAD_STATUS and CLASSES are Integer and read with getInt, while BUSINESS_ID
         * and B_ID are Long and read with getLong.
         */
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property BusinessCode = new Property(2, String.class, "businessCode", false, "BUSINESS_CODE");
        public final static Property BusinessId = new Property(3, Long.class, "businessId", false, "BUSINESS_ID");
        public final static Property BId = new Property(4, Long.class, "bId", false, "B_ID");
        public final static Property RfCode = new Property(5, String.class, "rfCode", false, "RF_CODE");
        public final static Property DevCode = new Property(6, String.class, "devCode", false, "DEV_CODE");
        public final static Property BusinessData = new Property(7, String.class, "businessData", false, "BUSINESS_DATA");
        /**
         * The time columns here are TEXT, so the database compares them as strings.
         */
        public final static Property BusinessDataTime = new Property(8, String.class, "businessDataTime", false, "BUSINESS_DATA_TIME");
        public final static Property BusinessProData = new Property(9, String.class, "businessProData", false, "BUSINESS_PRO_DATA");
        public final static Property BusinessProDataTime = new Property(10, String.class, "businessProDataTime", false, "BUSINESS_PRO_DATA_TIME");
        public final static Property UploadStatus = new Property(11, Integer.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property UploadTime = new Property(12, String.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property UploadFail = new Property(13, String.class, "uploadFail", false, "UPLOAD_FAIL");
        public final static Property ClassDate = new Property(14, String.class, "classDate", false, "CLASS_DATE");
        public final static Property Classes = new Property(15, Integer.class, "classes", false, "CLASSES");
        public final static Property Bak1 = new Property(16, String.class, "bak1", false, "BAK1");
        public final static Property Bak2 = new Property(17, String.class, "bak2", false, "BAK2");
    }

    /**
     * Config-only constructor; the DAO gets no session.
     */
    public UnlineBusinessDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to the base along with the config.
     */
    public UnlineBusinessDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so the call does nothing when the table is already
        // there; false fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Unlike the other tables here, _id is AUTOINCREMENT. SQLite never reissues an id after
        // its row is deleted, and it records the highest value used in its sqlite_sequence table.
        db.execSQL("CREATE TABLE " + constraint + "\"UNLINE_BUSINESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"BUSINESS_CODE\" TEXT," + // 2: businessCode
                "\"BUSINESS_ID\" INTEGER," + // 3: businessId
                "\"B_ID\" INTEGER," + // 4: bId
                "\"RF_CODE\" TEXT," + // 5: rfCode
                "\"DEV_CODE\" TEXT," + // 6: devCode
                "\"BUSINESS_DATA\" TEXT," + // 7: businessData
                "\"BUSINESS_DATA_TIME\" TEXT," + // 8: businessDataTime
                "\"BUSINESS_PRO_DATA\" TEXT," + // 9: businessProData
                "\"BUSINESS_PRO_DATA_TIME\" TEXT," + // 10: businessProDataTime
                "\"UPLOAD_STATUS\" INTEGER," + // 11: uploadStatus
                "\"UPLOAD_TIME\" TEXT," + // 12: uploadTime
                "\"UPLOAD_FAIL\" TEXT," + // 13: uploadFail
                "\"CLASS_DATE\" TEXT," + // 14: classDate
                "\"CLASSES\" INTEGER," + // 15: classes
                "\"BAK1\" TEXT," + // 16: bak1
                "\"BAK2\" TEXT);"); // 17: bak2
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Dropping discards all rows; with ifExists false a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNLINE_BUSINESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnlineBusiness entity) {
        // Null fields are skipped below, so clearBindings is what makes them bind as SQL NULL on a
        // reused statement instead of keeping a previous entity's values.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so the insert gets the next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Integer fields such as userId are widened to long for bindLong; readEntity reads them
        // back with getInt.
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        String businessCode = entity.getBusinessCode();
        if (businessCode != null) {
            stmt.bindString(3, businessCode);
        }

        Long businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindLong(4, businessId);
        }

        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(5, bId);
        }

        String rfCode = entity.getRfCode();
        if (rfCode != null) {
            stmt.bindString(6, rfCode);
        }

        String devCode = entity.getDevCode();
        if (devCode != null) {
            stmt.bindString(7, devCode);
        }

        // businessData and businessProData are stored as the strings given, with no length or
        // format check in this class.
        String businessData = entity.getBusinessData();
        if (businessData != null) {
            stmt.bindString(8, businessData);
        }

        String businessDataTime = entity.getBusinessDataTime();
        if (businessDataTime != null) {
            stmt.bindString(9, businessDataTime);
        }

        String businessProData = entity.getBusinessProData();
        if (businessProData != null) {
            stmt.bindString(10, businessProData);
        }

        String businessProDataTime = entity.getBusinessProDataTime();
        if (businessProDataTime != null) {
            stmt.bindString(11, businessProDataTime);
        }

        // uploadStatus is stored as whatever number the entity holds; this class puts no rule on
        // its values.
        Integer uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindLong(12, uploadStatus);
        }

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(13, uploadTime);
        }

        String uploadFail = entity.getUploadFail();
        if (uploadFail != null) {
            stmt.bindString(14, uploadFail);
        }

        String classDate = entity.getClassDate();
        if (classDate != null) {
            stmt.bindString(15, classDate);
        }

        Integer classes = entity.getClasses();
        if (classes != null) {
            stmt.bindLong(16, classes);
        }

        String bak1 = entity.getBak1();
        if (bak1 != null) {
            stmt.bindString(17, bak1);
        }

        String bak2 = entity.getBak2();
        if (bak2 != null) {
            stmt.bindString(18, bak2);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnlineBusiness entity) {
        // Identical parameter layout for the raw Android SQLiteStatement; any change to one
        // overload must be copied to the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        String businessCode = entity.getBusinessCode();
        if (businessCode != null) {
            stmt.bindString(3, businessCode);
        }

        Long businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindLong(4, businessId);
        }

        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(5, bId);
        }

        String rfCode = entity.getRfCode();
        if (rfCode != null) {
            stmt.bindString(6, rfCode);
        }

        String devCode = entity.getDevCode();
        if (devCode != null) {
            stmt.bindString(7, devCode);
        }

        String businessData = entity.getBusinessData();
        if (businessData != null) {
            stmt.bindString(8, businessData);
        }

        String businessDataTime = entity.getBusinessDataTime();
        if (businessDataTime != null) {
            stmt.bindString(9, businessDataTime);
        }

        String businessProData = entity.getBusinessProData();
        if (businessProData != null) {
            stmt.bindString(10, businessProData);
        }

        String businessProDataTime = entity.getBusinessProDataTime();
        if (businessProDataTime != null) {
            stmt.bindString(11, businessProDataTime);
        }

        Integer uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindLong(12, uploadStatus);
        }

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(13, uploadTime);
        }

        String uploadFail = entity.getUploadFail();
        if (uploadFail != null) {
            stmt.bindString(14, uploadFail);
        }

        String classDate = entity.getClassDate();
        if (classDate != null) {
            stmt.bindString(15, classDate);
        }

        Integer classes = entity.getClasses();
        if (classes != null) {
            stmt.bindLong(16, classes);
        }

        String bak1 = entity.getBak1();
        if (bak1 != null) {
            stmt.bindString(17, bak1);
        }

        String bak2 = entity.getBak2();
        if (bak2 != null) {
            stmt.bindString(18, bak2);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at offset, which is 0 for a plain query and larger when these
        // columns follow another table's in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UnlineBusiness readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so the entity constructor's parameters must follow that
        // same order or values land in the wrong fields. Each isNull check keeps a NULL column as
        // a null field.
        UnlineBusiness entity = new UnlineBusiness( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // businessCode
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // businessId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // bId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rfCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // devCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // businessData
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // businessDataTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // businessProData
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // businessProDataTime
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // uploadStatus
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // uploadTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // uploadFail
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // classDate
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // classes
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // bak1
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // bak2
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UnlineBusiness entity, int offset) {
        // Refreshes an existing instance in place, overwriting all eighteen fields, nulls
        // included, at the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBusinessCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBusinessId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setBId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setRfCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDevCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBusinessData(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBusinessDataTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBusinessProData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBusinessProDataTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUploadStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setUploadTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUploadFail(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setClassDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setClasses(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setBak1(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBak2(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(UnlineBusiness entity, long rowId) {
        // Sets id to the rowid SQLite returned. With AUTOINCREMENT, if rows 1 to 5 were inserted
        // and row 5 deleted, the next insert still gets 6.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UnlineBusiness entity) {
        // Returns null for a null entity as well as for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UnlineBusiness entity) {
        // Expects a non-null entity; a null id means no row has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that fields can be set after construction, as updateKeyAfterInsert and the
        // in-place readEntity require.
        return true;
    }

}
