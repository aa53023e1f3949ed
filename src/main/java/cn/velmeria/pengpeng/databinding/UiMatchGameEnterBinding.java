/*
 * Binds the views of the R.layout.ui_match_game_enter layout to typed final fields in the same
 * way. inflate builds the tree, bind looks up each required child by id in order, and the private
 * constructor stores the results. bind throws a NullPointerException naming the first missing id.
 * The root must be a ConstraintLayout, and no field besides rootView holds it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RippleView;

import image.view.CircleWebImageProxyView;

public final class UiMatchGameEnterBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the only field that refers to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single avatar of type CircleWebImageProxyView. avatar1 to avatar6 below are plain
   * ImageView lookups under their own ids.
   */
  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final ImageView avatar3;

  @NonNull
  public final ImageView avatar4;

  @NonNull
  public final ImageView avatar5;

  @NonNull
  public final ImageView avatar6;

  @NonNull
  public final RelativeLayout rlCircle;

  @NonNull
  public final ImageView round;

  @NonNull
  public final RippleView selfVoiceAnimView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private UiMatchGameEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull ImageView avatar1,
      @NonNull ImageView avatar2, @NonNull ImageView avatar3, @NonNull ImageView avatar4,
      @NonNull ImageView avatar5, @NonNull ImageView avatar6, @NonNull RelativeLayout rlCircle,
      @NonNull ImageView round, @NonNull RippleView selfVoiceAnimView, @NonNull TextView tips,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.avatar6 = avatar6;
    this.rlCircle = rlCircle;
    this.round = round;
    this.selfVoiceAnimView = selfVoiceAnimView;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMatchGameEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMatchGameEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is done by hand below. parent
    // must be non-null when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ui_match_game_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMatchGameEnterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The root is not cast until the constructor call. So when a child is missing and the root is
    // also of the wrong type, the NullPointerException for the missing id is what gets thrown.
    missingId: {
      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Example: a layout with avatar but without avatar1 stops here with id set to R.id.avatar1,
      // and avatar2 through title are never searched.
      id = R.id.avatar1;
      ImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      ImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar4;
      ImageView avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      id = R.id.avatar5;
      ImageView avatar5 = ViewBindings.findChildViewById(rootView, id);
      if (avatar5 == null) {
        break missingId;
      }

      id = R.id.avatar6;
      ImageView avatar6 = ViewBindings.findChildViewById(rootView, id);
      if (avatar6 == null) {
        break missingId;
      }

      id = R.id.rl_circle;
      RelativeLayout rlCircle = ViewBindings.findChildViewById(rootView, id);
      if (rlCircle == null) {
        break missingId;
      }

      id = R.id.round;
      ImageView round = ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      id = R.id.self_voice_anim_view;
      RippleView selfVoiceAnimView = ViewBindings.findChildViewById(rootView, id);
      if (selfVoiceAnimView == null) {
        break missingId;
      }

      // R.id.tips is the same resource id the match game binding looks up. Each bind searches only
      // the tree it is given, so the two do not collide.
      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast only at this point, after every lookup has succeeded; a root of another
      // type throws ClassCastException here.
      return new UiMatchGameEnterBinding((ConstraintLayout) rootView, avatar, avatar1, avatar2,
          avatar3, avatar4, avatar5, avatar6, rlCircle, round, selfVoiceAnimView, tips, title);
    }
    // Builds the message from the resource name of the first missing id, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
