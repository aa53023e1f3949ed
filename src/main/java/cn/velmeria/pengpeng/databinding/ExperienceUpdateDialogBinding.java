/*
 * Binds the experience_update_dialog layout, whose root is a RelativeLayout, to eight typed child
 * views. inflate creates the layout and passes its root to bind. bind looks up each id in turn and
 * either returns a binding whose fields are all non-null or throws, naming the first missing id.
 * No state is kept beyond the view references, which are set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Instances come only from bind, directly or through inflate, so every public field is guaranteed
 * non-null.
 */
public final class ExperienceUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView updateExpFixContent;

  @NonNull
  public final TextView updateExpTitle;

  @NonNull
  public final TextView updateExperienceCancel;

  /**
   * Typed as plain View, unlike its siblings, so callers needing a specific widget must cast it.
   */
  @NonNull
  public final View updateExperienceCenter;

  @NonNull
  public final ImageView updateExperienceClose;

  @NonNull
  public final TextView updateExperienceConfirm;

  @NonNull
  public final TextView updateExperienceDynamicContent;

  @NonNull
  public final TextView vstUpdateExperienceContentTitle;

  /**
   * Parameters follow field order and the one call in bind; adding a view means changing both
   * together.
   */
  private ExperienceUpdateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView updateExpFixContent, @NonNull TextView updateExpTitle,
      @NonNull TextView updateExperienceCancel, @NonNull View updateExperienceCenter,
      @NonNull ImageView updateExperienceClose, @NonNull TextView updateExperienceConfirm,
      @NonNull TextView updateExperienceDynamicContent,
      @NonNull TextView vstUpdateExperienceContentTitle) {
    this.rootView = rootView;
    this.updateExpFixContent = updateExpFixContent;
    this.updateExpTitle = updateExpTitle;
    this.updateExperienceCancel = updateExperienceCancel;
    this.updateExperienceCenter = updateExperienceCenter;
    this.updateExperienceClose = updateExperienceClose;
    this.updateExperienceConfirm = updateExperienceConfirm;
    this.updateExperienceDynamicContent = updateExperienceDynamicContent;
    this.vstUpdateExperienceContentTitle = vstUpdateExperienceContentTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExperienceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here, and the call returns the layout root itself, which
    // bind needs.
    View root = inflater.inflate(R.layout.experience_update_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperienceUpdateDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      // id tracks the current lookup. If update_experience_close is missing, the four lookups
      // before it succeed, the fifth breaks, and id still holds R.id.update_experience_close when
      // the message is built after the block.
      id = R.id.update_exp_fix_content;
      TextView updateExpFixContent = ViewBindings.findChildViewById(rootView, id);
      if (updateExpFixContent == null) {
        break missingId;
      }

      id = R.id.update_exp_title;
      TextView updateExpTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateExpTitle == null) {
        break missingId;
      }

      id = R.id.update_experience_cancel;
      TextView updateExperienceCancel = ViewBindings.findChildViewById(rootView, id);
      if (updateExperienceCancel == null) {
        break missingId;
      }

      id = R.id.update_experience_center;
      View updateExperienceCenter = ViewBindings.findChildViewById(rootView, id);
      if (updateExperienceCenter == null) {
        break missingId;
      }

      id = R.id.update_experience_close;
      ImageView updateExperienceClose = ViewBindings.findChildViewById(rootView, id);
      if (updateExperienceClose == null) {
        break missingId;
      }

      id = R.id.update_experience_confirm;
      TextView updateExperienceConfirm = ViewBindings.findChildViewById(rootView, id);
      if (updateExperienceConfirm == null) {
        break missingId;
      }

      id = R.id.update_experience_dynamic_content;
      TextView updateExperienceDynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (updateExperienceDynamicContent == null) {
        break missingId;
      }

      id = R.id.vst_update_experience_content_title;
      TextView vstUpdateExperienceContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (vstUpdateExperienceContentTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the layout root is another type,
      // even after all eight lookups pass.
      return new ExperienceUpdateDialogBinding((RelativeLayout) rootView, updateExpFixContent,
          updateExpTitle, updateExperienceCancel, updateExperienceCenter, updateExperienceClose,
          updateExperienceConfirm, updateExperienceDynamicContent, vstUpdateExperienceContentTitle);
    }
    // Only reachable through a break; getResourceName gives the package:type/entry name of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
