/*
 * Maps WorkLocalFavoriteBean objects to the WORK_LOCAL_FAVORITE_BEAN table for greenDAO's
 * AbstractDao, with an auto-incremented Long key, an int type and a nullable workMenu string.
 * Inserting a bean with a null id leaves the key parameter unbound, SQLite assigns a new id, and
 * updateKeyAfterInsert stores it in the bean. Ordinals 0, 1 and 2 fix the column order, the bind
 * indexes 1 to 3, and the cursor offsets offset + 0 to offset + 2.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.work.WorkLocalFavoriteBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "WORK_LOCAL_FAVORITE_BEAN".
*/
public class WorkLocalFavoriteBeanDao extends AbstractDao<WorkLocalFavoriteBean, Long> {

    public static final String TABLENAME = "WORK_LOCAL_FAVORITE_BEAN";

    /**
     * Properties of entity WorkLocalFavoriteBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * type is a primitive int, so it is always bound and always read without a null check,
         * matching its NOT NULL column.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property WorkMenu = new Property(2, String.class, "workMenu", false, "WORK_MENU");
    }


    public WorkLocalFavoriteBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public WorkLocalFavoriteBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_LOCAL_FAVORITE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"WORK_MENU\" TEXT);"); // 2: workMenu
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_LOCAL_FAVORITE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkLocalFavoriteBean entity) {
        // Clearing first leaves id NULL when the bean has none, which is what lets SQLite generate
        // the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // type is bound unconditionally at index 2, which is ordinal 1 plus one.
        stmt.bindLong(2, entity.getType());
 
        String workMenu = entity.getWorkMenu();
        if (workMenu != null) {
            stmt.bindString(3, workMenu);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkLocalFavoriteBean entity) {
        // Makes the same bindings as the SQLiteStatement overload, for greenDAO's
        // DatabaseStatement; change both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
 
        String workMenu = entity.getWorkMenu();
        if (workMenu != null) {
            stmt.bindString(3, workMenu);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id from the first column of the row at offset, or null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WorkLocalFavoriteBean readEntity(Cursor cursor, int offset) {
        // Creates a bean from three columns starting at offset. With offset 0, id is column 0,
        // type is column 1 and workMenu is column 2; only type skips the isNull check.
        WorkLocalFavoriteBean entity = new WorkLocalFavoriteBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // workMenu
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WorkLocalFavoriteBean entity, int offset) {
        // Overwrites all three fields of the existing bean, key included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setWorkMenu(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WorkLocalFavoriteBean entity, long rowId) {
        // Stores the row id SQLite assigned, which for this table is the "_id" value itself, and
        // returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WorkLocalFavoriteBean entity) {
        // Null-safe: a null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WorkLocalFavoriteBean entity) {
        // Needs a non-null bean; a bean whose id is still null, such as one not yet inserted,
        // counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
