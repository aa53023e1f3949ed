/*
 * Turns the ui_friend_apply layout into a holder for one ListView, listFriendApply, under a
 * LinearLayout root. Both inflate overloads end in bind, which finds list_friend_apply by id or
 * throws NullPointerException naming it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiFriendApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listFriendApply;

  private UiFriendApplyBinding(@NonNull LinearLayout rootView, @NonNull ListView listFriendApply) {
    this.rootView = rootView;
    this.listFriendApply = listFriendApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFriendApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFriendApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params and does not attach, so bind gets the
    // LinearLayout root; attaching, when asked for, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_friend_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFriendApplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_friend_apply;
      ListView listFriendApply = ViewBindings.findChildViewById(rootView, id);
      if (listFriendApply == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new UiFriendApplyBinding((LinearLayout) rootView, listFriendApply);
    }
    // getResourceName gives the id as package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
