/*
 * Holds direct references to the six child views of the item_gift_naming layout and to its
 * ConstraintLayout root. Instances come only from bind, reached directly or through inflate. bind
 * looks up each view by id in a fixed order and throws if any is absent, so every public field is
 * non-null once the object is built.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemGiftNamingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView ivAvatar;

  @NonNull
  public final WebImageProxyView ivImage;

  @NonNull
  public final RTextView ivNamingTitle;

  @NonNull
  public final TextView tvAvatarName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RTextView tvOperate;

  private ItemGiftNamingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView ivAvatar, @NonNull WebImageProxyView ivImage,
      @NonNull RTextView ivNamingTitle, @NonNull TextView tvAvatarName, @NonNull TextView tvName,
      @NonNull RTextView tvOperate) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivNamingTitle = ivNamingTitle;
    this.tvAvatarName = tvAvatarName;
    this.tvName = tvName;
    this.tvOperate = tvOperate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftNamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftNamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, then adds the view itself so bind always
    // receives the layout root. parent must be non-null when attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_gift_naming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftNamingBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break out of missingId, it names the first
    // view not found. For example, if tvName is absent, the message uses its resource name even
    // when tvOperate is missing too.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      CircleWebImageProxyView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivImage;
      WebImageProxyView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivNamingTitle;
      RTextView ivNamingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivNamingTitle == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOperate;
      RTextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemGiftNamingBinding((ConstraintLayout) rootView, ivAvatar, ivImage,
          ivNamingTitle, tvAvatarName, tvName, tvOperate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
