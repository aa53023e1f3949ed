/*
 * Holds typed references to the eight selector button views of an inflated bet-quantity layout, so
 * callers reach them without repeated lookups. Callers either inflate the layout through one of
 * the inflate methods, both of which end in bind, or pass an already inflated view straight to
 * bind. bind looks up each button by ID in a fixed order. It either builds the binding or throws,
 * naming the first ID it could not find. Once built, every field is final and refers to a view
 * inside the hierarchy returned by getRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.slots.widget.SlotsBtnFourStateView;

import cn.velmeria.pengpeng.R;

public final class CustomBetQuantitySelectBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the binding's root. bind casts it, so a root that is not a
   * LinearLayout fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight button fields are assigned once in the constructor from bind's lookups. They are
   * never null afterwards, because bind throws before construction if any one is missing.
   */
  @NonNull
  public final SlotsBtnFourStateView slotsSelectBtn1;

  @NonNull
  public final SlotsBtnFourStateView slotsSelectBtn2;

  @NonNull
  public final SlotsBtnFourStateView slotsSelectBtn3;

  @NonNull
  public final SlotsBtnFourStateView slotsSelectBtn4;

  @NonNull
  public final SlotsBtnFourStateView slotsSelectBtn5;

  @NonNull
  public final SlotsBtnFourStateView slotsSelectBtn6;

  @NonNull
  public final SlotsBtnFourStateView slotsSelectBtn7;

  @NonNull
  public final SlotsBtnFourStateView slotsSelectBtn8;

  /**
   * Private, so bind is the only way to create an instance, and the missing-view checks always run
   * first.
   */
  private CustomBetQuantitySelectBinding(@NonNull LinearLayout rootView,
      @NonNull SlotsBtnFourStateView slotsSelectBtn1, @NonNull SlotsBtnFourStateView slotsSelectBtn2,
      @NonNull SlotsBtnFourStateView slotsSelectBtn3, @NonNull SlotsBtnFourStateView slotsSelectBtn4,
      @NonNull SlotsBtnFourStateView slotsSelectBtn5, @NonNull SlotsBtnFourStateView slotsSelectBtn6,
      @NonNull SlotsBtnFourStateView slotsSelectBtn7, @NonNull SlotsBtnFourStateView slotsSelectBtn8) {
    this.rootView = rootView;
    this.slotsSelectBtn1 = slotsSelectBtn1;
    this.slotsSelectBtn2 = slotsSelectBtn2;
    this.slotsSelectBtn3 = slotsSelectBtn3;
    this.slotsSelectBtn4 = slotsSelectBtn4;
    this.slotsSelectBtn5 = slotsSelectBtn5;
    this.slotsSelectBtn6 = slotsSelectBtn6;
    this.slotsSelectBtn7 = slotsSelectBtn7;
    this.slotsSelectBtn8 = slotsSelectBtn8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBetQuantitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is attached nowhere and gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBetQuantitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is only used to create layout parameters for the root.
    // Attaching is done by the addView below, so a caller that sets attachToParent to true must
    // also pass a non-null parent.
    View root = inflater.inflate(R.layout.custom_bet_quantity_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing button can throw when the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CustomBetQuantitySelectBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step stores the ID in id before the lookup, so after a break id holds exactly the ID
    // that was not found. For example, if buttons 1 to 4 are present and 5 is absent, the break
    // after the fifth lookup leaves id equal to R.id.slots_select_btn5, and buttons 6 to 8 are
    // never looked up.
    missingId: {
      id = R.id.slots_select_btn1;
      SlotsBtnFourStateView slotsSelectBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (slotsSelectBtn1 == null) {
        break missingId;
      }

      id = R.id.slots_select_btn2;
      SlotsBtnFourStateView slotsSelectBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (slotsSelectBtn2 == null) {
        break missingId;
      }

      id = R.id.slots_select_btn3;
      SlotsBtnFourStateView slotsSelectBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (slotsSelectBtn3 == null) {
        break missingId;
      }

      id = R.id.slots_select_btn4;
      SlotsBtnFourStateView slotsSelectBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (slotsSelectBtn4 == null) {
        break missingId;
      }

      id = R.id.slots_select_btn5;
      SlotsBtnFourStateView slotsSelectBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (slotsSelectBtn5 == null) {
        break missingId;
      }

      id = R.id.slots_select_btn6;
      SlotsBtnFourStateView slotsSelectBtn6 = ViewBindings.findChildViewById(rootView, id);
      if (slotsSelectBtn6 == null) {
        break missingId;
      }

      id = R.id.slots_select_btn7;
      SlotsBtnFourStateView slotsSelectBtn7 = ViewBindings.findChildViewById(rootView, id);
      if (slotsSelectBtn7 == null) {
        break missingId;
      }

      id = R.id.slots_select_btn8;
      SlotsBtnFourStateView slotsSelectBtn8 = ViewBindings.findChildViewById(rootView, id);
      if (slotsSelectBtn8 == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the cast succeeds only when the
      // layout's root is a LinearLayout.
      return new CustomBetQuantitySelectBinding((LinearLayout) rootView, slotsSelectBtn1,
          slotsSelectBtn2, slotsSelectBtn3, slotsSelectBtn4, slotsSelectBtn5, slotsSelectBtn6,
          slotsSelectBtn7, slotsSelectBtn8);
    }
    // Converts the integer ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
