/*
 * Holds typed references to the ten required child views of R.layout.activity_report_topic_host,
 * whose root must be a ConstraintLayout. The inflate methods build the tree and hand its root to
 * bind. bind looks up each child by id in field order and either returns a fully populated binding
 * or throws, naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.CommonHeaderView;

public final class ActivityReportTopicHostBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout when constructing, so a root of
   * another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTopicReportCommit;

  @NonNull
  public final EditText etTopicReportContent;

  @NonNull
  public final FrameLayout topicReportTitleContainer;

  @NonNull
  public final CommonHeaderView tradingBankHeader;

  @NonNull
  public final TextView tvReportType1;

  @NonNull
  public final TextView tvReportType2;

  @NonNull
  public final TextView tvReportType3;

  @NonNull
  public final TextView tvReportType4;

  /**
   * These two fields are typed only as View, so callers get no widget-specific methods without
   * their own cast.
   */
  @NonNull
  public final View vTopicReportContent;

  @NonNull
  public final View vTopicReportType;

  private ActivityReportTopicHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTopicReportCommit, @NonNull EditText etTopicReportContent,
      @NonNull FrameLayout topicReportTitleContainer, @NonNull CommonHeaderView tradingBankHeader,
      @NonNull TextView tvReportType1, @NonNull TextView tvReportType2,
      @NonNull TextView tvReportType3, @NonNull TextView tvReportType4,
      @NonNull View vTopicReportContent, @NonNull View vTopicReportType) {
    this.rootView = rootView;
    this.btnTopicReportCommit = btnTopicReportCommit;
    this.etTopicReportContent = etTopicReportContent;
    this.topicReportTitleContainer = topicReportTitleContainer;
    this.tradingBankHeader = tradingBankHeader;
    this.tvReportType1 = tvReportType1;
    this.tvReportType2 = tvReportType2;
    this.tvReportType3 = tvReportType3;
    this.tvReportType4 = tvReportType4;
    this.vTopicReportContent = vTopicReportContent;
    this.vTopicReportType = vTopicReportType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportTopicHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportTopicHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned value the inflated root rather than parent, which bind needs.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report_topic_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportTopicHostBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id in place for the
    // exception message after the block.
    missingId: {
      id = R.id.btn_topic_report_commit;
      TextView btnTopicReportCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnTopicReportCommit == null) {
        break missingId;
      }

      id = R.id.et_topic_report_content;
      EditText etTopicReportContent = ViewBindings.findChildViewById(rootView, id);
      if (etTopicReportContent == null) {
        break missingId;
      }

      id = R.id.topic_report_title_container;
      FrameLayout topicReportTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicReportTitleContainer == null) {
        break missingId;
      }

      id = R.id.trading_bank_header;
      CommonHeaderView tradingBankHeader = ViewBindings.findChildViewById(rootView, id);
      if (tradingBankHeader == null) {
        break missingId;
      }

      id = R.id.tv_report_type_1;
      TextView tvReportType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType1 == null) {
        break missingId;
      }

      id = R.id.tv_report_type_2;
      TextView tvReportType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType2 == null) {
        break missingId;
      }

      id = R.id.tv_report_type_3;
      TextView tvReportType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType3 == null) {
        break missingId;
      }

      id = R.id.tv_report_type_4;
      TextView tvReportType4 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType4 == null) {
        break missingId;
      }

      id = R.id.v_topic_report_content;
      View vTopicReportContent = ViewBindings.findChildViewById(rootView, id);
      if (vTopicReportContent == null) {
        break missingId;
      }

      id = R.id.v_topic_report_type;
      View vTopicReportType = ViewBindings.findChildViewById(rootView, id);
      if (vTopicReportType == null) {
        break missingId;
      }

      // The cast comes only after all ten lookups succeed, so a missing view is reported before
      // any wrong root class is detected.
      return new ActivityReportTopicHostBinding((ConstraintLayout) rootView, btnTopicReportCommit,
          etTopicReportContent, topicReportTitleContainer, tradingBankHeader, tvReportType1,
          tvReportType2, tvReportType3, tvReportType4, vTopicReportContent, vTopicReportType);
    }
    // For example, if tv_report_type_3 is absent, the first six checks pass and the message ends
    // with ":id/tv_report_type_3". The constructor is never called, so no partly filled binding
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
