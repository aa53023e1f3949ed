/*
 * Binds a FrameLayout-rooted layout that has a single AppCompatTextView. inflate loads
 * R.layout.item_accompany_room_praise_crit and optionally adds the root to a parent. bind then
 * finds contentTv and stores it with the root, or throws a NullPointerException naming that id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemElbeLiaPraiseCritBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView contentTv;

  private ItemElbeLiaPraiseCritBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElbeLiaPraiseCritBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElbeLiaPraiseCritBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the addView below attaches and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_accompany_room_praise_crit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElbeLiaPraiseCritBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.contentTv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemElbeLiaPraiseCritBinding((FrameLayout) rootView, contentTv);
    }
    // contentTv is the only lookup, so a failure here always reports its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
