/*
 * Holds typed references to the views of the activity_family_box_record layout: two lists, an
 * empty-state text view and an included header. bind looks the four children up in order and
 * throws, naming the first missing id, if any is absent. The included header is wrapped in its own
 * CommonHeaderBinding, so its inner views are reached through that nested object. The root must be
 * a LinearLayoutCompat.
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

public final class ActivityFamilyBoxRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView boxTypeRecyclerview;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recordRecyclerview;

  /**
   * A nested binding for the included header, not a raw view, so callers reach the header's
   * children through it.
   */
  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  private ActivityFamilyBoxRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView boxTypeRecyclerview, @NonNull TextView emptyView,
      @NonNull RecyclerView recordRecyclerview, @NonNull CommonHeaderBinding v5CommonHeader) {
    this.rootView = rootView;
    this.boxTypeRecyclerview = boxTypeRecyclerview;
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
  public static ActivityFamilyBoxRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyBoxRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets this layout's own root; the optional attach
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_family_box_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyBoxRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.box_type_recyclerview;
      RecyclerView boxTypeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (boxTypeRecyclerview == null) {
        break missingId;
      }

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
      // Found as a plain View first, so a missing include is reported by its own id before the
      // header's contents are bound.
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      // Binds the header's own children; this runs only after all four outer lookups have
      // succeeded.
      CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

      // The cast requires the root to be a LinearLayoutCompat.
      return new ActivityFamilyBoxRecordBinding((LinearLayoutCompat) rootView,
          boxTypeRecyclerview, emptyView, recordRecyclerview, binding_v5CommonHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
