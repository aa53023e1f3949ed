/*
 * Binds the ui_unregister_introduce layout: ten required children of mixed widget types under a
 * RelativeLayout root. inflate builds the tree and passes its root to bind. bind looks up each
 * child by id, in the order the fields are declared, and assigns it to a variable of the field's
 * type. It returns the holder only when every lookup succeeds; otherwise it throws, naming the
 * first id that is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiUnregisterIntroduceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView introduceConditionFour;

  @NonNull
  public final TextView introduceConditionFourTitle;

  @NonNull
  public final ImageView introduceConditionThree;

  @NonNull
  public final TextView introduceConditionThreeContent;

  @NonNull
  public final TextView introduceConditionThreeTitle;

  @NonNull
  public final AppCompatButton introduceImportantNextBtn;

  @NonNull
  public final TextView introduceImportantReminderLabel;

  @NonNull
  public final AppCompatTextView introduceTips;

  @NonNull
  public final AppCompatTextView introduceTitle;

  @NonNull
  public final AppCompatTextView warring;

  private UiUnregisterIntroduceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView introduceConditionFour, @NonNull TextView introduceConditionFourTitle,
      @NonNull ImageView introduceConditionThree,
      @NonNull TextView introduceConditionThreeContent,
      @NonNull TextView introduceConditionThreeTitle,
      @NonNull AppCompatButton introduceImportantNextBtn,
      @NonNull TextView introduceImportantReminderLabel,
      @NonNull AppCompatTextView introduceTips, @NonNull AppCompatTextView introduceTitle,
      @NonNull AppCompatTextView warring) {
    this.rootView = rootView;
    this.introduceConditionFour = introduceConditionFour;
    this.introduceConditionFourTitle = introduceConditionFourTitle;
    this.introduceConditionThree = introduceConditionThree;
    this.introduceConditionThreeContent = introduceConditionThreeContent;
    this.introduceConditionThreeTitle = introduceConditionThreeTitle;
    this.introduceImportantNextBtn = introduceImportantNextBtn;
    this.introduceImportantReminderLabel = introduceImportantReminderLabel;
    this.introduceTips = introduceTips;
    this.introduceTitle = introduceTitle;
    this.warring = warring;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiUnregisterIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiUnregisterIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent by hand, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.ui_unregister_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiUnregisterIntroduceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id before searching, and a null result breaks out past the return. If, say,
    // the first five views are present but introduce_important_next_btn is absent, the block exits
    // at the sixth check with id still set to that button, and later ids are never examined.
    missingId: {
      id = R.id.introduce_condition_four;
      ImageView introduceConditionFour = ViewBindings.findChildViewById(rootView, id);
      if (introduceConditionFour == null) {
        break missingId;
      }

      id = R.id.introduce_condition_four_title;
      TextView introduceConditionFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (introduceConditionFourTitle == null) {
        break missingId;
      }

      id = R.id.introduce_condition_three;
      ImageView introduceConditionThree = ViewBindings.findChildViewById(rootView, id);
      if (introduceConditionThree == null) {
        break missingId;
      }

      id = R.id.introduce_condition_three_content;
      TextView introduceConditionThreeContent = ViewBindings.findChildViewById(rootView, id);
      if (introduceConditionThreeContent == null) {
        break missingId;
      }

      id = R.id.introduce_condition_three_title;
      TextView introduceConditionThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (introduceConditionThreeTitle == null) {
        break missingId;
      }

      id = R.id.introduce_important_next_btn;
      // The generic lookup is assigned to AppCompatButton, so a view with this id that is a plain
      // Button, not an AppCompatButton, throws ClassCastException here instead of being reported
      // as missing.
      AppCompatButton introduceImportantNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (introduceImportantNextBtn == null) {
        break missingId;
      }

      id = R.id.introduce_important_reminder_label;
      TextView introduceImportantReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (introduceImportantReminderLabel == null) {
        break missingId;
      }

      id = R.id.introduce_tips;
      // The three AppCompatTextView lookups have the same type rule: a matching id on another
      // TextView subclass fails with ClassCastException, not the missing-view exception.
      AppCompatTextView introduceTips = ViewBindings.findChildViewById(rootView, id);
      if (introduceTips == null) {
        break missingId;
      }

      id = R.id.introduce_title;
      AppCompatTextView introduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (introduceTitle == null) {
        break missingId;
      }

      // The id is used as spelled in the layout; the field carries the same name.
      id = R.id.warring;
      AppCompatTextView warring = ViewBindings.findChildViewById(rootView, id);
      if (warring == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new UiUnregisterIntroduceBinding((RelativeLayout) rootView, introduceConditionFour,
          introduceConditionFourTitle, introduceConditionThree, introduceConditionThreeContent,
          introduceConditionThreeTitle, introduceImportantNextBtn,
          introduceImportantReminderLabel, introduceTips, introduceTitle, warring);
    }
    // Runs only after a break, so the reported name always matches the single lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
