/*
 * Wraps the search header layout, whose root is a FrameLayout, and gives callers typed references
 * to its back button, cancel text, clearable edit text and a LinearLayout found under the root.
 * Both inflate overloads end in bind, which resolves each child by ID before the constructor
 * stores them, so a binding exists only when every required view was found. The header field and
 * the private root field hold the same FrameLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class ViewSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llSearchRoot;

  @NonNull
  public final ImageButton searchBack;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final ClearableEditText searchEditText;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout v5CommonHeader;

  private ViewSearchHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llSearchRoot, @NonNull ImageButton searchBack,
      @NonNull TextView searchCancel, @NonNull ClearableEditText searchEditText,
      @NonNull FrameLayout v5CommonHeader) {
    this.rootView = rootView;
    this.llSearchRoot = llSearchRoot;
    this.searchBack = searchBack;
    this.searchCancel = searchCancel;
    this.searchEditText = searchEditText;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; attaching happens below only when asked, so a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchHeaderBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names the first view that was not found.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw
    // below; lookups run in field order, so with two views absent only the earlier one is
    // reported.
    missingId: {
      id = R.id.ll_search_root;
      LinearLayout llSearchRoot = ViewBindings.findChildViewById(rootView, id);
      if (llSearchRoot == null) {
        break missingId;
      }

      id = R.id.search_back;
      ImageButton searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      ClearableEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // Cast rather than looked up; a root of any other type throws ClassCastException here.
      FrameLayout v5CommonHeader = (FrameLayout) rootView;

      return new ViewSearchHeaderBinding((FrameLayout) rootView, llSearchRoot, searchBack,
          searchCancel, searchEditText, v5CommonHeader);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
