/*
 * Binds the call-type prompt layout, a ConstraintLayout with audio call, video call and cancel
 * text views. Both inflate overloads delegate to bind, which checks the three children in turn and
 * throws naming the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogCallTypePromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioCallTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView videoCallTv;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private DialogCallTypePromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioCallTv, @NonNull TextView cancelTv, @NonNull TextView videoCallTv) {
    this.rootView = rootView;
    this.audioCallTv = audioCallTv;
    this.cancelTv = cancelTv;
    this.videoCallTv = videoCallTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallTypePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallTypePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the root view, not the parent, and
    // bind searches the right tree.
    View root = inflater.inflate(R.layout.dialog_call_type_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallTypePromptBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Because id keeps the failed lookup, a layout missing both cancelTv and videoCallTv is
    // reported as missing cancelTv.
    missingId: {
      id = R.id.audioCallTv;
      TextView audioCallTv = ViewBindings.findChildViewById(rootView, id);
      if (audioCallTv == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.videoCallTv;
      TextView videoCallTv = ViewBindings.findChildViewById(rootView, id);
      if (videoCallTv == null) {
        break missingId;
      }

      return new DialogCallTypePromptBinding((ConstraintLayout) rootView, audioCallTv, cancelTv,
          videoCallTv);
    }
    // getResourceName turns the numeric ID back into a readable package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
