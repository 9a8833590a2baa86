/*
 * Maps DownloadImageFileBean objects to rows of the DOWNLOAD_IMAGE_FILE_BEAN SQLite table through
 * greenDAO's AbstractDao hooks, using the same layout as the RFID card DAO. Properties gives 15
 * ordinals, createTable uses that column order, bindValues writes field n to parameter n+1, and
 * readEntity reads column offset+n. It differs in two ways: _id uses AUTOINCREMENT, and FILE_SIZE
 * is a NOT NULL column backed by a primitive int, so it is always bound and always read without a
 * null check. The Long key is copied from the SQLite row id after each insert.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.DownloadImageFileBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class DownloadImageFileBeanDao extends AbstractDao<DownloadImageFileBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DOWNLOAD_IMAGE_FILE_BEAN";
    public DownloadImageFileBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    /**
     * Hands the DaoSession to AbstractDao; the single-argument constructor builds the DAO without
     * one.
     */
    public DownloadImageFileBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * 创建数据表，ifNotExists为true时仅在表不存在时创建
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // False omits the guard, so SQLite reports an error if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the row with
        // the highest id is deleted. FILE_SIZE is the only NOT NULL column; every other column
        // accepts NULL to match the boxed or String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_IMAGE_FILE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_ID\" INTEGER," + // 1: fileId
                "\"CODE\" TEXT," + // 2: code
                "\"FILE_CODE\" TEXT," + // 3: fileCode
                "\"FILE_NAME\" TEXT," + // 4: fileName
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 5: fileSize
                "\"FILE_SUFFIX\" TEXT," + // 6: fileSuffix
                "\"FILE_TYPE\" TEXT," + // 7: fileType
                "\"FILE_LOCAL_PATH\" TEXT," + // 8: fileLocalPath
                "\"FILE_URL\" TEXT," + // 9: fileUrl
                "\"DOWNLOAD_STATUS\" INTEGER," + // 10: downloadStatus
                "\"DOWNLOAD_FAIL\" TEXT," + // 11: downloadFail
                "\"DOWNLOAD_TIME\" TEXT," + // 12: downloadTime
                "\"BAK1\" TEXT," + // 13: bak1
                "\"BAK2\" TEXT);"); // 14: bak2
    }
    /**
     * 删除相应的数据表
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_IMAGE_FILE_BEAN\"";
        db.execSQL(sql);
    }
    /**
     * @param downloadImageFileBean 实体类
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadImageFileBean downloadImageFileBean) {
        // Cleared first because the prepared statement is reused and null fields below are
        // skipped. Otherwise a skipped field would carry over a value bound for a previous entity.
        stmt.clearBindings();

        Long id = downloadImageFileBean.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite assigns the next AUTOINCREMENT id on
            // insert.
            stmt.bindLong(1, id);
        }

        Integer fileId = downloadImageFileBean.getFileId();
        if (fileId != null) {
            stmt.bindLong(2, fileId);
        }

        String code = downloadImageFileBean.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String fileCode = downloadImageFileBean.getFileCode();
        if (fileCode != null) {
            stmt.bindString(4, fileCode);
        }

        String fileName = downloadImageFileBean.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
        // No null check: getFileSize supplies a primitive int, which is always bound, so the NOT
        // NULL constraint on FILE_SIZE is met.
        stmt.bindLong(6, downloadImageFileBean.getFileSize());

        String fileSuffix = downloadImageFileBean.getFileSuffix();
        if (fileSuffix != null) {
            stmt.bindString(7, fileSuffix);
        }

        String fileType = downloadImageFileBean.getFileType();
        if (fileType != null) {
            stmt.bindString(8, fileType);
        }

        String fileLocalPath = downloadImageFileBean.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(9, fileLocalPath);
        }

        String fileUrl = downloadImageFileBean.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(10, fileUrl);
        }

        Integer downloadStatus = downloadImageFileBean.getDownloadStatus();
        if (downloadStatus != null) {
            // downloadStatus is a boxed Integer, so a null status is stored as SQL NULL, distinct
            // from any numeric status.
            stmt.bindLong(11, downloadStatus);
        }

        String downloadFail = downloadImageFileBean.getDownloadFail();
        if (downloadFail != null) {
            stmt.bindString(12, downloadFail);
        }

        String downloadTime = downloadImageFileBean.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindString(13, downloadTime);
        }

        String bak1 = downloadImageFileBean.getBak1();
        if (bak1 != null) {
            stmt.bindString(14, bak1);
        }

        String bak2 = downloadImageFileBean.getBak2();
        if (bak2 != null) {
            stmt.bindString(15, bak2);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement. Indexes, the
     * unconditional fileSize bind and null skipping must stay identical in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadImageFileBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(2, fileId);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String fileCode = entity.getFileCode();
        if (fileCode != null) {
            stmt.bindString(4, fileCode);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
        // Bound unconditionally here as well, for the NOT NULL FILE_SIZE column.
        stmt.bindLong(6, entity.getFileSize());

        String fileSuffix = entity.getFileSuffix();
        if (fileSuffix != null) {
            stmt.bindString(7, fileSuffix);
        }

        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(8, fileType);
        }

        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(9, fileLocalPath);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(10, fileUrl);
        }

        Integer downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindLong(11, downloadStatus);
        }

        String downloadFail = entity.getDownloadFail();
        if (downloadFail != null) {
            stmt.bindString(12, downloadFail);
        }

        String downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindString(13, downloadTime);
        }

        String bak1 = entity.getBak1();
        if (bak1 != null) {
            stmt.bindString(14, bak1);
        }

        String bak2 = entity.getBak2();
        if (bak2 != null) {
            stmt.bindString(15, bak2);
        }
    }
    /* 关于KEY的方法*/
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset+0, and a NULL _id yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

     /* 在插入对象之后 更新 属性 */
    @Override
    protected final Long updateKeyAfterInsert(DownloadImageFileBean entity, long rowId) {
        // With AUTOINCREMENT, _id is still an alias of the row id, so rowId is the assigned key.
        // Storing it in the entity lets later update and delete calls locate the row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @param cursor 游标
     * @return entity
     * @inheritdoc
     */
    @Override
    public DownloadImageFileBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, and nullable columns keep SQL NULL as null. fileSize at
        // offset+5 is read directly with getInt, relying on the NOT NULL column.
        DownloadImageFileBean entity = new DownloadImageFileBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // fileId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileCode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileName
                cursor.getInt(offset + 5), // fileSize
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileSuffix
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fileType
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileLocalPath
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fileUrl
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // downloadStatus
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // downloadFail
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // downloadTime
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bak1
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // bak2
        );
        return entity;
    }

    /**
     * @param cursor 游标
     * @param entity 实体
     * @param offset int
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DownloadImageFileBean entity, int offset) {
        // Overwrites every field of the given instance; NULL columns set the field to null rather
        // than leaving the previous value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No isNull check, matching the NOT NULL FILE_SIZE column.
        entity.setFileSize(cursor.getInt(offset + 5));
        entity.setFileSuffix(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileLocalPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFileUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDownloadStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDownloadFail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDownloadTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBak1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBak2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * @param entity 实体
     * @inheritdoc
     */
    @Override
    public Long getKey(DownloadImageFileBean entity) {
        // Returns null for a null entity as well as for an entity not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadImageFileBean entity) {
        // No null check here, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao perform updates on these entities.
        return true;
    }

    /**
     * 实体属性，对应数据表的各列
     */
    public static class Properties {
        /**
         * Properties sits at the end of the class here, but the ordinals still define column
         * order: Id at 0 is the primary key stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");//主键
        public final static Property FileId = new Property(1, Integer.class, "fileId", false, "FILE_ID");//文件id
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");//编号
        public final static Property FileCode = new Property(3, String.class, "fileCode", false, "FILE_CODE");//文件编号
        public final static Property FileName = new Property(4, String.class, "fileName", false, "FILE_NAME");//文件名称
        /**
         * Declared with int.class rather than Integer.class, the only primitive property, which is
         * why bindValues and readEntity handle fileSize without null checks.
         */
        public final static Property FileSize = new Property(5, int.class, "fileSize", false, "FILE_SIZE");//文件大小
        public final static Property FileSuffix = new Property(6, String.class, "fileSuffix", false, "FILE_SUFFIX");//文件后缀名
        public final static Property FileType = new Property(7, String.class, "fileType", false, "FILE_TYPE");//文件类型
        public final static Property FileLocalPath = new Property(8, String.class, "fileLocalPath", false, "FILE_LOCAL_PATH");//下载到本地文件路径
        public final static Property FileUrl = new Property(9, String.class, "fileUrl", false, "FILE_URL");//文件下载url
        public final static Property DownloadStatus = new Property(10, Integer.class, "downloadStatus", false, "DOWNLOAD_STATUS");//下载状态
        public final static Property DownloadFail = new Property(11, String.class, "downloadFail", false, "DOWNLOAD_FAIL");//下载失败原因
        public final static Property DownloadTime = new Property(12, String.class, "downloadTime", false, "DOWNLOAD_TIME");//下载时间
        public final static Property Bak1 = new Property(13, String.class, "bak1", false, "BAK1");
        /**
         * The highest ordinal is 14, so parameter 15 and cursor offset+14 belong to bak2. A new
         * column would take ordinal 15 and need matching changes in createTable, both bindValues
         * overloads and both readEntity overloads.
         */
        public final static Property Bak2 = new Property(14, String.class, "bak2", false, "BAK2");
    }
}
