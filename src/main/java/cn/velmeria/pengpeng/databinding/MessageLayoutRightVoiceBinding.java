/*
 * Binds a layout whose root is a VoiceRootView and whose one required child is a DurationTextView,
 * found by id. The root is also exposed as itemVoiceRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.DurationTextView;

import msgui.view.VoiceRootView;

public final class MessageLayoutRightVoiceBinding implements ViewBinding {
    @NonNull
    private final VoiceRootView rootView;

    /**
     * Not a separate child: bind stores the root here, so this field equals getRoot.
     */
    @NonNull
    public final VoiceRootView itemVoiceRoot;

    @NonNull
    public final DurationTextView messageLayoutVoice;

    private MessageLayoutRightVoiceBinding(@NonNull VoiceRootView rootView,
                                           @NonNull VoiceRootView itemVoiceRoot,
                                           @NonNull DurationTextView messageLayoutVoice) {
        this.rootView = rootView;
        this.itemVoiceRoot = itemVoiceRoot;
        this.messageLayoutVoice = messageLayoutVoice;
    }

    @Override
    @NonNull
    public VoiceRootView getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageLayoutRightVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageLayoutRightVoiceBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so a parent only supplies layout params; it is added below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.message_layout_right_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageLayoutRightVoiceBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Unchecked cast: a root of any other type throws ClassCastException before the child
            // lookup runs.
            VoiceRootView itemVoiceRoot = (VoiceRootView) rootView;

            // The only lookup, so a missing DurationTextView is the only view the exception can
            // name.
            id = R.id.message_layout_voice;
            DurationTextView messageLayoutVoice = ViewBindings.findChildViewById(rootView, id);
            if (messageLayoutVoice == null) {
                break missingId;
            }

            return new MessageLayoutRightVoiceBinding((VoiceRootView) rootView, itemVoiceRoot,
                    messageLayoutVoice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
