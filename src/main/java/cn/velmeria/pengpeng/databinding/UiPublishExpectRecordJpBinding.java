/*
 * Binds the single required RecyclerView of the ui_publish_expect_record_jp layout, and throws a
 * NullPointerException naming its id when that view is absent. It uses the same field name and id
 * as UiPublishExpectRecordBinding's list but has none of that class's other views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Built only by bind, so lvPublishExpectRecord is non-null in every instance.
 */
public final class UiPublishExpectRecordJpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lvPublishExpectRecord;

  private UiPublishExpectRecordJpBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lvPublishExpectRecord) {
    this.rootView = rootView;
    this.lvPublishExpectRecord = lvPublishExpectRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPublishExpectRecordJpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPublishExpectRecordJpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_publish_expect_record_jp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPublishExpectRecordJpBinding bind(@NonNull View rootView) {
    // With only one view there is nothing to fall through to, so the check throws directly instead
    // of using a labeled block.
    int id = R.id.lv_publish_expect_record;
    RecyclerView lvPublishExpectRecord = ViewBindings.findChildViewById(rootView, id);
    if (lvPublishExpectRecord == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast rather than searched for, so a root that is not a LinearLayout fails with a
    // ClassCastException after the list was found.
    return new UiPublishExpectRecordJpBinding((LinearLayout) rootView, lvPublishExpectRecord);
  }
}
