/*
 * Binds the list_message, message_list_empty and message_list_error views of the ui_message_list
 * layout, whose root is a RelativeLayout. inflate builds the view tree and passes it to bind. bind
 * finds the three children by ID and builds the binding only if each exists; otherwise it throws
 * with the first missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiMessageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listMessage;

  /**
   * Typed as plain View, as is messageListError, so any view type with these IDs satisfies the
   * lookups.
   */
  @NonNull
  public final View messageListEmpty;

  @NonNull
  public final View messageListError;

  private UiMessageListBinding(@NonNull RelativeLayout rootView, @NonNull ListView listMessage,
      @NonNull View messageListEmpty, @NonNull View messageListError) {
    this.rootView = rootView;
    this.listMessage = listMessage;
    this.messageListEmpty = messageListEmpty;
    this.messageListError = messageListError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent is used only for layout params, and attaching happens
    // below on request.
    View root = inflater.inflate(R.layout.ui_message_list, parent, false);
    // addView is called on parent unchecked, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMessageListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is set before each search, a missing message_list_error after two successful
    // lookups ends the block with id still equal to R.id.message_list_error.
    missingId: {
      id = R.id.list_message;
      ListView listMessage = ViewBindings.findChildViewById(rootView, id);
      if (listMessage == null) {
        break missingId;
      }

      id = R.id.message_list_empty;
      View messageListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (messageListEmpty == null) {
        break missingId;
      }

      id = R.id.message_list_error;
      View messageListError = ViewBindings.findChildViewById(rootView, id);
      if (messageListError == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new UiMessageListBinding((RelativeLayout) rootView, listMessage, messageListEmpty,
          messageListError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
