/*
 * Binds the item_circle_header layout to a holder with three required children under a
 * RelativeLayout root. The children are a RoundImageButton icon, a RedDotCountView and a title
 * TextView. Either inflate overload builds the view tree from the resource and passes it to bind.
 * bind finds the children by id in order and builds the holder only when all three exist.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotCountView;
import common.widget.RoundImageButton;

public final class ItemCircleHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageButton circleHeaderItemIcon;

  @NonNull
  public final RedDotCountView circleHeaderItemRedCountView;

  @NonNull
  public final TextView circleHeaderItemTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemCircleHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageButton circleHeaderItemIcon,
      @NonNull RedDotCountView circleHeaderItemRedCountView,
      @NonNull TextView circleHeaderItemTitle) {
    this.rootView = rootView;
    this.circleHeaderItemIcon = circleHeaderItemIcon;
    this.circleHeaderItemRedCountView = circleHeaderItemRedCountView;
    this.circleHeaderItemTitle = circleHeaderItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams until a caller adds it to a layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here so the root is sized for the parent without being added. The addView
    // below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_circle_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order is icon, red count view, title. If the icon and the title are both missing, only
      // the icon's id is reported.
      id = R.id.circle_header_item_icon;
      RoundImageButton circleHeaderItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleHeaderItemIcon == null) {
        break missingId;
      }

      id = R.id.circle_header_item_red_count_view;
      RedDotCountView circleHeaderItemRedCountView = ViewBindings.findChildViewById(rootView, id);
      if (circleHeaderItemRedCountView == null) {
        break missingId;
      }

      id = R.id.circle_header_item_title;
      TextView circleHeaderItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleHeaderItemTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // children were found.
      return new ItemCircleHeaderBinding((RelativeLayout) rootView, circleHeaderItemIcon,
          circleHeaderItemRedCountView, circleHeaderItemTitle);
    }
    // For an absent title, the message ends with its full name in the form
    // "<package>:id/circle_header_item_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
