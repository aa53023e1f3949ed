/*
 * Ties the views of the ui_card_scan_question_answer layout to typed fields: an answer list, a
 * write-answer button, back and title images, an upload progress view, a title bar container and a
 * title text. Callers either inflate the layout through an inflate overload, which delegates to
 * bind, or pass an already inflated root to bind. bind looks up the seven child views by ID in a
 * fixed order and builds the binding only when all are found, so every public field is non-null
 * once an instance exists.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import moment.widget.MomentUploadProgressView;

public final class UiCardScanQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrWithListView answerList;

  @NonNull
  public final AppCompatButton btnWriteAnswer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEchoTitle;

  @NonNull
  public final MomentUploadProgressView momentUploadView;

  @NonNull
  public final FrameLayout titleBarContainer;

  @NonNull
  public final TextView tvEchoTitle;

  /**
   * Private so that instances come only from bind, which has already checked each view.
   */
  private UiCardScanQuestionAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull PtrWithListView answerList, @NonNull AppCompatButton btnWriteAnswer,
      @NonNull ImageView ivBack, @NonNull ImageView ivEchoTitle,
      @NonNull MomentUploadProgressView momentUploadView, @NonNull FrameLayout titleBarContainer,
      @NonNull TextView tvEchoTitle) {
    this.rootView = rootView;
    this.answerList = answerList;
    this.btnWriteAnswer = btnWriteAnswer;
    this.ivBack = ivBack;
    this.ivEchoTitle = ivEchoTitle;
    this.momentUploadView = momentUploadView;
    this.titleBarContainer = titleBarContainer;
    this.tvEchoTitle = tvEchoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCardScanQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns the inflated root standalone, with nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCardScanQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root rather than
    // the parent; the parent only supplies layout parameters, addView does the attaching, and bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.ui_card_scan_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCardScanQuestionAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the absent view; if
    // answer_list is found but btn_write_answer is not, id is R.id.btn_write_answer at the throw.
    missingId: {
      id = R.id.answer_list;
      PtrWithListView answerList = ViewBindings.findChildViewById(rootView, id);
      if (answerList == null) {
        break missingId;
      }

      id = R.id.btn_write_answer;
      AppCompatButton btnWriteAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteAnswer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_echo_title;
      ImageView ivEchoTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivEchoTitle == null) {
        break missingId;
      }

      id = R.id.moment_upload_view;
      MomentUploadProgressView momentUploadView = ViewBindings.findChildViewById(rootView, id);
      if (momentUploadView == null) {
        break missingId;
      }

      id = R.id.titleBarContainer;
      FrameLayout titleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarContainer == null) {
        break missingId;
      }

      id = R.id.tv_echo_title;
      TextView tvEchoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEchoTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new UiCardScanQuestionAnswerBinding((LinearLayout) rootView, answerList, btnWriteAnswer,
          ivBack, ivEchoTitle, momentUploadView, titleBarContainer, tvEchoTitle);
    }
    // Turns the ID into its resource name, of the form package:id/entry, so the message names the
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
