/*
 * Gives typed access to the ui_login_feedback layout: a LinearLayout root holding a Button, two
 * EditTexts, a nested LinearLayout, four TextViews and a plain View. inflate builds the tree from
 * the layout resource and delegates to bind. bind resolves nine children by id one after another
 * and builds the holder only if all are found. Every field of an instance is therefore set to a
 * view from the same tree, with rootView as the ancestor of the other nine.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiLoginFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final EditText etFeedbackPhone;

  @NonNull
  public final LinearLayout llProblemType;

  @NonNull
  public final TextView tvContactWay;

  @NonNull
  public final TextView tvProblemType;

  @NonNull
  public final TextView tvProblembackBottomhint;

  @NonNull
  public final TextView tvProblembackBottomhint2;

  /**
   * Typed as View, so the lookup for R.id.view accepts a view of any class and only checks that it
   * is present.
   */
  @NonNull
  public final View view;

  private UiLoginFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnFeedback,
      @NonNull EditText etFeedbackContent, @NonNull EditText etFeedbackPhone,
      @NonNull LinearLayout llProblemType, @NonNull TextView tvContactWay,
      @NonNull TextView tvProblemType, @NonNull TextView tvProblembackBottomhint,
      @NonNull TextView tvProblembackBottomhint2, @NonNull View view) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.etFeedbackContent = etFeedbackContent;
    this.etFeedbackPhone = etFeedbackPhone;
    this.llProblemType = llProblemType;
    this.tvContactWay = tvContactWay;
    this.tvProblemType = tvProblemType;
    this.tvProblembackBottomhint = tvProblembackBottomhint;
    this.tvProblembackBottomhint2 = tvProblembackBottomhint2;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLoginFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a container, so it gets
    // no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLoginFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params. If
    // attachToParent is true, parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.ui_login_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLoginFeedbackBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource that was not found.
    int id;
    // The nine lookups run in this order and stop at the first null. For example, if both
    // et_feedback_phone and tv_contact_way are absent, id still holds R.id.et_feedback_phone when
    // the break happens. Only that name appears in the message, and tv_contact_way is never
    // searched.
    missingId: {
      id = R.id.btn_feedback;
      Button btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.et_feedback_content;
      EditText etFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.et_feedback_phone;
      EditText etFeedbackPhone = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackPhone == null) {
        break missingId;
      }

      id = R.id.ll_problem_type;
      LinearLayout llProblemType = ViewBindings.findChildViewById(rootView, id);
      if (llProblemType == null) {
        break missingId;
      }

      id = R.id.tv_contact_way;
      TextView tvContactWay = ViewBindings.findChildViewById(rootView, id);
      if (tvContactWay == null) {
        break missingId;
      }

      id = R.id.tv_problem_type;
      TextView tvProblemType = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemType == null) {
        break missingId;
      }

      id = R.id.tv_problemback_bottomhint;
      TextView tvProblembackBottomhint = ViewBindings.findChildViewById(rootView, id);
      if (tvProblembackBottomhint == null) {
        break missingId;
      }

      id = R.id.tv_problemback_bottomhint2;
      TextView tvProblembackBottomhint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProblembackBottomhint2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new UiLoginFeedbackBinding((LinearLayout) rootView, btnFeedback, etFeedbackContent,
          etFeedbackPhone, llProblemType, tvContactWay, tvProblemType, tvProblembackBottomhint,
          tvProblembackBottomhint2, view);
    }
    // getResourceName yields the full name in package:type/entry form, so the message identifies
    // the exact id. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
