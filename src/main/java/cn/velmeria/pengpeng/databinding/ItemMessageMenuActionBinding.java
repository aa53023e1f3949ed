/*
 * Wraps a menu entry inflated from item_message_menu_action, with a FrameLayout root holding an
 * icon, a title and two divider views. inflate inflates detached, attaches to the parent only on
 * request, and passes the root to bind, which resolves the four ids in order and throws on the
 * first one it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * A view Binding object can inflate XML layout resources and provide direct
 * access to all the views that have an ID in the corresponding layout.
 */
public final class ItemMessageMenuActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View dividers, typed only as View, so any view class in the layout with these ids is
   * accepted.
   */
  @NonNull
  public final View messageMenuBottomDivider;

  @NonNull
  public final ImageView messageMenuIcon;

  @NonNull
  public final View messageMenuRightDivider;

  @NonNull
  public final TextView messageMenuTitle;

  /**
   * Private; bind supplies only views it has found, so the fields are non-null.
   */
  private ItemMessageMenuActionBinding(@NonNull FrameLayout rootView,
      @NonNull View messageMenuBottomDivider, @NonNull ImageView messageMenuIcon,
      @NonNull View messageMenuRightDivider, @NonNull TextView messageMenuTitle) {
    this.rootView = rootView;
    this.messageMenuBottomDivider = messageMenuBottomDivider;
    this.messageMenuIcon = messageMenuIcon;
    this.messageMenuRightDivider = messageMenuRightDivider;
    this.messageMenuTitle = messageMenuTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageMenuActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageMenuActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root; a true attachToParent
    // with null parent throws in addView.
    View root = inflater.inflate(R.layout.item_message_menu_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageMenuActionBinding bind(@NonNull View rootView) {
    // Last id tried; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.message_menu_bottom_divider;
      View messageMenuBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (messageMenuBottomDivider == null) {
        break missingId;
      }

      id = R.id.message_menu_icon;
      ImageView messageMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageMenuIcon == null) {
        break missingId;
      }

      id = R.id.message_menu_right_divider;
      View messageMenuRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (messageMenuRightDivider == null) {
        break missingId;
      }

      id = R.id.message_menu_title;
      TextView messageMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageMenuTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ItemMessageMenuActionBinding((FrameLayout) rootView, messageMenuBottomDivider,
          messageMenuIcon, messageMenuRightDivider, messageMenuTitle);
    }
    // Missing views turn into a NullPointerException carrying the resource name, raised at bind
    // time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
