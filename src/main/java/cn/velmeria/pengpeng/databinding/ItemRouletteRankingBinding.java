/*
 * Maps the views of the item_roulette_ranking layout onto typed fields. Callers either inflate the
 * layout through one of the two inflate methods or bind an existing root. In both cases bind
 * checks five required descendants one by one and returns an instance only when all five are
 * found. A missing view raises NullPointerException carrying the resource name of the first id
 * that failed. The root must be a RelativeLayout, because bind casts it to that type.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemRouletteRankingBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView ivItemRollDiceRankingAvatar;

  @NonNull
  public final LinearLayout llItemRollDiceRankingNote;

  @NonNull
  public final TextView tvItemRollDiceNote;

  @NonNull
  public final TextView tvItemRouletteRankingIsMe;

  @NonNull
  public final TextView tvItemRouletteRankingOrder;

  /**
   * Private, so each instance is built by bind with five non-null views and the root.
   */
  private ItemRouletteRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView ivItemRollDiceRankingAvatar,
      @NonNull LinearLayout llItemRollDiceRankingNote, @NonNull TextView tvItemRollDiceNote,
      @NonNull TextView tvItemRouletteRankingIsMe, @NonNull TextView tvItemRouletteRankingOrder) {
    this.rootView = rootView;
    this.ivItemRollDiceRankingAvatar = ivItemRollDiceRankingAvatar;
    this.llItemRollDiceRankingNote = llItemRollDiceRankingNote;
    this.tvItemRollDiceNote = tvItemRollDiceNote;
    this.tvItemRouletteRankingIsMe = tvItemRouletteRankingIsMe;
    this.tvItemRouletteRankingOrder = tvItemRouletteRankingOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouletteRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes from the XML are not resolved, and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouletteRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when it is non-null. Attachment is handled below and not
    // by the inflater, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_roulette_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouletteRankingBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_item_roll_dice_ranking_avatar;
      // The first lookup. If the avatar is absent, id keeps this value and the exception names
      // iv_item_roll_dice_ranking_avatar, even when other views are also missing.
      WebImageProxyView ivItemRollDiceRankingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRollDiceRankingAvatar == null) {
        break missingId;
      }

      id = R.id.ll_item_roll_dice_ranking_note;
      LinearLayout llItemRollDiceRankingNote = ViewBindings.findChildViewById(rootView, id);
      if (llItemRollDiceRankingNote == null) {
        break missingId;
      }

      // Looked up from the root like the rest, so the match can be anywhere in the layout tree,
      // not only inside the note container found just before.
      id = R.id.tv_item_roll_dice_note;
      TextView tvItemRollDiceNote = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRollDiceNote == null) {
        break missingId;
      }

      id = R.id.tv_item_roulette_ranking_is_me;
      TextView tvItemRouletteRankingIsMe = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRouletteRankingIsMe == null) {
        break missingId;
      }

      id = R.id.tv_item_roulette_ranking_order;
      TextView tvItemRouletteRankingOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRouletteRankingOrder == null) {
        break missingId;
      }

      // The root passed in must be a RelativeLayout, or this cast throws ClassCastException after
      // all lookups have succeeded.
      return new ItemRouletteRankingBinding((RelativeLayout) rootView, ivItemRollDiceRankingAvatar,
          llItemRollDiceRankingNote, tvItemRollDiceNote, tvItemRouletteRankingIsMe,
          tvItemRouletteRankingOrder);
    }
    // getResourceName gives the package-qualified name of the id that failed, which makes the
    // message point straight at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
