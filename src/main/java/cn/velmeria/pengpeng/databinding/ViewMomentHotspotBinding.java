/*
 * Binds a view tree rooted at a RelativeLayout and exposes two image views and a RecyclerView
 * found beneath it. Both inflate overloads route through bind, which looks up the three ids in
 * field order. bind constructs the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing id, so a built instance never holds null fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewMomentHotspotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView momentHotspotLeft;

  /**
   * Returned as found, with no adapter or layout manager set by this code.
   */
  @NonNull
  public final RecyclerView momentHotspotRecycler;

  @NonNull
  public final ImageView momentHotspotRight;

  private ViewMomentHotspotBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView momentHotspotLeft, @NonNull RecyclerView momentHotspotRecycler,
      @NonNull ImageView momentHotspotRight) {
    this.rootView = rootView;
    this.momentHotspotLeft = momentHotspotLeft;
    this.momentHotspotRecycler = momentHotspotRecycler;
    this.momentHotspotRight = momentHotspotRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMomentHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMomentHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, sets the root's layout params only; the branch below does the add,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_moment_hotspot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMomentHotspotBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first; if both image views were missing, only moment_hotspot_left would be
      // reported.
      id = R.id.moment_hotspot_left;
      ImageView momentHotspotLeft = ViewBindings.findChildViewById(rootView, id);
      if (momentHotspotLeft == null) {
        break missingId;
      }

      id = R.id.moment_hotspot_recycler;
      RecyclerView momentHotspotRecycler = ViewBindings.findChildViewById(rootView, id);
      if (momentHotspotRecycler == null) {
        break missingId;
      }

      id = R.id.moment_hotspot_right;
      ImageView momentHotspotRight = ViewBindings.findChildViewById(rootView, id);
      if (momentHotspotRight == null) {
        break missingId;
      }

      // Reached only after all three lookups pass; the RelativeLayout cast throws
      // ClassCastException if the root is of another class.
      return new ViewMomentHotspotBinding((RelativeLayout) rootView, momentHotspotLeft,
          momentHotspotRecycler, momentHotspotRight);
    }
    // Reached only through a break, so id names the first failed lookup, turned into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
