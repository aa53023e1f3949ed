/*
 * Binds the views of the ui_chat_room_change_theme layout to typed fields. inflate builds the view
 * tree from that layout and hands the root to bind. bind finds eight required children by ID and
 * wraps them, with the ConstraintLayout root, in one holder whose fields never change after
 * construction. If any child is missing, binding stops with a NullPointerException naming its ID,
 * so no holder is ever built with a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import common.widget.RtlViewPagerFixed;

public final class UiChatRoomChangeThemeBinding implements ViewBinding {
  /**
   * The view handed to bind, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton backBtn2;

  @NonNull
  public final FrameLayout bgLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final SmartTabLayout tab;

  @NonNull
  public final TextView titleTv2;

  @NonNull
  public final RtlViewPagerFixed viewPager;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private UiChatRoomChangeThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull ImageButton backBtn2, @NonNull FrameLayout bgLayout,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout container2,
      @NonNull SmartTabLayout tab, @NonNull TextView titleTv2,
      @NonNull RtlViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backBtn2 = backBtn2;
    this.bgLayout = bgLayout;
    this.container = container;
    this.container2 = container2;
    this.tab = tab;
    this.titleTv2 = titleTv2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is left detached and the caller must add it to a
   * view tree itself.
   */
  @NonNull
  public static UiChatRoomChangeThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRoomChangeThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, even when attachToParent is true. The parent is
    // still passed so the root gets layout parameters suited to it, and any attaching is done by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.ui_chat_room_change_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on a view inflated elsewhere, as long as that view holds every
   * required ID below it.
   */
  @NonNull
  public static UiChatRoomChangeThemeBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a failure can name the missing view.
    int id;
    // Each break leaves this block with id still set to the ID that failed. The block ends in a
    // return, so the code after it runs only through a break.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If backBtn is found but
      // backBtn2 is not, id holds R.id.backBtn2 at the break, and the later IDs are never checked.
      id = R.id.backBtn;
      ImageButton backBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backBtn2;
      ImageButton backBtn2 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backBtn2 == null) {
        break missingId;
      }

      id = R.id.bg_layout;
      FrameLayout bgLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container2;
      ConstraintLayout container2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.tab;
      SmartTabLayout tab = (SmartTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.titleTv2;
      TextView titleTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      RtlViewPagerFixed viewPager = (RtlViewPagerFixed) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other view type throws ClassCastException here,
      // even when every child was found.
      return new UiChatRoomChangeThemeBinding((ConstraintLayout) rootView, backBtn, backBtn2,
          bgLayout, container, container2, tab, titleTv2, viewPager);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, so the
    // message ends in something readable such as id/backBtn2 instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
