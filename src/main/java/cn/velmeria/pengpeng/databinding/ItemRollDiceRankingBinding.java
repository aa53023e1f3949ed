/*
 * Gives typed references to the item_roll_dice_ranking layout, all under a RelativeLayout root: an
 * avatar WebImageProxyView, an image named for a me background, a LinearLayout note container with
 * its text, and an order text. inflate builds the view tree and delegates to bind, which checks
 * the five ids in order and throws on the first one it cannot find. The returned holder never
 * queries the tree again, so views replaced later are not reflected in its final fields.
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

public final class ItemRollDiceRankingBinding implements ViewBinding {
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
   * Its id, tv_item_roulette_ranking_order, is looked up last, so it is reported only when every
   * other child is present.
   */
  @NonNull
  public final TextView tvItemRouletteRankingOrder;

  private ItemRollDiceRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView ivItemRollDiceRankingAvatar,
      @NonNull ImageView ivItemRollDiceRankingMeBg,
      @NonNull LinearLayout llItemRollDiceRankingNote, @NonNull TextView tvItemRollDiceNote,
      @NonNull TextView tvItemRouletteRankingOrder) {
    this.rootView = rootView;
    this.ivItemRollDiceRankingAvatar = ivItemRollDiceRankingAvatar;
    this.ivItemRollDiceRankingMeBg = ivItemRollDiceRankingMeBg;
    this.llItemRollDiceRankingNote = llItemRollDiceRankingNote;
    this.tvItemRollDiceNote = tvItemRollDiceNote;
    this.tvItemRouletteRankingOrder = tvItemRouletteRankingOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRollDiceRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with neither parent nor attachment leaves the caller to add getRoot() to a
    // container, which then assigns its own layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRollDiceRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_roll_dice_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRollDiceRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_item_roll_dice_ranking_avatar;
      // The lookup returns a generic type, so the WebImageProxyView type is enforced by the
      // assignment; a view of another type under this id throws ClassCastException instead of
      // breaking out.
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

      id = R.id.tv_item_roulette_ranking_order;
      TextView tvItemRouletteRankingOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRouletteRankingOrder == null) {
        break missingId;
      }

      return new ItemRollDiceRankingBinding((RelativeLayout) rootView,
          ivItemRollDiceRankingAvatar, ivItemRollDiceRankingMeBg, llItemRollDiceRankingNote,
          tvItemRollDiceNote, tvItemRouletteRankingOrder);
    }
    // Reached only by a break, right after the lookup that returned null; that id is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
