/*
 * Binds the friend list layout, giving typed access to its RecyclerView and StickyHeadContainer
 * under a RelativeLayout root. inflate inflates the layout, attaches it only on request and calls
 * bind. bind requires both children by id in order: list first, then header. A missing child stops
 * binding with a NullPointerException naming the first missing id, so a holder never holds a null
 * view.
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

import cn.velmeria.pengpeng.R;

import ui.stickyitemdecoration.StickyHeadContainer;

public final class UiFriendRecycleViewListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listRecycleViewFriend;

  @NonNull
  public final StickyHeadContainer stickHeader;

  private UiFriendRecycleViewListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listRecycleViewFriend, @NonNull StickyHeadContainer stickHeader) {
    this.rootView = rootView;
    this.listRecycleViewFriend = listRecycleViewFriend;
    this.stickHeader = stickHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFriendRecycleViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFriendRecycleViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_friend_recycle_view_list, parent, false);
    // parent must be non-null when this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFriendRecycleViewListBinding bind(@NonNull View rootView) {
    // Reports the id of the first required view that is missing.
    int id;
    // The lookup order fixes which id is reported. If both children are missing, the message names
    // list_recycle_view_friend, because the break happens before the header is tried.
    missingId: {
      id = R.id.list_recycle_view_friend;
      RecyclerView listRecycleViewFriend = ViewBindings.findChildViewById(rootView, id);
      if (listRecycleViewFriend == null) {
        break missingId;
      }

      id = R.id.stick_header;
      StickyHeadContainer stickHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickHeader == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException when the layout root is another type.
      return new UiFriendRecycleViewListBinding((RelativeLayout) rootView, listRecycleViewFriend,
          stickHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
