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

import common.widget.WrapHeightListView;

/**
 * The type View search all item binding.
 */
public final class ViewSearchAllItemBinding implements ViewBinding {
    /**
     * The root must be a LinearLayout, and bind casts to it after all four lookups succeed.
     * seeMore is a separate, nested LinearLayout below it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The List.
     */
    @NonNull
    public final WrapHeightListView list;
    /**
     * The See more.
     */
    @NonNull
    public final LinearLayout seeMore;
    /**
     * The See more text.
     */
    @NonNull
    public final TextView seeMoreText;
    /**
     * The Title.
     */
    @NonNull
    public final TextView title;

    private ViewSearchAllItemBinding(@NonNull LinearLayout rootView, @NonNull WrapHeightListView list,
                                     @NonNull LinearLayout seeMore, @NonNull TextView seeMoreText,
                                     @NonNull TextView title) {
        this.rootView = rootView;
        this.list = list;
        this.seeMore = seeMore;
        this.seeMoreText = seeMoreText;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate view search all item binding.
     *
     * @param inflater the inflater
     * @return the view search all item binding
     */
    @NonNull
    public static ViewSearchAllItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate view search all item binding.
     *
     * @param inflater       the inflater
     * @param parent         the parent
     * @param attachToParent the attach to parent
     * @return the view search all item binding
     */
    @NonNull
    public static ViewSearchAllItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflated detached so the returned view is the layout root, with parent only supplying
        // layout parameters. addView attaches it when asked and fails on a null parent.
        View root = inflater.inflate(R.layout.view_search_all_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind view search all item binding.
     *
     * @param rootView the root view
     * @return the view search all item binding
     */
    @NonNull
    public static ViewSearchAllItemBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so the exception names the first missing view. The
        // order is list, see_more, see_more_text, then title.
        int id;
        missingId:
        {
            id = R.id.list;
            WrapHeightListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.see_more;
            LinearLayout seeMore = ViewBindings.findChildViewById(rootView, id);
            if (seeMore == null) {
                break missingId;
            }

            id = R.id.see_more_text;
            TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
            if (seeMoreText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all four views exist, so every public field is non-null.
            return new ViewSearchAllItemBinding((LinearLayout) rootView, list, seeMore, seeMoreText, title);
        }
        // The resource name makes the NullPointerException message identify the missing view
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
