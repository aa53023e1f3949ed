/*
 * Binds layout_roulette_start_btn, a ConstraintLayout with an image view, rouletteGameStartImage,
 * and a text view, rouletteGameStartText. The inflate overloads inflate the layout, add it to a
 * parent when asked, and pass it to bind. bind resolves the image first and the text second. It
 * builds the object only if both exist; otherwise it reports the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutRouletteStartBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView rouletteGameStartImage;

  @NonNull
  public final AppCompatTextView rouletteGameStartText;

  private LayoutRouletteStartBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rouletteGameStartImage,
      @NonNull AppCompatTextView rouletteGameStartText) {
    this.rootView = rootView;
    this.rouletteGameStartImage = rouletteGameStartImage;
    this.rouletteGameStartText = rouletteGameStartText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouletteStartBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouletteStartBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false lets the inflater build LayoutParams for
    // the root from the parent without adding it; the explicit addView below attaches it when
    // requested.
    View root = inflater.inflate(R.layout.layout_roulette_start_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouletteStartBtnBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.rouletteGameStartImage;
      AppCompatImageView rouletteGameStartImage = ViewBindings.findChildViewById(rootView, id);
      if (rouletteGameStartImage == null) {
        break missingId;
      }

      // Reached only when the image was found; if only the text is missing, id now holds
      // R.id.rouletteGameStartText and that name appears in the exception.
      id = R.id.rouletteGameStartText;
      AppCompatTextView rouletteGameStartText = ViewBindings.findChildViewById(rootView, id);
      if (rouletteGameStartText == null) {
        break missingId;
      }

      return new LayoutRouletteStartBtnBinding((ConstraintLayout) rootView,
          rouletteGameStartImage, rouletteGameStartText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
