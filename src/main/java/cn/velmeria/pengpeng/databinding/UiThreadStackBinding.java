/*
 * Binds ui_thread_stack, made of a LinearLayout root and one EditText under stack_content_view.
 * inflate creates the tree and bind resolves that id. A returned binding therefore always holds
 * both views, and a layout without the EditText makes bind throw a NullPointerException naming it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiThreadStackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText, so the view under stack_content_view must be an EditText or a subclass.
   * Otherwise bind throws ClassCastException.
   */
  @NonNull
  public final EditText stackContentView;

  private UiThreadStackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText stackContentView) {
    this.rootView = rootView;
    this.stackContentView = stackContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiThreadStackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiThreadStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent, because attachToRoot is false. Attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_thread_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiThreadStackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stack_content_view;
      EditText stackContentView = ViewBindings.findChildViewById(rootView, id);
      if (stackContentView == null) {
        break missingId;
      }

      // Succeeds only when the root element is a LinearLayout.
      return new UiThreadStackBinding((LinearLayout) rootView, stackContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
