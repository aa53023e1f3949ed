/*
 * Binds the views of the ui_topic_detail_exe_dialog layout to typed fields. inflate builds the
 * view tree and passes its root to bind. bind looks up eight required children by id in a fixed
 * order and wraps them, together with the ConstraintLayout root, in a holder whose fields are set
 * once. A tree missing any of those ids is rejected with an exception rather than producing a
 * partly filled binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiTopicDetailExeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopicDetailExeIcon;

  @NonNull
  public final ProgressBar topicDetailExePro;

  @NonNull
  public final TextView tvTopicDetailExeCurrent;

  @NonNull
  public final TextView tvTopicDetailExePlus;

  @NonNull
  public final TextView tvTopicDetailExeTotal;

  @NonNull
  public final TextView tvTopicDetailLine;

  @NonNull
  public final TextView tvTopicExeDesc;

  @NonNull
  public final TextView tvTopicExeValueDesc;

  private UiTopicDetailExeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopicDetailExeIcon, @NonNull ProgressBar topicDetailExePro,
      @NonNull TextView tvTopicDetailExeCurrent, @NonNull TextView tvTopicDetailExePlus,
      @NonNull TextView tvTopicDetailExeTotal, @NonNull TextView tvTopicDetailLine,
      @NonNull TextView tvTopicExeDesc, @NonNull TextView tvTopicExeValueDesc) {
    this.rootView = rootView;
    this.ivTopicDetailExeIcon = ivTopicDetailExeIcon;
    this.topicDetailExePro = topicDetailExePro;
    this.tvTopicDetailExeCurrent = tvTopicDetailExeCurrent;
    this.tvTopicDetailExePlus = tvTopicDetailExePlus;
    this.tvTopicDetailExeTotal = tvTopicDetailExeTotal;
    this.tvTopicDetailLine = tvTopicDetailLine;
    this.tvTopicExeDesc = tvTopicExeDesc;
    this.tvTopicExeValueDesc = tvTopicExeValueDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTopicDetailExeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached, so the caller
    // must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTopicDetailExeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so the inflater can still create layout params
    // that suit it, and the attach happens by hand below. Whenever attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_topic_detail_exe_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTopicDetailExeDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step stores its id before searching and breaks on the first null, so the code after
    // this block runs only for a missing view and names the first absent id in this order. For
    // example, a tree that has the icon but lacks topic_detail_exe_pro stops at the second check
    // and reports that id.
    missingId: {
      id = R.id.iv_topic_detail_exe_icon;
      ImageView ivTopicDetailExeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicDetailExeIcon == null) {
        break missingId;
      }

      id = R.id.topic_detail_exe_pro;
      ProgressBar topicDetailExePro = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailExePro == null) {
        break missingId;
      }

      id = R.id.tv_topic_detail_exe_current;
      TextView tvTopicDetailExeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDetailExeCurrent == null) {
        break missingId;
      }

      id = R.id.tv_topic_detail_exe_plus;
      TextView tvTopicDetailExePlus = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDetailExePlus == null) {
        break missingId;
      }

      id = R.id.tv_topic_detail_exe_total;
      TextView tvTopicDetailExeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDetailExeTotal == null) {
        break missingId;
      }

      id = R.id.tv_topic_detail_line;
      TextView tvTopicDetailLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDetailLine == null) {
        break missingId;
      }

      id = R.id.tv_topic_exe_desc;
      TextView tvTopicExeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicExeDesc == null) {
        break missingId;
      }

      id = R.id.tv_topic_exe_value_desc;
      TextView tvTopicExeValueDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicExeValueDesc == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new UiTopicDetailExeDialogBinding((ConstraintLayout) rootView, ivTopicDetailExeIcon,
          topicDetailExePro, tvTopicDetailExeCurrent, tvTopicDetailExePlus, tvTopicDetailExeTotal,
          tvTopicDetailLine, tvTopicExeDesc, tvTopicExeValueDesc);
    }
    // The numeric id is turned into its resource name, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
