/*
 * Binds the single_match_guide_layout layout, keeping its RelativeLayout root and the
 * iv_single_match_bg image. The layout is inflated by inflate and then bound, or an existing root
 * is passed straight to bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class SingleMatchGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSingleMatchBg;

  private SingleMatchGuideLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSingleMatchBg) {
    this.rootView = rootView;
    this.ivSingleMatchBg = ivSingleMatchBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleMatchGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the root detached for the caller to
    // add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleMatchGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_match_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleMatchGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is required, so id is always R.id.iv_single_match_bg when the block is left
    // by break, and the exception names that view.
    missingId: {
      id = R.id.iv_single_match_bg;
      ImageView ivSingleMatchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleMatchBg == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a RelativeLayout.
      return new SingleMatchGuideLayoutBinding((RelativeLayout) rootView, ivSingleMatchBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
