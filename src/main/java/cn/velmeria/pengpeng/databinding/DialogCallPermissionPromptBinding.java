/*
 * Binds the call-permission prompt layout to typed fields: a ConstraintLayout with five text views
 * and two guidelines. Both inflate overloads funnel into bind. bind checks all seven children in a
 * fixed order and either throws for the first absent one or builds the binding through the private
 * constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogCallPermissionPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioPermissionTv;

  @NonNull
  public final TextView cameraPermissionTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView goToSettingTv;

  /**
   * The guidelines are looked up like any other child, so bind throws if either is removed from
   * the layout, even though guidelines only position other views.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final TextView message;

  private DialogCallPermissionPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioPermissionTv, @NonNull TextView cameraPermissionTv,
      @NonNull TextView cancelTv, @NonNull TextView goToSettingTv, @NonNull Guideline guide1,
      @NonNull Guideline guide2, @NonNull TextView message) {
    this.rootView = rootView;
    this.audioPermissionTv = audioPermissionTv;
    this.cameraPermissionTv = cameraPermissionTv;
    this.cancelTv = cancelTv;
    this.goToSettingTv = goToSettingTv;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallPermissionPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallPermissionPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root and not the parent; the
    // optional attach happens afterwards through addView.
    View root = inflater.inflate(R.layout.dialog_call_permission_prompt, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallPermissionPromptBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the failed lookup; if audioPermissionTv and message are both missing,
    // only audioPermissionTv is reported because it is checked first.
    missingId: {
      id = R.id.audioPermissionTv;
      TextView audioPermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (audioPermissionTv == null) {
        break missingId;
      }

      id = R.id.cameraPermissionTv;
      TextView cameraPermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionTv == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.goToSettingTv;
      TextView goToSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingTv == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type fails here with
      // ClassCastException.
      return new DialogCallPermissionPromptBinding((ConstraintLayout) rootView, audioPermissionTv,
          cameraPermissionTv, cancelTv, goToSettingTv, guide1, guide2, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
