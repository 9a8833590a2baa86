/*
 * Maps PartsBean objects to and from rows of the PARTS_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by a Long in the _id column. It follows the same scheme as the ORGS_BEAN DAO:
 * Properties ordinals, CREATE TABLE order, one-based bind indexes and cursor offsets line up
 * across eleven columns, with id first and longName last. bindValues fills write statements,
 * updateKeyAfterInsert stores the row id SQLite assigns, and readKey and readEntity rebuild
 * objects from query rows.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.PartsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "PARTS_BEAN".
*/
public class PartsBeanDao extends AbstractDao<PartsBean, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "PARTS_BEAN";

    /**
     * Properties of entity PartsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 give each column's position in the table and its cursor offset in
         * readEntity. Only Id is flagged as the primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        /**
         * Stored in DEVICE_ID_CODE as text, separate from the Integer DEVICE_ID column at ordinal
         * 3.
         */
        public final static Property DeviceId_code = new Property(2, String.class, "deviceId_code", false, "DEVICE_ID_CODE");
        public final static Property DeviceId = new Property(3, Integer.class, "deviceId", false, "DEVICE_ID");
        public final static Property LongCode = new Property(4, String.class, "longCode", false, "LONG_CODE");
        public final static Property DeviceId_name = new Property(5, String.class, "deviceId_name", false, "DEVICE_ID_NAME");
        /**
         * Unlike the Long ParentId of the ORGS_BEAN DAO, this ParentId is an Integer, bound
         * through bindLong and read with getInt.
         */
        public final static Property ParentId = new Property(6, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property CompanyId = new Property(7, Integer.class, "companyId", false, "COMPANY_ID");
        public final static Property ParentName = new Property(8, String.class, "parentName", false, "PARENT_NAME");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property LongName = new Property(10, String.class, "longName", false, "LONG_NAME");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public PartsBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the owning DaoSession passed to AbstractDao.
     */
    public PartsBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating a table that
        // already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's row id, so an insert with a null id receives a new
        // one. No column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PARTS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"DEVICE_ID_CODE\" TEXT," + // 2: deviceId_code
                "\"DEVICE_ID\" INTEGER," + // 3: deviceId
                "\"LONG_CODE\" TEXT," + // 4: longCode
                "\"DEVICE_ID_NAME\" TEXT," + // 5: deviceId_name
                "\"PARENT_ID\" INTEGER," + // 6: parentId
                "\"COMPANY_ID\" INTEGER," + // 7: companyId
                "\"PARENT_NAME\" TEXT," + // 8: parentName
                "\"NAME\" TEXT," + // 9: name
                "\"LONG_NAME\" TEXT);"); // 10: longName
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, a missing table is no error; with false, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARTS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PartsBean entity) {
        // Null fields are skipped below, so clearing first leaves their parameters NULL rather
        // than holding values bound earlier on this statement.
        stmt.clearBindings();
 
        // Each bind index is the ordinal plus one, from id at 1 to longName at 11. For example,
        // deviceId (ordinal 3) binds at 4 and name (ordinal 9) binds at 10.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String deviceId_code = entity.getDeviceId_code();
        if (deviceId_code != null) {
            stmt.bindString(3, deviceId_code);
        }
 
        Integer deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(4, deviceId);
        }
 
        String longCode = entity.getLongCode();
        if (longCode != null) {
            stmt.bindString(5, longCode);
        }
 
        String deviceId_name = entity.getDeviceId_name();
        if (deviceId_name != null) {
            stmt.bindString(6, deviceId_name);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(7, parentId);
        }
 
        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(8, companyId);
        }
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(9, parentName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String longName = entity.getLongName();
        if (longName != null) {
            stmt.bindString(11, longName);
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload does, here for Android's
     * SQLiteStatement; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PartsBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String deviceId_code = entity.getDeviceId_code();
        if (deviceId_code != null) {
            stmt.bindString(3, deviceId_code);
        }
 
        Integer deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(4, deviceId);
        }
 
        String longCode = entity.getLongCode();
        if (longCode != null) {
            stmt.bindString(5, longCode);
        }
 
        String deviceId_name = entity.getDeviceId_name();
        if (deviceId_name != null) {
            stmt.bindString(6, deviceId_name);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(7, parentId);
        }
 
        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(8, companyId);
        }
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(9, parentName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String longName = entity.getLongName();
        if (longName != null) {
            stmt.bindString(11, longName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's slice of the row, returning null
        // when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PartsBean readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull, so a NULL stays null in the boxed field. With
        // offset 0, column 5 fills deviceId_name and column 6 fills parentId, in the constructor's
        // parameter order.
        PartsBean entity = new PartsBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId_code
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // deviceId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // longCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceId_name
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // parentId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // companyId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // parentName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // longName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PartsBean entity, int offset) {
        // Overwrites all eleven fields of the given object, and resets to null any field whose
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLongCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceId_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCompanyId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setParentName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLongName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PartsBean entity, long rowId) {
        // Writes the row id SQLite assigned into the entity and returns it as the key, so hasKey
        // is true after an insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PartsBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PartsBean entity) {
        // Has no null check, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares PartsBean objects changeable, which the setters used in updateKeyAfterInsert
        // and the in-place readEntity depend on.
        return true;
    }
    
}
