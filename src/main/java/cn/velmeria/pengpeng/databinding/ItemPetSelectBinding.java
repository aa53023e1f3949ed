/*
 * Wraps the inflated pet-selection item layout and exposes four of its child views as fields, so
 * callers skip repeated ID lookups. Both inflate overloads end in bind, which does the lookups
 * once and builds the holder. A holder exists only when every required view was found; otherwise
 * bind throws. The views stay owned by the view tree, and the holder only keeps references to
 * them.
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

import image.view.WebImageProxyView;

public final class ItemPetSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView imgGift;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvPetShardCnt;

  private ItemPetSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView imgGift, @NonNull ConstraintLayout layoutTop,
      @NonNull TextView tvGiftName, @NonNull TextView tvPetShardCnt) {
    this.rootView = rootView;
    this.imgGift = imgGift;
    this.layoutTop = layoutTop;
    this.tvGiftName = tvGiftName;
    this.tvPetShardCnt = tvPetShardCnt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build layout params
    // from the parent without adding the view. The add happens just below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_pet_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetSelectBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so when a lookup fails and the block is left, the error
    // names that view. For example, if imgGift is found but layoutTop is not, id still equals
    // R.id.layoutTop.
    int id;
    missingId: {
      id = R.id.imgGift;
      WebImageProxyView imgGift = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvPetShardCnt;
      TextView tvPetShardCnt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPetShardCnt == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ItemPetSelectBinding((ConstraintLayout) rootView, imgGift, layoutTop, tvGiftName,
          tvPetShardCnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
