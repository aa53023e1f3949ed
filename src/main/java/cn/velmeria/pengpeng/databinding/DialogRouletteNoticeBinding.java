/*
 * Binds dialog_roulette_notice, a ConstraintLayout holding three TextView children named
 * nagativeBtnText, noticeContent and positiveBtnText, and gives callers typed fields for them.
 * Both inflate overloads go through bind. bind checks that all three ids exist before any binding
 * object is made, so a returned binding never holds a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogRouletteNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nagativeBtnText;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final TextView positiveBtnText;

  /**
   * All three view parameters are TextView, so the compiler cannot catch a swapped argument. The
   * order here must stay in step with the constructor call in bind.
   */
  private DialogRouletteNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nagativeBtnText, @NonNull TextView noticeContent,
      @NonNull TextView positiveBtnText) {
    this.rootView = rootView;
    this.nagativeBtnText = nagativeBtnText;
    this.noticeContent = noticeContent;
    this.positiveBtnText = positiveBtnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouletteNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouletteNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_roulette_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouletteNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups run in sequence. A missing nagative_btn_text ends the block at once, so
    // notice_content and positive_btn_text are not searched, and the error names only the first
    // missing view.
    missingId: {
      id = R.id.nagative_btn_text;
      TextView nagativeBtnText = ViewBindings.findChildViewById(rootView, id);
      if (nagativeBtnText == null) {
        break missingId;
      }

      id = R.id.notice_content;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.positive_btn_text;
      TextView positiveBtnText = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtnText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child is found. A root of another
      // type throws ClassCastException here.
      return new DialogRouletteNoticeBinding((ConstraintLayout) rootView, nagativeBtnText,
          noticeContent, positiveBtnText);
    }
    // id still holds the value from the failed lookup, so the message points at exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
