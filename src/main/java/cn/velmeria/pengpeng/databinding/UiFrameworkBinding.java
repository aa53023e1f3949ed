/*
 * Turns the ui_framework layout into a holder of typed references to twelve views under a
 * ConstraintLayout root. Among them are two content FrameLayouts, a bottom layout and theme image,
 * an entry widget with its container, a mask view and several floating views. Both inflate
 * overloads end in bind, which finds each view by id in a fixed order and either builds the holder
 * from all twelve or throws NullPointerException naming the first missing id. Each field is final
 * and set once in the private constructor, so a caller gets a holder only from bind or inflate.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.EntryWidgetView;

import home.floatingaction.momentnew.MomentNewFloatingActionView;
import home.floatingaction.momentnew.MomentNewFloatingActionViewInAndVi;
import home.floatingaction.room.RoomFloatingActionView;

import meet.widget.HeartTimeLayout;

import randommatch.widget.RandomMatchFloatingView;

public final class UiFrameworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MomentNewFloatingActionView dynamicFloatingActionView;

  @NonNull
  public final EntryWidgetView entryWidget;

  @NonNull
  public final RelativeLayout entryWidgetContainer;

  /**
   * Declared as plain View, so the lookup below accepts any view type with this id, and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View frameWorkMaskIcon;

  @NonNull
  public final LinearLayout frameworkBottomLayout;

  @NonNull
  public final AppCompatImageView frameworkBottomTheme;

  @NonNull
  public final FrameLayout frameworkContentContainer;

  @NonNull
  public final HeartTimeLayout heartTimeLayout;

  @NonNull
  public final MomentNewFloatingActionViewInAndVi inAndViDynamicNewFloatingActionView;

  @NonNull
  public final FrameLayout newContentLayout;

  @NonNull
  public final RandomMatchFloatingView randomMatch;

  @NonNull
  public final RoomFloatingActionView roomFloatingActionView;

  /**
   * Private, so every instance comes from bind after all twelve lookups have succeeded; the
   * arguments are stored as given, in field order.
   */
  private UiFrameworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MomentNewFloatingActionView dynamicFloatingActionView,
      @NonNull EntryWidgetView entryWidget, @NonNull RelativeLayout entryWidgetContainer,
      @NonNull View frameWorkMaskIcon, @NonNull LinearLayout frameworkBottomLayout,
      @NonNull AppCompatImageView frameworkBottomTheme,
      @NonNull FrameLayout frameworkContentContainer, @NonNull HeartTimeLayout heartTimeLayout,
      @NonNull MomentNewFloatingActionViewInAndVi inAndViDynamicNewFloatingActionView,
      @NonNull FrameLayout newContentLayout, @NonNull RandomMatchFloatingView randomMatch,
      @NonNull RoomFloatingActionView roomFloatingActionView) {
    this.rootView = rootView;
    this.dynamicFloatingActionView = dynamicFloatingActionView;
    this.entryWidget = entryWidget;
    this.entryWidgetContainer = entryWidgetContainer;
    this.frameWorkMaskIcon = frameWorkMaskIcon;
    this.frameworkBottomLayout = frameworkBottomLayout;
    this.frameworkBottomTheme = frameworkBottomTheme;
    this.frameworkContentContainer = frameworkContentContainer;
    this.heartTimeLayout = heartTimeLayout;
    this.inAndViDynamicNewFloatingActionView = inAndViDynamicNewFloatingActionView;
    this.newContentLayout = newContentLayout;
    this.randomMatch = randomMatch;
    this.roomFloatingActionView = roomFloatingActionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFrameworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root: no parent is given, so the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFrameworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is left to the lines below so that bind always
    // receives the ConstraintLayout root rather than the parent.
    View root = inflater.inflate(R.layout.ui_framework, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFrameworkBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first miss; id is updated before each one, so
    // the block exit leaves it on that view. For example, if heartTimeLayout and random_match are
    // both absent, the break at heartTimeLayout fires first and only heartTimeLayout is named.
    missingId: {
      id = R.id.dynamicFloatingActionView;
      // findChildViewById is generic, so each assignment casts to the declared type; a view with
      // this id but of another type throws ClassCastException instead of reaching the null check.
      MomentNewFloatingActionView dynamicFloatingActionView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFloatingActionView == null) {
        break missingId;
      }

      id = R.id.entry_widget;
      EntryWidgetView entryWidget = ViewBindings.findChildViewById(rootView, id);
      if (entryWidget == null) {
        break missingId;
      }

      id = R.id.entry_widget_container;
      RelativeLayout entryWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (entryWidgetContainer == null) {
        break missingId;
      }

      id = R.id.frame_work_mask_icon;
      View frameWorkMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (frameWorkMaskIcon == null) {
        break missingId;
      }

      id = R.id.framework_bottom_layout;
      LinearLayout frameworkBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameworkBottomLayout == null) {
        break missingId;
      }

      id = R.id.framework_bottom_theme;
      AppCompatImageView frameworkBottomTheme = ViewBindings.findChildViewById(rootView, id);
      if (frameworkBottomTheme == null) {
        break missingId;
      }

      id = R.id.framework_content_container;
      FrameLayout frameworkContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameworkContentContainer == null) {
        break missingId;
      }

      id = R.id.heartTimeLayout;
      HeartTimeLayout heartTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartTimeLayout == null) {
        break missingId;
      }

      id = R.id.inAndViDynamicNewFloatingActionView;
      MomentNewFloatingActionViewInAndVi inAndViDynamicNewFloatingActionView = ViewBindings.findChildViewById(rootView, id);
      if (inAndViDynamicNewFloatingActionView == null) {
        break missingId;
      }

      id = R.id.newContentLayout;
      FrameLayout newContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newContentLayout == null) {
        break missingId;
      }

      id = R.id.random_match;
      RandomMatchFloatingView randomMatch = ViewBindings.findChildViewById(rootView, id);
      if (randomMatch == null) {
        break missingId;
      }

      id = R.id.roomFloatingActionView;
      RoomFloatingActionView roomFloatingActionView = ViewBindings.findChildViewById(rootView, id);
      if (roomFloatingActionView == null) {
        break missingId;
      }

      // Every view has been found by this point; the root itself must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new UiFrameworkBinding((ConstraintLayout) rootView, dynamicFloatingActionView,
          entryWidget, entryWidgetContainer, frameWorkMaskIcon, frameworkBottomLayout,
          frameworkBottomTheme, frameworkContentContainer, heartTimeLayout,
          inAndViDynamicNewFloatingActionView, newContentLayout, randomMatch, roomFloatingActionView
          );
    }
    // Reached only by a break; getResourceName turns id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
