/*
 * Holds public, typed references to the nine text views of the header_invitation_list layout. The
 * protected constructor only stores references that a subclass pulls out of the inflated view
 * tree. bind and inflate go through ViewDataBinding, which creates the implementation registered
 * for this layout id. Overloads that take no component supply DataBindingUtil's default component
 * and delegate to the deprecated overloads that take one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

/**
 * The view fields are public and final, so callers write text straight into them; the layout
 * declares no bindable variables.
 */
public abstract class HeaderInvitationListBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView25;

    @NonNull
    public final TextView textView26;

    @NonNull
    public final TextView textView28;

    @NonNull
    public final TextView tvInvitePeopleCount;

    @NonNull
    public final TextView tvTobeYourMoneyCount;

    @NonNull
    public final TextView tvTotalMoneyCount;

    /**
     * The parameter order fixes which view each field receives; a subclass must pass its mapped
     * views in exactly this order.
     */
    protected HeaderInvitationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TextView textView11,
                                          TextView textView12,
                                          TextView textView13,
                                          TextView textView25,
                                          TextView textView26,
                                          TextView textView28,
                                          TextView tvInvitePeopleCount,
                                          TextView tvTobeYourMoneyCount,
                                          TextView tvTotalMoneyCount) {
        // The superclass must run first to attach the root and size the observed-field table by
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView28 = textView28;
        this.tvInvitePeopleCount = tvInvitePeopleCount;
        this.tvTobeYourMoneyCount = tvTobeYourMoneyCount;
        this.tvTotalMoneyCount = tvTotalMoneyCount;
    }

    public static HeaderInvitationListBinding bind(@NonNull View view) {
        // Uses the app-wide default component, which may be null when none has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderInvitationListBinding bind(@NonNull View view,
                                                   @Nullable Object component) {
        // Looks up the binding class registered for header_invitation_list and builds it over the
        // existing view tree.
        return (HeaderInvitationListBinding)ViewDataBinding.bind(component, view, R.layout.header_invitation_list);
    }

    @NonNull
    public static HeaderInvitationListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderInvitationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderInvitationListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates and binds in one step; the view is added to root only when attachToRoot is
        // true.
        return (HeaderInvitationListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.header_invitation_list,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HeaderInvitationListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // A null parent and false leave the inflated view detached and without parent layout
        // params.
        return (HeaderInvitationListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.header_invitation_list, null, false, component);
    }
}
