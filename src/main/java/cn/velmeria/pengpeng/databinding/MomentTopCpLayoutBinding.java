/*
 * Binds the moment_top_cp_layout layout. Its LinearLayout root is exposed both through getRoot and
 * as cpTopLayout, along with a nested LinearLayout and three TextViews. Inflate builds the tree
 * and passes it to bind. bind casts the root first, then looks up layoutYears, tvDays, tvPinned
 * and tvYears in turn, stopping at the first missing one and throwing with its resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class MomentTopCpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cpTopLayout;

  @NonNull
  public final LinearLayout layoutYears;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvPinned;

  @NonNull
  public final TextView tvYears;

  private MomentTopCpLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cpTopLayout, @NonNull LinearLayout layoutYears,
      @NonNull TextView tvDays, @NonNull TextView tvPinned, @NonNull TextView tvYears) {
    this.rootView = rootView;
    this.cpTopLayout = cpTopLayout;
    this.layoutYears = layoutYears;
    this.tvDays = tvDays;
    this.tvPinned = tvPinned;
    this.tvYears = tvYears;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentTopCpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentTopCpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is separate so bind receives the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.moment_top_cp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentTopCpLayoutBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any missing child is reported; cpTopLayout and rootView end up as
    // the same object.
    LinearLayout cpTopLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.layoutYears;
      LinearLayout layoutYears = ViewBindings.findChildViewById(rootView, id);
      if (layoutYears == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvPinned;
      TextView tvPinned = ViewBindings.findChildViewById(rootView, id);
      if (tvPinned == null) {
        break missingId;
      }

      id = R.id.tvYears;
      TextView tvYears = ViewBindings.findChildViewById(rootView, id);
      if (tvYears == null) {
        break missingId;
      }

      return new MomentTopCpLayoutBinding((LinearLayout) rootView, cpTopLayout, layoutYears, tvDays,
          tvPinned, tvYears);
    }
    // id names the lookup that failed: with layoutYears and tvDays present but tvPinned absent,
    // the message names tvPinned and tvYears is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
