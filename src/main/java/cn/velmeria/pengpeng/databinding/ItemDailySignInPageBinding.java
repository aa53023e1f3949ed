/*
 * Binds the item_daily_sign_in_page layout, whose child with id seven is itself bound by
 * ItemDailySignInRewardSevenBinding, alongside a RecyclerView. bind finds the seven view and wraps
 * it with that binding, then looks up the RecyclerView. It exposes the nested binding rather than
 * the raw view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemDailySignInPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object, not a View; the seven child's views are reached through its fields.
   */
  @NonNull
  public final ItemDailySignInRewardSevenBinding seven;

  @NonNull
  public final RecyclerView signInRewardRecyclerView;

  private ItemDailySignInPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemDailySignInRewardSevenBinding seven,
      @NonNull RecyclerView signInRewardRecyclerView) {
    this.rootView = rootView;
    this.seven = seven;
    this.signInRewardRecyclerView = signInRewardRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailySignInPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailySignInPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached explicitly below, so bind receives the layout's
    // own ConstraintLayout.
    View root = inflater.inflate(R.layout.item_daily_sign_in_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailySignInPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.seven;
      View seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }
      // The nested bind runs before signInRewardRecyclerView is looked up, so anything it throws
      // surfaces first. The id reported below never refers to views inside the nested layout.
      ItemDailySignInRewardSevenBinding binding_seven = ItemDailySignInRewardSevenBinding.bind(seven);

      id = R.id.signInRewardRecyclerView;
      RecyclerView signInRewardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (signInRewardRecyclerView == null) {
        break missingId;
      }

      return new ItemDailySignInPageBinding((ConstraintLayout) rootView, binding_seven,
          signInRewardRecyclerView);
    }
    // Reached only when seven or signInRewardRecyclerView is absent; id names whichever one caused
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
