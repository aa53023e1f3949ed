/*
 * Gives typed, non-null access to the ten child views of the layout_gift_collection_user_menu
 * layout, whose root must be a ConstraintLayout. It uses the same ids and field names as
 * LayoutGiftCollectionInformationBinding but inflates a different layout. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves each id in a fixed order and builds
 * the object only when all are present; otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class LayoutGiftCollectionUserMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout to fill this field, so a root
   * of another type raises ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCollectionLevel;

  @NonNull
  public final ConstraintLayout clGiftCollectionInformation;

  /**
   * Must be a WebImageProxyView or subclass in the layout, because the generic result of
   * findChildViewById is cast to this type on assignment in bind.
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
   * Private so that instances exist only after bind has found every child, which keeps all fields
   * non-null.
   */
  private LayoutGiftCollectionUserMenuBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutGiftCollectionUserMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftCollectionUserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build LayoutParams for the root; attachToRoot
    // stays false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_gift_collection_user_menu, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftCollectionUserMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before searching, so a break leaves the failing id behind: with
    // the first five views present and llCollectionGiftCount absent, id is
    // R.id.llCollectionGiftCount when the block exits.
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

      // All ten lookups succeeded at this point; the root is cast rather than searched for because
      // it is the layout's top view.
      return new LayoutGiftCollectionUserMenuBinding((ConstraintLayout) rootView, clCollectionLevel,
          clGiftCollectionInformation, ivCollectionLevel, ivGiftCollectionBg, ivGiftCollectionGuide,
          llCollectionGiftCount, llShineGiftCount, tvCollectionGiftCount, tvCollectionLevel,
          tvShineGiftCount);
    }
    // Reached only by a break, so id holds the lookup that returned null, converted by
    // getResourceName into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
