/*
 * Binds the item_room_fun_type_select layout, exposing its ConstraintLayout root and five
 * children: a lock ImageView, a WebImageProxyView, two TextViews and a plain View. inflate creates
 * the view tree and delegates to bind, which looks up each child in a fixed order. bind builds the
 * binding only when all five are found. The fields are final, so a binding stays tied to the one
 * view tree it was built from.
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

import image.view.WebImageProxyView;

public final class ItemRoomFunTypeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final WebImageProxyView ivWebPV;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vMark;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemRoomFunTypeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLock,
      @NonNull WebImageProxyView ivWebPV, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull View vMark) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivWebPV = ivWebPV;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vMark = vMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomFunTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomFunTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. If attachToParent is true with a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.item_room_fun_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomFunTypeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Children are checked in the order ivLock, ivWebPV, tvName, tvTime, vMark. If both tvName and
    // vMark were absent, id would still hold R.id.tvName when the block is left, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivWebPV;
      // The lookup's result is cast to the declared type on assignment, so a view with this id of
      // another class throws ClassCastException rather than returning null.
      WebImageProxyView ivWebPV = ViewBindings.findChildViewById(rootView, id);
      if (ivWebPV == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vMark;
      // vMark is typed as a plain View, so a view of any class carrying this id satisfies the
      // lookup.
      View vMark = ViewBindings.findChildViewById(rootView, id);
      if (vMark == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws before the binding is built.
      return new ItemRoomFunTypeSelectBinding((ConstraintLayout) rootView, ivLock, ivWebPV, tvName,
          tvTime, vMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
