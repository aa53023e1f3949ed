/*
 * Binds one row of the slot_reel_rank_item layout, a LinearLayout with an avatar image view and a
 * coin text view beneath it, to two typed fields. The inflate overloads pass the new root to bind,
 * which finds both children by ID and throws naming the first absent one. bind on its own can also
 * take a row view inflated elsewhere.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class SlotReelRankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView slotRankAvatar;

  @NonNull
  public final AppCompatTextView slotRankCoins;

  private SlotReelRankItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView slotRankAvatar, @NonNull AppCompatTextView slotRankCoins) {
    this.rootView = rootView;
    this.slotRankAvatar = slotRankAvatar;
    this.slotRankCoins = slotRankCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotReelRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlotReelRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When called with a parent and false, the row gets layout parameters from parent but stays
    // detached unless attachToParent asks for it.
    View root = inflater.inflate(R.layout.slot_reel_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotReelRankItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      // The avatar is checked first, so if both views are absent the message names
      // slot_rank_avatar.
      id = R.id.slot_rank_avatar;
      CircleWebImageProxyView slotRankAvatar = ViewBindings.findChildViewById(rootView, id);
      if (slotRankAvatar == null) {
        break missingId;
      }

      id = R.id.slot_rank_coins;
      AppCompatTextView slotRankCoins = ViewBindings.findChildViewById(rootView, id);
      if (slotRankCoins == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException after
      // both lookups succeed.
      return new SlotReelRankItemBinding((LinearLayout) rootView, slotRankAvatar, slotRankCoins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
