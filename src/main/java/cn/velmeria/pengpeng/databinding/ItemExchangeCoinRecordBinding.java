/*
 * Holds direct references to the five child views of the exchange-coin record row (amount, change
 * value, date and remark texts plus a bottom stroke view) under a ConstraintLayout root. Both
 * inflate overloads end in bind, which looks up each view by id and throws as soon as one is
 * absent. A constructed instance therefore has every field non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemExchangeCoinRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final View bottomStroke;

  @NonNull
  public final TextView changeValueTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView remarkTv;

  private ItemExchangeCoinRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTv, @NonNull View bottomStroke, @NonNull TextView changeValueTv,
      @NonNull TextView dateTv, @NonNull TextView remarkTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.bottomStroke = bottomStroke;
    this.changeValueTv = changeValueTv;
    this.dateTv = dateTv;
    this.remarkTv = remarkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeCoinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeCoinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout params, then adds the view by
    // hand; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_exchange_coin_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeCoinRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing the break leaves id
    // naming exactly that view for the error message; lookups stop at the first absent one.
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.bottomStroke;
      View bottomStroke = ViewBindings.findChildViewById(rootView, id);
      if (bottomStroke == null) {
        break missingId;
      }

      id = R.id.change_value_tv;
      TextView changeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (changeValueTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new ItemExchangeCoinRecordBinding((ConstraintLayout) rootView, amountTv,
          bottomStroke, changeValueTv, dateTv, remarkTv);
    }
    // getResourceName turns the numeric id into its package:type/name form so the failure is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
