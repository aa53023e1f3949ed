/*
 * Gives typed access to the four required child views of the dialog_farm_store_item_preview
 * layout. Both inflate overloads end in bind, which looks each child up once and throws if any is
 * absent, so every instance holds all four views plus the ConstraintLayout root returned by
 * getRoot().
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;

import ornament.widget.OrnamentFlyView;

public final class DialogFarmStoreItemPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final OrnamentAvatarView iconAvatar;

  @NonNull
  public final OrnamentFlyView ornamentFlyView;

  private DialogFarmStoreItemPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull AppCompatImageView closeBtn,
      @NonNull OrnamentAvatarView iconAvatar, @NonNull OrnamentFlyView ornamentFlyView) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.closeBtn = closeBtn;
    this.iconAvatar = iconAvatar;
    this.ornamentFlyView = ornamentFlyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmStoreItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmStoreItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // is done separately below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_farm_store_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmStoreItemPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so a break leaves id naming the first
    // missing view. For example, a layout with bgImage but no closeBtn exits with id =
    // R.id.closeBtn.
    missingId: {
      id = R.id.bgImage;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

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

      // All four lookups succeeded here. The root must itself be a ConstraintLayout, or this cast
      // throws ClassCastException instead of the missing-view error.
      return new DialogFarmStoreItemPreviewBinding((ConstraintLayout) rootView, bgImage, closeBtn,
          iconAvatar, ornamentFlyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
