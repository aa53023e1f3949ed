/*
 * Nearby loader with id 8, the lowest in the 8 to 13 band of MomentLoader.requestPage. Each page
 * therefore asks getNearbyMoments for range 0 to 50 around the last known location.
 */
package moment.loader;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

public class NearbyMomentLoader50 extends MomentListLoader {

    public static NearbyMomentLoader50 getInstance() {
        return InstanceHolder.get();
    }

    @Override
    protected void applyRange(ListLoadRequest info) {
        info.rangeMin = 0;
        info.rangeMax = 50;
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_NearbyMomentLoader50";
    }

    @Override
    public int getLoaderId() {
        return 8;
    }

    /**
     * Class initialization runs once, so every getInstance call returns the same lazily built
     * instance.
     */
    private static abstract class InstanceHolder {
        private static final NearbyMomentLoader50 instance = new NearbyMomentLoader50();

        static NearbyMomentLoader50 get() {
            return instance;
        }
    }
}
