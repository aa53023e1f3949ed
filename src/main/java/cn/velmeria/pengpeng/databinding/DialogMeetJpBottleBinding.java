/*
 * Gives typed, final references to the views of the dialog_meet_jp_bottle layout, so callers reach
 * each child without their own lookups. Both inflate overloads end in bind, which finds each
 * required child by id and then either builds the binding or throws an exception that names the
 * first id it could not find. The root view is held privately and returned by getRoot. Its
 * FrameLayout type means the layout's top view must be a FrameLayout. All fields are set once in
 * the private constructor, so a binding always refers to one inflated view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import meet.widget.MeetBottleRecommendView;

public final class DialogMeetJpBottleBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private so callers reach it only through getRoot, as
   * ViewBinding requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText etExpectPaper;

  @NonNull
  public final FrameLayout flExpectPaperPublish;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExplain;

  @NonNull
  public final MeetBottleRecommendView recommendView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFreeCount;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvPublishText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each of these references
   * for null.
   */
  private DialogMeetJpBottleBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull EditText etExpectPaper,
      @NonNull FrameLayout flExpectPaperPublish, @NonNull ImageView ivClose,
      @NonNull ImageView ivExplain, @NonNull MeetBottleRecommendView recommendView,
      @NonNull TextView tvCount, @NonNull TextView tvFreeCount, @NonNull TextView tvGold,
      @NonNull TextView tvGuide, @NonNull TextView tvPublishText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.etExpectPaper = etExpectPaper;
    this.flExpectPaperPublish = flExpectPaperPublish;
    this.ivClose = ivClose;
    this.ivExplain = ivExplain;
    this.recommendView = recommendView;
    this.tvCount = tvCount;
    this.tvFreeCount = tvFreeCount;
    this.tvGold = tvGold;
    this.tvGuide = tvGuide;
    this.tvPublishText = tvPublishText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, so the root's layout_
   * attributes have no effect until a caller adds the view to a container.
   */
  @NonNull
  public static DialogMeetJpBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetJpBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. The parent still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.dialog_meet_jp_bottle, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetJpBottleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id.
    // Only the success path returns from inside the block.
    missingId: {
      id = R.id.contentLayout;
      // findChildViewById searches rootView's descendants by id and returns null when no match is
      // found. Lookups run in field-name order and stop at the first miss, so if both
      // etExpectPaper and tvGold are absent, only etExpectPaper is reported.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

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

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivExplain;
      ImageView ivExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivExplain == null) {
        break missingId;
      }

      id = R.id.recommendView;
      // The result is cast to the custom MeetBottleRecommendView type, so a view with this id of
      // another class fails with a ClassCastException instead of the missing-view exception.
      MeetBottleRecommendView recommendView = ViewBindings.findChildViewById(rootView, id);
      if (recommendView == null) {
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

      id = R.id.tvGuide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvPublishText;
      TextView tvPublishText = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded. A non-FrameLayout root therefore
      // throws a ClassCastException here, not the missing-view exception.
      return new DialogMeetJpBottleBinding((FrameLayout) rootView, contentLayout, etExpectPaper,
          flExpectPaperPublish, ivClose, ivExplain, recommendView, tvCount, tvFreeCount, tvGold,
          tvGuide, tvPublishText, tvTitle);
    }
    // getResourceName returns the "package:type/entry" form, so the message reads like "Missing
    // required view with ID: <package>:id/tvCount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
