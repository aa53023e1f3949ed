/*
 * Gives typed, non-null access to the ten child views of the layout_gift_collection_information
 * layout, whose root must be a ConstraintLayout. The inflate overloads inflate the layout, attach
 * it to a parent only if asked, and hand the root to bind. bind finds each child by id in a fixed
 * order and constructs the object only after all ten lookups succeed. Otherwise it throws a
 * NullPointerException that names the first id not found. Nothing here is mutable after
 * construction.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class LayoutGiftCollectionInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind after casting it to ConstraintLayout, so
   * a layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCollectionLevel;

  @NonNull
  public final ConstraintLayout clGiftCollectionInformation;

  /**
   * Declared as WebImageProxyView, so the view with this id must be that class or a subclass;
   * findChildViewById returns a generic type, and a mismatch fails when its result is assigned in
   * bind.
   */
  @NonNull
  public final WebImageProxyView ivCollectionLevel;

  @NonNull
  public final ImageView ivGiftCollectionBg;

  @NonNull
  public final ImageView ivGiftCollectionGuide;

  @NonNull
  public final LinearLayout llCollectionGiftCount;

  @NonNull
  public final LinearLayout llShineGiftCount;

  @NonNull
  public final TextView tvCollectionGiftCount;

  @NonNull
  public final TextView tvCollectionLevel;

  @NonNull
  public final TextView tvShineGiftCount;

  /**
   * Private so that only bind creates instances, and only once every lookup has produced a
   * non-null view.
   */
  private LayoutGiftCollectionInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCollectionLevel,
      @NonNull ConstraintLayout clGiftCollectionInformation,
      @NonNull WebImageProxyView ivCollectionLevel, @NonNull ImageView ivGiftCollectionBg,
      @NonNull ImageView ivGiftCollectionGuide, @NonNull LinearLayout llCollectionGiftCount,
      @NonNull LinearLayout llShineGiftCount, @NonNull TextView tvCollectionGiftCount,
      @NonNull TextView tvCollectionLevel, @NonNull TextView tvShineGiftCount) {
    this.rootView = rootView;
    this.clCollectionLevel = clCollectionLevel;
    this.clGiftCollectionInformation = clGiftCollectionInformation;
    this.ivCollectionLevel = ivCollectionLevel;
    this.ivGiftCollectionBg = ivGiftCollectionBg;
    this.ivGiftCollectionGuide = ivGiftCollectionGuide;
    this.llCollectionGiftCount = llCollectionGiftCount;
    this.llShineGiftCount = llShineGiftCount;
    this.tvCollectionGiftCount = tvCollectionGiftCount;
    this.tvCollectionLevel = tvCollectionLevel;
    this.tvShineGiftCount = tvShineGiftCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftCollectionInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_* attributes get no
    // LayoutParams until the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftCollectionInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for LayoutParams; attachToRoot is false so inflate returns the
    // layout root itself, which is what bind needs, and attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_gift_collection_information, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftCollectionInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if
    // clCollectionLevel and clGiftCollectionInformation exist but ivCollectionLevel does not, id
    // is left at R.id.ivCollectionLevel and that is the name in the exception.
    missingId: {
      id = R.id.clCollectionLevel;
      ConstraintLayout clCollectionLevel = ViewBindings.findChildViewById(rootView, id);
      if (clCollectionLevel == null) {
        break missingId;
      }

      id = R.id.clGiftCollectionInformation;
      ConstraintLayout clGiftCollectionInformation = ViewBindings.findChildViewById(rootView, id);
      if (clGiftCollectionInformation == null) {
        break missingId;
      }

      id = R.id.ivCollectionLevel;
      WebImageProxyView ivCollectionLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionLevel == null) {
        break missingId;
      }

      id = R.id.ivGiftCollectionBg;
      ImageView ivGiftCollectionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCollectionBg == null) {
        break missingId;
      }

      id = R.id.ivGiftCollectionGuide;
      ImageView ivGiftCollectionGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCollectionGuide == null) {
        break missingId;
      }

      id = R.id.llCollectionGiftCount;
      LinearLayout llCollectionGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (llCollectionGiftCount == null) {
        break missingId;
      }

      id = R.id.llShineGiftCount;
      LinearLayout llShineGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (llShineGiftCount == null) {
        break missingId;
      }

      id = R.id.tvCollectionGiftCount;
      TextView tvCollectionGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionGiftCount == null) {
        break missingId;
      }

      id = R.id.tvCollectionLevel;
      TextView tvCollectionLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionLevel == null) {
        break missingId;
      }

      id = R.id.tvShineGiftCount;
      TextView tvShineGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShineGiftCount == null) {
        break missingId;
      }

      // All ten children are confirmed non-null at this point; the root is cast rather than looked
      // up because it is the layout's own top view.
      return new LayoutGiftCollectionInformationBinding((ConstraintLayout) rootView,
          clCollectionLevel, clGiftCollectionInformation, ivCollectionLevel, ivGiftCollectionBg,
          ivGiftCollectionGuide, llCollectionGiftCount, llShineGiftCount, tvCollectionGiftCount,
          tvCollectionLevel, tvShineGiftCount);
    }
    // Only a break lands here, so id is the id of the lookup that failed; getResourceName yields
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
