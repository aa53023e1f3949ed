/*
 * Holds typed references to the views of the call screen layout so callers reach them as fields
 * instead of repeated lookups. A binding is built only through the static methods. inflate creates
 * R.layout.ui_call and hands its root to bind. bind can also be called directly on a view tree
 * that already exists. bind resolves each required id under the root in a fixed order and passes
 * the results to the private constructor, which only stores them; if any id has no view, no
 * binding is returned and an exception names the first missing id. The root appears twice, once
 * through getRoot() and once as the callRoot field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;
import cn.teldatix.avsdk.video.display.LMVGLSurfaceView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

/**
 * Implements ViewBinding so generic code can take the root through getRoot() without knowing this
 * concrete layout.
 */
public final class UiCallBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot(); it is the same object as
   * callRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout answerWithForbidLayout;

  @NonNull
  public final ConstraintLayout audioUserInfoLayout;

  @NonNull
  public final LMVGLSurfaceView bigScreen;

  @NonNull
  public final ImageView blurBackground;

  /**
   * Not a separate child: bind assigns it from the root itself, because the child search used for
   * the other fields never matches the root's own id.
   */
  @NonNull
  public final ConstraintLayout callRoot;

  @NonNull
  public final TextView callStateTv;

  @NonNull
  public final TextView callUiHangup;

  @NonNull
  public final ConstraintLayout callUiStateLayout;

  @NonNull
  public final TextView callUserName;

  @NonNull
  public final TextView calledAnswerTv;

  /**
   * Guidelines only position other views and draw nothing, yet because they carry ids they are
   * looked up and required like any visible view.
   */
  @NonNull
  public final Guideline calledGuideLineEnd;

  @NonNull
  public final Guideline calledGuideLineStart;

  @NonNull
  public final TextView calledHanupTv;

  @NonNull
  public final TextView calledSwitchToAudio;

  @NonNull
  public final TextView callingHangupTv;

  @NonNull
  public final TextView callingSpeakerOn;

  @NonNull
  public final TextView callingSwitchToAudio;

  @NonNull
  public final FrameLayout effect;

  @NonNull
  public final ConstraintLayout functionLayout;

  @NonNull
  public final Guideline guide3;

  @NonNull
  public final Guideline guide4;

  @NonNull
  public final ConstraintLayout hangupLayout;

  @NonNull
  public final ImageView minimizeToggle;

  @NonNull
  public final ImageView netStateImg;

  @NonNull
  public final TextView netStateTv;

  @NonNull
  public final WebImageProxyView singleAvatar;

  @NonNull
  public final LMVGLSurfaceView smallScreen;

  @NonNull
  public final CardView smallScreenLayout;

  @NonNull
  public final TextView talkingMute;

  @NonNull
  public final TextView talkingSpeakerOn;

  @NonNull
  public final WebImageProxyView videoCaptureMask;

  @NonNull
  public final CircleWebImageProxyView videoSingleAvatar;

  @NonNull
  public final TextView videoStateTv;

  @NonNull
  public final TextView videoTalkingTimer;

  /**
   * A Group is a ConstraintLayout helper with no drawing of its own, but bind still treats its
   * absence as a missing required view.
   */
  @NonNull
  public final Group videoUserInfoGroup;

  @NonNull
  public final TextView videoUserNameTv;

  /**
   * Private so that a binding only comes from bind, which has already found every argument; the
   * body just stores each reference and does no lookup or check of its own.
   */
  private UiCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout answerWithForbidLayout,
      @NonNull ConstraintLayout audioUserInfoLayout, @NonNull LMVGLSurfaceView bigScreen,
      @NonNull ImageView blurBackground, @NonNull ConstraintLayout callRoot,
      @NonNull TextView callStateTv, @NonNull TextView callUiHangup,
      @NonNull ConstraintLayout callUiStateLayout, @NonNull TextView callUserName,
      @NonNull TextView calledAnswerTv, @NonNull Guideline calledGuideLineEnd,
      @NonNull Guideline calledGuideLineStart, @NonNull TextView calledHanupTv,
      @NonNull TextView calledSwitchToAudio, @NonNull TextView callingHangupTv,
      @NonNull TextView callingSpeakerOn, @NonNull TextView callingSwitchToAudio,
      @NonNull FrameLayout effect, @NonNull ConstraintLayout functionLayout,
      @NonNull Guideline guide3, @NonNull Guideline guide4, @NonNull ConstraintLayout hangupLayout,
      @NonNull ImageView minimizeToggle, @NonNull ImageView netStateImg,
      @NonNull TextView netStateTv, @NonNull WebImageProxyView singleAvatar,
      @NonNull LMVGLSurfaceView smallScreen, @NonNull CardView smallScreenLayout,
      @NonNull TextView talkingMute, @NonNull TextView talkingSpeakerOn,
      @NonNull WebImageProxyView videoCaptureMask, @NonNull CircleWebImageProxyView videoSingleAvatar,
      @NonNull TextView videoStateTv, @NonNull TextView videoTalkingTimer,
      @NonNull Group videoUserInfoGroup, @NonNull TextView videoUserNameTv) {
    this.rootView = rootView;
    this.answerWithForbidLayout = answerWithForbidLayout;
    this.audioUserInfoLayout = audioUserInfoLayout;
    this.bigScreen = bigScreen;
    this.blurBackground = blurBackground;
    this.callRoot = callRoot;
    this.callStateTv = callStateTv;
    this.callUiHangup = callUiHangup;
    this.callUiStateLayout = callUiStateLayout;
    this.callUserName = callUserName;
    this.calledAnswerTv = calledAnswerTv;
    this.calledGuideLineEnd = calledGuideLineEnd;
    this.calledGuideLineStart = calledGuideLineStart;
    this.calledHanupTv = calledHanupTv;
    this.calledSwitchToAudio = calledSwitchToAudio;
    this.callingHangupTv = callingHangupTv;
    this.callingSpeakerOn = callingSpeakerOn;
    this.callingSwitchToAudio = callingSwitchToAudio;
    this.effect = effect;
    this.functionLayout = functionLayout;
    this.guide3 = guide3;
    this.guide4 = guide4;
    this.hangupLayout = hangupLayout;
    this.minimizeToggle = minimizeToggle;
    this.netStateImg = netStateImg;
    this.netStateTv = netStateTv;
    this.singleAvatar = singleAvatar;
    this.smallScreen = smallScreen;
    this.smallScreenLayout = smallScreenLayout;
    this.talkingMute = talkingMute;
    this.talkingSpeakerOn = talkingSpeakerOn;
    this.videoCaptureMask = videoCaptureMask;
    this.videoSingleAvatar = videoSingleAvatar;
    this.videoStateTv = videoStateTv;
    this.videoTalkingTimer = videoTalkingTimer;
    this.videoUserInfoGroup = videoUserInfoGroup;
    this.videoUserNameTv = videoUserNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so the returned View is
    // the layout root itself; with true the inflater would return the parent instead, and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.ui_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static UiCallBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id of the lookup that
    // failed and can be named in the exception.
    int id;
    // Labelled block: every failed lookup breaks out of it and skips the rest, and only reaching
    // the return inside means success. For example, if bigScreen and talkingMute are both absent,
    // the break at bigScreen leaves id equal to R.id.bigScreen. talkingMute is then never
    // searched, and only bigScreen is named.
    missingId: {
      id = R.id.answerWithForbidLayout;
      // The cast checks the class of a found view; a view that has the right id but another class
      // fails with ClassCastException rather than the missing-view exception below.
      ConstraintLayout answerWithForbidLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (answerWithForbidLayout == null) {
        break missingId;
      }

      id = R.id.audioUserInfoLayout;
      ConstraintLayout audioUserInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (audioUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.bigScreen;
      LMVGLSurfaceView bigScreen = (LMVGLSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (bigScreen == null) {
        break missingId;
      }

      id = R.id.blurBackground;
      ImageView blurBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blurBackground == null) {
        break missingId;
      }

      // Taken from the root with no lookup or null check, because the child search never returns
      // the root. The cast throws ClassCastException if the root is not a ConstraintLayout, and it
      // runs only after the four lookups above succeed.
      ConstraintLayout callRoot = (ConstraintLayout) rootView;

      id = R.id.callStateTv;
      TextView callStateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callStateTv == null) {
        break missingId;
      }

      id = R.id.call_ui_hangup;
      TextView callUiHangup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callUiHangup == null) {
        break missingId;
      }

      id = R.id.call_ui_state_layout;
      ConstraintLayout callUiStateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (callUiStateLayout == null) {
        break missingId;
      }

      id = R.id.callUserName;
      TextView callUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callUserName == null) {
        break missingId;
      }

      id = R.id.calledAnswerTv;
      TextView calledAnswerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calledAnswerTv == null) {
        break missingId;
      }

      id = R.id.calledGuideLineEnd;
      Guideline calledGuideLineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (calledGuideLineEnd == null) {
        break missingId;
      }

      id = R.id.calledGuideLineStart;
      Guideline calledGuideLineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (calledGuideLineStart == null) {
        break missingId;
      }

      id = R.id.calledHanupTv;
      TextView calledHanupTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calledHanupTv == null) {
        break missingId;
      }

      id = R.id.calledSwitchToAudio;
      TextView calledSwitchToAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calledSwitchToAudio == null) {
        break missingId;
      }

      id = R.id.callingHangupTv;
      TextView callingHangupTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callingHangupTv == null) {
        break missingId;
      }

      id = R.id.callingSpeakerOn;
      TextView callingSpeakerOn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callingSpeakerOn == null) {
        break missingId;
      }

      id = R.id.callingSwitchToAudio;
      TextView callingSwitchToAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callingSwitchToAudio == null) {
        break missingId;
      }

      id = R.id.effect;
      FrameLayout effect = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (effect == null) {
        break missingId;
      }

      id = R.id.functionLayout;
      ConstraintLayout functionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (functionLayout == null) {
        break missingId;
      }

      id = R.id.guide3;
      Guideline guide3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guide3 == null) {
        break missingId;
      }

      id = R.id.guide4;
      Guideline guide4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guide4 == null) {
        break missingId;
      }

      id = R.id.hangupLayout;
      ConstraintLayout hangupLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hangupLayout == null) {
        break missingId;
      }

      id = R.id.minimizeToggle;
      ImageView minimizeToggle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (minimizeToggle == null) {
        break missingId;
      }

      id = R.id.netStateImg;
      ImageView netStateImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (netStateImg == null) {
        break missingId;
      }

      id = R.id.netStateTv;
      TextView netStateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (netStateTv == null) {
        break missingId;
      }

      id = R.id.singleAvatar;
      WebImageProxyView singleAvatar = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (singleAvatar == null) {
        break missingId;
      }

      id = R.id.smallScreen;
      LMVGLSurfaceView smallScreen = (LMVGLSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (smallScreen == null) {
        break missingId;
      }

      id = R.id.smallScreenLayout;
      CardView smallScreenLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (smallScreenLayout == null) {
        break missingId;
      }

      id = R.id.talkingMute;
      TextView talkingMute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (talkingMute == null) {
        break missingId;
      }

      id = R.id.talkingSpeakerOn;
      TextView talkingSpeakerOn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (talkingSpeakerOn == null) {
        break missingId;
      }

      id = R.id.videoCaptureMask;
      WebImageProxyView videoCaptureMask = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (videoCaptureMask == null) {
        break missingId;
      }

      id = R.id.videoSingleAvatar;
      CircleWebImageProxyView videoSingleAvatar = (CircleWebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (videoSingleAvatar == null) {
        break missingId;
      }

      id = R.id.videoStateTv;
      TextView videoStateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoStateTv == null) {
        break missingId;
      }

      id = R.id.videoTalkingTimer;
      TextView videoTalkingTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTalkingTimer == null) {
        break missingId;
      }

      id = R.id.videoUserInfoGroup;
      Group videoUserInfoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (videoUserInfoGroup == null) {
        break missingId;
      }

      id = R.id.videoUserNameTv;
      TextView videoUserNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoUserNameTv == null) {
        break missingId;
      }

      // Reached only when all 35 lookups found a view, so every argument is non-null, matching the
      // NonNull fields; the root goes in twice, as rootView and as callRoot.
      return new UiCallBinding((ConstraintLayout) rootView, answerWithForbidLayout,
          audioUserInfoLayout, bigScreen, blurBackground, callRoot, callStateTv, callUiHangup,
          callUiStateLayout, callUserName, calledAnswerTv, calledGuideLineEnd, calledGuideLineStart,
          calledHanupTv, calledSwitchToAudio, callingHangupTv, callingSpeakerOn,
          callingSwitchToAudio, effect, functionLayout, guide3, guide4, hangupLayout,
          minimizeToggle, netStateImg, netStateTv, singleAvatar, smallScreen, smallScreenLayout,
          talkingMute, talkingSpeakerOn, videoCaptureMask, videoSingleAvatar, videoStateTv,
          videoTalkingTimer, videoUserInfoGroup, videoUserNameTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message shows a
    // readable name; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type for an absent required view, and callers never
    // receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
