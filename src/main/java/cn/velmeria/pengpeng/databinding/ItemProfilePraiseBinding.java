/*
 * Wraps the item_profile_praise layout, a LinearLayout root that holds a circular avatar, date and
 * name TextViews, a gender ImageView and a RelativeLayout for the user info. inflate builds the
 * tree unattached, adds it to a parent only when asked, and passes it to bind. bind resolves all
 * five children in a fixed order. It returns a binding holding them, or throws a
 * NullPointerException naming the resource of the first one that is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemProfilePraiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView profilePraiseAvatar;

  @NonNull
  public final TextView profilePraiseDate;

  @NonNull
  public final ImageView profilePraiseGender;

  /**
   * This container is found by id like the other views, so the layout must give it the id
   * profile_praise_user_info_layout.
   */
  @NonNull
  public final RelativeLayout profilePraiseUserInfoLayout;

  @NonNull
  public final TextView profilePraiseUserName;

  private ItemProfilePraiseBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView profilePraiseAvatar, @NonNull TextView profilePraiseDate,
      @NonNull ImageView profilePraiseGender,
      @NonNull RelativeLayout profilePraiseUserInfoLayout,
      @NonNull TextView profilePraiseUserName) {
    this.rootView = rootView;
    this.profilePraiseAvatar = profilePraiseAvatar;
    this.profilePraiseDate = profilePraiseDate;
    this.profilePraiseGender = profilePraiseGender;
    this.profilePraiseUserInfoLayout = profilePraiseUserInfoLayout;
    this.profilePraiseUserName = profilePraiseUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent is dereferenced and must not be null.
    View root = inflater.inflate(R.layout.item_profile_praise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePraiseBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the ID of the missing view.
    int id;
    missingId: {
      // Lookups run in the order avatar, date, gender, info layout, name. For example, if only the
      // date and the name are missing, the search stops at the date, and the name is never looked
      // up or reported.
      id = R.id.profile_praise_avatar;
      CircleWebImageProxyView profilePraiseAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profilePraiseAvatar == null) {
        break missingId;
      }

      id = R.id.profile_praise_date;
      TextView profilePraiseDate = ViewBindings.findChildViewById(rootView, id);
      if (profilePraiseDate == null) {
        break missingId;
      }

      id = R.id.profile_praise_gender;
      ImageView profilePraiseGender = ViewBindings.findChildViewById(rootView, id);
      if (profilePraiseGender == null) {
        break missingId;
      }

      id = R.id.profile_praise_user_info_layout;
      RelativeLayout profilePraiseUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePraiseUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.profile_praise_user_name;
      TextView profilePraiseUserName = ViewBindings.findChildViewById(rootView, id);
      if (profilePraiseUserName == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed. A root that is not a
      // LinearLayout therefore throws ClassCastException, not the missing-view exception.
      return new ItemProfilePraiseBinding((LinearLayout) rootView, profilePraiseAvatar,
          profilePraiseDate, profilePraiseGender, profilePraiseUserInfoLayout, profilePraiseUserName);
    }
    // getResourceName gives the full package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
