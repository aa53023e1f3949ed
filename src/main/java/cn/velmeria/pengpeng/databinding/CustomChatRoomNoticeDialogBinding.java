/*
 * Binds the twelve views of a chat room notice dialog layout rooted in a RelativeLayout: a
 * checkbox, two NoticeSeatView seats, an edit field, several layout views, a count text, a scroll
 * view and a grid. inflate creates the hierarchy and hands it to bind. bind resolves every view by
 * ID in declaration order and constructs the binding only when all twelve are found. If any view
 * is missing, bind throws a NullPointerException naming the first missing ID, so a partially
 * filled binding never exists. Fields are final and hold the views found when bind ran; replacing
 * a view in the hierarchy later does not update them.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.FunRoomNoticeSeatXYContainerView;
import chatroom.core.widget.NoticeSeatView;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

public final class CustomChatRoomNoticeDialogBinding implements ViewBinding {
  /**
   * Root given to bind and cast there to RelativeLayout, so a layout with a root of another type
   * fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox auditReceiveCheckbox;

  @NonNull
  public final NoticeSeatView chatRoomNote10Seat;

  @NonNull
  public final NoticeSeatView chatRoomNoteOwnerSeat;

  @NonNull
  public final EditText content;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final FunRoomNoticeSeatXYContainerView layoutNoticeSeatsXy;

  /**
   * Found by ID under the root and held separately from rootView. getRoot returns rootView, not
   * this field.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutSeats;

  @NonNull
  public final RLinearLayout layoutSpeakingUsers;

  @NonNull
  public final TextView numTip;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final GridView seatsGridview;

  /**
   * Private; only bind calls it, and only after all twelve lookups have succeeded.
   */
  private CustomChatRoomNoticeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox auditReceiveCheckbox, @NonNull NoticeSeatView chatRoomNote10Seat,
      @NonNull NoticeSeatView chatRoomNoteOwnerSeat, @NonNull EditText content,
      @NonNull RelativeLayout layoutContent,
      @NonNull FunRoomNoticeSeatXYContainerView layoutNoticeSeatsXy,
      @NonNull LinearLayout layoutRoot, @NonNull LinearLayout layoutSeats,
      @NonNull RLinearLayout layoutSpeakingUsers, @NonNull TextView numTip,
      @NonNull ScrollView scrollContainer, @NonNull GridView seatsGridview) {
    this.rootView = rootView;
    this.auditReceiveCheckbox = auditReceiveCheckbox;
    this.chatRoomNote10Seat = chatRoomNote10Seat;
    this.chatRoomNoteOwnerSeat = chatRoomNoteOwnerSeat;
    this.content = content;
    this.layoutContent = layoutContent;
    this.layoutNoticeSeatsXy = layoutNoticeSeatsXy;
    this.layoutRoot = layoutRoot;
    this.layoutSeats = layoutSeats;
    this.layoutSpeakingUsers = layoutSpeakingUsers;
    this.numTip = numTip;
    this.scrollContainer = scrollContainer;
    this.seatsGridview = seatsGridview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomChatRoomNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomChatRoomNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, with parent only supplying layout parameters. Passing
    // attachToParent as true therefore requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.custom_chat_room_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws when the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static CustomChatRoomNoticeDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run in the order of the fields. For example, if both content and numTip are missing,
    // the break happens at the content lookup, the message names content, and numTip is never
    // looked up.
    missingId: {
      id = R.id.audit_receive_checkbox;
      CheckBox auditReceiveCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (auditReceiveCheckbox == null) {
        break missingId;
      }

      id = R.id.chat_room_note_10_seat;
      NoticeSeatView chatRoomNote10Seat = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomNote10Seat == null) {
        break missingId;
      }

      id = R.id.chat_room_note_owner_seat;
      NoticeSeatView chatRoomNoteOwnerSeat = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomNoteOwnerSeat == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_notice_seats_xy;
      // The lookup's result type follows the assignment. A view with this ID of another type
      // throws a ClassCastException here rather than the missing-view exception, and the same
      // holds for every typed lookup in this block.
      FunRoomNoticeSeatXYContainerView layoutNoticeSeatsXy = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoticeSeatsXy == null) {
        break missingId;
      }

      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_seats;
      LinearLayout layoutSeats = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeats == null) {
        break missingId;
      }

      id = R.id.layout_speaking_users;
      RLinearLayout layoutSpeakingUsers = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeakingUsers == null) {
        break missingId;
      }

      id = R.id.num_tip;
      TextView numTip = ViewBindings.findChildViewById(rootView, id);
      if (numTip == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.seats_gridview;
      GridView seatsGridview = ViewBindings.findChildViewById(rootView, id);
      if (seatsGridview == null) {
        break missingId;
      }

      // Reached only when all twelve references are non-null; the cast requires the layout's root
      // to be a RelativeLayout.
      return new CustomChatRoomNoticeDialogBinding((RelativeLayout) rootView, auditReceiveCheckbox,
          chatRoomNote10Seat, chatRoomNoteOwnerSeat, content, layoutContent, layoutNoticeSeatsXy,
          layoutRoot, layoutSeats, layoutSpeakingUsers, numTip, scrollContainer, seatsGridview);
    }
    // getResourceName yields the package-qualified name in the form package:type/entry, which
    // makes the failing view identifiable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
