package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

/**
 * <p> Binding class for ui_group_announcement.xml</p>
 * <p>
 * The method to initialize this class is {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * or {@link #bind(View)}
 */
public final class UiGroupAnnouncementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleWebImageProxyView avatar;

    /**
     * Typed only as View, so a view of any class with this ID satisfies the lookup. Callers get no
     * subclass methods through this field.
     */
    @NonNull
    public final View line;

    @NonNull
    public final AppCompatTextView tvAnnouncement;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView tvTitle;

    private UiGroupAnnouncementBinding(@NonNull LinearLayout rootView, @NonNull CircleWebImageProxyView avatar,
                                       @NonNull View line, @NonNull AppCompatTextView tvAnnouncement,
                                       @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.line = line;
        this.tvAnnouncement = tvAnnouncement;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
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
     *                       of this UiGroupAnnouncementBinding
     * @return created Binding instance for layoutInflater
     */
    @NonNull
    public static UiGroupAnnouncementBinding inflate(@NonNull LayoutInflater layoutInflater) {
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
    public static UiGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        int id = R.layout.ui_group_announcement;
        // Inflated without attaching, with layout params built for parent. Attachment is left to
        // addView below, which requires parent to be non-null when attachToParent is true.
        View rootView = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * @param rootView root view of ui_group_announcement.xml
     * @return created binding instance
     * @throws NullPointerException if there is any view couldn't be found given specific R.id
     * @throws android.content.res.Resources.NotFoundException if there is any wrong when getting ResourceName
     */
    @NonNull
    public static UiGroupAnnouncementBinding bind(@NonNull View rootView) {
        // Each lookup reassigns id first, so when a lookup returns null, id names the missing
        // view. Views after the first missing one are never looked up.
        int id = R.id.avatar;
        CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line != null) {
                id = R.id.tv_announcement;
                AppCompatTextView tvAnnouncement = ViewBindings.findChildViewById(rootView, id);
                if (tvAnnouncement != null) {
                    id = R.id.tv_time;
                    AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
                    if (tvTime != null) {
                        id = R.id.tv_title;
                        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            // The layout's root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return new UiGroupAnnouncementBinding((LinearLayout) rootView, avatar, line, tvAnnouncement,
                                    tvTime, tvTitle);
                        }
                    }
                }
            }
        }
        // Resolving the name can itself throw Resources.NotFoundException when id has no resource
        // entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
