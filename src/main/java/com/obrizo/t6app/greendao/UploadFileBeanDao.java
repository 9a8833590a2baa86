/*
 * Maps UploadFileBean objects to the fourteen-column table UPLOAD_FILE_BEAN through greenDAO's
 * AbstractDao. createTable builds the table. On writes bindValues copies the entity's fields into
 * statement parameters, and on reads readEntity turns a cursor row back into a new entity or
 * refreshes an existing one. On insert, updateKeyAfterInsert stores the new rowid. The Properties
 * ordinals, the CREATE TABLE order, the bind indexes minus one and the cursor offsets all name the
 * same columns, from _id at 0 to BAK2 at 13, and have to change together.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.UploadFileBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "UPLOAD_FILE_BEAN": files kept for offline work until they are uploaded.
 */
public class UploadFileBeanDao extends AbstractDao<UploadFileBean, Long> {

    /**
     * Same literal as in createTable and dropTable.
     */
    public static final String TABLENAME = "UPLOAD_FILE_BEAN";

    /**
     * Properties of entity UploadFileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name;
         * FileLocalPath at ordinal 7 is bound as index 8 and read at offset plus 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileCode = new Property(1, String.class, "fileCode", false, "FILE_CODE");
        /**
         * FileId and FileSize are Integer, so they hold 32-bit values and are read back with
         * getInt.
         */
        public final static Property FileId = new Property(2, Integer.class, "fileId", false, "FILE_ID");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileSize = new Property(4, Integer.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileSuffix = new Property(5, String.class, "fileSuffix", false, "FILE_SUFFIX");
        public final static Property FileType = new Property(6, String.class, "fileType", false, "FILE_TYPE");
        public final static Property FileLocalPath = new Property(7, String.class, "fileLocalPath", false, "FILE_LOCAL_PATH");
        public final static Property FileBaseData = new Property(8, String.class, "fileBaseData", false, "FILE_BASE_DATA");
        public final static Property FileUrl = new Property(9, String.class, "fileUrl", false, "FILE_URL");
        /**
         * UploadStatus is a plain Integer column; this class enforces no set of values for it.
         */
        public final static Property UploadStatus = new Property(10, Integer.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property UploadTime = new Property(11, String.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property Bak1 = new Property(12, String.class, "bak1", false, "BAK1");
        public final static Property Bak2 = new Property(13, String.class, "bak2", false, "BAK2");
    }

    public UploadFileBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public UploadFileBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        // Passes the session to the base along with the config; the other constructor sets none.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating an existing
        // table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is the rowid, and after the
        // highest row is deleted its id can be given out again.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_FILE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_CODE\" TEXT," + // 1: fileCode
                "\"FILE_ID\" INTEGER," + // 2: fileId
                "\"FILE_NAME\" TEXT," + // 3: fileName
                "\"FILE_SIZE\" INTEGER," + // 4: fileSize
                "\"FILE_SUFFIX\" TEXT," + // 5: fileSuffix
                "\"FILE_TYPE\" TEXT," + // 6: fileType
                "\"FILE_LOCAL_PATH\" TEXT," + // 7: fileLocalPath
                "\"FILE_BASE_DATA\" TEXT," + // 8: fileBaseData
                "\"FILE_URL\" TEXT," + // 9: fileUrl
                "\"UPLOAD_STATUS\" INTEGER," + // 10: uploadStatus
                "\"UPLOAD_TIME\" TEXT," + // 11: uploadTime
                "\"BAK1\" TEXT," + // 12: bak1
                "\"BAK2\" TEXT);"); // 13: bak2
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; either way all rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_FILE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadFileBean entity) {
        // Null fields are skipped below, so clearing is what makes them SQL NULL instead of a
        // value left bound by an earlier entity on a reused statement.
        stmt.clearBindings();

        // A null id stays unbound, so SQLite assigns the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileCode = entity.getFileCode();
        if (fileCode != null) {
            stmt.bindString(2, fileCode);
        }

        Integer fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(3, fileId);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }

        // fileSize is widened from Integer to long when bound.
        Integer fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(5, fileSize);
        }

        String fileSuffix = entity.getFileSuffix();
        if (fileSuffix != null) {
            stmt.bindString(6, fileSuffix);
        }

        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(7, fileType);
        }

        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(8, fileLocalPath);
        }

        // fileBaseData goes in as a TEXT value of whatever length the entity holds; nothing here
        // limits it.
        String fileBaseData = entity.getFileBaseData();
        if (fileBaseData != null) {
            stmt.bindString(9, fileBaseData);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(10, fileUrl);
        }

        Integer uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindLong(11, uploadStatus);
        }

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(12, uploadTime);
        }

        String bak1 = entity.getBak1();
        if (bak1 != null) {
            stmt.bindString(13, bak1);
        }

        String bak2 = entity.getBak2();
        if (bak2 != null) {
            stmt.bindString(14, bak2);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadFileBean entity) {
        // Same layout as the DatabaseStatement overload, for the raw Android statement; edit both
        // together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileCode = entity.getFileCode();
        if (fileCode != null) {
            stmt.bindString(2, fileCode);
        }

        Integer fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(3, fileId);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }

        Integer fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(5, fileSize);
        }

        String fileSuffix = entity.getFileSuffix();
        if (fileSuffix != null) {
            stmt.bindString(6, fileSuffix);
        }

        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(7, fileType);
        }

        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(8, fileLocalPath);
        }

        String fileBaseData = entity.getFileBaseData();
        if (fileBaseData != null) {
            stmt.bindString(9, fileBaseData);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(10, fileUrl);
        }

        Integer uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindLong(11, uploadStatus);
        }

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(12, uploadTime);
        }

        String bak1 = entity.getBak1();
        if (bak1 != null) {
            stmt.bindString(13, bak1);
        }

        String bak2 = entity.getBak2();
        if (bak2 != null) {
            stmt.bindString(14, bak2);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is 0 for a plain query; with offset 4 the key comes from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UploadFileBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity in column order, with each isNull check keeping NULL columns as null
        // fields.
        UploadFileBean entity = new UploadFileBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileCode
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // fileId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // fileSize
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileSuffix
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fileLocalPath
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileBaseData
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fileUrl
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // uploadStatus
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // uploadTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // bak1
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // bak2
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UploadFileBean entity, int offset) {
        // Refreshes an existing instance in place, overwriting all fourteen fields, nulls
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileSize(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setFileSuffix(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileLocalPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileBaseData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFileUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUploadStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setUploadTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBak1(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBak2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(UploadFileBean entity, long rowId) {
        // Copies the rowid SQLite returned into the entity, so an entity inserted with a null id
        // afterwards holds its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UploadFileBean entity) {
        // Returns null for a null entity and for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UploadFileBean entity) {
        // Needs a non-null entity; false means no key has been assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that fields can be set after construction, as updateKeyAfterInsert and the
        // in-place readEntity do.
        return true;
    }

}
