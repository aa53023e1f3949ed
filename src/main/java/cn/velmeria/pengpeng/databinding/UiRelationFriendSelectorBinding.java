/*
 * Binds the ui_relation_friend_selector layout, a RelativeLayout root with one
 * PinnedSectionListView, to typed fields. inflate builds the tree from the layout resource and
 * delegates to bind. bind finds the list by ID and either returns a binding holding the root and
 * the list or throws a NullPointerException naming the missing ID.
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

import cn.velmeria.lmkit.widget.PinnedSectionListView;
import cn.velmeria.pengpeng.R;

public final class UiRelationFriendSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PinnedSectionListView listFriend;

  private UiRelationFriendSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull PinnedSectionListView listFriend) {
    this.rootView = rootView;
    this.listFriend = listFriend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRelationFriendSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRelationFriendSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false applies its layout params without adding the
    // view. The addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_relation_friend_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRelationFriendSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after a break, the error path can turn it into the
      // resource name of the missing list.
      id = R.id.list_friend;
      PinnedSectionListView listFriend = ViewBindings.findChildViewById(rootView, id);
      if (listFriend == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. A tree with a different root
      // type fails here with ClassCastException.
      return new UiRelationFriendSelectorBinding((RelativeLayout) rootView, listFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
