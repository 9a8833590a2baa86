/*
 * Maps BluetoothFoundDevice objects to rows of a three-column SQLite table keyed by the text
 * address, for greenDAO's AbstractDao to drive. createTable and dropTable build or remove the
 * schema. The two bindValues overloads write an entity into a prepared statement by 1-based
 * parameter index, while readKey and the readEntity overloads read a cursor row back from a column
 * offset. The key is the address and not the rowid, so an entity must carry its address before it
 * is inserted.
 */
package com.obrizo.t6app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrizo.t6app.greendao.bean.BluetoothFoundDevice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "BLUETOOTH_FOUND_DEVICE": Bluetooth devices seen before, keyed by their address.
 */
public class BluetoothFoundDeviceDao extends AbstractDao<BluetoothFoundDevice, String> {

    public static final String TABLENAME = "BLUETOOTH_FOUND_DEVICE";

    /**
     * Properties of entity BluetoothFoundDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position, which must match both the CREATE
         * TABLE order and the cursor offsets used below; the fourth argument marks the primary
         * key.
         */
        public final static Property Address = new Property(0, String.class, "Address", true, "ADDRESS");
        public final static Property BondState = new Property(1, int.class, "BondState", false, "BOND_STATE");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
    }

    public BluetoothFoundDeviceDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public BluetoothFoundDeviceDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ADDRESS is TEXT, not an INTEGER rowid alias, so SQLite never fills it in; BOND_STATE is
        // NOT NULL to match the primitive int on the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"BLUETOOTH_FOUND_DEVICE\" (" + //
                "\"ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + // 0: Address
                "\"BOND_STATE\" INTEGER NOT NULL ," + // 1: BondState
                "\"NAME\" TEXT);"); // 2: Name
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLUETOOTH_FOUND_DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BluetoothFoundDevice entity) {
        // Cleared parameters are NULL, so clearing first keeps a previous entity's values out of a
        // reused statement when a field here is null.
        stmt.clearBindings();

        // A null address leaves parameter 1 NULL, which the NOT NULL primary key rejects on
        // insert.
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(1, Address);
        }

        // bondState is a primitive int, so it is always bound and needs no null check.
        stmt.bindLong(2, entity.getBondState());

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BluetoothFoundDevice entity) {
        stmt.clearBindings();

        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(1, Address);
        }

        stmt.bindLong(2, entity.getBondState());

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BluetoothFoundDevice readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order (address, name, bond state), not the column
        // order, which is why offset + 2 is read before offset + 1.
        BluetoothFoundDevice entity = new BluetoothFoundDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.getInt(offset + 1) // BondState
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BluetoothFoundDevice entity, int offset) {
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBondState(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(BluetoothFoundDevice entity, long rowId) {
        // The rowid is not the key of this table; the entity keeps its own.
        return entity.getAddress();
    }

    @Override
    public String getKey(BluetoothFoundDevice entity) {
        if (entity != null) {
            return entity.getAddress();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BluetoothFoundDevice entity) {
        // This reads the address directly, so the entity passed in must be non-null; false means
        // it has no address to key it by.
        return entity.getAddress() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
