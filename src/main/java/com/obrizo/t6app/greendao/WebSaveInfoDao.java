/*
 * Maps WebSaveInfo objects to rows of the WEB_SAVE_INFO table for greenDAO's AbstractDao, keyed by
 * the String view rather than a numeric id. The three text fields are nullable and are bound only
 * when set. userId and isShow are primitive ints that are always bound and read without null
 * checks, matching their NOT NULL columns. Because the caller supplies the key, the SQLite row id
 * produced on insert is never stored in the entity.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.WebSaveInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "WEB_SAVE_INFO".
*/
public class WebSaveInfoDao extends AbstractDao<WebSaveInfo, String> {

    public static final String TABLENAME = "WEB_SAVE_INFO";

    /**
     * Properties of entity WebSaveInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make view the primary key. Ordinals 0 to 4 line up with the
         * column order in createTable, the bind indexes 1 to 5, and the cursor offsets offset + 0
         * to offset + 4.
         */
        public final static Property View = new Property(0, String.class, "view", true, "VIEW");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        /**
         * userId and isShow are declared with int.class, not Integer.class, so they cannot be
         * null; their columns are NOT NULL to match.
         */
        public final static Property UserId = new Property(3, int.class, "userId", false, "USER_ID");
        public final static Property IsShow = new Property(4, int.class, "isShow", false, "IS_SHOW");
    }


    public WebSaveInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public WebSaveInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_SAVE_INFO\" (" +
                "\"VIEW\" TEXT PRIMARY KEY NOT NULL ," + // 0: view
                "\"TITLE\" TEXT," + // 1: title
                "\"VALUE\" TEXT," + // 2: value
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"IS_SHOW\" INTEGER NOT NULL );"); // 4: isShow
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_SAVE_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WebSaveInfo entity) {
        // A null view, title or value is skipped and stays NULL after clearing; for view, that
        // NULL makes the insert fail on its NOT NULL constraint.
        stmt.clearBindings();
 
        String view = entity.getView();
        if (view != null) {
            stmt.bindString(1, view);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        // The two int fields are bound unconditionally and widened to long, at indexes 4 and 5
        // (ordinals 3 and 4 plus one).
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getIsShow());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WebSaveInfo entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's DatabaseStatement; keep the indexes
        // in both overloads identical.
        stmt.clearBindings();
 
        String view = entity.getView();
        if (view != null) {
            stmt.bindString(1, view);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getIsShow());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the view text from column offset + 0, or null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WebSaveInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the five columns starting at offset. The two int columns are
        // read with getInt directly, without the isNull check used for the text columns, because
        // the schema forbids NULL there.
        WebSaveInfo entity = new WebSaveInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // view
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.getInt(offset + 3), // userId
            cursor.getInt(offset + 4) // isShow
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WebSaveInfo entity, int offset) {
        // Overwrites every field of the given entity from the row at offset, the view key
        // included.
        entity.setView(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.getInt(offset + 3));
        entity.setIsShow(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(WebSaveInfo entity, long rowId) {
        // The rowId argument is ignored, since the key is the view string already held by the
        // entity; nothing is written back and that string is returned.
        return entity.getView();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(WebSaveInfo entity) {
        // Null-safe: a null entity yields a null key.
        if(entity != null) {
            return entity.getView();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WebSaveInfo entity) {
        // Needs a non-null entity; an entity counts as keyed once view is set.
        return entity.getView() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
