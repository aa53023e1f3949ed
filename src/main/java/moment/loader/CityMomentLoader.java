/*
 * Singleton loader for the city feed with no cursor or cache. fillRequest sets type 6 and puts the
 * region location from LocationService into extra. applyData replaces the list on a successful
 * refresh and appends on load-more.
 */
package moment.loader;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.ArrayList;
import java.util.List;

import location3.LocationService;

import moment.model.MomentInfo;

/**
 * 同城加载管理类
 */
public class CityMomentLoader extends MomentLoader {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private volatile static CityMomentLoader instance = null;

    private List<MomentInfo> moments;

    private CityMomentLoader() {
        moments = new ArrayList<>();
    }

    public static CityMomentLoader getInstance() {
        if (null == instance) {
            synchronized (CityMomentLoader.class) {
                if (null == instance) {
                    instance = new CityMomentLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void applyData(boolean isRefresh, boolean isSuccess, List<MomentInfo> momentList, String cursor) {
        // A failed load leaves the list as it was.
        if (isSuccess) {
            if (isRefresh) {
                moments.clear();
            }
            moments.addAll(momentList);
        }
    }

    @Override
    public void clearData() {
        moments.clear();
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_getCityMomentList";
    }

    @Override
    public int getLoaderId() {
        return 6;
    }

    @Override
    protected void fillRequest(boolean isRefresh, LoadRequest request) {
        // The location is read again each time this runs, so a change shows up on the next request
        // that is filled.
        request.type = 6;
        request.extra = LocationService.getInstance().getRegionLocation();
    }

    @Override
    public MomentInfo getLastMoment() {
        // Returns null when the list is empty.
        if (null != moments && !moments.isEmpty()) {
            return moments.get(moments.size() - 1);
        }
        return null;
    }

    @Override
    public List<MomentInfo> getMoments() {
        // Returns the field itself; there is no cache fallback here.
        return moments;
    }
}
