/*
 * Binds the dialog_bottom_label_edit layout, whose root is a FrameLayout, to eight typed views: a
 * LabelSelectedLayout, a RelativeLayout, a ScrollView, a FrameLayout tab container, three
 * AppCompatTextViews and a SafeViewPager. An instance comes from either inflate overload, which
 * inflates the layout and then delegates to bind, or from bind with an existing root. bind checks
 * the views in field order and builds the object only when all of them are found; otherwise it
 * throws, naming the first missing id. The result therefore never holds a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeViewPager;

import profile.label.LabelSelectedLayout;

public final class DialogBottomLabelEditBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; its type matches the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabelSelectedLayout labelFlowLayout;

  @NonNull
  public final RelativeLayout layoutLabel;

  @NonNull
  public final ScrollView layoutMyLabels;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final AppCompatTextView tvLabelTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final SafeViewPager viewPager;

  /**
   * Private, so bind is the only path to an instance; argument order must match the call in bind,
   * where the three AppCompatTextView parameters in a row could be swapped without a compile
   * error.
   */
  private DialogBottomLabelEditBinding(@NonNull FrameLayout rootView,
      @NonNull LabelSelectedLayout labelFlowLayout, @NonNull RelativeLayout layoutLabel,
      @NonNull ScrollView layoutMyLabels, @NonNull FrameLayout tabContainer,
      @NonNull AppCompatTextView tvDone, @NonNull AppCompatTextView tvLabelTips,
      @NonNull AppCompatTextView tvTitle, @NonNull SafeViewPager viewPager) {
    this.rootView = rootView;
    this.labelFlowLayout = labelFlowLayout;
    this.layoutLabel = layoutLabel;
    this.layoutMyLabels = layoutMyLabels;
    this.tabContainer = tabContainer;
    this.tvDone = tvDone;
    this.tvLabelTips = tvLabelTips;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root's layout params come only from the layout
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root even when
    // attaching; addView then does the attaching, and throws if attachToParent is true but parent
    // is null.
    View root = inflater.inflate(R.layout.dialog_bottom_label_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomLabelEditBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding that lookup's id, which
    // skips the return and reaches the throw.
    missingId: {
      id = R.id.labelFlowLayout;
      LabelSelectedLayout labelFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelFlowLayout == null) {
        break missingId;
      }

      id = R.id.layoutLabel;
      RelativeLayout layoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabel == null) {
        break missingId;
      }

      id = R.id.layoutMyLabels;
      ScrollView layoutMyLabels = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyLabels == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvLabelTips;
      AppCompatTextView tvLabelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SafeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the FrameLayout cast fails with
      // ClassCastException if the root has another type.
      return new DialogBottomLabelEditBinding((FrameLayout) rootView, labelFlowLayout, layoutLabel,
          layoutMyLabels, tabContainer, tvDone, tvLabelTips, tvTitle, viewPager);
    }
    // Example: if tvDone is missing, the first four lookups pass, id stays R.id.tvDone, and the
    // message ends with a name of the form package:id/tvDone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
