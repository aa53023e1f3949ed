/*
 * Binds the item_card_scan layout, a LinearLayout root with ten required children, to typed
 * fields. inflate creates the view tree from the layout resource and passes its root to bind. bind
 * looks up the ten children by id in a fixed order. It then either builds an instance through the
 * private constructor or throws, naming the first child it could not find. The fields are final,
 * so each binding stays tied to the one view tree it was built from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

import moment.video.YwVideoPlayer;
import moment.widget.RecordViewNew;

/**
 * The constructor is private, so instances come only from bind; both inflate overloads also go
 * through bind.
 */
public final class ItemCardScanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flCardScanVideo;

    @NonNull
    public final FrameLayout layoutCardContent;

    @NonNull
    public final LinearLayout layoutCardContentBody;

    @NonNull
    public final CircleWebImageProxyView momentAvatar;

    @NonNull
    public final RecordViewNew recordView;

    @NonNull
    public final RecyclerView rvThumbs;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final YwVideoPlayer videoPlayer;

    private ItemCardScanBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flCardScanVideo, @NonNull FrameLayout layoutCardContent,
            @NonNull LinearLayout layoutCardContentBody,
            @NonNull CircleWebImageProxyView momentAvatar, @NonNull RecordViewNew recordView,
            @NonNull RecyclerView rvThumbs, @NonNull TextView tvContent,
            @NonNull TextView tvQuestion, @NonNull TextView tvUserName,
            @NonNull YwVideoPlayer videoPlayer) {
        this.rootView = rootView;
        this.flCardScanVideo = flCardScanVideo;
        this.layoutCardContent = layoutCardContent;
        this.layoutCardContentBody = layoutCardContentBody;
        this.momentAvatar = momentAvatar;
        this.recordView = recordView;
        this.rvThumbs = rvThumbs;
        this.tvContent = tvContent;
        this.tvQuestion = tvQuestion;
        this.tvUserName = tvUserName;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardScanBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // layout_ attributes in the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so inflate returns the layout
        // root itself. The parent still decides the layout params type, and addView attaches the
        // root afterwards.
        View root = inflater.inflate(R.layout.item_card_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardScanBinding bind(@NonNull View rootView) {
        // On any missing child, breaks out with the id of the missing view
        int id;
        missingId: {
            id = R.id.fl_card_scan_video;
            // Each lookup searches beneath rootView. A null result jumps past the constructor call
            // to the error path, and the later children are never looked up.
            FrameLayout flCardScanVideo = ViewBindings.findChildViewById(rootView, id);
            if (flCardScanVideo == null) {
                break missingId;
            }

            id = R.id.layout_card_content;
            FrameLayout layoutCardContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutCardContent == null) {
                break missingId;
            }

            id = R.id.layout_card_content_body;
            LinearLayout layoutCardContentBody = ViewBindings.findChildViewById(rootView, id);
            if (layoutCardContentBody == null) {
                break missingId;
            }

            id = R.id.moment_avatar;
            CircleWebImageProxyView momentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (momentAvatar == null) {
                break missingId;
            }

            id = R.id.record_view;
            // If record_view is absent, id equals R.id.record_view at the break, and rv_thumbs
            // through video_player are not searched.
            RecordViewNew recordView = ViewBindings.findChildViewById(rootView, id);
            if (recordView == null) {
                break missingId;
            }

            id = R.id.rv_thumbs;
            RecyclerView rvThumbs = ViewBindings.findChildViewById(rootView, id);
            if (rvThumbs == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.video_player;
            YwVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root. Any other root type fails here with
            // ClassCastException, even though every child was found.
            return new ItemCardScanBinding((LinearLayout) rootView, flCardScanVideo, layoutCardContent,
                    layoutCardContentBody, momentAvatar, recordView, rvThumbs, tvContent,
                    tvQuestion, tvUserName, videoPlayer);
        }
        // getResourceName converts the numeric id into its package:type/name form for the message.
        // A missing child is reported as a NullPointerException, not as a null binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
