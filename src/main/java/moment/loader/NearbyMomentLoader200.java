/*
 * Singleton nearby loader whose account key joins the master id with its class name. Its holder
 * class builds the only instance on the first getInstance call, because class initialization runs
 * just once. Paging, location and list handling all come from MomentListLoader.
 */
package moment.loader;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

/**
 * Id 10 lies in 8 to 13, so requests use the nearby API with the range set below, 100 to 200.
 */
public class NearbyMomentLoader200 extends MomentListLoader {

    public static NearbyMomentLoader200 getInstance() {
        return InstanceHolder.get();
    }

    @Override
    protected void applyRange(ListLoadRequest info) {
        info.rangeMin = 100;
        info.rangeMax = 200;
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_NearbyMomentLoader200";
    }

    @Override
    public int getLoaderId() {
        return 10;
    }

    private NearbyMomentLoader200() {
    }

    private static abstract class InstanceHolder {
        private static final NearbyMomentLoader200 instance = new NearbyMomentLoader200();

        static NearbyMomentLoader200 get() {
            return instance;
        }
    }
}
