/*
 * Binds the item_message_family_war_invitation_room layout to
 * ItemMessageObvaNorInvitationRoomBinding: a LinearLayout root with a LinearLayout and four
 * TextView children. The inflate overloads inflate that layout and hand the root to bind. bind
 * finds ll_content, text_date, tv_content, tv_open_family_war_join_room and tv_title in order and
 * throws naming the first id missing. The binding holds no other state; its fields are final and
 * set once.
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

public final class ItemMessageObvaNorInvitationRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView tvContent;

  /**
   * Filled from R.id.tv_open_family_war_join_room, so the field name and the XML id differ.
   */
  @NonNull
  public final TextView tvOpenObvaNorJoinRoom;

  @NonNull
  public final TextView tvTitle;

  private ItemMessageObvaNorInvitationRoomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView textDate, @NonNull TextView tvContent,
      @NonNull TextView tvOpenObvaNorJoinRoom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.textDate = textDate;
    this.tvContent = tvContent;
    this.tvOpenObvaNorJoinRoom = tvOpenObvaNorJoinRoom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageObvaNorInvitationRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, which the caller must add to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageObvaNorInvitationRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is always the item root, which is
    // then passed to bind.
    View root = inflater.inflate(R.layout.item_message_family_war_invitation_room, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and needs parent to be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageObvaNorInvitationRoomBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.ll_content;
      // Lookups scan the root's descendants, so each id must sit somewhere below the root, not on
      // the root itself.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_open_family_war_join_room;
      TextView tvOpenObvaNorJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenObvaNorJoinRoom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here.
      return new ItemMessageObvaNorInvitationRoomBinding((LinearLayout) rootView, llContent,
          textDate, tvContent, tvOpenObvaNorJoinRoom, tvTitle);
    }
    // Reached only through a break. For example, id is R.id.text_date when ll_content exists but
    // text_date does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
