/*
 * Binds the layout lm_whack_mole_scoreboard to four typed fields: one AppCompatImageView and three
 * AppCompatTextView references. inflate creates the tree and passes its root to bind. bind looks
 * up each id below the root in turn and builds the binding only when all four are found; otherwise
 * it throws, naming the first missing id. The root must be a ConstraintLayout for the final cast
 * to succeed.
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

public final class LmSolneRoScoreboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView countDownImg;

  @NonNull
  public final AppCompatTextView countDownTv;

  @NonNull
  public final AppCompatTextView curScoreTv;

  @NonNull
  public final AppCompatTextView targetScoreTv;

  private LmSolneRoScoreboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView countDownImg, @NonNull AppCompatTextView countDownTv,
      @NonNull AppCompatTextView curScoreTv, @NonNull AppCompatTextView targetScoreTv) {
    this.rootView = rootView;
    this.countDownImg = countDownImg;
    this.countDownTv = countDownTv;
    this.curScoreTv = curScoreTv;
    this.targetScoreTv = targetScoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmSolneRoScoreboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmSolneRoScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs; the parent, if given, only provides layout params.
    View root = inflater.inflate(R.layout.lm_whack_mole_scoreboard, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmSolneRoScoreboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: if countDownTv and targetScoreTv are both absent, the
      // message names countDownTv, because it is checked second and the block exits there.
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

      id = R.id.targetScoreTv;
      AppCompatTextView targetScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (targetScoreTv == null) {
        break missingId;
      }

      // The views are passed in the same order as the constructor's parameters; countDownTv,
      // curScoreTv and targetScoreTv share a type, so swapping them would still compile.
      return new LmSolneRoScoreboardBinding((ConstraintLayout) rootView, countDownImg,
          countDownTv, curScoreTv, targetScoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
