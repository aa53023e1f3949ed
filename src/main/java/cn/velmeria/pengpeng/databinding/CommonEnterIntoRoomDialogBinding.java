/*
 * Binds the common_enter_into_room_dialog tree to a RelativeLayout root, six TextViews and one
 * ConstraintLayout, each looked up by id. Some fields do not share their id's name: elbeLiaView is
 * read from R.id.accompany_room_view and zenlaRioView from R.id.music_room_view. The inflate
 * overloads inflate the layout detached, attach it to the parent only when asked, and always
 * finish in bind. bind checks the seven ids in a fixed order and throws NullPointerException
 * naming the first one missing, so no binding is ever built with a null child.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CommonEnterIntoRoomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView elbeLiaView;

  @NonNull
  public final TextView commonEnterDialogList;

  @NonNull
  public final TextView commonRoomManager;

  @NonNull
  public final TextView commonRoomView;

  @NonNull
  public final ConstraintLayout entranceLayout;

  @NonNull
  public final TextView funRoomView;

  @NonNull
  public final TextView zenlaRioView;

  private CommonEnterIntoRoomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView elbeLiaView, @NonNull TextView commonEnterDialogList,
      @NonNull TextView commonRoomManager, @NonNull TextView commonRoomView,
      @NonNull ConstraintLayout entranceLayout, @NonNull TextView funRoomView,
      @NonNull TextView zenlaRioView) {
    this.rootView = rootView;
    this.elbeLiaView = elbeLiaView;
    this.commonEnterDialogList = commonEnterDialogList;
    this.commonRoomManager = commonRoomManager;
    this.commonRoomView = commonRoomView;
    this.entranceLayout = entranceLayout;
    this.funRoomView = funRoomView;
    this.zenlaRioView = zenlaRioView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEnterIntoRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root that has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEnterIntoRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the layout's own root comes back, and adding it to the
    // parent happens by hand. When attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.common_enter_into_room_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEnterIntoRoomDialogBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the first missing one.
    int id;
    // The labeled block lets each null lookup break to the shared error path. The lookups run in
    // the same order as the constructor arguments.
    missingId: {
      // The field elbeLiaView is filled from this id, not from an id of its own name.
      id = R.id.accompany_room_view;
      TextView elbeLiaView = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaView == null) {
        break missingId;
      }

      id = R.id.common_enter_dialog_list;
      TextView commonEnterDialogList = ViewBindings.findChildViewById(rootView, id);
      if (commonEnterDialogList == null) {
        break missingId;
      }

      id = R.id.common_room_manager;
      TextView commonRoomManager = ViewBindings.findChildViewById(rootView, id);
      if (commonRoomManager == null) {
        break missingId;
      }

      id = R.id.common_room_view;
      TextView commonRoomView = ViewBindings.findChildViewById(rootView, id);
      if (commonRoomView == null) {
        break missingId;
      }

      id = R.id.entranceLayout;
      ConstraintLayout entranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (entranceLayout == null) {
        break missingId;
      }

      id = R.id.fun_room_view;
      TextView funRoomView = ViewBindings.findChildViewById(rootView, id);
      if (funRoomView == null) {
        break missingId;
      }

      // The field zenlaRioView is filled from this id.
      id = R.id.music_room_view;
      TextView zenlaRioView = ViewBindings.findChildViewById(rootView, id);
      if (zenlaRioView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws. It runs only after all seven
      // children were found.
      return new CommonEnterIntoRoomDialogBinding((RelativeLayout) rootView, elbeLiaView,
          commonEnterDialogList, commonRoomManager, commonRoomView, entranceLayout, funRoomView,
          zenlaRioView);
    }
    // Builds the message from the resource name of the id that failed. For example, a layout
    // lacking only fun_room_view reports that id, because the lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
