/*
 * Singleton nearby loader with id 11, inside the 8 to 13 band of MomentLoader.requestPage. Each
 * page therefore asks getNearbyMoments for range 100 to 500 around the last known location.
 */
package moment.loader;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

public class NearbyMomentLoader500 extends MomentListLoader {

    public static NearbyMomentLoader500 getInstance() {
        return InstanceHolder.get();
    }

    @Override
    protected void applyRange(ListLoadRequest info) {
        info.rangeMin = 100;
        info.rangeMax = 500;
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_NearbyMomentLoader500";
    }

    @Override
    public int getLoaderId() {
        return 11;
    }

    private NearbyMomentLoader500() {
    }

    /**
     * Class initialization runs once, so every getInstance call shares one lazily built instance.
     */
    private static abstract class InstanceHolder {

        private static final NearbyMomentLoader500 instance = new NearbyMomentLoader500();

        static NearbyMomentLoader500 get() {
            return instance;
        }
    }
}
