/*
 * Holds the two views of the header_item_moment layout, whose root is a LinearLayout. inflate
 * creates the view tree and hands it to bind, which looks up each child by id and throws if one is
 * absent. As a result, any binding built by these methods has non-null fields.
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

public final class HeaderItemMomentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout profileAlbumItem;

  @NonNull
  public final TextView profileAlbumTopText;

  private HeaderItemMomentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout profileAlbumItem, @NonNull TextView profileAlbumTopText) {
    this.rootView = rootView;
    this.profileAlbumItem = profileAlbumItem;
    this.profileAlbumTopText = profileAlbumTopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderItemMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case, so the returned view is the layout root
    // rather than the parent; it is added to the parent afterward only when attachToParent is set.
    View root = inflater.inflate(R.layout.header_item_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderItemMomentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so when a break leaves the block, id names
    // the first view that was not found.
    missingId: {
      id = R.id.profile_album_item;
      LinearLayout profileAlbumItem = ViewBindings.findChildViewById(rootView, id);
      if (profileAlbumItem == null) {
        break missingId;
      }

      id = R.id.profile_album_top_text;
      TextView profileAlbumTopText = ViewBindings.findChildViewById(rootView, id);
      if (profileAlbumTopText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind needs a view that is itself a LinearLayout.
      return new HeaderItemMomentBinding((LinearLayout) rootView, profileAlbumItem,
          profileAlbumTopText);
    }
    // getResourceName turns the numeric id into its resource name for the message, for example a
    // name ending in profile_album_top_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
