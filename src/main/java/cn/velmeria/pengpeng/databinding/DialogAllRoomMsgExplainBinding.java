/*
 * Binds the dialog_all_room_msg_explain layout: a ConstraintLayout root holding a confirm Button,
 * an RTextView for the content and a TextView for the title. Both inflate overloads finish in
 * bind. bind checks the three ids one after another and either returns a binding whose fields are
 * all set or throws an exception naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class DialogAllRoomMsgExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * The content view is an RTextView from the com.ruffian widget library, not a plain TextView
   * like the title.
   */
  @NonNull
  public final RTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogAllRoomMsgExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull RTextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllRoomMsgExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllRoomMsgExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root; the root is added to it separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_all_room_msg_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout edit that drops any bound id makes this call throw instead of returning a partial
    // binding.
    return bind(root);
  }

  @NonNull
  public static DialogAllRoomMsgExplainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      // The variable type drives the generic lookup, so a view with this id that is not a Button
      // causes a ClassCastException.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      RTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast requires a ConstraintLayout.
      return new DialogAllRoomMsgExplainBinding((ConstraintLayout) rootView, btnConfirm, tvContent,
          tvTitle);
    }
    // Because the breaks leave id at the failing lookup, a missing tvTitle after a found
    // btnConfirm and tvContent yields a message naming tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
