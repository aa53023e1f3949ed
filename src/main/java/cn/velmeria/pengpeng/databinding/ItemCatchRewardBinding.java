/*
 * Binds the item_catch_reward layout, a LinearLayout with a reward image and a text view, to typed
 * fields. inflate creates the view tree and hands its root to bind. bind looks up reward_item and
 * then text beneath it, and either returns a new instance or throws with the first missing id.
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

import image.view.WebImageProxyView;

public final class ItemCatchRewardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebImageProxyView rewardItem;

    @NonNull
    public final TextView text;

    private ItemCatchRewardBinding(@NonNull LinearLayout rootView,
            @NonNull WebImageProxyView rewardItem, @NonNull TextView text) {
        this.rootView = rootView;
        this.rewardItem = rewardItem;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCatchRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCatchRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which is
        // what bind expects; addView attaches it afterwards when asked.
        View root = inflater.inflate(R.layout.item_catch_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCatchRewardBinding bind(@NonNull View rootView) {
        // On any missing child, breaks out with the id of the missing view
        int id;
        missingId: {
            id = R.id.reward_item;
            WebImageProxyView rewardItem = ViewBindings.findChildViewById(rootView, id);
            if (rewardItem == null) {
                break missingId;
            }

            // This line is reached only when reward_item was found. If text is then missing, id
            // equals R.id.text and the message names it.
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ItemCatchRewardBinding((LinearLayout) rootView, rewardItem, text);
        }
        // getResourceName maps the int id back to its package:type/name resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
