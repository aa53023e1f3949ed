package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * <p> Binding class for ui_gift_send_record_wrapper.xml</p>
 * <p>
 * The method to initialize this class is {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * or {@link #bind(View)}
 */
public final class UiGiftSendRecordWrapperBinding implements ViewBinding {
    /**
     * Top-level LinearLayout of the layout. The container field is a separate descendant found by
     * ID, not the root itself.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    private UiGiftSendRecordWrapperBinding(@NonNull LinearLayout rootView,
                                           @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and returns the Binding instance.
     *
     * @param layoutInflater - used to inflate the corresponding View
     *                       of this UiGiftSendRecordWrapperBinding
     * @return created Binding instance for layoutInflater
     */
    @NonNull
    public static UiGiftSendRecordWrapperBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the layout and returns the Binding instance.
     *
     * @param inflater The inflater to use to inflate the layouts.
     * @param parent The ViewGroup to attach the views.
     * @param attachToParent if attachToParent is set to be true, then the views will be added to parent.
     * @return created Binding instance for this UI Layout file
     */
    @NonNull
    public static UiGiftSendRecordWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        int id = R.layout.ui_gift_send_record_wrapper;
        // Inflated unattached, with the root's layout params built for parent. Attachment happens
        // only through addView below, which requires a non-null parent when attachToParent is
        // true.
        View rootView = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * @param rootView root view of ui_gift_send_record_wrapper.xml
     * @return created binding instance
     * @throws NullPointerException if there is any view couldn't be found given specific R.id
     * @throws android.content.res.Resources.NotFoundException if there is any wrong when getting ResourceName
     */
    @NonNull
    public static UiGiftSendRecordWrapperBinding bind(@NonNull View rootView) {
        // There is just one required child, so a missing view is reported right here instead of at
        // the end of a nested chain.
        int id = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new UiGiftSendRecordWrapperBinding((LinearLayout) rootView, container);
    }
}
