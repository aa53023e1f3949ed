/*
 * Binds a gift shard result layout of three texts and a RelativeLayout to typed fields. Both
 * inflate and a root supplied by the caller lead into bind, which finds the four views in order
 * and throws naming the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogLuckdrawGiftShardResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView giftNameTv;

  @NonNull
  public final AppCompatTextView giftPromptTv;

  /**
   * This class only exposes the view; it writes no text into any field.
   */
  @NonNull
  public final AppCompatTextView giftShardNumTv;

  /**
   * The field and the id keep the spelling git_shard_rl; renaming the id in the layout alone
   * breaks the lookup in bind.
   */
  @NonNull
  public final RelativeLayout gitShardRl;

  private DialogLuckdrawGiftShardResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView giftNameTv, @NonNull AppCompatTextView giftPromptTv,
      @NonNull AppCompatTextView giftShardNumTv, @NonNull RelativeLayout gitShardRl) {
    this.rootView = rootView;
    this.giftNameTv = giftNameTv;
    this.giftPromptTv = giftPromptTv;
    this.giftShardNumTv = giftShardNumTv;
    this.gitShardRl = gitShardRl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckdrawGiftShardResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckdrawGiftShardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params, while attach set to false defers
    // adding the view to the check below.
    View root = inflater.inflate(R.layout.dialog_luckdraw_gift_shard_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckdrawGiftShardResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // gift_name_tv and gift_prompt_tv also appear in the gift result binding; each binding
      // searches only its own root, so the shared ids do not clash.
      id = R.id.gift_name_tv;
      AppCompatTextView giftNameTv = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.gift_prompt_tv;
      AppCompatTextView giftPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (giftPromptTv == null) {
        break missingId;
      }

      id = R.id.gift_shard_num_tv;
      AppCompatTextView giftShardNumTv = ViewBindings.findChildViewById(rootView, id);
      if (giftShardNumTv == null) {
        break missingId;
      }

      id = R.id.git_shard_rl;
      RelativeLayout gitShardRl = ViewBindings.findChildViewById(rootView, id);
      if (gitShardRl == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogLuckdrawGiftShardResultBinding((ConstraintLayout) rootView, giftNameTv,
          giftPromptTv, giftShardNumTv, gitShardRl);
    }
    // If git_shard_rl alone is missing, all three earlier lookups pass and the message names
    // git_shard_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
