/*
 * Binds the fragment_rank_pet_item layout to four required typed views, reached either by
 * inflating through one of the inflate overloads or by calling bind on an existing root. bind
 * looks each child up by ID in a fixed order and throws on the first one missing. A returned
 * object therefore always holds non-null views that never change.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import pet.RankBottomView;

public final class FragmentRankPetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PtrWithListView ptrListview;

  @NonNull
  public final RankBottomView rankBottomView;

  @NonNull
  public final RecyclerView typeRecyclerview;

  @NonNull
  public final View viewFilling;

  private FragmentRankPetItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PtrWithListView ptrListview, @NonNull RankBottomView rankBottomView,
      @NonNull RecyclerView typeRecyclerview, @NonNull View viewFilling) {
    this.rootView = rootView;
    this.ptrListview = ptrListview;
    this.rankBottomView = rankBottomView;
    this.typeRecyclerview = typeRecyclerview;
    this.viewFilling = viewFilling;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankPetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankPetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attach false the inflater returns the
    // layout root itself, which bind requires rather than the parent.
    View root = inflater.inflate(R.layout.fragment_rank_pet_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankPetItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Check order decides which ID is reported: if ptr_listview and view_filling are both
      // missing, the exception names ptr_listview.
      id = R.id.ptr_listview;
      PtrWithListView ptrListview = ViewBindings.findChildViewById(rootView, id);
      if (ptrListview == null) {
        break missingId;
      }

      id = R.id.rank_bottom_view;
      // The lookup's generic result is cast without a check, so a view of another class under
      // rank_bottom_view throws ClassCastException here.
      RankBottomView rankBottomView = ViewBindings.findChildViewById(rootView, id);
      if (rankBottomView == null) {
        break missingId;
      }

      id = R.id.type_recyclerview;
      RecyclerView typeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerview == null) {
        break missingId;
      }

      id = R.id.view_filling;
      View viewFilling = ViewBindings.findChildViewById(rootView, id);
      if (viewFilling == null) {
        break missingId;
      }

      // Casting the root means the layout's top element has to be a RelativeLayout, or this line
      // throws ClassCastException.
      return new FragmentRankPetItemBinding((RelativeLayout) rootView, ptrListview, rankBottomView,
          typeRecyclerview, viewFilling);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
