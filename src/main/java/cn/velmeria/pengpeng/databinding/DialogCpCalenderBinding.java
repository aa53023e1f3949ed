/*
 * Gives typed access to the views of the dialog_cp_calender layout under data binding: a calendar
 * view, a time header holding month, year and supplement-time texts, a help icon and a punch row
 * with its icon. Every static bind and inflate overload ends in ViewDataBinding's bind or
 * inflateInternal with R.layout.dialog_cp_calender, and the returned object is cast to this
 * abstract type. A concrete subclass finds the views and hands them in through the protected
 * constructor, which stores them in the public final fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import com.haibin.calendarview.CalendarView;

public abstract class DialogCpCalenderBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ImageView ivHelper;

  @NonNull
  public final ImageView ivPunch;

  @NonNull
  public final RelativeLayout rlPunch;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSupplementTime;

  @NonNull
  public final TextView tvYear;

  /**
   * Receives views that a subclass has already located and keeps them in the final fields; the
   * component, root and local field count go to ViewDataBinding unchanged.
   */
  protected DialogCpCalenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView, ConstraintLayout clTime, ImageView ivHelper, ImageView ivPunch,
      RelativeLayout rlPunch, TextView tvMonth, TextView tvSupplementTime, TextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.clTime = clTime;
    this.ivHelper = ivHelper;
    this.ivPunch = ivPunch;
    this.rlPunch = rlPunch;
    this.tvMonth = tvMonth;
    this.tvSupplementTime = tvSupplementTime;
    this.tvYear = tvYear;
  }

  /**
   * Binds an existing view with the process-wide default component from DataBindingUtil; the
   * layout ID is supplied by the two-argument bind below.
   */
  public static DialogCpCalenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCpCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller choose the binding component; the layout ID passed on is always
   * R.layout.dialog_cp_calender, whatever view is given.
   */
  @Deprecated
  public static DialogCpCalenderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (DialogCpCalenderBinding)bind(bindingComponent, view, R.layout.dialog_cp_calender);
  }

  @Deprecated
  @NonNull
  public static DialogCpCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DialogCpCalenderBinding)inflateInternal(inflater, R.layout.dialog_cp_calender, root, attachToRoot, bindingComponent);
  }

  /**
   * Single-argument shortcut that uses the default component and reaches the overload below, which
   * inflates with no root.
   */
  @NonNull
  public static DialogCpCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCpCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with root null and attachToRoot false, so the returned view tree is detached and
    // gets no layout params from a parent.
    return (DialogCpCalenderBinding)inflateInternal(inflater, R.layout.dialog_cp_calender, null, false, bindingComponent);
  }
}
