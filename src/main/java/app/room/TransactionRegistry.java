/*
 * Maps a type key to a trading model and a permission table: 0 is the visitor model and table, 1
 * is the room visitor model and table. Both maps are filled once in the private constructor of the
 * lazily built singleton. getModel checks MasterManager's current id on every call. When that id
 * has changed since the last call, it clears the cached data of every model before returning the
 * requested one.
 */
package app.room;

import app.config.RoomVisitorPermissionTable;
import app.config.VisitorPermissionTable;
import app.config.VisitorPermissionTable2;

import app.configtable.ConfigTableManager;

import android.util.SparseArray;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

/**
 * Transaction Registry.
 */
public class TransactionRegistry {

    /** Trading models. */
    private final SparseArray models = new SparseArray(2);
    /** Trade service. */
    private final SparseArray services;

    /**
     * Starts at 0, so the first getModel call clears all models unless the current master id is
     * also 0.
     */
    private int masterId;

    public static TransactionRegistry getInstance() {
        return InstanceHolder.getInstance();
    }

    public VisitorPermissionTable getService(int type) {
        return (VisitorPermissionTable) services.get(type);
    }

    public BaseTransactionModel getModel(int type) {
        if (masterId != MasterManager.getMasterId()) {
            // Every registered model is cleared, not only the requested one, so data from one
            // master id never carries over to another.
            for (int i = 0; i < models.size(); i++) {
                ((BaseTransactionModel) models.get(models.keyAt(i))).clearData();
            }
            masterId = MasterManager.getMasterId();
        }
        // A type with no entry gives null.
        return (BaseTransactionModel) models.get(type);
    }

    private TransactionRegistry() {
        models.put(0, VisitorTransactionModel.getInstance());
        models.put(1, RoomVisitorTransactionModel.getInstance());

        services = new SparseArray(2);
        // Type 0 uses the VisitorPermissionTable2 table, cast to the shared VisitorPermissionTable
        // type.
        services.put(0, (VisitorPermissionTable) ConfigTableManager.INSTANCE.getTable(VisitorPermissionTable2.class));
        services.put(1, (VisitorPermissionTable) ConfigTableManager.INSTANCE.getTable(RoomVisitorPermissionTable.class));
    }

    /**
     * The registry is created, and both models are fetched, on the first getInstance call.
     */
    private static abstract class InstanceHolder {

        private static final TransactionRegistry INSTANCE = new TransactionRegistry();

        static TransactionRegistry getInstance() {
            return INSTANCE;
        }

    }

}
