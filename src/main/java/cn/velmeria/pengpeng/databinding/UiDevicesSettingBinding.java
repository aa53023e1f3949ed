/*
 * Binds the ui_devices_setting layout, a LinearLayout root, to nine typed children: two
 * CheckBoxes, two TextViews and five RelativeLayouts. inflate creates the view tree and passes its
 * root to bind. bind resolves every child by id in declaration order and only then calls the
 * private constructor, so a returned binding always has all nine fields set. A layout missing any
 * of these ids makes bind throw, naming the first id absent in that order.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiDevicesSettingBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as LinearLayout, matching the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView audioModeTips;

    @NonNull
    public final CheckBox cbSco;

    @NonNull
    public final RelativeLayout layoutAudioMode;

    @NonNull
    public final RelativeLayout layoutBeauty;

    @NonNull
    public final RelativeLayout layoutNetCheck;

    @NonNull
    public final RelativeLayout layoutVideoMode;

    @NonNull
    public final RelativeLayout rlScoContainer;

    @NonNull
    public final CheckBox sensorSettingEnableProximitySensorCheckbox;

    @NonNull
    public final TextView videoModeTips;

    /**
     * Arguments arrive in the same order as the lookups in bind; callers cannot reach this
     * constructor, so every field value comes from a lookup beneath rootView.
     */
    private UiDevicesSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView audioModeTips,
                                    @NonNull CheckBox cbSco, @NonNull RelativeLayout layoutAudioMode,
                                    @NonNull RelativeLayout layoutBeauty, @NonNull RelativeLayout layoutNetCheck,
                                    @NonNull RelativeLayout layoutVideoMode, @NonNull RelativeLayout rlScoContainer,
                                    @NonNull CheckBox sensorSettingEnableProximitySensorCheckbox,
                                    @NonNull TextView videoModeTips) {
        this.rootView = rootView;
        this.audioModeTips = audioModeTips;
        this.cbSco = cbSco;
        this.layoutAudioMode = layoutAudioMode;
        this.layoutBeauty = layoutBeauty;
        this.layoutNetCheck = layoutNetCheck;
        this.layoutVideoMode = layoutVideoMode;
        this.rlScoContainer = rlScoContainer;
        this.sensorSettingEnableProximitySensorCheckbox = sensorSettingEnableProximitySensorCheckbox;
        this.videoModeTips = videoModeTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no layout params from a container and stays detached until
     * the caller adds it.
     */
    @NonNull
    public static UiDevicesSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiDevicesSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // false keeps the return value as the inflated root rather than the parent; attaching
        // happens next through addView, which requires parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.ui_devices_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiDevicesSettingBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id so it can be reported.
        int id;
        missingId: {
            // id always names the view being looked up, so a break leaves the failing id behind.
            // With nine lookups, a layout lacking cb_sco and video_mode_tips stops at the second
            // one and reports only cb_sco.
            id = R.id.audio_mode_tips;
            TextView audioModeTips = ViewBindings.findChildViewById(rootView, id);
            if (audioModeTips == null) {
                break missingId;
            }

            id = R.id.cb_sco;
            CheckBox cbSco = ViewBindings.findChildViewById(rootView, id);
            if (cbSco == null) {
                break missingId;
            }

            id = R.id.layout_audio_mode;
            RelativeLayout layoutAudioMode = ViewBindings.findChildViewById(rootView, id);
            if (layoutAudioMode == null) {
                break missingId;
            }

            id = R.id.layout_beauty;
            RelativeLayout layoutBeauty = ViewBindings.findChildViewById(rootView, id);
            if (layoutBeauty == null) {
                break missingId;
            }

            id = R.id.layout_net_check;
            RelativeLayout layoutNetCheck = ViewBindings.findChildViewById(rootView, id);
            if (layoutNetCheck == null) {
                break missingId;
            }

            id = R.id.layout_video_mode;
            RelativeLayout layoutVideoMode = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideoMode == null) {
                break missingId;
            }

            // Unlike the other ids, this one is camelCase in the resources, and the field takes
            // the same name.
            id = R.id.rlScoContainer;
            RelativeLayout rlScoContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlScoContainer == null) {
                break missingId;
            }

            id = R.id.sensor_setting_enable_proximity_sensor_checkbox;
            // Checkbox lookups are checked by id, not type; a non-CheckBox view under this id
            // makes the assignment throw a ClassCastException.
            CheckBox sensorSettingEnableProximitySensorCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (sensorSettingEnableProximitySensorCheckbox == null) {
                break missingId;
            }

            id = R.id.video_mode_tips;
            TextView videoModeTips = ViewBindings.findChildViewById(rootView, id);
            if (videoModeTips == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null views; the cast requires the
            // layout root to be a LinearLayout.
            return new UiDevicesSettingBinding((LinearLayout) rootView, audioModeTips, cbSco, layoutAudioMode,
                    layoutBeauty, layoutNetCheck, layoutVideoMode, rlScoContainer,
                    sensorSettingEnableProximitySensorCheckbox, videoModeTips);
        }
        // getResourceName expands the stored id into its full resource name so the exception
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
