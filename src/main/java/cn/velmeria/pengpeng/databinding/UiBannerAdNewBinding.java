/*
 * Holds typed references to the close button, the paging image view and the page indicator of the
 * ui_banner_ad_new layout. inflate adds the layout's views straight into a caller-supplied parent
 * and then binds that parent, so the parent itself becomes the binding's root. bind can also be
 * called on a view that already contains the three ids. If an id cannot be found, bind throws with
 * the resource name of the first missing one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.BannerIndicatorViewNew;
import common.widget.VelocityViewPager;

public final class UiBannerAdNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView adClose;

  @NonNull
  public final VelocityViewPager adImage;

  @NonNull
  public final BannerIndicatorViewNew adIndicator;

  private UiBannerAdNewBinding(@NonNull View rootView, @NonNull ImageView adClose,
      @NonNull VelocityViewPager adImage, @NonNull BannerIndicatorViewNew adIndicator) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adImage = adImage;
    this.adIndicator = adIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiBannerAdNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent, the inflated views would not be attached and bind(parent) would receive
    // null, so this fails early and names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ui_banner_ad_new, parent);
    return bind(parent);
  }

  @NonNull
  public static UiBannerAdNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_close;
      ImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_image;
      VelocityViewPager adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_indicator;
      BannerIndicatorViewNew adIndicator = ViewBindings.findChildViewById(rootView, id);
      if (adIndicator == null) {
        break missingId;
      }

      return new UiBannerAdNewBinding(rootView, adClose, adImage, adIndicator);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
