/*
 * Holds typed references to the views of the activity_family_honor_box_record layout: a text view,
 * a RecyclerView and the binding of a nested header. Both inflate overloads end in bind, which
 * resolves every child before building the instance. A missing child stops bind with a
 * NullPointerException that names its ID, so a returned binding always has every field set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ActivityFamilyHonorBoxRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recordRecyclerview;

  /**
   * Holds the header's own binding rather than the raw view, so the header's children are reached
   * through it.
   */
  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  private ActivityFamilyHonorBoxRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView emptyView, @NonNull RecyclerView recordRecyclerview,
      @NonNull CommonHeaderBinding v5CommonHeader) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recordRecyclerview = recordRecyclerview;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyHonorBoxRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyHonorBoxRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets LayoutInflater use parent for the root's layout params, but it
    // returns the new root rather than parent, which bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_family_honor_box_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyHonorBoxRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.record_recyclerview;
      RecyclerView recordRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recordRecyclerview == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      // The header view is wrapped by CommonHeaderBinding.bind before this object is constructed,
      // so anything that call throws surfaces here and no half-built binding escapes.
      CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new ActivityFamilyHonorBoxRecordBinding((LinearLayoutCompat) rootView, emptyView,
          recordRecyclerview, binding_v5CommonHeader);
    }
    // Reached only through a break, with id still set to the failed lookup; e.g. if
    // record_recyclerview is absent, id equals R.id.record_recyclerview and the message names it,
    // even when v5_common_header is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
