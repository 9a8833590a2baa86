/*
 * Maps LocalLevelsBean objects to and from the 25-column SQLite table LOCAL_LEVELS_BEAN for
 * greenDAO's AbstractDao base class. Properties gives each column a fixed ordinal, and that
 * ordinal drives three positions: column order in createTable, cursor position offset plus ordinal
 * in readEntity, and statement parameter ordinal plus one in bindValues. On insert, the base class
 * fills a statement through bindValues and then calls updateKeyAfterInsert to copy the new row id
 * into the entity. On load, readEntity builds or refreshes an entity from one cursor row. Adding
 * or moving a column means changing all of these places in step.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.LocalLevelsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * <p>
 * DAO for table "LOCAL_LEVELS_BEAN".
 */
public class LocalLevelsBeanDao extends AbstractDao<LocalLevelsBean, Long> {

    /**
     * Table name used by the base class; createTable and dropTable hardcode the same quoted name,
     * so a rename must be made in all three places.
     */
    public static final String TABLENAME = "LOCAL_LEVELS_BEAN";

    /**
     * Properties of entity LocalLevelsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key and maps to column "_id"; every
         * ordinal here equals the cursor offset read in readEntity and is one less than the
         * parameter index bound in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property CreatorName = new Property(2, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property OrderNum = new Property(3, String.class, "orderNum", false, "ORDER_NUM");
        public final static Property LocaLevel = new Property(4, String.class, "locaLevel", false, "LOCA_LEVEL");
        /**
         * Integer-typed properties map to INTEGER columns and are bound with bindLong;
         * String-typed ones map to TEXT and are bound with bindString.
         */
        public final static Property IsLeaf = new Property(5, Integer.class, "isLeaf", false, "IS_LEAF");
        public final static Property OrgId = new Property(6, String.class, "orgId", false, "ORG_ID");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property FinalTime = new Property(8, String.class, "finalTime", false, "FINAL_TIME");
        public final static Property LongCode = new Property(9, String.class, "longCode", false, "LONG_CODE");
        public final static Property FinalModifier = new Property(10, Integer.class, "finalModifier", false, "FINAL_MODIFIER");
        /**
         * PARENT_ID_CODE is a separate TEXT column at ordinal 11; it is distinct from PARENT_ID,
         * the INTEGER column at ordinal 15, and PARENT_ID_NAME at ordinal 20.
         */
        public final static Property ParentId_code = new Property(11, String.class, "parentId_code", false, "PARENT_ID_CODE");
        public final static Property Creator = new Property(12, Integer.class, "creator", false, "CREATOR");
        public final static Property ImportLevel = new Property(13, String.class, "importLevel", false, "IMPORT_LEVEL");
        public final static Property Level = new Property(14, Integer.class, "level", false, "LEVEL");
        public final static Property ParentId = new Property(15, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property CompanyId = new Property(16, Integer.class, "companyId", false, "COMPANY_ID");
        public final static Property ParentName = new Property(17, String.class, "parentName", false, "PARENT_NAME");
        public final static Property CreateTime = new Property(18, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Name = new Property(19, String.class, "name", false, "NAME");
        public final static Property ParentId_name = new Property(20, String.class, "parentId_name", false, "PARENT_ID_NAME");
        public final static Property LocaType = new Property(21, String.class, "locaType", false, "LOCA_TYPE");
        public final static Property ModifierName = new Property(22, String.class, "modifierName", false, "MODIFIER_NAME");
        public final static Property IsDel = new Property(23, Integer.class, "isDel", false, "IS_DEL");
        /**
         * LongName at ordinal 24 is the last column, so a row spans offsets offset through offset
         * plus 24 in a cursor.
         */
        public final static Property LongName = new Property(24, String.class, "longName", false, "LONG_NAME");
    }


    /**
     * Builds the DAO without a session; the base class receives only the table configuration.
     */
    public LocalLevelsBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO tied to a DaoSession, which the base class keeps so this DAO can work with
     * the session's other DAOs.
     */
    public LocalLevelsBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is false no clause is added, so running CREATE TABLE against an
        // existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals. Because "_id" is INTEGER PRIMARY
        // KEY, SQLite makes it the row id, so inserting with a NULL id gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_LEVELS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"CREATOR_NAME\" TEXT," + // 2: creatorName
                "\"ORDER_NUM\" TEXT," + // 3: orderNum
                "\"LOCA_LEVEL\" TEXT," + // 4: locaLevel
                "\"IS_LEAF\" INTEGER," + // 5: isLeaf
                "\"ORG_ID\" TEXT," + // 6: orgId
                "\"CONTENT\" TEXT," + // 7: content
                "\"FINAL_TIME\" TEXT," + // 8: finalTime
                "\"LONG_CODE\" TEXT," + // 9: longCode
                "\"FINAL_MODIFIER\" INTEGER," + // 10: finalModifier
                "\"PARENT_ID_CODE\" TEXT," + // 11: parentId_code
                "\"CREATOR\" INTEGER," + // 12: creator
                "\"IMPORT_LEVEL\" TEXT," + // 13: importLevel
                "\"LEVEL\" INTEGER," + // 14: level
                "\"PARENT_ID\" INTEGER," + // 15: parentId
                "\"COMPANY_ID\" INTEGER," + // 16: companyId
                "\"PARENT_NAME\" TEXT," + // 17: parentName
                "\"CREATE_TIME\" TEXT," + // 18: createTime
                "\"NAME\" TEXT," + // 19: name
                "\"PARENT_ID_NAME\" TEXT," + // 20: parentId_name
                "\"LOCA_TYPE\" TEXT," + // 21: locaType
                "\"MODIFIER_NAME\" TEXT," + // 22: modifierName
                "\"IS_DEL\" INTEGER," + // 23: isDel
                "\"LONG_NAME\" TEXT);"); // 24: longName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true it
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_LEVELS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalLevelsBean entity) {
        // The statement is reused across entities, and a null field leaves its parameter unbound.
        // Without clearing, a previous entity's value would stay bound and be written into this
        // row; after clearing, an unbound parameter is written as NULL.
        stmt.clearBindings();

        // A null id stays unbound and goes in as NULL, which lets SQLite pick the row id that
        // updateKeyAfterInsert later copies back.
        Long id = entity.getId();
        if (id != null) {
            // Parameter indices are 1-based and equal ordinal plus one; for example, id at ordinal
            // 0 binds to index 1 and code at ordinal 1 binds to index 2.
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(3, creatorName);
        }

        String orderNum = entity.getOrderNum();
        if (orderNum != null) {
            stmt.bindString(4, orderNum);
        }

        String locaLevel = entity.getLocaLevel();
        if (locaLevel != null) {
            stmt.bindString(5, locaLevel);
        }

        Integer isLeaf = entity.getIsLeaf();
        if (isLeaf != null) {
            // The Integer is unboxed and widened to long for bindLong; the null check before it
            // keeps unboxing from throwing on a missing value.
            stmt.bindLong(6, isLeaf);
        }

        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(7, orgId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }

        String finalTime = entity.getFinalTime();
        if (finalTime != null) {
            stmt.bindString(9, finalTime);
        }

        String longCode = entity.getLongCode();
        if (longCode != null) {
            stmt.bindString(10, longCode);
        }

        Integer finalModifier = entity.getFinalModifier();
        if (finalModifier != null) {
            // The Integer columns finalModifier, creator, level, parentId, companyId and isDel
            // follow the same unbox-and-widen path at indices 11, 13, 15, 16, 17 and 24.
            stmt.bindLong(11, finalModifier);
        }

        String parentId_code = entity.getParentId_code();
        if (parentId_code != null) {
            stmt.bindString(12, parentId_code);
        }

        Integer creator = entity.getCreator();
        if (creator != null) {
            stmt.bindLong(13, creator);
        }

        String importLevel = entity.getImportLevel();
        if (importLevel != null) {
            stmt.bindString(14, importLevel);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(15, level);
        }

        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(16, parentId);
        }

        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(17, companyId);
        }

        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(18, parentName);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(19, createTime);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(20, name);
        }

        String parentId_name = entity.getParentId_name();
        if (parentId_name != null) {
            stmt.bindString(21, parentId_name);
        }

        String locaType = entity.getLocaType();
        if (locaType != null) {
            stmt.bindString(22, locaType);
        }

        String modifierName = entity.getModifierName();
        if (modifierName != null) {
            stmt.bindString(23, modifierName);
        }

        Integer isDel = entity.getIsDel();
        if (isDel != null) {
            stmt.bindLong(24, isDel);
        }

        String longName = entity.getLongName();
        if (longName != null) {
            // Last parameter: longName at ordinal 24 binds to index 25, which must match the
            // number of columns in the insert statement.
            stmt.bindString(25, longName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalLevelsBean entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android SQLiteStatement.
        // Both overloads must use identical indices, or rows written through one path would
        // disagree with rows written through the other.
        stmt.clearBindings();

        // As above, a null id leaves parameter 1 unbound and NULL after clearBindings.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(3, creatorName);
        }

        String orderNum = entity.getOrderNum();
        if (orderNum != null) {
            stmt.bindString(4, orderNum);
        }

        String locaLevel = entity.getLocaLevel();
        if (locaLevel != null) {
            stmt.bindString(5, locaLevel);
        }

        Integer isLeaf = entity.getIsLeaf();
        if (isLeaf != null) {
            stmt.bindLong(6, isLeaf);
        }

        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(7, orgId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }

        String finalTime = entity.getFinalTime();
        if (finalTime != null) {
            stmt.bindString(9, finalTime);
        }

        String longCode = entity.getLongCode();
        if (longCode != null) {
            stmt.bindString(10, longCode);
        }

        Integer finalModifier = entity.getFinalModifier();
        if (finalModifier != null) {
            stmt.bindLong(11, finalModifier);
        }

        String parentId_code = entity.getParentId_code();
        if (parentId_code != null) {
            stmt.bindString(12, parentId_code);
        }

        Integer creator = entity.getCreator();
        if (creator != null) {
            stmt.bindLong(13, creator);
        }

        String importLevel = entity.getImportLevel();
        if (importLevel != null) {
            stmt.bindString(14, importLevel);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(15, level);
        }

        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(16, parentId);
        }

        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(17, companyId);
        }

        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(18, parentName);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(19, createTime);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(20, name);
        }

        String parentId_name = entity.getParentId_name();
        if (parentId_name != null) {
            stmt.bindString(21, parentId_name);
        }

        String locaType = entity.getLocaType();
        if (locaType != null) {
            stmt.bindString(22, locaType);
        }

        String modifierName = entity.getModifierName();
        if (modifierName != null) {
            stmt.bindString(23, modifierName);
        }

        Integer isDel = entity.getIsDel();
        if (isDel != null) {
            stmt.bindLong(24, isDel);
        }

        String longName = entity.getLongName();
        if (longName != null) {
            // Index 25 again closes the list; a column added to the table needs a new binding in
            // both overloads.
            stmt.bindString(25, longName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset plus 0. The offset lets one cursor row carry other columns before
        // this entity's, so every read here adds it to the ordinal. A NULL column yields a null
        // key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LocalLevelsBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position, so their order must match both the column ordinals and
        // the parameter order of the LocalLevelsBean constructor. Each isNull check turns a NULL
        // column into a null field instead of the 0 or null that getInt or getString would give.
        LocalLevelsBean entity = new LocalLevelsBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // creatorName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderNum
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // locaLevel
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isLeaf
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orgId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // finalTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // longCode
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // finalModifier
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // parentId_code
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // creator
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // importLevel
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // level
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // parentId
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // companyId
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // parentName
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // createTime
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // name
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // parentId_name
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // locaType
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // modifierName
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // isDel
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // longName
        );
        // A fresh entity holding all 25 column values of the current cursor row.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LocalLevelsBean entity, int offset) {
        // Refreshes an existing entity in place. Every setter is called, so a NULL column sets its
        // field to null and clears any older value instead of keeping it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatorName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocaLevel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Integer columns are read with getInt, matching how bindValues stored them through
        // bindLong.
        entity.setIsLeaf(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setOrgId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFinalTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLongCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFinalModifier(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setParentId_code(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreator(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setImportLevel(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLevel(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setParentId(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setCompanyId(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setParentName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCreateTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setParentId_name(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLocaType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setModifierName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIsDel(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        // The last column, offset plus 24, closes the row; it must stay in step with the
        // constructor call above.
        entity.setLongName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(LocalLevelsBean entity, long rowId) {
        // Copies the id SQLite assigned into the entity. For example, if an insert with a null id
        // returns rowId 7, getId then gives 7, and later updates and deletes use that key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LocalLevelsBean entity) {
        // A null entity gives a null key rather than throwing.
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
    public boolean hasKey(LocalLevelsBean entity) {
        // True only when the id is set; an entity made in memory and not yet inserted with a null
        // id reports false.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that stored rows of this entity may be updated
        // through this DAO.
        return true;
    }

}
