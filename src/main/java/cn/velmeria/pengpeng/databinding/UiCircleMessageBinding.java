/*
 * Turns the ui_circle_message layout into one object that holds typed references to its root
 * FrameLayout and the views found under it. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up each id in a fixed order, casts the root, and hands every found
 * view to the private constructor. If any lookup comes back null, bind stops at once and throws a
 * NullPointerException that names the absent id, so a binding object never has a null field.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ViewPagerEx;
import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class UiCircleMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addFriend;

  @NonNull
  public final FrameLayout clRoot;

  @NonNull
  public final ImageView clearMessage;

  @NonNull
  public final AppCompatImageView ivThemeSkinHeader;

  @NonNull
  public final ConstraintLayout layoutState;

  @NonNull
  public final ImageView searchFriend;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView stateArrow;

  @NonNull
  public final CircleWebImageProxyView stateAvatar;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final LinearLayout tabTop;

  @NonNull
  public final ViewPagerEx viewpager;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private UiCircleMessageBinding(@NonNull FrameLayout rootView, @NonNull ImageView addFriend,
      @NonNull FrameLayout clRoot, @NonNull ImageView clearMessage,
      @NonNull AppCompatImageView ivThemeSkinHeader, @NonNull ConstraintLayout layoutState,
      @NonNull ImageView searchFriend, @NonNull Space space, @NonNull ImageView stateArrow,
      @NonNull CircleWebImageProxyView stateAvatar, @NonNull ImageView stateIcon,
      @NonNull TextView stateText, @NonNull FrameLayout tabContainer, @NonNull LinearLayout tabTop,
      @NonNull ViewPagerEx viewpager) {
    this.rootView = rootView;
    this.addFriend = addFriend;
    this.clRoot = clRoot;
    this.clearMessage = clearMessage;
    this.ivThemeSkinHeader = ivThemeSkinHeader;
    this.layoutState = layoutState;
    this.searchFriend = searchFriend;
    this.space = space;
    this.stateArrow = stateArrow;
    this.stateAvatar = stateAvatar;
    this.stateIcon = stateIcon;
    this.stateText = stateText;
    this.tabContainer = tabContainer;
    this.tabTop = tabTop;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCircleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCircleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if given, only supplies the root's layout
    // params. Attaching is done explicitly below, so bind always receives the inflated root rather
    // than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.ui_circle_message, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCircleMessageBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.add_friend;
      ImageView addFriend = ViewBindings.findChildViewById(rootView, id);
      if (addFriend == null) {
        break missingId;
      }

      // This cast comes after the add_friend check. A root of another type therefore fails first
      // with the missing-id error when add_friend is absent; otherwise it fails here with a
      // ClassCastException.
      FrameLayout clRoot = (FrameLayout) rootView;

      id = R.id.clear_message;
      ImageView clearMessage = ViewBindings.findChildViewById(rootView, id);
      if (clearMessage == null) {
        break missingId;
      }

      id = R.id.ivThemeSkinHeader;
      AppCompatImageView ivThemeSkinHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeSkinHeader == null) {
        break missingId;
      }

      id = R.id.layoutState;
      ConstraintLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.search_friend;
      ImageView searchFriend = ViewBindings.findChildViewById(rootView, id);
      if (searchFriend == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.stateArrow;
      ImageView stateArrow = ViewBindings.findChildViewById(rootView, id);
      if (stateArrow == null) {
        break missingId;
      }

      id = R.id.stateAvatar;
      CircleWebImageProxyView stateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (stateAvatar == null) {
        break missingId;
      }

      id = R.id.stateIcon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.stateText;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_top;
      LinearLayout tabTop = ViewBindings.findChildViewById(rootView, id);
      if (tabTop == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPagerEx viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The root is cast again to fill the
      // private rootView field.
      return new UiCircleMessageBinding((FrameLayout) rootView, addFriend, clRoot, clearMessage,
          ivThemeSkinHeader, layoutState, searchFriend, space, stateArrow, stateAvatar, stateIcon,
          stateText, tabContainer, tabTop, viewpager);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
