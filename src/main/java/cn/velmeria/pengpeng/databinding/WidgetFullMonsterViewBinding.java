/*
 * Binds the full monster layout: a RelativeLayout root with seven required children, including a
 * WebImageProxyView, a ProgressBar, an RRelativeLayout and a VAPView. The inflate overloads create
 * the view tree and forward it to bind, which looks each child up in a fixed order. The binding is
 * built only when all seven are found, so every public field is non-null. The first missing child
 * raises a NullPointerException naming its id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RRelativeLayout;

import common.widget.VAPView;

import image.view.WebImageProxyView;

/**
 * {@link ViewBinding} implementation for R.layout.widget_full_monster_view.
 */
public final class WidgetFullMonsterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final WebImageProxyView ivStrike;

  @NonNull
  public final ProgressBar progressMonster;

  @NonNull
  public final RRelativeLayout rlProgressParent;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvMonsterTime;

  /**
   * Checked last in bind, so it is named in the error only when every other child was found.
   */
  @NonNull
  public final VAPView vapGiftAnimView;

  /**
   * Private; bind is the only caller and hands over views it has already checked.
   */
  private WidgetFullMonsterViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCoin,
      @NonNull WebImageProxyView ivStrike, @NonNull ProgressBar progressMonster,
      @NonNull RRelativeLayout rlProgressParent, @NonNull TextView tvCurrentProgress,
      @NonNull TextView tvMonsterTime, @NonNull VAPView vapGiftAnimView) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.ivStrike = ivStrike;
    this.progressMonster = progressMonster;
    this.rlProgressParent = rlProgressParent;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvMonsterTime = tvMonsterTime;
    this.vapGiftAnimView = vapGiftAnimView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment: the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static WidgetFullMonsterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent can lend layout params, then attaches by hand; a
   * non-null parent is required whenever attachToParent is true.
   */
  @NonNull
  public static WidgetFullMonsterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_full_monster_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For a root where ivStrike is missing, the ivCoin check passes, id becomes R.id.ivStrike, the
   * second check breaks out, and the message names that resource.
   */
  @NonNull
  public static WidgetFullMonsterViewBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivStrike;
      WebImageProxyView ivStrike = ViewBindings.findChildViewById(rootView, id);
      if (ivStrike == null) {
        break missingId;
      }

      id = R.id.progressMonster;
      ProgressBar progressMonster = ViewBindings.findChildViewById(rootView, id);
      if (progressMonster == null) {
        break missingId;
      }

      id = R.id.rlProgressParent;
      RRelativeLayout rlProgressParent = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressParent == null) {
        break missingId;
      }

      id = R.id.tvCurrentProgress;
      TextView tvCurrentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tvMonsterTime;
      TextView tvMonsterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMonsterTime == null) {
        break missingId;
      }

      id = R.id.vapGiftAnimView;
      VAPView vapGiftAnimView = ViewBindings.findChildViewById(rootView, id);
      if (vapGiftAnimView == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root, matching the return type of getRoot; any other
      // root class throws ClassCastException.
      return new WidgetFullMonsterViewBinding((RelativeLayout) rootView, ivCoin, ivStrike,
          progressMonster, rlProgressParent, tvCurrentProgress, tvMonsterTime, vapGiftAnimView);
    }
    // Only reached after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
