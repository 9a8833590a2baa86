/*
 * Maps UnlineBusinessMain objects to rows of the UNLINE_BUSINESS_MAIN SQLite table through
 * greenDAO's AbstractDao, with a Long auto-increment id as key and seventeen columns in all.
 * Static createTable and dropTable manage the table itself. For each row, the base class calls
 * bindValues to fill insert or update statements, readEntity or readKey to rebuild objects from a
 * cursor, and updateKeyAfterInsert to store the generated id. The Properties ordinals, the CREATE
 * TABLE column list, the bind indexes and the cursor offsets all follow one column order, so a
 * column can only be added or moved by changing all four together.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.UnlineBusinessMain;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * 离线业务主表Dao
 */
public class UnlineBusinessMainDao extends AbstractDao<UnlineBusinessMain, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out as a literal rather than using the
     * constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "UNLINE_BUSINESS_MAIN";

    /**
     * Properties of entity UnlineBusinessMain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries the column's ordinal, Java type, field name, primary-key flag and
         * column name; only Id is flagged as the key. The ordinal is the cursor offset from the
         * entity's first column, and the bind index is ordinal + 1, e.g. Bak2 at ordinal 16 binds
         * at index 17 and is read at offset + 16.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * userId, uploadStatus and classes are Integer fields in INTEGER columns: they are bound
         * through bindLong, widening the int, and read back with getInt.
         */
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property BusinessCode = new Property(2, String.class, "businessCode", false, "BUSINESS_CODE");
        public final static Property BusinessId = new Property(3, Long.class, "businessId", false, "BUSINESS_ID");
        public final static Property RfCode = new Property(4, String.class, "rfCode", false, "RF_CODE");
        public final static Property DevCode = new Property(5, String.class, "devCode", false, "DEV_CODE");
        public final static Property BusinessData = new Property(6, String.class, "businessData", false, "BUSINESS_DATA");
        /**
         * The time fields are plain Strings in TEXT columns; no date parsing or formatting happens
         * here, so whatever text the entity holds is stored and returned unchanged.
         */
        public final static Property BusinessDataTime = new Property(7, String.class, "businessDataTime", false, "BUSINESS_DATA_TIME");
        public final static Property BusinessProData = new Property(8, String.class, "businessProData", false, "BUSINESS_PRO_DATA");
        public final static Property BusinessProDataTime = new Property(9, String.class, "businessProDataTime", false, "BUSINESS_PRO_DATA_TIME");
        public final static Property UploadStatus = new Property(10, Integer.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property UploadTime = new Property(11, String.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property UploadFail = new Property(12, String.class, "uploadFail", false, "UPLOAD_FAIL");
        public final static Property ClassDate = new Property(13, String.class, "classDate", false, "CLASS_DATE");
        public final static Property Classes = new Property(14, Integer.class, "classes", false, "CLASSES");
        public final static Property Bak1 = new Property(15, String.class, "bak1", false, "BAK1");
        public final static Property Bak2 = new Property(16, String.class, "bak2", false, "BAK2");
    }


    /**
     * Builds the DAO from its config with no owning session.
     */
    public UnlineBusinessMainDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession to the base class.
     */
    public UnlineBusinessMainDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // An empty constraint makes the statement fail through execSQL if the table already
        // exists; with ifNotExists true an existing table is left untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UNLINE_BUSINESS_MAIN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"BUSINESS_CODE\" TEXT," + // 2: businessCode
                "\"BUSINESS_ID\" INTEGER," + // 3: businessId
                "\"RF_CODE\" TEXT," + // 4: rfCode
                "\"DEV_CODE\" TEXT," + // 5: devCode
                "\"BUSINESS_DATA\" TEXT," + // 6: businessData
                "\"BUSINESS_DATA_TIME\" TEXT," + // 7: businessDataTime
                "\"BUSINESS_PRO_DATA\" TEXT," + // 8: businessProData
                "\"BUSINESS_PRO_DATA_TIME\" TEXT," + // 9: businessProDataTime
                "\"UPLOAD_STATUS\" INTEGER," + // 10: uploadStatus
                "\"UPLOAD_TIME\" TEXT," + // 11: uploadTime
                "\"UPLOAD_FAIL\" TEXT," + // 12: uploadFail
                "\"CLASS_DATE\" TEXT," + // 13: classDate
                "\"CLASSES\" INTEGER," + // 14: classes
                "\"BAK1\" TEXT," + // 15: bak1
                "\"BAK2\" TEXT);"); // 16: bak2
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNLINE_BUSINESS_MAIN\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's seventeen fields to parameters 1 through 17 in column order.
     * clearBindings runs first because each null field is skipped rather than bound as NULL; on a
     * statement reused across entities, a skipped parameter would otherwise keep the previous
     * entity's value. For example, if one entity has uploadFail set and the next has it null,
     * clearing makes the second row's UPLOAD_FAIL NULL instead of a copy of the first.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UnlineBusinessMain entity) {
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL and the INTEGER PRIMARY KEY AUTOINCREMENT column
        // takes a new row id from SQLite.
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
 
        String rfCode = entity.getRfCode();
        if (rfCode != null) {
            stmt.bindString(5, rfCode);
        }
 
        String devCode = entity.getDevCode();
        if (devCode != null) {
            stmt.bindString(6, devCode);
        }
 
        String businessData = entity.getBusinessData();
        if (businessData != null) {
            stmt.bindString(7, businessData);
        }
 
        String businessDataTime = entity.getBusinessDataTime();
        if (businessDataTime != null) {
            stmt.bindString(8, businessDataTime);
        }
 
        String businessProData = entity.getBusinessProData();
        if (businessProData != null) {
            stmt.bindString(9, businessProData);
        }
 
        String businessProDataTime = entity.getBusinessProDataTime();
        if (businessProDataTime != null) {
            stmt.bindString(10, businessProDataTime);
        }
 
        // uploadStatus is an Integer bound with bindLong, so a status of 2 is stored as the
        // integer 2 and read back as int 2.
        Integer uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindLong(11, uploadStatus);
        }
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(12, uploadTime);
        }
 
        String uploadFail = entity.getUploadFail();
        if (uploadFail != null) {
            stmt.bindString(13, uploadFail);
        }
 
        String classDate = entity.getClassDate();
        if (classDate != null) {
            stmt.bindString(14, classDate);
        }
 
        Integer classes = entity.getClasses();
        if (classes != null) {
            stmt.bindLong(15, classes);
        }
 
        String bak1 = entity.getBak1();
        if (bak1 != null) {
            stmt.bindString(16, bak1);
        }
 
        String bak2 = entity.getBak2();
        if (bak2 != null) {
            stmt.bindString(17, bak2);
        }
    }

    /**
     * Mirror of the SQLiteStatement overload for greenDAO's DatabaseStatement wrapper; the two
     * must bind the same fields at the same indexes, or rows written through one path would read
     * back with fields shifted.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UnlineBusinessMain entity) {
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
 
        String rfCode = entity.getRfCode();
        if (rfCode != null) {
            stmt.bindString(5, rfCode);
        }
 
        String devCode = entity.getDevCode();
        if (devCode != null) {
            stmt.bindString(6, devCode);
        }
 
        String businessData = entity.getBusinessData();
        if (businessData != null) {
            stmt.bindString(7, businessData);
        }
 
        String businessDataTime = entity.getBusinessDataTime();
        if (businessDataTime != null) {
            stmt.bindString(8, businessDataTime);
        }
 
        String businessProData = entity.getBusinessProData();
        if (businessProData != null) {
            stmt.bindString(9, businessProData);
        }
 
        String businessProDataTime = entity.getBusinessProDataTime();
        if (businessProDataTime != null) {
            stmt.bindString(10, businessProDataTime);
        }
 
        Integer uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindLong(11, uploadStatus);
        }
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(12, uploadTime);
        }
 
        String uploadFail = entity.getUploadFail();
        if (uploadFail != null) {
            stmt.bindString(13, uploadFail);
        }
 
        String classDate = entity.getClassDate();
        if (classDate != null) {
            stmt.bindString(14, classDate);
        }
 
        Integer classes = entity.getClasses();
        if (classes != null) {
            stmt.bindLong(15, classes);
        }
 
        String bak1 = entity.getBak1();
        if (bak1 != null) {
            stmt.bindString(16, bak1);
        }
 
        String bak2 = entity.getBak2();
        if (bak2 != null) {
            stmt.bindString(17, bak2);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor, so the key sits at offset + 0; a
     * NULL key gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /**
     * Creates a new entity from columns offset + 0 through offset + 16. A NULL column becomes a
     * null argument instead of 0 or an empty string, so a field left null on insert reads back as
     * null; the constructor arguments must stay in column order, since all but the Long and
     * Integer ones are Strings and a swap among them would not fail to compile.
     */
    @Override
    public UnlineBusinessMain readEntity(Cursor cursor, int offset) {
        UnlineBusinessMain entity = new UnlineBusinessMain(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // businessCode
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // businessId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rfCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // devCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // businessData
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // businessDataTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // businessProData
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // businessProDataTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // uploadStatus
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // uploadTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // uploadFail
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // classDate
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // classes
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // bak1
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // bak2
        );
        return entity;
    }
     
    /**
     * Overwrites all seventeen fields of an existing object from the same columns, setting null
     * where a column is NULL, so no value from before the read remains.
     */
    @Override
    public void readEntity(Cursor cursor, UnlineBusinessMain entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBusinessCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBusinessId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRfCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDevCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBusinessData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBusinessDataTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBusinessProData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBusinessProDataTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUploadStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setUploadTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUploadFail(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClassDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setClasses(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setBak1(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBak2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /**
     * Receives the row id SQLite assigned on insert and stores it on the entity, so later updates
     * and deletes keyed on the id reach that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(UnlineBusinessMain entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public Long getKey(UnlineBusinessMain entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so it must be non-null; true means the entity already has an id and so
     * already corresponds to a stored row or was given an explicit key.
     */
    @Override
    public boolean hasKey(UnlineBusinessMain entity) {
        return entity.getId() != null;
    }

    /**
     * Always true, marking entities of this type as modifiable in place, which the setter calls in
     * updateKeyAfterInsert and the in-place readEntity need.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
