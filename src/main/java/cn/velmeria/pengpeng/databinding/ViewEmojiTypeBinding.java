/*
 * Binds the view_emoji_type layout into a parent the caller supplies and exposes its one
 * LinearLayout child with id root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewEmojiTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This is the child found by R.id.root, not the binding root. getRoot returns the parent passed
   * to inflate or the view passed to bind.
   */
  @NonNull
  public final LinearLayout root;

  private ViewEmojiTypeBinding(@NonNull View rootView, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmojiTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_emoji_type, parent);
    // bind receives parent rather than the layout's own top view, because once the layout is
    // attached that inflate call returns parent itself.
    return bind(parent);
  }

  @NonNull
  public static ViewEmojiTypeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // If this lookup fails, the NullPointerException names R.id.root, the only id this binding
      // checks.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      return new ViewEmojiTypeBinding(rootView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
