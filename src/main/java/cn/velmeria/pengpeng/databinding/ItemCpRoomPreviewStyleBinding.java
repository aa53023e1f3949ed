/*
 * Binds the item_cp_room_preview_style layout to typed, final view fields. Either inflate overload
 * inflates the layout and passes its root to bind. bind can also be called on a view that is
 * already inflated. It resolves every child before building the object, so a returned instance
 * holds no null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemCpRoomPreviewStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelectedBorder;

  @NonNull
  public final ImageView imgStyleIcon;

  @NonNull
  public final ConstraintLayout noneLayout;

  @NonNull
  public final TextView tvNone;

  private ItemCpRoomPreviewStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelectedBorder, @NonNull ImageView imgStyleIcon,
      @NonNull ConstraintLayout noneLayout, @NonNull TextView tvNone) {
    this.rootView = rootView;
    this.imgSelectedBorder = imgSelectedBorder;
    this.imgStyleIcon = imgStyleIcon;
    this.noneLayout = noneLayout;
    this.tvNone = tvNone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpRoomPreviewStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpRoomPreviewStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. The parent only supplies layout params, and addView
    // below attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cp_room_preview_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpRoomPreviewStyleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view; only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.imgSelectedBorder;
      ImageView imgSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedBorder == null) {
        break missingId;
      }

      id = R.id.imgStyleIcon;
      ImageView imgStyleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgStyleIcon == null) {
        break missingId;
      }

      id = R.id.noneLayout;
      ConstraintLayout noneLayout = ViewBindings.findChildViewById(rootView, id);
      if (noneLayout == null) {
        break missingId;
      }

      id = R.id.tvNone;
      TextView tvNone = ViewBindings.findChildViewById(rootView, id);
      if (tvNone == null) {
        break missingId;
      }

      return new ItemCpRoomPreviewStyleBinding((ConstraintLayout) rootView, imgSelectedBorder,
          imgStyleIcon, noneLayout, tvNone);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
