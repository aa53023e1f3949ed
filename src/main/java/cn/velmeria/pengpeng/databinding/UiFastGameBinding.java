/*
 * Binds the ui_fast_game layout by inflating it straight into a caller-supplied parent, so the
 * parent itself serves as the root that getRoot returns. Only the overload taking a parent exists,
 * since inflate here always adds the layout's views to it. After inflating, bind searches the
 * parent for the game logo, the fast game list and two text views, and throws on the first one
 * missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.roomlist.widget.SingleTouchRecyclerView;

import cn.velmeria.pengpeng.R;

public final class UiFastGameBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent was given, not a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView gameLogo;

  @NonNull
  public final SingleTouchRecyclerView rvFastGame;

  @NonNull
  public final TextView tvFastGame;

  @NonNull
  public final TextView tvGameTitle;

  private UiFastGameBinding(@NonNull View rootView, @NonNull ImageView gameLogo,
      @NonNull SingleTouchRecyclerView rvFastGame, @NonNull TextView tvFastGame,
      @NonNull TextView tvGameTitle) {
    this.rootView = rootView;
    this.gameLogo = gameLogo;
    this.rvFastGame = rvFastGame;
    this.tvFastGame = tvFastGame;
    this.tvGameTitle = tvGameTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFastGameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the parameter annotation is not enforced at run time; a null
    // parent fails here with the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind is called on parent
    // rather than on a returned root.
    inflater.inflate(R.layout.ui_fast_game, parent);
    return bind(parent);
  }

  @NonNull
  public static UiFastGameBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.game_logo;
      ImageView gameLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameLogo == null) {
        break missingId;
      }

      id = R.id.rv_fast_game;
      SingleTouchRecyclerView rvFastGame = ViewBindings.findChildViewById(rootView, id);
      if (rvFastGame == null) {
        break missingId;
      }

      id = R.id.tv_fast_game;
      TextView tvFastGame = ViewBindings.findChildViewById(rootView, id);
      if (tvFastGame == null) {
        break missingId;
      }

      id = R.id.tv_game_title;
      TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      return new UiFastGameBinding(rootView, gameLogo, rvFastGame, tvFastGame, tvGameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
