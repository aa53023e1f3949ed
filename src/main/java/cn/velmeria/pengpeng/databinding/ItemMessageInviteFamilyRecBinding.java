/*
 * Abstract data-binding holder for the item_message_invite_family_rec layout. It exposes that
 * layout's views as public final fields and keeps the FamilyMsg model in mMetadata. The static
 * inflate and bind methods create instances through ViewDataBinding. A concrete subclass
 * implements setMetadata and writes the model into the views, so callers inflate or bind first and
 * then set the metadata.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import family.model.FamilyMsg;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public abstract class ItemMessageInviteFamilyRecBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView accept;

  @NonNull
  public final WebImageProxyView familyAvatar;

  @NonNull
  public final AppCompatTextView familyName;

  @NonNull
  public final ConstraintLayout itemInviteView;

  @NonNull
  public final CircleWebImageProxyView leftIconAvatar;

  @NonNull
  public final AppCompatImageView leftLayoutSuperAccountIcon;

  @NonNull
  public final View lh;

  @NonNull
  public final View lv;

  @NonNull
  public final View nobleHorLine;

  @NonNull
  public final WebImageProxyView nobleIcon;

  @NonNull
  public final View nobleVerLine;

  @NonNull
  public final AppCompatTextView refuse;

  @NonNull
  public final AppCompatTextView result;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected FamilyMsg mMetadata;

  /**
   * Takes views the subclass has already located. Each must match this layout, because the fields
   * are final and never reassigned afterwards.
   */
  protected ItemMessageInviteFamilyRecBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView accept, WebImageProxyView familyAvatar,
      AppCompatTextView familyName, ConstraintLayout itemInviteView,
      CircleWebImageProxyView leftIconAvatar, AppCompatImageView leftLayoutSuperAccountIcon,
      View lh, View lv, View nobleHorLine, WebImageProxyView nobleIcon, View nobleVerLine,
      AppCompatTextView refuse, AppCompatTextView result, AppCompatTextView textDate,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.familyAvatar = familyAvatar;
    this.familyName = familyName;
    this.itemInviteView = itemInviteView;
    this.leftIconAvatar = leftIconAvatar;
    this.leftLayoutSuperAccountIcon = leftLayoutSuperAccountIcon;
    this.lh = lh;
    this.lv = lv;
    this.nobleHorLine = nobleHorLine;
    this.nobleIcon = nobleIcon;
    this.nobleVerLine = nobleVerLine;
    this.refuse = refuse;
    this.result = result;
    this.textDate = textDate;
    this.title = title;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is accepted, and the views are
   * then filled from default values.
   */
  public abstract void setMetadata(@Nullable FamilyMsg metadata);

  @Nullable
  public FamilyMsg getMetadata() {
    // Returns whatever setMetadata last stored, which may be null.
    return mMetadata;
  }

  @NonNull
  public static ItemMessageInviteFamilyRecBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageInviteFamilyRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container supplies layout params and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ItemMessageInviteFamilyRecBinding>inflateInternal(inflater, R.layout.item_message_invite_family_rec, null, false, component);
  }

  @NonNull
  public static ItemMessageInviteFamilyRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component for the parent-aware inflate below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageInviteFamilyRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only supplies layout params. With
    // attachToRoot true, the inflated view is also added to it.
    return ViewDataBinding.<ItemMessageInviteFamilyRecBinding>inflateInternal(inflater, R.layout.item_message_invite_family_rec, root, attachToRoot, component);
  }

  public static ItemMessageInviteFamilyRecBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageInviteFamilyRecBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this same layout.
    return (ItemMessageInviteFamilyRecBinding)bind(component, view, R.layout.item_message_invite_family_rec);
  }
}
