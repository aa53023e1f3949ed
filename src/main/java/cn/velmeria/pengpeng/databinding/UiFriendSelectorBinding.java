/*
 * Binds the friend selector layout, exposing applyFriendButton, the RelativeLayout layoutButton
 * and a PinnedSectionListView under a LinearLayout root. inflate turns the layout into views and
 * passes them to bind. bind checks the three ids in order and builds the holder only when all are
 * present; otherwise it throws with the first missing id's name. Fields are final and are set once
 * in the private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.PinnedSectionListView;
import cn.velmeria.pengpeng.R;

public final class UiFriendSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyFriendButton;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final PinnedSectionListView listFriend;

  private UiFriendSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyFriendButton, @NonNull RelativeLayout layoutButton,
      @NonNull PinnedSectionListView listFriend) {
    this.rootView = rootView;
    this.applyFriendButton = applyFriendButton;
    this.layoutButton = layoutButton;
    this.listFriend = listFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFriendSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no layout params from a container to the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFriendSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_friend_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFriendSelectorBinding bind(@NonNull View rootView) {
    // Reports the id of the first required view that is missing.
    int id;
    // For example, if apply_friend_button and layout_button are found but list_friend is not, id
    // was last set to R.id.list_friend, so the break leads to an error naming that view.
    missingId: {
      id = R.id.apply_friend_button;
      Button applyFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (applyFriendButton == null) {
        break missingId;
      }

      id = R.id.layout_button;
      RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.list_friend;
      PinnedSectionListView listFriend = ViewBindings.findChildViewById(rootView, id);
      if (listFriend == null) {
        break missingId;
      }

      return new UiFriendSelectorBinding((LinearLayout) rootView, applyFriendButton, layoutButton,
          listFriend);
    }
    // getResourceName gives the package-qualified name of the id, so the message is readable
    // without looking up the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
