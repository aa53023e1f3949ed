/*
 * Binds the layout match_game_big_role, a RelativeLayout root with ten required child views, to
 * typed final fields. inflate builds the tree and passes its root to bind. bind resolves the ten
 * ids in a fixed order and stops at the first one that is absent; otherwise it hands all ten views
 * to the private constructor. A caller that already has an inflated view can call bind directly,
 * but its root must be a RelativeLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import call.matchgame.widget.MatchGameToolsView;

import cn.velmeria.pengpeng.R;

import common.widget.RippleView;

public final class MatchGameBigRoleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the ViewStub as it exists at bind time; inflating the stub swaps it out of the
   * hierarchy, and this final field keeps pointing at the stub, not at the inflated view.
   */
  @NonNull
  public final ViewStub diceStub;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final MatchGameToolsView matchGameTools;

  @NonNull
  public final ImageView roleImage;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final TextView seatBubbleText;

  @NonNull
  public final ImageView seatHolder;

  @NonNull
  public final ImageView seatNumber;

  @NonNull
  public final ImageView voiceAnimBubble;

  @NonNull
  public final RippleView voiceAnimView;

  /**
   * Only bind calls this, once every one of the ten views has been found, so no field is ever
   * null.
   */
  private MatchGameBigRoleBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub diceStub,
      @NonNull ImageView dislike, @NonNull MatchGameToolsView matchGameTools,
      @NonNull ImageView roleImage, @NonNull TextView roleName, @NonNull TextView seatBubbleText,
      @NonNull ImageView seatHolder, @NonNull ImageView seatNumber,
      @NonNull ImageView voiceAnimBubble, @NonNull RippleView voiceAnimView) {
    this.rootView = rootView;
    this.diceStub = diceStub;
    this.dislike = dislike;
    this.matchGameTools = matchGameTools;
    this.roleImage = roleImage;
    this.roleName = roleName;
    this.seatBubbleText = seatBubbleText;
    this.seatHolder = seatHolder;
    this.seatNumber = seatNumber;
    this.voiceAnimBubble = voiceAnimBubble;
    this.voiceAnimView = voiceAnimView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchGameBigRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchGameBigRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own RelativeLayout root, which
    // bind casts; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.match_game_big_role, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchGameBigRoleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The stub is checked first, so calling bind on a tree whose stub was already inflated fails
      // at once: an inflated ViewStub is no longer in the hierarchy.
      id = R.id.dice_stub;
      ViewStub diceStub = ViewBindings.findChildViewById(rootView, id);
      if (diceStub == null) {
        break missingId;
      }

      id = R.id.dislike;
      ImageView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      // Field names are the ids in camel case, for example match_game_tools becomes
      // matchGameTools; searches by id must use the underscored form.
      id = R.id.match_game_tools;
      MatchGameToolsView matchGameTools = ViewBindings.findChildViewById(rootView, id);
      if (matchGameTools == null) {
        break missingId;
      }

      id = R.id.role_image;
      ImageView roleImage = ViewBindings.findChildViewById(rootView, id);
      if (roleImage == null) {
        break missingId;
      }

      id = R.id.role_name;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.seat_bubble_text;
      TextView seatBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (seatBubbleText == null) {
        break missingId;
      }

      id = R.id.seat_holder;
      ImageView seatHolder = ViewBindings.findChildViewById(rootView, id);
      if (seatHolder == null) {
        break missingId;
      }

      id = R.id.seat_number;
      ImageView seatNumber = ViewBindings.findChildViewById(rootView, id);
      if (seatNumber == null) {
        break missingId;
      }

      id = R.id.voice_anim_bubble;
      ImageView voiceAnimBubble = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnimBubble == null) {
        break missingId;
      }

      // This is the last lookup, so a tree missing only voice_anim_view passes nine checks before
      // the exception names this id.
      id = R.id.voice_anim_view;
      RippleView voiceAnimView = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnimView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after all ten
      // lookups have succeeded.
      return new MatchGameBigRoleBinding((RelativeLayout) rootView, diceStub, dislike,
          matchGameTools, roleImage, roleName, seatBubbleText, seatHolder, seatNumber,
          voiceAnimBubble, voiceAnimView);
    }
    // id holds the value of the lookup that broke out; the resource name in the message identifies
    // which of the ten views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
