/*
 * Holds direct references to twelve child views of the expect-paper layout and its root
 * LinearLayout, resolved once. inflate builds the tree without attaching it, optionally adds it to
 * a parent, and hands it to bind. bind looks up each child id in turn, and if any is absent it
 * throws with that id's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.CircleProgressBar;

import image.view.WebImageProxyView;

import meet.widget.MeetPublishRecommendView;

public final class ActivityExpectPaperBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so callers reach children only through the typed fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etExpectPaper;

  @NonNull
  public final FrameLayout flExpectPaperPublish;

  @NonNull
  public final ImageView ivExpectParerAsk;

  @NonNull
  public final ImageView ivExpectParerBack;

  @NonNull
  public final WebImageProxyView ivExpectParerEnter;

  @NonNull
  public final MeetPublishRecommendView meetRecommendView;

  @NonNull
  public final CircleProgressBar recordProcess;

  @NonNull
  public final ConstraintLayout rlExpectPaperTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFreeCount;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvPublishText;

  private ActivityExpectPaperBinding(@NonNull LinearLayout rootView, @NonNull EditText etExpectPaper,
      @NonNull FrameLayout flExpectPaperPublish, @NonNull ImageView ivExpectParerAsk,
      @NonNull ImageView ivExpectParerBack, @NonNull WebImageProxyView ivExpectParerEnter,
      @NonNull MeetPublishRecommendView meetRecommendView, @NonNull CircleProgressBar recordProcess,
      @NonNull ConstraintLayout rlExpectPaperTitle, @NonNull TextView tvCount,
      @NonNull TextView tvFreeCount, @NonNull TextView tvGold, @NonNull TextView tvPublishText) {
    this.rootView = rootView;
    this.etExpectPaper = etExpectPaper;
    this.flExpectPaperPublish = flExpectPaperPublish;
    this.ivExpectParerAsk = ivExpectParerAsk;
    this.ivExpectParerBack = ivExpectParerBack;
    this.ivExpectParerEnter = ivExpectParerEnter;
    this.meetRecommendView = meetRecommendView;
    this.recordProcess = recordProcess;
    this.rlExpectPaperTitle = rlExpectPaperTitle;
    this.tvCount = tvCount;
    this.tvFreeCount = tvFreeCount;
    this.tvGold = tvGold;
    this.tvPublishText = tvPublishText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpectPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached and its layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpectPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
    // done separately. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_expect_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpectPaperBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, which
    // the code after the block reports.
    missingId: {
      id = R.id.etExpectPaper;
      EditText etExpectPaper = ViewBindings.findChildViewById(rootView, id);
      if (etExpectPaper == null) {
        break missingId;
      }

      id = R.id.flExpectPaperPublish;
      FrameLayout flExpectPaperPublish = ViewBindings.findChildViewById(rootView, id);
      if (flExpectPaperPublish == null) {
        break missingId;
      }

      id = R.id.ivExpectParerAsk;
      ImageView ivExpectParerAsk = ViewBindings.findChildViewById(rootView, id);
      if (ivExpectParerAsk == null) {
        break missingId;
      }

      id = R.id.ivExpectParerBack;
      ImageView ivExpectParerBack = ViewBindings.findChildViewById(rootView, id);
      if (ivExpectParerBack == null) {
        break missingId;
      }

      id = R.id.ivExpectParerEnter;
      WebImageProxyView ivExpectParerEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivExpectParerEnter == null) {
        break missingId;
      }

      id = R.id.meetRecommendView;
      MeetPublishRecommendView meetRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (meetRecommendView == null) {
        break missingId;
      }

      id = R.id.record_process;
      CircleProgressBar recordProcess = ViewBindings.findChildViewById(rootView, id);
      if (recordProcess == null) {
        break missingId;
      }

      id = R.id.rlExpectPaperTitle;
      ConstraintLayout rlExpectPaperTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlExpectPaperTitle == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvFreeCount;
      TextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCount == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvPublishText;
      TextView tvPublishText = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityExpectPaperBinding((LinearLayout) rootView, etExpectPaper,
          flExpectPaperPublish, ivExpectParerAsk, ivExpectParerBack, ivExpectParerEnter,
          meetRecommendView, recordProcess, rlExpectPaperTitle, tvCount, tvFreeCount, tvGold,
          tvPublishText);
    }
    // getResourceName turns the failing id into its resource name for the message; an id unknown
    // to the resources would throw there instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
