/*
 * Maps OrgsBean objects to and from rows of the ORGS_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by a Long held in the _id column. The Properties constants, the CREATE TABLE
 * column list, the bind indexes and the cursor offsets all follow one column order, id first and
 * longName twenty-first, so a column that is added or moved must change in all of them together.
 * greenDAO calls bindValues to fill write statements and updateKeyAfterInsert to copy the row id
 * SQLite assigned into the entity. It calls readKey and the two readEntity overloads to turn query
 * rows back into objects.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.OrgsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "ORGS_BEAN".
 */
public class OrgsBeanDao extends AbstractDao<OrgsBean, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable; renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "ORGS_BEAN";

    /**
     * Properties of entity OrgsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is the column's position in the table and its
         * cursor offset in readEntity. The fourth argument marks the primary key and is true only
         * for Id. The last argument is the SQL column name, which for Id is _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Creator = new Property(1, Integer.class, "creator", false, "CREATOR");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Level = new Property(3, Integer.class, "level", false, "LEVEL");
        public final static Property CreatorName = new Property(4, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property OrderNum = new Property(5, Integer.class, "orderNum", false, "ORDER_NUM");
        public final static Property IsAdmin = new Property(6, Integer.class, "isAdmin", false, "IS_ADMIN");
        public final static Property IsCompany = new Property(7, Integer.class, "isCompany", false, "IS_COMPANY");
        public final static Property IsLeaf = new Property(8, Integer.class, "isLeaf", false, "IS_LEAF");
        /**
         * ParentId is a Long and is read with getLong; every other numeric column except Id is an
         * Integer and is read with getInt.
         */
        public final static Property ParentId = new Property(9, Long.class, "parentId", false, "PARENT_ID");
        public final static Property FinalTime = new Property(10, String.class, "finalTime", false, "FINAL_TIME");
        public final static Property CompanyId = new Property(11, Integer.class, "companyId", false, "COMPANY_ID");
        public final static Property ParentName = new Property(12, String.class, "parentName", false, "PARENT_NAME");
        public final static Property CreateTime = new Property(13, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Name = new Property(14, String.class, "name", false, "NAME");
        public final static Property LongCode = new Property(15, String.class, "longCode", false, "LONG_CODE");
        public final static Property Describe = new Property(16, String.class, "describe", false, "DESCRIBE");
        public final static Property ModifierName = new Property(17, String.class, "modifierName", false, "MODIFIER_NAME");
        public final static Property IsDel = new Property(18, Integer.class, "isDel", false, "IS_DEL");
        public final static Property FinalModifier = new Property(19, Integer.class, "finalModifier", false, "FINAL_MODIFIER");
        /**
         * LongName, at ordinal 20, is the last column, so one entity's columns span offset through
         * offset + 20 of a cursor row.
         */
        public final static Property LongName = new Property(20, String.class, "longName", false, "LONG_NAME");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession passed to AbstractDao.
     */
    public OrgsBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with the owning DaoSession, which AbstractDao receives together with the
     * config.
     */
    public OrgsBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of making execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite, declaring _id INTEGER PRIMARY KEY makes it the row id, so inserting a row
        // whose id is null gets a new id from SQLite. No column is NOT NULL, so any field may be
        // stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ORGS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATOR\" INTEGER," + // 1: creator
                "\"CODE\" TEXT," + // 2: code
                "\"LEVEL\" INTEGER," + // 3: level
                "\"CREATOR_NAME\" TEXT," + // 4: creatorName
                "\"ORDER_NUM\" INTEGER," + // 5: orderNum
                "\"IS_ADMIN\" INTEGER," + // 6: isAdmin
                "\"IS_COMPANY\" INTEGER," + // 7: isCompany
                "\"IS_LEAF\" INTEGER," + // 8: isLeaf
                "\"PARENT_ID\" INTEGER," + // 9: parentId
                "\"FINAL_TIME\" TEXT," + // 10: finalTime
                "\"COMPANY_ID\" INTEGER," + // 11: companyId
                "\"PARENT_NAME\" TEXT," + // 12: parentName
                "\"CREATE_TIME\" TEXT," + // 13: createTime
                "\"NAME\" TEXT," + // 14: name
                "\"LONG_CODE\" TEXT," + // 15: longCode
                "\"DESCRIBE\" TEXT," + // 16: describe
                "\"MODIFIER_NAME\" TEXT," + // 17: modifierName
                "\"IS_DEL\" INTEGER," + // 18: isDel
                "\"FINAL_MODIFIER\" INTEGER," + // 19: finalModifier
                "\"LONG_NAME\" TEXT);"); // 20: longName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true
        // the call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORGS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrgsBean entity) {
        // Null fields below are skipped rather than bound. After clearBindings every unbound
        // parameter is NULL; without it, a skipped parameter would keep any value bound earlier on
        // this statement.
        stmt.clearBindings();

        // Parameter indexes are one-based, so each field binds at its Properties ordinal plus one,
        // from id at 1 to longName at 21.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Integer fields are widened to long for bindLong, since the statement offers no int
        // binder.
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

        Integer orderNum = entity.getOrderNum();
        if (orderNum != null) {
            stmt.bindLong(6, orderNum);
        }

        Integer isAdmin = entity.getIsAdmin();
        if (isAdmin != null) {
            stmt.bindLong(7, isAdmin);
        }

        Integer isCompany = entity.getIsCompany();
        if (isCompany != null) {
            stmt.bindLong(8, isCompany);
        }

        Integer isLeaf = entity.getIsLeaf();
        if (isLeaf != null) {
            stmt.bindLong(9, isLeaf);
        }

        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(10, parentId);
        }

        String finalTime = entity.getFinalTime();
        if (finalTime != null) {
            stmt.bindString(11, finalTime);
        }

        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(12, companyId);
        }

        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(13, parentName);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(14, createTime);
        }

        // Example: name is ordinal 14 in Properties, so it binds at index 15 and is read back from
        // cursor column offset + 14.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(15, name);
        }

        String longCode = entity.getLongCode();
        if (longCode != null) {
            stmt.bindString(16, longCode);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(17, describe);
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

        // Index 21 is the last of the 21 columns in createTable; a new column needs a matching
        // bind here and in the SQLiteStatement overload.
        String longName = entity.getLongName();
        if (longName != null) {
            stmt.bindString(21, longName);
        }
    }

    /**
     * Binds field for field exactly as the DatabaseStatement overload does, but on Android's
     * SQLiteStatement. The two must be changed together, or rows written through one path would
     * differ from those written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrgsBean entity) {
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

        Integer orderNum = entity.getOrderNum();
        if (orderNum != null) {
            stmt.bindLong(6, orderNum);
        }

        Integer isAdmin = entity.getIsAdmin();
        if (isAdmin != null) {
            stmt.bindLong(7, isAdmin);
        }

        Integer isCompany = entity.getIsCompany();
        if (isCompany != null) {
            stmt.bindLong(8, isCompany);
        }

        Integer isLeaf = entity.getIsLeaf();
        if (isLeaf != null) {
            stmt.bindLong(9, isLeaf);
        }

        // parentId is already a Long and binds without widening, unlike the Integer fields.
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(10, parentId);
        }

        String finalTime = entity.getFinalTime();
        if (finalTime != null) {
            stmt.bindString(11, finalTime);
        }

        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(12, companyId);
        }

        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(13, parentName);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(14, createTime);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(15, name);
        }

        String longCode = entity.getLongCode();
        if (longCode != null) {
            stmt.bindString(16, longCode);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(17, describe);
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: 0 for a plain select, and
        // larger when other columns come first. The key is the first of those columns, and a NULL
        // there is returned as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public OrgsBean readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before it is read, so a NULL column becomes null in
        // the entity's boxed field instead of depending on what getInt, getLong or getString
        // return for NULL. The arguments follow the constructor's parameter order, which must
        // match the column order; for example, offset + 3 becomes level and offset + 9 becomes
        // parentId.
        OrgsBean entity = new OrgsBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // creator
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // level
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // creatorName
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // orderNum
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // isAdmin
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // isCompany
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // isLeaf
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // parentId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // finalTime
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // companyId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // parentName
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // createTime
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // name
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // longCode
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // describe
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // modifierName
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // isDel
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // finalModifier
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // longName
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, OrgsBean entity, int offset) {
        // Refills an existing object in place instead of creating one, so the caller's reference
        // stays valid. All 21 setters run, so a field whose column is NULL is reset to null rather
        // than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreator(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCreatorName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderNum(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsAdmin(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsCompany(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsLeaf(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setParentId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setFinalTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCompanyId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setParentName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLongCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDescribe(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setModifierName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsDel(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setFinalModifier(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setLongName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(OrgsBean entity, long rowId) {
        // Stores the row id in the entity and returns it as the key. Example: inserting an entity
        // with a null id into an empty table gives rowId 1, after which getId returns 1 and hasKey
        // returns true.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(OrgsBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(OrgsBean entity) {
        // Unlike getKey, this has no null check, so the entity must not be null. It reports
        // whether the object already carries an id, for example after updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares to AbstractDao that OrgsBean objects can be changed after creation, which this
        // DAO does through the setters in updateKeyAfterInsert and the in-place readEntity.
        return true;
    }

}
