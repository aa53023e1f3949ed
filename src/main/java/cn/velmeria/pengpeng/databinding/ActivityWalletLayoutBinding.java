/*
 * Holds direct references to the wallet layout's views, found once by id when the layout is
 * inflated or an existing view is bound. inflate creates the view tree and hands it to bind. bind
 * looks up each required child, wraps the included tab header in its own binding, and builds the
 * object only if every lookup succeeds. Otherwise it throws with the name of the first id not
 * found. No observation or rebinding is involved, and the fields stay fixed for the life of the
 * object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import common.widget.SafeViewPager;

public final class ActivityWalletLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRewardRpRoot;

  @NonNull
  public final ImageView ivRpIcon;

  /**
   * This is the binding of the included tab header layout, not a view. Its root is the view with
   * id tabLayout.
   */
  @NonNull
  public final CommonHeaderTabLayoutBinding tabLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final RTextView tvExchangeGold;

  @NonNull
  public final TextView tvRpTime;

  @NonNull
  public final RTextView tvWithdrawal;

  @NonNull
  public final SafeViewPager vpViewpager;

  private ActivityWalletLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRewardRpRoot, @NonNull ImageView ivRpIcon,
      @NonNull CommonHeaderTabLayoutBinding tabLayout, @NonNull TextView tvCount,
      @NonNull RTextView tvExchangeGold, @NonNull TextView tvRpTime,
      @NonNull RTextView tvWithdrawal, @NonNull SafeViewPager vpViewpager) {
    this.rootView = rootView;
    this.clRewardRpRoot = clRewardRpRoot;
    this.ivRpIcon = ivRpIcon;
    this.tabLayout = tabLayout;
    this.tvCount = tvCount;
    this.tvExchangeGold = tvExchangeGold;
    this.tvRpTime = tvRpTime;
    this.tvWithdrawal = tvWithdrawal;
    this.vpViewpager = vpViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so layout params come from parent when one is given. The root is
    // then added explicitly only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletLayoutBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block each lookup sets id first, so a break leaves id holding the view that
    // was not found.
    missingId: {
      id = R.id.cl_reward_rp_root;
      ConstraintLayout clRewardRpRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRewardRpRoot == null) {
        break missingId;
      }

      id = R.id.iv_rp_icon;
      ImageView ivRpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRpIcon == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // Found as a plain View and then bound, because the include's root is itself a layout with
      // its own binding.
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      CommonHeaderTabLayoutBinding binding_tabLayout = CommonHeaderTabLayoutBinding.bind(tabLayout);

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvExchangeGold;
      RTextView tvExchangeGold = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeGold == null) {
        break missingId;
      }

      id = R.id.tv_rp_time;
      TextView tvRpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRpTime == null) {
        break missingId;
      }

      id = R.id.tvWithdrawal;
      RTextView tvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      id = R.id.vp_viewpager;
      SafeViewPager vpViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewpager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the bound view to be a
      // LinearLayout.
      return new ActivityWalletLayoutBinding((LinearLayout) rootView, clRewardRpRoot, ivRpIcon,
          binding_tabLayout, tvCount, tvExchangeGold, tvRpTime, tvWithdrawal, vpViewpager);
    }
    // getResourceName turns the int id into its package-qualified resource name, so the message
    // names the missing view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
