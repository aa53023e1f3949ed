/*
 * Binds the fragment_rank_room_item layout to three required typed views, obtained by inflating
 * through an inflate overload or by calling bind on an existing root. bind finds the children by
 * ID in a fixed order and throws naming the first one missing, so a returned object always holds
 * non-null, unchanging views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import pet.RankBottomView;

public final class FragmentRankRoomItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PtrWithListView ptrListview;

  @NonNull
  public final RankBottomView rankBottomView;

  @NonNull
  public final View viewFilling;

  private FragmentRankRoomItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PtrWithListView ptrListview, @NonNull RankBottomView rankBottomView,
      @NonNull View viewFilling) {
    this.rootView = rootView;
    this.ptrListview = ptrListview;
    this.rankBottomView = rankBottomView;
    this.viewFilling = viewFilling;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root, while parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_rank_room_item, parent, false);
    // A null parent together with attachToParent true throws here, so callers must supply a parent
    // to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankRoomItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Only the first missing child is reported: with rank_bottom_view and view_filling both
      // absent, the message names rank_bottom_view.
      id = R.id.ptr_listview;
      PtrWithListView ptrListview = ViewBindings.findChildViewById(rootView, id);
      if (ptrListview == null) {
        break missingId;
      }

      id = R.id.rank_bottom_view;
      // The unchecked generic cast means a view of another class under this ID throws
      // ClassCastException here rather than being reported as missing.
      RankBottomView rankBottomView = ViewBindings.findChildViewById(rootView, id);
      if (rankBottomView == null) {
        break missingId;
      }

      id = R.id.view_filling;
      View viewFilling = ViewBindings.findChildViewById(rootView, id);
      if (viewFilling == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentRankRoomItemBinding((RelativeLayout) rootView, ptrListview, rankBottomView,
          viewFilling);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
