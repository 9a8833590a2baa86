/*
 * Maps DevicesBean objects to a four-column SQLite table keyed by an integer _id, for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads write id,
 * code, name and rfCode to statement parameters 1 to 4, and readKey and the two readEntity
 * overloads read them back from cursor columns offset to offset + 3. Inserting an entity without
 * an id lets SQLite assign the rowid, which updateKeyAfterInsert copies back into the entity.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.DevicesBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "DEVICES_BEAN": the device list of the offline base data.
 */
public class DevicesBeanDao extends AbstractDao<DevicesBean, Long> {

    public static final String TABLENAME = "DEVICES_BEAN";

    /**
     * Properties of entity DevicesBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 fix the column order shared by createTable, the bind indices (ordinal
         * plus one) and the cursor offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property RfCode = new Property(3, String.class, "rfCode", false, "RF_CODE");
    }

    public DevicesBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public DevicesBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // As an INTEGER PRIMARY KEY, _id is SQLite's rowid, so a NULL bound there on insert is
        // replaced by a generated number; the three text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICES_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"RF_CODE\" TEXT);"); // 3: rfCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICES_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DevicesBean entity) {
        // Resetting to NULL first means any null field below is stored as NULL instead of keeping
        // a value from the statement's previous use.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        // rfCode is nullable like code and name, and nothing here requires it to be present.
        String rfCode = entity.getRfCode();
        if (rfCode != null) {
            stmt.bindString(4, rfCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DevicesBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String rfCode = entity.getRfCode();
        if (rfCode != null) {
            stmt.bindString(4, rfCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DevicesBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so that a NULL column gives a null field, which
        // getLong alone cannot return.
        DevicesBean entity = new DevicesBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // rfCode
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DevicesBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRfCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(DevicesBean entity, long rowId) {
        // rowId becomes the entity's id, so a DevicesBean inserted with a null id has a usable key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DevicesBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DevicesBean entity) {
        // Requires a non-null entity; false means it has not been given an id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
