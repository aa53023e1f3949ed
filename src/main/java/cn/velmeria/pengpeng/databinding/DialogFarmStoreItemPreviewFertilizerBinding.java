/*
 * Binds the dialog_farm_store_item_preview_fertilizer layout, giving typed fields for its
 * background, close button, description text and fertilizer icon. Both inflate overloads route
 * through bind, which checks each child in a fixed order. Only a fully resolved tree produces an
 * instance, and any absent child stops construction with an exception.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogFarmStoreItemPreviewFertilizerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView iconFertilizer;

  private DialogFarmStoreItemPreviewFertilizerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull AppCompatImageView closeBtn,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView iconFertilizer) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.closeBtn = closeBtn;
    this.description = description;
    this.iconFertilizer = iconFertilizer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmStoreItemPreviewFertilizerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and a false attach flag, the root is inflated without parent layout
    // params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmStoreItemPreviewFertilizerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params shape the root, while the false flag keeps the
    // inflater from attaching it. Attachment, if asked for, follows below.
    View root = inflater.inflate(R.layout.dialog_farm_store_item_preview_fertilizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmStoreItemPreviewFertilizerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bgImage, closeBtn, description, iconFertilizer. If both description
    // and iconFertilizer are missing, the error names only description, the first one reached.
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

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon_fertilizer;
      AppCompatImageView iconFertilizer = ViewBindings.findChildViewById(rootView, id);
      if (iconFertilizer == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned views. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogFarmStoreItemPreviewFertilizerBinding((ConstraintLayout) rootView, bgImage,
          closeBtn, description, iconFertilizer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
