/*
 * Binds the audio-mode selector layout, a LinearLayout holding five RelativeLayout option rows, a
 * TextView and a Button, to final fields. inflate inflates R.layout.ui_audio_mode_selector,
 * attaching to the parent only on request, and then delegates to bind. bind searches the seven
 * children in a fixed order and stops at the first one absent, reporting its resource name in a
 * NullPointerException. A binding object therefore exists only when all seven views were found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiAudioModeSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * layoutCase1 to layoutCase5 are separate RelativeLayouts, each found by its own id, so a
     * layout missing any one of the five cannot be bound.
     */
    @NonNull
    public final RelativeLayout layoutCase1;

    @NonNull
    public final RelativeLayout layoutCase2;

    @NonNull
    public final RelativeLayout layoutCase3;

    @NonNull
    public final RelativeLayout layoutCase4;

    @NonNull
    public final RelativeLayout layoutCase5;

    @NonNull
    public final TextView noCase;

    @NonNull
    public final Button restoreDefaultId;

    private UiAudioModeSelectorBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout layoutCase1, @NonNull RelativeLayout layoutCase2,
            @NonNull RelativeLayout layoutCase3, @NonNull RelativeLayout layoutCase4,
            @NonNull RelativeLayout layoutCase5, @NonNull TextView noCase,
            @NonNull Button restoreDefaultId) {
        this.rootView = rootView;
        this.layoutCase1 = layoutCase1;
        this.layoutCase2 = layoutCase2;
        this.layoutCase3 = layoutCase3;
        this.layoutCase4 = layoutCase4;
        this.layoutCase5 = layoutCase5;
        this.noCase = noCase;
        this.restoreDefaultId = restoreDefaultId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiAudioModeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiAudioModeSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done separately through addView so that bind always receives the inflated
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.ui_audio_mode_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiAudioModeSelectorBinding bind(@NonNull View rootView) {
        // The id of the first missing child view is reported in the exception below.
        int id;
        // Lookups run in declaration order, and id tracks the current one. If layout_case3 is
        // absent, the block is left with id equal to layout_case3, and layout_case4, layout_case5,
        // no_case and restore_default_id are never searched.
        missingId: {
            id = R.id.layout_case1;
            RelativeLayout layoutCase1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutCase1 == null) {
                break missingId;
            }

            id = R.id.layout_case2;
            RelativeLayout layoutCase2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutCase2 == null) {
                break missingId;
            }

            id = R.id.layout_case3;
            RelativeLayout layoutCase3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutCase3 == null) {
                break missingId;
            }

            id = R.id.layout_case4;
            RelativeLayout layoutCase4 = ViewBindings.findChildViewById(rootView, id);
            if (layoutCase4 == null) {
                break missingId;
            }

            id = R.id.layout_case5;
            RelativeLayout layoutCase5 = ViewBindings.findChildViewById(rootView, id);
            if (layoutCase5 == null) {
                break missingId;
            }

            id = R.id.no_case;
            TextView noCase = ViewBindings.findChildViewById(rootView, id);
            if (noCase == null) {
                break missingId;
            }

            id = R.id.restore_default_id;
            Button restoreDefaultId = ViewBindings.findChildViewById(rootView, id);
            if (restoreDefaultId == null) {
                break missingId;
            }

            // Only reached after all seven lookups succeeded. The cast requires the root to be a
            // LinearLayout.
            return new UiAudioModeSelectorBinding((LinearLayout) rootView, layoutCase1, layoutCase2,
                    layoutCase3, layoutCase4, layoutCase5, noCase, restoreDefaultId);
        }
        // getResourceName converts the numeric id into its package:type/entry form, so the
        // exception message is readable instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
