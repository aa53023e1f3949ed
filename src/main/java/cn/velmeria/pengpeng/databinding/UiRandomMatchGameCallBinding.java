/*
 * Wraps the view tree of the ui_random_match_game_call layout so callers reach its twenty-one
 * public views through final fields. Either inflate overload creates the tree and hands it to
 * bind, or a caller passes an already inflated tree to bind directly. bind casts the root,
 * resolves the other twenty ids once in a fixed order, and only then calls the private
 * constructor. A binding therefore either holds every view or is never created, and its references
 * stay fixed for its lifetime.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RippleView;

import image.view.WebImageProxyView;

public final class UiRandomMatchGameCallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout callLayout;

    @NonNull
    public final ConstraintLayout callLayoutFunction;

    @NonNull
    public final TextView callingTip;

    @NonNull
    public final RippleView callingWave;

    @NonNull
    public final Guideline guide3;

    @NonNull
    public final Guideline guide4;

    @NonNull
    public final TextView handsFree;

    @NonNull
    public final TextView hangUp;

    @NonNull
    public final RelativeLayout layoutHeader;

    @NonNull
    public final TextView mute;

    @NonNull
    public final WebImageProxyView myAvatar;

    @NonNull
    public final TextView myName;

    @NonNull
    public final RippleView myVoiceRipple;

    @NonNull
    public final WebImageProxyView otherAvatar;

    @NonNull
    public final TextView otherName;

    @NonNull
    public final RippleView otherVoiceRipple;

    @NonNull
    public final TextView publishIdentity;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvCallNetState;

    @NonNull
    public final ImageView uiToggle;

    /**
     * Only stores references. It is private so every instance comes from bind, which has already
     * checked that each argument is non-null.
     */
    private UiRandomMatchGameCallBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout callLayout, @NonNull ConstraintLayout callLayoutFunction,
            @NonNull TextView callingTip, @NonNull RippleView callingWave,
            @NonNull Guideline guide3, @NonNull Guideline guide4, @NonNull TextView handsFree,
            @NonNull TextView hangUp, @NonNull RelativeLayout layoutHeader, @NonNull TextView mute,
            @NonNull WebImageProxyView myAvatar, @NonNull TextView myName,
            @NonNull RippleView myVoiceRipple, @NonNull WebImageProxyView otherAvatar,
            @NonNull TextView otherName, @NonNull RippleView otherVoiceRipple,
            @NonNull TextView publishIdentity, @NonNull TextView timerText, @NonNull TextView title,
            @NonNull TextView tvCallNetState, @NonNull ImageView uiToggle) {
        this.rootView = rootView;
        this.callLayout = callLayout;
        this.callLayoutFunction = callLayoutFunction;
        this.callingTip = callingTip;
        this.callingWave = callingWave;
        this.guide3 = guide3;
        this.guide4 = guide4;
        this.handsFree = handsFree;
        this.hangUp = hangUp;
        this.layoutHeader = layoutHeader;
        this.mute = mute;
        this.myAvatar = myAvatar;
        this.myName = myName;
        this.myVoiceRipple = myVoiceRipple;
        this.otherAvatar = otherAvatar;
        this.otherName = otherName;
        this.otherVoiceRipple = otherVoiceRipple;
        this.publishIdentity = publishIdentity;
        this.timerText = timerText;
        this.title = title;
        this.tvCallNetState = tvCallNetState;
        this.uiToggle = uiToggle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiRandomMatchGameCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflater has no container from which to build layout params
        // for the root; attaching the returned root and giving it params is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiRandomMatchGameCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater so the call returns the layout root rather than the
        // parent; the parent, when given, still supplies layout params. Attaching happens
        // separately below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ui_random_match_game_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if an id is missing the exception is thrown while the
        // root is already a child of parent.
        return bind(root);
    }

    @NonNull
    public static UiRandomMatchGameCallBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup being tried; after a break it still names the view that was
        // not found, which the error message below relies on.
        int id;
        missingId: {
            // The root is not searched for, because findChildViewById only looks among rootView's
            // children. It is cast directly and throws ClassCastException if the layout's root is
            // not a ConstraintLayout.
            ConstraintLayout callLayout = (ConstraintLayout) rootView;

            id = R.id.call_layout_function;
            // Each lookup is assigned to its declared type through a generic return. A view with
            // this id but another class therefore fails with ClassCastException here rather than
            // yielding null.
            ConstraintLayout callLayoutFunction = ViewBindings.findChildViewById(rootView, id);
            // The first null ends the whole block through the labeled break, and later ids are
            // never looked up. The error therefore reports only the earliest missing view in this
            // order.
            if (callLayoutFunction == null) {
                break missingId;
            }

            id = R.id.calling_tip;
            TextView callingTip = ViewBindings.findChildViewById(rootView, id);
            if (callingTip == null) {
                break missingId;
            }

            id = R.id.calling_wave;
            RippleView callingWave = ViewBindings.findChildViewById(rootView, id);
            if (callingWave == null) {
                break missingId;
            }

            id = R.id.guide3;
            Guideline guide3 = ViewBindings.findChildViewById(rootView, id);
            if (guide3 == null) {
                break missingId;
            }

            id = R.id.guide4;
            Guideline guide4 = ViewBindings.findChildViewById(rootView, id);
            if (guide4 == null) {
                break missingId;
            }

            id = R.id.hands_free;
            TextView handsFree = ViewBindings.findChildViewById(rootView, id);
            if (handsFree == null) {
                break missingId;
            }

            id = R.id.hang_up;
            TextView hangUp = ViewBindings.findChildViewById(rootView, id);
            if (hangUp == null) {
                break missingId;
            }

            id = R.id.layout_header;
            RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.mute;
            TextView mute = ViewBindings.findChildViewById(rootView, id);
            if (mute == null) {
                break missingId;
            }

            id = R.id.my_avatar;
            WebImageProxyView myAvatar = ViewBindings.findChildViewById(rootView, id);
            if (myAvatar == null) {
                break missingId;
            }

            id = R.id.my_name;
            TextView myName = ViewBindings.findChildViewById(rootView, id);
            if (myName == null) {
                break missingId;
            }

            id = R.id.my_voice_ripple;
            RippleView myVoiceRipple = ViewBindings.findChildViewById(rootView, id);
            if (myVoiceRipple == null) {
                break missingId;
            }

            id = R.id.other_avatar;
            WebImageProxyView otherAvatar = ViewBindings.findChildViewById(rootView, id);
            if (otherAvatar == null) {
                break missingId;
            }

            id = R.id.other_name;
            TextView otherName = ViewBindings.findChildViewById(rootView, id);
            if (otherName == null) {
                break missingId;
            }

            id = R.id.other_voice_ripple;
            RippleView otherVoiceRipple = ViewBindings.findChildViewById(rootView, id);
            if (otherVoiceRipple == null) {
                break missingId;
            }

            id = R.id.publish_identity;
            TextView publishIdentity = ViewBindings.findChildViewById(rootView, id);
            if (publishIdentity == null) {
                break missingId;
            }

            id = R.id.timer_text;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_call_net_state;
            TextView tvCallNetState = ViewBindings.findChildViewById(rootView, id);
            if (tvCallNetState == null) {
                break missingId;
            }

            id = R.id.ui_toggle;
            ImageView uiToggle = ViewBindings.findChildViewById(rootView, id);
            if (uiToggle == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. rootView is cast again for the root
            // field, giving the same object as callLayout.
            return new UiRandomMatchGameCallBinding((ConstraintLayout) rootView, callLayout,
                    callLayoutFunction, callingTip, callingWave, guide3, guide4, handsFree, hangUp,
                    layoutHeader, mute, myAvatar, myName, myVoiceRipple, otherAvatar, otherName,
                    otherVoiceRipple, publishIdentity, timerText, title, tvCallNetState, uiToggle);
        }
        // For example, if my_avatar is absent, id still holds R.id.my_avatar and getResourceName
        // yields a name of the form package:id/my_avatar. The exception then reads "Missing
        // required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws a NullPointerException rather than returning null, which keeps its @NonNull
        // contract. Callers that must tolerate a missing view have to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
