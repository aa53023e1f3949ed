/*
 * Wraps a layout whose views are inflated straight into a caller's container, exposing five
 * required children as typed fields. inflate adds the layout's views to the given parent and then
 * runs bind on that parent, so the parent becomes the binding's root. bind looks each child up by
 * id in a fixed order and either builds the binding or throws naming the first id it could not
 * find.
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

import cn.velmeria.pengpeng.R;

import common.widget.RippleView;

public final class MatchGameLittleRoleBinding implements ViewBinding {
  /**
   * The container holding the five children; for a binding made by inflate this is the parent
   * passed in, not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final ImageView roleImage;

  @NonNull
  public final TextView selectTimer;

  @NonNull
  public final ImageView voiceAnimBubble;

  @NonNull
  public final RippleView voiceAnimView;

  private MatchGameLittleRoleBinding(@NonNull View rootView, @NonNull ImageView dislike,
      @NonNull ImageView roleImage, @NonNull TextView selectTimer,
      @NonNull ImageView voiceAnimBubble, @NonNull RippleView voiceAnimView) {
    this.rootView = rootView;
    this.dislike = dislike;
    this.roleImage = roleImage;
    this.selectTimer = selectTimer;
    this.voiceAnimBubble = voiceAnimBubble;
    this.voiceAnimView = voiceAnimView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws a NullPointerException naming the resource. For example, if dislike is found but
   * role_image is not, the message names role_image, and select_timer, voice_anim_bubble and
   * voice_anim_view are never looked up.
   */
  @NonNull
  public static MatchGameLittleRoleBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.dislike;
      ImageView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.role_image;
      ImageView roleImage = ViewBindings.findChildViewById(rootView, id);
      if (roleImage == null) {
        break missingId;
      }

      id = R.id.select_timer;
      TextView selectTimer = ViewBindings.findChildViewById(rootView, id);
      if (selectTimer == null) {
        break missingId;
      }

      id = R.id.voice_anim_bubble;
      ImageView voiceAnimBubble = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnimBubble == null) {
        break missingId;
      }

      id = R.id.voice_anim_view;
      RippleView voiceAnimView = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnimView == null) {
        break missingId;
      }

      return new MatchGameLittleRoleBinding(rootView, dislike, roleImage, selectTimer,
          voiceAnimBubble, voiceAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MatchGameLittleRoleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before any inflation, since the views are attached to it and it
    // then serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.match_game_little_role, parent);
    // Inflating with a parent and no attach flag attaches the views to that parent, so bind
    // searches the parent itself, and getRoot later returns it.
    return bind(parent);
  }
}
