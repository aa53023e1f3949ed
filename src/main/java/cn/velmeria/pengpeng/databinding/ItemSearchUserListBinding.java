/*
 * Wraps the item_search_user_list layout, a LinearLayout root with seven required child views, as
 * typed fields. The inflate overloads create the tree and hand its root to bind. bind finds each
 * child by ID in a fixed order and builds the binding only when all seven exist. Otherwise it
 * throws a NullPointerException carrying the missing view's resource name.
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

import image.view.CircleWebImageProxyView;

public final class ItemSearchUserListBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot returns it without a cast. Set once by the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView userAvatar;

  @NonNull
  public final TextView userInRoomText;

  @NonNull
  public final TextView userLabel;

  @NonNull
  public final TextView userLocation;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userSexAndAge;

  @NonNull
  public final TextView userSignature;

  /**
   * Reachable only through bind, which guarantees that none of the seven arguments is null.
   */
  private ItemSearchUserListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView userAvatar, @NonNull TextView userInRoomText,
      @NonNull TextView userLabel, @NonNull TextView userLocation, @NonNull TextView userName,
      @NonNull TextView userSexAndAge, @NonNull TextView userSignature) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
    this.userInRoomText = userInRoomText;
    this.userLabel = userLabel;
    this.userLocation = userLocation;
    this.userName = userName;
    this.userSexAndAge = userSexAndAge;
    this.userSignature = userSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, producing an unattached row with no parent layout
   * parameters.
   */
  @NonNull
  public static ItemSearchUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root get layout parameters from parent while leaving
    // attachment to the check below. That check needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_search_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // The first lookup that returns null leaves this block, and the code after it reports
    // whichever ID was assigned last.
    missingId: {
      id = R.id.user_avatar;
      // The generic result is cast to CircleWebImageProxyView on assignment, so a different view
      // class under user_avatar throws ClassCastException rather than breaking out.
      CircleWebImageProxyView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_in_room_text;
      TextView userInRoomText = ViewBindings.findChildViewById(rootView, id);
      if (userInRoomText == null) {
        break missingId;
      }

      id = R.id.user_label;
      TextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      id = R.id.user_location;
      TextView userLocation = ViewBindings.findChildViewById(rootView, id);
      if (userLocation == null) {
        break missingId;
      }

      // Example: if user_name is missing, the four lookups before it succeed, the break fires with
      // id set to R.id.user_name, and user_sex_and_age and user_signature are never searched.
      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_sex_and_age;
      TextView userSexAndAge = ViewBindings.findChildViewById(rootView, id);
      if (userSexAndAge == null) {
        break missingId;
      }

      id = R.id.user_signature;
      TextView userSignature = ViewBindings.findChildViewById(rootView, id);
      if (userSignature == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed. A root that is not a LinearLayout
      // fails here.
      return new ItemSearchUserListBinding((LinearLayout) rootView, userAvatar, userInRoomText,
          userLabel, userLocation, userName, userSexAndAge, userSignature);
    }
    // Produces the package:type/entry name of the first missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
