/*
 * Binds one speak-order row whose root is a LinearLayout, keeping typed references to its avatar,
 * three icons, ranking text and user name. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated view to bind. Both paths end in bind, which
 * looks up every child once and fails fast if any is absent. After construction the fields never
 * change, so callers read views through them without further lookups.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemChatRoomSpeakOrderBinding implements ViewBinding {
  /**
   * The layout's top view, handed back by getRoot; it is the same object stored in the public root
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final ImageView ivDeleteUser;

  @NonNull
  public final ImageView ivMeIcon;

  @NonNull
  public final ImageView ivTopUser;

  @NonNull
  public final TextView ranking;

  /**
   * Not looked up by id: bind fills it by casting rootView itself, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView userName;

  private ItemChatRoomSpeakOrderBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull ImageView ivDeleteUser,
      @NonNull ImageView ivMeIcon, @NonNull ImageView ivTopUser, @NonNull TextView ranking,
      @NonNull LinearLayout root, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivDeleteUser = ivDeleteUser;
    this.ivMeIcon = ivMeIcon;
    this.ivTopUser = ivTopUser;
    this.ranking = ranking;
    this.root = root;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomSpeakOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated row gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomSpeakOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the inflater
    // from attaching; attaching happens below only on request, and then parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_chat_room_speak_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomSpeakOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_delete_user;
      ImageView ivDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteUser == null) {
        break missingId;
      }

      id = R.id.iv_me_icon;
      ImageView ivMeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMeIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_user;
      ImageView ivTopUser = ViewBindings.findChildViewById(rootView, id);
      if (ivTopUser == null) {
        break missingId;
      }

      id = R.id.ranking;
      TextView ranking = ViewBindings.findChildViewById(rootView, id);
      if (ranking == null) {
        break missingId;
      }

      // The cast runs before user_name is checked and sets no id, so a root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-view exception.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ItemChatRoomSpeakOrderBinding((LinearLayout) rootView, avatar, ivDeleteUser,
          ivMeIcon, ivTopUser, ranking, root, userName);
    }
    // Example: if avatar and iv_delete_user resolve but iv_me_icon does not, id still holds
    // R.id.iv_me_icon here, and the message carries its full resource name; the later ids are
    // never searched.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
