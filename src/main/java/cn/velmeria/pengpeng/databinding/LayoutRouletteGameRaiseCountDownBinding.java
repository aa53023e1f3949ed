/*
 * Binds layout_roulette_game_raise_count_down, a ConstraintLayout holding one AppCompatTextView,
 * rouletteRaiseCountDownText. Both inflate overloads lead into bind, which checks that the text
 * view exists before building the object and throws a NullPointerException naming its id when it
 * does not.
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

public final class LayoutRouletteGameRaiseCountDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView rouletteRaiseCountDownText;

  private LayoutRouletteGameRaiseCountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView rouletteRaiseCountDownText) {
    this.rootView = rootView;
    this.rouletteRaiseCountDownText = rouletteRaiseCountDownText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouletteGameRaiseCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouletteGameRaiseCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so root is the inflated layout itself; the addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_roulette_game_raise_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouletteGameRaiseCountDownBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.rouletteRaiseCountDownText;
      AppCompatTextView rouletteRaiseCountDownText = ViewBindings.findChildViewById(rootView, id);
      if (rouletteRaiseCountDownText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutRouletteGameRaiseCountDownBinding((ConstraintLayout) rootView,
          rouletteRaiseCountDownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
