/*
 * Maps UnlineModeBean objects, an id plus two text fields, to a three-column SQLite table for
 * greenDAO's AbstractDao. bindValues writes them to parameters 1 to 3, and readEntity reads them
 * from cursor columns offset+0 to offset+2. Every field is nullable, so each write skips null
 * values and each read turns SQL NULL into null.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.UnlineModeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "UNLINE_MODE_BEAN".
*/
public class UnlineModeBeanDao extends AbstractDao<UnlineModeBean, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so a rename must touch all three
     * places.
     */
    public static final String TABLENAME = "UNLINE_MODE_BEAN";

    /**
     * Properties of entity UnlineModeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        /**
         * Ordinal 2 ties this field to bind position 3 and cursor offset offset+2.
         */
        public final static Property MenuOffLine = new Property(2, String.class, "menuOffLine", false, "MENU_OFF_LINE");
    }


    public UnlineModeBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public UnlineModeBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // For true the text is IF NOT EXISTS with a trailing space, so it splices directly before
        // the quoted table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UNLINE_MODE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"MENU_OFF_LINE\" TEXT);"); // 2: menuOffLine
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite report an error rather
        // than doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNLINE_MODE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnlineModeBean entity) {
        // Resetting all parameters first means a null code or menuOffLine is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String menuOffLine = entity.getMenuOffLine();
        if (menuOffLine != null) {
            stmt.bindString(3, menuOffLine);
        }
    }

    /**
     * Same positions as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UnlineModeBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String menuOffLine = entity.getMenuOffLine();
        if (menuOffLine != null) {
            stmt.bindString(3, menuOffLine);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just column offset+0, returning null for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UnlineModeBean readEntity(Cursor cursor, int offset) {
        UnlineModeBean entity = new UnlineModeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // menuOffLine
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UnlineModeBean entity, int offset) {
        // Refills an existing entity in place; a NULL CODE or MENU_OFF_LINE column sets that field
        // to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMenuOffLine(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UnlineModeBean entity, long rowId) {
        // The rowId from the insert becomes the entity's id, since _id is the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UnlineModeBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UnlineModeBean entity) {
        // true means the entity carries an id, whether the caller set it or updateKeyAfterInsert
        // did.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
