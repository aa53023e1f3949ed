/*
 * Gives typed references to the dialog_moment_comment_select layout. It has a cancel button and
 * three option rows, all, friends only and none, each paired with a check ImageView, and the
 * friends-only row also has a TextView. Both inflate overloads pass the root to bind, which checks
 * all eight children by id. bind either builds the binding or throws naming the first one missing.
 * The LinearLayout root is kept private and returned by getRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogMomentCommentSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * Each option row is a LinearLayout with a matching ImageView field. The row and its check
   * indicator are separate views, so each can be handled without touching the other.
   */
  @NonNull
  public final LinearLayout optionAll;

  @NonNull
  public final ImageView optionAllCheck;

  @NonNull
  public final LinearLayout optionFriendOnly;

  @NonNull
  public final ImageView optionFriendOnlyCheck;

  /**
   * Only the friends-only option has a separate text field. The all and none rows have no TextView
   * field here.
   */
  @NonNull
  public final TextView optionFriendOnlyText;

  @NonNull
  public final LinearLayout optionNone;

  @NonNull
  public final ImageView optionNoneCheck;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private DialogMomentCommentSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout optionAll,
      @NonNull ImageView optionAllCheck, @NonNull LinearLayout optionFriendOnly,
      @NonNull ImageView optionFriendOnlyCheck, @NonNull TextView optionFriendOnlyText,
      @NonNull LinearLayout optionNone, @NonNull ImageView optionNoneCheck) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.optionAll = optionAll;
    this.optionAllCheck = optionAllCheck;
    this.optionFriendOnly = optionFriendOnly;
    this.optionFriendOnlyCheck = optionFriendOnlyCheck;
    this.optionFriendOnlyText = optionFriendOnlyText;
    this.optionNone = optionNone;
    this.optionNoneCheck = optionNoneCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMomentCommentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built for the root until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMomentCommentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_moment_comment_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMomentCommentSelectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id set to the missing view. Checks run in field-name order,
    // starting with btn_cancel, so only the first missing view is named.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.option_all;
      LinearLayout optionAll = ViewBindings.findChildViewById(rootView, id);
      if (optionAll == null) {
        break missingId;
      }

      id = R.id.option_all_check;
      ImageView optionAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionAllCheck == null) {
        break missingId;
      }

      id = R.id.option_friend_only;
      LinearLayout optionFriendOnly = ViewBindings.findChildViewById(rootView, id);
      if (optionFriendOnly == null) {
        break missingId;
      }

      id = R.id.option_friend_only_check;
      ImageView optionFriendOnlyCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionFriendOnlyCheck == null) {
        break missingId;
      }

      id = R.id.option_friend_only_text;
      TextView optionFriendOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (optionFriendOnlyText == null) {
        break missingId;
      }

      id = R.id.option_none;
      LinearLayout optionNone = ViewBindings.findChildViewById(rootView, id);
      if (optionNone == null) {
        break missingId;
      }

      id = R.id.option_none_check;
      ImageView optionNoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionNoneCheck == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs after all eight lookups have succeeded. A root of
      // another class throws a ClassCastException here instead of the missing-view exception.
      return new DialogMomentCommentSelectBinding((LinearLayout) rootView, btnCancel, optionAll,
          optionAllCheck, optionFriendOnly, optionFriendOnlyCheck, optionFriendOnlyText, optionNone,
          optionNoneCheck);
    }
    // getResourceName turns the stored id into "package:id/entry" form, for example
    // "<package>:id/option_none_check" for the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
