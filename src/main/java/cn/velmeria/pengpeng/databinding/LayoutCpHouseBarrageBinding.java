/*
 * Inflates or wraps a layout rooted in a ConstraintLayout and holds typed references to its avatar
 * image and two text views, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, and bind can also be called directly on a view tree inflated elsewhere. bind either
 * returns a binding with all three fields set or throws.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import message.widget.RoundImageView;

public final class LayoutCpHouseBarrageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView barrageAvatarView;

  @NonNull
  public final AppCompatTextView tvBarrageContent;

  @NonNull
  public final AppCompatTextView tvUserName;

  private LayoutCpHouseBarrageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView barrageAvatarView, @NonNull AppCompatTextView tvBarrageContent,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.barrageAvatarView = barrageAvatarView;
    this.tvBarrageContent = tvBarrageContent;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpHouseBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when a parent is given, so the parent
    // only supplies layout params and inflate returns the new root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.layout_cp_house_barrage, parent, false);
    // A true flag with a null parent fails on this call, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpHouseBarrageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so after a break out of this block id still names the view
    // that was not found; lookups run in field order and only the first missing one is reported.
    missingId: {
      id = R.id.barrageAvatarView;
      RoundImageView barrageAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (barrageAvatarView == null) {
        break missingId;
      }

      id = R.id.tvBarrageContent;
      AppCompatTextView tvBarrageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBarrageContent == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-id error.
      return new LayoutCpHouseBarrageBinding((ConstraintLayout) rootView, barrageAvatarView,
          tvBarrageContent, tvUserName);
    }
    // Reached only through a break: getResourceName turns the int id into its full resource name
    // for the message, so a missing tvUserName yields a name ending in id/tvUserName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
