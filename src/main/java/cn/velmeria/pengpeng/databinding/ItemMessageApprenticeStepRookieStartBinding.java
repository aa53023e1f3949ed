/*
 * Binds the item_message_apprentice_step_rookie_start layout to typed fields. The two inflate
 * overloads produce a root view and pass it to bind. bind resolves ten child views in a fixed
 * order and returns a binding only when all of them exist, otherwise throwing with the name of the
 * first missing ID. Unlike the step-one binding, there is no bgView or right-hand layout, and the
 * message text and content are separate TextViews.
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

import image.view.CircleWebImageProxyView;

/**
 * Fields are public final and set only by the private constructor, so a binding cannot be
 * repointed at other views after creation.
 */
public final class ItemMessageApprenticeStepRookieStartBinding implements ViewBinding {
  /**
   * The inflated or supplied root, returned by getRoot; its children are reachable through the
   * public fields below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemApprenticeAge;

  @NonNull
  public final CircleWebImageProxyView itemApprenticeAvatar;

  @NonNull
  public final TextView itemApprenticeContent;

  @NonNull
  public final TextView itemApprenticeFooters;

  @NonNull
  public final ImageView itemApprenticeGender;

  @NonNull
  public final TextView itemApprenticeMessage;

  @NonNull
  public final TextView itemApprenticeName;

  @NonNull
  public final TextView itemTextDate;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LinearLayout layoutLeft;

  /**
   * Reachable only from bind, which guarantees every argument is a non-null view from the same
   * tree.
   */
  private ItemMessageApprenticeStepRookieStartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemApprenticeAge, @NonNull CircleWebImageProxyView itemApprenticeAvatar,
      @NonNull TextView itemApprenticeContent, @NonNull TextView itemApprenticeFooters,
      @NonNull ImageView itemApprenticeGender, @NonNull TextView itemApprenticeMessage,
      @NonNull TextView itemApprenticeName, @NonNull TextView itemTextDate,
      @NonNull ImageView ivGift, @NonNull LinearLayout layoutLeft) {
    this.rootView = rootView;
    this.itemApprenticeAge = itemApprenticeAge;
    this.itemApprenticeAvatar = itemApprenticeAvatar;
    this.itemApprenticeContent = itemApprenticeContent;
    this.itemApprenticeFooters = itemApprenticeFooters;
    this.itemApprenticeGender = itemApprenticeGender;
    this.itemApprenticeMessage = itemApprenticeMessage;
    this.itemApprenticeName = itemApprenticeName;
    this.itemTextDate = itemTextDate;
    this.ivGift = ivGift;
    this.layoutLeft = layoutLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageApprenticeStepRookieStartBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageApprenticeStepRookieStartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToRoot stays false so that bind receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_message_apprentice_step_rookie_start, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageApprenticeStepRookieStartBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names exactly the view that was not found.
    int id;
    missingId: {
      // The lookup covers the root's children and their descendants but never the root view
      // itself.
      id = R.id.item_apprentice_age;
      TextView itemApprenticeAge = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeAge == null) {
        break missingId;
      }

      id = R.id.item_apprentice_avatar;
      CircleWebImageProxyView itemApprenticeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeAvatar == null) {
        break missingId;
      }

      id = R.id.item_apprentice_content;
      TextView itemApprenticeContent = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeContent == null) {
        break missingId;
      }

      id = R.id.item_apprentice_footers;
      TextView itemApprenticeFooters = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeFooters == null) {
        break missingId;
      }

      id = R.id.item_apprentice_gender;
      ImageView itemApprenticeGender = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeGender == null) {
        break missingId;
      }

      id = R.id.item_apprentice_message;
      TextView itemApprenticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeMessage == null) {
        break missingId;
      }

      id = R.id.item_apprentice_name;
      TextView itemApprenticeName = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeName == null) {
        break missingId;
      }

      id = R.id.item_text_date;
      TextView itemTextDate = ViewBindings.findChildViewById(rootView, id);
      if (itemTextDate == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      // ivGift is a required view like the others: if the layout lacks iv_gift, the whole bind
      // fails instead of leaving this field null.
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.layout_left;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here after
      // all lookups have passed.
      return new ItemMessageApprenticeStepRookieStartBinding((LinearLayout) rootView,
          itemApprenticeAge, itemApprenticeAvatar, itemApprenticeContent, itemApprenticeFooters,
          itemApprenticeGender, itemApprenticeMessage, itemApprenticeName, itemTextDate, ivGift,
          layoutLeft);
    }
    // Example: if item_apprentice_content is absent, the two earlier lookups succeed, id ends as
    // R.id.item_apprentice_content, and the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
