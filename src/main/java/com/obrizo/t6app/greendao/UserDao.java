/*
 * Maps User objects to rows of the USER table and back for AbstractDao, which calls these methods
 * when it inserts, updates, loads or deletes rows. One column order, from _id first to
 * HAS_RESET_PASSWORD last, is shared by several places: the Properties indices, the CREATE TABLE
 * text, both bindValues overloads (1-based, so index + 1) and both readEntity overloads (0-based
 * from an offset). Adding or moving a column means changing all of these together, or values land
 * in the wrong columns. Nulls pass through both ways: a null field stays unbound and is stored as
 * NULL, and a NULL column is read back as null.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "USER": the signed-in user's own data.
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column's position: it is read at cursor offset + n and bound at
         * placeholder n + 1. Only Id is flagged as the primary key, and it is stored in column
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Photo = new Property(2, String.class, "photo", false, "PHOTO");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Sex = new Property(4, Integer.class, "sex", false, "SEX");
        public final static Property JobsName = new Property(5, String.class, "jobsName", false, "JOBS_NAME");
        public final static Property RoleName = new Property(6, String.class, "roleName", false, "ROLE_NAME");
        public final static Property DeptId = new Property(7, Integer.class, "deptId", false, "DEPT_ID");
        public final static Property DeptName = new Property(8, String.class, "deptName", false, "DEPT_NAME");
        public final static Property Position = new Property(9, String.class, "position", false, "POSITION");
        public final static Property JobStatus = new Property(10, Integer.class, "jobStatus", false, "JOB_STATUS");
        /**
         * Held in an INTEGER column as milliseconds since the epoch; see bindValues and
         * readEntity.
         */
        public final static Property EntryDate = new Property(11, java.util.Date.class, "entryDate", false, "ENTRY_DATE");
        public final static Property Mobile = new Property(12, String.class, "mobile", false, "MOBILE");
        public final static Property Telephone = new Property(13, String.class, "telephone", false, "TELEPHONE");
        public final static Property Email = new Property(14, String.class, "email", false, "EMAIL");
        public final static Property Remark = new Property(15, String.class, "remark", false, "REMARK");
        public final static Property HasResetPassword = new Property(16, Integer.class, "hasResetPassword", false, "HAS_RESET_PASSWORD");
    }

    public UserDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public UserDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists. With
        // false, a second call fails because SQLite rejects creating an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL _id gets a new rowid
        // larger than any used before, even after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"PHOTO\" TEXT," + // 2: photo
                "\"NAME\" TEXT," + // 3: name
                "\"SEX\" INTEGER," + // 4: sex
                "\"JOBS_NAME\" TEXT," + // 5: jobsName
                "\"ROLE_NAME\" TEXT," + // 6: roleName
                "\"DEPT_ID\" INTEGER," + // 7: deptId
                "\"DEPT_NAME\" TEXT," + // 8: deptName
                "\"POSITION\" TEXT," + // 9: position
                "\"JOB_STATUS\" INTEGER," + // 10: jobStatus
                "\"ENTRY_DATE\" INTEGER," + // 11: entryDate
                "\"MOBILE\" TEXT," + // 12: mobile
                "\"TELEPHONE\" TEXT," + // 13: telephone
                "\"EMAIL\" TEXT," + // 14: email
                "\"REMARK\" TEXT," + // 15: remark
                "\"HAS_RESET_PASSWORD\" INTEGER);"); // 16: hasResetPassword
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // The statement is reused across entities. Clearing first makes a field that is null now
        // go in as NULL, instead of keeping the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite picks the next rowid on insert. A set id writes
        // that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(3, photo);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        Integer sex = entity.getSex();
        if (sex != null) {
            // Integer columns go through bindLong; the int widens to long without loss.
            stmt.bindLong(5, sex);
        }

        String jobsName = entity.getJobsName();
        if (jobsName != null) {
            stmt.bindString(6, jobsName);
        }

        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(7, roleName);
        }

        Integer deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindLong(8, deptId);
        }

        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(9, deptName);
        }

        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(10, position);
        }

        Integer jobStatus = entity.getJobStatus();
        if (jobStatus != null) {
            stmt.bindLong(11, jobStatus);
        }

        java.util.Date entryDate = entity.getEntryDate();
        if (entryDate != null) {
            // Stored as getTime() milliseconds, e.g. a Date whose getTime() is 1000 is saved as
            // 1000. readEntity turns it back with new Date(long).
            stmt.bindLong(12, entryDate.getTime());
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(13, mobile);
        }

        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(14, telephone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(15, email);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(16, remark);
        }

        Integer hasResetPassword = entity.getHasResetPassword();
        if (hasResetPassword != null) {
            // Placeholder 17 is the last one, and the 17 bindings must line up with the 17 columns
            // in createTable.
            stmt.bindLong(17, hasResetPassword);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * must be kept in step, column for column.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(3, photo);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(5, sex);
        }

        String jobsName = entity.getJobsName();
        if (jobsName != null) {
            stmt.bindString(6, jobsName);
        }

        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(7, roleName);
        }

        Integer deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindLong(8, deptId);
        }

        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(9, deptName);
        }

        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(10, position);
        }

        Integer jobStatus = entity.getJobStatus();
        if (jobStatus != null) {
            stmt.bindLong(11, jobStatus);
        }

        java.util.Date entryDate = entity.getEntryDate();
        if (entryDate != null) {
            stmt.bindLong(12, entryDate.getTime());
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(13, mobile);
        }

        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(14, telephone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(15, email);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(16, remark);
        }

        Integer hasResetPassword = entity.getHasResetPassword();
        if (hasResetPassword != null) {
            stmt.bindLong(17, hasResetPassword);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column of the entity's block, so the key sits at offset itself. isNull
        // is checked first so a NULL _id yields null rather than whatever getLong returns for
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Reads 17 consecutive columns starting at offset, so the same row parses even when the
        // entity's columns follow other columns in the cursor. For example, offset 5 reads _id at
        // 5 and HAS_RESET_PASSWORD at 21.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // jobsName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // roleName
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // deptId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deptName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // position
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // jobStatus
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // entryDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mobile
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // telephone
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // email
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // remark
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // hasResetPassword
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing entity from the row, nulls included, so no value
        // from before the reload survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoto(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setJobsName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoleName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeptId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDeptName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPosition(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setJobStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // The stored INTEGER of milliseconds becomes a new Date; a NULL column gives a null Date.
        entity.setEntryDate(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setMobile(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTelephone(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEmail(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRemark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHasResetPassword(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it back lets later updates and
        // deletes of this same object address that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // entity must not be null here, because getId is called on it directly. Returns true once
        // an id has been set by hand or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /**
     * Returns a fixed true. The in-place readEntity and updateKeyAfterInsert above write into
     * existing User objects through their setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
