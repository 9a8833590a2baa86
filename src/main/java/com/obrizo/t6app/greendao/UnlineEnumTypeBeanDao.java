/*
 * Maps UnlineEnumTypeBean objects to a three-column SQLite table for greenDAO's AbstractDao.
 * bindValues writes id, enumType and enumInfoList to parameters 1 to 3, and readEntity reads them
 * back from cursor columns offset+0 to offset+2. enumType is a primitive int stored in a NOT NULL
 * column, so it is written and read without the null handling the other two fields get.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.UnlineEnumTypeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "UNLINE_ENUM_TYPE_BEAN".
*/
public class UnlineEnumTypeBeanDao extends AbstractDao<UnlineEnumTypeBean, Long> {

    public static final String TABLENAME = "UNLINE_ENUM_TYPE_BEAN";

    /**
     * Properties of entity UnlineEnumTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int.class matches the NOT NULL ENUM_TYPE column, since a primitive field can never be
         * null.
         */
        public final static Property EnumType = new Property(1, int.class, "enumType", false, "ENUM_TYPE");
        public final static Property EnumInfoList = new Property(2, String.class, "enumInfoList", false, "ENUM_INFO_LIST");
    }


    public UnlineEnumTypeBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public UnlineEnumTypeBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so an id freed by deleting the highest
        // row may be given out again. With ifNotExists true the statement becomes CREATE TABLE IF
        // NOT EXISTS and does nothing when the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"UNLINE_ENUM_TYPE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ENUM_TYPE\" INTEGER NOT NULL ," + // 1: enumType
                "\"ENUM_INFO_LIST\" TEXT);"); // 2: enumInfoList
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNLINE_ENUM_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnlineEnumTypeBean entity) {
        // Clearing first makes any skipped null field bind as NULL rather than a value left from
        // the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally, because the primitive int always has a value, which keeps the NOT
        // NULL constraint satisfied.
        stmt.bindLong(2, entity.getEnumType());
 
        String enumInfoList = entity.getEnumInfoList();
        if (enumInfoList != null) {
            stmt.bindString(3, enumInfoList);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnlineEnumTypeBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Mirrors the DatabaseStatement overload position for position.
        stmt.bindLong(2, entity.getEnumType());
 
        String enumInfoList = entity.getEnumInfoList();
        if (enumInfoList != null) {
            stmt.bindString(3, enumInfoList);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UnlineEnumTypeBean readEntity(Cursor cursor, int offset) {
        // enumType is read with getInt and no isNull check, since the NOT NULL column always holds
        // a value; with offset 2 it comes from column 3.
        UnlineEnumTypeBean entity = new UnlineEnumTypeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // enumType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // enumInfoList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UnlineEnumTypeBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEnumType(cursor.getInt(offset + 1));
        entity.setEnumInfoList(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UnlineEnumTypeBean entity, long rowId) {
        // Copies the row id assigned on insert into the entity, because _id is the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UnlineEnumTypeBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UnlineEnumTypeBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true allows the base class to run update calls on these entities.
        return true;
    }
    
}
