/*
 * Holds typed references to every view in the activity_my_favorite_detail layout: a scrolling
 * content area with fields named for text, image, video and voice content, plus a metadata row
 * with group, source and time text. inflate produces the view tree and passes it to bind, which
 * resolves all fourteen children in a fixed order and only then calls the private constructor. A
 * returned binding therefore has every field filled. The root must be a LinearLayoutCompat because
 * bind casts it, and getRoot returns that same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.DurationTextView;

import image.view.WebImageProxyView;

public final class ActivityMyFavoriteDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * divider is typed as plain View, so a view of any class with that id is accepted without a
   * narrower cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final DurationTextView durationText;

  @NonNull
  public final AppCompatTextView groupNameText;

  @NonNull
  public final WebImageProxyView imageContent;

  @NonNull
  public final LinearLayoutCompat metaLayout;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatTextView sourceText;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final ConstraintLayout videoContent;

  @NonNull
  public final WebImageProxyView videoCover;

  @NonNull
  public final ConstraintLayout voiceContent;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityMyFavoriteDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull NestedScrollView contentScrollView,
      @NonNull View divider, @NonNull DurationTextView durationText,
      @NonNull AppCompatTextView groupNameText, @NonNull WebImageProxyView imageContent,
      @NonNull LinearLayoutCompat metaLayout, @NonNull AppCompatImageView playButton,
      @NonNull AppCompatTextView sourceText, @NonNull AppCompatTextView textContent,
      @NonNull AppCompatTextView timeText, @NonNull ConstraintLayout videoContent,
      @NonNull WebImageProxyView videoCover, @NonNull ConstraintLayout voiceContent) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentScrollView = contentScrollView;
    this.divider = divider;
    this.durationText = durationText;
    this.groupNameText = groupNameText;
    this.imageContent = imageContent;
    this.metaLayout = metaLayout;
    this.playButton = playButton;
    this.sourceText = sourceText;
    this.textContent = textContent;
    this.timeText = timeText;
    this.videoContent = videoContent;
    this.videoCover = videoCover;
    this.voiceContent = voiceContent;
  }

  /**
   * Returns the root typed as LinearLayoutCompat rather than View, so callers can use its
   * linear-layout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFavoriteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent after inflation, so parent must not be
   * null. With false, parent, if given, only shapes the root's layout parameters and the caller
   * attaches the view later.
   */
  @NonNull
  public static ActivityMyFavoriteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_favorite_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fourteen children under rootView one by one; the first null stops the search and
   * the rest are not examined. Example: a layout lacking both playButton and voiceContent reports
   * playButton, since it is checked earlier.
   */
  @NonNull
  public static ActivityMyFavoriteDetailBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // durationText is looked up as DurationTextView. A view of another class under this id fails
      // at the assignment with a ClassCastException rather than the missing-view error.
      id = R.id.durationText;
      DurationTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.groupNameText;
      AppCompatTextView groupNameText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameText == null) {
        break missingId;
      }

      id = R.id.imageContent;
      WebImageProxyView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.metaLayout;
      LinearLayoutCompat metaLayout = ViewBindings.findChildViewById(rootView, id);
      if (metaLayout == null) {
        break missingId;
      }

      id = R.id.playButton;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.sourceText;
      AppCompatTextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.textContent;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.videoContent;
      ConstraintLayout videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.videoCover;
      WebImageProxyView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.voiceContent;
      ConstraintLayout voiceContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat. Binding a view of another class
      // throws ClassCastException here, after every child was found.
      return new ActivityMyFavoriteDetailBinding((LinearLayoutCompat) rootView, contentLayout,
          contentScrollView, divider, durationText, groupNameText, imageContent, metaLayout,
          playButton, sourceText, textContent, timeText, videoContent, videoCover, voiceContent);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable identifier instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
