/*
 * Wraps one inflated item_limit_task layout and keeps typed references to its selection checkbox,
 * state icon, avatar and name text, so callers skip repeated lookups. Both inflate overloads load
 * the layout and hand its root to bind. bind looks up each child by id in a fixed order and builds
 * the instance only when every lookup succeeds; otherwise it throws, naming the first id not
 * found. All fields are final and set once in the private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemLimitTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox iconFriendSelect;

  @NonNull
  public final ImageView iconFriendState;

  @NonNull
  public final CircleWebImageProxyView textUserAvatar;

  @NonNull
  public final TextView textUsername;

  private ItemLimitTaskBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox iconFriendSelect, @NonNull ImageView iconFriendState,
      @NonNull CircleWebImageProxyView textUserAvatar, @NonNull TextView textUsername) {
    this.rootView = rootView;
    this.iconFriendSelect = iconFriendSelect;
    this.iconFriendState = iconFriendState;
    this.textUserAvatar = textUserAvatar;
    this.textUsername = textUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind needs, while
    // parent can still supply layout parameters; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_limit_task, parent, false);
    // When the flag is true, parent must be non-null, since it is dereferenced here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitTaskBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was not
    // found, so the code after the block can report it.
    missingId: {
      id = R.id.icon_friend_select;
      CheckBox iconFriendSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconFriendSelect == null) {
        break missingId;
      }

      id = R.id.icon_friend_state;
      ImageView iconFriendState = ViewBindings.findChildViewById(rootView, id);
      if (iconFriendState == null) {
        break missingId;
      }

      id = R.id.text_user_avatar;
      CircleWebImageProxyView textUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textUserAvatar == null) {
        break missingId;
      }

      id = R.id.text_username;
      TextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ItemLimitTaskBinding((LinearLayout) rootView, iconFriendSelect, iconFriendState,
          textUserAvatar, textUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
