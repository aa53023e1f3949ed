/*
 * Binds the nine RouletteRaisePopupView children of layout_roulette_game_raise, whose root is a
 * FrameLayout, into one holder. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an existing root view straight to bind. bind looks up
 * each child by id in a fixed order and builds the object only when all nine are found; otherwise
 * it throws a NullPointerException naming the first missing id. All fields are final and set once
 * by the private constructor, so a binding always refers to the view tree it was built from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.roulette.game.widget.RouletteRaisePopupView;

import cn.velmeria.pengpeng.R;

public final class LayoutRouletteGameRaiseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RouletteRaisePopupView raise1;

  @NonNull
  public final RouletteRaisePopupView raise2;

  @NonNull
  public final RouletteRaisePopupView raise3;

  @NonNull
  public final RouletteRaisePopupView raise4;

  @NonNull
  public final RouletteRaisePopupView raise5;

  @NonNull
  public final RouletteRaisePopupView raise6;

  @NonNull
  public final RouletteRaisePopupView raise7;

  @NonNull
  public final RouletteRaisePopupView raise8;

  @NonNull
  public final RouletteRaisePopupView raise9;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private LayoutRouletteGameRaiseBinding(@NonNull FrameLayout rootView,
      @NonNull RouletteRaisePopupView raise1, @NonNull RouletteRaisePopupView raise2,
      @NonNull RouletteRaisePopupView raise3, @NonNull RouletteRaisePopupView raise4,
      @NonNull RouletteRaisePopupView raise5, @NonNull RouletteRaisePopupView raise6,
      @NonNull RouletteRaisePopupView raise7, @NonNull RouletteRaisePopupView raise8,
      @NonNull RouletteRaisePopupView raise9) {
    this.rootView = rootView;
    this.raise1 = raise1;
    this.raise2 = raise2;
    this.raise3 = raise3;
    this.raise4 = raise4;
    this.raise5 = raise5;
    this.raise6 = raise6;
    this.raise7 = raise7;
    this.raise8 = raise8;
    this.raise9 = raise9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouletteGameRaiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout attributes that need a parent's LayoutParams are not
    // applied; the caller attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouletteGameRaiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root rather
    // than the parent, while parent can still supply LayoutParams; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_roulette_game_raise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouletteGameRaiseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.raise1;
      // Each lookup searches the views below rootView, from raise1 to raise9. If raise1 and raise2
      // exist but raise3 does not, id holds R.id.raise3 when the break leaves the block.
      RouletteRaisePopupView raise1 = ViewBindings.findChildViewById(rootView, id);
      if (raise1 == null) {
        break missingId;
      }

      id = R.id.raise2;
      RouletteRaisePopupView raise2 = ViewBindings.findChildViewById(rootView, id);
      if (raise2 == null) {
        break missingId;
      }

      id = R.id.raise3;
      RouletteRaisePopupView raise3 = ViewBindings.findChildViewById(rootView, id);
      if (raise3 == null) {
        break missingId;
      }

      id = R.id.raise4;
      RouletteRaisePopupView raise4 = ViewBindings.findChildViewById(rootView, id);
      if (raise4 == null) {
        break missingId;
      }

      id = R.id.raise5;
      RouletteRaisePopupView raise5 = ViewBindings.findChildViewById(rootView, id);
      if (raise5 == null) {
        break missingId;
      }

      id = R.id.raise6;
      RouletteRaisePopupView raise6 = ViewBindings.findChildViewById(rootView, id);
      if (raise6 == null) {
        break missingId;
      }

      id = R.id.raise7;
      RouletteRaisePopupView raise7 = ViewBindings.findChildViewById(rootView, id);
      if (raise7 == null) {
        break missingId;
      }

      id = R.id.raise8;
      RouletteRaisePopupView raise8 = ViewBindings.findChildViewById(rootView, id);
      if (raise8 == null) {
        break missingId;
      }

      id = R.id.raise9;
      RouletteRaisePopupView raise9 = ViewBindings.findChildViewById(rootView, id);
      if (raise9 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new LayoutRouletteGameRaiseBinding((FrameLayout) rootView, raise1, raise2, raise3,
          raise4, raise5, raise6, raise7, raise8, raise9);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
