/*
 * Wraps the item_profile_album layout, a RelativeLayout root that holds two ImageViews, a
 * WebImageProxyView and a duration TextView. inflate creates the tree unattached, adds it to a
 * parent only when asked, and passes it to bind. bind looks up the four children in a fixed order
 * and returns a binding with all of them, or throws a NullPointerException naming the resource of
 * the first one that is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemProfileAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMomentTopIcon;

  @NonNull
  public final ImageView ivPushlishIcon;

  @NonNull
  public final WebImageProxyView publishAlbum;

  @NonNull
  public final TextView publishDuration;

  private ItemProfileAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMomentTopIcon, @NonNull ImageView ivPushlishIcon,
      @NonNull WebImageProxyView publishAlbum, @NonNull TextView publishDuration) {
    this.rootView = rootView;
    this.ivMomentTopIcon = ivMomentTopIcon;
    this.ivPushlishIcon = ivPushlishIcon;
    this.publishAlbum = publishAlbum;
    this.publishDuration = publishDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent is dereferenced and must not be null.
    View root = inflater.inflate(R.layout.item_profile_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAlbumBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the ID of the missing view.
    int id;
    missingId: {
      // The order here decides what is reported. For example, if only publish_album is missing,
      // the first two lookups succeed, id stays at R.id.publish_album, and the message carries
      // that entry's full resource name.
      id = R.id.iv_moment_top_icon;
      ImageView ivMomentTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentTopIcon == null) {
        break missingId;
      }

      id = R.id.iv_pushlish_icon;
      ImageView ivPushlishIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPushlishIcon == null) {
        break missingId;
      }

      id = R.id.publish_album;
      WebImageProxyView publishAlbum = ViewBindings.findChildViewById(rootView, id);
      if (publishAlbum == null) {
        break missingId;
      }

      id = R.id.publish_duration;
      TextView publishDuration = ViewBindings.findChildViewById(rootView, id);
      if (publishDuration == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // four lookups have succeeded.
      return new ItemProfileAlbumBinding((RelativeLayout) rootView, ivMomentTopIcon, ivPushlishIcon,
          publishAlbum, publishDuration);
    }
    // getResourceName throws Resources.NotFoundException when the id has no name, and in that case
    // it is thrown instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
