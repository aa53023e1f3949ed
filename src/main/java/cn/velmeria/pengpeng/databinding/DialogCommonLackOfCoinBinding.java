/*
 * Binds the three views of the lack-of-coin notice dialog, an exit icon, a buy-coin text and the
 * notice text, to typed fields. inflate produces the tree and calls bind. bind checks the ids in a
 * fixed order and throws with the first missing name.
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

public final class DialogCommonLackOfCoinBinding implements ViewBinding {
  /**
   * Set by casting the view passed to bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnExit;

  /**
   * Declared as AppCompatTextView, not TextView, so code using this field gets that subclass's
   * API.
   */
  @NonNull
  public final AppCompatTextView goToBuyCoinText;

  @NonNull
  public final TextView noticeContent;

  private DialogCommonLackOfCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnExit, @NonNull AppCompatTextView goToBuyCoinText,
      @NonNull TextView noticeContent) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.goToBuyCoinText = goToBuyCoinText;
    this.noticeContent = noticeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonLackOfCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLackOfCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only through the explicit addView below. Passing true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.dialog_common_lack_of_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLackOfCoinBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order btn_exit, goToBuyCoinText, notice_content decides which id is named when
    // several are missing.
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

      id = R.id.notice_content;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      return new DialogCommonLackOfCoinBinding((ConstraintLayout) rootView, btnExit,
          goToBuyCoinText, noticeContent);
    }
    // Turns the int id into its resource name, for example one ending in id/notice_content, so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
