/*
 * Binds a dialog layout holding a ListView and a cancel text to typed fields, either through
 * inflate then bind or through bind alone, which throws naming the first of the two views it
 * cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogLockConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class sets no adapter on the list; whoever uses the binding must supply one.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView tvRoomLockDialogCancle;

  private DialogLockConditionBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull TextView tvRoomLockDialogCancle) {
    this.rootView = rootView;
    this.listView = listView;
    this.tvRoomLockDialogCancle = tvRoomLockDialogCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unless attachToParent is true, the returned root has no parent and the caller must add it.
    View root = inflater.inflate(R.layout.dialog_lock_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockConditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // list_view is checked first, so if both views are missing the message names list_view.
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_room_lock_dialog_cancle;
      TextView tvRoomLockDialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomLockDialogCancle == null) {
        break missingId;
      }

      // A LinearLayout root is required; any other root type throws ClassCastException here.
      return new DialogLockConditionBinding((LinearLayout) rootView, listView,
          tvRoomLockDialogCancle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown as a NullPointerException, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
