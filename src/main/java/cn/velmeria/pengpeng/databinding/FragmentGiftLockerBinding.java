/*
 * Inflates the fragment_gift_locker layout and resolves its views into final fields, so callers
 * can use them without calling findViewById again. Both inflate overloads lead to bind, which
 * looks up eleven descendant views by id in a fixed order and stops at the first one that is
 * absent. The root ConstraintLayout is exposed twice, through getRoot and through rootLayout.
 * Instances cannot change once built, and the private constructor means they come only from
 * inflate or bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import gift.widget.EffectsSendSelectNumView;
import gift.widget.GiftSendView;

public final class FragmentGiftLockerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EffectsSendSelectNumView effectSendNumView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView giftRecyclerView;

  @NonNull
  public final GiftSendView giftSendView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView menuCard;

  @NonNull
  public final TextView menuGift;

  @NonNull
  public final TextView menuOrnament;

  @NonNull
  public final TextView menuShard;

  @NonNull
  public final ConstraintLayout menuTitle;

  /**
   * Same object as rootView; bind fills it by casting the root instead of looking up an id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Declared only as View, so any widget class that carries the v_ppw_location id satisfies the
   * lookup.
   */
  @NonNull
  public final View vPpwLocation;

  /**
   * Only bind calls this, and it does so after every lookup has returned non-null, so each
   * argument is a real view.
   */
  private FragmentGiftLockerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectsSendSelectNumView effectSendNumView,
      @NonNull ConstraintLayout emptyLayout, @NonNull RecyclerView giftRecyclerView,
      @NonNull GiftSendView giftSendView, @NonNull ImageView iconView, @NonNull TextView menuCard,
      @NonNull TextView menuGift, @NonNull TextView menuOrnament, @NonNull TextView menuShard,
      @NonNull ConstraintLayout menuTitle, @NonNull ConstraintLayout rootLayout,
      @NonNull View vPpwLocation) {
    this.rootView = rootView;
    this.effectSendNumView = effectSendNumView;
    this.emptyLayout = emptyLayout;
    this.giftRecyclerView = giftRecyclerView;
    this.giftSendView = giftSendView;
    this.iconView = iconView;
    this.menuCard = menuCard;
    this.menuGift = menuGift;
    this.menuOrnament = menuOrnament;
    this.menuShard = menuShard;
    this.menuTitle = menuTitle;
    this.rootLayout = rootLayout;
    this.vPpwLocation = vPpwLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftLockerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftLockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. The parent is passed only so the root receives layout params
    // that match it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_gift_locker, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftLockerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed. For example, if menu_card is absent, the first five
    // lookups succeed and id keeps R.id.menu_card.
    missingId: {
      id = R.id.effectSendNumView;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup.
      EffectsSendSelectNumView effectSendNumView = ViewBindings.findChildViewById(rootView, id);
      if (effectSendNumView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.giftRecyclerView;
      RecyclerView giftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (giftRecyclerView == null) {
        break missingId;
      }

      id = R.id.giftSendView;
      GiftSendView giftSendView = ViewBindings.findChildViewById(rootView, id);
      if (giftSendView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.menu_card;
      TextView menuCard = ViewBindings.findChildViewById(rootView, id);
      if (menuCard == null) {
        break missingId;
      }

      id = R.id.menu_gift;
      TextView menuGift = ViewBindings.findChildViewById(rootView, id);
      if (menuGift == null) {
        break missingId;
      }

      id = R.id.menu_ornament;
      TextView menuOrnament = ViewBindings.findChildViewById(rootView, id);
      if (menuOrnament == null) {
        break missingId;
      }

      id = R.id.menu_shard;
      TextView menuShard = ViewBindings.findChildViewById(rootView, id);
      if (menuShard == null) {
        break missingId;
      }

      id = R.id.menu_title;
      ConstraintLayout menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // findChildViewById skips rootView itself, so the root is taken by a cast; a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.v_ppw_location;
      View vPpwLocation = ViewBindings.findChildViewById(rootView, id);
      if (vPpwLocation == null) {
        break missingId;
      }

      return new FragmentGiftLockerBinding((ConstraintLayout) rootView, effectSendNumView,
          emptyLayout, giftRecyclerView, giftSendView, iconView, menuCard, menuGift, menuOrnament,
          menuShard, menuTitle, rootLayout, vPpwLocation);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/menu_card,
    // which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
