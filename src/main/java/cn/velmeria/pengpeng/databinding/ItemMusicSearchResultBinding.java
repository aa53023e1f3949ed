/*
 * Wraps the item_music_search_result layout: a ConstraintLayout root holding a cover image, an
 * animated cover, play and show-all buttons, a share-from row, three text fields and a bottom
 * stroke view. inflate creates the views from the layout and hands the root to bind. bind resolves
 * all nine children by id in a fixed order and returns a holder with final fields, or throws on
 * the first one that is missing. The same ids are used in ItemMusicShareBinding; the lookups stay
 * correct because each one searches only under the root that is passed in.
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

public final class ItemMusicSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animCover;

  /**
   * Declared as plain View, so whatever widget carries the bottomStroke id is accepted without a
   * type check.
   */
  @NonNull
  public final View bottomStroke;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnShowAllMusic;

  /**
   * Typed as WebImageProxyView, so bind fails with ClassCastException if the imgCover id sits on a
   * different view type.
   */
  @NonNull
  public final WebImageProxyView imgCover;

  @NonNull
  public final LinearLayout layoutShareFrom;

  @NonNull
  public final TextView tvMasterName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  private ItemMusicSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animCover, @NonNull View bottomStroke, @NonNull ImageView btnPlay,
      @NonNull ImageView btnShowAllMusic, @NonNull WebImageProxyView imgCover,
      @NonNull LinearLayout layoutShareFrom, @NonNull TextView tvMasterName,
      @NonNull TextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animCover = animCover;
    this.bottomStroke = bottomStroke;
    this.btnPlay = btnPlay;
    this.btnShowAllMusic = btnShowAllMusic;
    this.imgCover = imgCover;
    this.layoutShareFrom = layoutShareFrom;
    this.tvMasterName = tvMasterName;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here: the inflater only borrows the parent for layout
    // params, and the optional addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_music_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicSearchResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The nine lookups run in field order; a layout missing both tvState and tvTitle reports
      // tvState, the earlier of the two.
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

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMusicSearchResultBinding((ConstraintLayout) rootView, animCover, bottomStroke,
          btnPlay, btnShowAllMusic, imgCover, layoutShareFrom, tvMasterName, tvState, tvTitle);
    }
    // The resource name, not the raw int, goes into the message; getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
