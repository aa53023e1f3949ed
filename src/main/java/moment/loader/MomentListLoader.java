/*
 * Base for location-based moment lists that builds each page request in two steps. First,
 * createRequest wraps the parent's request in a ListLoadRequest that keeps only its commit time.
 * Then fillRequest adds the last known latitude and longitude and asks the subclass for its
 * distance range through applyRange. Pages collect in one list, whose last element sets the next
 * page's commit time.
 */
package moment.loader;

import java.util.ArrayList;
import java.util.List;

import location3.LocationInfo;
import location3.LocationPermissions;
import location3.LocationService;

import moment.model.MomentInfo;

public abstract class MomentListLoader extends MomentLoader {


    /**
     * Holds pages in arrival order; getLastMoment reads its last element, and
     * MomentLoader.createRequest takes the next page's commitTime from it.
     */
    private List moments = new ArrayList();

    @Override
    protected void fillRequest(boolean refresh, LoadRequest loadRequest) {
        if (loadRequest instanceof ListLoadRequest) {
            ListLoadRequest info = (ListLoadRequest) loadRequest;

            // 这里有可能返回空
            LocationInfo locationInfo = LocationService.getInstance().getLastLocation();
            // With no last location, latitude and longitude keep their default 0.0, because the
            // request object is created fresh for each call.
            if (locationInfo != null) {
                info.latitude = locationInfo.getLatitude();
                info.longitude = locationInfo.getLongitude();
            }
            // Each subclass writes rangeMin and rangeMax here; MomentLoader.requestPage passes
            // them on to getNearbyMoments.
            applyRange(info);
        }
    }

    protected abstract void applyRange(ListLoadRequest info);

    @Override
    protected LoadRequest createRequest(boolean refresh) {
        return new ListLoadRequest(super.createRequest(refresh));
    }

    @Override
    public MomentInfo getLastMoment() {

        if (moments != null && !moments.isEmpty()) {
            return (MomentInfo) moments.get(moments.size() - 1);
        }
        return null;
    }

    @Override
    public List getMoments() {
        return moments;
    }

    /**
     * 当获取地理列表请求完后，如果是刷新，且无地理权限时，数据要清空
     * */
    @Override
    public void applyData(boolean refresh, boolean isSuccess, List dataList, String cursor) {
        // On success a refresh replaces the list and a later page appends to it; a failure keeps
        // the list unless the refresh case below applies.
        if (isSuccess) {
            if (refresh) {
                moments.clear();
            }
            moments.addAll(dataList);
        } else {
            if (refresh && !LocationPermissions.isLocationReady()) {
                moments.clear();
            }
        }
    }

    @Override
    public void clearData() {
        moments.clear();
    }

    protected static class ListLoadRequest extends LoadRequest {

        double latitude;
        double longitude;
        int rangeMin;
        int rangeMax;

        /**
         * Copies only commitTime, so type, count, extra and cursor keep their defaults; the nearby
         * call in requestPage reads none of them.
         */
        public ListLoadRequest(LoadRequest loadRequest) {
            this.commitTime = loadRequest.commitTime;
        }
    }
}
