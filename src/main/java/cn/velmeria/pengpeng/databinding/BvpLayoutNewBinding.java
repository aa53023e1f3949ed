/*
 * Binds the bvp_layout_new layout, whose views are inflated straight into a caller-supplied
 * parent, and exposes its ViewPager2 vp_main. Because the inflated views are added directly to the
 * parent, the binding's root is that parent, not a view from the layout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.velmeria.pengpeng.R;

public final class BvpLayoutNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 vpMain;

  private BvpLayoutNewBinding(@NonNull View rootView, @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists because the layout is always added into parent; the
   * explicit null check fails fast with the message parent, before any inflation happens.
   */
  @NonNull
  public static BvpLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.bvp_layout_new, parent);
    // bind is given the parent, not a new root, since inflate with a parent and no attach flag
    // adds the inflated views to the parent and returns the parent.
    return bind(parent);
  }

  @NonNull
  public static BvpLayoutNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.vp_main;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type works as the parent.
      return new BvpLayoutNewBinding(rootView, vpMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
