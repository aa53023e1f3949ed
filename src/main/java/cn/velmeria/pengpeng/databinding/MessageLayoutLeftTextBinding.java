/*
 * Binds the one text view of the left-side text message layout. inflate adds the layout into the
 * given parent and binds that parent, so the parent is the root. bind throws a
 * NullPointerException naming the text view's resource if it is not found under the root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class MessageLayoutLeftTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView messageLayoutText;

  private MessageLayoutLeftTextBinding(@NonNull View rootView,
      @NonNull TextView messageLayoutText) {
    this.rootView = rootView;
    this.messageLayoutText = messageLayoutText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutLeftTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because a null parent could not receive the inflated views or act as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.message_layout_left_text, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageLayoutLeftTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers everything under the parent, not only the views just inflated, so
      // another TextView there with this same id could be matched instead.
      id = R.id.message_layout_text;
      TextView messageLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutText == null) {
        break missingId;
      }

      return new MessageLayoutLeftTextBinding(rootView, messageLayoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
