/*
 * Inflates or wraps a view tree and exposes five of its descendants as final fields. Each inflate
 * overload delegates to bind. bind resolves the child ids in field order and stops at the first
 * one that is not found. The instance is created only once all five are present, so every field
 * stays non-null for the binding's lifetime. A missing child surfaces as a NullPointerException
 * whose message carries that id's resource name.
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

import image.view.CircleWebImageProxyView;

public final class ViewMessageMatchGameMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutBubble;

  @NonNull
  public final ImageView leftNewIcon;

  @NonNull
  public final TextView messageMatchGameCallTitle;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final CircleWebImageProxyView userAvatar;

  private ViewMessageMatchGameMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutBubble, @NonNull ImageView leftNewIcon,
      @NonNull TextView messageMatchGameCallTitle, @NonNull TextView textDate,
      @NonNull CircleWebImageProxyView userAvatar) {
    this.rootView = rootView;
    this.layoutBubble = layoutBubble;
    this.leftNewIcon = leftNewIcon;
    this.messageMatchGameCallTitle = messageMatchGameCallTitle;
    this.textDate = textDate;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageMatchGameMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageMatchGameMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; adding it to the parent is done by
    // the branch below and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_message_match_game_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageMatchGameMsgBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and the block exits at the first null: if both layout_bubble
      // and text_date were absent, only layout_bubble would be reported.
      id = R.id.layout_bubble;
      RelativeLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.left_new_icon;
      ImageView leftNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftNewIcon == null) {
        break missingId;
      }

      id = R.id.message_match_game_call_title;
      TextView messageMatchGameCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageMatchGameCallTitle == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CircleWebImageProxyView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the RelativeLayout cast throws
      // ClassCastException for a root of another class.
      return new ViewMessageMatchGameMsgBinding((RelativeLayout) rootView, layoutBubble, leftNewIcon,
          messageMatchGameCallTitle, textDate, userAvatar);
    }
    // getResourceName gives the full package:type/entry name for id, which is appended after the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
