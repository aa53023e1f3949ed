/*
 * Binds the item_group_alt_friend layout, a ConstraintLayout holding a circular avatar, a
 * LinearLayout and texts for name, role, gender-age and location, to typed fields. The inflate
 * overloads build the view tree and defer to bind. bind checks the six children in a fixed order
 * and either passes them all to the private constructor or throws, naming the first absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemGroupAltFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatar;

  /**
   * Holds a LinearLayout. The lookup result is cast on assignment, so a view with this id of
   * another type makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout textView24;

  @NonNull
  public final TextView tvGenderAge;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  private ItemGroupAltFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull LinearLayout textView24,
      @NonNull TextView tvGenderAge, @NonNull TextView tvLocation, @NonNull TextView tvName,
      @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.textView24 = textView24;
    this.tvGenderAge = tvGenderAge;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupAltFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it by hand.
   */
  @NonNull
  public static ItemGroupAltFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_alt_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupAltFriendBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the resource id of the first missing view.
    int id;
    // id follows the current lookup, from avatar through tv_role. If tvLocation and tvName are
    // both missing, the message names tvLocation.
    missingId: {
      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.textView24;
      LinearLayout textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.tvGenderAge;
      TextView tvGenderAge = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderAge == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The resource id is tv_role while the field is tvRole; an error message shows the id's
      // spelling.
      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // Reached only when all six children were found.
      return new ItemGroupAltFriendBinding((ConstraintLayout) rootView, avatar, textView24,
          tvGenderAge, tvLocation, tvName, tvRole);
    }
    // getResourceName turns the failed id into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
