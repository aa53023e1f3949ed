/*
 * Turns the ui_favorite layout into a holder of typed references to its pager and its two header
 * views, with getRoot giving back the LinearLayout root. Both inflate overloads end in bind, which
 * looks up every required child by id and either builds the holder or throws. Each header view is
 * passed to CommonHeaderBinding.bind, so its inner views are reached through a nested holder.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import friend.widget.NoScrollViewPager;

public final class UiFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollViewPager homeViewpager;

  @NonNull
  public final CommonHeaderBinding rlHeader2;

  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  private UiFavoriteBinding(@NonNull LinearLayout rootView, @NonNull NoScrollViewPager homeViewpager,
      @NonNull CommonHeaderBinding rlHeader2, @NonNull CommonHeaderBinding v5CommonHeader) {
    this.rootView = rootView;
    this.homeViewpager = homeViewpager;
    this.rlHeader2 = rlHeader2;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can make layout params for the root; attaching is done
    // by hand below so that bind always gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.ui_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view not
    // found; for example, a missing rl_header2 exits with id = R.id.rl_header2 and
    // v5_common_header is never checked.
    missingId: {
      id = R.id.home_viewpager;
      NoScrollViewPager homeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewpager == null) {
        break missingId;
      }

      id = R.id.rl_header2;
      View rlHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader2 == null) {
        break missingId;
      }
      CommonHeaderBinding binding_rlHeader2 = CommonHeaderBinding.bind(rlHeader2);

      id = R.id.v5_common_header;
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new UiFavoriteBinding((LinearLayout) rootView, homeViewpager, binding_rlHeader2,
          binding_v5CommonHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
