/*
 * Maps Msg objects to rows of the eight-column SQLite table MSG through greenDAO's AbstractDao,
 * which calls the overrides here. createTable builds the table. Writes pass each entity through
 * bindValues, which fills statement parameters by position. Reads rebuild or refresh entities from
 * a cursor through readEntity, and after an insert updateKeyAfterInsert copies the new row id back
 * into the entity. All of this rests on one shared order: each Property's ordinal, its column
 * position in CREATE TABLE, its cursor offset and its bind index minus one must agree.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.Msg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "MSG": messages received over the web socket, keyed by the server's infoId.
 */
public class MsgDao extends AbstractDao<Msg, Long> {

    /**
     * The same literal is repeated in createTable and dropTable, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "MSG";

    /**
     * Properties of entity Msg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's position in CREATE TABLE and its cursor offset, and its bind
         * index is the ordinal plus one because SQLite numbers parameters from 1: CreateDate at
         * ordinal 7 is bound to index 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Msg = new Property(2, String.class, "msg", false, "MSG");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property AppUrl = new Property(4, String.class, "appUrl", false, "APP_URL");
        public final static Property UserId = new Property(5, Integer.class, "userId", false, "USER_ID");
        public final static Property UnReadType = new Property(6, Integer.class, "unReadType", false, "UN_READ_TYPE");
        public final static Property CreateDate = new Property(7, Long.class, "createDate", false, "CREATE_DATE");
    }

    public MsgDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to the base along with the config; the one-argument form sets no session.
     */
    public MsgDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "MSG", so a second call
        // does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is a plain INTEGER PRIMARY KEY, so it aliases SQLite's rowid. A NULL id on insert
        // gets the next rowid, and after the highest row is deleted its id can be handed out
        // again.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"MSG\" TEXT," + // 2: msg
                "\"NAME\" TEXT," + // 3: name
                "\"APP_URL\" TEXT," + // 4: appUrl
                "\"USER_ID\" INTEGER," + // 5: userId
                "\"UN_READ_TYPE\" INTEGER," + // 6: unReadType
                "\"CREATE_DATE\" INTEGER);"); // 7: createDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Msg entity) {
        // Null fields are skipped below, so clearing comes first. On a reused statement an earlier
        // entity's value would otherwise stay bound, while a cleared parameter is NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which lets SQLite assign the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msg);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String appUrl = entity.getAppUrl();
        if (appUrl != null) {
            stmt.bindString(5, appUrl);
        }

        // Integer fields are widened to long for binding and are read back with getInt.
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }

        Integer unReadType = entity.getUnReadType();
        if (unReadType != null) {
            stmt.bindLong(7, unReadType);
        }

        Long createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(8, createDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Msg entity) {
        // Binds the same parameters as the DatabaseStatement overload, but for the raw Android
        // statement; the two must be changed together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msg);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String appUrl = entity.getAppUrl();
        if (appUrl != null) {
            stmt.bindString(5, appUrl);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }

        Integer unReadType = entity.getUnReadType();
        if (unReadType != null) {
            stmt.bindLong(7, unReadType);
        }

        Long createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(8, createDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, 0 for a plain query; with offset
        // 3 the id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Msg readEntity(Cursor cursor, int offset) {
        // Checking isNull before each getter keeps a NULL column as a null field rather than
        // reading a number from it.
        Msg entity = new Msg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appUrl
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // unReadType
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // createDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Msg entity, int offset) {
        // Overwrites every field of an existing instance in place, including setting fields to
        // null, using the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUnReadType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCreateDate(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Msg entity, long rowId) {
        // Stores the rowid SQLite returned, so the entity holds its key after insert; inserting
        // with a null id into an empty table sets id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Msg entity) {
        // Null-safe, unlike hasKey, which calls a method on the entity and so needs it non-null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Msg entity) {
        // True only once an id is set; a new entity with a null id has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base that entity fields may be set after construction, as updateKeyAfterInsert
        // and the in-place readEntity do.
        return true;
    }

}
