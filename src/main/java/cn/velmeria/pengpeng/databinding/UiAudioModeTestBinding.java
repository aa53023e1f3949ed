/*
 * Provides typed access to the audio-mode test layout: a LinearLayout root holding a centre guide
 * text, an icon and a tip, two RelativeLayout bottom bars, and three text-based buttons. The
 * inflate overloads inflate R.layout.ui_audio_mode_test unattached, add it to the parent only when
 * asked, and pass the result to bind. bind resolves the eight children one by one. It throws a
 * NullPointerException naming the first absent id, so a constructed binding has every field
 * non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiAudioModeTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView centerGuide;

    /**
     * The only ImageView here; centerGuide and centerTip beside it are TextViews, so text and icon
     * are updated through separate fields.
     */
    @NonNull
    public final ImageView centerIcon;

    @NonNull
    public final TextView centerTip;

    /**
     * layoutBottom1 and layoutBottom2 are distinct RelativeLayouts with their own ids; both must
     * exist for bind to succeed.
     */
    @NonNull
    public final RelativeLayout layoutBottom1;

    @NonNull
    public final RelativeLayout layoutBottom2;

    /**
     * leftBtn, rightBtn and saveBtn are typed as TextView, not Button, so they expose only
     * TextView methods without a cast.
     */
    @NonNull
    public final TextView leftBtn;

    @NonNull
    public final TextView rightBtn;

    @NonNull
    public final TextView saveBtn;

    private UiAudioModeTestBinding(@NonNull LinearLayout rootView, @NonNull TextView centerGuide,
            @NonNull ImageView centerIcon, @NonNull TextView centerTip,
            @NonNull RelativeLayout layoutBottom1, @NonNull RelativeLayout layoutBottom2,
            @NonNull TextView leftBtn, @NonNull TextView rightBtn, @NonNull TextView saveBtn) {
        this.rootView = rootView;
        this.centerGuide = centerGuide;
        this.centerIcon = centerIcon;
        this.centerTip = centerTip;
        this.layoutBottom1 = layoutBottom1;
        this.layoutBottom2 = layoutBottom2;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.saveBtn = saveBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiAudioModeTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload equal to inflate with a null parent and no attach; the returned
        // root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiAudioModeTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, addView throws a NullPointerException
        // before bind runs.
        View root = inflater.inflate(R.layout.ui_audio_mode_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiAudioModeTestBinding bind(@NonNull View rootView) {
        // The id of the first missing child view is reported in the exception below.
        int id;
        // The eight lookups share one labeled block, and id is reassigned before each search. If
        // center_tip is missing, the exception names center_tip, and the five later ids are not
        // searched.
        missingId: {
            id = R.id.center_guide;
            TextView centerGuide = ViewBindings.findChildViewById(rootView, id);
            if (centerGuide == null) {
                break missingId;
            }

            id = R.id.center_icon;
            ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
            if (centerIcon == null) {
                break missingId;
            }

            id = R.id.center_tip;
            TextView centerTip = ViewBindings.findChildViewById(rootView, id);
            if (centerTip == null) {
                break missingId;
            }

            id = R.id.layout_bottom_1;
            RelativeLayout layoutBottom1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom1 == null) {
                break missingId;
            }

            id = R.id.layout_bottom_2;
            RelativeLayout layoutBottom2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom2 == null) {
                break missingId;
            }

            id = R.id.left_btn;
            TextView leftBtn = ViewBindings.findChildViewById(rootView, id);
            if (leftBtn == null) {
                break missingId;
            }

            id = R.id.right_btn;
            TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
            if (rightBtn == null) {
                break missingId;
            }

            id = R.id.save_btn;
            TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout whose root is another type fails with
            // ClassCastException even when all children exist.
            return new UiAudioModeTestBinding((LinearLayout) rootView, centerGuide, centerIcon,
                    centerTip, layoutBottom1, layoutBottom2, leftBtn, rightBtn, saveBtn);
        }
        // id still holds the value set just before the failed lookup, so this names exactly the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
