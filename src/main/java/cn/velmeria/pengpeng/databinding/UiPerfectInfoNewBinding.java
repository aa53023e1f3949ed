/*
 * Wraps the ui_perfect_info_new layout, whose root is a ConstraintLayout, with typed fields for
 * its views. The inflate overloads inflate without attaching, optionally add the root to a parent,
 * then call bind. bind resolves each child by id in order and throws a NullPointerException naming
 * the first id it cannot find. One field, rootLayout, is not searched for. It is the root itself,
 * cast to ConstraintLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

/**
 * Instances exist only through bind, because the constructor is private.
 */
public final class UiPerfectInfoNewBinding implements ViewBinding {
  /**
   * This is the view given to bind. It is the same object that the rootLayout field refers to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final TextView btnNextStep;

  @NonNull
  public final ImageView commonHeaderLeftIconBtn;

  @NonNull
  public final EditText editInviteCode;

  @NonNull
  public final EditText editName;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final FrameLayout flBirthdayContainer;

  @NonNull
  public final FrameLayout flInviteCode;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDate;

  /**
   * This is typed as a ConstraintLayout, so bind fails with a ClassCastException if the view with
   * this id is some other kind of layout.
   */
  @NonNull
  public final ConstraintLayout llNickNameContainer;

  /**
   * Unlike the other fields, this is never looked up by id. bind assigns the root view to it, so
   * it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textBirthday;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView tvAgeTips;

  @NonNull
  public final TextView tvInviteTips;

  @NonNull
  public final TextView tvSensitive;

  private UiPerfectInfoNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull TextView btnNextStep,
      @NonNull ImageView commonHeaderLeftIconBtn, @NonNull EditText editInviteCode,
      @NonNull EditText editName, @NonNull FrameLayout flAvatar,
      @NonNull FrameLayout flBirthdayContainer, @NonNull FrameLayout flInviteCode,
      @NonNull ImageView ivChange, @NonNull ImageView ivClose, @NonNull ImageView ivDate,
      @NonNull ConstraintLayout llNickNameContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textBirthday, @NonNull TextView textView21, @NonNull TextView tvAgeTips,
      @NonNull TextView tvInviteTips, @NonNull TextView tvSensitive) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnNextStep = btnNextStep;
    this.commonHeaderLeftIconBtn = commonHeaderLeftIconBtn;
    this.editInviteCode = editInviteCode;
    this.editName = editName;
    this.flAvatar = flAvatar;
    this.flBirthdayContainer = flBirthdayContainer;
    this.flInviteCode = flInviteCode;
    this.ivChange = ivChange;
    this.ivClose = ivClose;
    this.ivDate = ivDate;
    this.llNickNameContainer = llNickNameContainer;
    this.rootLayout = rootLayout;
    this.textBirthday = textBirthday;
    this.textView21 = textView21;
    this.tvAgeTips = tvAgeTips;
    this.tvInviteTips = tvInviteTips;
    this.tvSensitive = tvSensitive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPerfectInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPerfectInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root while still letting a non-null
    // parent supply LayoutParams. Attaching is left to the check below.
    View root = inflater.inflate(R.layout.ui_perfect_info_new, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is null-checked before the next lookup. The first null jumps to the error path
   * carrying the id that failed.
   */
  @NonNull
  public static UiPerfectInfoNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below rootView's children, so the root's own id cannot be
      // found this way. This is why rootLayout is handled separately further down.
      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      TextView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.common_header_left_icon_btn;
      ImageView commonHeaderLeftIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderLeftIconBtn == null) {
        break missingId;
      }

      id = R.id.edit_invite_code;
      EditText editInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (editInviteCode == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.flAvatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.flBirthdayContainer;
      FrameLayout flBirthdayContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBirthdayContainer == null) {
        break missingId;
      }

      id = R.id.fl_invite_code;
      FrameLayout flInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (flInviteCode == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_date;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.llNickNameContainer;
      ConstraintLayout llNickNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNickNameContainer == null) {
        break missingId;
      }

      // This line needs no null check because it uses rootView directly. A root that is not a
      // ConstraintLayout throws a ClassCastException here, before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_birthday;
      TextView textBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.tvAgeTips;
      TextView tvAgeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTips == null) {
        break missingId;
      }

      id = R.id.tvInviteTips;
      TextView tvInviteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTips == null) {
        break missingId;
      }

      id = R.id.tv_sensitive;
      TextView tvSensitive = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitive == null) {
        break missingId;
      }

      // rootView is cast a second time here. It is the same object as rootLayout, so both fields
      // refer to one view.
      return new UiPerfectInfoNewBinding((ConstraintLayout) rootView, avatar, btnNextStep,
          commonHeaderLeftIconBtn, editInviteCode, editName, flAvatar, flBirthdayContainer,
          flInviteCode, ivChange, ivClose, ivDate, llNickNameContainer, rootLayout, textBirthday,
          textView21, tvAgeTips, tvInviteTips, tvSensitive);
    }
    // id still holds the failing lookup's id. rootLayout never assigns id, so it can never be the
    // id reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
