/*
 * Maps each DeviceClasssBean object to one row of the SQLite table DEVICE_CLASSS_BEAN and back, as
 * a greenDAO AbstractDao keyed by a Long id. The static createTable and dropTable methods manage
 * the table's schema. On writes, the two bindValues overloads copy the entity's 22 fields into
 * statement parameters 1 to 22. On reads, readKey and the two readEntity overloads pull the same
 * fields from cursor columns offset+0 to offset+21. All of these paths depend on one shared column
 * order, the one set by the Properties ordinals, so a column added or moved must change in every
 * method at the same position.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.DeviceClasssBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "DEVICE_CLASSS_BEAN".
*/
public class DeviceClasssBeanDao extends AbstractDao<DeviceClasssBean, Long> {

    /**
     * Table name used by the schema SQL below; the createTable and dropTable strings spell it out
     * again, so a rename must touch all three places.
     */
    public static final String TABLENAME = "DEVICE_CLASSS_BEAN";

    /**
     * Properties of entity DeviceClasssBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal, which is the cursor column offset
         * used in readEntity; the bind index in bindValues is that ordinal plus one. Only this
         * property passes true for the primary-key flag, and it maps to the column "_id" rather
         * than an upper-cased field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Creator = new Property(1, Integer.class, "creator", false, "CREATOR");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Level = new Property(3, Integer.class, "level", false, "LEVEL");
        public final static Property CreatorName = new Property(4, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property OrderNum = new Property(5, String.class, "orderNum", false, "ORDER_NUM");
        public final static Property IsLeaf = new Property(6, Integer.class, "isLeaf", false, "IS_LEAF");
        public final static Property ParentId = new Property(7, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property FinalTime = new Property(9, String.class, "finalTime", false, "FINAL_TIME");
        public final static Property CompanyId = new Property(10, Integer.class, "companyId", false, "COMPANY_ID");
        public final static Property ParentName = new Property(11, String.class, "parentName", false, "PARENT_NAME");
        public final static Property ParentCode = new Property(12, String.class, "parentCode", false, "PARENT_CODE");
        public final static Property CreateTime = new Property(13, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Name = new Property(14, String.class, "name", false, "NAME");
        /**
         * Field names containing an underscore keep it as written, and the column name is the
         * upper-cased form, here PARENT_ID_NAME.
         */
        public final static Property ParentId_name = new Property(15, String.class, "parentId_name", false, "PARENT_ID_NAME");
        public final static Property LongCode = new Property(16, String.class, "longCode", false, "LONG_CODE");
        public final static Property ModifierName = new Property(17, String.class, "modifierName", false, "MODIFIER_NAME");
        public final static Property IsDel = new Property(18, Integer.class, "isDel", false, "IS_DEL");
        public final static Property FinalModifier = new Property(19, Integer.class, "finalModifier", false, "FINAL_MODIFIER");
        public final static Property LongName = new Property(20, String.class, "longName", false, "LONG_NAME");
        public final static Property ParentId_code = new Property(21, String.class, "parentId_code", false, "PARENT_ID_CODE");
    }

    /**
     * Builds the DAO from the table configuration alone, with no session, so session-dependent
     * features of the base class get no DaoSession from this constructor.
     */
    public DeviceClasssBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO and also hands the owning DaoSession to the base class.
     */
    public DeviceClasssBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement adds IF NOT EXISTS, so a second call on a database
        // that already has the table does nothing instead of failing with an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. The id column is declared INTEGER
        // PRIMARY KEY, which in SQLite makes it an alias of the rowid, so inserting a NULL id
        // makes the database assign the next row number.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_CLASSS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATOR\" INTEGER," + // 1: creator
                "\"CODE\" TEXT," + // 2: code
                "\"LEVEL\" INTEGER," + // 3: level
                "\"CREATOR_NAME\" TEXT," + // 4: creatorName
                "\"ORDER_NUM\" TEXT," + // 5: orderNum
                "\"IS_LEAF\" INTEGER," + // 6: isLeaf
                "\"PARENT_ID\" INTEGER," + // 7: parentId
                "\"CONTENT\" TEXT," + // 8: content
                "\"FINAL_TIME\" TEXT," + // 9: finalTime
                "\"COMPANY_ID\" INTEGER," + // 10: companyId
                "\"PARENT_NAME\" TEXT," + // 11: parentName
                "\"PARENT_CODE\" TEXT," + // 12: parentCode
                "\"CREATE_TIME\" TEXT," + // 13: createTime
                "\"NAME\" TEXT," + // 14: name
                "\"PARENT_ID_NAME\" TEXT," + // 15: parentId_name
                "\"LONG_CODE\" TEXT," + // 16: longCode
                "\"MODIFIER_NAME\" TEXT," + // 17: modifierName
                "\"IS_DEL\" INTEGER," + // 18: isDel
                "\"FINAL_MODIFIER\" INTEGER," + // 19: finalModifier
                "\"LONG_NAME\" TEXT," + // 20: longName
                "\"PARENT_ID_CODE\" TEXT);"); // 21: parentId_code
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists works like ifNotExists above: with false, dropping a missing table raises an
        // error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_CLASSS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceClasssBean entity) {
        // Clearing first resets every parameter to NULL. Each field below is bound only when it is
        // non-null, so without this step a reused statement would keep the previous entity's value
        // in any slot whose field is now null.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL, and the INTEGER PRIMARY KEY column then lets
        // SQLite choose the key on insert; updateKeyAfterInsert later copies that key back into
        // the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer fields are bound through bindLong, which widens the int value; for example, a
        // creator of 7 is stored as the 64-bit integer 7.
        Integer creator = entity.getCreator();
        if (creator != null) {
            stmt.bindLong(2, creator);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(4, level);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(5, creatorName);
        }
 
        String orderNum = entity.getOrderNum();
        if (orderNum != null) {
            stmt.bindString(6, orderNum);
        }
 
        Integer isLeaf = entity.getIsLeaf();
        if (isLeaf != null) {
            stmt.bindLong(7, isLeaf);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(8, parentId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        String finalTime = entity.getFinalTime();
        if (finalTime != null) {
            stmt.bindString(10, finalTime);
        }
 
        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(11, companyId);
        }
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(12, parentName);
        }
 
        String parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindString(13, parentCode);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(14, createTime);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(15, name);
        }
 
        String parentId_name = entity.getParentId_name();
        if (parentId_name != null) {
            stmt.bindString(16, parentId_name);
        }
 
        String longCode = entity.getLongCode();
        if (longCode != null) {
            stmt.bindString(17, longCode);
        }
 
        String modifierName = entity.getModifierName();
        if (modifierName != null) {
            stmt.bindString(18, modifierName);
        }
 
        Integer isDel = entity.getIsDel();
        if (isDel != null) {
            stmt.bindLong(19, isDel);
        }
 
        Integer finalModifier = entity.getFinalModifier();
        if (finalModifier != null) {
            stmt.bindLong(20, finalModifier);
        }
 
        String longName = entity.getLongName();
        if (longName != null) {
            stmt.bindString(21, longName);
        }
 
        // Last field: ordinal 21 in Properties, so it binds to parameter 22, because statement
        // parameters start at 1 while cursor columns start at offset+0.
        String parentId_code = entity.getParentId_code();
        if (parentId_code != null) {
            stmt.bindString(22, parentId_code);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, but on the Android SQLiteStatement
     * type; the two must stay identical, or rows written through one statement type would differ
     * from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceClasssBean entity) {
        // Reset all parameters to NULL for the same reason as in the other overload.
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
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(4, level);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(5, creatorName);
        }
 
        String orderNum = entity.getOrderNum();
        if (orderNum != null) {
            stmt.bindString(6, orderNum);
        }
 
        Integer isLeaf = entity.getIsLeaf();
        if (isLeaf != null) {
            stmt.bindLong(7, isLeaf);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(8, parentId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        String finalTime = entity.getFinalTime();
        if (finalTime != null) {
            stmt.bindString(10, finalTime);
        }
 
        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(11, companyId);
        }
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(12, parentName);
        }
 
        String parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindString(13, parentCode);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(14, createTime);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(15, name);
        }
 
        String parentId_name = entity.getParentId_name();
        if (parentId_name != null) {
            stmt.bindString(16, parentId_name);
        }
 
        String longCode = entity.getLongCode();
        if (longCode != null) {
            stmt.bindString(17, longCode);
        }
 
        String modifierName = entity.getModifierName();
        if (modifierName != null) {
            stmt.bindString(18, modifierName);
        }
 
        Integer isDel = entity.getIsDel();
        if (isDel != null) {
            stmt.bindLong(19, isDel);
        }
 
        Integer finalModifier = entity.getFinalModifier();
        if (finalModifier != null) {
            stmt.bindLong(20, finalModifier);
        }
 
        String longName = entity.getLongName();
        if (longName != null) {
            stmt.bindString(21, longName);
        }
 
        String parentId_code = entity.getParentId_code();
        if (parentId_code != null) {
            stmt.bindString(22, parentId_code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. The offset lets the entity's columns start anywhere in a
        // wider cursor: with offset 3, the id comes from column 3. A NULL column yields null
        // rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceClasssBean readEntity(Cursor cursor, int offset) {
        // Each field checks isNull before reading, because getInt and getLong return 0 for a NULL
        // column, which would turn a missing value into a real zero. With offset 5, the id is read
        // from column 5 and parentId_code from column 26. The constructor arguments follow the
        // Properties order exactly.
        DeviceClasssBean entity = new DeviceClasssBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // creator
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // level
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // creatorName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderNum
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // isLeaf
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // parentId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // finalTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // companyId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // parentName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // parentCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // createTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // name
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // parentId_name
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // longCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // modifierName
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // isDel
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // finalModifier
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // longName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // parentId_code
        );
        // A new object is returned on each call; the overload below fills an existing instance
        // instead.
        return entity;
    }
     
    /**
     * Overwrites every field of the given entity from the cursor, including setting fields to null
     * where the column is NULL, so no value from the entity's earlier state survives a refresh.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceClasssBean entity, int offset) {
        // Same column mapping as the constructor-based readEntity: the setter order here follows
        // ordinals 0 to 21, and the offset shifts all of them together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreator(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCreatorName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsLeaf(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setParentId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFinalTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCompanyId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setParentName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setParentCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setParentId_name(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLongCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setModifierName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsDel(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setFinalModifier(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setLongName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Ordinal 21 is the last column, so a cursor used here must hold at least offset+22
        // columns.
        entity.setParentId_code(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    @Override
    public Long getKey(DeviceClasssBean entity) {
        // A null entity gives a null key instead of throwing, so callers may pass an entity that
        // is absent.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceClasssBean entity) {
        // Unlike getKey, this calls a method on the entity without a check, so it needs a non-null
        // entity. It returns true once an id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
}

    @Override
    protected final Long updateKeyAfterInsert(DeviceClasssBean entity, long rowId) {
        // Copies the rowid that SQLite assigned into the entity, so the in-memory object matches
        // its row. This matters when id was null at bind time. The same value is returned as the
        // entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports that objects of this type may be modified in place, which is what
        // the readEntity overload that fills an existing entity relies on.
        return true;
}
}
