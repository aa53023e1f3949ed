/*
 * Binds the dialog_random_match_question_start layout to seven typed view fields plus its
 * FrameLayout root. The two inflate overloads build the tree from that resource and finish in
 * bind. bind resolves each required ID in a fixed order and builds the binding only if all are
 * found. Its views match the exchange dialog except that llQuestionParent is an RLinearLayout, and
 * there are two RTextView fields, tvRandomMatchDurationSubmit and tvRandomMatchSubmit, in place of
 * one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogRandomMatchQuestionStartBinding implements ViewBinding {
  /**
   * Root of the inflated tree; only getRoot exposes it, and it is a FrameLayout because bind casts
   * to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  /**
   * Declared as RLinearLayout, so the view found under llQuestionParent must be of that type for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final RLinearLayout llQuestionParent;

  @NonNull
  public final RTextView tvMatchQuestion1;

  @NonNull
  public final RTextView tvMatchQuestion2;

  @NonNull
  public final RTextView tvMatchQuestion3;

  @NonNull
  public final RTextView tvRandomMatchDurationSubmit;

  @NonNull
  public final RTextView tvRandomMatchSubmit;

  private DialogRandomMatchQuestionStartBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull RLinearLayout llQuestionParent,
      @NonNull RTextView tvMatchQuestion1, @NonNull RTextView tvMatchQuestion2,
      @NonNull RTextView tvMatchQuestion3, @NonNull RTextView tvRandomMatchDurationSubmit,
      @NonNull RTextView tvRandomMatchSubmit) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.llQuestionParent = llQuestionParent;
    this.tvMatchQuestion1 = tvMatchQuestion1;
    this.tvMatchQuestion2 = tvMatchQuestion2;
    this.tvMatchQuestion3 = tvMatchQuestion3;
    this.tvRandomMatchDurationSubmit = tvRandomMatchDurationSubmit;
    this.tvRandomMatchSubmit = tvRandomMatchSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRandomMatchQuestionStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the returned root has no container
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRandomMatchQuestionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true, so the parent is only used for
    // layout params here. When attaching is requested, parent must not be null, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.dialog_random_match_question_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRandomMatchQuestionStartBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls through to the error path.
    // Because id is assigned before each search, it holds the first ID that was not found. For
    // example, if the first six views exist but tvRandomMatchSubmit does not, id is
    // R.id.tvRandomMatchSubmit when the exception is built.
    missingId: {
      id = R.id.ivDialogClose;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.llQuestionParent;
      RLinearLayout llQuestionParent = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvRandomMatchDurationSubmit;
      RTextView tvRandomMatchDurationSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomMatchDurationSubmit == null) {
        break missingId;
      }

      id = R.id.tvRandomMatchSubmit;
      RTextView tvRandomMatchSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomMatchSubmit == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; casting the root throws ClassCastException
      // when it is not a FrameLayout.
      return new DialogRandomMatchQuestionStartBinding((FrameLayout) rootView, ivDialogClose,
          llQuestionParent, tvMatchQuestion1, tvMatchQuestion2, tvMatchQuestion3,
          tvRandomMatchDurationSubmit, tvRandomMatchSubmit);
    }
    // Converts the failing ID to its resource name, e.g. a package:id/name string, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
