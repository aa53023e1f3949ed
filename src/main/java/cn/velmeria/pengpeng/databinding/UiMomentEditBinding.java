/*
 * Wraps the ui_moment_edit layout in typed references to its text field, emoji panel, function
 * buttons, and location, topic, vote and power tips. The inflate overloads build the tree from
 * that layout and hand its root to bind. bind runs 26 child lookups in a fixed order and takes the
 * root itself as the content container. The first lookup that fails stops the sequence and throws,
 * naming that ID, so a returned binding always has every field set. No state is shared beyond the
 * final fields, which are fixed once construction ends.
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

import cn.velmeria.lmkit.widget.DrawableCenterTextView;
import cn.velmeria.pengpeng.R;

import common.widget.emoji.EmojiViewFrame;
import common.widget.inputbox.SoftInputObservableRoot;

public final class UiMomentEditBinding implements ViewBinding {
  @NonNull
  private final SoftInputObservableRoot rootView;

  @NonNull
  public final EditText content;

  /**
   * Set by casting the root view in bind, not by searching children, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final SoftInputObservableRoot contentContainerLayout;

  @NonNull
  public final ImageView emoji;

  @NonNull
  public final EmojiViewFrame emojiContainer;

  @NonNull
  public final LinearLayout function;

  @NonNull
  public final ImageView functionCamera;

  @NonNull
  public final LinearLayout functionLayout;

  @NonNull
  public final ImageView functionRecord;

  @NonNull
  public final ImageView functionRefer;

  @NonNull
  public final ImageView functionSubject;

  /**
   * Typed as FrameLayout even though its ID starts with iv. A view of another class under this ID
   * would make bind fail with ClassCastException.
   */
  @NonNull
  public final FrameLayout ivVoteClose;

  @NonNull
  public final ImageView ivVoteTips;

  @NonNull
  public final ImageView keyboard;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final ImageView locationImageClose;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final LinearLayout locationTip;

  @NonNull
  public final FrameLayout momentContainer;

  @NonNull
  public final LinearLayout momentFunction;

  @NonNull
  public final TextView momentQuestionText;

  @NonNull
  public final ImageView momentTopicCloseImg;

  @NonNull
  public final LinearLayout momentTopicLl;

  @NonNull
  public final TextView momentTopicText;

  @NonNull
  public final DrawableCenterTextView powerTip;

  @NonNull
  public final TextView tvContentCount;

  /**
   * This ID differs from ivVoteTips only by prefix, and the two are separate views of different
   * types: this one is a TextView, ivVoteTips an ImageView.
   */
  @NonNull
  public final TextView tvVoteTips;

  @NonNull
  public final LinearLayout voteTip;

  private UiMomentEditBinding(@NonNull SoftInputObservableRoot rootView, @NonNull EditText content,
      @NonNull SoftInputObservableRoot contentContainerLayout, @NonNull ImageView emoji,
      @NonNull EmojiViewFrame emojiContainer, @NonNull LinearLayout function,
      @NonNull ImageView functionCamera, @NonNull LinearLayout functionLayout,
      @NonNull ImageView functionRecord, @NonNull ImageView functionRefer,
      @NonNull ImageView functionSubject, @NonNull FrameLayout ivVoteClose,
      @NonNull ImageView ivVoteTips, @NonNull ImageView keyboard,
      @NonNull ImageView locationImage, @NonNull ImageView locationImageClose,
      @NonNull TextView locationText, @NonNull LinearLayout locationTip,
      @NonNull FrameLayout momentContainer, @NonNull LinearLayout momentFunction,
      @NonNull TextView momentQuestionText, @NonNull ImageView momentTopicCloseImg,
      @NonNull LinearLayout momentTopicLl, @NonNull TextView momentTopicText,
      @NonNull DrawableCenterTextView powerTip, @NonNull TextView tvContentCount,
      @NonNull TextView tvVoteTips, @NonNull LinearLayout voteTip) {
    this.rootView = rootView;
    this.content = content;
    this.contentContainerLayout = contentContainerLayout;
    this.emoji = emoji;
    this.emojiContainer = emojiContainer;
    this.function = function;
    this.functionCamera = functionCamera;
    this.functionLayout = functionLayout;
    this.functionRecord = functionRecord;
    this.functionRefer = functionRefer;
    this.functionSubject = functionSubject;
    this.ivVoteClose = ivVoteClose;
    this.ivVoteTips = ivVoteTips;
    this.keyboard = keyboard;
    this.locationImage = locationImage;
    this.locationImageClose = locationImageClose;
    this.locationText = locationText;
    this.locationTip = locationTip;
    this.momentContainer = momentContainer;
    this.momentFunction = momentFunction;
    this.momentQuestionText = momentQuestionText;
    this.momentTopicCloseImg = momentTopicCloseImg;
    this.momentTopicLl = momentTopicLl;
    this.momentTopicText = momentTopicText;
    this.powerTip = powerTip;
    this.tvContentCount = tvContentCount;
    this.tvVoteTips = tvVoteTips;
    this.voteTip = voteTip;
  }

  @Override
  @NonNull
  public SoftInputObservableRoot getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container layout params until
    // someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent only supplies layout params. parent.addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_moment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentEditBinding bind(@NonNull View rootView) {
    // Always names the lookup in progress. When a lookup returns null, the break keeps this value
    // for the message below.
    int id;
    missingId: {
      id = R.id.content;
      // ViewBindings.findChildViewById searches the root's descendants. Its generic return is cast
      // to the declared type on assignment, so a view of a different class under this ID throws
      // ClassCastException rather than returning null.
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so it never breaks out. A root that is not a
      // SoftInputObservableRoot throws ClassCastException before the remaining lookups run.
      SoftInputObservableRoot contentContainerLayout = (SoftInputObservableRoot) rootView;

      // Lookups stop at the first miss. For example, if both emoji and keyboard are absent, emoji
      // fails first and the message names only emoji.
      id = R.id.emoji;
      ImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.emoji_container;
      EmojiViewFrame emojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiContainer == null) {
        break missingId;
      }

      id = R.id.function;
      LinearLayout function = ViewBindings.findChildViewById(rootView, id);
      if (function == null) {
        break missingId;
      }

      id = R.id.function_camera;
      ImageView functionCamera = ViewBindings.findChildViewById(rootView, id);
      if (functionCamera == null) {
        break missingId;
      }

      id = R.id.function_layout;
      LinearLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionLayout == null) {
        break missingId;
      }

      id = R.id.function_record;
      ImageView functionRecord = ViewBindings.findChildViewById(rootView, id);
      if (functionRecord == null) {
        break missingId;
      }

      id = R.id.function_refer;
      ImageView functionRefer = ViewBindings.findChildViewById(rootView, id);
      if (functionRefer == null) {
        break missingId;
      }

      id = R.id.function_subject;
      ImageView functionSubject = ViewBindings.findChildViewById(rootView, id);
      if (functionSubject == null) {
        break missingId;
      }

      id = R.id.ivVoteClose;
      FrameLayout ivVoteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteClose == null) {
        break missingId;
      }

      id = R.id.ivVoteTips;
      ImageView ivVoteTips = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteTips == null) {
        break missingId;
      }

      id = R.id.keyboard;
      ImageView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.location_image;
      ImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.location_image_close;
      ImageView locationImageClose = ViewBindings.findChildViewById(rootView, id);
      if (locationImageClose == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.location_tip;
      LinearLayout locationTip = ViewBindings.findChildViewById(rootView, id);
      if (locationTip == null) {
        break missingId;
      }

      id = R.id.moment_container;
      FrameLayout momentContainer = ViewBindings.findChildViewById(rootView, id);
      if (momentContainer == null) {
        break missingId;
      }

      id = R.id.moment_function;
      LinearLayout momentFunction = ViewBindings.findChildViewById(rootView, id);
      if (momentFunction == null) {
        break missingId;
      }

      id = R.id.moment_question_text;
      TextView momentQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (momentQuestionText == null) {
        break missingId;
      }

      id = R.id.moment_topic_close_img;
      ImageView momentTopicCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (momentTopicCloseImg == null) {
        break missingId;
      }

      id = R.id.moment_topic_ll;
      LinearLayout momentTopicLl = ViewBindings.findChildViewById(rootView, id);
      if (momentTopicLl == null) {
        break missingId;
      }

      id = R.id.moment_topic_text;
      TextView momentTopicText = ViewBindings.findChildViewById(rootView, id);
      if (momentTopicText == null) {
        break missingId;
      }

      id = R.id.power_tip;
      DrawableCenterTextView powerTip = ViewBindings.findChildViewById(rootView, id);
      if (powerTip == null) {
        break missingId;
      }

      id = R.id.tv_content_count;
      TextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.tvVoteTips;
      TextView tvVoteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTips == null) {
        break missingId;
      }

      id = R.id.vote_tip;
      LinearLayout voteTip = ViewBindings.findChildViewById(rootView, id);
      if (voteTip == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed. The root is cast again here to match the
      // constructor's SoftInputObservableRoot parameter.
      return new UiMomentEditBinding((SoftInputObservableRoot) rootView, content,
          contentContainerLayout, emoji, emojiContainer, function, functionCamera, functionLayout,
          functionRecord, functionRefer, functionSubject, ivVoteClose, ivVoteTips, keyboard,
          locationImage, locationImageClose, locationText, locationTip, momentContainer,
          momentFunction, momentQuestionText, momentTopicCloseImg, momentTopicLl, momentTopicText,
          powerTip, tvContentCount, tvVoteTips, voteTip);
    }
    // Runs only after a break. getResourceName turns the failing numeric ID into its readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
