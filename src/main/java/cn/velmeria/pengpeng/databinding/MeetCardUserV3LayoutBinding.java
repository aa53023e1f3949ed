/*
 * Holds typed references to the views of the meet_card_user_v3_layout card. These include the
 * avatar with its in-room animation; say-hello, report and audio-play controls; gender, online and
 * location indicators; four user labels; four Space views; a voice-intro Group; and several
 * container layouts. Both inflate overloads create the layout and hand its root to bind. bind
 * resolves twenty-nine views by ID in field order and builds the binding only if all of them are
 * present; otherwise it throws, naming the first missing ID. One exposed field, cardRootView, is
 * the root itself rather than a child, so it and getRoot() return the same ConstraintLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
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
import com.ruffian.library.widget.RLinearLayout;

import image.view.CircleWebImageProxyView;

import noble.widget.NobleIconNameView;

public final class MeetCardUserV3LayoutBinding implements ViewBinding {
  /**
   * This field and cardRootView both refer to the view that was passed to bind, so they are the
   * same object.
   */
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
   * This view is not found by ID. bind assigns the root view itself here, so it is identical to
   * rootView and to what getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout cardRootView;

  @NonNull
  public final ImageView fixPushIv;

  @NonNull
  public final ImageView imgVoiceBg;

  @NonNull
  public final ImageView ivGenderAge;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final LinearLayout layoutMoment;

  @NonNull
  public final ConstraintLayout layoutUserInfo;

  @NonNull
  public final LinearLayout llBottomParent;

  @NonNull
  public final ImageView llLabelDefaultBg;

  @NonNull
  public final LinearLayout llMomentTop;

  @NonNull
  public final RLinearLayout llTopParent;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final SVGAImageView svgaSayhello;

  @NonNull
  public final TextView tvLeftSayHelloCnt;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final AppCompatTextView tvUserLabel1;

  @NonNull
  public final AppCompatTextView tvUserLabel2;

  @NonNull
  public final AppCompatTextView tvUserLabel3;

  @NonNull
  public final AppCompatTextView tvUserLabel4;

  @NonNull
  public final NobleIconNameView tvUserName;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout.
   * Changing it can therefore show or hide several voice-intro views together without touching
   * each one.
   */
  @NonNull
  public final Group voiceIntroGroup;

  @NonNull
  public final SVGAImageView voicePlayingSvga;

  /**
   * The constructor is private, so instances come only from bind, and every argument has already
   * been checked for null. The parameter order must match the argument order in bind's final
   * constructor call, because many parameters share a type, such as ImageView, Space and
   * AppCompatTextView. Swapping two of the same type would compile and silently mismatch the
   * fields.
   */
  private MeetCardUserV3LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView avatarInRoomSvga, @NonNull CircleWebImageProxyView avatarView,
      @NonNull ImageView btnPlayAudio, @NonNull ImageView btnReport,
      @NonNull FrameLayout btnSayHello, @NonNull ConstraintLayout cardRootView,
      @NonNull ImageView fixPushIv, @NonNull ImageView imgVoiceBg, @NonNull ImageView ivGenderAge,
      @NonNull ImageView ivOnline, @NonNull LinearLayout layoutMoment,
      @NonNull ConstraintLayout layoutUserInfo, @NonNull LinearLayout llBottomParent,
      @NonNull ImageView llLabelDefaultBg, @NonNull LinearLayout llMomentTop,
      @NonNull RLinearLayout llTopParent, @NonNull Space space1, @NonNull Space space2,
      @NonNull Space space3, @NonNull Space space4, @NonNull SVGAImageView svgaSayhello,
      @NonNull TextView tvLeftSayHelloCnt, @NonNull TextView tvLocation,
      @NonNull AppCompatTextView tvUserLabel1, @NonNull AppCompatTextView tvUserLabel2,
      @NonNull AppCompatTextView tvUserLabel3, @NonNull AppCompatTextView tvUserLabel4,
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
    this.imgVoiceBg = imgVoiceBg;
    this.ivGenderAge = ivGenderAge;
    this.ivOnline = ivOnline;
    this.layoutMoment = layoutMoment;
    this.layoutUserInfo = layoutUserInfo;
    this.llBottomParent = llBottomParent;
    this.llLabelDefaultBg = llLabelDefaultBg;
    this.llMomentTop = llMomentTop;
    this.llTopParent = llTopParent;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.svgaSayhello = svgaSayhello;
    this.tvLeftSayHelloCnt = tvLeftSayHelloCnt;
    this.tvLocation = tvLocation;
    this.tvUserLabel1 = tvUserLabel1;
    this.tvUserLabel2 = tvUserLabel2;
    this.tvUserLabel3 = tvUserLabel3;
    this.tvUserLabel4 = tvUserLabel4;
    this.tvUserName = tvUserName;
    this.voiceIntroGroup = voiceIntroGroup;
    this.voicePlayingSvga = voicePlayingSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates without a parent and does not attach. The caller must add getRoot() to
   * a container, and layout attributes on the root get no parent to resolve against.
   */
  @NonNull
  public static MeetCardUserV3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetCardUserV3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. With true, the inflater returns parent rather than the card's
    // root, and bind would then look up IDs and cast the wrong view.
    View root = inflater.inflate(R.layout.meet_card_user_v3_layout, parent, false);
    // The view is added to parent only after inflation has returned it, so bind receives the
    // inflated root whether or not attachment was requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind stops at the first missing view in the order shown. For example, if all views up to and
   * including layoutMoment exist but layoutUserInfo does not, id holds R.id.layoutUserInfo when
   * the block exits. The remaining views are never searched, and the message names only
   * layoutUserInfo.
   */
  @NonNull
  public static MeetCardUserV3LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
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

      // The root becomes cardRootView through a direct cast instead of a lookup. This step sits
      // between btnSayHello and fixPushIv, matching field order. If the root is not a
      // ConstraintLayout, ClassCastException is thrown here, after the first five lookups have
      // succeeded and before any missing-ID check for the later views.
      ConstraintLayout cardRootView = (ConstraintLayout) rootView;

      id = R.id.fixPushIv;
      ImageView fixPushIv = ViewBindings.findChildViewById(rootView, id);
      if (fixPushIv == null) {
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

      id = R.id.llLabelDefaultBg;
      ImageView llLabelDefaultBg = ViewBindings.findChildViewById(rootView, id);
      if (llLabelDefaultBg == null) {
        break missingId;
      }

      id = R.id.llMomentTop;
      LinearLayout llMomentTop = ViewBindings.findChildViewById(rootView, id);
      if (llMomentTop == null) {
        break missingId;
      }

      id = R.id.llTopParent;
      RLinearLayout llTopParent = ViewBindings.findChildViewById(rootView, id);
      if (llTopParent == null) {
        break missingId;
      }

      // The four Space views are required like every other view. If the layout lacks any one of
      // them, bind fails even though nothing else in the binding depends on them.
      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.svgaSayhello;
      SVGAImageView svgaSayhello = ViewBindings.findChildViewById(rootView, id);
      if (svgaSayhello == null) {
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

      id = R.id.tvUserLabel1;
      AppCompatTextView tvUserLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLabel1 == null) {
        break missingId;
      }

      id = R.id.tvUserLabel2;
      AppCompatTextView tvUserLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLabel2 == null) {
        break missingId;
      }

      id = R.id.tvUserLabel3;
      AppCompatTextView tvUserLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLabel3 == null) {
        break missingId;
      }

      id = R.id.tvUserLabel4;
      AppCompatTextView tvUserLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLabel4 == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      NobleIconNameView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This checks only that the Group itself exists. Whether the views it references exist is
      // not verified here.
      id = R.id.voiceIntroGroup;
      Group voiceIntroGroup = ViewBindings.findChildViewById(rootView, id);
      if (voiceIntroGroup == null) {
        break missingId;
      }

      id = R.id.voicePlayingSvga;
      SVGAImageView voicePlayingSvga = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayingSvga == null) {
        break missingId;
      }

      // rootView is cast a second time here. It already passed the same cast into cardRootView, so
      // this cast cannot fail, and both fields end up holding the same object.
      return new MeetCardUserV3LayoutBinding((ConstraintLayout) rootView, avatarInRoomSvga,
          avatarView, btnPlayAudio, btnReport, btnSayHello, cardRootView, fixPushIv, imgVoiceBg,
          ivGenderAge, ivOnline, layoutMoment, layoutUserInfo, llBottomParent, llLabelDefaultBg,
          llMomentTop, llTopParent, space1, space2, space3, space4, svgaSayhello, tvLeftSayHelloCnt,
          tvLocation, tvUserLabel1, tvUserLabel2, tvUserLabel3, tvUserLabel4, tvUserName,
          voiceIntroGroup, voicePlayingSvga);
    }
    // getResourceName gives the full package:type/entry name of the failing ID. For example, if
    // tvUserLabel3 is the first view absent, the message ends with a name whose entry part is
    // tvUserLabel3.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate never yields a partly bound card. The
    // exception passes unchanged out of both inflate overloads to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
