/*
 * Binds a left-side voice message whose root is itself a VoiceRootView holding a DurationTextView.
 * inflate builds a separate root, using the parent only as a layout-params source, and adds it to
 * the parent only when attachToParent is true. The root is exposed twice, through getRoot and
 * through itemVoiceRoot, and both refer to the same object.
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

public final class MessageLayoutLeftVoiceBinding implements ViewBinding {
  @NonNull
  private final VoiceRootView rootView;

  @NonNull
  public final VoiceRootView itemVoiceRoot;

  @NonNull
  public final DurationTextView messageLayoutVoice;

  private MessageLayoutLeftVoiceBinding(@NonNull VoiceRootView rootView,
      @NonNull VoiceRootView itemVoiceRoot, @NonNull DurationTextView messageLayoutVoice) {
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
  public static MessageLayoutLeftVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-derived layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutLeftVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the view; a non-null parent is then
    // required only when attachToParent is true.
    View root = inflater.inflate(R.layout.message_layout_left_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutLeftVoiceBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a VoiceRootView fails with
    // ClassCastException rather than with a missing-id message.
    VoiceRootView itemVoiceRoot = (VoiceRootView) rootView;

    int id;
    missingId: {
      // Only the duration view is searched for; the voice root needs no lookup because it is the
      // root itself.
      id = R.id.message_layout_voice;
      DurationTextView messageLayoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutVoice == null) {
        break missingId;
      }

      return new MessageLayoutLeftVoiceBinding((VoiceRootView) rootView, itemVoiceRoot,
          messageLayoutVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
