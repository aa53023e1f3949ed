/*
 * Binds a card layout with a LinearLayout root and eight required children: two WebImageProxyView
 * images and six text views. The inflate overloads build the tree from match_game_user_card,
 * optionally add it to a parent, and pass the root to bind. bind resolves the children by id in
 * declaration order and either constructs the binding or throws naming the first missing id.
 * Callers reach the children only through the public final fields, which are fixed once bind
 * returns.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class MatchGameUserCardBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot needs no cast; bind performs the cast once.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addFriend;

  @NonNull
  public final WebImageProxyView avatar;

  @NonNull
  public final WebImageProxyView background;

  @NonNull
  public final TextView elope;

  @NonNull
  public final TextView gift;

  @NonNull
  public final TextView kickOut;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView report;

  private MatchGameUserCardBinding(@NonNull LinearLayout rootView, @NonNull TextView addFriend,
      @NonNull WebImageProxyView avatar, @NonNull WebImageProxyView background,
      @NonNull TextView elope, @NonNull TextView gift, @NonNull TextView kickOut,
      @NonNull TextView name, @NonNull TextView report) {
    this.rootView = rootView;
    this.addFriend = addFriend;
    this.avatar = avatar;
    this.background = background;
    this.elope = elope;
    this.gift = gift;
    this.kickOut = kickOut;
    this.name = name;
    this.report = report;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchGameUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchGameUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater; parent only supplies layout params, and the
    // adding happens below.
    View root = inflater.inflate(R.layout.match_game_user_card, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchGameUserCardBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id still in "id".
    int id;
    // Lookups run add_friend, avatar, background, elope, gift, kick_out, name, report. If, say,
    // gift is absent, "id" still holds R.id.gift at the break and the message names that resource;
    // kick_out, name and report are never searched.
    missingId: {
      id = R.id.add_friend;
      TextView addFriend = ViewBindings.findChildViewById(rootView, id);
      if (addFriend == null) {
        break missingId;
      }

      id = R.id.avatar;
      WebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.background;
      WebImageProxyView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.elope;
      TextView elope = ViewBindings.findChildViewById(rootView, id);
      if (elope == null) {
        break missingId;
      }

      id = R.id.gift;
      TextView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.kick_out;
      TextView kickOut = ViewBindings.findChildViewById(rootView, id);
      if (kickOut == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      return new MatchGameUserCardBinding((LinearLayout) rootView, addFriend, avatar, background,
          elope, gift, kickOut, name, report);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
