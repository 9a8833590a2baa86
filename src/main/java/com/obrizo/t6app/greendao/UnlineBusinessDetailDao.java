/*
 * Maps UnlineBusinessDetail objects to rows of the UNLINE_BUSINESS_DETAIL SQLite table through
 * greenDAO's AbstractDao, keyed by a Long auto-increment id. The static createTable and dropTable
 * build and remove the table. The base class calls bindValues to write an entity into insert or
 * update statements, readKey and readEntity to turn cursor rows back into objects, and
 * updateKeyAfterInsert to copy the new row id onto the entity.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.UnlineBusinessDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * 离线业务明细Dao
 */
public class UnlineBusinessDetailDao extends AbstractDao<UnlineBusinessDetail, Long> {

    /**
     * createTable and dropTable repeat this name as a quoted literal instead of reading the
     * constant, so a rename must change all three.
     */
    public static final String TABLENAME = "UNLINE_BUSINESS_DETAIL";

    /**
     * Properties of entity UnlineBusinessDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is also the cursor offset from the entity's first column and one less than
         * the bind index, e.g. ParentId at ordinal 1 binds at index 2 and is read at offset + 1;
         * the CREATE TABLE column order must match.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ParentId = new Property(1, Long.class, "parentId", false, "PARENT_ID");
        public final static Property BdId = new Property(2, Long.class, "bdId", false, "BD_ID");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        /**
         * userId is an Integer kept in an INTEGER column; it is bound through bindLong and read
         * back with getInt, so 42 is written as long 42 and returned as int 42.
         */
        public final static Property UserId = new Property(4, Integer.class, "userId", false, "USER_ID");
        public final static Property RfCode = new Property(5, String.class, "rfCode", false, "RF_CODE");
        public final static Property DevCode = new Property(6, String.class, "devCode", false, "DEV_CODE");
        public final static Property Detail = new Property(7, String.class, "detail", false, "DETAIL");
    }


    public UnlineBusinessDetailDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public UnlineBusinessDetailDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false, execSQL fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UNLINE_BUSINESS_DETAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PARENT_ID\" INTEGER," + // 1: parentId
                "\"BD_ID\" INTEGER," + // 2: bdId
                "\"CODE\" TEXT," + // 3: code
                "\"USER_ID\" INTEGER," + // 4: userId
                "\"RF_CODE\" TEXT," + // 5: rfCode
                "\"DEV_CODE\" TEXT," + // 6: devCode
                "\"DETAIL\" TEXT);"); // 7: detail
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNLINE_BUSINESS_DETAIL\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings must come first because null fields are skipped rather than bound; on a reused
     * statement a null field would otherwise keep the previous entity's value instead of becoming
     * NULL.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UnlineBusinessDetail entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT key column receives a fresh row
        // id from SQLite on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(2, parentId);
        }
 
        Long bdId = entity.getBdId();
        if (bdId != null) {
            stmt.bindLong(3, bdId);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        String rfCode = entity.getRfCode();
        if (rfCode != null) {
            stmt.bindString(6, rfCode);
        }
 
        String devCode = entity.getDevCode();
        if (devCode != null) {
            stmt.bindString(7, devCode);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(8, detail);
        }
    }

    /**
     * Same bindings for greenDAO's DatabaseStatement wrapper; both overloads must keep the same
     * indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UnlineBusinessDetail entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(2, parentId);
        }
 
        Long bdId = entity.getBdId();
        if (bdId != null) {
            stmt.bindLong(3, bdId);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        String rfCode = entity.getRfCode();
        if (rfCode != null) {
            stmt.bindString(6, rfCode);
        }
 
        String devCode = entity.getDevCode();
        if (devCode != null) {
            stmt.bindString(7, devCode);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(8, detail);
        }
    }

    /**
     * offset is the cursor index of this entity's first column; a NULL id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /**
     * Each NULL column becomes a null argument, so fields left unset on insert come back null; the
     * argument order must follow the column order.
     */
    @Override
    public UnlineBusinessDetail readEntity(Cursor cursor, int offset) {
        UnlineBusinessDetail entity = new UnlineBusinessDetail(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // bdId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rfCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // devCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // detail
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object, null included, so it matches the row exactly.
     */
    @Override
    public void readEntity(Cursor cursor, UnlineBusinessDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBdId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRfCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDevCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDetail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Writes the SQLite-assigned row id back onto the entity, so a later update or delete keyed on
     * the id finds the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(UnlineBusinessDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UnlineBusinessDetail entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey this dereferences entity, so entity must not be null.
     */
    @Override
    public boolean hasKey(UnlineBusinessDetail entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
