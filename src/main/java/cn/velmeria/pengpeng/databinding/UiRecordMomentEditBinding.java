/*
 * Gives typed access to the ui_record_moment_edit layout, a LinearLayout root holding one
 * RecordViewNew. An instance comes from inflate, which builds the tree from the layout resource
 * and forwards it to bind, or from bind on a tree inflated elsewhere. bind keeps the root and the
 * record view, and it throws a NullPointerException naming the ID if the record view cannot be
 * found.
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

import moment.widget.RecordViewNew;

public final class UiRecordMomentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecordViewNew momentRecordView;

  private UiRecordMomentEditBinding(@NonNull LinearLayout rootView,
      @NonNull RecordViewNew momentRecordView) {
    this.rootView = rootView;
    this.momentRecordView = momentRecordView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRecordMomentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRecordMomentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater size the root with the parent's
    // layout params. The attach step that follows needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ui_record_moment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRecordMomentEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.moment_record_view;
      RecordViewNew momentRecordView = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, so binding a tree with any other root
      // type fails with ClassCastException.
      return new UiRecordMomentEditBinding((LinearLayout) rootView, momentRecordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
