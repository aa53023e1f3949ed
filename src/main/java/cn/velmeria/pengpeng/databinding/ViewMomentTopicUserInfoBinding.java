/*
 * Gives typed access to the eight views of the view_moment_topic_user_info layout, inflated
 * directly into a caller's container. The single inflate method requires a parent, adds the layout
 * to it, and binds against that parent, which becomes rootView. bind finds each view by id under
 * its root and hands them to the private constructor, or throws naming the first id it could not
 * find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ViewMomentTopicUserInfoBinding implements ViewBinding {
    /**
     * On the inflate path this is the container passed in, so getRoot returns the caller's view,
     * not one from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout llUserInfo;

    @NonNull
    public final WebImageProxyView momentAvatar;

    @NonNull
    public final ImageView momentAvatarMark;

    @NonNull
    public final TextView momentCommitDt;

    @NonNull
    public final ImageView momentMore;

    @NonNull
    public final LinearLayout momentMoreLayout;

    @NonNull
    public final TextView momentUserName;

    @NonNull
    public final TextView topicName;

    /**
     * Private; only bind calls it, once all eight lookups have succeeded.
     */
    private ViewMomentTopicUserInfoBinding(@NonNull View rootView,
            @NonNull LinearLayout llUserInfo, @NonNull WebImageProxyView momentAvatar,
            @NonNull ImageView momentAvatarMark, @NonNull TextView momentCommitDt,
            @NonNull ImageView momentMore, @NonNull LinearLayout momentMoreLayout,
            @NonNull TextView momentUserName, @NonNull TextView topicName) {
        this.rootView = rootView;
        this.llUserInfo = llUserInfo;
        this.momentAvatar = momentAvatar;
        this.momentAvatarMark = momentAvatarMark;
        this.momentCommitDt = momentCommitDt;
        this.momentMore = momentMore;
        this.momentMoreLayout = momentMoreLayout;
        this.momentUserName = momentUserName;
        this.topicName = topicName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMomentTopicUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // An explicit check is needed because @NonNull is not enforced at run time; a null parent
        // fails here with the message "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this inflate call attaches the layout to parent. Its return value
        // is dropped because bind works on parent.
        inflater.inflate(R.layout.view_moment_topic_user_info, parent);
        // The lookups then search every child of parent, not only the views added by this call.
        return bind(parent);
    }

    @NonNull
    public static ViewMomentTopicUserInfoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        // Checks run in declaration order, and the first miss jumps to the throw with id set to
        // it, so no later view is checked.
        missingId: {
            id = R.id.ll_user_info;
            LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (llUserInfo == null) {
                break missingId;
            }

            id = R.id.moment_avatar;
            WebImageProxyView momentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (momentAvatar == null) {
                break missingId;
            }

            id = R.id.moment_avatar_mark;
            ImageView momentAvatarMark = ViewBindings.findChildViewById(rootView, id);
            if (momentAvatarMark == null) {
                break missingId;
            }

            id = R.id.moment_commit_dt;
            TextView momentCommitDt = ViewBindings.findChildViewById(rootView, id);
            if (momentCommitDt == null) {
                break missingId;
            }

            id = R.id.moment_more;
            ImageView momentMore = ViewBindings.findChildViewById(rootView, id);
            if (momentMore == null) {
                break missingId;
            }

            id = R.id.moment_more_layout;
            LinearLayout momentMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (momentMoreLayout == null) {
                break missingId;
            }

            id = R.id.moment_user_name;
            TextView momentUserName = ViewBindings.findChildViewById(rootView, id);
            if (momentUserName == null) {
                break missingId;
            }

            id = R.id.topic_name;
            TextView topicName = ViewBindings.findChildViewById(rootView, id);
            if (topicName == null) {
                break missingId;
            }

            // rootView is passed on uncast, so any view type is accepted as the root.
            return new ViewMomentTopicUserInfoBinding(rootView, llUserInfo, momentAvatar,
                    momentAvatarMark, momentCommitDt, momentMore, momentMoreLayout, momentUserName,
                    topicName);
        }
        // getResourceName maps the failed id to its full resource name for the message, e.g. the
        // topic_name id if that text view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
