/*
 * Binds layout_super_account_id, a ConstraintLayout with nine children: three nested
 * ConstraintLayouts, two WebImageProxyViews, an AppCompatImageView and three AppCompatTextViews.
 * inflate loads the layout, adds it to a parent only on request and hands the root to bind, which
 * resolves the nine children by id in a fixed order. The result is all-or-nothing: bind either
 * sets every field or throws, naming the first id it did not find. The fields are public and
 * final, so callers read views directly and cannot replace them.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class LayoutSuperAccountIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clId;

  @NonNull
  public final ConstraintLayout clNormalBg;

  @NonNull
  public final ConstraintLayout clSuperAccountId;

  @NonNull
  public final WebImageProxyView ivDefaultIcon;

  @NonNull
  public final AppCompatImageView ivSuperAccountBg;

  @NonNull
  public final WebImageProxyView ivSuperAccountIcon;

  @NonNull
  public final AppCompatTextView tvSuperAccountUserId;

  @NonNull
  public final AppCompatTextView tvUserId;

  @NonNull
  public final AppCompatTextView tvUserIdPrefix;

  /**
   * Private and called only from bind, after all nine lookups succeed, so no child field is null.
   */
  private LayoutSuperAccountIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clId, @NonNull ConstraintLayout clNormalBg,
      @NonNull ConstraintLayout clSuperAccountId, @NonNull WebImageProxyView ivDefaultIcon,
      @NonNull AppCompatImageView ivSuperAccountBg, @NonNull WebImageProxyView ivSuperAccountIcon,
      @NonNull AppCompatTextView tvSuperAccountUserId, @NonNull AppCompatTextView tvUserId,
      @NonNull AppCompatTextView tvUserIdPrefix) {
    this.rootView = rootView;
    this.clId = clId;
    this.clNormalBg = clNormalBg;
    this.clSuperAccountId = clSuperAccountId;
    this.ivDefaultIcon = ivDefaultIcon;
    this.ivSuperAccountBg = ivSuperAccountBg;
    this.ivSuperAccountIcon = ivSuperAccountIcon;
    this.tvSuperAccountUserId = tvSuperAccountUserId;
    this.tvUserId = tvUserId;
    this.tvUserIdPrefix = tvUserIdPrefix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuperAccountIdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuperAccountIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params; the add is explicit below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_super_account_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuperAccountIdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks on null, so lookups after the first failure never run.
    // The search covers views at any depth below rootView but not rootView itself.
    missingId: {
      id = R.id.clId;
      ConstraintLayout clId = ViewBindings.findChildViewById(rootView, id);
      if (clId == null) {
        break missingId;
      }

      id = R.id.clNormalBg;
      ConstraintLayout clNormalBg = ViewBindings.findChildViewById(rootView, id);
      if (clNormalBg == null) {
        break missingId;
      }

      id = R.id.clSuperAccountId;
      ConstraintLayout clSuperAccountId = ViewBindings.findChildViewById(rootView, id);
      if (clSuperAccountId == null) {
        break missingId;
      }

      id = R.id.ivDefaultIcon;
      // A view found under this id but of a class other than WebImageProxyView throws
      // ClassCastException on assignment instead of being reported as missing.
      WebImageProxyView ivDefaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultIcon == null) {
        break missingId;
      }

      id = R.id.ivSuperAccountBg;
      AppCompatImageView ivSuperAccountBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperAccountBg == null) {
        break missingId;
      }

      id = R.id.ivSuperAccountIcon;
      WebImageProxyView ivSuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperAccountIcon == null) {
        break missingId;
      }

      id = R.id.tvSuperAccountUserId;
      AppCompatTextView tvSuperAccountUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperAccountUserId == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      AppCompatTextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserIdPrefix;
      AppCompatTextView tvUserIdPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdPrefix == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LayoutSuperAccountIdBinding((ConstraintLayout) rootView, clId, clNormalBg,
          clSuperAccountId, ivDefaultIcon, ivSuperAccountBg, ivSuperAccountIcon,
          tvSuperAccountUserId, tvUserId, tvUserIdPrefix);
    }
    // Example: if the first eight views exist but tvUserIdPrefix does not, id holds
    // R.id.tvUserIdPrefix and the message ends with its package:id/tvUserIdPrefix name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
