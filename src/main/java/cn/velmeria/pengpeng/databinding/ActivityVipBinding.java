/*
 * Declares the typed handle to the VIP screen layout: eleven views plus one nested header binding,
 * three bindable values (locale, title text and VIP view model) whose setters a subclass supplies,
 * and static factories that either inflate the layout or attach to an already inflated view. The
 * getters only return the stored fields. Storing, change notification and scheduling a rebind all
 * happen in the subclass setters, so callers should go through the setters and not write the
 * fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.Locale;

import vip.viewmodel.VipViewModel;

public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final Button btnVipOpen;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrivilege;

  @NonNull
  public final TextView tvVipTips;

  @NonNull
  public final TextView tvVipTypeIndicator;

  /**
   * This is the binding of the nested header layout, not a plain view. Its own variables, such as
   * the title, are set through it.
   */
  @NonNull
  public final CommonHeaderNewBinding v5CommonHeader;

  @NonNull
  public final FrameLayout viewPagerContainer;

  @NonNull
  public final ConstraintLayout vipCardLayout;

  @NonNull
  public final RecyclerView vipPrivilegeRecyclerView;

  @NonNull
  public final LinearLayout vipRoot;

  /**
   * Holds the last value passed to setLocale. The subclass reads it when it formats the price
   * text.
   */
  @Bindable
  protected Locale mLocale;

  @Bindable
  protected String mTextTitle;

  @Bindable
  protected VipViewModel mVipViewModel;

  /**
   * Receives the views the subclass has already located. _localFieldCount sizes the slots that the
   * base class keeps for observed values.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnVipOpen, ScrollView scrollView, SmartTabLayout tabLayout, TextView tvPrice,
      TextView tvPrivilege, TextView tvVipTips, TextView tvVipTypeIndicator,
      CommonHeaderNewBinding v5CommonHeader, FrameLayout viewPagerContainer,
      ConstraintLayout vipCardLayout, RecyclerView vipPrivilegeRecyclerView, LinearLayout vipRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVipOpen = btnVipOpen;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tvPrice = tvPrice;
    this.tvPrivilege = tvPrivilege;
    this.tvVipTips = tvVipTips;
    this.tvVipTypeIndicator = tvVipTypeIndicator;
    this.v5CommonHeader = v5CommonHeader;
    this.viewPagerContainer = viewPagerContainer;
    this.vipCardLayout = vipCardLayout;
    this.vipPrivilegeRecyclerView = vipPrivilegeRecyclerView;
    this.vipRoot = vipRoot;
  }

  /**
   * Implementations store the value, mark it changed and schedule a rebind. The getter below only
   * reads the stored field.
   */
  public abstract void setLocale(@Nullable Locale locale);

  @Nullable
  public Locale getLocale() {
    return mLocale;
  }

  public abstract void setTextTitle(@Nullable String textTitle);

  @Nullable
  public String getTextTitle() {
    return mTextTitle;
  }

  public abstract void setVipViewModel(@Nullable VipViewModel vipViewModel);

  @Nullable
  public VipViewModel getVipViewModel() {
    return mVipViewModel;
  }

  /**
   * Inflates with no parent, so the returned root gets no layout params from a container. The
   * default component comes from DataBindingUtil.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
  }

  /**
   * With a parent, the parent's layout params apply to the root, and attachToRoot decides whether
   * the root is added to it.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
  }

  /**
   * Binds to a view already inflated from activity_vip instead of inflating a new one.
   */
  public static ActivityVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding, which matches the view against this layout id and returns its
    // binding, hence the cast.
    return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
  }
}
