/*
 * Gives typed access to the single title text of the item_official_chat_menu layout, alongside its
 * LinearLayout root. inflate builds the layout and passes the root to bind. bind looks up the
 * title, throws with its resource name if it is absent, and otherwise returns the binding.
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

public final class ItemOfficialChatMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuTitle;

  private ItemOfficialChatMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching happens below
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_official_chat_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialChatMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The only required child; if it is absent, the exception message ends in id/menu_title.
      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // Reached only when the title was found; a root of any type other than LinearLayout fails
      // this cast with a ClassCastException.
      return new ItemOfficialChatMenuBinding((LinearLayout) rootView, menuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
