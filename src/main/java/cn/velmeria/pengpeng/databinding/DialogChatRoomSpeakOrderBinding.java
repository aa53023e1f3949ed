/*
 * Gives typed access to the six required views of the chat-room speak-order dialog layout, so
 * callers look each one up only once. Both inflate overloads build the view tree and pass it to
 * bind, and bind can also be called on a tree that already exists. bind looks up every required id
 * and stops with the resource name of the first one it cannot find, so a caller never gets a
 * binding with a null field. The root is held privately and returned through getRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class DialogChatRoomSpeakOrderBinding implements ViewBinding {
  /**
   * The root of the bound tree. bind casts the view it is given to RelativeLayout, so a layout
   * whose root has any other type fails there with a ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatRoomNoPeopleOrderList;

  @NonNull
  public final TextView headerTip;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final PtrWithListView ptrListview;

  @NonNull
  public final TextView speakOrder;

  @NonNull
  public final RelativeLayout speakOrderLayout;

  private DialogChatRoomSpeakOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatRoomNoPeopleOrderList, @NonNull TextView headerTip,
      @NonNull LinearLayout layoutHeader, @NonNull PtrWithListView ptrListview,
      @NonNull TextView speakOrder, @NonNull RelativeLayout speakOrderLayout) {
    this.rootView = rootView;
    this.chatRoomNoPeopleOrderList = chatRoomNoPeopleOrderList;
    this.headerTip = headerTip;
    this.layoutHeader = layoutHeader;
    this.ptrListview = ptrListview;
    this.speakOrder = speakOrder;
    this.speakOrderLayout = speakOrderLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRoomSpeakOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so layout params come only from the
    // XML and nothing resolves them against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRoomSpeakOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it. Attaching
    // is always left to the explicit addView below, which means a null parent with attachToParent
    // true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_chat_room_speak_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRoomSpeakOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before it searches, so a break out of this labeled block
    // leaves id holding the first view that was not found. Because the checks run in this order, a
    // layout missing both header_tip and speak_order reports only header_tip.
    missingId: {
      id = R.id.chat_room_no_people_order_list;
      TextView chatRoomNoPeopleOrderList = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomNoPeopleOrderList == null) {
        break missingId;
      }

      id = R.id.header_tip;
      TextView headerTip = ViewBindings.findChildViewById(rootView, id);
      if (headerTip == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.ptr_listview;
      PtrWithListView ptrListview = ViewBindings.findChildViewById(rootView, id);
      if (ptrListview == null) {
        break missingId;
      }

      id = R.id.speak_order;
      TextView speakOrder = ViewBindings.findChildViewById(rootView, id);
      if (speakOrder == null) {
        break missingId;
      }

      id = R.id.speak_order_layout;
      RelativeLayout speakOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakOrderLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views, so every @NonNull field of the
      // binding really is set.
      return new DialogChatRoomSpeakOrderBinding((RelativeLayout) rootView,
          chatRoomNoPeopleOrderList, headerTip, layoutHeader, ptrListview, speakOrder,
          speakOrderLayout);
    }
    // getResourceName turns the int id back into its qualified name. For example, a missing list
    // view is reported with a message whose name ends in id/ptr_listview. The local variable may
    // share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
