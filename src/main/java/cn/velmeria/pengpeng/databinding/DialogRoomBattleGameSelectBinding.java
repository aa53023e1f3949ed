/*
 * Binds the dialog_room_battle_game_select layout, whose root is a RelativeLayout. inflate creates
 * the tree and calls bind. bind looks up four required views inside the root, plus the title
 * TextView, by ID. Unlike the child views, flRoot is not searched for: it is the root itself, so
 * flRoot and getRoot() return the same object. A missing child stops bind with an exception that
 * names that ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogRoomBattleGameSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; it is filled by casting the root in bind, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout flRoot;

  @NonNull
  public final ImageView ivMulti;

  @NonNull
  public final ImageView ivSingle;

  @NonNull
  public final RelativeLayout rlMulti;

  @NonNull
  public final RelativeLayout rlSingle;

  @NonNull
  public final TextView tvTitle;

  private DialogRoomBattleGameSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flRoot, @NonNull ImageView ivMulti, @NonNull ImageView ivSingle,
      @NonNull RelativeLayout rlMulti, @NonNull RelativeLayout rlSingle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivMulti = ivMulti;
    this.ivSingle = ivSingle;
    this.rlMulti = rlMulti;
    this.rlSingle = rlSingle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomBattleGameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomBattleGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to addView below, so a caller asking to attach must pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_room_battle_game_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomBattleGameSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken directly rather than looked up, because the ID search only covers views
      // below rootView. This cast runs before any lookup, so a root of the wrong type throws
      // ClassCastException before any missing child can be reported.
      RelativeLayout flRoot = (RelativeLayout) rootView;

      // id is set before each search, so at a break it names the first child not found. The order
      // is iv_multi, iv_single, rl_multi, rl_single, then tv_title.
      id = R.id.iv_multi;
      ImageView ivMulti = ViewBindings.findChildViewById(rootView, id);
      if (ivMulti == null) {
        break missingId;
      }

      id = R.id.iv_single;
      ImageView ivSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.rl_multi;
      RelativeLayout rlMulti = ViewBindings.findChildViewById(rootView, id);
      if (rlMulti == null) {
        break missingId;
      }

      id = R.id.rl_single;
      RelativeLayout rlSingle = ViewBindings.findChildViewById(rootView, id);
      if (rlSingle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five children were found; the root is passed twice, once as rootView and once as
      // flRoot.
      return new DialogRoomBattleGameSelectBinding((RelativeLayout) rootView, flRoot, ivMulti,
          ivSingle, rlMulti, rlSingle, tvTitle);
    }
    // Resolves the failing ID to its resource name, so the message reads as a readable name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
