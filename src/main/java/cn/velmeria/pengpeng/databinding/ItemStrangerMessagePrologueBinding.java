/*
 * Binds the item_stranger_message_prologue layout, a FrameLayout root with one required TextView,
 * which bind looks up and stores together with the root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemStrangerMessagePrologueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvStrangerPrologue;

  private ItemStrangerMessagePrologueBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvStrangerPrologue) {
    this.rootView = rootView;
    this.tvStrangerPrologue = tvStrangerPrologue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStrangerMessagePrologueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStrangerMessagePrologueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching happens below only when
    // asked, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_stranger_message_prologue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStrangerMessagePrologueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This is the only lookup, so any failure always reports tvStrangerPrologue.
      id = R.id.tvStrangerPrologue;
      TextView tvStrangerPrologue = ViewBindings.findChildViewById(rootView, id);
      if (tvStrangerPrologue == null) {
        break missingId;
      }

      // Casting to FrameLayout requires that bind is given the root of this layout, not some other
      // view.
      return new ItemStrangerMessagePrologueBinding((FrameLayout) rootView, tvStrangerPrologue);
    }
    // Turns the id into its resource name so the exception text names the view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
