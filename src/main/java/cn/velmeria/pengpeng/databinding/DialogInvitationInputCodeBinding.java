/*
 * Binds the dialog_invitation_input_code layout: a clearable code field and two buttons under a
 * RelativeLayout root. Inflating goes through bind, which requires all three children and fails
 * with a NullPointerException naming the first one it cannot find. The fields are final, so each
 * binding keeps the views of the tree it was built from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class DialogInvitationInputCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearableEditText edtCode;

  @NonNull
  public final Button textSearchRoomCancle;

  @NonNull
  public final Button textSearchRoomOk;

  private DialogInvitationInputCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearableEditText edtCode, @NonNull Button textSearchRoomCancle,
      @NonNull Button textSearchRoomOk) {
    this.rootView = rootView;
    this.edtCode = edtCode;
    this.textSearchRoomCancle = textSearchRoomCancle;
    this.textSearchRoomOk = textSearchRoomOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitationInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the root comes back detached, with no
    // LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitationInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invitation_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvitationInputCodeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.edt_code;
      // findChildViewById searches only the descendants of rootView, so an id on rootView itself
      // would not match.
      ClearableEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.text_search_room_cancle;
      Button textSearchRoomCancle = ViewBindings.findChildViewById(rootView, id);
      if (textSearchRoomCancle == null) {
        break missingId;
      }

      id = R.id.text_search_room_ok;
      Button textSearchRoomOk = ViewBindings.findChildViewById(rootView, id);
      if (textSearchRoomOk == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException for a root of another type.
      return new DialogInvitationInputCodeBinding((RelativeLayout) rootView, edtCode,
          textSearchRoomCancle, textSearchRoomOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat joins the prefix and the resource name; this line is reached only after a
    // break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
