/*
 * Singleton nearby loader with id 13, the top of the 8 to 13 band in MomentLoader.requestPage. Its
 * lower bound is 1000 and its upper bound is Integer.MAX_VALUE, so no distance above 1000 is cut
 * off.
 */
package moment.loader;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

public class NearbyMomentLoaderUp1000 extends MomentListLoader {

    public static NearbyMomentLoaderUp1000 getInstance() {
        return InstanceHolder.get();
    }

    @Override
    protected void applyRange(ListLoadRequest info) {
        info.rangeMin = 1000;
        info.rangeMax = Integer.MAX_VALUE;
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_NearbyMomentLoaderUp1000";
    }

    @Override
    public int getLoaderId() {
        return 13;
    }

    private NearbyMomentLoaderUp1000() {
    }

    /**
     * Class initialization runs once, so every getInstance call shares one lazily built instance.
     */
    private static abstract class InstanceHolder {
        private static final NearbyMomentLoaderUp1000 instance = new NearbyMomentLoaderUp1000();

        static NearbyMomentLoaderUp1000 get() {
            return instance;
        }
    }
}
