/*
 * Wraps the red_envelopes_dialog layout, whose root must be a ConstraintLayout containing
 * btnClose, btnWithdraw and imgRedEnvelopes. inflate creates the view tree and forwards its root
 * to bind. bind resolves the three children by id and builds the binding, or throws with the name
 * of the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class RedEnvelopesDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final ImageView imgRedEnvelopes;

  private RedEnvelopesDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnWithdraw, @NonNull ImageView imgRedEnvelopes) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnWithdraw = btnWithdraw;
    this.imgRedEnvelopes = imgRedEnvelopes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedEnvelopesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This one-argument form inflates with no parent and does not attach the view, so the caller
    // must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedEnvelopesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.red_envelopes_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedEnvelopesDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // btnWithdraw is typed as a TextView and the two image fields as ImageView.
      // findChildViewById returns whatever type the receiving variable declares, so a view of an
      // unrelated class under one of these ids fails with ClassCastException at the assignment.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.imgRedEnvelopes;
      ImageView imgRedEnvelopes = ViewBindings.findChildViewById(rootView, id);
      if (imgRedEnvelopes == null) {
        break missingId;
      }

      return new RedEnvelopesDialogBinding((ConstraintLayout) rootView, btnClose, btnWithdraw,
          imgRedEnvelopes);
    }
    // getResourceName turns the numeric id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
