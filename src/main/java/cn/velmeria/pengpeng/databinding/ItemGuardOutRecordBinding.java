/*
 * Holds typed references to the root ConstraintLayout and five child views of the
 * item_guard_out_record layout. Both inflate overloads end in bind. bind looks up each child by id
 * in a fixed order and either builds the holder or throws, naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemGuardOutRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomStroke;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView outAmountTv;

  @NonNull
  public final TextView payAccountTv;

  @NonNull
  public final TextView stateTv;

  private ItemGuardOutRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomStroke, @NonNull TextView dateTv, @NonNull TextView outAmountTv,
      @NonNull TextView payAccountTv, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.dateTv = dateTv;
    this.outAmountTv = outAmountTv;
    this.payAccountTv = payAccountTv;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuardOutRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the row has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuardOutRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches at this point. Attaching is
    // a separate addView, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_guard_out_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuardOutRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // pointing at the missing view.
    missingId: {
      id = R.id.bottomStroke;
      View bottomStroke = ViewBindings.findChildViewById(rootView, id);
      if (bottomStroke == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.out_amount_tv;
      TextView outAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (outAmountTv == null) {
        break missingId;
      }

      id = R.id.pay_account_tv;
      TextView payAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (payAccountTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      // The cast assumes the root element of the layout is a ConstraintLayout.
      return new ItemGuardOutRecordBinding((ConstraintLayout) rootView, bottomStroke, dateTv,
          outAmountTv, payAccountTv, stateTv);
    }
    // getResourceName gives the full package:type/name form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
