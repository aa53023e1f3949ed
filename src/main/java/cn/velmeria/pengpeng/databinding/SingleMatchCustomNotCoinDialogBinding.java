/*
 * Binds the single_match_custom_not_coin_dialog layout: a LinearLayout root holding three
 * TextViews, for the sure action, the title and the content. The inflate overloads inflate the
 * layout and pass the result to bind, which finds each child by ID and builds the binding. A
 * missing child stops the build with an exception, so no field is ever left null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class SingleMatchCustomNotCoinDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView singleCustomSure;

  @NonNull
  public final TextView singleCustomTitle;

  @NonNull
  public final TextView singleMatchContent;

  private SingleMatchCustomNotCoinDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView singleCustomSure, @NonNull TextView singleCustomTitle,
      @NonNull TextView singleMatchContent) {
    this.rootView = rootView;
    this.singleCustomSure = singleCustomSure;
    this.singleCustomTitle = singleCustomTitle;
    this.singleMatchContent = singleMatchContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleMatchCustomNotCoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleMatchCustomNotCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout. If attachToParent is set, the root is added with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.single_match_custom_not_coin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleMatchCustomNotCoinDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first. Breaking out of the block carries that ID to
    // getResourceName, so the exception message names the missing view.
    missingId: {
      id = R.id.single_custom_sure;
      TextView singleCustomSure = ViewBindings.findChildViewById(rootView, id);
      if (singleCustomSure == null) {
        break missingId;
      }

      id = R.id.single_custom_title;
      TextView singleCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleCustomTitle == null) {
        break missingId;
      }

      id = R.id.single_match_content;
      TextView singleMatchContent = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchContent == null) {
        break missingId;
      }

      return new SingleMatchCustomNotCoinDialogBinding((LinearLayout) rootView, singleCustomSure,
          singleCustomTitle, singleMatchContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
