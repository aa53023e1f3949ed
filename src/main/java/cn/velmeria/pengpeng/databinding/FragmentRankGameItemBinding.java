/*
 * Wraps the inflated fragment_rank_game_item layout and exposes its five required child views as
 * typed final fields. Callers either inflate the layout through an inflate overload or pass an
 * existing root to bind. Both routes end in bind, which finds each child by ID, throws on the
 * first one missing, and otherwise builds the object through the private constructor. A returned
 * binding therefore always holds non-null views that stay fixed for its lifetime.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import game.GameRankBottomView;

public final class FragmentRankGameItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView bottom;

  @NonNull
  public final PtrWithListView ptrListview;

  @NonNull
  public final GameRankBottomView rankBottomView;

  @NonNull
  public final RecyclerView typeRecyclerview;

  @NonNull
  public final View viewFilling;

  private FragmentRankGameItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView bottom,
      @NonNull PtrWithListView ptrListview, @NonNull GameRankBottomView rankBottomView,
      @NonNull RecyclerView typeRecyclerview, @NonNull View viewFilling) {
    this.rootView = rootView;
    this.bottom = bottom;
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
  public static FragmentRankGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params, while the
    // inflater still returns the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_rank_game_item, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here; the
    // one-argument inflate always passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankGameItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are absent only the first is
      // named: with both bottom and rank_bottom_view missing, the message names bottom.
      id = R.id.bottom;
      CardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.ptr_listview;
      PtrWithListView ptrListview = ViewBindings.findChildViewById(rootView, id);
      if (ptrListview == null) {
        break missingId;
      }

      id = R.id.rank_bottom_view;
      // findChildViewById casts its result without a check, so a view of another class under this
      // ID fails here with ClassCastException instead of reaching the error message below.
      GameRankBottomView rankBottomView = ViewBindings.findChildViewById(rootView, id);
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

      // The cast assumes the layout's root element is a RelativeLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentRankGameItemBinding((RelativeLayout) rootView, bottom, ptrListview,
          rankBottomView, typeRecyclerview, viewFilling);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
