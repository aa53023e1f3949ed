/*
 * Binds the item_gift_praise_anim layout, whose ConstraintLayout root is exposed twice: as
 * getRoot() and as giftPraiseAnimLayout. bind looks up the other four views by id and throws on
 * the first one that is absent. inflate feeds a freshly inflated tree into bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemGiftPraiseAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  /**
   * Same object as rootView, because bind takes it from the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout giftPraiseAnimLayout;

  @NonNull
  public final ImageView praiseAnimTop;

  @NonNull
  public final CircleWebImageProxyView roomOwerAvatar;

  @NonNull
  public final TextView thankWord;

  private ItemGiftPraiseAnimBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ConstraintLayout giftPraiseAnimLayout, @NonNull ImageView praiseAnimTop,
      @NonNull CircleWebImageProxyView roomOwerAvatar, @NonNull TextView thankWord) {
    this.rootView = rootView;
    this.bg = bg;
    this.giftPraiseAnimLayout = giftPraiseAnimLayout;
    this.praiseAnimTop = praiseAnimTop;
    this.roomOwerAvatar = roomOwerAvatar;
    this.thankWord = thankWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftPraiseAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftPraiseAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so bind always gets the inflated root; a null parent
    // with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_gift_praise_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftPraiseAnimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup, so it cannot trigger the missing-view path. A
      // root that is not a ConstraintLayout fails here with ClassCastException, before
      // praise_anim_top is checked.
      ConstraintLayout giftPraiseAnimLayout = (ConstraintLayout) rootView;

      id = R.id.praise_anim_top;
      ImageView praiseAnimTop = ViewBindings.findChildViewById(rootView, id);
      if (praiseAnimTop == null) {
        break missingId;
      }

      id = R.id.roomOwerAvatar;
      CircleWebImageProxyView roomOwerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomOwerAvatar == null) {
        break missingId;
      }

      id = R.id.thankWord;
      TextView thankWord = ViewBindings.findChildViewById(rootView, id);
      if (thankWord == null) {
        break missingId;
      }

      return new ItemGiftPraiseAnimBinding((ConstraintLayout) rootView, bg, giftPraiseAnimLayout,
          praiseAnimTop, roomOwerAvatar, thankWord);
    }
    // Reached only via break; id holds the first missing view's id, for example R.id.thankWord
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
