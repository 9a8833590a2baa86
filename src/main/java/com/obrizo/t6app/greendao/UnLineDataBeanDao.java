/*
 * Maps UnLineDataBean objects to the three-column table UN_LINE_DATA_BEAN through greenDAO's
 * AbstractDao: an id key and two text columns. Writes go through bindValues, reads through
 * readEntity, and inserts get their key back through updateKeyAfterInsert. In each of these,
 * column position equals the Property ordinal and the cursor offset, and the bind index is that
 * number plus one.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.UnLineDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "UN_LINE_DATA_BEAN": the rows of the offline base-data sync screen with their
 * last sync time.
 */
public class UnLineDataBeanDao extends AbstractDao<UnLineDataBean, Long> {

    /**
     * Must match the table literal in createTable and dropTable.
     */
    public static final String TABLENAME = "UN_LINE_DATA_BEAN";

    /**
     * Properties of entity UnLineDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 follow the CREATE TABLE column order; Time at ordinal 2 is bound as
         * parameter 3 and read from offset plus 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UnlineFuncName = new Property(1, String.class, "unlineFuncName", false, "UNLINE_FUNC_NAME");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
    }

    public UnLineDataBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public UnLineDataBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME is stored as TEXT, so SQL comparisons and ORDER BY on it compare strings, not
        // instants.
        db.execSQL("CREATE TABLE " + constraint + "\"UN_LINE_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UNLINE_FUNC_NAME\" TEXT," + // 1: unlineFuncName
                "\"TIME\" TEXT);"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UN_LINE_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnLineDataBean entity) {
        // Clearing first makes a null unlineFuncName or time go in as SQL NULL, instead of keeping
        // a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite picks the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String unlineFuncName = entity.getUnlineFuncName();
        if (unlineFuncName != null) {
            stmt.bindString(2, unlineFuncName);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnLineDataBean entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; keep both in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String unlineFuncName = entity.getUnlineFuncName();
        if (unlineFuncName != null) {
            stmt.bindString(2, unlineFuncName);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UnLineDataBean readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity, keeping NULL columns as null fields.
        UnLineDataBean entity = new UnLineDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // unlineFuncName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UnLineDataBean entity, int offset) {
        // Refreshes an existing instance, overwriting all three fields, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUnlineFuncName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(UnLineDataBean entity, long rowId) {
        // Writes SQLite's rowid into the entity, so a row inserted with a null id gets the key the
        // database chose.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UnLineDataBean entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UnLineDataBean entity) {
        // Expects a non-null entity; false means it has not been given a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base set fields on existing instances, as updateKeyAfterInsert and the in-place
        // readEntity do.
        return true;
    }

}
