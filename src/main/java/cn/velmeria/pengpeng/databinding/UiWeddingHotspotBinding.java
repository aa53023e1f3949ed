/*
 * Binds the ui_wedding_hotspot layout, whose root is itself the VPSwipeRefreshLayout. inflate
 * builds the tree and passes the root to bind, which finds three child views by id and takes the
 * fourth reference from the root itself. A child that cannot be found stops bind with a
 * NullPointerException naming its id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.VPSwipeRefreshLayout;
import cn.velmeria.pengpeng.R;

public final class UiWeddingHotspotBinding implements ViewBinding {
  @NonNull
  private final VPSwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clWeddingHotspotBlank;

  @NonNull
  public final ImageView ivWeddingAuditoriumBlank;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as the private rootView, so getRoot and this field return one instance.
   */
  @NonNull
  public final VPSwipeRefreshLayout swipeRefreshLayout;

  private UiWeddingHotspotBinding(@NonNull VPSwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clWeddingHotspotBlank, @NonNull ImageView ivWeddingAuditoriumBlank,
      @NonNull RecyclerView recyclerView, @NonNull VPSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.clWeddingHotspotBlank = clWeddingHotspotBlank;
    this.ivWeddingAuditoriumBlank = ivWeddingAuditoriumBlank;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public VPSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiWeddingHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true. The inflater is told not to
   * attach, so the returned root is the layout's own root and not the parent.
   */
  @NonNull
  public static UiWeddingHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_wedding_hotspot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiWeddingHotspotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so it still names the failing view after the break.
      id = R.id.cl_wedding_hotspot_blank;
      ConstraintLayout clWeddingHotspotBlank = ViewBindings.findChildViewById(rootView, id);
      if (clWeddingHotspotBlank == null) {
        break missingId;
      }

      id = R.id.iv_wedding_auditorium_blank;
      ImageView ivWeddingAuditoriumBlank = ViewBindings.findChildViewById(rootView, id);
      if (ivWeddingAuditoriumBlank == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById searches only
      // below rootView. A root of another type throws ClassCastException here, after the three
      // children were found.
      VPSwipeRefreshLayout swipeRefreshLayout = (VPSwipeRefreshLayout) rootView;

      return new UiWeddingHotspotBinding((VPSwipeRefreshLayout) rootView, clWeddingHotspotBlank,
          ivWeddingAuditoriumBlank, recyclerView, swipeRefreshLayout);
    }
    // id holds the id whose lookup failed. For example, it is R.id.recyclerView if the first two
    // lookups succeeded. getResourceName turns it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
