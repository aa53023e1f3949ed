/*
 * Wraps the gallery list item layout: a thumbnail, a name, a count and a container for the
 * selected state, all under a LinearLayout root. The inflate overloads pass through to bind, which
 * finds each child under the root and either returns a fully filled binding or throws naming the
 * first child it could not find. Nothing in the binding changes after construction, because all
 * fields are final.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemGalleryCount;

  @NonNull
  public final TextView itemGalleryName;

  @NonNull
  public final RelativeLayout itemGallerySelectedContainer;

  @NonNull
  public final WebImageProxyView itemGalleryThumbnail;

  private ItemGalleryBinding(@NonNull LinearLayout rootView, @NonNull TextView itemGalleryCount,
      @NonNull TextView itemGalleryName, @NonNull RelativeLayout itemGallerySelectedContainer,
      @NonNull WebImageProxyView itemGalleryThumbnail) {
    this.rootView = rootView;
    this.itemGalleryCount = itemGalleryCount;
    this.itemGalleryName = itemGalleryName;
    this.itemGallerySelectedContainer = itemGallerySelectedContainer;
    this.itemGalleryThumbnail = itemGalleryThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false): the view is returned detached, and no
    // parent is used to resolve its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand. This keeps the return value the
    // item root, which bind needs because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups share the single id variable. Each lookup writes id before it searches, so
    // when the jump happens id still holds the id that failed. For example, a missing
    // item_gallery_selected_container is reported even when item_gallery_thumbnail, which is
    // checked after it, would be missing too.
    missingId: {
      id = R.id.item_gallery_count;
      TextView itemGalleryCount = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryCount == null) {
        break missingId;
      }

      id = R.id.item_gallery_name;
      TextView itemGalleryName = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryName == null) {
        break missingId;
      }

      id = R.id.item_gallery_selected_container;
      // The found view is assigned as a RelativeLayout without a cast at this point, so a view of
      // another type under this id shows up as a ClassCastException here.
      RelativeLayout itemGallerySelectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemGallerySelectedContainer == null) {
        break missingId;
      }

      id = R.id.item_gallery_thumbnail;
      WebImageProxyView itemGalleryThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryThumbnail == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws after all four children have been
      // found.
      return new ItemGalleryBinding((LinearLayout) rootView, itemGalleryCount, itemGalleryName,
          itemGallerySelectedContainer, itemGalleryThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
