/*
 * Maps DeviceRFIDCardsBean objects to rows of the DEVICE_RFIDCARDS_BEAN SQLite table through the
 * hooks of greenDAO's AbstractDao, which calls them when it inserts, updates, loads and deletes.
 * Properties gives each of the 15 columns an ordinal. createTable lays the columns out in that
 * same order, bindValues writes field n to statement parameter n+1, and readEntity reads field n
 * from cursor column offset+n. These four orderings must stay in step, so adding or moving a
 * column means editing all of them. The Long key lives in the _id column and is filled in from the
 * SQLite row id after an insert.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.DeviceRFIDCardsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The key type is Long, so an entity whose id is null counts as not yet stored (see hasKey and
 * updateKeyAfterInsert).
 */
public class DeviceRFIDCardsBeanDao extends AbstractDao<DeviceRFIDCardsBean, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, because that SQL does not
     * read this constant.
     */
    public static final String TABLENAME = "DEVICE_RFIDCARDS_BEAN";

    /**
     * 实体属性，对应数据表的各列
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set to true, stored in a column named _id rather
         * than ID. readKey, readEntity and both bindValues overloads all treat position 0 as this
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Creator = new Property(1, Integer.class, "creator", false, "CREATOR");//创建者id
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");//编号
        public final static Property CreatorName = new Property(3, String.class, "creatorName", false, "CREATOR_NAME");//创建者名称
        public final static Property OrderNum = new Property(4, String.class, "orderNum", false, "ORDER_NUM");//序号
        public final static Property Remark = new Property(5, String.class, "remark", false, "REMARK");//备注
        public final static Property LocaId = new Property(6, Integer.class, "locaId", false, "LOCA_ID");//地理位置id
        public final static Property FinalTime = new Property(7, String.class, "finalTime", false, "FINAL_TIME");//最终时间
        public final static Property LocaName = new Property(8, String.class, "locaName", false, "LOCA_NAME");//地理位置名称
        /**
         * Each ordinal is the cursor offset used in readEntity and one less than the parameter
         * index used in bindValues. For CompanyId, ordinal 9 means cursor column offset+9 and
         * bindLong(10, ...).
         */
        public final static Property CompanyId = new Property(9, Integer.class, "companyId", false, "COMPANY_ID");
        public final static Property CreateTime = new Property(10, String.class, "createTime", false, "CREATE_TIME");//创建时间
        public final static Property Name = new Property(11, String.class, "name", false, "NAME");//名称
        public final static Property ModifierName = new Property(12, String.class, "modifierName", false, "MODIFIER_NAME");//修改者名称
        public final static Property IsDel = new Property(13, Integer.class, "isDel", false, "IS_DEL");
        /**
         * The highest ordinal is 14, giving 15 columns. A new property would take ordinal 15 and
         * need matching lines in createTable, both bindValues overloads and both readEntity
         * overloads.
         */
        public final static Property FinalModifier = new Property(14, Integer.class, "finalModifier", false, "FINAL_MODIFIER");//修改者id
    }


    public DeviceRFIDCardsBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Hands the DaoSession to AbstractDao; the single-argument constructor builds the DAO without
     * one.
     */
    public DeviceRFIDCardsBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建数据表，ifNotExists为true时仅在表不存在时创建
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false the statement has no guard, so SQLite raises an error when the
        // table already exists; true makes a repeat call do nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it the row id, so an insert
        // that leaves it NULL gets a new id. There is no AUTOINCREMENT, so an id freed by deleting
        // the highest row may be handed out again. No column is NOT NULL, which matches the boxed
        // types in Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_RFIDCARDS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATOR\" INTEGER," + // 1: creator
                "\"CODE\" TEXT," + // 2: code
                "\"CREATOR_NAME\" TEXT," + // 3: creatorName
                "\"ORDER_NUM\" TEXT," + // 4: orderNum
                "\"REMARK\" TEXT," + // 5: remark
                "\"LOCA_ID\" INTEGER," + // 6: locaId
                "\"FINAL_TIME\" TEXT," + // 7: finalTime
                "\"LOCA_NAME\" TEXT," + // 8: locaName
                "\"COMPANY_ID\" INTEGER," + // 9: companyId
                "\"CREATE_TIME\" TEXT," + // 10: createTime
                "\"NAME\" TEXT," + // 11: name
                "\"MODIFIER_NAME\" TEXT," + // 12: modifierName
                "\"IS_DEL\" INTEGER," + // 13: isDel
                "\"FINAL_MODIFIER\" INTEGER);"); // 14: finalModifier
    }

    /**
     * 删除数据表
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_RFIDCARDS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * @param deviceRFIDCardsBean 设备RFID卡片实体类
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceRFIDCardsBean deviceRFIDCardsBean) {
        // Clearing first matters because greenDAO reuses the prepared statement across entities
        // and every null field below is simply not bound. Without the clear, a null field would
        // keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();

        Long id = deviceRFIDCardsBean.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite picks the row id, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer creator = deviceRFIDCardsBean.getCreator();
        if (creator != null) {
            // Integer fields are unboxed and widened to long for bindLong; the column type is
            // INTEGER either way.
            stmt.bindLong(2, creator);
        }

        String code = deviceRFIDCardsBean.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String creatorName = deviceRFIDCardsBean.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(4, creatorName);
        }

        String orderNum = deviceRFIDCardsBean.getOrderNum();
        if (orderNum != null) {
            stmt.bindString(5, orderNum);
        }

        String remark = deviceRFIDCardsBean.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }

        Integer locaId = deviceRFIDCardsBean.getLocaId();
        if (locaId != null) {
            stmt.bindLong(7, locaId);
        }

        String finalTime = deviceRFIDCardsBean.getFinalTime();
        if (finalTime != null) {
            stmt.bindString(8, finalTime);
        }

        String locaName = deviceRFIDCardsBean.getLocaName();
        if (locaName != null) {
            stmt.bindString(9, locaName);
        }

        Integer companyId = deviceRFIDCardsBean.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(10, companyId);
        }

        String createTime = deviceRFIDCardsBean.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }

        String name = deviceRFIDCardsBean.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }

        String modifierName = deviceRFIDCardsBean.getModifierName();
        if (modifierName != null) {
            stmt.bindString(13, modifierName);
        }

        Integer isDel = deviceRFIDCardsBean.getIsDel();
        if (isDel != null) {
            stmt.bindLong(14, isDel);
        }

        Integer finalModifier = deviceRFIDCardsBean.getFinalModifier();
        if (finalModifier != null) {
            // Parameter 15 is finalModifier, the last of the 15 columns in createTable order.
            stmt.bindLong(15, finalModifier);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two bodies must keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceRFIDCardsBean entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must not
        // inherit earlier bindings.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer creator = entity.getCreator();
        if (creator != null) {
            stmt.bindLong(2, creator);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(4, creatorName);
        }

        String orderNum = entity.getOrderNum();
        if (orderNum != null) {
            stmt.bindString(5, orderNum);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }

        Integer locaId = entity.getLocaId();
        if (locaId != null) {
            stmt.bindLong(7, locaId);
        }

        String finalTime = entity.getFinalTime();
        if (finalTime != null) {
            stmt.bindString(8, finalTime);
        }

        String locaName = entity.getLocaName();
        if (locaName != null) {
            stmt.bindString(9, locaName);
        }

        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(10, companyId);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }

        String modifierName = entity.getModifierName();
        if (modifierName != null) {
            stmt.bindString(13, modifierName);
        }

        Integer isDel = entity.getIsDel();
        if (isDel != null) {
            stmt.bindLong(14, isDel);
        }

        Integer finalModifier = entity.getFinalModifier();
        if (finalModifier != null) {
            stmt.bindLong(15, finalModifier);
        }
    }

    /* 关于KEY的方法*/
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is always at
        // offset+0. The isNull check turns a NULL _id into a null key instead of relying on
        // getLong for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /* 在插入对象之后 更新 属性 */
    @Override
    protected final Long updateKeyAfterInsert(DeviceRFIDCardsBean entity, long rowId) {
        // Because _id is the SQLite row id, the rowId returned by the insert is the key. Writing
        // it into the entity lets later update and delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @param cursor 游标
     * @inheritdoc
     */
    @Override
    public DeviceRFIDCardsBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, and each isNull check keeps SQL NULL as a
        // null boxed value or null String instead of relying on getInt or getString for NULL
        // columns. For example, a row with NULL in COMPANY_ID produces companyId null rather than
        // a number.
        DeviceRFIDCardsBean entity = new DeviceRFIDCardsBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // creator
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // creatorName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orderNum
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // locaId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // finalTime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // locaName
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // companyId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createTime
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // name
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // modifierName
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // isDel
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // finalModifier
        );
        return entity;
    }

    /**
     * @param cursor              游标
     * @param deviceRFIDCardsBean 实体类
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DeviceRFIDCardsBean deviceRFIDCardsBean, int offset) {
        // Overwrites every field of the existing instance, so a NULL column sets the matching
        // field to null rather than leaving the old value in place.
        deviceRFIDCardsBean.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        deviceRFIDCardsBean.setCreator(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        deviceRFIDCardsBean.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        deviceRFIDCardsBean.setCreatorName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        deviceRFIDCardsBean.setOrderNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        deviceRFIDCardsBean.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        deviceRFIDCardsBean.setLocaId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        deviceRFIDCardsBean.setFinalTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        deviceRFIDCardsBean.setLocaName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        deviceRFIDCardsBean.setCompanyId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        deviceRFIDCardsBean.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        deviceRFIDCardsBean.setName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        deviceRFIDCardsBean.setModifierName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        deviceRFIDCardsBean.setIsDel(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        deviceRFIDCardsBean.setFinalModifier(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
    }

    /**
     * @param deviceRFIDCardsBean 实体
     * @inheritdoc
     */
    @Override
    public Long getKey(DeviceRFIDCardsBean deviceRFIDCardsBean) {
        // Returns null both for a null entity and for one not yet inserted.
        if (deviceRFIDCardsBean != null) {
            return deviceRFIDCardsBean.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceRFIDCardsBean entity) {
        // Unlike getKey, this has no null check, so the entity passed here must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update calls for this entity type.
        return true;
    }
}
