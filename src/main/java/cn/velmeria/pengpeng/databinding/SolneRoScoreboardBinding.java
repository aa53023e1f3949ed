/*
 * Wraps the whack_mole_scoreboard layout: a ConstraintLayout root holding one AppCompatImageView
 * and two AppCompatTextView children. inflate builds the tree and delegates to bind, which looks
 * up the three IDs in order and returns a holder only if all are present. Otherwise it throws with
 * the resource name of the first missing one.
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

public final class SolneRoScoreboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView countDownImg;

  @NonNull
  public final AppCompatTextView countDownTv;

  @NonNull
  public final AppCompatTextView curScoreTv;

  private SolneRoScoreboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView countDownImg, @NonNull AppCompatTextView countDownTv,
      @NonNull AppCompatTextView curScoreTv) {
    this.rootView = rootView;
    this.countDownImg = countDownImg;
    this.countDownTv = countDownTv;
    this.curScoreTv = curScoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolneRoScoreboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolneRoScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, and parent only supplies layout params. The manual
    // addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.whack_mole_scoreboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolneRoScoreboardBinding bind(@NonNull View rootView) {
    // On a failed lookup, id holds the ID of the missing view reported below.
    int id;
    // The first null lookup jumps past the return to the throw. For example, if countDownTv is
    // missing, curScoreTv is never looked up and the error names countDownTv.
    missingId: {
      id = R.id.countDownImg;
      AppCompatImageView countDownImg = ViewBindings.findChildViewById(rootView, id);
      if (countDownImg == null) {
        break missingId;
      }

      id = R.id.countDownTv;
      AppCompatTextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.curScoreTv;
      AppCompatTextView curScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (curScoreTv == null) {
        break missingId;
      }

      return new SolneRoScoreboardBinding((ConstraintLayout) rootView, countDownImg, countDownTv,
          curScoreTv);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
