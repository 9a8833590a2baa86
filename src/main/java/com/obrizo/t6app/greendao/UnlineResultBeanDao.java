/*
 * Maps UnlineResultBean objects to an eleven-column SQLite table for greenDAO's AbstractDao, which
 * calls bindValues when writing and readEntity when loading. Fields travel in one fixed order:
 * Properties ordinal n is cursor column offset+n and bind parameter n+1, running from id at 0 to
 * uploadTime at 10. dataType and uploadStatus are primitive ints in NOT NULL columns and are
 * always written and read directly. The other nine fields are nullable, so they are skipped on
 * write and null-checked on read. updateKeyAfterInsert feeds the new row id back into the entity.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.UnlineResultBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "UNLINE_RESULT_BEAN".
*/
public class UnlineResultBeanDao extends AbstractDao<UnlineResultBean, Long> {

    public static final String TABLENAME = "UNLINE_RESULT_BEAN";

    /**
     * Properties of entity UnlineResultBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and it maps to the _id column rather
         * than an ID column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ParentId = new Property(1, Long.class, "parentId", false, "PARENT_ID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property UserId = new Property(3, Integer.class, "userId", false, "USER_ID");
        /**
         * int.class here and on UploadStatus marks the two fields that can never be null, matching
         * their NOT NULL columns.
         */
        public final static Property DataType = new Property(4, int.class, "dataType", false, "DATA_TYPE");
        public final static Property AddList = new Property(5, String.class, "addList", false, "ADD_LIST");
        public final static Property AddTime = new Property(6, String.class, "addTime", false, "ADD_TIME");
        public final static Property RfCode = new Property(7, String.class, "rfCode", false, "RF_CODE");
        public final static Property DevCode = new Property(8, String.class, "devCode", false, "DEV_CODE");
        public final static Property UploadStatus = new Property(9, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property UploadTime = new Property(10, String.class, "uploadTime", false, "UPLOAD_TIME");
    }


    public UnlineResultBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public UnlineResultBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses AUTOINCREMENT, so ids of deleted rows are never handed out again. DATA_TYPE and
        // UPLOAD_STATUS are NOT NULL, and an insert that left them NULL would fail, which is why
        // bindValues always binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"UNLINE_RESULT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PARENT_ID\" INTEGER," + // 1: parentId
                "\"CODE\" TEXT," + // 2: code
                "\"USER_ID\" INTEGER," + // 3: userId
                "\"DATA_TYPE\" INTEGER NOT NULL ," + // 4: dataType
                "\"ADD_LIST\" TEXT," + // 5: addList
                "\"ADD_TIME\" TEXT," + // 6: addTime
                "\"RF_CODE\" TEXT," + // 7: rfCode
                "\"DEV_CODE\" TEXT," + // 8: devCode
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 9: uploadStatus
                "\"UPLOAD_TIME\" TEXT);"); // 10: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNLINE_RESULT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnlineResultBean entity) {
        // Every parameter is reset to NULL first, so each null field skipped below is stored as
        // NULL instead of a value left from the entity bound before.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(2, parentId);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
        // No null check is needed, because getDataType returns a primitive, so parameter 5 is
        // always set and the NOT NULL constraint holds.
        stmt.bindLong(5, entity.getDataType());
 
        String addList = entity.getAddList();
        if (addList != null) {
            stmt.bindString(6, addList);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(7, addTime);
        }
 
        String rfCode = entity.getRfCode();
        if (rfCode != null) {
            stmt.bindString(8, rfCode);
        }
 
        String devCode = entity.getDevCode();
        if (devCode != null) {
            stmt.bindString(9, devCode);
        }
        // Parameter 10 takes uploadStatus, bound the same unconditional way as dataType.
        stmt.bindLong(10, entity.getUploadStatus());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(11, uploadTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnlineResultBean entity) {
        // Binds the same eleven positions as the DatabaseStatement overload; any change to one
        // must be made in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(2, parentId);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
        stmt.bindLong(5, entity.getDataType());
 
        String addList = entity.getAddList();
        if (addList != null) {
            stmt.bindString(6, addList);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(7, addTime);
        }
 
        String rfCode = entity.getRfCode();
        if (rfCode != null) {
            stmt.bindString(8, rfCode);
        }
 
        String devCode = entity.getDevCode();
        if (devCode != null) {
            stmt.bindString(9, devCode);
        }
        stmt.bindLong(10, entity.getUploadStatus());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(11, uploadTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column offset+0 is read; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UnlineResultBean readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns map straight onto the fields; with offset 5, for example, id
        // is read from column 5, dataType from column 9 and uploadTime from column 15. dataType
        // and uploadStatus use getInt with no isNull check because their columns cannot hold NULL.
        UnlineResultBean entity = new UnlineResultBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // userId
            cursor.getInt(offset + 4), // dataType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // addList
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // addTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // rfCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // devCode
            cursor.getInt(offset + 9), // uploadStatus
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // uploadTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UnlineResultBean entity, int offset) {
        // Refreshes an existing entity in place. All eleven fields are overwritten, and the
        // nullable ones are set to null when their column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDataType(cursor.getInt(offset + 4));
        entity.setAddList(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRfCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDevCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUploadStatus(cursor.getInt(offset + 9));
        entity.setUploadTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UnlineResultBean entity, long rowId) {
        // _id is the rowid, so the insert's row id is this row's key, and setting it lets a later
        // update or delete target the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UnlineResultBean entity) {
        // Returns null for a null entity or for one whose id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UnlineResultBean entity) {
        // Reads entity.getId() directly, so the entity passed in must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao apply update calls to rows of this table.
        return true;
    }
    
}
