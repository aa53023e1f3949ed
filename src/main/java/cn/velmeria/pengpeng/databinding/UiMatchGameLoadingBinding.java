/*
 * Gives typed access to the views of the ui_match_game_loading layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up six required children by ID and
 * constructs the binding only when every lookup succeeds; otherwise it throws, naming the first
 * absent ID. The fields are final and set once, so a binding always refers to the same views, and
 * getRoot returns the view handed to bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiMatchGameLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView matchGameFakeImg;

  @NonNull
  public final TextView matchGameLoadedText;

  @NonNull
  public final ImageView matchGameLoadingExit;

  @NonNull
  public final ProgressBar matchGameLoadingProgressBar;

  @NonNull
  public final TextView matchGameLoadingText;

  @NonNull
  public final RelativeLayout matchGameProgress;

  /**
   * Private, so bind is the only caller, and it gets here only after all six lookups returned
   * views; no field of a returned binding is null.
   */
  private UiMatchGameLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView matchGameFakeImg, @NonNull TextView matchGameLoadedText,
      @NonNull ImageView matchGameLoadingExit, @NonNull ProgressBar matchGameLoadingProgressBar,
      @NonNull TextView matchGameLoadingText, @NonNull RelativeLayout matchGameProgress) {
    this.rootView = rootView;
    this.matchGameFakeImg = matchGameFakeImg;
    this.matchGameLoadedText = matchGameLoadedText;
    this.matchGameLoadingExit = matchGameLoadingExit;
    this.matchGameLoadingProgressBar = matchGameLoadingProgressBar;
    this.matchGameLoadingText = matchGameLoadingText;
    this.matchGameProgress = matchGameProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMatchGameLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMatchGameLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only lets the inflater build layout params for the
    // root, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.ui_match_game_loading, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMatchGameLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id holding the ID
    // that was not found; the first absent view in this order ends the block.
    missingId: {
      id = R.id.match_game_fake_img;
      ImageView matchGameFakeImg = ViewBindings.findChildViewById(rootView, id);
      if (matchGameFakeImg == null) {
        break missingId;
      }

      id = R.id.match_game_loaded_text;
      TextView matchGameLoadedText = ViewBindings.findChildViewById(rootView, id);
      if (matchGameLoadedText == null) {
        break missingId;
      }

      id = R.id.match_game_loading_exit;
      ImageView matchGameLoadingExit = ViewBindings.findChildViewById(rootView, id);
      if (matchGameLoadingExit == null) {
        break missingId;
      }

      id = R.id.match_game_loading_progressBar;
      ProgressBar matchGameLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (matchGameLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.match_game_loading_text;
      TextView matchGameLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (matchGameLoadingText == null) {
        break missingId;
      }

      id = R.id.match_game_progress;
      RelativeLayout matchGameProgress = ViewBindings.findChildViewById(rootView, id);
      if (matchGameProgress == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new UiMatchGameLoadingBinding((RelativeLayout) rootView, matchGameFakeImg,
          matchGameLoadedText, matchGameLoadingExit, matchGameLoadingProgressBar,
          matchGameLoadingText, matchGameProgress);
    }
    // Example: with no match_game_loaded_text child, the break comes with id set to that ID, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
