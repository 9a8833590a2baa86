/*
 * Maps SparepartsBean objects to rows of the SQLite table SPAREPARTS_BEAN through greenDAO's
 * AbstractDao, which calls the methods here when it writes, reads and keys entities. Each of the
 * 32 fields has one fixed position: its Properties ordinal, from 0 to 31. The column list in
 * createTable uses that position directly, the bindValues statement parameters use it plus one,
 * and the cursor reads in readKey and readEntity use it plus the caller's offset. createTable must
 * run before any insert or query, and dropTable removes the table with all its rows. The primary
 * key is the nullable Long id stored in the _id column, which updateKeyAfterInsert fills in from
 * SQLite after an insert.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.SparepartsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "SPAREPARTS_BEAN".
*/
public class SparepartsBeanDao extends AbstractDao<SparepartsBean, Long> {

    /**
     * Table name used by createTable and dropTable; both methods also spell it out inside their
     * SQL strings, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "SPAREPARTS_BEAN";

    /**
     * Properties of entity SparepartsBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, primary-key flag and
         * column name; Id is the only one flagged as the key, and it maps to column _id rather
         * than to an upper-case name. The ordinal is the column position used when binding and
         * reading, so ordinals must run from 0 to 31 with no gaps or repeats, in the same order as
         * the CREATE TABLE columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImagesId = new Property(1, String.class, "imagesId", false, "IMAGES_ID");
        /**
         * Integer properties are stored as SQLite INTEGER columns, bound with bindLong and read
         * back with getInt; String properties are TEXT columns bound with bindString and read with
         * getString.
         */
        public final static Property IsDel = new Property(2, Integer.class, "isDel", false, "IS_DEL");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Code = new Property(4, String.class, "code", false, "CODE");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Creator = new Property(6, Integer.class, "creator", false, "CREATOR");
        public final static Property FinalTime = new Property(7, String.class, "finalTime", false, "FINAL_TIME");
        public final static Property FinalModifier = new Property(8, Integer.class, "finalModifier", false, "FINAL_MODIFIER");
        public final static Property OrderNum = new Property(9, String.class, "orderNum", false, "ORDER_NUM");
        public final static Property ModifierName = new Property(10, String.class, "modifierName", false, "MODIFIER_NAME");
        public final static Property CreatorName = new Property(11, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property SpecModel = new Property(12, String.class, "specModel", false, "SPEC_MODEL");
        public final static Property Spec1Name = new Property(13, String.class, "spec1Name", false, "SPEC1_NAME");
        public final static Property Spec2Name = new Property(14, String.class, "spec2Name", false, "SPEC2_NAME");
        /**
         * Nothing in this DAO ties maxAmount, minAmount and amount to each other; each value is
         * stored and read exactly as given, including null.
         */
        public final static Property MaxAmount = new Property(15, Integer.class, "maxAmount", false, "MAX_AMOUNT");
        public final static Property MinAmount = new Property(16, Integer.class, "minAmount", false, "MIN_AMOUNT");
        public final static Property Amount = new Property(17, Integer.class, "amount", false, "AMOUNT");
        public final static Property Unit = new Property(18, Integer.class, "unit", false, "UNIT");
        public final static Property UnitStr = new Property(19, String.class, "unitStr", false, "UNIT_STR");
        public final static Property ProducerId = new Property(20, String.class, "producerId", false, "PRODUCER_ID");
        public final static Property ProducerCode = new Property(21, String.class, "producerCode", false, "PRODUCER_CODE");
        public final static Property Producer = new Property(22, String.class, "producer", false, "PRODUCER");
        public final static Property Status = new Property(23, Integer.class, "status", false, "STATUS");
        public final static Property LyType = new Property(24, String.class, "lyType", false, "LY_TYPE");
        public final static Property IsBindDeviceTree = new Property(25, Integer.class, "isBindDeviceTree", false, "IS_BIND_DEVICE_TREE");
        public final static Property CategoryName = new Property(26, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property CategoryCode = new Property(27, String.class, "categoryCode", false, "CATEGORY_CODE");
        public final static Property CategoryId = new Property(28, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CompanyId = new Property(29, Integer.class, "companyId", false, "COMPANY_ID");
        public final static Property FileList = new Property(30, String.class, "fileList", false, "FILE_LIST");
        /**
         * The last ordinal is 31, so a row has 32 columns; readEntity reads up to offset + 31 and
         * bindValues binds up to parameter 32. A new field needs the next ordinal here plus
         * matching changes in createTable, in both bindValues methods and in both readEntity
         * methods.
         */
        public final static Property IsBindDeviceTreeStr = new Property(31, String.class, "isBindDeviceTreeStr", false, "IS_BIND_DEVICE_TREE_STR");
    }


    /**
     * Builds a DAO from a DaoConfig alone, with no session; all the work is done by AbstractDao.
     */
    public SparepartsBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also passes the DaoSession up to AbstractDao along with
     * the config.
     */
    public SparepartsBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing. With false, SQLite raises an error
        // if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals shown in the trailing comments. _id
        // is declared INTEGER PRIMARY KEY, which in SQLite makes it the row id, so an insert that
        // gives no id gets a new value from SQLite. No other column has NOT NULL or a default, so
        // any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SPAREPARTS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMAGES_ID\" TEXT," + // 1: imagesId
                "\"IS_DEL\" INTEGER," + // 2: isDel
                "\"NAME\" TEXT," + // 3: name
                "\"CODE\" TEXT," + // 4: code
                "\"CREATE_TIME\" TEXT," + // 5: createTime
                "\"CREATOR\" INTEGER," + // 6: creator
                "\"FINAL_TIME\" TEXT," + // 7: finalTime
                "\"FINAL_MODIFIER\" INTEGER," + // 8: finalModifier
                "\"ORDER_NUM\" TEXT," + // 9: orderNum
                "\"MODIFIER_NAME\" TEXT," + // 10: modifierName
                "\"CREATOR_NAME\" TEXT," + // 11: creatorName
                "\"SPEC_MODEL\" TEXT," + // 12: specModel
                "\"SPEC1_NAME\" TEXT," + // 13: spec1Name
                "\"SPEC2_NAME\" TEXT," + // 14: spec2Name
                "\"MAX_AMOUNT\" INTEGER," + // 15: maxAmount
                "\"MIN_AMOUNT\" INTEGER," + // 16: minAmount
                "\"AMOUNT\" INTEGER," + // 17: amount
                "\"UNIT\" INTEGER," + // 18: unit
                "\"UNIT_STR\" TEXT," + // 19: unitStr
                "\"PRODUCER_ID\" TEXT," + // 20: producerId
                "\"PRODUCER_CODE\" TEXT," + // 21: producerCode
                "\"PRODUCER\" TEXT," + // 22: producer
                "\"STATUS\" INTEGER," + // 23: status
                "\"LY_TYPE\" TEXT," + // 24: lyType
                "\"IS_BIND_DEVICE_TREE\" INTEGER," + // 25: isBindDeviceTree
                "\"CATEGORY_NAME\" TEXT," + // 26: categoryName
                "\"CATEGORY_CODE\" TEXT," + // 27: categoryCode
                "\"CATEGORY_ID\" INTEGER," + // 28: categoryId
                "\"COMPANY_ID\" INTEGER," + // 29: companyId
                "\"FILE_LIST\" TEXT," + // 30: fileList
                "\"IS_BIND_DEVICE_TREE_STR\" TEXT);"); // 31: isBindDeviceTreeStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error; with false, DROP TABLE fails when
        // the table is absent. Dropping deletes every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPAREPARTS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity's fields into a prepared statement through greenDAO's Database wrapper.
     * The parameter number is always the Properties ordinal plus one, because statement parameters
     * start at 1 while ordinals start at 0; for example, amount, with ordinal 17, goes to
     * parameter 18.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SparepartsBean entity) {
        // If the statement was used before, clearing the bindings stops a skipped parameter from
        // keeping the earlier value. Each null field below is skipped, so its parameter is sent as
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which on insert lets SQLite assign the next row id to
        // the INTEGER PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // String fields are bound unchanged; an empty string is stored as an empty TEXT value, not
        // as NULL, since only null is skipped.
        String imagesId = entity.getImagesId();
        if (imagesId != null) {
            stmt.bindString(2, imagesId);
        }
 
        Integer isDel = entity.getIsDel();
        if (isDel != null) {
            // The Integer is unboxed and widened to long for bindLong; the null check above keeps
            // the unboxing from throwing a NullPointerException.
            stmt.bindLong(3, isDel);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
 
        Integer creator = entity.getCreator();
        if (creator != null) {
            stmt.bindLong(7, creator);
        }
 
        String finalTime = entity.getFinalTime();
        if (finalTime != null) {
            stmt.bindString(8, finalTime);
        }
 
        Integer finalModifier = entity.getFinalModifier();
        if (finalModifier != null) {
            stmt.bindLong(9, finalModifier);
        }
 
        String orderNum = entity.getOrderNum();
        if (orderNum != null) {
            stmt.bindString(10, orderNum);
        }
 
        String modifierName = entity.getModifierName();
        if (modifierName != null) {
            stmt.bindString(11, modifierName);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(12, creatorName);
        }
 
        String specModel = entity.getSpecModel();
        if (specModel != null) {
            stmt.bindString(13, specModel);
        }
 
        String spec1Name = entity.getSpec1Name();
        if (spec1Name != null) {
            stmt.bindString(14, spec1Name);
        }
 
        String spec2Name = entity.getSpec2Name();
        if (spec2Name != null) {
            stmt.bindString(15, spec2Name);
        }
 
        Integer maxAmount = entity.getMaxAmount();
        if (maxAmount != null) {
            stmt.bindLong(16, maxAmount);
        }
 
        Integer minAmount = entity.getMinAmount();
        if (minAmount != null) {
            stmt.bindLong(17, minAmount);
        }
 
        Integer amount = entity.getAmount();
        if (amount != null) {
            stmt.bindLong(18, amount);
        }
 
        Integer unit = entity.getUnit();
        if (unit != null) {
            stmt.bindLong(19, unit);
        }
 
        String unitStr = entity.getUnitStr();
        if (unitStr != null) {
            stmt.bindString(20, unitStr);
        }
 
        String producerId = entity.getProducerId();
        if (producerId != null) {
            stmt.bindString(21, producerId);
        }
 
        String producerCode = entity.getProducerCode();
        if (producerCode != null) {
            stmt.bindString(22, producerCode);
        }
 
        String producer = entity.getProducer();
        if (producer != null) {
            stmt.bindString(23, producer);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(24, status);
        }
 
        String lyType = entity.getLyType();
        if (lyType != null) {
            stmt.bindString(25, lyType);
        }
 
        Integer isBindDeviceTree = entity.getIsBindDeviceTree();
        if (isBindDeviceTree != null) {
            stmt.bindLong(26, isBindDeviceTree);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(27, categoryName);
        }
 
        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(28, categoryCode);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(29, categoryId);
        }
 
        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(30, companyId);
        }
 
        String fileList = entity.getFileList();
        if (fileList != null) {
            stmt.bindString(31, fileList);
        }
 
        String isBindDeviceTreeStr = entity.getIsBindDeviceTreeStr();
        if (isBindDeviceTreeStr != null) {
            // Parameter 32 is the last one and matches ordinal 31; any added column needs its own
            // block here and in the SQLiteStatement overload below.
            stmt.bindString(32, isBindDeviceTreeStr);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, but for Android's own SQLiteStatement.
     * Both must bind the same fields to the same parameter numbers, or rows written through one
     * path would have shifted columns compared with the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SparepartsBean entity) {
        // Clears earlier bindings so that skipped null fields go in as NULL, as in the other
        // overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imagesId = entity.getImagesId();
        if (imagesId != null) {
            stmt.bindString(2, imagesId);
        }
 
        Integer isDel = entity.getIsDel();
        if (isDel != null) {
            stmt.bindLong(3, isDel);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
 
        Integer creator = entity.getCreator();
        if (creator != null) {
            stmt.bindLong(7, creator);
        }
 
        String finalTime = entity.getFinalTime();
        if (finalTime != null) {
            stmt.bindString(8, finalTime);
        }
 
        Integer finalModifier = entity.getFinalModifier();
        if (finalModifier != null) {
            stmt.bindLong(9, finalModifier);
        }
 
        String orderNum = entity.getOrderNum();
        if (orderNum != null) {
            stmt.bindString(10, orderNum);
        }
 
        String modifierName = entity.getModifierName();
        if (modifierName != null) {
            stmt.bindString(11, modifierName);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(12, creatorName);
        }
 
        String specModel = entity.getSpecModel();
        if (specModel != null) {
            stmt.bindString(13, specModel);
        }
 
        String spec1Name = entity.getSpec1Name();
        if (spec1Name != null) {
            stmt.bindString(14, spec1Name);
        }
 
        String spec2Name = entity.getSpec2Name();
        if (spec2Name != null) {
            stmt.bindString(15, spec2Name);
        }
 
        Integer maxAmount = entity.getMaxAmount();
        if (maxAmount != null) {
            stmt.bindLong(16, maxAmount);
        }
 
        Integer minAmount = entity.getMinAmount();
        if (minAmount != null) {
            stmt.bindLong(17, minAmount);
        }
 
        Integer amount = entity.getAmount();
        if (amount != null) {
            stmt.bindLong(18, amount);
        }
 
        Integer unit = entity.getUnit();
        if (unit != null) {
            stmt.bindLong(19, unit);
        }
 
        String unitStr = entity.getUnitStr();
        if (unitStr != null) {
            stmt.bindString(20, unitStr);
        }
 
        String producerId = entity.getProducerId();
        if (producerId != null) {
            stmt.bindString(21, producerId);
        }
 
        String producerCode = entity.getProducerCode();
        if (producerCode != null) {
            stmt.bindString(22, producerCode);
        }
 
        String producer = entity.getProducer();
        if (producer != null) {
            stmt.bindString(23, producer);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(24, status);
        }
 
        String lyType = entity.getLyType();
        if (lyType != null) {
            stmt.bindString(25, lyType);
        }
 
        Integer isBindDeviceTree = entity.getIsBindDeviceTree();
        if (isBindDeviceTree != null) {
            stmt.bindLong(26, isBindDeviceTree);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(27, categoryName);
        }
 
        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(28, categoryCode);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(29, categoryId);
        }
 
        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(30, companyId);
        }
 
        String fileList = entity.getFileList();
        if (fileList != null) {
            stmt.bindString(31, fileList);
        }
 
        String isBindDeviceTreeStr = entity.getIsBindDeviceTreeStr();
        if (isBindDeviceTreeStr != null) {
            stmt.bindString(32, isBindDeviceTreeStr);
        }
    }

    /**
     * Reads only the primary key, from column offset + 0. isNull is checked first so that a NULL
     * _id yields a Java null instead of a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SparepartsBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, reading column offset + ordinal for each field.
        // offset is the index of this table's first column in the cursor: 0 for a plain query,
        // larger when these columns follow others. For example, with offset 5, amount is read from
        // column 22. The arguments are positional, so their order must match the SparepartsBean
        // constructor's parameter order; each NULL column becomes a Java null.
        SparepartsBean entity = new SparepartsBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imagesId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // isDel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // creator
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // finalTime
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // finalModifier
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // orderNum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // modifierName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // creatorName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // specModel
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // spec1Name
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // spec2Name
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // maxAmount
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // minAmount
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // amount
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // unit
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // unitStr
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // producerId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // producerCode
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // producer
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // status
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // lyType
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // isBindDeviceTree
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // categoryName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // categoryCode
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // categoryId
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // companyId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // fileList
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // isBindDeviceTreeStr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SparepartsBean entity, int offset) {
        // Refreshes an existing entity in place from the row at the given offset, using the same
        // column positions as the constructor-based readEntity. Every field is overwritten, so a
        // NULL column sets the field to null even if the entity held a value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImagesId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsDel(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreator(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFinalTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFinalModifier(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setOrderNum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setModifierName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreatorName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSpecModel(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSpec1Name(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSpec2Name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMaxAmount(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setMinAmount(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setAmount(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setUnit(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setUnitStr(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setProducerId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setProducerCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setProducer(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setStatus(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setLyType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsBindDeviceTree(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setCategoryName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCategoryCode(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCategoryId(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setCompanyId(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setFileList(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // Column offset + 31 is the last one read, since this table contributes exactly 32 columns
        // starting at offset.
        entity.setIsBindDeviceTreeStr(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SparepartsBean entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the row id returned by the insert is the primary key
        // itself, so it is copied into the entity. For example, inserting with a null id into a
        // table whose highest _id is 7 normally yields 8, and the entity's id becomes 8; an insert
        // that supplied an id gets that same value back.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SparepartsBean entity) {
        // Returns null both for a null entity and for an entity that has no id yet, so callers
        // cannot tell these two cases apart from the result.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SparepartsBean entity) {
        // Unlike getKey, this expects a non-null entity and calls getId on it directly. True means
        // only that the entity holds a primary key value, not that a matching row exists in the
        // table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for this entity type, which binds the fields
        // through bindValues as above.
        return true;
    }
    
}
