/*
 * Binds the header_title_trading_mine layout: inflate builds the view tree and bind finds a price
 * text view and five span views, span0 to span4, under the ConstraintLayout root. The private
 * constructor means bind is the only way to get an instance, so all fields are set and non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class HeaderTitleTradingMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final View span0;

  @NonNull
  public final View span1;

  @NonNull
  public final View span2;

  @NonNull
  public final View span3;

  @NonNull
  public final View span4;

  private HeaderTitleTradingMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView price, @NonNull View span0, @NonNull View span1,
      @NonNull View span2, @NonNull View span3, @NonNull View span4) {
    this.rootView = rootView;
    this.price = price;
    this.span0 = span0;
    this.span1 = span1;
    this.span2 = span2;
    this.span3 = span3;
    this.span4 = span4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTitleTradingMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTitleTradingMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies its layout params without attaching; the manual addView
    // then attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.header_title_trading_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTitleTradingMineBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // Lookups run in field order and the first null breaks out with id naming the missing view, so
    // later IDs are never checked.
    missingId: {
      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.span0;
      View span0 = ViewBindings.findChildViewById(rootView, id);
      if (span0 == null) {
        break missingId;
      }

      id = R.id.span1;
      View span1 = ViewBindings.findChildViewById(rootView, id);
      if (span1 == null) {
        break missingId;
      }

      id = R.id.span2;
      View span2 = ViewBindings.findChildViewById(rootView, id);
      if (span2 == null) {
        break missingId;
      }

      id = R.id.span3;
      View span3 = ViewBindings.findChildViewById(rootView, id);
      if (span3 == null) {
        break missingId;
      }

      id = R.id.span4;
      View span4 = ViewBindings.findChildViewById(rootView, id);
      if (span4 == null) {
        break missingId;
      }

      // No child lookup is needed for the root; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new HeaderTitleTradingMineBinding((ConstraintLayout) rootView, price, span0, span1,
          span2, span3, span4);
    }
    // Example: with every view present except span4, all earlier checks pass, the last one breaks
    // with id equal to R.id.span4, and the message ends with that resource's name in
    // package:id/span4 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
