/*
 * Binds the header_title_trading layout: both inflate overloads build the view tree and pass its
 * root to bind, which finds the price text view and four span views by ID and stores them with the
 * root. The constructor is private, so bind is the only way to get an instance and every field is
 * non-null once one exists.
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

public final class HeaderTitleTradingBinding implements ViewBinding {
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
  public final ConstraintLayout tradingHeader;

  private HeaderTitleTradingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView price, @NonNull View span0, @NonNull View span1,
      @NonNull View span2, @NonNull View span3, @NonNull ConstraintLayout tradingHeader) {
    this.rootView = rootView;
    this.price = price;
    this.span0 = span0;
    this.span1 = span1;
    this.span2 = span2;
    this.span3 = span3;
    this.tradingHeader = tradingHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTitleTradingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTitleTradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but attached separately below;
    // with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.header_title_trading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTitleTradingBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID not found, which
    // the code after the block turns into the error message.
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

      // The root itself serves as tradingHeader, so no lookup is needed; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout tradingHeader = (ConstraintLayout) rootView;

      return new HeaderTitleTradingBinding((ConstraintLayout) rootView, price, span0, span1, span2,
          span3, tradingHeader);
    }
    // Example: if price and span0 are found but span1 is not, id is R.id.span1 and the message
    // ends with its resource name in package:id/span1 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
