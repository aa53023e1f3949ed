/*
 * Wraps a row inflated from item_message_open_box_result, a LinearLayout holding an image, a date
 * text and a content text. inflate inflates detached, attaches on request, and calls bind, which
 * resolves the three ids in order and returns a binding only when all are present.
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

/**
 * A view Binding object can inflate XML layout resources and provide direct
 * access to all the views that have an ID in the corresponding layout.
 */
public final class ItemMessageOpenBoxResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageProxyView ivContent;

  /**
   * 消息时间
   */
  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView tvContent;

  /**
   * Reached only from bind, once all three views are found.
   */
  private ItemMessageOpenBoxResultBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView ivContent, @NonNull TextView textDate,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.textDate = textDate;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageOpenBoxResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageOpenBoxResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the row's root; it is added to the parent only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_message_open_box_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOpenBoxResultBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, for the error message after the block.
    int id;
    missingId: {
      id = R.id.iv_content;
      WebImageProxyView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a LinearLayout.
      return new ItemMessageOpenBoxResultBinding((LinearLayout) rootView, ivContent, textDate,
          tvContent);
    }
    // The first missing view ends bind with a NullPointerException naming its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
