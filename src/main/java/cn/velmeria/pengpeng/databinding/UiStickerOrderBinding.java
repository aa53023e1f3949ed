/*
 * Holds the LinearLayout root of ui_sticker_order and its two required descendants, a RecyclerView
 * and a TextView. inflate builds the tree and passes the root to bind. bind looks up list and then
 * tv_order, and constructs the instance only when both exist. Otherwise it throws, naming the
 * first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiStickerOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvOrder;

  private UiStickerOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.list = list;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiStickerOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiStickerOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs, while
    // parent still supplies layout params. Attaching is done by hand below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ui_sticker_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiStickerOrderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If both ids are missing, the break leaves id at list, and only
    // list is reported.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      // Succeeds only when the layout's root element is a LinearLayout. Otherwise
      // ClassCastException is thrown after both lookups pass.
      return new UiStickerOrderBinding((LinearLayout) rootView, list, tvOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
