/*
 * Collects the seven required children of the ui_camera layout under its RelativeLayout root:
 * back, flash, focus, focus layout, shutter, surface view and switch. bind resolves them in that
 * order and throws on the first absent one. inflate inflates the layout, optionally adds it to the
 * given parent, and then calls bind. The class starts nothing and holds no state beyond these
 * references.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import common.widget.CameraSurfaceView;

public final class UiCameraBinding implements ViewBinding {
    public final ImageView cameraBack;
    public final ImageView cameraFlash;
    public final ImageView cameraFocus;
    /**
     * Looked up by its own id, separately from rootView, which is the inflated view itself.
     */
    public final RelativeLayout cameraFocusLayout;
    public final ImageView cameraShutter;
    /**
     * CameraSurfaceView comes from common.widget; this binding only stores the instance it finds.
     */
    public final CameraSurfaceView cameraSurfaceview;
    public final ImageView cameraSwitch;
    private final RelativeLayout rootView;

    private UiCameraBinding(RelativeLayout rootView, ImageView cameraBack, ImageView cameraFlash, ImageView cameraFocus, RelativeLayout cameraFocusLayout, ImageView cameraShutter, CameraSurfaceView cameraSurfaceview, ImageView cameraSwitch) {
        this.rootView = rootView;
        this.cameraBack = cameraBack;
        this.cameraFlash = cameraFlash;
        this.cameraFocus = cameraFocus;
        this.cameraFocusLayout = cameraFocusLayout;
        this.cameraShutter = cameraShutter;
        this.cameraSurfaceview = cameraSurfaceview;
        this.cameraSwitch = cameraSwitch;
    }

    public static UiCameraBinding bind(View view) {
        // Seeded with the first id and advanced before each lookup, so the exception names the
        // first missing child. For example, a layout without camera_shutter and camera_switch
        // reports camera_shutter.
        int missingId = R.id.camera_back;
        ImageView cameraBack = (ImageView) view.findViewById(R.id.camera_back);
        if (cameraBack != null) {
            missingId = R.id.camera_flash;
            ImageView cameraFlash = (ImageView) view.findViewById(R.id.camera_flash);
            if (cameraFlash != null) {
                missingId = R.id.camera_focus;
                ImageView cameraFocus = (ImageView) view.findViewById(R.id.camera_focus);
                if (cameraFocus != null) {
                    missingId = R.id.camera_focus_layout;
                    RelativeLayout cameraFocusLayout = (RelativeLayout) view.findViewById(R.id.camera_focus_layout);
                    if (cameraFocusLayout != null) {
                        missingId = R.id.camera_shutter;
                        ImageView cameraShutter = (ImageView) view.findViewById(R.id.camera_shutter);
                        if (cameraShutter != null) {
                            missingId = R.id.camera_surfaceview;
                            // The local is named cameraSurfaceView while the field is
                            // cameraSurfaceview; only the constructor argument order links them.
                            CameraSurfaceView cameraSurfaceView = (CameraSurfaceView) view.findViewById(R.id.camera_surfaceview);
                            if (cameraSurfaceView != null) {
                                missingId = R.id.camera_switch;
                                ImageView cameraSwitch = (ImageView) view.findViewById(R.id.camera_switch);
                                if (cameraSwitch != null) {
                                    // Argument order must match the constructor's parameter order.
                                    // Several arguments are ImageView, so swapping two of them
                                    // would still compile and wire the wrong buttons.
                                    return new UiCameraBinding((RelativeLayout) view, cameraBack, cameraFlash, cameraFocus, cameraFocusLayout, cameraShutter, cameraSurfaceView, cameraSwitch);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static UiCameraBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static UiCameraBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so the root view comes back for bind, while viewGroup,
        // if given, still supplies layout params.
        View view = layoutInflater.inflate(R.layout.ui_camera, viewGroup, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and viewGroup is null.
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
