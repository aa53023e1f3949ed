/*
 * Binds the fragment_meet layout by finding each required child under a ConstraintLayout root and
 * keeping it in a public final field. The inflate overloads turn the layout resource into a view
 * and then call bind, which may also be called on its own with an inflated view. bind checks the
 * children one at a time in a fixed order and builds the holder only when all of them are found.
 * The root ConstraintLayout fills two fields, rootView and v5CommonHeader, so code that changes
 * one of them changes the other.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.zhpan.bannerview.BannerViewPager;

import common.svga.BaseSVGAImageView;
import common.widget.CircleProgressBar;
import common.widget.RedDotView;

import home.widget.JumpImageView;
import home.widget.JumpTextView;
import home.widget.SwipeCardLayout;

import image.view.WebImageProxyView;

public final class FragmentMeetBinding implements ViewBinding {
    /**
     * Holds the very object also stored in v5CommonHeader, because bind passes the single root
     * cast into both constructor slots.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as Guideline, so a view of any other class under this ID fails with ClassCastException
     * during bind.
     */
    @NonNull
    public final Guideline bottomGuideLine;

    /**
     * A child found under R.id.common_header, distinct from v5CommonHeader, which is the root view
     * itself.
     */
    @NonNull
    public final ConstraintLayout commonHeader;

    /**
     * Held as a plain View, so any widget class under R.id.divider passes the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final BannerViewPager echoBannerView;

    @NonNull
    public final RedDotView featRedDotView;

    @NonNull
    public final RecyclerView gameEntranceRv;

    @NonNull
    public final WebImageProxyView ivExpectStaticRecord;

    @NonNull
    public final ImageView ivHeartTimeSwitch;

    @NonNull
    public final JumpImageView ivHeartTimeSwitchTips;

    @NonNull
    public final ConstraintLayout layoutGuide;

    @NonNull
    public final LinearLayout llRecommendRoomMeet;

    @NonNull
    public final ImageView meetBackIcon;

    @NonNull
    public final CircleProgressBar recordProcess;

    @NonNull
    public final ImageView reverseIcon;

    @NonNull
    public final LinearLayout soulTest;

    @NonNull
    public final WebImageProxyView soulTestIcon;

    @NonNull
    public final BaseSVGAImageView svgaGuide;

    @NonNull
    public final SwipeCardLayout swipeCardLayout;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView4BTest;

    @NonNull
    public final JumpTextView tvInputExpectTips;

    /**
     * Set from the root rather than looked up, so it can never be missing. It is identical to
     * rootView and getRoot.
     */
    @NonNull
    public final ConstraintLayout v5CommonHeader;

    /**
     * Like divider, typed as View, so only a missing ID, not the widget class, makes this lookup
     * fail.
     */
    @NonNull
    public final View viewHeartTimeSwitchTips;

    /**
     * Private, so bind is the only way to build an instance. Every field therefore comes from a
     * successful lookup or from the root, and none is null.
     */
    private FragmentMeetBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline bottomGuideLine, @NonNull ConstraintLayout commonHeader, @NonNull View divider, @NonNull BannerViewPager echoBannerView, @NonNull RedDotView featRedDotView, @NonNull RecyclerView gameEntranceRv, @NonNull WebImageProxyView ivExpectStaticRecord, @NonNull ImageView ivHeartTimeSwitch, @NonNull JumpImageView ivHeartTimeSwitchTips, @NonNull ConstraintLayout layoutGuide, @NonNull LinearLayout llRecommendRoomMeet, @NonNull ImageView meetBackIcon, @NonNull CircleProgressBar recordProcess, @NonNull ImageView reverseIcon, @NonNull LinearLayout soulTest, @NonNull WebImageProxyView soulTestIcon, @NonNull BaseSVGAImageView svgaGuide, @NonNull SwipeCardLayout swipeCardLayout, @NonNull TextView textView4, @NonNull TextView textView4BTest, @NonNull JumpTextView tvInputExpectTips, @NonNull ConstraintLayout v5CommonHeader, @NonNull View viewHeartTimeSwitchTips) {
        this.rootView = rootView;
        this.bottomGuideLine = bottomGuideLine;
        this.commonHeader = commonHeader;
        this.divider = divider;
        this.echoBannerView = echoBannerView;
        this.featRedDotView = featRedDotView;
        this.gameEntranceRv = gameEntranceRv;
        this.ivExpectStaticRecord = ivExpectStaticRecord;
        this.ivHeartTimeSwitch = ivHeartTimeSwitch;
        this.ivHeartTimeSwitchTips = ivHeartTimeSwitchTips;
        this.layoutGuide = layoutGuide;
        this.llRecommendRoomMeet = llRecommendRoomMeet;
        this.meetBackIcon = meetBackIcon;
        this.recordProcess = recordProcess;
        this.reverseIcon = reverseIcon;
        this.soulTest = soulTest;
        this.soulTestIcon = soulTestIcon;
        this.svgaGuide = svgaGuide;
        this.swipeCardLayout = swipeCardLayout;
        this.textView4 = textView4;
        this.textView4BTest = textView4BTest;
        this.tvInputExpectTips = tvInputExpectTips;
        this.v5CommonHeader = v5CommonHeader;
        this.viewHeartTimeSwitchTips = viewHeartTimeSwitchTips;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Runs one nested check per child. The first null result skips every later lookup and falls
     * through to the throw, with viewId still holding the failed ID. Adding a required view to the
     * layout means adding another nested check here and a constructor argument in matching order.
     */
    @NonNull
    public static FragmentMeetBinding bind(@NonNull View view) {
        int viewId;
        viewId = R.id.bottomGuideLine;
        // findChildViewById is generic, so its result is cast to the declared type at this
        // assignment. A child of the wrong class under this ID throws ClassCastException here, not
        // the NullPointerException at the end.
        final Guideline bottomGuideLine = ViewBindings.findChildViewById(view, viewId);
        if (bottomGuideLine != null) {
            // The resource name uses underscores (common_header) while the field is camel case, so
            // renaming either one does not rename the other.
            viewId = R.id.common_header;
            final ConstraintLayout commonHeader = ViewBindings.findChildViewById(view, viewId);
            if (commonHeader != null) {
                viewId = R.id.divider;
                final View divider = ViewBindings.findChildViewById(view, viewId);
                if (divider != null) {
                    viewId = R.id.echoBannerView;
                    final BannerViewPager echoBannerView = ViewBindings.findChildViewById(view, viewId);
                    if (echoBannerView != null) {
                        viewId = R.id.featRedDotView;
                        final RedDotView featRedDotView = ViewBindings.findChildViewById(view, viewId);
                        if (featRedDotView != null) {
                            viewId = R.id.gameEntranceRv;
                            final RecyclerView gameEntranceRv = ViewBindings.findChildViewById(view, viewId);
                            if (gameEntranceRv != null) {
                                viewId = R.id.iv_expect_static_record;
                                final WebImageProxyView ivExpectStaticRecord = ViewBindings.findChildViewById(view, viewId);
                                if (ivExpectStaticRecord != null) {
                                    viewId = R.id.ivHeartTimeSwitch;
                                    final ImageView ivHeartTimeSwitch = ViewBindings.findChildViewById(view, viewId);
                                    if (ivHeartTimeSwitch != null) {
                                        viewId = R.id.ivHeartTimeSwitchTips;
                                        final JumpImageView ivHeartTimeSwitchTips = ViewBindings.findChildViewById(view, viewId);
                                        if (ivHeartTimeSwitchTips != null) {
                                            viewId = R.id.layoutGuide;
                                            final ConstraintLayout layoutGuide = ViewBindings.findChildViewById(view, viewId);
                                            if (layoutGuide != null) {
                                                viewId = R.id.ll_recommend_room_meet;
                                                final LinearLayout llRecommendRoomMeet = ViewBindings.findChildViewById(view, viewId);
                                                if (llRecommendRoomMeet != null) {
                                                    viewId = R.id.meet_back_icon;
                                                    final ImageView meetBackIcon = ViewBindings.findChildViewById(view, viewId);
                                                    if (meetBackIcon != null) {
                                                        viewId = R.id.record_process;
                                                        final CircleProgressBar recordProcess = ViewBindings.findChildViewById(view, viewId);
                                                        if (recordProcess != null) {
                                                            viewId = R.id.reverseIcon;
                                                            final ImageView reverseIcon = ViewBindings.findChildViewById(view, viewId);
                                                            if (reverseIcon != null) {
                                                                viewId = R.id.soulTest;
                                                                final LinearLayout soulTest = ViewBindings.findChildViewById(view, viewId);
                                                                if (soulTest != null) {
                                                                    viewId = R.id.soulTestIcon;
                                                                    final WebImageProxyView soulTestIcon = ViewBindings.findChildViewById(view, viewId);
                                                                    if (soulTestIcon != null) {
                                                                        viewId = R.id.svgaGuide;
                                                                        final BaseSVGAImageView svgaGuide = ViewBindings.findChildViewById(view, viewId);
                                                                        if (svgaGuide != null) {
                                                                            viewId = R.id.swipeCardLayout;
                                                                            final SwipeCardLayout swipeCardLayout = ViewBindings.findChildViewById(view, viewId);
                                                                            if (swipeCardLayout != null) {
                                                                                viewId = R.id.textView4;
                                                                                final TextView textView4 = ViewBindings.findChildViewById(view, viewId);
                                                                                if (textView4 != null) {
                                                                                    viewId = R.id.textView4_b_test;
                                                                                    final TextView textView4BTest = ViewBindings.findChildViewById(view, viewId);
                                                                                    if (textView4BTest != null) {
                                                                                        viewId = R.id.tv_input_expect_tips;
                                                                                        final JumpTextView tvInputExpectTips = ViewBindings.findChildViewById(view, viewId);
                                                                                        if (tvInputExpectTips != null) {
                                                                                            // The root view doubles as the v5 common header
                                                                                            final ConstraintLayout v5CommonHeader = (ConstraintLayout) view;
                                                                                            // The root cast just before this leaves viewId at
                                                                                            // R.id.tv_input_expect_tips. A root that is not a
                                                                                            // ConstraintLayout therefore fails with
                                                                                            // ClassCastException, and that ID never appears in a
                                                                                            // message.
                                                                                            viewId = R.id.viewHeartTimeSwitchTips;
                                                                                            final View viewHeartTimeSwitchTips = ViewBindings.findChildViewById(view, viewId);
                                                                                            if (viewHeartTimeSwitchTips != null) {
                                                                                                // The first and the second-to-last arguments are the
                                                                                                // same reference, which is why rootView and
                                                                                                // v5CommonHeader always match.
                                                                                                return new FragmentMeetBinding(v5CommonHeader, bottomGuideLine, commonHeader, divider, echoBannerView, featRedDotView, gameEntranceRv, ivExpectStaticRecord, ivHeartTimeSwitch, ivHeartTimeSwitchTips, layoutGuide, llRecommendRoomMeet, meetBackIcon, recordProcess, reverseIcon, soulTest, soulTestIcon, svgaGuide, swipeCardLayout, textView4, textView4BTest, tvInputExpectTips, v5CommonHeader, viewHeartTimeSwitchTips);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Traced example: if every child up to swipeCardLayout is found but textView4 is absent,
        // viewId equals R.id.textView4, and the message ends with that ID's full resource name
        // from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    /**
     * With no parent, the XML layout_ attributes on the root get no LayoutParams from a parent
     * until the view is added somewhere.
     */
    @NonNull
    public static FragmentMeetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies matching LayoutParams,
        // and the attachment itself happens on the next line.
        final View view = inflater.inflate(R.layout.fragment_meet, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException. The view is added before bind runs, so a missing child throws
        // after the view is already in the parent.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

}
