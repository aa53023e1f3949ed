/*
 * Binds the dialog_daily_sign_in_prompt layout. Two included sub-layouts are wrapped in nested
 * PopupDailySignInGiftBinding objects, and the close icon, flipper and text views are exposed as
 * final fields. inflate delegates to bind, which resolves every child in order, wraps each include
 * as soon as it is found, and builds the binding only when nothing is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogDailySignInPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View; callers reach the include's own children through it.
   */
  @NonNull
  public final PopupDailySignInGiftBinding bigGift;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView continuesSignInDays;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TextView signIn;

  /**
   * Wraps a separate include that uses the same nested binding class as bigGift.
   */
  @NonNull
  public final PopupDailySignInGiftBinding smallGift;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDescription;

  /**
   * Private; each argument comes from a lookup in bind that has already passed its null check.
   */
  private DialogDailySignInPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull PopupDailySignInGiftBinding bigGift, @NonNull ImageView close,
      @NonNull TextView continuesSignInDays, @NonNull ViewFlipper flipper,
      @NonNull TextView signIn, @NonNull PopupDailySignInGiftBinding smallGift,
      @NonNull TextView title, @NonNull TextView titleDescription) {
    this.rootView = rootView;
    this.bigGift = bigGift;
    this.close = close;
    this.continuesSignInDays = continuesSignInDays;
    this.flipper = flipper;
    this.signIn = signIn;
    this.smallGift = smallGift;
    this.title = title;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailySignInPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailySignInPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false supplies layout params without adding the view;
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_daily_sign_in_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailySignInPromptBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // As each lookup runs, id is updated first, so a break always leaves id on the view that
    // failed.
    missingId: {
      id = R.id.bigGift;
      // Held as a plain View because only the nested binding's bind needs its concrete type.
      View bigGift = ViewBindings.findChildViewById(rootView, id);
      if (bigGift == null) {
        break missingId;
      }
      // The nested bind runs before close and the later views are looked up, so a problem inside
      // this include surfaces before any later view of this layout is checked.
      PopupDailySignInGiftBinding bigGiftBinding = PopupDailySignInGiftBinding.bind(bigGift);

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.continuesSignInDays;
      TextView continuesSignInDays = ViewBindings.findChildViewById(rootView, id);
      if (continuesSignInDays == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.signIn;
      TextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.smallGift;
      View smallGift = ViewBindings.findChildViewById(rootView, id);
      if (smallGift == null) {
        break missingId;
      }
      // Same wrapping as bigGift, but on the smallGift include, after signIn has already resolved.
      PopupDailySignInGiftBinding smallGiftBinding = PopupDailySignInGiftBinding.bind(smallGift);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDescription;
      TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogDailySignInPromptBinding((ConstraintLayout) rootView, bigGiftBinding, close,
          continuesSignInDays, flipper, signIn, smallGiftBinding, title, titleDescription);
    }
    // Example: without a flipper view, the block breaks with id at R.id.flipper, and the message
    // carries that ID's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
