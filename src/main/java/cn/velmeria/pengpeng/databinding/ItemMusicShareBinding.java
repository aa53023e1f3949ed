/*
 * Wraps the item_music_share layout and exposes its views through final typed fields: a cover and
 * an animated cover, play and show-all buttons, a share-from row, title, master name, rank and
 * share-count text, and a bottom stroke. The inflate overloads produce the view tree and pass its
 * root to bind, which resolves the ten children by id and builds the binding only when all of them
 * are present. Its field set matches ItemMusicSearchResultBinding, except that tvRank and
 * tvShareCnt stand where that class has tvState.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemMusicShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animCover;

  @NonNull
  public final View bottomStroke;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnShowAllMusic;

  @NonNull
  public final WebImageProxyView imgCover;

  @NonNull
  public final LinearLayout layoutShareFrom;

  @NonNull
  public final TextView tvMasterName;

  /**
   * Like every field here it is required: a layout lacking the tvRank id makes bind throw instead
   * of leaving this null.
   */
  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvShareCnt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus the ten children in declaration order; only bind calls it, after every
   * lookup has returned non-null.
   */
  private ItemMusicShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView animCover,
      @NonNull View bottomStroke, @NonNull ImageView btnPlay, @NonNull ImageView btnShowAllMusic,
      @NonNull WebImageProxyView imgCover, @NonNull LinearLayout layoutShareFrom,
      @NonNull TextView tvMasterName, @NonNull TextView tvRank, @NonNull TextView tvShareCnt,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animCover = animCover;
    this.bottomStroke = bottomStroke;
    this.btnPlay = btnPlay;
    this.btnShowAllMusic = btnShowAllMusic;
    this.imgCover = imgCover;
    this.layoutShareFrom = layoutShareFrom;
    this.tvMasterName = tvMasterName;
    this.tvRank = tvRank;
    this.tvShareCnt = tvShareCnt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout_ attributes on the root are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching waits for the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_music_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.animCover;
      ImageView animCover = ViewBindings.findChildViewById(rootView, id);
      if (animCover == null) {
        break missingId;
      }

      id = R.id.bottomStroke;
      View bottomStroke = ViewBindings.findChildViewById(rootView, id);
      if (bottomStroke == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnShowAllMusic;
      ImageView btnShowAllMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllMusic == null) {
        break missingId;
      }

      id = R.id.imgCover;
      WebImageProxyView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.layoutShareFrom;
      LinearLayout layoutShareFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareFrom == null) {
        break missingId;
      }

      id = R.id.tvMasterName;
      TextView tvMasterName = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterName == null) {
        break missingId;
      }

      // Checked eighth: if tvRank and tvShareCnt were both absent, the exception would name
      // tvRank, since the block exits at the first null lookup.
      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvShareCnt;
      TextView tvShareCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCnt == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout is the last step, so a root of another type passes every
      // lookup and then fails with ClassCastException instead of the missing-view message.
      return new ItemMusicShareBinding((ConstraintLayout) rootView, animCover, bottomStroke, btnPlay,
          btnShowAllMusic, imgCover, layoutShareFrom, tvMasterName, tvRank, tvShareCnt, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
