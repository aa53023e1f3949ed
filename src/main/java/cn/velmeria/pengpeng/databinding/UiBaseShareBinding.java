/*
 * Binds the ui_base_share layout: a RelativeLayout root with a title TextView, a LinearLayout
 * content area, two RecyclerViews, two untyped View children and a cancel TextView. inflate builds
 * the layout without attaching, optionally adds it to the parent, and always passes the inflated
 * root to bind. bind looks up the seven children in a fixed order. It either builds the binding
 * from all of them or throws with the name of the first one it cannot find, so no partial binding
 * is returned.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiBaseShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * This is typed as plain View, so a view of any class carrying the cancel_divider id satisfies
   * the lookup; the same holds for line1.
   */
  @NonNull
  public final View cancelDivider;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerviewFunc;

  @NonNull
  public final RecyclerView recyclerviewShare;

  @NonNull
  public final TextView viewTitle;

  private UiBaseShareBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull View cancelDivider, @NonNull LinearLayout content, @NonNull View line1,
      @NonNull RecyclerView recyclerviewFunc, @NonNull RecyclerView recyclerviewShare,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelDivider = cancelDivider;
    this.content = content;
    this.line1 = line1;
    this.recyclerviewFunc = recyclerviewFunc;
    this.recyclerviewShare = recyclerviewShare;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiBaseShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiBaseShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent, while
    // adding it is left to the step below. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.ui_base_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiBaseShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if both cancel and content are missing, the message names cancel, because
    // cancel is checked first and the block is left at the first null.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_divider;
      View cancelDivider = ViewBindings.findChildViewById(rootView, id);
      if (cancelDivider == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recyclerview_func;
      RecyclerView recyclerviewFunc = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFunc == null) {
        break missingId;
      }

      id = R.id.recyclerview_share;
      RecyclerView recyclerviewShare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewShare == null) {
        break missingId;
      }

      id = R.id.view_title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all seven lookups succeed, so a wrong
      // root type surfaces as ClassCastException rather than as a missing id.
      return new UiBaseShareBinding((RelativeLayout) rootView, cancel, cancelDivider, content,
          line1, recyclerviewFunc, recyclerviewShare, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
