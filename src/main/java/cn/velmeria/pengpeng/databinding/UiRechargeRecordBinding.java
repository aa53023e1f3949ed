/*
 * Binds the ui_recharge_record layout, a LinearLayout root holding two included sub-layouts, to
 * typed fields. inflate creates the view tree and passes it to bind. bind finds each included view
 * by ID and wraps it in its own binding type through that type's bind, so rechargeRecord and
 * v5CommonHeader are nested bindings, not plain views. The lookups run in a fixed order, and the
 * first one that finds nothing ends binding with a NullPointerException.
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

import cn.velmeria.pengpeng.R;

public final class UiRechargeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomPtrListViewWrapperBinding rechargeRecord;

  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  private UiRechargeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CustomPtrListViewWrapperBinding rechargeRecord,
      @NonNull CommonHeaderBinding v5CommonHeader) {
    this.rootView = rootView;
    this.rechargeRecord = rechargeRecord;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_recharge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRechargeRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the message names exactly the view
      // that was not found. A missing rechargeRecord is therefore reported before v5CommonHeader
      // is even looked up.
      id = R.id.recharge_record;
      View rechargeRecord = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRecord == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so any exception from
      // CustomPtrListViewWrapperBinding.bind surfaces before the header lookup runs.
      CustomPtrListViewWrapperBinding binding_rechargeRecord = CustomPtrListViewWrapperBinding.bind(rechargeRecord);

      id = R.id.v5_common_header;
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

      return new UiRechargeRecordBinding((LinearLayout) rootView, binding_rechargeRecord,
          binding_v5CommonHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
