/*
 * Holds typed references to the three UpDownTextView children of the custom_seat_random_num_view
 * layout, whose root is a RelativeLayout. Both inflate overloads funnel into bind, which also
 * accepts a view that is already inflated. bind resolves first_text, then second_text, then
 * third_text. It either returns the holder or throws a NullPointerException naming the first id it
 * could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.expression.widget.UpDownTextView;

import cn.velmeria.pengpeng.R;

public final class CustomSeatRandomNumViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UpDownTextView firstText;

  @NonNull
  public final UpDownTextView secondText;

  @NonNull
  public final UpDownTextView thirdText;

  private CustomSeatRandomNumViewBinding(@NonNull RelativeLayout rootView,
      @NonNull UpDownTextView firstText, @NonNull UpDownTextView secondText,
      @NonNull UpDownTextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSeatRandomNumViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSeatRandomNumViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params. The optional attach
    // is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_seat_random_num_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSeatRandomNumViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the exception below.
    int id;
    // Lookups run in the order first, second, third, and the first null breaks out before the
    // return, so only that id's name reaches the exception message. For example, with second_text
    // and third_text both absent, the message names second_text.
    missingId: {
      id = R.id.first_text;
      UpDownTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      UpDownTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      UpDownTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast only after all three children were found. A root that is not a
      // RelativeLayout raises ClassCastException at this point.
      return new CustomSeatRandomNumViewBinding((RelativeLayout) rootView, firstText, secondText,
          thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
