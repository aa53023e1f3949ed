/*
 * Binds the item_chat_search_content layout. inflate builds the tree from the resource and hands
 * it to bind. bind looks up one CircleWebImageProxyView and three text views by id and wraps them
 * with the ConstraintLayout root. The root is stored twice, as rootView and as pendingRoot, both
 * from the same cast, so both fields reach the same view. A child missing from the tree aborts
 * binding with a NullPointerException that names its resource.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemChatSearchContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView ivChatSearchImage;

  /**
   * Same object as rootView, but public, while rootView is reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout pendingRoot;

  @NonNull
  public final TextView tvChatSearchDate;

  @NonNull
  public final TextView tvChatSearchDetail;

  @NonNull
  public final TextView tvChatSearchName;

  private ItemChatSearchContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView ivChatSearchImage,
      @NonNull ConstraintLayout pendingRoot, @NonNull TextView tvChatSearchDate,
      @NonNull TextView tvChatSearchDetail, @NonNull TextView tvChatSearchName) {
    this.rootView = rootView;
    this.ivChatSearchImage = ivChatSearchImage;
    this.pendingRoot = pendingRoot;
    this.tvChatSearchDate = tvChatSearchDate;
    this.tvChatSearchDetail = tvChatSearchDetail;
    this.tvChatSearchName = tvChatSearchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-built LayoutParams until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachment off sizes the root for that parent. Because
    // addView is called directly, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_search_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSearchContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_chat_search_image;
      CircleWebImageProxyView ivChatSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (ivChatSearchImage == null) {
        break missingId;
      }

      // The root is taken directly instead of being looked up, because findChildViewById searches
      // only the root's descendants. Since this cast runs after the image check, a root that is
      // not a ConstraintLayout throws ClassCastException before the three text ids are checked.
      ConstraintLayout pendingRoot = (ConstraintLayout) rootView;

      // The checks run image, date, detail, name. If date and name are both missing, the message
      // names tv_chat_search_date.
      id = R.id.tv_chat_search_date;
      TextView tvChatSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSearchDate == null) {
        break missingId;
      }

      id = R.id.tv_chat_search_detail;
      TextView tvChatSearchDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSearchDetail == null) {
        break missingId;
      }

      id = R.id.tv_chat_search_name;
      TextView tvChatSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSearchName == null) {
        break missingId;
      }

      return new ItemChatSearchContentBinding((ConstraintLayout) rootView, ivChatSearchImage,
          pendingRoot, tvChatSearchDate, tvChatSearchDetail, tvChatSearchName);
    }
    // getResourceName expands the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
