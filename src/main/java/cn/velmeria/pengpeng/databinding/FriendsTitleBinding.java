/*
 * Binds the friends_title layout: a search text view plus three included rows, each wrapped in its
 * own binding class. inflate creates the tree and passes its root to bind. bind resolves the views
 * by id in a fixed order and stops at the first missing one with a NullPointerException naming
 * that id. The nested binding fields let callers reach views inside each row without further
 * lookups.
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

public final class FriendsTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView friendSearchEdit;

  @NonNull
  public final ViewCircleAccompanyItemBinding viewCircleAccompanyItem;

  @NonNull
  public final ViewCircleGroupItemBinding viewCircleGroupItem;

  @NonNull
  public final ViewCircleNewFriendItemBinding viewCircleNewFriendItem;

  private FriendsTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView friendSearchEdit,
      @NonNull ViewCircleAccompanyItemBinding viewCircleAccompanyItem,
      @NonNull ViewCircleGroupItemBinding viewCircleGroupItem,
      @NonNull ViewCircleNewFriendItemBinding viewCircleNewFriendItem) {
    this.rootView = rootView;
    this.friendSearchEdit = friendSearchEdit;
    this.viewCircleAccompanyItem = viewCircleAccompanyItem;
    this.viewCircleGroupItem = viewCircleGroupItem;
    this.viewCircleNewFriendItem = viewCircleNewFriendItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes the parent's layout params but is attached only through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.friends_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all failures one exit: each break jumps past it to the throw, where
    // id still holds the id that was just searched for.
    missingId: {
      id = R.id.friendSearchEdit;
      TextView friendSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (friendSearchEdit == null) {
        break missingId;
      }

      id = R.id.view_circle_accompany_item;
      // The included row is found as a plain View by id. It is then handed to its own binding's
      // bind, which resolves the row's inner views.
      View viewCircleAccompanyItem = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleAccompanyItem == null) {
        break missingId;
      }
      ViewCircleAccompanyItemBinding binding_viewCircleAccompanyItem = ViewCircleAccompanyItemBinding.bind(viewCircleAccompanyItem);

      id = R.id.view_circle_group_item;
      View viewCircleGroupItem = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleGroupItem == null) {
        break missingId;
      }
      ViewCircleGroupItemBinding binding_viewCircleGroupItem = ViewCircleGroupItemBinding.bind(viewCircleGroupItem);

      id = R.id.view_circle_new_friend_item;
      View viewCircleNewFriendItem = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleNewFriendItem == null) {
        break missingId;
      }
      ViewCircleNewFriendItemBinding binding_viewCircleNewFriendItem = ViewCircleNewFriendItemBinding.bind(viewCircleNewFriendItem);

      return new FriendsTitleBinding((LinearLayout) rootView, friendSearchEdit,
          binding_viewCircleAccompanyItem, binding_viewCircleGroupItem, binding_viewCircleNewFriendItem);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example,
    // when the group row is absent, the message shows the view_circle_group_item entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
