/*
 * Binds three ImageViews from a layout that is inflated directly into a caller-supplied parent,
 * which then becomes the binding's root. Unlike the other bindings here, it has no parent-less
 * overload and no attach flag. The inflated views are added to parent, and bind searches parent
 * itself for the three ids.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * The root held here is whatever view bind received; through inflate, that is the parent, not a
 * view built from the layout.
 */
public final class CustomDaodaoTipsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView daodaoTipsViewGrabFlower;

  @NonNull
  public final ImageView daodaoTipsViewLike;

  @NonNull
  public final ImageView daodaoTipsViewNewSms;

  private CustomDaodaoTipsViewBinding(@NonNull View rootView,
      @NonNull ImageView daodaoTipsViewGrabFlower, @NonNull ImageView daodaoTipsViewLike,
      @NonNull ImageView daodaoTipsViewNewSms) {
    this.rootView = rootView;
    this.daodaoTipsViewGrabFlower = daodaoTipsViewGrabFlower;
    this.daodaoTipsViewLike = daodaoTipsViewLike;
    this.daodaoTipsViewNewSms = daodaoTipsViewNewSms;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDaodaoTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // bind(parent) below needs a real view, so a null parent fails here with the message "parent"
    // instead of later.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and its return value is
    // dropped because parent becomes the root that bind searches.
    inflater.inflate(R.layout.custom_daodao_tips_view, parent);
    return bind(parent);
  }

  /**
   * There is no cast on rootView, so any View containing the three ids works as the root, such as
   * the parent filled by inflate.
   */
  @NonNull
  public static CustomDaodaoTipsViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.daodao_tips_view_grab_flower;
      ImageView daodaoTipsViewGrabFlower = ViewBindings.findChildViewById(rootView, id);
      if (daodaoTipsViewGrabFlower == null) {
        break missingId;
      }

      id = R.id.daodao_tips_view_like;
      ImageView daodaoTipsViewLike = ViewBindings.findChildViewById(rootView, id);
      if (daodaoTipsViewLike == null) {
        break missingId;
      }

      id = R.id.daodao_tips_view_new_sms;
      ImageView daodaoTipsViewNewSms = ViewBindings.findChildViewById(rootView, id);
      if (daodaoTipsViewNewSms == null) {
        break missingId;
      }

      return new CustomDaodaoTipsViewBinding(rootView, daodaoTipsViewGrabFlower, daodaoTipsViewLike,
          daodaoTipsViewNewSms);
    }
    // The resource name of the id whose lookup failed becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
