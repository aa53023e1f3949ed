/*
 * Wraps the layout_cp_house_action_bar layout, whose root is a ConstraintLayout, in twenty-three
 * typed view references. Both inflate overloads end in bind, which must find every id below the
 * root before the private constructor runs. Many ids come in pairs, one plain and one ending in 1,
 * such as btnDynamic and btnDynamic1 or tvPraiseCount and tvPraiseCount1. bind treats each one as
 * required, so the layout must contain both members of every pair.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

import couple.widget.StokeTextView;

public final class LayoutCpHouseActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A name without a suffix and its twin ending in 1 refer to different views found by different
   * ids, so setting an image on one leaves the other untouched.
   */
  @NonNull
  public final AppCompatImageView btnDynamic;

  @NonNull
  public final AppCompatImageView btnDynamic1;

  @NonNull
  public final AppCompatImageView btnGarden;

  @NonNull
  public final AppCompatImageView btnGarden1;

  @NonNull
  public final AppCompatImageView btnLeaveMsg;

  @NonNull
  public final AppCompatImageView btnLeaveMsg1;

  /**
   * btnOrnament, btnRecord, btnSignIn and btnTakePhoto have no twin ending in 1 and are bound
   * once.
   */
  @NonNull
  public final AppCompatImageView btnOrnament;

  @NonNull
  public final AppCompatImageView btnPraise;

  @NonNull
  public final AppCompatImageView btnPraise1;

  @NonNull
  public final AppCompatImageView btnRecord;

  @NonNull
  public final AppCompatImageView btnSignIn;

  @NonNull
  public final AppCompatImageView btnTakePhoto;

  /**
   * The dynamic-message and leave-message dots exist twice, like their buttons, while
   * ornamentRedDotView exists only once.
   */
  @NonNull
  public final RedDotView dynamicMsgRedDotView;

  @NonNull
  public final RedDotView dynamicMsgRedDotView1;

  @NonNull
  public final RedDotView leaveMsgRedDotView;

  @NonNull
  public final RedDotView leaveMsgRedDotView1;

  /**
   * meLayout and otherLayout are required children below the root and are separate objects from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout meLayout;

  @NonNull
  public final RedDotView ornamentRedDotView;

  @NonNull
  public final ConstraintLayout otherLayout;

  /**
   * Both praise counts are declared as StokeTextView, so a view of any other class under these ids
   * makes bind throw ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final StokeTextView tvPraiseCount;

  @NonNull
  public final StokeTextView tvPraiseCount1;

  /**
   * The together-days pair is typed as AppCompatTextView, unlike the StokeTextView praise counts
   * beside it.
   */
  @NonNull
  public final AppCompatTextView tvTogetherDays;

  @NonNull
  public final AppCompatTextView tvTogetherDays1;

  /**
   * The parameter order must match bind's final call exactly. Many neighbouring parameters share a
   * type, so swapping two would still compile but bind fields to the wrong views.
   */
  private LayoutCpHouseActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDynamic,
      @NonNull AppCompatImageView btnDynamic1, @NonNull AppCompatImageView btnGarden,
      @NonNull AppCompatImageView btnGarden1, @NonNull AppCompatImageView btnLeaveMsg,
      @NonNull AppCompatImageView btnLeaveMsg1, @NonNull AppCompatImageView btnOrnament,
      @NonNull AppCompatImageView btnPraise, @NonNull AppCompatImageView btnPraise1,
      @NonNull AppCompatImageView btnRecord,
      @NonNull AppCompatImageView btnSignIn, @NonNull AppCompatImageView btnTakePhoto,
      @NonNull RedDotView dynamicMsgRedDotView, @NonNull RedDotView dynamicMsgRedDotView1,
      @NonNull RedDotView leaveMsgRedDotView, @NonNull RedDotView leaveMsgRedDotView1,
      @NonNull ConstraintLayout meLayout, @NonNull RedDotView ornamentRedDotView,
      @NonNull ConstraintLayout otherLayout,
      @NonNull StokeTextView tvPraiseCount, @NonNull StokeTextView tvPraiseCount1,
      @NonNull AppCompatTextView tvTogetherDays, @NonNull AppCompatTextView tvTogetherDays1) {
    this.rootView = rootView;
    this.btnDynamic = btnDynamic;
    this.btnDynamic1 = btnDynamic1;
    this.btnGarden = btnGarden;
    this.btnGarden1 = btnGarden1;
    this.btnLeaveMsg = btnLeaveMsg;
    this.btnLeaveMsg1 = btnLeaveMsg1;
    this.btnOrnament = btnOrnament;
    this.btnPraise = btnPraise;
    this.btnPraise1 = btnPraise1;
    this.btnRecord = btnRecord;
    this.btnSignIn = btnSignIn;
    this.btnTakePhoto = btnTakePhoto;
    this.dynamicMsgRedDotView = dynamicMsgRedDotView;
    this.dynamicMsgRedDotView1 = dynamicMsgRedDotView1;
    this.leaveMsgRedDotView = leaveMsgRedDotView;
    this.leaveMsgRedDotView1 = leaveMsgRedDotView1;
    this.meLayout = meLayout;
    this.ornamentRedDotView = ornamentRedDotView;
    this.otherLayout = otherLayout;
    this.tvPraiseCount = tvPraiseCount;
    this.tvPraiseCount1 = tvPraiseCount1;
    this.tvTogetherDays = tvTogetherDays;
    this.tvTogetherDays1 = tvTogetherDays1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast and stored, so its type matches the one the
    // layout inflates.
    return rootView;
  }

  @NonNull
  public static LayoutCpHouseActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not turned into params until
    // a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; the parent only supplies the type for layout
    // params, and the explicit addView handles attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cp_house_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root rather than parent, so ids elsewhere in the parent cannot be
    // picked up.
    return bind(root);
  }

  @NonNull
  public static LayoutCpHouseActionBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out leaves it on the first missing id.
    // Twenty-three lookups run in field order, and a missing btnGarden1 stops the search before
    // btnLeaveMsg is ever tried.
    missingId: {
      id = R.id.btnDynamic;
      AppCompatImageView btnDynamic = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamic == null) {
        break missingId;
      }

      id = R.id.btnDynamic1;
      AppCompatImageView btnDynamic1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamic1 == null) {
        break missingId;
      }

      id = R.id.btnGarden;
      AppCompatImageView btnGarden = ViewBindings.findChildViewById(rootView, id);
      if (btnGarden == null) {
        break missingId;
      }

      id = R.id.btnGarden1;
      AppCompatImageView btnGarden1 = ViewBindings.findChildViewById(rootView, id);
      if (btnGarden1 == null) {
        break missingId;
      }

      id = R.id.btnLeaveMsg;
      AppCompatImageView btnLeaveMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveMsg == null) {
        break missingId;
      }

      id = R.id.btnLeaveMsg1;
      AppCompatImageView btnLeaveMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveMsg1 == null) {
        break missingId;
      }

      id = R.id.btnOrnament;
      AppCompatImageView btnOrnament = ViewBindings.findChildViewById(rootView, id);
      if (btnOrnament == null) {
        break missingId;
      }

      id = R.id.btnPraise;
      AppCompatImageView btnPraise = ViewBindings.findChildViewById(rootView, id);
      if (btnPraise == null) {
        break missingId;
      }

      id = R.id.btnPraise1;
      AppCompatImageView btnPraise1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPraise1 == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      AppCompatImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      AppCompatImageView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      AppCompatImageView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.dynamicMsgRedDotView;
      RedDotView dynamicMsgRedDotView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMsgRedDotView == null) {
        break missingId;
      }

      id = R.id.dynamicMsgRedDotView1;
      RedDotView dynamicMsgRedDotView1 = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMsgRedDotView1 == null) {
        break missingId;
      }

      id = R.id.leaveMsgRedDotView;
      RedDotView leaveMsgRedDotView = ViewBindings.findChildViewById(rootView, id);
      if (leaveMsgRedDotView == null) {
        break missingId;
      }

      id = R.id.leaveMsgRedDotView1;
      RedDotView leaveMsgRedDotView1 = ViewBindings.findChildViewById(rootView, id);
      if (leaveMsgRedDotView1 == null) {
        break missingId;
      }

      // The search covers the whole subtree below the root, so a view nested inside meLayout or
      // otherLayout is found the same way as a direct child of the root.
      id = R.id.meLayout;
      ConstraintLayout meLayout = ViewBindings.findChildViewById(rootView, id);
      if (meLayout == null) {
        break missingId;
      }

      id = R.id.ornamentRedDotView;
      RedDotView ornamentRedDotView = ViewBindings.findChildViewById(rootView, id);
      if (ornamentRedDotView == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      ConstraintLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.tvPraiseCount;
      StokeTextView tvPraiseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseCount == null) {
        break missingId;
      }

      id = R.id.tvPraiseCount1;
      StokeTextView tvPraiseCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseCount1 == null) {
        break missingId;
      }

      id = R.id.tvTogetherDays;
      AppCompatTextView tvTogetherDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTogetherDays == null) {
        break missingId;
      }

      id = R.id.tvTogetherDays1;
      AppCompatTextView tvTogetherDays1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTogetherDays1 == null) {
        break missingId;
      }

      // Only reached after all twenty-three lookups returned views; the cast still throws
      // ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutCpHouseActionBarBinding((ConstraintLayout) rootView, btnDynamic, btnDynamic1,
          btnGarden, btnGarden1, btnLeaveMsg, btnLeaveMsg1, btnOrnament, btnPraise, btnPraise1,
          btnRecord, btnSignIn, btnTakePhoto, dynamicMsgRedDotView, dynamicMsgRedDotView1,
          leaveMsgRedDotView, leaveMsgRedDotView1, meLayout, ornamentRedDotView, otherLayout,
          tvPraiseCount, tvPraiseCount1, tvTogetherDays, tvTogetherDays1);
    }
    // The message carries the full resource name, so a missing tvTogetherDays1 ends in
    // :id/tvTogetherDays1 and can be told apart from its unsuffixed twin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
