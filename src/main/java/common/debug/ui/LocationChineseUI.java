/*
 * Debug screen that compares three location sources side by side: the platform GPS and network
 * providers, each reverse-geocoded through the Google Geocoding web API in Chinese, and the app's
 * own LocationService. Each source has four rows (place text, city, coordinate, raw result),
 * chosen by matching the provider name. A platform fix goes from mLocationListener to setTextFor,
 * which shows the coordinate and starts an async geocode request. The JSON reply is parsed into a
 * component list, posted to the UI thread for display and appended to a log file. LocationService
 * fixes skip geocoding and fill the third set of rows directly.
 */
package common.debug.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;
import cn.velmeria.pengpeng.R;

import common.debug.model.LocationModel;
import common.debug.widget.DebugItemView;
import common.ui.BaseFragment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import location3.LocationCallback;
import location3.LocationInfo;
import location3.LocationService;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class LocationChineseUI extends BaseFragment {

    private String TAG = "LocationChineseUI";
    /**
     * Only a response whose status field equals this value is parsed; any other status is dropped
     * without showing or saving anything.
     */
    private String RET_SUCCESS = "OK"; // 调用成功

    private DebugItemView mCountryView;
    private DebugItemView mCityView;
    private DebugItemView mCoordinateView;
    private DebugItemView mResultView;

    private DebugItemView mNetWorkCountryView;
    private DebugItemView mNetWorkCityView;
    private DebugItemView mNetWorkCoordinateView;
    private DebugItemView mNetWorkResultView;

    private DebugItemView mAmahCountryView;
    private DebugItemView mAmahWorkCityView;
    private DebugItemView mAmahWorkCoordinateView;
    private DebugItemView mAmahWorkResultView;

    /**
     * Minimum time between platform updates in milliseconds: 1000 * 60 = 60000, one minute.
     */
    private long CHECK_TIME = 1000 * 60; // 检测时间
    /**
     * Sent as the key query parameter of every geocoding request.
     */
    private String mKey = "";

    /**
     * Directory on external storage that holds the append-only log of raw geocoding replies; it is
     * created on first save if absent.
     */
    private String mFileUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/torvedor_location";
    private String mFileName = "location.txt";

    private LocationManager mLocationManager;
    /**
     * Returns at once. The callback later fills the rows of the provider it was asked for, so GPS
     * and network replies can arrive in either order.
     */
    private void getLocationMessage(final String LocationProvider, double lng, double lat) {
        // The query puts latitude first, so lng 116.4 and lat 39.9 yield latlng=39.9,116.4; the
        // language parameter asks for Chinese names.
        final String mUrl = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + lat + "," + lng + "&key=" + mKey + "&language=zh-CN";
        Logger2.log(TAG, "mUrl:  " + mUrl);
        Http.getAsync(mUrl, new JsonCallback() {
            @Override
            public void onFailure(Exception error) {
                Logger2.log(TAG, "faild response: ");
                // Views are only touched on the UI thread, so the error display is posted through
                // Dispatcher.
                Dispatcher.runOnUiThread(() -> showErrorOnView(LocationProvider, error));
                error.printStackTrace();
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log(TAG, "success response: " + response.toString());
                try {
                    String staus = response.getString("status");
                    if (RET_SUCCESS.equals(staus)) {
                        List<LocationModel> mModelList = new ArrayList<>();
                        JSONArray mJSONArrayResult = response.getJSONArray("results");
                        // Reassigned for every result, so the address shown is the one from the
                        // last entry in results.
                        String formatted_address = "";
                        if (mJSONArrayResult.length() > 0) {
                            for (int i = 0; i < mJSONArrayResult.length(); i++) {
                                JSONObject mObject = mJSONArrayResult.getJSONObject(i);
                                formatted_address = mObject.getString("formatted_address");
                                // Components of every result are flattened into one list in order,
                                // so index 0 is the first component of the first result.
                                JSONArray mJSONArrayAddress = mObject.getJSONArray("address_components");
                                if (mJSONArrayAddress.length() > 0) {
                                    for (int j = 0; j < mJSONArrayAddress.length(); j++) {
                                        JSONObject mAddressObject = mJSONArrayAddress.getJSONObject(j);
                                        Logger2.log(TAG, "object response: " + mAddressObject.toString());
                                        LocationModel mModel = new LocationModel();
                                        mModel.setLongName(mAddressObject.getString("long_name"));
                                        mModel.setShortName(mAddressObject.getString("short_name"));
                                        mModelList.add(mModel);
                                    }
                                    Logger2.log(TAG, "mModelList response: " + mModelList.toString());
                                }
                            }
                        }

                        // formatted_address is reassigned above, so the lambda needs a final copy
                        // to capture.
                        final String finalFormatted_address = formatted_address;
                        final List<LocationModel> finalModelList = mModelList;
                        Dispatcher.runOnUiThread(() -> showResultOnViews(LocationProvider, response, finalFormatted_address, finalModelList));

                        // Saving is not posted to the UI thread; the file write runs wherever this
                        // callback runs.
                        saveResponseFor(LocationProvider, response.toString());

                    }
                } catch (JSONException e) {
                    // A missing key or wrong type anywhere aborts the whole reply: nothing is
                    // shown or saved, and only the trace is printed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Routes by substring of the provider name: "gps" goes to the GPS result row, "network" to the
     * network row, and any other name to the LocationService result row.
     */
    private void showErrorOnView(String LocationProvider, Exception error) {
        if (LocationProvider.contains("gps")) {
            mResultView.setContent(error.getMessage());
        } else if (LocationProvider.contains("network")) {
            mNetWorkResultView.setContent(error.getMessage());
        } else {
            mAmahWorkResultView.setContent(error.getMessage());
        }
    }

    /**
     * Uses the same provider routing as showErrorOnView. With more than three entries the city row
     * joins components 2, 1 and 0, e.g. components A, B, C, D give "C B  A" with two spaces before
     * the last. With three or fewer entries only component 0 is shown.
     */
    private void showResultOnViews(String LocationProvider, JSONObject response, String formatted_address, List<LocationModel> mModelList) {
        Logger2.log(TAG, "LocationProvider:" + LocationProvider);
        if (LocationProvider.contains("gps")) {
            mResultView.setContent(response.toString());
            mCountryView.setContent(formatted_address);
            if (mModelList.size() > 3) {
                mCityView.setContent(mModelList.get(2).getLongName() + " " + mModelList.get(1).getLongName() + "  " + mModelList.get(0).getLongName());
            } else {
                mCityView.setContent(mModelList.get(0).getLongName());
            }
        } else if (LocationProvider.contains("network")) {
            mNetWorkResultView.setContent(response.toString());
            mNetWorkCountryView.setContent(formatted_address);
            if (mModelList.size() > 3) {
                mNetWorkCityView.setContent(mModelList.get(2).getLongName() + " " + mModelList.get(1).getLongName() + "  " + mModelList.get(0).getLongName());
            } else {
                mNetWorkCityView.setContent(mModelList.get(0).getLongName());
            }
        } else {
            mAmahWorkResultView.setContent(response.toString());
            mAmahCountryView.setContent(formatted_address);
            if (mModelList.size() > 3) {
                mAmahWorkCityView.setContent(mModelList.get(2).getLongName() + " " + mModelList.get(1).getLongName() + "  " + mModelList.get(0).getLongName());
            } else {
                mAmahWorkCityView.setContent(mModelList.get(0).getLongName());
            }
        }
    }

    /**
     * Creates the directory and file if they are missing, then opens the file in append mode. It
     * writes the provider name directly followed by the JSON and a newline, e.g. gps{...}. IO
     * failures are printed and otherwise ignored.
     */
    private void saveResponseFor(String LocationProvider, String response) {
        try {
            File mFile = new File(mFileUrl);
            if (!mFile.exists()) {
                mFile.mkdirs();
            }
            File mFile2 = new File(mFileUrl + "/" + mFileName);
            if (!mFile2.exists()) {
                mFile2.createNewFile();
            }

            FileWriter mWriter = new FileWriter(mFileUrl + "/" + mFileName, true);
            mWriter.write(LocationProvider);
            mWriter.write(response);
            mWriter.write("\n");
            mWriter.flush();
            mWriter.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * One listener serves both platform providers. removeUpdates(this) unregisters it from every
     * provider, so after the first fix from either GPS or network no further platform fixes are
     * requested.
     */
    LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            setTextFor(location.getProvider(), location.getLongitude(), location.getLatitude());
            mLocationManager.removeUpdates(this);
        }
    };

    /**
     * Starts the geocode request first, then shows the coordinate at once as latitude label,
     * latitude, longitude label, longitude. The geocoded rows fill later, when the reply arrives.
     */
    private void setTextFor(String LocationProvider, double lng, double lat) {
        getLocationMessage(LocationProvider, lng, lat);
        if (LocationProvider.contains("gps")) {
            mCoordinateView.setContent(getString(R.string.latitude) + lat + getString(R.string.longitude) + lng);
        } else if (LocationProvider.contains("network")) {
            mNetWorkCoordinateView.setContent(getString(R.string.latitude) + lat + getString(R.string.longitude) + lng);
        } else {
            mAmahWorkCoordinateView.setContent(getString(R.string.latitude) + lat + getString(R.string.longitude) + lng);
        }
    }


    /**
     * LocationService fixes are not geocoded here; they already carry country, city and district,
     * and are posted to the UI thread before any view is touched.
     */
    LocationCallback mAmahListener = new LocationCallback() {
        @Override
        public void onLocationChanged(final LocationInfo location) {
            Dispatcher.runOnUiThread(() -> updateAmahViews(location));
        }
    };

    private void updateAmahViews(LocationInfo location) {
        mAmahWorkCoordinateView.setContent(getString(R.string.latitude) + location.getLatitude() + getString(R.string.longitude) + location.getLongitude());
        mAmahCountryView.setContent(String.format("%s %s %s", location.getCountry(), location.getCity(), location.getDistrict()));
        mAmahWorkCityView.setContent(location.getCity());

    }

    private void initData() {
        // Uses getContext, so this must run while the fragment is attached, as it is during
        // onCreateView.
        mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            // Both providers share one listener, the minimum interval CHECK_TIME and a minimum
            // distance of 0 metres.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, CHECK_TIME, 0, mLocationListener);
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, CHECK_TIME, 0, mLocationListener);
        } catch (SecurityException e) {
            // Without the location permission only the Amah rows fill.
            Logger2.log(TAG, "requestLocationUpdates without permission: " + e.getMessage());
        }
        // This registration is kept for the fragment's life and undone in onDestroy.
        LocationService.getInstance().addListener(mAmahListener);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ui_debug_location_chinese, container, false);
        mCountryView = rootView.findViewById(R.id.gps_country_name);
        mCityView = rootView.findViewById(R.id.gps_city_name);
        mCoordinateView = rootView.findViewById(R.id.gps_coordinate);
        mResultView = rootView.findViewById(R.id.gps_result_json);

        mNetWorkCountryView = rootView.findViewById(R.id.net_work_country_name);
        mNetWorkCityView = rootView.findViewById(R.id.net_work_city_name);
        mNetWorkCoordinateView = rootView.findViewById(R.id.net_work_coordinate);
        mNetWorkResultView = rootView.findViewById(R.id.net_work_result_json);

        mAmahCountryView = rootView.findViewById(R.id.amah_country_name);
        mAmahWorkCityView = rootView.findViewById(R.id.amah_city_name);
        mAmahWorkCoordinateView = rootView.findViewById(R.id.amah_coordinate);
        mAmahWorkResultView = rootView.findViewById(R.id.amah_result_json);
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still needed when no fix ever arrived, because the listener is then still registered
        // with both providers.
        mLocationManager.removeUpdates(mLocationListener);
        LocationService.getInstance().removeListener(mAmahListener);

    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
