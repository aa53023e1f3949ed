/*
 * Binds the widget_family_members_list_sort layout, whose LinearLayoutCompat root holds a plain
 * view and two ListSortView children. inflate builds the tree and passes it to bind. bind finds
 * the three ids in order, throws an exception naming the first one missing, and otherwise builds
 * the binding through the private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import family.widgets.ListSortView;

public final class WidgetFamilyMembersListSortBinding implements ViewBinding {
  /**
   * Unlike the other bindings, the root here is a LinearLayoutCompat, which is also the return
   * type of getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as plain View, so any widget under this id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ListSortView totalSortView;

  @NonNull
  public final ListSortView weekSortView;

  private WidgetFamilyMembersListSortBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View line, @NonNull ListSortView totalSortView, @NonNull ListSortView weekSortView) {
    this.rootView = rootView;
    this.line = line;
    this.totalSortView = totalSortView;
    this.weekSortView = weekSortView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFamilyMembersListSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFamilyMembersListSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call so the layout root is returned; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_family_members_list_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFamilyMembersListSortBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the throw below names the view that failed, e.g.
    // weekSortView if only that one is missing.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.totalSortView;
      ListSortView totalSortView = ViewBindings.findChildViewById(rootView, id);
      if (totalSortView == null) {
        break missingId;
      }

      id = R.id.weekSortView;
      ListSortView weekSortView = ViewBindings.findChildViewById(rootView, id);
      if (weekSortView == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, so a root of another type
      // fails here with ClassCastException.
      return new WidgetFamilyMembersListSortBinding((LinearLayoutCompat) rootView, line,
          totalSortView, weekSortView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
