/*
 * Binds a divider view and two text views of an admin dialog layout rooted in a ConstraintLayout.
 * Both inflate methods end in bind. bind looks up line, setCancel and setCancelManager in that
 * order and throws on the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomChatRoomAdminDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any type with this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView setCancel;

  @NonNull
  public final TextView setCancelManager;

  private CustomChatRoomAdminDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView setCancel, @NonNull TextView setCancelManager) {
    this.rootView = rootView;
    this.line = line;
    this.setCancel = setCancel;
    this.setCancelManager = setCancelManager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomChatRoomAdminDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomChatRoomAdminDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. Attaching, when requested, is done by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_chat_room_admin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomChatRoomAdminDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was not found.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.setCancel;
      // The lookup's result type comes from the assignment. If the view with this ID is not a
      // TextView, the implicit cast throws a ClassCastException here instead of the missing-view
      // exception.
      TextView setCancel = ViewBindings.findChildViewById(rootView, id);
      if (setCancel == null) {
        break missingId;
      }

      id = R.id.setCancelManager;
      TextView setCancelManager = ViewBindings.findChildViewById(rootView, id);
      if (setCancelManager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new CustomChatRoomAdminDialogBinding((ConstraintLayout) rootView, line, setCancel,
          setCancelManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
