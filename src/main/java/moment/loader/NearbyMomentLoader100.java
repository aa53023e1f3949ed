/*
 * Singleton nearby loader with id 9, which falls in the 8 to 13 band of MomentLoader.requestPage.
 * Each page therefore asks getNearbyMoments for range 0 to 100 around the last known location.
 */
package moment.loader;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

public class NearbyMomentLoader100 extends MomentListLoader {

    public static NearbyMomentLoader100 getInstance() {
        return InstanceHolder.get();
    }
    @Override
    protected void applyRange(ListLoadRequest info) {
        info.rangeMin = 0;
        info.rangeMax = 100;
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_NearbyMomentLoader100";

    }

    @Override
    public int getLoaderId() {
        return 9;
    }

    private NearbyMomentLoader100() {
    }

    /**
     * Class initialization runs once, so every getInstance call shares one lazily built instance.
     */
    private static abstract class InstanceHolder {
        private static final NearbyMomentLoader100 instance = new NearbyMomentLoader100();

        static NearbyMomentLoader100 get() {
            return instance;
        }
    }
}
