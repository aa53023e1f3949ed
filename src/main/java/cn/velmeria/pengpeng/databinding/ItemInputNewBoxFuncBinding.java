/*
 * Holds the item_input_new_box_func layout: a LinearLayout root with a RedDotView, an ImageView
 * and a TextView, exposed as final fields. The inflate overloads inflate the layout detached,
 * attach it manually when asked, and then delegate to bind. bind resolves the three children in
 * order and returns a binding only if all exist. Otherwise it reports the first missing one by
 * resource name through a NullPointerException.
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

import common.widget.RedDotView;

public final class ItemInputNewBoxFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RedDotView itemFuncFlag;

  @NonNull
  public final ImageView itemFuncImg;

  @NonNull
  public final TextView itemFuncText;

  private ItemInputNewBoxFuncBinding(@NonNull LinearLayout rootView,
      @NonNull RedDotView itemFuncFlag, @NonNull ImageView itemFuncImg,
      @NonNull TextView itemFuncText) {
    this.rootView = rootView;
    this.itemFuncFlag = itemFuncFlag;
    this.itemFuncImg = itemFuncImg;
    this.itemFuncText = itemFuncText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputNewBoxFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so the caller must add it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputNewBoxFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false; when it is true, addView needs
    // a real container.
    View root = inflater.inflate(R.layout.item_input_new_box_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputNewBoxFuncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go flag, then img, then text; the first null breaks out with id still set to it, so
    // a layout lacking item_func_img reports item_func_img and item_func_text is never searched.
    missingId: {
      id = R.id.item_func_flag;
      RedDotView itemFuncFlag = ViewBindings.findChildViewById(rootView, id);
      if (itemFuncFlag == null) {
        break missingId;
      }

      id = R.id.item_func_img;
      ImageView itemFuncImg = ViewBindings.findChildViewById(rootView, id);
      if (itemFuncImg == null) {
        break missingId;
      }

      id = R.id.item_func_text;
      TextView itemFuncText = ViewBindings.findChildViewById(rootView, id);
      if (itemFuncText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so the constructor never receives a null
      // child; the root must be a LinearLayout for the cast.
      return new ItemInputNewBoxFuncBinding((LinearLayout) rootView, itemFuncFlag, itemFuncImg,
          itemFuncText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
