/*
 * Binds a grid cell layout that shows a gift's icon, name and total count, exposing the three
 * child views as typed final fields. Both inflate methods end in bind, which resolves the children
 * by id in field order, icon then name then total count. It builds the binding only when all three
 * are present; otherwise it throws, naming the first id not found.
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

import image.view.WebImageProxyView;

public final class ItemGiftGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageProxyView itemGiftIcon;

  @NonNull
  public final TextView itemGiftName;

  @NonNull
  public final TextView itemGiftTotalCount;

  private ItemGiftGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView itemGiftIcon, @NonNull TextView itemGiftName,
      @NonNull TextView itemGiftTotalCount) {
    this.rootView = rootView;
    this.itemGiftIcon = itemGiftIcon;
    this.itemGiftName = itemGiftName;
    this.itemGiftTotalCount = itemGiftTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftGridviewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that could not be found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw with id still set to the absent view; for example, if the name view is missing, id
    // holds R.id.item_gift_name and the icon lookup has already succeeded.
    missingId: {
      id = R.id.item_gift_icon;
      WebImageProxyView itemGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftIcon == null) {
        break missingId;
      }

      id = R.id.item_gift_name;
      TextView itemGiftName = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftName == null) {
        break missingId;
      }

      id = R.id.item_gift_total_count;
      TextView itemGiftTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftTotalCount == null) {
        break missingId;
      }

      return new ItemGiftGridviewBinding((LinearLayout) rootView, itemGiftIcon, itemGiftName,
          itemGiftTotalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
