/*
 * Binds the ui_official_history layout, a LinearLayout root with one required PtrWithListView
 * child. The binding comes either from inflating the layout or from binding an existing root, and
 * bind throws with the name list_message if that child is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class UiOfficialHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrWithListView listMessage;

  private UiOfficialHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull PtrWithListView listMessage) {
    this.rootView = rootView;
    this.listMessage = listMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiOfficialHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiOfficialHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ui_official_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiOfficialHistoryBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id to report it
    int id;
    missingId: {
      id = R.id.list_message;
      PtrWithListView listMessage = ViewBindings.findChildViewById(rootView, id);
      if (listMessage == null) {
        break missingId;
      }

      // With a single lookup, reaching here means list_message was found; the root must be a
      // LinearLayout or the cast throws.
      return new UiOfficialHistoryBinding((LinearLayout) rootView, listMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
