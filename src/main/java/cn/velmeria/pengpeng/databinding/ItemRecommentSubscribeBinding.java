/*
 * Binds the item_recomment_subscribe row: a RelativeLayout root with an avatar image, a check box
 * and a user name. The avatarRoot field is not looked up; it is the root itself, so avatarRoot and
 * getRoot return the same object. Both inflate overloads delegate to bind. bind resolves three ids
 * in order and throws, naming the first one that is missing.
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

public final class ItemRecommentSubscribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final RelativeLayout avatarRoot;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView userName;

  private ItemRecommentSubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull RelativeLayout avatarRoot,
      @NonNull CheckBox checkBox, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRoot = avatarRoot;
    this.checkBox = checkBox;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done manually and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_recomment_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommentSubscribeBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here with id still holding its id, so the throw below reports it.
    missingId: {
      // Because the avatar lookup comes first, a root that lacks it fails before the root cast
      // just below is reached.
      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root layout itself is the avatar container
      RelativeLayout avatarRoot = (RelativeLayout) rootView;

      // The remaining lookups follow the root cast, so a non-RelativeLayout root that has an
      // avatar fails with ClassCastException before check_box is checked.
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // avatarRoot and the first argument are the same object, so changes made through either
      // field affect the same view.
      return new ItemRecommentSubscribeBinding((RelativeLayout) rootView, avatar, avatarRoot,
          checkBox, userName);
    }
    // Example: if avatar and check_box exist but user_name does not, id is R.id.user_name, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
