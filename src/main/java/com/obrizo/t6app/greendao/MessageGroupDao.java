/*
 * Maps MessageGroup objects to the message_group_table SQLite table for greenDAO's AbstractDao,
 * with an integer _id as primary key and CODE kept unique. createTable builds the table and a
 * unique index on CODE, and dropTable removes them. The bindValues overloads write the eleven
 * fields to parameters 1 to 11, and readKey and the readEntity overloads read them back from
 * cursor columns starting at an offset. An insert without an id gets SQLite's rowid, which
 * updateKeyAfterInsert writes into the entity.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.MessageGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "message_group_table": one row per message group, unique by code, so an
 * insertOrReplace with the same code replaces the group's row.
 */
public class MessageGroupDao extends AbstractDao<MessageGroup, Long> {

    public static final String TABLENAME = "message_group_table";

    /**
     * Properties of entity MessageGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Color = new Property(3, String.class, "color", false, "COLOR");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        /**
         * ORDER_NUM, USER_ID and LAST_NUM are boxed Integer properties, so each can be stored as
         * NULL.
         */
        public final static Property OrderNum = new Property(5, Integer.class, "orderNum", false, "ORDER_NUM");
        public final static Property UserId = new Property(6, Integer.class, "userId", false, "USER_ID");
        public final static Property LastMsg = new Property(7, String.class, "lastMsg", false, "LAST_MSG");
        public final static Property LastNum = new Property(8, Integer.class, "lastNum", false, "LAST_NUM");
        /**
         * The property on maps to column ON; every column name in CREATE TABLE is quoted, which
         * lets a column share its name with an SQL keyword.
         */
        public final static Property On = new Property(9, String.class, "on", false, "ON");
        /**
         * UPDATE_TIME is a Long, bound with bindLong and read with getLong, so values beyond the
         * int range are kept.
         */
        public final static Property UpdateTime = new Property(10, Long.class, "updateTime", false, "UPDATE_TIME");
    }

    public MessageGroupDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public MessageGroupDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The UNIQUE CODE column, backed by the unique index created right after, makes a second
        // row with the same code a constraint violation: a plain insert fails, while
        // insertOrReplace deletes the older row first. SQLite still lets several rows have a NULL
        // code, since NULLs never compare equal.
        db.execSQL("CREATE TABLE " + constraint + "\"message_group_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CODE\" TEXT UNIQUE," + // 2: code
                "\"COLOR\" TEXT," + // 3: color
                "\"URL\" TEXT," + // 4: url
                "\"ORDER_NUM\" INTEGER," + // 5: orderNum
                "\"USER_ID\" INTEGER," + // 6: userId
                "\"LAST_MSG\" TEXT," + // 7: lastMsg
                "\"LAST_NUM\" INTEGER," + // 8: lastNum
                "\"ON\" TEXT," + // 9: on
                "\"UPDATE_TIME\" INTEGER);"); // 10: updateTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_message_group_table_CODE ON \"message_group_table\"" +
                " (\"CODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Dropping the table also drops its CODE index, so no separate DROP INDEX is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"message_group_table\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageGroup entity) {
        // Clearing sets every parameter to NULL first, so a null field below, such as a group with
        // no lastMsg, is stored as NULL and not as the value from the last entity bound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        // A null code is bound as NULL, which the unique constraint accepts for any number of
        // rows.
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(4, color);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        Integer orderNum = entity.getOrderNum();
        if (orderNum != null) {
            stmt.bindLong(6, orderNum);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(7, userId);
        }

        String lastMsg = entity.getLastMsg();
        if (lastMsg != null) {
            stmt.bindString(8, lastMsg);
        }

        Integer lastNum = entity.getLastNum();
        if (lastNum != null) {
            stmt.bindLong(9, lastNum);
        }

        String on = entity.getOn();
        if (on != null) {
            stmt.bindString(10, on);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(11, updateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageGroup entity) {
        // Must bind the same fields at the same indices as the DatabaseStatement overload so both
        // statement types write identical rows.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(4, color);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        Integer orderNum = entity.getOrderNum();
        if (orderNum != null) {
            stmt.bindLong(6, orderNum);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(7, userId);
        }

        String lastMsg = entity.getLastMsg();
        if (lastMsg != null) {
            stmt.bindString(8, lastMsg);
        }

        Integer lastNum = entity.getLastNum();
        if (lastNum != null) {
            stmt.bindLong(9, lastNum);
        }

        String on = entity.getOn();
        if (on != null) {
            stmt.bindString(10, on);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(11, updateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageGroup readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order here, id first and updateTime last; isNull
        // guards keep NULL columns null, since getInt and getLong return primitives.
        MessageGroup entity = new MessageGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // color
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // orderNum
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastMsg
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // lastNum
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // on
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderNum(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLastMsg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastNum(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setOn(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdateTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageGroup entity, long rowId) {
        // When insertOrReplace meets an existing code with a null id, the old row is removed and
        // the new one may get a different rowid, which is written here, so a group's id can change
        // across replacements.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageGroup entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageGroup entity) {
        // Expects a non-null entity; false means no id has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
