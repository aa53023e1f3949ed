/*
 * Binds the item_blacklist layout, whose root is a LinearLayout, to an avatar view and three text
 * views. The inflate overloads create the tree and pass its root to bind. bind looks the children
 * up one by one and either returns a complete binding or throws, naming the first missing id. Once
 * built, the binding only keeps the references and never looks the views up again.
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

/**
 * A view Binding for layout file R.layout.item_blacklist
 */
public final class ItemBlacklistBinding implements ViewBinding {

  /**
   * Typed as LinearLayout, unlike the ConstraintLayout roots of several sibling bindings. bind
   * casts its argument to this type, so passing any other root class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView iconAvatar;

  @NonNull
  public final TextView myGenderAndAge;

  @NonNull
  public final TextView myTorvedorLocation;

  @NonNull
  public final TextView textNickname;

  /**
   * Private: instances are made only by bind, after every child has been found.
   */
  private ItemBlacklistBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView iconAvatar, @NonNull TextView myGenderAndAge,
      @NonNull TextView myTorvedorLocation, @NonNull TextView textNickname) {
    this.rootView = rootView;
    this.iconAvatar = iconAvatar;
    this.myGenderAndAge = myGenderAndAge;
    this.myTorvedorLocation = myTorvedorLocation;
    this.textNickname = textNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root; the optional attach follows on the next
    // lines.
    View root = inflater.inflate(R.layout.item_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlacklistBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, so that after a break the exception can name the
    // view that was not found.
    int id;
    // Leaving this block by break skips the constructor call and lands on the throw below.
    missingId: {
      id = R.id.icon_avatar;
      CircleWebImageProxyView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.my_gender_and_age;
      TextView myGenderAndAge = ViewBindings.findChildViewById(rootView, id);
      if (myGenderAndAge == null) {
        break missingId;
      }

      id = R.id.my_torvedor_location;
      TextView myTorvedorLocation = ViewBindings.findChildViewById(rootView, id);
      if (myTorvedorLocation == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      // All four lookups succeeded, so none of the arguments is null.
      return new ItemBlacklistBinding((LinearLayout) rootView, iconAvatar, myGenderAndAge,
          myTorvedorLocation, textNickname);
    }
    // The lookup order is icon_avatar, my_gender_and_age, my_torvedor_location, text_nickname.
    // With both text_nickname and my_gender_and_age absent, the break happens at
    // my_gender_and_age, and that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
