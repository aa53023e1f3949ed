/*
 * Binds the item_family_box_record_layout layout, whose root is a LinearLayout holding five child
 * views. The inflate overloads produce the view tree and delegate to bind. bind finds each child
 * by ID, stops at the first missing one with a NullPointerException naming it, and otherwise
 * builds an instance whose fields never change.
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

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemFamilyBoxRecordLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind fills it by casting the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTimeTv;

  @NonNull
  public final CircleWebImageProxyView iconAvatar;

  @NonNull
  public final TextView roseCount;

  @NonNull
  public final WebImageProxyView roseImageview;

  @NonNull
  public final TextView textNickname;

  private ItemFamilyBoxRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTimeTv, @NonNull CircleWebImageProxyView iconAvatar,
      @NonNull TextView roseCount, @NonNull WebImageProxyView roseImageview,
      @NonNull TextView textNickname) {
    this.rootView = rootView;
    this.dateTimeTv = dateTimeTv;
    this.iconAvatar = iconAvatar;
    this.roseCount = roseCount;
    this.roseImageview = roseImageview;
    this.textNickname = textNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyBoxRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyBoxRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent, if any, is used only for layout params. Adding to it is
    // done separately below.
    View root = inflater.inflate(R.layout.item_family_box_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyBoxRecordLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its ID.
    int id;
    missingId: {
      // The resource IDs use snake_case while the fields use camelCase. When the message names a
      // missing view, search the layout for the snake_case form.
      id = R.id.date_time_tv;
      TextView dateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTv == null) {
        break missingId;
      }

      // The typed local casts the result, so a view with this ID of another class fails with
      // ClassCastException.
      id = R.id.icon_avatar;
      CircleWebImageProxyView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.rose_count;
      TextView roseCount = ViewBindings.findChildViewById(rootView, id);
      if (roseCount == null) {
        break missingId;
      }

      id = R.id.rose_imageview;
      WebImageProxyView roseImageview = ViewBindings.findChildViewById(rootView, id);
      if (roseImageview == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      // All five lookups have succeeded. A root that is not a LinearLayout fails the cast here.
      return new ItemFamilyBoxRecordLayoutBinding((LinearLayout) rootView, dateTimeTv, iconAvatar,
          roseCount, roseImageview, textNickname);
    }
    // On a break, id holds the first ID not found. It is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
