/*
 * View binding for item_moment_news: a LinearLayout root with an avatar, a submit-time label,
 * content text, a picture, a RecordView and a user name. bind looks up the six children in a fixed
 * order and stops at the first missing one, throwing an exception that names its resource. The
 * binding is constructed only when all six resolve. Each inflate overload ends in bind, so callers
 * never see a partly filled binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import moment.widget.RecordView;

/**
 *item_moment_news.xml布局
 */
public final class ItemMomentNewsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleWebImageProxyView avatar;

    @NonNull
    public final TextView commitDt;

    @NonNull
    public final TextView content;

    @NonNull
    public final WebImageProxyView picture;

    @NonNull
    public final RecordView recordView;

    @NonNull
    public final TextView userName;

    /**
     * The constructor is private: instances come only from bind, which has already checked every
     * argument for null.
     */
    private ItemMomentNewsBinding(@NonNull LinearLayout rootView, @NonNull CircleWebImageProxyView avatar,
                                  @NonNull TextView commitDt, @NonNull TextView content, @NonNull WebImageProxyView picture,
                                  @NonNull RecordView recordView, @NonNull TextView userName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.commitDt = commitDt;
        this.content = content;
        this.picture = picture;
        this.recordView = recordView;
        this.userName = userName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMomentNewsBinding bind(@NonNull View rootView) {

        // Holds the id of the current lookup. The throw after the block reads it to name the
        // missing view.
        int id;
        missingId: {
            // The lookup order decides which id the error reports. If both avatar and picture are
            // missing, the message names avatar because it is checked first.
            id = R.id.avatar;
            CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.commit_dt;
            TextView commitDt = ViewBindings.findChildViewById(rootView, id);
            if (commitDt == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.picture;
            WebImageProxyView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }

            id = R.id.record_view;
            // record_view must be a RecordView. A view of another type under this id fails with
            // ClassCastException at this assignment, not with the missing-view exception.
            RecordView recordView = ViewBindings.findChildViewById(rootView, id);
            if (recordView == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName= ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The cast requires the root passed to
            // bind to be a LinearLayout.
            return new ItemMomentNewsBinding((LinearLayout) rootView, avatar, commitDt, content, picture, recordView,
                    userName);
        }

        // getResourceName resolves the numeric id to its full resource name, so the message shows
        // the name rather than a number.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemMomentNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMomentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The view is inflated detached and added manually afterwards, so bind always receives the
        // layout root. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_moment_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemMomentNewsBinding.bind(root);
    }
}
