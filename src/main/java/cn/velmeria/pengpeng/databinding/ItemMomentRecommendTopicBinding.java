/*
 * View binding for the recommended topic item: a RelativeLayout root with a background image, a
 * reward marker image and two text views. bind resolves the four children in a fixed order:
 * background, reward marker, first text, second text. It throws at the first one missing, naming
 * its resource. Both inflate overloads end in bind, so a returned binding has every field
 * non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemMomentRecommendTopicBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * 图片
     */
    @NonNull
    public final WebImageProxyView topicBg;

    /**
     * 奖励话题图片标记
     */
    @NonNull
    public final ImageView topicRewardImg;

    /**
     * 话题文字内容
     */
    @NonNull
    public final TextView topicText;

    /**
     * 话题文字内容
     */
    @NonNull
    public final TextView topicTwoText;

    private ItemMomentRecommendTopicBinding(@NonNull RelativeLayout rootView, @NonNull WebImageProxyView topicBg,
                                            @NonNull ImageView topicRewardImg, @NonNull TextView topicText,
                                            @NonNull TextView topicTwoText) {
        this.rootView = rootView;
        this.topicBg = topicBg;
        this.topicRewardImg = topicRewardImg;
        this.topicText = topicText;
        this.topicTwoText = topicTwoText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMomentRecommendTopicBinding bind(@NonNull View rootView) {

        // id always holds the id of the lookup in progress. After a break, the throw reads it to
        // build the message.
        int id;
        missingId: {
            id = R.id.topic_bg;
            // topic_bg must be a WebImageProxyView. A view of another type under this id fails
            // with ClassCastException rather than the missing-view exception.
            WebImageProxyView topicBg = ViewBindings.findChildViewById(rootView, id);
            if (topicBg == null) {
                break missingId;
            }

            id = R.id.topic_reward_img;
            ImageView topicRewardImg = ViewBindings.findChildViewById(rootView, id);
            if (topicRewardImg == null) {
                break missingId;
            }

            id = R.id.topic_text;
            TextView topicText = ViewBindings.findChildViewById(rootView, id);
            if (topicText == null) {
                break missingId;
            }

            // Checked last. If only topic_two_text is absent, the three earlier lookups succeed
            // and the message names topic_two_text.
            id = R.id.topic_two_text;
            TextView topicTwoText = ViewBindings.findChildViewById(rootView, id);
            if (topicTwoText == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast requires the root passed to
            // bind to be a RelativeLayout.
            return new ItemMomentRecommendTopicBinding((RelativeLayout) rootView, topicBg, topicRewardImg, topicText,
                    topicTwoText);
        }

        // Never returns null on failure; a missing child always surfaces as this
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemMomentRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMomentRecommendTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the item root.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_moment_recommend_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemMomentRecommendTopicBinding.bind(root);
    }
}
