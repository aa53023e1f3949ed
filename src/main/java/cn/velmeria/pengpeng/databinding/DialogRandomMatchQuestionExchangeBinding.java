/*
 * Gives typed, non-null references to the views of the dialog_random_match_question_exchange
 * layout. inflate builds that layout and passes its root to bind. bind looks up six required views
 * by ID and stores them with the FrameLayout root in one immutable object. A caller may call bind
 * directly on a tree it already has, but the root must be a FrameLayout and every ID must be
 * present, or bind throws instead of returning a partial binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class DialogRandomMatchQuestionExchangeBinding implements ViewBinding {
  /**
   * Top of the view tree, returned by getRoot; it is typed as FrameLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final LinearLayout llQuestionParent;

  @NonNull
  public final RTextView tvMatchQuestion1;

  @NonNull
  public final RTextView tvMatchQuestion2;

  @NonNull
  public final RTextView tvMatchQuestion3;

  @NonNull
  public final RTextView tvRandomMatchExchange;

  private DialogRandomMatchQuestionExchangeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull LinearLayout llQuestionParent,
      @NonNull RTextView tvMatchQuestion1, @NonNull RTextView tvMatchQuestion2,
      @NonNull RTextView tvMatchQuestion3, @NonNull RTextView tvRandomMatchExchange) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.llQuestionParent = llQuestionParent;
    this.tvMatchQuestion1 = tvMatchQuestion1;
    this.tvMatchQuestion2 = tvMatchQuestion2;
    this.tvMatchQuestion3 = tvMatchQuestion3;
    this.tvRandomMatchExchange = tvRandomMatchExchange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRandomMatchQuestionExchangeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached; the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRandomMatchQuestionExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // happens through addView below. A caller passing attachToParent true must give a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_random_match_question_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRandomMatchQuestionExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view in lookup order. For example, if tvMatchQuestion1 is found but tvMatchQuestion2
    // is not, the error names tvMatchQuestion2 and the last two views are never searched.
    missingId: {
      id = R.id.ivDialogClose;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.llQuestionParent;
      LinearLayout llQuestionParent = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionParent == null) {
        break missingId;
      }

      id = R.id.tvMatchQuestion1;
      RTextView tvMatchQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchQuestion1 == null) {
        break missingId;
      }

      id = R.id.tvMatchQuestion2;
      RTextView tvMatchQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchQuestion2 == null) {
        break missingId;
      }

      id = R.id.tvMatchQuestion3;
      RTextView tvMatchQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchQuestion3 == null) {
        break missingId;
      }

      id = R.id.tvRandomMatchExchange;
      RTextView tvRandomMatchExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomMatchExchange == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new DialogRandomMatchQuestionExchangeBinding((FrameLayout) rootView, ivDialogClose,
          llQuestionParent, tvMatchQuestion1, tvMatchQuestion2, tvMatchQuestion3,
          tvRandomMatchExchange);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
