/*
 * Binds the ui_chat_room_change_theme_fragment layout, whose one required child is the
 * RecyclerView with ID themeRv, to a holder that exposes it beside the ConstraintLayout root.
 * inflate builds the tree and passes it to bind. If the lookup fails, bind throws a
 * NullPointerException naming themeRv.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiChatRoomChangeThemeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView themeRv;

  private UiChatRoomChangeThemeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView themeRv) {
    this.rootView = rootView;
    this.themeRv = themeRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatRoomChangeThemeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRoomChangeThemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with the parent used only for layout parameters. Attaching, if
    // asked for, is done by addView, so bind works on the same root either way.
    View root = inflater.inflate(R.layout.ui_chat_room_change_theme_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatRoomChangeThemeFragmentBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a failure can name the missing view.
    int id;
    missingId: {
      // With only one lookup, any failure that reaches the throw below names themeRv.
      id = R.id.themeRv;
      RecyclerView themeRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (themeRv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the lookup has
      // already succeeded.
      return new UiChatRoomChangeThemeFragmentBinding((ConstraintLayout) rootView, themeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
