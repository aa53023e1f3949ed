/*
 * Binds the thirteen child views of the view_rank_top layout to typed fields: avatar, pendant,
 * icon, name, order, value and status views. The caller's container serves as the root. inflate
 * does not create a detached root; it inflates the layout into the given parent and then binds
 * that parent, so getRoot returns the container. bind checks each id in a fixed order and throws
 * for the first one not found.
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

public final class ViewRankTopBinding implements ViewBinding {
    /**
     * Typed as a plain View and never cast, so any container passed to bind is accepted as the
     * root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView genderAndAge;

    @NonNull
    public final WebImageProxyView nobleIcon;

    @NonNull
    public final WebImageProxyView rankTopAvatar;

    @NonNull
    public final ImageView rankTopAvatarPendant;

    @NonNull
    public final ImageView rankTopCharm;

    @NonNull
    public final ImageView rankTopOnline;

    @NonNull
    public final TextView rankTopOrder;

    @NonNull
    public final TextView rankTopUserName;

    @NonNull
    public final LinearLayout rankTopUserNameRoot;

    @NonNull
    public final TextView rankTopValue;

    @NonNull
    public final TextView rankTopValueTitle;

    @NonNull
    public final LinearLayout rankTopValueTitleRoot;

    @NonNull
    public final ImageView rankTopWealth;

    /**
     * Only bind calls this private constructor, and only after every lookup has succeeded, so none
     * of the fields is ever null.
     */
    private ViewRankTopBinding(@NonNull View rootView, @NonNull TextView genderAndAge,
            @NonNull WebImageProxyView nobleIcon, @NonNull WebImageProxyView rankTopAvatar,
            @NonNull ImageView rankTopAvatarPendant, @NonNull ImageView rankTopCharm, @NonNull ImageView rankTopOnline,
            @NonNull TextView rankTopOrder, @NonNull TextView rankTopUserName,
            @NonNull LinearLayout rankTopUserNameRoot, @NonNull TextView rankTopValue,
            @NonNull TextView rankTopValueTitle, @NonNull LinearLayout rankTopValueTitleRoot,
            @NonNull ImageView rankTopWealth) {
        this.rootView = rootView;
        this.genderAndAge = genderAndAge;
        this.nobleIcon = nobleIcon;
        this.rankTopAvatar = rankTopAvatar;
        this.rankTopAvatarPendant = rankTopAvatarPendant;
        this.rankTopCharm = rankTopCharm;
        this.rankTopOnline = rankTopOnline;
        this.rankTopOrder = rankTopOrder;
        this.rankTopUserName = rankTopUserName;
        this.rankTopUserNameRoot = rankTopUserNameRoot;
        this.rankTopValue = rankTopValue;
        this.rankTopValueTitle = rankTopValueTitle;
        this.rankTopValueTitleRoot = rankTopValueTitleRoot;
        this.rankTopWealth = rankTopWealth;
    }

    /**
     * Returns the container that was inflated into or passed to bind, which may hold views besides
     * the ones bound here.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRankTopBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This explicit check throws a NullPointerException naming parent before any inflation
        // happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, so its return value is
        // ignored; parent, not a new view, is what bind searches and stores as the root.
        inflater.inflate(R.layout.view_rank_top, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewRankTopBinding bind(@NonNull View rootView) {
        int id;
        // Thirteen lookups run in fixed order, and id is reassigned before each one. A break
        // therefore leaves id naming the first missing view: a layout lacking rank_top_online
        // reports that id even if rank_top_wealth is missing too.
        missingId: {
            id = R.id.gender_and_age;
            TextView genderAndAge = ViewBindings.findChildViewById(rootView, id);
            if (genderAndAge == null) {
                break missingId;
            }

            id = R.id.nobleIcon;
            WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
            if (nobleIcon == null) {
                break missingId;
            }

            id = R.id.rank_top_avatar;
            WebImageProxyView rankTopAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rankTopAvatar == null) {
                break missingId;
            }

            id = R.id.rank_top_avatar_pendant;
            ImageView rankTopAvatarPendant = ViewBindings.findChildViewById(rootView, id);
            if (rankTopAvatarPendant == null) {
                break missingId;
            }

            id = R.id.rank_top_charm;
            ImageView rankTopCharm = ViewBindings.findChildViewById(rootView, id);
            if (rankTopCharm == null) {
                break missingId;
            }

            id = R.id.rank_top_online;
            ImageView rankTopOnline = ViewBindings.findChildViewById(rootView, id);
            if (rankTopOnline == null) {
                break missingId;
            }

            id = R.id.rank_top_order;
            TextView rankTopOrder = ViewBindings.findChildViewById(rootView, id);
            if (rankTopOrder == null) {
                break missingId;
            }

            id = R.id.rank_top_user_name;
            TextView rankTopUserName = ViewBindings.findChildViewById(rootView, id);
            if (rankTopUserName == null) {
                break missingId;
            }

            id = R.id.rank_top_user_name_root;
            LinearLayout rankTopUserNameRoot = ViewBindings.findChildViewById(rootView, id);
            if (rankTopUserNameRoot == null) {
                break missingId;
            }

            id = R.id.rank_top_value;
            TextView rankTopValue = ViewBindings.findChildViewById(rootView, id);
            if (rankTopValue == null) {
                break missingId;
            }

            id = R.id.rank_top_value_title;
            TextView rankTopValueTitle = ViewBindings.findChildViewById(rootView, id);
            if (rankTopValueTitle == null) {
                break missingId;
            }

            id = R.id.rank_top_value_title_root;
            LinearLayout rankTopValueTitleRoot = ViewBindings.findChildViewById(rootView, id);
            if (rankTopValueTitleRoot == null) {
                break missingId;
            }

            id = R.id.rank_top_wealth;
            ImageView rankTopWealth = ViewBindings.findChildViewById(rootView, id);
            if (rankTopWealth == null) {
                break missingId;
            }

            // Reached only when all thirteen views were found; the arguments follow the same order
            // as the constructor parameters and fields.
            return new ViewRankTopBinding(rootView, genderAndAge, nobleIcon, rankTopAvatar, rankTopAvatarPendant,
                    rankTopCharm, rankTopOnline, rankTopOrder, rankTopUserName, rankTopUserNameRoot, rankTopValue,
                    rankTopValueTitle, rankTopValueTitleRoot, rankTopWealth);
        }
        // getResourceName yields the full resource name of the failing id for the message; the
        // exception type is NullPointerException whichever view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
