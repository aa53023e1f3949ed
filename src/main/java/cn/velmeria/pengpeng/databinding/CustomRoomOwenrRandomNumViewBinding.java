/*
 * Wraps the custom_room_owenr_random_num_view layout, a RelativeLayout root holding three required
 * UpDownTextView children. Both inflate overloads end in bind, which resolves first_text,
 * second_text and third_text in that order and returns a binding only when all three exist.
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

public final class CustomRoomOwenrRandomNumViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UpDownTextView firstText;

  @NonNull
  public final UpDownTextView secondText;

  @NonNull
  public final UpDownTextView thirdText;

  private CustomRoomOwenrRandomNumViewBinding(@NonNull RelativeLayout rootView,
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
  public static CustomRoomOwenrRandomNumViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRoomOwenrRandomNumViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so it happens after inflation; that call needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_room_owenr_random_num_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRoomOwenrRandomNumViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break carries the failing id to the throw. With
    // first_text found and second_text missing, third_text is not searched and the message names
    // second_text.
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

      return new CustomRoomOwenrRandomNumViewBinding((RelativeLayout) rootView, firstText,
          secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
