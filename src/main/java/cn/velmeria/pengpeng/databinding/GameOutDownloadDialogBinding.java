/*
 * Inflates game_out_download_dialog and binds twenty-one descendant views found by ID, plus the
 * LinearLayout root exposed a second time as rootContainer. The class only holds references: it
 * sets no text, visibility or progress on any view. inflate, bind and the private constructor run
 * in that order. bind either returns a binding with every field filled or throws, so callers never
 * test fields for null.
 */
package cn.velmeria.pengpeng.databinding;

import torvavan.VideoAnimView;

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

import chatroom.game.widget.magicprogress.MagicProgressCircle;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class GameOutDownloadDialogBinding implements ViewBinding {
  /**
   * Same object as rootContainer; getRoot hands out this reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadCancel;

  @NonNull
  public final WebImageProxyView downloadGameLogo;

  @NonNull
  public final ConstraintLayout downloadLayout;

  @NonNull
  public final MagicProgressCircle downloadProgress;

  @NonNull
  public final TextView downloadProgressNum;

  @NonNull
  public final TextView downloadTitle;

  @NonNull
  public final View gameDefaultBg;

  @NonNull
  public final TextView matchCancel;

  @NonNull
  public final WebImageProxyView matchGameLogo;

  @NonNull
  public final ConstraintLayout matchLayout;

  @NonNull
  public final MagicProgressCircle matchProgress;

  @NonNull
  public final TextView matchSuccessConfirm;

  @NonNull
  public final ImageView matchSuccessConfirmed;

  @NonNull
  public final WebImageProxyView matchSuccessConfirmedBg;

  @NonNull
  public final ConstraintLayout matchSuccessLayout;

  @NonNull
  public final MagicProgressCircle matchSuccessProgress;

  @NonNull
  public final TextView matchSuccessTitle;

  @NonNull
  public final TextView matchTitle;

  @NonNull
  public final TextView matchWait;

  @NonNull
  public final VideoAnimView mp4GameMatching;

  @NonNull
  public final RTextView packUp;

  /**
   * Not found by a lookup: bind fills it by casting the root view, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final LinearLayout rootContainer;

  /**
   * Parameter order must match bind's constructor call. Eight parameters are TextView, and three
   * each are WebImageProxyView, ConstraintLayout and MagicProgressCircle, so swapping two of the
   * same type still compiles but stores the wrong view in a field.
   */
  private GameOutDownloadDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadCancel, @NonNull WebImageProxyView downloadGameLogo,
      @NonNull ConstraintLayout downloadLayout, @NonNull MagicProgressCircle downloadProgress,
      @NonNull TextView downloadProgressNum, @NonNull TextView downloadTitle,
      @NonNull View gameDefaultBg, @NonNull TextView matchCancel,
      @NonNull WebImageProxyView matchGameLogo, @NonNull ConstraintLayout matchLayout,
      @NonNull MagicProgressCircle matchProgress, @NonNull TextView matchSuccessConfirm,
      @NonNull ImageView matchSuccessConfirmed,
      @NonNull WebImageProxyView matchSuccessConfirmedBg,
      @NonNull ConstraintLayout matchSuccessLayout,
      @NonNull MagicProgressCircle matchSuccessProgress, @NonNull TextView matchSuccessTitle,
      @NonNull TextView matchTitle, @NonNull TextView matchWait,
      @NonNull VideoAnimView mp4GameMatching, @NonNull RTextView packUp,
      @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.downloadCancel = downloadCancel;
    this.downloadGameLogo = downloadGameLogo;
    this.downloadLayout = downloadLayout;
    this.downloadProgress = downloadProgress;
    this.downloadProgressNum = downloadProgressNum;
    this.downloadTitle = downloadTitle;
    this.gameDefaultBg = gameDefaultBg;
    this.matchCancel = matchCancel;
    this.matchGameLogo = matchGameLogo;
    this.matchLayout = matchLayout;
    this.matchProgress = matchProgress;
    this.matchSuccessConfirm = matchSuccessConfirm;
    this.matchSuccessConfirmed = matchSuccessConfirmed;
    this.matchSuccessConfirmedBg = matchSuccessConfirmedBg;
    this.matchSuccessLayout = matchSuccessLayout;
    this.matchSuccessProgress = matchSuccessProgress;
    this.matchSuccessTitle = matchSuccessTitle;
    this.matchTitle = matchTitle;
    this.matchWait = matchWait;
    this.mp4GameMatching = mp4GameMatching;
    this.packUp = packUp;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout return type spares callers a cast; the same view is also reachable through
    // rootContainer.
    return rootView;
  }

  @NonNull
  public static GameOutDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameOutDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the dialog's own root rather than the parent, which
    // bind needs to search the right tree.
    View root = inflater.inflate(R.layout.game_out_download_dialog, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameOutDownloadDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The twenty-one lookups run in field order and stop at the first null. Example: if
      // download_title and match_wait are both absent, the first five succeed, id is
      // R.id.download_title at the break, and match_wait is never checked. Restoring one missing
      // view can therefore reveal the next.
      id = R.id.download_cancel;
      TextView downloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (downloadCancel == null) {
        break missingId;
      }

      id = R.id.download_game_logo;
      WebImageProxyView downloadGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (downloadGameLogo == null) {
        break missingId;
      }

      id = R.id.download_layout;
      ConstraintLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.download_progress;
      MagicProgressCircle downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_num;
      TextView downloadProgressNum = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressNum == null) {
        break missingId;
      }

      id = R.id.download_title;
      TextView downloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      id = R.id.gameDefaultBg;
      // Only View is required here, so a view of any class with this ID passes. The typed lookups
      // around it throw ClassCastException when the view found is of another class.
      View gameDefaultBg = ViewBindings.findChildViewById(rootView, id);
      if (gameDefaultBg == null) {
        break missingId;
      }

      id = R.id.match_cancel;
      TextView matchCancel = ViewBindings.findChildViewById(rootView, id);
      if (matchCancel == null) {
        break missingId;
      }

      id = R.id.match_game_logo;
      WebImageProxyView matchGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (matchGameLogo == null) {
        break missingId;
      }

      id = R.id.match_layout;
      ConstraintLayout matchLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchLayout == null) {
        break missingId;
      }

      id = R.id.match_progress;
      MagicProgressCircle matchProgress = ViewBindings.findChildViewById(rootView, id);
      if (matchProgress == null) {
        break missingId;
      }

      id = R.id.match_success_confirm;
      TextView matchSuccessConfirm = ViewBindings.findChildViewById(rootView, id);
      if (matchSuccessConfirm == null) {
        break missingId;
      }

      id = R.id.match_success_confirmed;
      ImageView matchSuccessConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (matchSuccessConfirmed == null) {
        break missingId;
      }

      id = R.id.match_success_confirmed_bg;
      WebImageProxyView matchSuccessConfirmedBg = ViewBindings.findChildViewById(rootView, id);
      if (matchSuccessConfirmedBg == null) {
        break missingId;
      }

      id = R.id.match_success_layout;
      ConstraintLayout matchSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchSuccessLayout == null) {
        break missingId;
      }

      id = R.id.match_success_progress;
      MagicProgressCircle matchSuccessProgress = ViewBindings.findChildViewById(rootView, id);
      if (matchSuccessProgress == null) {
        break missingId;
      }

      id = R.id.match_success_title;
      TextView matchSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchSuccessTitle == null) {
        break missingId;
      }

      id = R.id.match_title;
      TextView matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      id = R.id.match_wait;
      TextView matchWait = ViewBindings.findChildViewById(rootView, id);
      if (matchWait == null) {
        break missingId;
      }

      id = R.id.mp4GameMatching;
      VideoAnimView mp4GameMatching = ViewBindings.findChildViewById(rootView, id);
      if (mp4GameMatching == null) {
        break missingId;
      }

      id = R.id.pack_up;
      RTextView packUp = ViewBindings.findChildViewById(rootView, id);
      if (packUp == null) {
        break missingId;
      }

      // This cast comes after every lookup, so a missing child is reported first. A root that is
      // not a LinearLayout then throws ClassCastException rather than the missing-ID
      // NullPointerException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // The root is cast again for rootView, so rootView and rootContainer end up as one object.
      return new GameOutDownloadDialogBinding((LinearLayout) rootView, downloadCancel,
          downloadGameLogo, downloadLayout, downloadProgress, downloadProgressNum, downloadTitle,
          gameDefaultBg, matchCancel, matchGameLogo, matchLayout, matchProgress, matchSuccessConfirm,
          matchSuccessConfirmed, matchSuccessConfirmedBg, matchSuccessLayout, matchSuccessProgress,
          matchSuccessTitle, matchTitle, matchWait, mp4GameMatching, packUp, rootContainer);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null; the message
    // then carries a name such as ...:id/match_wait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
