/*
 * Abstract binding for the item_message_invite_family_send layout, with the same fifteen views and
 * FamilyMsg slot as the received-invite binding. The constructor stores views a subclass has
 * already looked up. setMetadata is left to that subclass to store the model and refresh the
 * views. The static inflate and bind entry points build instances through ViewDataBinding, using
 * either the default binding component or one the caller supplies.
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

public abstract class ItemMessageInviteFamilySendBinding extends ViewDataBinding {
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

  /**
   * Holds the model for the subclass to read during binding. It is null until setMetadata is
   * called.
   */
  @Bindable
  protected FamilyMsg mMetadata;

  /**
   * Forwards the binding component, root and local-field count to ViewDataBinding. It then stores
   * each view exactly as it was passed, because the fields are final.
   */
  protected ItemMessageInviteFamilySendBinding(Object _bindingComponent, View _root,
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
   * Must accept null. Subclasses decide how the views react to a missing model.
   */
  public abstract void setMetadata(@Nullable FamilyMsg metadata);

  @Nullable
  public FamilyMsg getMetadata() {
    // Returns the last stored model, or null before any call to setMetadata.
    return mMetadata;
  }

  @NonNull
  public static ItemMessageInviteFamilySendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageInviteFamilySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and without container layout params.
    return ViewDataBinding.<ItemMessageInviteFamilySendBinding>inflateInternal(inflater, R.layout.item_message_invite_family_send, null, false, component);
  }

  @NonNull
  public static ItemMessageInviteFamilySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the component overload below, but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageInviteFamilySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. When it is false, root only shapes the
    // layout params.
    return ViewDataBinding.<ItemMessageInviteFamilySendBinding>inflateInternal(inflater, R.layout.item_message_invite_family_send, root, attachToRoot, component);
  }

  public static ItemMessageInviteFamilySendBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageInviteFamilySendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_message_invite_family_send.
    return (ItemMessageInviteFamilySendBinding)bind(component, view, R.layout.item_message_invite_family_send);
  }
}
