/*
 * Wraps the activity_calendar_search layout, whose root is a LinearLayoutCompat, and exposes its
 * one required WXCalendarSearchView; bind finds that view either after inflate or on an existing
 * tree, and throws a NullPointerException naming its id if it is absent.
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
import cn.velmeria.wxcalendarsearchview.WXCalendarSearchView;

public final class ActivityCalendarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WXCalendarSearchView calendarView;

  private ActivityCalendarSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull WXCalendarSearchView calendarView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so root stays the layout's own
    // root; a null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_calendar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendarView;
      WXCalendarSearchView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other root class throws
      // ClassCastException here even when calendarView was found.
      return new ActivityCalendarSearchBinding((LinearLayoutCompat) rootView, calendarView);
    }
    // id can only be R.id.calendarView here, since it is the single lookup, so the message always
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
