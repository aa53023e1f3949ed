/*
 * Binds dialog_select_horse_money, a FrameLayout root holding a ConstraintLayout, six
 * HorseSelectMoneyView children and a close ImageView, as final public fields. Both inflate paths
 * end in bind, which looks up the eight children in a fixed sequence and throws naming the first
 * absent id. Only a complete set reaches the private constructor. The six HorseSelectMoneyView
 * fields are separate fields rather than an array, so code that treats them as a group must name
 * each one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.selvovex.widget.HorseSelectMoneyView;

import cn.velmeria.pengpeng.R;

public final class DialogSelectHorseMoneyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every field, this is set once in the constructor and never reassigned.
   */
  @NonNull
  public final ConstraintLayout clSelectMoney;

  @NonNull
  public final HorseSelectMoneyView hsvSelectMoney1;

  @NonNull
  public final HorseSelectMoneyView hsvSelectMoney2;

  @NonNull
  public final HorseSelectMoneyView hsvSelectMoney3;

  @NonNull
  public final HorseSelectMoneyView hsvSelectMoney4;

  @NonNull
  public final HorseSelectMoneyView hsvSelectMoney5;

  @NonNull
  public final HorseSelectMoneyView hsvSelectMoney6;

  @NonNull
  public final ImageView ivClose;

  /**
   * Six consecutive parameters share the HorseSelectMoneyView type, so their order is enforced
   * only by keeping this list and the constructor call in bind aligned. Swapping hsvSelectMoney2
   * and hsvSelectMoney3 would compile without error.
   */
  private DialogSelectHorseMoneyBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clSelectMoney, @NonNull HorseSelectMoneyView hsvSelectMoney1,
      @NonNull HorseSelectMoneyView hsvSelectMoney2, @NonNull HorseSelectMoneyView hsvSelectMoney3,
      @NonNull HorseSelectMoneyView hsvSelectMoney4, @NonNull HorseSelectMoneyView hsvSelectMoney5,
      @NonNull HorseSelectMoneyView hsvSelectMoney6, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.clSelectMoney = clSelectMoney;
    this.hsvSelectMoney1 = hsvSelectMoney1;
    this.hsvSelectMoney2 = hsvSelectMoney2;
    this.hsvSelectMoney3 = hsvSelectMoney3;
    this.hsvSelectMoney4 = hsvSelectMoney4;
    this.hsvSelectMoney5 = hsvSelectMoney5;
    this.hsvSelectMoney6 = hsvSelectMoney6;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectHorseMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectHorseMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps the parent's layout params on the root.
    // A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_horse_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectHorseMoneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eight lookups run in sequence. For example, if hsvSelectMoney4 is missing, clSelectMoney and
    // hsvSelectMoney1 to 3 resolve, id becomes R.id.hsvSelectMoney4, hsvSelectMoney5,
    // hsvSelectMoney6 and ivClose are not searched, and the exception names hsvSelectMoney4.
    missingId: {
      id = R.id.clSelectMoney;
      ConstraintLayout clSelectMoney = ViewBindings.findChildViewById(rootView, id);
      if (clSelectMoney == null) {
        break missingId;
      }

      // The numeric suffix on each id matches the field suffix from 1 to 6. Adding a seventh view
      // means adding a field, a constructor parameter, a lookup here and an argument below.
      id = R.id.hsvSelectMoney1;
      HorseSelectMoneyView hsvSelectMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (hsvSelectMoney1 == null) {
        break missingId;
      }

      id = R.id.hsvSelectMoney2;
      HorseSelectMoneyView hsvSelectMoney2 = ViewBindings.findChildViewById(rootView, id);
      if (hsvSelectMoney2 == null) {
        break missingId;
      }

      id = R.id.hsvSelectMoney3;
      HorseSelectMoneyView hsvSelectMoney3 = ViewBindings.findChildViewById(rootView, id);
      if (hsvSelectMoney3 == null) {
        break missingId;
      }

      id = R.id.hsvSelectMoney4;
      HorseSelectMoneyView hsvSelectMoney4 = ViewBindings.findChildViewById(rootView, id);
      if (hsvSelectMoney4 == null) {
        break missingId;
      }

      id = R.id.hsvSelectMoney5;
      HorseSelectMoneyView hsvSelectMoney5 = ViewBindings.findChildViewById(rootView, id);
      if (hsvSelectMoney5 == null) {
        break missingId;
      }

      id = R.id.hsvSelectMoney6;
      HorseSelectMoneyView hsvSelectMoney6 = ViewBindings.findChildViewById(rootView, id);
      if (hsvSelectMoney6 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The FrameLayout cast happens only once all eight children are found. The argument order
      // mirrors the constructor exactly.
      return new DialogSelectHorseMoneyBinding((FrameLayout) rootView, clSelectMoney,
          hsvSelectMoney1, hsvSelectMoney2, hsvSelectMoney3, hsvSelectMoney4, hsvSelectMoney5,
          hsvSelectMoney6, ivClose);
    }
    // The int id from the failed lookup becomes a readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
