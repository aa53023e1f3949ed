/*
 * Fragment version of the proximity handling: when an object comes closer it dims the host
 * activity, switches it to full screen and hides its root view, and restores all three when the
 * object moves away. Every screen call goes through getBaseActivity, so these callbacks need the
 * fragment to be attached. onCreate looks up the default proximity sensor and always turns
 * auto-enable on; the listener compares each reading with the previous one. Registration follows
 * onResume and onPause, and both registering and unregistering happen only while the user setting
 * is on.
 */
package common.ui;

import app.context.AppContext;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.velmeria.lmkit.device.ScreenHelper;

import app.prefs.UserSettings;

public abstract class ProximitySensorFragment extends BaseFragment {

    private SensorManager mSensorManager;
    private Sensor mSensor;
    private SensorEventListener mSensorEventListener;
    private boolean mHasSensor;
    private boolean mIsAutoEnableSensor;
    /**
     * Marks that no reading has arrived yet, so the first event triggers neither callback.
     */
    private static final int PROXIMITY_DEFAULT_VALUE = -1;
    private static final int SCREEN_BRIGHTNESS_MODE_NONE = -1;
    private static final int SCREEN_BRIGHTNESS_MODE_MANUAL = 0;
    private static final int SCREEN_BRIGHTNESS_MODE_AUTOMATIC = 1;
    /**
     * Brightness saved by decreaseBrightness; 0 means nothing was saved, and restoreBrightness
     * then uses 50.
     */
    private int mCurrentBrightness = 0;
    /**
     * Set to AUTOMATIC only when decreaseBrightness turned automatic brightness off, so
     * restoreBrightness knows to turn it back on.
     */
    private int mBrightnessMode = SCREEN_BRIGHTNESS_MODE_NONE;
    private float mLastProximityValue = PROXIMITY_DEFAULT_VALUE;

    /**
     * Saves the activity's brightness, switches automatic mode to manual (recording that it was
     * on), sets brightness to 0, enters full screen and hides the activity's root view.
     */
    protected void decreaseBrightness(){
        mCurrentBrightness = ScreenHelper.getCurrentBrightness(getBaseActivity());
        if (ScreenHelper.isAutoBrightness(getBaseActivity())) {
            mBrightnessMode = SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
            ScreenHelper.setBrightnessMode(getBaseActivity(), SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
        ScreenHelper.setBrightness(getBaseActivity(), 0.0F);
        ScreenHelper.fullScreen(getBaseActivity());
        getBaseActivity().getRootView().setVisibility(View.GONE);
    }

    protected void disableSensor() {
        // Unlike the activity version, this also requires the user setting, so with the setting
        // off the listener is left as it is.
        if (mHasSensor && UserSettings.isEnableProximitySensor()) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    protected void enableSensor() {
        if (mHasSensor && UserSettings.isEnableProximitySensor()) {
            mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSensorManager = (SensorManager) AppContext.getApplication().getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mHasSensor = mSensor != null;
        if (mHasSensor){
            mSensorEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    // Example: a drop from 5.0 to 0.0 dims, a rise back to 5.0 restores, and an
                    // unchanged value does nothing; the reading is stored each time.
                    float currentDistance = event.values[0];
                    if (mLastProximityValue != PROXIMITY_DEFAULT_VALUE){
                        if (currentDistance < mLastProximityValue){
                            onDecreaseDistance();
                        }else if (currentDistance > mLastProximityValue){
                            onIncreaseDistance();
                        }
                    }
                    mLastProximityValue = currentDistance;
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
        }
        // Auto-enable is on whether or not a sensor exists; enableSensor still checks mHasSensor.
        mIsAutoEnableSensor = true;
    }

    protected void onDecreaseDistance(){
        decreaseBrightness();
    }

    protected void onIncreaseDistance(){
        restoreBrightness();
    }

    @Override
    public void onPause() {
        // Unregistered before the superclass pause so no readings arrive while paused.
        disableSensor();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsAutoEnableSensor){
            enableSensor();
        }
    }

    /**
     * Puts back the saved brightness (50 if none), leaves full screen, shows the root view,
     * restores automatic mode only if decreaseBrightness had turned it off, and then clears both
     * saved values.
     */
    protected void restoreBrightness(){
        if (mCurrentBrightness == 0) {
            mCurrentBrightness = 50;
        }
        if (ScreenHelper.isAutoBrightness(getBaseActivity())) {
            ScreenHelper.setBrightnessMode(getBaseActivity(), SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
        ScreenHelper.setBrightness(getBaseActivity(), mCurrentBrightness);
        ScreenHelper.exitFullScreen(getBaseActivity());
        getBaseActivity().getRootView().setVisibility(View.VISIBLE);
        if (mBrightnessMode == SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            ScreenHelper.setBrightnessMode(getBaseActivity(), mBrightnessMode);
        }
        mBrightnessMode = SCREEN_BRIGHTNESS_MODE_NONE;
        mCurrentBrightness = 0;
    }

    /**
     * Enabling registers at once only while the fragment is visible, otherwise onResume does it;
     * disabling unregisters immediately, subject to the user setting.
     */
    protected void setAutoSensor(boolean autoEnableSensor){
        mIsAutoEnableSensor = autoEnableSensor;
        if (mIsAutoEnableSensor){
            if (isVisible()){
                enableSensor();
            }
        }else {
            disableSensor();
        }
    }

}
