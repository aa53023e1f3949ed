/*
 * Binds the single_match_new_layout layout: a RelativeLayout root with a header, a title TextView,
 * exit and sound images, danmaku views, a FallingAnimationView, a SingleMatchBgLayout and a
 * FrameLayout content container. inflate builds the tree, and bind resolves ten children by ID,
 * stopping at the first one that is absent. The public root field and the private rootView hold
 * the same object, so callers can use either getRoot or root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import call.singlematch.widget.SingleLinearLayout;
import call.singlematch.widget.SingleMatchBgLayout;

import cn.velmeria.pengpeng.R;

import common.widget.FallingAnimationView;
import common.widget.danmaku.DanmakuView;

public final class SingleMatchNewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final TextView commonHeaderTextTitle;

  @NonNull
  public final SingleLinearLayout danmakuLayout;

  @NonNull
  public final FallingAnimationView giftFallView;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Same view as rootView and getRoot(); it is not looked up by ID.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final DanmakuView singleDanmaku;

  @NonNull
  public final SingleMatchBgLayout singleMatchBg;

  @NonNull
  public final FrameLayout singleMatchConent;

  @NonNull
  public final ImageView singleMatchTitleExit;

  @NonNull
  public final ImageView singleMatchTitleSound;

  /**
   * Stores the references unchanged. Only bind calls this, after every lookup has succeeded, so no
   * field is null.
   */
  private SingleMatchNewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnExit,
      @NonNull TextView commonHeaderTextTitle, @NonNull SingleLinearLayout danmakuLayout,
      @NonNull FallingAnimationView giftFallView, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout root, @NonNull DanmakuView singleDanmaku,
      @NonNull SingleMatchBgLayout singleMatchBg, @NonNull FrameLayout singleMatchConent,
      @NonNull ImageView singleMatchTitleExit, @NonNull ImageView singleMatchTitleSound) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.commonHeaderTextTitle = commonHeaderTextTitle;
    this.danmakuLayout = danmakuLayout;
    this.giftFallView = giftFallView;
    this.headerLayout = headerLayout;
    this.root = root;
    this.singleDanmaku = singleDanmaku;
    this.singleMatchBg = singleMatchBg;
    this.singleMatchConent = singleMatchConent;
    this.singleMatchTitleExit = singleMatchTitleExit;
    this.singleMatchTitleSound = singleMatchTitleSound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleMatchNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleMatchNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. Adding to parent happens below when
    // attachToParent is true, and a null parent then throws from addView.
    View root = inflater.inflate(R.layout.single_match_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleMatchNewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in declaration order, from btn_exit to single_match_title_sound. The
    // first null stops the scan, so when several views are missing only the earliest is reported,
    // and later views are never searched.
    missingId: {
      id = R.id.btn_exit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.common_header_text_title;
      TextView commonHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTextTitle == null) {
        break missingId;
      }

      id = R.id.danmaku_layout;
      SingleLinearLayout danmakuLayout = ViewBindings.findChildViewById(rootView, id);
      if (danmakuLayout == null) {
        break missingId;
      }

      id = R.id.giftFallView;
      FallingAnimationView giftFallView = ViewBindings.findChildViewById(rootView, id);
      if (giftFallView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root needs no lookup. Because this cast sits between lookups, a root of the wrong type
      // fails with ClassCastException only after the first five children were found.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.single_danmaku;
      DanmakuView singleDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (singleDanmaku == null) {
        break missingId;
      }

      id = R.id.single_match_bg;
      SingleMatchBgLayout singleMatchBg = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchBg == null) {
        break missingId;
      }

      id = R.id.single_match_conent;
      FrameLayout singleMatchConent = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchConent == null) {
        break missingId;
      }

      id = R.id.single_match_title_exit;
      ImageView singleMatchTitleExit = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchTitleExit == null) {
        break missingId;
      }

      id = R.id.single_match_title_sound;
      ImageView singleMatchTitleSound = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchTitleSound == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; it is the same object already passed as
      // root.
      return new SingleMatchNewLayoutBinding((RelativeLayout) rootView, btnExit, commonHeaderTextTitle,
          danmakuLayout, giftFallView, headerLayout, root, singleDanmaku, singleMatchBg,
          singleMatchConent, singleMatchTitleExit, singleMatchTitleSound);
    }
    // id keeps the value of the lookup that failed, and its resource name goes into the message.
    // For example, it is R.id.giftFallView if the first three views were found and the fourth was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
