/*
 * Binds the single_match_stars layout, a RelativeLayout root holding three star ImageViews
 * numbered 1 to 3. The layout is inflated and handed to bind, which resolves the three stars in
 * numeric order and returns the binding only when all of them exist.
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

public final class SingleMatchStarsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSingleMatchStar1;

  @NonNull
  public final ImageView ivSingleMatchStar2;

  @NonNull
  public final ImageView ivSingleMatchStar3;

  private SingleMatchStarsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSingleMatchStar1, @NonNull ImageView ivSingleMatchStar2,
      @NonNull ImageView ivSingleMatchStar3) {
    this.rootView = rootView;
    this.ivSingleMatchStar1 = ivSingleMatchStar1;
    this.ivSingleMatchStar2 = ivSingleMatchStar2;
    this.ivSingleMatchStar3 = ivSingleMatchStar3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleMatchStarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleMatchStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The parent, when given, only supplies layout params, and
    // attaching is done with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.single_match_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleMatchStarsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id naming the
    // star that was missing. For example, id is R.id.iv_single_match_star2 when star1 exists but
    // star2 does not.
    missingId: {
      id = R.id.iv_single_match_star1;
      ImageView ivSingleMatchStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleMatchStar1 == null) {
        break missingId;
      }

      id = R.id.iv_single_match_star2;
      ImageView ivSingleMatchStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleMatchStar2 == null) {
        break missingId;
      }

      id = R.id.iv_single_match_star3;
      ImageView ivSingleMatchStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleMatchStar3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the inflated or supplied view is not a
      // RelativeLayout.
      return new SingleMatchStarsBinding((RelativeLayout) rootView, ivSingleMatchStar1,
          ivSingleMatchStar2, ivSingleMatchStar3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
