/*
 * Binds the ui_gift_auto_scroll_banner layout, rooted at a ConstraintLayout, to typed references
 * for a BannerViewPager and a plain View with the overlay id. The inflate overloads inflate the
 * layout, optionally add it to a parent, and pass the root to bind. bind looks up both views and
 * throws for the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.zhpan.bannerview.BannerViewPager;

public final class UiGiftAutoScrollBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  /**
   * Typed as a plain View, so any view class carrying the overlay id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  private UiGiftAutoScrollBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull View overlay) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGiftAutoScrollBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGiftAutoScrollBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only contributes layout params here. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ui_gift_auto_scroll_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGiftAutoScrollBannerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires a ConstraintLayout root.
      return new UiGiftAutoScrollBannerBinding((ConstraintLayout) rootView, bannerView, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
