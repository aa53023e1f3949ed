/*
 * Debug screen showing the app's current location state. onCreateView binds seven rows and calls
 * initData. initData fills the masked map key, the city and the master's stored location and
 * geohash once. It then registers a LocationService callback that keeps the coordinate and region
 * rows updated on the UI thread until the view or fragment is destroyed.
 */
package common.debug.ui;

import build.BuildTypeHelper;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import common.debug.widget.DebugItemView;
import common.ui.BaseFragment;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import location3.LocationCallback;
import location3.LocationInfo;
import location3.LocationService;

public class LocationInfoUI extends BaseFragment {

    private DebugItemView mMapKey;
    private DebugItemView mProviderName;
    private DebugItemView mCoordinate;
    private DebugItemView mRegion;
    private DebugItemView mRegionCode;
    private DebugItemView mCity;
    private DebugItemView mGeoHashString;

    private LocationCallback mListener;


    private void initData() {
        // A 20-character key shows its first 4 characters and 11 asterisks, so the shown length is
        // 15 whatever the key's length.
        if (BuildTypeHelper.getMapKey() != null) {
            // only the first characters of the key are shown
            mMapKey.setContent(BuildTypeHelper.getMapKey().substring(0, 4) + "***********");
        }

        mProviderName.setContent(LocationService.getInstance().getCity());
        mCity.setContent(MasterManager.getMaster().getLocation());
        mGeoHashString.setContent(MasterManager.getMaster().getGeoHash());
        // A new callback is created on each call and replaces the field, so the previous one must
        // already be unregistered.
        mListener = new LocationCallback() {

            @Override
            public void onLocationChanged(final LocationInfo location) {
                Dispatcher.runOnUiThread(() -> updateLocationViews(location));
            }

            private void updateLocationViews(LocationInfo location) {
                // Longitude comes before latitude here, e.g. 116.4,39.9.
                mCoordinate.setContent(String.format("%s,%s", location.getLongitude(), location.getLatitude()));
                mRegion.setContent(String.format("%s %s %s", location.getCountry(), location.getCity(), location.getDistrict()));
                mRegionCode.setContent(String.format("%s %s", location.getCountryCode(), location.getCityCode()));
            }
        };

        // No initial value is pushed, so this code leaves the coordinate, region and region code
        // rows unset until the first callback.
        LocationService.getInstance().addListener(mListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ui_debug_location_info, container, false);
        mMapKey = rootView.findViewById(R.id.map_key);
        mProviderName = rootView.findViewById(R.id.provider_name);
        mCoordinate = rootView.findViewById(R.id.location_coordinate);
        mRegion = rootView.findViewById(R.id.region);
        mRegionCode = rootView.findViewById(R.id.region_code);
        mCity = rootView.findViewById(R.id.city);
        mGeoHashString = rootView.findViewById(R.id.geo);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here as well as in onDestroy means a recreated view, which builds a new
        // callback in initData, never leaves the old one registered.
        LocationService.getInstance().removeListener(mListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationService.getInstance().removeListener(mListener);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
