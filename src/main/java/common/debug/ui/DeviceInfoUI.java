/*
 * Debug screen that shows device facts as labelled rows. onCreateView inflates the layout, binds
 * ten DebugItemView rows by id, then calls initData once to fill them from screen metrics, Build
 * constants and device-identifier helpers. The values are read a single time and are never
 * refreshed while the fragment lives.
 */
package common.debug.ui;

import app.context.AppContext;
import app.device.DeviceIdUtil;

import build.BuildTypeHelper;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.velmeria.lmkit.utils.PhoneNetworkAndIdentifierUtil;
import cn.velmeria.pengpeng.R;

import common.debug.widget.DebugItemView;
import common.ui.BaseFragment;

public class DeviceInfoUI extends BaseFragment {

    private DebugItemView mResolution;
    private DebugItemView mDPI;
    private DebugItemView mDensity;
    private DebugItemView mPhoneOSVersion;
    private DebugItemView mCarrier;
    private DebugItemView mMac;
    private DebugItemView mIMEI;
    private DebugItemView mProductModel;
    private DebugItemView mPhoneNumber;
    private DebugItemView mIpAddress;

    /**
     * Must run only after onCreateView has bound every row field, or the setContent calls hit
     * null. Resolution reads as width x height, e.g. 1080x1920.
     */
    private void initData() {
        mResolution.setContent(BuildTypeHelper.getScreenWidth() + "x" + BuildTypeHelper.getScreenHeight());
        mDPI.setContent(String.valueOf(BuildTypeHelper.getDensityDpi()));
        mDensity.setContent(String.valueOf(BuildTypeHelper.getDensity()));
        mPhoneOSVersion.setContent(Build.VERSION.RELEASE);

        // The carrier row always gets the same fixed text; no carrier lookup is made.
        mCarrier.setContent("未知");
        // MAC and IMEI are read through the application context rather than the fragment's own
        // context.
        mMac.setContent(DeviceIdUtil.getMacAddress(AppContext.getApplication()));
        mIMEI.setContent(PhoneNetworkAndIdentifierUtil.getIMEI(AppContext.getApplication()));
        mProductModel.setContent(Build.MODEL);
        mPhoneNumber.setContent(TextUtils.isEmpty("") ? "None" : "");
        mIpAddress.setContent(PhoneNetworkAndIdentifierUtil.obtainPdsnIp());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ui_debug_device_info, container, false);
        mResolution = rootView.findViewById(R.id.debug_resolution);
        mDPI = rootView.findViewById(R.id.debug_dpi);
        mDensity = rootView.findViewById(R.id.debug_density);
        mPhoneOSVersion = rootView.findViewById(R.id.debug_system_version);
        mCarrier = rootView.findViewById(R.id.debug_network_carrier);
        mMac = rootView.findViewById(R.id.debug_mac_address);
        mIMEI = rootView.findViewById(R.id.debug_imei);
        mProductModel = rootView.findViewById(R.id.debug_product_model);
        mPhoneNumber = rootView.findViewById(R.id.debug_phone_number);
        mIpAddress = rootView.findViewById(R.id.debug_ip_address);
        // initData runs before the view is returned, so the rows are already filled when the
        // screen first shows.
        initData();
        return rootView;
    }

    /**
     * Handles no messages itself and returns false for every one.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

}
