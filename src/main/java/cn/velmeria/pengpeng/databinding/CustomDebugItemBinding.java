/*
 * Inflates or wraps the custom_debug_item layout and keeps direct references to its arrow image,
 * content text and title text under a RelativeLayout root. Both inflate overloads end in bind.
 * bind looks each child up by id once and passes the views to the private constructor, so callers
 * read the public fields instead of searching the tree again. A missing child makes bind throw
 * rather than return a partly filled object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomDebugItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView debugItemArrow;

  @NonNull
  public final TextView debugItemContent;

  @NonNull
  public final TextView debugItemTitle;

  private CustomDebugItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView debugItemArrow, @NonNull TextView debugItemContent,
      @NonNull TextView debugItemTitle) {
    this.rootView = rootView;
    this.debugItemArrow = debugItemArrow;
    this.debugItemContent = debugItemContent;
    this.debugItemTitle = debugItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDebugItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDebugItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, and the
    // returned view stays the inflated root that bind needs rather than the parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.custom_debug_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDebugItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.debug_item_arrow;
      ImageView debugItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (debugItemArrow == null) {
        break missingId;
      }

      id = R.id.debug_item_content;
      TextView debugItemContent = ViewBindings.findChildViewById(rootView, id);
      if (debugItemContent == null) {
        break missingId;
      }

      id = R.id.debug_item_title;
      TextView debugItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CustomDebugItemBinding((RelativeLayout) rootView, debugItemArrow,
          debugItemContent, debugItemTitle);
    }
    // getResourceName turns the numeric id left from the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
