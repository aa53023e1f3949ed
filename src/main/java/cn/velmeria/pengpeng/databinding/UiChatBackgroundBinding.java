/*
 * Binds the ui_chat_background layout's two child views, a RecyclerView list and a FrameLayout
 * container, to typed fields on a LinearLayout root. The inflate overloads inflate the layout and
 * pass its root to bind, which finds both views by ID and throws, naming the first absent one, so
 * a constructed binding always holds non-null views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiChatBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chatBackgroundList;

  @NonNull
  public final FrameLayout flContainer;

  private UiChatBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chatBackgroundList, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.chatBackgroundList = chatBackgroundList;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; attaching is
    // done explicitly afterwards and bind gets the view it expects.
    View root = inflater.inflate(R.layout.ui_chat_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // If chat_background_list is missing, id still equals R.id.chat_background_list at the break,
    // and fl_container is never looked up.
    missingId: {
      id = R.id.chat_background_list;
      RecyclerView chatBackgroundList = ViewBindings.findChildViewById(rootView, id);
      if (chatBackgroundList == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new UiChatBackgroundBinding((LinearLayout) rootView, chatBackgroundList, flContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
