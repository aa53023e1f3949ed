/*
 * Binds the ui_debug_database_table layout, a LinearLayout root holding one ListView, through the
 * inflate overloads or directly through bind, and builds an instance only once that ListView has
 * been found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiDebugDatabaseTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView dbTablesListview;

  private UiDebugDatabaseTableBinding(@NonNull LinearLayout rootView,
      @NonNull ListView dbTablesListview) {
    this.rootView = rootView;
    this.dbTablesListview = dbTablesListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDebugDatabaseTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDebugDatabaseTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs. parent still supplies layout params and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ui_debug_database_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDebugDatabaseTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.db_tables_listview;
      ListView dbTablesListview = ViewBindings.findChildViewById(rootView, id);
      if (dbTablesListview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new UiDebugDatabaseTableBinding((LinearLayout) rootView, dbTablesListview);
    }
    // Reached only when the ListView lookup returns null. getResourceName turns the numeric ID
    // into a readable name of the form package:id/db_tables_listview for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
