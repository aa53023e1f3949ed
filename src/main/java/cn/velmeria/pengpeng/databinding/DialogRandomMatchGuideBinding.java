/*
 * Gives typed access to the dialog_random_match_guide layout, a FrameLayout root with one required
 * RFrameLayout child. inflate delegates to bind, which looks up that child and throws with its
 * resource name if it is absent. The result is built only when the child exists, so flDone is
 * never null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RFrameLayout;

public final class DialogRandomMatchGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once by the constructor from bind's lookup. The lookup result is assigned to RFrameLayout,
   * so the layout must declare a compatible class under fl_done.
   */
  @NonNull
  public final RFrameLayout flDone;

  private DialogRandomMatchGuideBinding(@NonNull FrameLayout rootView,
      @NonNull RFrameLayout flDone) {
    this.rootView = rootView;
    this.flDone = flDone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRandomMatchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRandomMatchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, which bind casts to
    // FrameLayout. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_random_match_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRandomMatchGuideBinding bind(@NonNull View rootView) {
    // With a single required view, bind checks it directly instead of using a labeled block. It
    // throws the same message form as the other bindings.
    int id = R.id.fl_done;
    RFrameLayout flDone = ViewBindings.findChildViewById(rootView, id);
    if (flDone == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a FrameLayout.
    return new DialogRandomMatchGuideBinding((FrameLayout) rootView, flDone);
  }
}
