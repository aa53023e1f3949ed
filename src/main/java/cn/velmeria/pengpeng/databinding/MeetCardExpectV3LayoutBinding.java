/*
 * Binds the views of the meet_card_expect_v3_layout resource to typed fields: image and text
 * views, nested layouts, several SVGA animation views, a wave header and a constraint Group.
 * Either inflate overload builds the view tree and passes it to bind. bind resolves twenty-six
 * children by ID in a fixed order and stops with an exception naming the first one that is
 * missing. cardRootView is the root itself, cast rather than looked up, so it and rootView are the
 * same object. All fields are final and set once, so a binding always refers to one inflated tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import image.view.CircleWebImageProxyView;

import noble.widget.NobleIconNameView;

import widget.wave.MultiWaveHeader;

public final class MeetCardExpectV3LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView avatarInRoomSvga;

  @NonNull
  public final CircleWebImageProxyView avatarView;

  @NonNull
  public final ImageView btnPlayAudio;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final FrameLayout btnSayHello;

  /**
   * Same instance as rootView; bind assigns it by casting the root, so it can never be the cause
   * of a missing-ID error.
   */
  @NonNull
  public final ConstraintLayout cardRootView;

  @NonNull
  public final ImageView fixPushIv;

  @NonNull
  public final TextView iconExpect;

  @NonNull
  public final ImageView imgVoiceBg;

  @NonNull
  public final ImageView ivGenderAge;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final LinearLayout layoutMoment;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutUserInfo;

  @NonNull
  public final LinearLayout llBottomParent;

  @NonNull
  public final LinearLayout llMomentTop;

  @NonNull
  public final RelativeLayout llTopParent;

  @NonNull
  public final SVGAImageView meetWaveSvga;

  @NonNull
  public final MultiWaveHeader meetWaveView;

  @NonNull
  public final SVGAImageView svgaSayhello;

  @NonNull
  public final AppCompatTextView tvExpect;

  @NonNull
  public final TextView tvExpectDt;

  @NonNull
  public final TextView tvLeftSayHelloCnt;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final NobleIconNameView tvUserName;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of every view it references.
   */
  @NonNull
  public final Group voiceIntroGroup;

  @NonNull
  public final SVGAImageView voicePlayingSvga;

  /**
   * Private, so bind is the only way to get an instance, and it passes only references it has
   * already checked for null.
   */
  private MeetCardExpectV3LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView avatarInRoomSvga, @NonNull CircleWebImageProxyView avatarView,
      @NonNull ImageView btnPlayAudio, @NonNull ImageView btnReport,
      @NonNull FrameLayout btnSayHello, @NonNull ConstraintLayout cardRootView,
      @NonNull ImageView fixPushIv, @NonNull TextView iconExpect, @NonNull ImageView imgVoiceBg,
      @NonNull ImageView ivGenderAge, @NonNull ImageView ivOnline, @NonNull LinearLayout layoutMoment,
      @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout layoutUserInfo,
      @NonNull LinearLayout llBottomParent, @NonNull LinearLayout llMomentTop,
      @NonNull RelativeLayout llTopParent, @NonNull SVGAImageView meetWaveSvga,
      @NonNull MultiWaveHeader meetWaveView, @NonNull SVGAImageView svgaSayhello,
      @NonNull AppCompatTextView tvExpect, @NonNull TextView tvExpectDt,
      @NonNull TextView tvLeftSayHelloCnt, @NonNull TextView tvLocation,
      @NonNull NobleIconNameView tvUserName, @NonNull Group voiceIntroGroup,
      @NonNull SVGAImageView voicePlayingSvga) {
    this.rootView = rootView;
    this.avatarInRoomSvga = avatarInRoomSvga;
    this.avatarView = avatarView;
    this.btnPlayAudio = btnPlayAudio;
    this.btnReport = btnReport;
    this.btnSayHello = btnSayHello;
    this.cardRootView = cardRootView;
    this.fixPushIv = fixPushIv;
    this.iconExpect = iconExpect;
    this.imgVoiceBg = imgVoiceBg;
    this.ivGenderAge = ivGenderAge;
    this.ivOnline = ivOnline;
    this.layoutMoment = layoutMoment;
    this.layoutTop = layoutTop;
    this.layoutUserInfo = layoutUserInfo;
    this.llBottomParent = llBottomParent;
    this.llMomentTop = llMomentTop;
    this.llTopParent = llTopParent;
    this.meetWaveSvga = meetWaveSvga;
    this.meetWaveView = meetWaveView;
    this.svgaSayhello = svgaSayhello;
    this.tvExpect = tvExpect;
    this.tvExpectDt = tvExpectDt;
    this.tvLeftSayHelloCnt = tvLeftSayHelloCnt;
    this.tvLocation = tvLocation;
    this.tvUserName = tvUserName;
    this.voiceIntroGroup = voiceIntroGroup;
    this.voicePlayingSvga = voicePlayingSvga;
  }

  /**
   * Returns the outermost ConstraintLayout, which is the view to add to a container or set as
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetCardExpectV3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes take effect only once it is attached with parameters of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetCardExpectV3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes produce matching layout parameters, while
    // false leaves attaching to the next step.
    View root = inflater.inflate(R.layout.meet_card_expect_v3_layout, parent, false);
    // Attaching happens here only on request, which makes a non-null parent necessary whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetCardExpectV3LayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null: if both btnReport and tvLocation
      // were absent, only btnReport would be named in the exception.
      id = R.id.avatarInRoomSvga;
      SVGAImageView avatarInRoomSvga = ViewBindings.findChildViewById(rootView, id);
      if (avatarInRoomSvga == null) {
        break missingId;
      }

      id = R.id.avatarView;
      CircleWebImageProxyView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnPlayAudio;
      ImageView btnPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudio == null) {
        break missingId;
      }

      id = R.id.btnReport;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btnSayHello;
      FrameLayout btnSayHello = ViewBindings.findChildViewById(rootView, id);
      if (btnSayHello == null) {
        break missingId;
      }

      // The root is used directly instead of searched for; if the root is not a ConstraintLayout
      // this cast throws ClassCastException before any later lookup runs.
      ConstraintLayout cardRootView = (ConstraintLayout) rootView;

      id = R.id.fixPushIv;
      ImageView fixPushIv = ViewBindings.findChildViewById(rootView, id);
      if (fixPushIv == null) {
        break missingId;
      }

      id = R.id.iconExpect;
      TextView iconExpect = ViewBindings.findChildViewById(rootView, id);
      if (iconExpect == null) {
        break missingId;
      }

      id = R.id.imgVoiceBg;
      ImageView imgVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (imgVoiceBg == null) {
        break missingId;
      }

      id = R.id.ivGenderAge;
      ImageView ivGenderAge = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderAge == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.layoutMoment;
      LinearLayout layoutMoment = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoment == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      ConstraintLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.llBottomParent;
      LinearLayout llBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomParent == null) {
        break missingId;
      }

      id = R.id.llMomentTop;
      LinearLayout llMomentTop = ViewBindings.findChildViewById(rootView, id);
      if (llMomentTop == null) {
        break missingId;
      }

      id = R.id.llTopParent;
      RelativeLayout llTopParent = ViewBindings.findChildViewById(rootView, id);
      if (llTopParent == null) {
        break missingId;
      }

      id = R.id.meetWaveSvga;
      SVGAImageView meetWaveSvga = ViewBindings.findChildViewById(rootView, id);
      if (meetWaveSvga == null) {
        break missingId;
      }

      id = R.id.meetWaveView;
      MultiWaveHeader meetWaveView = ViewBindings.findChildViewById(rootView, id);
      if (meetWaveView == null) {
        break missingId;
      }

      id = R.id.svgaSayhello;
      SVGAImageView svgaSayhello = ViewBindings.findChildViewById(rootView, id);
      if (svgaSayhello == null) {
        break missingId;
      }

      id = R.id.tvExpect;
      // The local's declared type relies on the found view being an AppCompatTextView or a
      // subclass; any other class throws ClassCastException here instead of the missing-ID
      // exception.
      AppCompatTextView tvExpect = ViewBindings.findChildViewById(rootView, id);
      if (tvExpect == null) {
        break missingId;
      }

      id = R.id.tvExpectDt;
      TextView tvExpectDt = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectDt == null) {
        break missingId;
      }

      id = R.id.tvLeftSayHelloCnt;
      TextView tvLeftSayHelloCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftSayHelloCnt == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      NobleIconNameView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.voiceIntroGroup;
      // Group is a ConstraintLayout helper, so this lookup succeeds only if the Group element has
      // this ID somewhere under the root.
      Group voiceIntroGroup = ViewBindings.findChildViewById(rootView, id);
      if (voiceIntroGroup == null) {
        break missingId;
      }

      id = R.id.voicePlayingSvga;
      SVGAImageView voicePlayingSvga = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayingSvga == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again for the rootView
      // argument, giving the same reference as cardRootView.
      return new MeetCardExpectV3LayoutBinding((ConstraintLayout) rootView,
          avatarInRoomSvga, avatarView, btnPlayAudio, btnReport, btnSayHello, cardRootView,
          fixPushIv, iconExpect, imgVoiceBg, ivGenderAge, ivOnline, layoutMoment, layoutTop,
          layoutUserInfo, llBottomParent, llMomentTop, llTopParent, meetWaveSvga, meetWaveView,
          svgaSayhello, tvExpect, tvExpectDt, tvLeftSayHelloCnt, tvLocation, tvUserName,
          voiceIntroGroup, voicePlayingSvga);
    }
    // getResourceName converts the numeric id held from the failed step into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it; a layout missing
    // one of these IDs fails here at bind time rather than at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
