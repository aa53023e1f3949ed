/*
 * Holds the root ConstraintLayout of R.layout.dialog_luckdraw_ornament_result together with three
 * of its descendants: an OrnamentAvatarView, an OrnamentFlyView and an AppCompatTextView. Both
 * inflate overloads inflate that layout and pass the root to bind. bind finds each view by id and
 * only then calls the private constructor, so every field of a returned instance is non-null.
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

import common.widget.OrnamentAvatarView;

import ornament.widget.OrnamentFlyView;

public final class DialogLuckdrawOrnamentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OrnamentAvatarView iconAvatar;

  @NonNull
  public final OrnamentFlyView ornamentFlyView;

  @NonNull
  public final AppCompatTextView ornamentNameTv;

  private DialogLuckdrawOrnamentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull OrnamentAvatarView iconAvatar, @NonNull OrnamentFlyView ornamentFlyView,
      @NonNull AppCompatTextView ornamentNameTv) {
    this.rootView = rootView;
    this.iconAvatar = iconAvatar;
    this.ornamentFlyView = ornamentFlyView;
    this.ornamentNameTv = ornamentNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckdrawOrnamentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckdrawOrnamentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. When it is true, parent, which must then be
    // non-null, receives the root through addView after inflation.
    View root = inflater.inflate(R.layout.dialog_luckdraw_ornament_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckdrawOrnamentResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon_avatar, ornament_fly_view, ornament_name_tv. The first one
    // that returns null breaks out with id still set to its own id, and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.icon_avatar;
      OrnamentAvatarView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.ornament_fly_view;
      OrnamentFlyView ornamentFlyView = ViewBindings.findChildViewById(rootView, id);
      if (ornamentFlyView == null) {
        break missingId;
      }

      id = R.id.ornament_name_tv;
      AppCompatTextView ornamentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ornamentNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the supplied root is not a ConstraintLayout, even
      // if all three children were found.
      return new DialogLuckdrawOrnamentResultBinding((ConstraintLayout) rootView, iconAvatar,
          ornamentFlyView, ornamentNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
