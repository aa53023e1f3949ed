/*
 * Turns the ui_forword_way_select layout into a holder for its two RelativeLayout rows,
 * myFriendLayout and myGroupLayout, under a LinearLayout root. Inflating goes through bind, which
 * finds both rows by id in that order and throws if either is absent, so a returned holder always
 * has both references set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiForwordWaySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout myFriendLayout;

  @NonNull
  public final RelativeLayout myGroupLayout;

  private UiForwordWaySelectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout myFriendLayout, @NonNull RelativeLayout myGroupLayout) {
    this.rootView = rootView;
    this.myFriendLayout = myFriendLayout;
    this.myGroupLayout = myGroupLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiForwordWaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiForwordWaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_forword_way_select, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; the
    // inflater itself never attaches, so bind is always given the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiForwordWaySelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that breaking out leaves it on the missing view; if both
    // rows are absent, only my_friend_layout is reported.
    missingId: {
      id = R.id.my_friend_layout;
      RelativeLayout myFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (myFriendLayout == null) {
        break missingId;
      }

      id = R.id.my_group_layout;
      RelativeLayout myGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (myGroupLayout == null) {
        break missingId;
      }

      return new UiForwordWaySelectBinding((LinearLayout) rootView, myFriendLayout, myGroupLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
