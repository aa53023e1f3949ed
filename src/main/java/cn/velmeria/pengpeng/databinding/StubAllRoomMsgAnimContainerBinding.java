/*
 * Binds a ConstraintLayout layout whose children are two BaseSVGAImageView, one YWSVGAView, two
 * ControllableMarquee and two VAPView views, and exposes each as a typed final field. inflate
 * builds the view tree from the layout resource and passes its root to bind. bind looks up every
 * child by id before it creates the binding. The private constructor is reached only from bind, so
 * each field of a binding refers to a view that was found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;
import common.svga.YWSVGAView;
import common.widget.VAPView;

public final class StubAllRoomMsgAnimContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseSVGAImageView svgaImageViewStep1;

    @NonNull
    public final BaseSVGAImageView svgaImageViewStep2;

    @NonNull
    public final YWSVGAView svgaImageViewStep3;

    @NonNull
    public final ControllableMarquee tvContent;

    @NonNull
    public final ControllableMarquee tvContent1;

    @NonNull
    public final VAPView userVapView;

    @NonNull
    public final VAPView userVapViewBg;

    private StubAllRoomMsgAnimContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseSVGAImageView svgaImageViewStep1,
            @NonNull BaseSVGAImageView svgaImageViewStep2,
            @NonNull YWSVGAView svgaImageViewStep3, @NonNull ControllableMarquee tvContent,
            @NonNull ControllableMarquee tvContent1, @NonNull VAPView userVapView,
            @NonNull VAPView userVapViewBg) {
        this.rootView = rootView;
        this.svgaImageViewStep1 = svgaImageViewStep1;
        this.svgaImageViewStep2 = svgaImageViewStep2;
        this.svgaImageViewStep3 = svgaImageViewStep3;
        this.tvContent = tvContent;
        this.tvContent1 = tvContent1;
        this.userVapView = userVapView;
        this.userVapViewBg = userVapViewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StubAllRoomMsgAnimContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached, and layout params written on the root in the
        // layout file are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubAllRoomMsgAnimContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets its layout params. Attaching by hand keeps
        // the returned view as the layout root, because inflating with attach set to true would
        // return the parent. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.stub_all_room_msg_anim_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubAllRoomMsgAnimContainerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookups run in field order, and each one writes id before searching. After a
            // break, id names the view that failed, and the views after it are never searched.
            id = R.id.svgaImageViewStep1;
            BaseSVGAImageView svgaImageViewStep1 = ViewBindings.findChildViewById(rootView, id);
            if (svgaImageViewStep1 == null) {
                break missingId;
            }

            id = R.id.svgaImageViewStep2;
            BaseSVGAImageView svgaImageViewStep2 = ViewBindings.findChildViewById(rootView, id);
            if (svgaImageViewStep2 == null) {
                break missingId;
            }

            id = R.id.svgaImageViewStep3;
            YWSVGAView svgaImageViewStep3 = ViewBindings.findChildViewById(rootView, id);
            if (svgaImageViewStep3 == null) {
                break missingId;
            }

            id = R.id.tvContent;
            ControllableMarquee tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvContent1;
            ControllableMarquee tvContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.userVapView;
            VAPView userVapView = ViewBindings.findChildViewById(rootView, id);
            if (userVapView == null) {
                break missingId;
            }

            // The id is spelled userVapView_bg, while the field is userVapViewBg.
            id = R.id.userVapView_bg;
            VAPView userVapViewBg = ViewBindings.findChildViewById(rootView, id);
            if (userVapViewBg == null) {
                break missingId;
            }

            // This line runs only when all seven lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new StubAllRoomMsgAnimContainerBinding((ConstraintLayout) rootView, svgaImageViewStep1, svgaImageViewStep2, svgaImageViewStep3, tvContent, tvContent1, userVapView, userVapViewBg);
        }
        // For example, if tvContent1 is absent, id still holds R.id.tvContent1. The message then
        // ends with that id's full resource name, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
