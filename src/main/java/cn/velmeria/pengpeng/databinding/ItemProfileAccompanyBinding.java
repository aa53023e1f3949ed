/*
 * Wraps the item_profile_accompany layout, a LinearLayout root that holds four ImageViews and a
 * TextView. inflate creates the tree unattached, adds it to a parent if asked, and passes it to
 * bind. bind resolves each child by id in a fixed order. It either returns a binding that holds
 * them all or throws a NullPointerException naming the resource of the first one that is missing.
 * llItemAccompanyBg and getRoot both refer to the root layout itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemProfileAccompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAccompanyBottom;

  @NonNull
  public final ImageView ivAccompanyDot;

  @NonNull
  public final ImageView ivAccompanyHeader;

  @NonNull
  public final ImageView ivAccompanyNormal;

  /**
   * This is the same object as rootView. bind takes it from the root instead of searching the
   * children for it.
   */
  @NonNull
  public final LinearLayout llItemAccompanyBg;

  @NonNull
  public final TextView tvAccompanyDetail;

  private ItemProfileAccompanyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAccompanyBottom, @NonNull ImageView ivAccompanyDot,
      @NonNull ImageView ivAccompanyHeader, @NonNull ImageView ivAccompanyNormal,
      @NonNull LinearLayout llItemAccompanyBg, @NonNull TextView tvAccompanyDetail) {
    this.rootView = rootView;
    this.ivAccompanyBottom = ivAccompanyBottom;
    this.ivAccompanyDot = ivAccompanyDot;
    this.ivAccompanyHeader = ivAccompanyHeader;
    this.ivAccompanyNormal = ivAccompanyNormal;
    this.llItemAccompanyBg = llItemAccompanyBg;
    this.tvAccompanyDetail = tvAccompanyDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent is dereferenced and must not be null.
    View root = inflater.inflate(R.layout.item_profile_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAccompanyBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the ID of the missing view.
    int id;
    missingId: {
      // Lookups run in the order bottom, dot, header, normal, detail. The first null ends the
      // search, so the views after it are never looked up.
      id = R.id.iv_accompany_bottom;
      ImageView ivAccompanyBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivAccompanyBottom == null) {
        break missingId;
      }

      id = R.id.iv_accompany_dot;
      ImageView ivAccompanyDot = ViewBindings.findChildViewById(rootView, id);
      if (ivAccompanyDot == null) {
        break missingId;
      }

      id = R.id.iv_accompany_header;
      ImageView ivAccompanyHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivAccompanyHeader == null) {
        break missingId;
      }

      id = R.id.iv_accompany_normal;
      ImageView ivAccompanyNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivAccompanyNormal == null) {
        break missingId;
      }

      // This step assigns no id and cannot fail, because the background layout is the root.
      // Leaving id unchanged does no harm, since the next lookup assigns it before any break.
      LinearLayout llItemAccompanyBg = (LinearLayout) rootView;

      id = R.id.tv_accompany_detail;
      TextView tvAccompanyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAccompanyDetail == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice. If it were some other type, the earlier cast for
      // llItemAccompanyBg would already have thrown ClassCastException.
      return new ItemProfileAccompanyBinding((LinearLayout) rootView, ivAccompanyBottom,
          ivAccompanyDot, ivAccompanyHeader, ivAccompanyNormal, llItemAccompanyBg,
          tvAccompanyDetail);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
