/*
 * Wraps the item_debug_database_tables layout, whose root is itself the only TextView, so bind has
 * no children to search. inflate builds that view and hands it to bind, which rejects null and
 * casts the root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class ItemDebugDatabaseTablesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView.
   */
  @NonNull
  public final TextView debugDbTablesName;

  private ItemDebugDatabaseTablesBinding(@NonNull TextView rootView,
      @NonNull TextView debugDbTablesName) {
    this.rootView = rootView;
    this.debugDbTablesName = debugDbTablesName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebugDatabaseTablesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugDatabaseTablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_debug_database_tables, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugDatabaseTablesBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, so without this check a null root would yield
    // a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView debugDbTablesName = (TextView) rootView;

    return new ItemDebugDatabaseTablesBinding((TextView) rootView, debugDbTablesName);
  }
}
