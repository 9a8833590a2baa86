/*
 * Maps UsersBean objects to and from rows of the USERS_BEAN SQLite table for greenDAO's
 * AbstractDao base class, which calls these hooks when it inserts, loads and updates entities.
 * Each of the nine fields has one ordinal that is used everywhere: its position in Properties, its
 * column position in CREATE TABLE, its bind index minus one in bindValues, and its cursor offset
 * in readEntity. The primary key is the Long id stored in "_id". When the id is null on insert,
 * SQLite picks a row id and updateKeyAfterInsert copies it back into the entity. Every other field
 * is a nullable boxed type, so a null is written as SQL NULL and read back as null.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.UsersBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "USERS_BEAN".
*/
public class UsersBeanDao extends AbstractDao<UsersBean, Long> {

    public static final String TABLENAME = "USERS_BEAN";

    /**
     * Properties of entity UsersBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, and it must match the column order in createTable and
         * the offsets in bindValues and readEntity. The true flag marks id as the only primary
         * key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property JobStatus_name = new Property(2, String.class, "jobStatus_name", false, "JOB_STATUS_NAME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property DeptId_name = new Property(4, String.class, "deptId_name", false, "DEPT_ID_NAME");
        /**
         * DeptId and Status use boxed Integer rather than int, so they can hold null both in the
         * entity and in their INTEGER columns.
         */
        public final static Property DeptId = new Property(5, Integer.class, "deptId", false, "DEPT_ID");
        public final static Property RoleName = new Property(6, String.class, "roleName", false, "ROLE_NAME");
        public final static Property Photo = new Property(7, String.class, "photo", false, "PHOTO");
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
    }


    public UsersBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public UsersBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USERS_BEAN", so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite treats it as the
        // row id. Inserting NULL there gets the next free row id, which can reuse the id of a
        // deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"USERS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"JOB_STATUS_NAME\" TEXT," + // 2: jobStatus_name
                "\"NAME\" TEXT," + // 3: name
                "\"DEPT_ID_NAME\" TEXT," + // 4: deptId_name
                "\"DEPT_ID\" INTEGER," + // 5: deptId
                "\"ROLE_NAME\" TEXT," + // 6: roleName
                "\"PHOTO\" TEXT," + // 7: photo
                "\"STATUS\" INTEGER);"); // 8: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERS_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UsersBean entity) {
        // Clearing first means any parameter skipped below is NULL, not a value left over from an
        // earlier binding of the same statement; this is how null fields get stored.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, one above each Property ordinal: id has ordinal 0 and
        // index 1, and status has ordinal 8 and index 9.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String jobStatus_name = entity.getJobStatus_name();
        if (jobStatus_name != null) {
            stmt.bindString(3, jobStatus_name);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String deptId_name = entity.getDeptId_name();
        if (deptId_name != null) {
            stmt.bindString(5, deptId_name);
        }
 
        // Integer values are unboxed and widened to long for bindLong; readEntity reads them back
        // with getInt.
        Integer deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindLong(6, deptId);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(7, roleName);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(8, photo);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UsersBean entity) {
        // Makes the same bindings as the SQLiteStatement overload, written against greenDAO's
        // DatabaseStatement; change both together whenever a column is added or reordered.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String jobStatus_name = entity.getJobStatus_name();
        if (jobStatus_name != null) {
            stmt.bindString(3, jobStatus_name);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String deptId_name = entity.getDeptId_name();
        if (deptId_name != null) {
            stmt.bindString(5, deptId_name);
        }
 
        Integer deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindLong(6, deptId);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(7, roleName);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(8, photo);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0, from a row whose columns start at offset; a
        // NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UsersBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the nine columns starting at offset. With offset 3, for
        // example, id comes from column 3 and status from column 11. Each isNull check turns SQL
        // NULL into a null field.
        UsersBean entity = new UsersBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jobStatus_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deptId_name
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // deptId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // roleName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // photo
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UsersBean entity, int offset) {
        // Refills an existing entity in place, using the same column-to-field mapping as the
        // constructor version and overwriting every field, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJobStatus_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeptId_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeptId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRoleName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhoto(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UsersBean entity, long rowId) {
        // Writes the SQLite row id back into the entity, so after inserting a bean with a null id,
        // getId returns the new key. Because "_id" is the row id, the two values are the same.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UsersBean entity) {
        // Null-safe: a null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UsersBean entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument; a bean
        // whose id is still null counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this table.
        return true;
    }
    
}
