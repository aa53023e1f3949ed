/*
 * Binds the include_topic_detail_header layout by looking up its eight child views once and
 * keeping them in final fields next to the ConstraintLayout root. Both inflate overloads inflate
 * the layout without attaching it and then hand the root to bind. bind looks the views up in a
 * fixed order and stops at the first id it cannot find, turning that id into its resource name for
 * an exception message. Because the constructor is private and only bind calls it, a built
 * instance never holds a null view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class IncludeTopicDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView ivTopicDetailAvatar;

  @NonNull
  public final WebImageProxyView ivTopicDetailBg;

  @NonNull
  public final WebImageProxyView ivTopicDetailLevel;

  @NonNull
  public final ProgressBar proTopicMyExe;

  @NonNull
  public final TextView tvProLevel;

  @NonNull
  public final TextView tvTopicDetailContentNum;

  @NonNull
  public final TextView tvTopicDetailTopicName;

  @NonNull
  public final TextView tvTopicDetailWatchNum;

  private IncludeTopicDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView ivTopicDetailAvatar, @NonNull WebImageProxyView ivTopicDetailBg,
      @NonNull WebImageProxyView ivTopicDetailLevel, @NonNull ProgressBar proTopicMyExe,
      @NonNull TextView tvProLevel, @NonNull TextView tvTopicDetailContentNum,
      @NonNull TextView tvTopicDetailTopicName, @NonNull TextView tvTopicDetailWatchNum) {
    this.rootView = rootView;
    this.ivTopicDetailAvatar = ivTopicDetailAvatar;
    this.ivTopicDetailBg = ivTopicDetailBg;
    this.ivTopicDetailLevel = ivTopicDetailLevel;
    this.proTopicMyExe = proTopicMyExe;
    this.tvProLevel = tvProLevel;
    this.tvTopicDetailContentNum = tvTopicDetailContentNum;
    this.tvTopicDetailTopicName = tvTopicDetailTopicName;
    this.tvTopicDetailWatchNum = tvTopicDetailWatchNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the parent supply layout params while
    // keeping the attach step under the attachToParent flag. Passing attachToParent true with a
    // null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_topic_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTopicDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing view's id, so
    // the code after the block can name it.
    missingId: {
      id = R.id.iv_topic_detail_avatar;
      // findChildViewById searches below rootView, and its result is cast to the declared type, so
      // a view of another type under this id throws ClassCastException here.
      WebImageProxyView ivTopicDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicDetailAvatar == null) {
        break missingId;
      }

      id = R.id.iv_topic_detail_bg;
      WebImageProxyView ivTopicDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicDetailBg == null) {
        break missingId;
      }

      id = R.id.iv_topic_detail_level;
      WebImageProxyView ivTopicDetailLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicDetailLevel == null) {
        break missingId;
      }

      id = R.id.pro_topic_my_exe;
      ProgressBar proTopicMyExe = ViewBindings.findChildViewById(rootView, id);
      if (proTopicMyExe == null) {
        break missingId;
      }

      id = R.id.tv_pro_level;
      TextView tvProLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvProLevel == null) {
        break missingId;
      }

      id = R.id.tv_topic_detail_content_num;
      TextView tvTopicDetailContentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDetailContentNum == null) {
        break missingId;
      }

      id = R.id.tv_topic_detail_topic_name;
      TextView tvTopicDetailTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDetailTopicName == null) {
        break missingId;
      }

      id = R.id.tv_topic_detail_watch_num;
      TextView tvTopicDetailWatchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDetailWatchNum == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException.
      return new IncludeTopicDetailHeaderBinding((ConstraintLayout) rootView, ivTopicDetailAvatar,
          ivTopicDetailBg, ivTopicDetailLevel, proTopicMyExe, tvProLevel, tvTopicDetailContentNum,
          tvTopicDetailTopicName, tvTopicDetailWatchNum);
    }
    // Reached only after a break. getResourceName turns the numeric id into its name, so a missing
    // tv_pro_level yields a message naming that id. Only the first missing view is reported, even
    // if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
