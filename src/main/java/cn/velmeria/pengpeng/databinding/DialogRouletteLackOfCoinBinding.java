/*
 * Binds the dialog_roulette_lack_of_coin layout: a ConstraintLayout root holding an ImageView, two
 * AppCompatTextView children and a TextView, exposed as final public fields. The one-argument
 * inflate delegates to the three-argument one, which inflates, optionally attaches, then hands the
 * root to bind. bind can also be called directly on a view that was already inflated. Each field
 * is set once in the private constructor, so a binding stays tied to one view tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogRouletteLackOfCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final AppCompatTextView goToBuyCoinText;

  @NonNull
  public final AppCompatTextView notJoinStartGameText;

  @NonNull
  public final TextView noticeContent;

  /**
   * Parameter order must match the argument order in bind. goToBuyCoinText and
   * notJoinStartGameText share a type, so swapping them would still compile.
   */
  private DialogRouletteLackOfCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnExit, @NonNull AppCompatTextView goToBuyCoinText,
      @NonNull AppCompatTextView notJoinStartGameText, @NonNull TextView noticeContent) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.goToBuyCoinText = goToBuyCoinText;
    this.notJoinStartGameText = notJoinStartGameText;
    this.noticeContent = noticeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouletteLackOfCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouletteLackOfCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then attaching by hand still gives the root layout params from the
    // parent, while the add stays under this method's control. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_roulette_lack_of_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouletteLackOfCoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first miss. If btn_exit resolves but
    // goToBuyCoinText does not, the break leaves id set to R.id.goToBuyCoinText, the last two ids
    // are never searched, and nothing is constructed.
    missingId: {
      id = R.id.btn_exit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.goToBuyCoinText;
      AppCompatTextView goToBuyCoinText = ViewBindings.findChildViewById(rootView, id);
      if (goToBuyCoinText == null) {
        break missingId;
      }

      id = R.id.notJoinStartGameText;
      AppCompatTextView notJoinStartGameText = ViewBindings.findChildViewById(rootView, id);
      if (notJoinStartGameText == null) {
        break missingId;
      }

      id = R.id.notice_content;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      return new DialogRouletteLackOfCoinBinding((ConstraintLayout) rootView, btnExit,
          goToBuyCoinText, notJoinStartGameText, noticeContent);
    }
    // This is reached only after a lookup returned null. getResourceName turns the int id into its
    // full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
