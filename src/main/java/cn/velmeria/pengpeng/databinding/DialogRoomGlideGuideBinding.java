/*
 * Binds the dialog_room_glide_guide layout. Its only exposed view is its own RelativeLayout root,
 * so bind does no child lookups and fails only on a null or wrongly typed root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class DialogRoomGlideGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout distributeGiftGuideLayout;

  private DialogRoomGlideGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout distributeGiftGuideLayout) {
    this.rootView = rootView;
    this.distributeGiftGuideLayout = distributeGiftGuideLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomGlideGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomGlideGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_glide_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomGlideGuideBinding bind(@NonNull View rootView) {
    // The check turns a null argument into a NullPointerException with the message rootView,
    // because the @NonNull annotation itself is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up as the same RelativeLayout; a root of another type throws
    // ClassCastException.
    RelativeLayout distributeGiftGuideLayout = (RelativeLayout) rootView;

    return new DialogRoomGlideGuideBinding((RelativeLayout) rootView, distributeGiftGuideLayout);
  }
}
