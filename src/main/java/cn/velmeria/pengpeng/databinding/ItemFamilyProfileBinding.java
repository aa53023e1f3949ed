/*
 * Declares the data-binding base for the family profile item layout. It holds final references to
 * ten child views and a bindable FamilySimple model, leaving setModel and the binding logic to a
 * subclass. The static inflate and bind methods go through ViewDataBinding with the default
 * binding component, which creates the concrete binding for this layout. Callers then pass a model
 * through setModel to fill the views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import family.model.FamilySimple;

import image.view.WebImageProxyView;

public abstract class ItemFamilyProfileBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView familyId;

    @NonNull
    public final AppCompatTextView familyMember;

    @NonNull
    public final Space guideLine0;

    @NonNull
    public final View guideLine1;

    @NonNull
    public final WebImageProxyView icLevel;

    @NonNull
    public final AppCompatImageView icTagPower;

    @NonNull
    public final WebImageProxyView icon;

    @NonNull
    public final LinearLayout level;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final AppCompatTextView power;

    /**
     * Last model given to setModel, read back by getModel. It is null until a model is set.
     */
    @Bindable
    protected FamilySimple mModel;

    /**
     * _localFieldCount tells the base class how many observable fields it tracks, and the subclass
     * passes 0. The view references come from the subclass's mapped bindings array.
     */
    protected ItemFamilyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppCompatTextView familyId, AppCompatTextView familyMember, Space guideLine0,
                                       View guideLine1, WebImageProxyView icLevel, AppCompatImageView icTagPower,
                                       WebImageProxyView icon, LinearLayout level, AppCompatTextView name,
                                       AppCompatTextView power) {
        super(_bindingComponent, _root, _localFieldCount);
        this.familyId = familyId;
        this.familyMember = familyMember;
        this.guideLine0 = guideLine0;
        this.guideLine1 = guideLine1;
        this.icLevel = icLevel;
        this.icTagPower = icTagPower;
        this.icon = icon;
        this.level = level;
        this.name = name;
        this.power = power;
    }

    /**
     * The subclass stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setModel(@Nullable FamilySimple model);

    @Nullable
    public FamilySimple getModel() {
        return mModel;
    }

    @NonNull
    public static ItemFamilyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFamilyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFamilyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the root gets no layout params from a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_family_profile, null, false,
                component);
    }

    @Deprecated
    @NonNull
    public static ItemFamilyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_family_profile, root, attachToRoot, component);
    }

    public static ItemFamilyProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFamilyProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a generic ViewDataBinding for the
        // layout id.
        return (ItemFamilyProfileBinding) bind(component, view, R.layout.item_family_profile);
    }
}
