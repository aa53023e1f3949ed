/*
 * Declares the data-bound holder for the activity_family_editor layout: it exposes the layout's
 * views as fields and one bindable variable, mModel, whose setter a concrete subclass supplies.
 * The static inflate and bind overloads all reach ViewDataBinding with
 * R.layout.activity_family_editor. The shorter overloads pass DataBindingUtil's default component,
 * and the component-taking ones are deprecated. A caller inflates or binds, then sets the model,
 * and the subclass pushes the model's values into the views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import family.model.FamilyUpdateInfo;
import family.widgets.FamilyTextView;

import image.view.WebImageProxyView;

public abstract class ActivityFamilyEditorBinding extends ViewDataBinding {
  /**
   * The current model, read through getModel and written by the subclass's setModel; that write is
   * what triggers a rebind.
   */
  @Bindable
  protected FamilyUpdateInfo mModel;

  @NonNull
  public final WebImageProxyView familyEditBkg;

  @NonNull
  public final AppCompatImageView familyEditBkgLabel;

  @NonNull
  public final FamilyTextView familyEditMesg;

  @NonNull
  public final AppCompatTextView familyEditMesgCounter;

  @NonNull
  public final AppCompatImageView familyEditMesgLabel;

  @NonNull
  public final AppCompatEditText familyEditName;

  @NonNull
  public final AppCompatTextView familyEditNameCounter;

  @NonNull
  public final AppCompatImageView familyEditNameLabel;

  @NonNull
  public final WebImageProxyView familyEditPhoto;

  @NonNull
  public final AppCompatImageView familyEditPhotoLabel;

  /**
   * The guide and space entries are typed only as View, so callers must cast them to use anything
   * beyond View methods.
   */
  @NonNull
  public final View guide1;

  @NonNull
  public final View guide2;

  @NonNull
  public final View guide3;

  @NonNull
  public final View guide31;

  @NonNull
  public final View guide4;

  @NonNull
  public final View space3;

  @NonNull
  public final AppCompatButton submit;

  /**
   * The views arrive already resolved and are only stored here, never looked up; the superclass
   * keeps _bindingComponent, _root and _localFieldCount.
   */
  protected ActivityFamilyEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebImageProxyView familyEditBkg, AppCompatImageView familyEditBkgLabel,
      FamilyTextView familyEditMesg, AppCompatTextView familyEditMesgCounter,
      AppCompatImageView familyEditMesgLabel, AppCompatEditText familyEditName,
      AppCompatTextView familyEditNameCounter, AppCompatImageView familyEditNameLabel,
      WebImageProxyView familyEditPhoto, AppCompatImageView familyEditPhotoLabel, View guide1,
      View guide2, View guide3, View guide31, View guide4, View space3, AppCompatButton submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.familyEditBkg = familyEditBkg;
    this.familyEditBkgLabel = familyEditBkgLabel;
    this.familyEditMesg = familyEditMesg;
    this.familyEditMesgCounter = familyEditMesgCounter;
    this.familyEditMesgLabel = familyEditMesgLabel;
    this.familyEditName = familyEditName;
    this.familyEditNameCounter = familyEditNameCounter;
    this.familyEditNameLabel = familyEditNameLabel;
    this.familyEditPhoto = familyEditPhoto;
    this.familyEditPhotoLabel = familyEditPhotoLabel;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.guide3 = guide3;
    this.guide31 = guide31;
    this.guide4 = guide4;
    this.space3 = space3;
    this.submit = submit;
  }

  /**
   * Abstract so the concrete binding can mark the model dirty and schedule a rebind, not just
   * store it.
   */
  public abstract void setModel(@Nullable FamilyUpdateInfo model);

  /**
   * Returns null until a model has been set, or after setModel(null).
   */
  @Nullable
  public FamilyUpdateInfo getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityFamilyEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFamilyEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag and returns the
    // binding registered for this layout id.
    return ViewDataBinding.<ActivityFamilyEditorBinding>inflateInternal(inflater, R.layout.activity_family_editor, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFamilyEditorBinding>inflateInternal(inflater, R.layout.activity_family_editor, null, false, component);
  }

  public static ActivityFamilyEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_family_editor, since
    // ViewDataBinding.bind picks the binding class by that layout id.
    return (ActivityFamilyEditorBinding)bind(component, view, R.layout.activity_family_editor);
  }
}
