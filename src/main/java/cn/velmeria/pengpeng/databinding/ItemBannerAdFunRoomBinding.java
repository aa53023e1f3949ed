/*
 * View binding for a FrameLayout root with a single child, bannerImage. inflate inflates
 * unattached, adds the root to the parent when asked and calls bind. bind looks up bannerImage by
 * id and builds the binding, or throws a NullPointerException that names the missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * View binding for item_banner_ad_fun_room, one page of the fun-room theme banner: a single
 * rounded image.
 */
public final class ItemBannerAdFunRoomBinding implements ViewBinding {
  /**
   * getRoot returns this root, which bind casts from the view it is given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebImageProxyView bannerImage;

  private ItemBannerAdFunRoomBinding(@NonNull FrameLayout rootView,
      @NonNull WebImageProxyView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerAdFunRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerAdFunRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below.
    View root = inflater.inflate(R.layout.item_banner_ad_fun_room, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerAdFunRoomBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before the lookup, so the exception after the block names it.
    missingId: {
      id = R.id.bannerImage;
      WebImageProxyView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // This cast fails if the layout root is changed from FrameLayout.
      return new ItemBannerAdFunRoomBinding((FrameLayout) rootView, bannerImage);
    }
    // The full resource name of the id, not its number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
