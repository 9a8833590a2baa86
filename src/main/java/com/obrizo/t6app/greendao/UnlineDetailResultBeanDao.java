/*
 * Maps UnlineDetailResultBean objects to rows of a five-column SQLite table for greenDAO's
 * AbstractDao, which calls these methods on insert, update, load and refresh. Writes go through
 * bindValues, which fills parameters 1 to 5 in column order. Reads go through readEntity, which
 * takes columns offset+0 to offset+4 in that same order. The Properties ordinals, the CREATE TABLE
 * columns, the bind positions and the cursor offsets must all agree, so adding or moving a field
 * means changing each of them.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.UnlineDetailResultBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "UNLINE_DETAIL_RESULT_BEAN".
*/
public class UnlineDetailResultBeanDao extends AbstractDao<UnlineDetailResultBean, Long> {

    public static final String TABLENAME = "UNLINE_DETAIL_RESULT_BEAN";

    /**
     * Properties of entity UnlineDetailResultBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal. It equals the cursor offset used in readEntity and is
         * one less than the bind position, so Id is column 0 and parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ParentId = new Property(1, Long.class, "parentId", false, "PARENT_ID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property UserId = new Property(3, Integer.class, "userId", false, "USER_ID");
        public final static Property Detail = new Property(4, String.class, "detail", false, "DETAIL");
    }


    public UnlineDetailResultBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public UnlineDetailResultBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it is SQLite's rowid, and an insert without an id gets
        // one assigned. AUTOINCREMENT stops the ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"UNLINE_DETAIL_RESULT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PARENT_ID\" INTEGER," + // 1: parentId
                "\"CODE\" TEXT," + // 2: code
                "\"USER_ID\" INTEGER," + // 3: userId
                "\"DETAIL\" TEXT);"); // 4: detail
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNLINE_DETAIL_RESULT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnlineDetailResultBean entity) {
        // Clearing resets every parameter to NULL. Without it, a field that is null here would
        // keep the value bound for the previous entity on the reused statement.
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
            // The Integer is widened to long, the only integer type the statement binds.
            stmt.bindLong(4, userId);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(5, detail);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnlineDetailResultBean entity) {
        // Same bindings as the DatabaseStatement overload, for the Android SQLiteStatement path;
        // the two must change together.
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
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(5, detail);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UnlineDetailResultBean readEntity(Cursor cursor, int offset) {
        // offset lets the entity start mid-row: with offset 3, id comes from column 3 and detail
        // from column 7. Each NULL column becomes a Java null in the boxed field.
        UnlineDetailResultBean entity = new UnlineDetailResultBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // detail
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UnlineDetailResultBean entity, int offset) {
        // Overwrites all five fields in place, so a NULL column clears a field rather than leaving
        // its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDetail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UnlineDetailResultBean entity, long rowId) {
        // Since _id is the rowid, the insert's row id is the key, and storing it lets later update
        // and delete calls find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UnlineDetailResultBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UnlineDetailResultBean entity) {
        // Unlike getKey, this dereferences entity without a null check, so callers must pass a
        // non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
