/*
 * Maps CategorysBean objects to a nineteen-column SQLite table whose integer _id is the primary
 * key, as greenDAO's AbstractDao requires. createTable and dropTable manage the schema. The two
 * bindValues overloads write every field into a statement by 1-based parameter index, and readKey
 * and the two readEntity overloads read the fields back from a cursor starting at a column offset.
 * Every column other than _id is nullable, and both directions turn null fields into SQL NULL and
 * back. After an insert without an id, updateKeyAfterInsert stores the rowid SQLite assigned into
 * the entity.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.CategorysBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "CATEGORYS_BEAN": spare-part categories of the offline base data.
 */
public class CategorysBeanDao extends AbstractDao<CategorysBean, Long> {

    public static final String TABLENAME = "CATEGORYS_BEAN";

    /**
     * Properties of entity CategorysBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 18 give each field's column position. Bind indices are the
         * ordinal plus one, and cursor reads use offset plus the ordinal, so all three must change
         * together when a column is added or moved.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Creator = new Property(1, Integer.class, "creator", false, "CREATOR");
        /**
         * CODE and LONG_CODE are plain TEXT with no uniqueness constraint, so two categories with
         * the same code are stored as separate rows.
         */
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Level = new Property(3, Integer.class, "level", false, "LEVEL");
        public final static Property CreatorName = new Property(4, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property OrderNum = new Property(5, String.class, "orderNum", false, "ORDER_NUM");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
        /**
         * IS_LEAF, PARENT_ID and the other Integer properties are boxed, so a missing value is
         * stored as NULL instead of 0.
         */
        public final static Property IsLeaf = new Property(7, Integer.class, "isLeaf", false, "IS_LEAF");
        public final static Property ParentId = new Property(8, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property FinalTime = new Property(9, String.class, "finalTime", false, "FINAL_TIME");
        public final static Property CompanyId = new Property(10, Integer.class, "companyId", false, "COMPANY_ID");
        public final static Property ParentName = new Property(11, String.class, "parentName", false, "PARENT_NAME");
        public final static Property CreateTime = new Property(12, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Name = new Property(13, String.class, "name", false, "NAME");
        public final static Property LongCode = new Property(14, String.class, "longCode", false, "LONG_CODE");
        public final static Property ModifierName = new Property(15, String.class, "modifierName", false, "MODIFIER_NAME");
        public final static Property IsDel = new Property(16, Integer.class, "isDel", false, "IS_DEL");
        public final static Property FinalModifier = new Property(17, Integer.class, "finalModifier", false, "FINAL_MODIFIER");
        public final static Property LongName = new Property(18, String.class, "longName", false, "LONG_NAME");
    }

    public CategorysBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public CategorysBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table, so a changed column list here does not alter a table already on
        // disk.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id an alias for SQLite's rowid, so a row inserted with NULL
        // there gets the next rowid; no other column has a NOT NULL constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORYS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATOR\" INTEGER," + // 1: creator
                "\"CODE\" TEXT," + // 2: code
                "\"LEVEL\" INTEGER," + // 3: level
                "\"CREATOR_NAME\" TEXT," + // 4: creatorName
                "\"ORDER_NUM\" TEXT," + // 5: orderNum
                "\"REMARK\" TEXT," + // 6: remark
                "\"IS_LEAF\" INTEGER," + // 7: isLeaf
                "\"PARENT_ID\" INTEGER," + // 8: parentId
                "\"FINAL_TIME\" TEXT," + // 9: finalTime
                "\"COMPANY_ID\" INTEGER," + // 10: companyId
                "\"PARENT_NAME\" TEXT," + // 11: parentName
                "\"CREATE_TIME\" TEXT," + // 12: createTime
                "\"NAME\" TEXT," + // 13: name
                "\"LONG_CODE\" TEXT," + // 14: longCode
                "\"MODIFIER_NAME\" TEXT," + // 15: modifierName
                "\"IS_DEL\" INTEGER," + // 16: isDel
                "\"FINAL_MODIFIER\" INTEGER," + // 17: finalModifier
                "\"LONG_NAME\" TEXT);"); // 18: longName
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // being skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORYS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CategorysBean entity) {
        // Clearing resets every parameter to NULL, so each field skipped below for being null is
        // written as NULL and not as a value left from a previously bound entity.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, letting SQLite pick the rowid on insert; a set id is
        // used as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer creator = entity.getCreator();
        if (creator != null) {
            // bindLong widens the Integer; for example, creator 42 is bound as the long 42 at
            // parameter 2.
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

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }

        Integer isLeaf = entity.getIsLeaf();
        if (isLeaf != null) {
            stmt.bindLong(8, isLeaf);
        }

        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(9, parentId);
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

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(14, name);
        }

        String longCode = entity.getLongCode();
        if (longCode != null) {
            stmt.bindString(15, longCode);
        }

        String modifierName = entity.getModifierName();
        if (modifierName != null) {
            stmt.bindString(16, modifierName);
        }

        Integer isDel = entity.getIsDel();
        if (isDel != null) {
            stmt.bindLong(17, isDel);
        }

        Integer finalModifier = entity.getFinalModifier();
        if (finalModifier != null) {
            stmt.bindLong(18, finalModifier);
        }

        String longName = entity.getLongName();
        if (longName != null) {
            // longName has ordinal 18 and therefore binds at index 19, the table's last column.
            stmt.bindString(19, longName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CategorysBean entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement; the
        // two must stay identical or rows written through one path would differ from rows written
        // through the other.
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

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }

        Integer isLeaf = entity.getIsLeaf();
        if (isLeaf != null) {
            stmt.bindLong(8, isLeaf);
        }

        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(9, parentId);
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

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(14, name);
        }

        String longCode = entity.getLongCode();
        if (longCode != null) {
            stmt.bindString(15, longCode);
        }

        String modifierName = entity.getModifierName();
        if (modifierName != null) {
            stmt.bindString(16, modifierName);
        }

        Integer isDel = entity.getIsDel();
        if (isDel != null) {
            stmt.bindLong(17, isDel);
        }

        Integer finalModifier = entity.getFinalModifier();
        if (finalModifier != null) {
            stmt.bindLong(18, finalModifier);
        }

        String longName = entity.getLongName();
        if (longName != null) {
            stmt.bindString(19, longName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read; for an entity whose columns start at offset 5 in a joined
        // cursor, the id is at column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the cursor row; offset is the column of the first property, which
     * is 0 for a plain query on this table.
     */
    @Override
    public CategorysBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first because getInt and getLong return
        // primitives and cannot give null for a missing value.
        CategorysBean entity = new CategorysBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // creator
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // level
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // creatorName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // isLeaf
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // parentId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // finalTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // companyId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // parentName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // name
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // longCode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // modifierName
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // isDel
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // finalModifier
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // longName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CategorysBean entity, int offset) {
        // Refills an existing entity in place, in column order, using the same null tests as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreator(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCreatorName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsLeaf(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setParentId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setFinalTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCompanyId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setParentName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLongCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setModifierName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsDel(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setFinalModifier(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setLongName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    @Override
    protected final Long updateKeyAfterInsert(CategorysBean entity, long rowId) {
        // Writing rowId into the entity gives a newly inserted object its generated id; a first
        // insert into an empty table, for example, sets id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CategorysBean entity) {
        // Returns null both for a null entity and for an entity that has no id yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CategorysBean entity) {
        // Reads the id directly, so the entity must be non-null; false means it has no row key
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh existing entities of this type instead
        // of treating them as read-only.
        return true;
    }

}
