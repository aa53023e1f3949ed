/*
 * Binds the item_slots_ranking layout to typed view references. Either inflate overload builds the
 * view tree and passes its root to bind, which looks up four required child views by id and stores
 * them with the root in a new instance. A caller can keep that instance and reach the views
 * without repeating the lookups. A missing view makes bind throw instead of returning a partial
 * binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemSlotsRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView ivItemRollDiceRankingAvatar;

  @NonNull
  public final ImageView ivItemRollDiceRankingMeBg;

  @NonNull
  public final LinearLayout llItemRollDiceRankingNote;

  @NonNull
  public final TextView tvItemRollDiceNote;

  /**
   * Private, so bind is the only way to get an instance, and it passes in only views it has
   * already checked for null.
   */
  private ItemSlotsRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView ivItemRollDiceRankingAvatar,
      @NonNull ImageView ivItemRollDiceRankingMeBg,
      @NonNull LinearLayout llItemRollDiceRankingNote, @NonNull TextView tvItemRollDiceNote) {
    this.rootView = rootView;
    this.ivItemRollDiceRankingAvatar = ivItemRollDiceRankingAvatar;
    this.ivItemRollDiceRankingMeBg = ivItemRollDiceRankingMeBg;
    this.llItemRollDiceRankingNote = llItemRollDiceRankingNote;
    this.tvItemRollDiceNote = tvItemRollDiceNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlotsRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlotsRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent is passed only so the root gets layout
    // params that fit it, and attaching is done by hand below, so attachToParent set to true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_slots_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlotsRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both me_bg and the note
      // text are absent, only me_bg is named in the exception.
      id = R.id.iv_item_roll_dice_ranking_avatar;
      WebImageProxyView ivItemRollDiceRankingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRollDiceRankingAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_roll_dice_ranking_me_bg;
      ImageView ivItemRollDiceRankingMeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRollDiceRankingMeBg == null) {
        break missingId;
      }

      id = R.id.ll_item_roll_dice_ranking_note;
      LinearLayout llItemRollDiceRankingNote = ViewBindings.findChildViewById(rootView, id);
      if (llItemRollDiceRankingNote == null) {
        break missingId;
      }

      id = R.id.tv_item_roll_dice_note;
      TextView tvItemRollDiceNote = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRollDiceNote == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a root of another type raises
      // ClassCastException here rather than a missing-view error.
      return new ItemSlotsRankingBinding((RelativeLayout) rootView, ivItemRollDiceRankingAvatar,
          ivItemRollDiceRankingMeBg, llItemRollDiceRankingNote, tvItemRollDiceNote);
    }
    // This line is reached only through a break, so id still holds the id whose lookup returned
    // null, and getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
