/*
 * Singleton nearby loader with id 12, inside the 8 to 13 band of MomentLoader.requestPage. Each
 * page therefore asks getNearbyMoments for range 500 to 1000 around the last known location.
 */
package moment.loader;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

public class  NearbyMomentLoader1000 extends MomentListLoader {

    public static NearbyMomentLoader1000 getInstance() {
        return InstanceHolder.get();
    }
    @Override
    protected void applyRange(ListLoadRequest info) {
        info.rangeMin = 500;
        info.rangeMax = 1000;
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_NearbyMomentLoader1000";
    }

    @Override
    public int getLoaderId() {
        return 12;
    }

    private NearbyMomentLoader1000() {
    }

    /**
     * Class initialization runs once, so every getInstance call shares one lazily built instance.
     */
    private static abstract class InstanceHolder {
        private static final NearbyMomentLoader1000 instance = new NearbyMomentLoader1000();

        static NearbyMomentLoader1000 get() {
            return instance;
        }
    }
}
