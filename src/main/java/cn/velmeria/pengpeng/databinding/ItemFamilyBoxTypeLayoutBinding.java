/*
 * Binds the item_family_box_type_layout layout, a LinearLayout with one text view and two image
 * views. inflate builds the tree and calls bind. bind looks up the three children by ID in order
 * and throws on the first one absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemFamilyBoxTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemBoxOpenNumTv;

  @NonNull
  public final ImageView itemBoxTypeBgIv;

  @NonNull
  public final ImageView itemBoxTypeIv;

  /**
   * Only bind calls this, after verifying each view is non-null.
   */
  private ItemFamilyBoxTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemBoxOpenNumTv, @NonNull ImageView itemBoxTypeBgIv,
      @NonNull ImageView itemBoxTypeIv) {
    this.rootView = rootView;
    this.itemBoxOpenNumTv = itemBoxOpenNumTv;
    this.itemBoxTypeBgIv = itemBoxTypeBgIv;
    this.itemBoxTypeIv = itemBoxTypeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyBoxTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyBoxTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_family_box_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyBoxTypeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it naming the view that was not
      // found.
      id = R.id.item_box_open_num_tv;
      TextView itemBoxOpenNumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBoxOpenNumTv == null) {
        break missingId;
      }

      id = R.id.item_box_type_bg_iv;
      ImageView itemBoxTypeBgIv = ViewBindings.findChildViewById(rootView, id);
      if (itemBoxTypeBgIv == null) {
        break missingId;
      }

      id = R.id.item_box_type_iv;
      ImageView itemBoxTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (itemBoxTypeIv == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new ItemFamilyBoxTypeLayoutBinding((LinearLayout) rootView, itemBoxOpenNumTv,
          itemBoxTypeBgIv, itemBoxTypeIv);
    }
    // Reports the missing view by resource name. getResourceName throws
    // Resources.NotFoundException for an unresolvable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
