/*
 * Base activity that dims the screen and hides its root view when the proximity sensor reports an
 * object coming closer, and restores both when it moves away. onCreate looks up the default
 * proximity sensor; without one, mHasSensor is false and registering or unregistering does
 * nothing. The listener compares each reading with the previous one, so the first reading only
 * records a value. onResume registers the listener when auto-enable is on and the user setting
 * allows it; onPause and onDestroy unregister it.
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

import cn.velmeria.lmkit.device.ScreenHelper;

import app.prefs.UserSettings;

public abstract class ProximitySensorActivity extends BaseActivity {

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
     * Set to AUTOMATIC only when decreaseBrightness switched automatic brightness off, telling
     * restoreBrightness to switch it back on.
     */
    private int mBrightnessMode = SCREEN_BRIGHTNESS_MODE_NONE;
    private float mLastProximityValue = PROXIMITY_DEFAULT_VALUE;

    /**
     * Saves the current brightness and, if automatic brightness is on, records that and switches
     * to manual before setting brightness to 0; the root view is then hidden.
     */
    protected void decreaseBrightness(){
        mCurrentBrightness = ScreenHelper.getCurrentBrightness(this);
        if (ScreenHelper.isAutoBrightness(this)) {
            mBrightnessMode = SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
            ScreenHelper.setBrightnessMode(this, SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
        ScreenHelper.setBrightness(this, 0.0F);
        getRootView().setVisibility(View.GONE);
    }

    protected void disableSensor() {
        if (mHasSensor) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    protected void enableSensor() {
        // Registers only when a sensor exists and the user setting allows it, at the UI delivery
        // rate.
        if (mHasSensor && UserSettings.isEnableProximitySensor()) {
            mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSensorManager = (SensorManager) AppContext.getApplication().getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mHasSensor = mSensor != null;
        if (mHasSensor){
            mSensorEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    // Example: previous 5.0 and current 0.0 calls onDecreaseDistance, 0.0 then 5.0
                    // calls onIncreaseDistance, and an equal value calls neither; the reading is
                    // stored either way.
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
        // Auto-enable starts on only when the device has a proximity sensor.
        mIsAutoEnableSensor = mHasSensor;
    }

    protected void onDecreaseDistance(){
        decreaseBrightness();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disableSensor();
    }

    protected void onIncreaseDistance(){
        restoreBrightness();
    }

    @Override
    protected void onPause() {
        // Unregistered before the superclass pause so no readings arrive while paused.
        disableSensor();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsAutoEnableSensor){
            enableSensor();
        }
    }

    /**
     * Example: with 120 saved and automatic mode recorded, it switches to manual, sets 120, shows
     * the root view, then turns automatic mode back on. Both saved values are reset afterwards, so
     * a second call without a new decrease uses 50.
     */
    protected void restoreBrightness(){
        if (mCurrentBrightness == 0) {
            mCurrentBrightness = 50;
        }
        if (ScreenHelper.isAutoBrightness(this)) {
            ScreenHelper.setBrightnessMode(this, SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
        ScreenHelper.setBrightness(this, mCurrentBrightness);
        getRootView().setVisibility(View.VISIBLE);
        if (mBrightnessMode == SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            ScreenHelper.setBrightnessMode(this, mBrightnessMode);
        }
        mBrightnessMode = SCREEN_BRIGHTNESS_MODE_NONE;
        mCurrentBrightness = 0;
    }

    /**
     * Enabling registers right away only while visible, otherwise onResume does it; disabling
     * unregisters at once.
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
