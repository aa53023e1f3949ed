/*
 * Binds the item_recommend_room row: a RelativeLayout root with a check box, a room type label, an
 * avatar and a user name. Either inflate overload inflates the layout and delegates to bind. bind
 * looks up the four ids in a fixed order, and any missing one aborts with an exception naming it.
 * The resulting fields are therefore always non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemRecommendRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView roomType;

  @NonNull
  public final CircleWebImageProxyView userAvatar;

  @NonNull
  public final TextView userName;

  private ItemRecommendRoomBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView roomType, @NonNull CircleWebImageProxyView userAvatar,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.roomType = roomType;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_recommend_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendRoomBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return, leaving id set to the lookup that
    // failed.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.room_type;
      TextView roomType = ViewBindings.findChildViewById(rootView, id);
      if (roomType == null) {
        break missingId;
      }

      // The lookup is scoped to this rootView, so other layouts reusing the user_avatar id do not
      // interfere.
      id = R.id.user_avatar;
      CircleWebImageProxyView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ItemRecommendRoomBinding((RelativeLayout) rootView, checkBox, roomType,
          userAvatar, userName);
    }
    // Example: with check_box present and room_type absent, the message names room_type, and
    // user_avatar and user_name are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
