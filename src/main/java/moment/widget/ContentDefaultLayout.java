/*
 * Picks one content view per moment type and shows it inside a FrameLayout, creating each kind
 * lazily on first use and reusing it on later binds. setData first hides every child, then routes
 * by getType: 5 to the share view, 12 to the music comment view, 2 and 3 to the record view, 6 and
 * 10 to the video view, and any other value to the image view. Before binding, the current
 * text-collapse and translate flags are pushed into the chosen view, and the image view also gets
 * the same-binding skip flag. These flags are read at setData time, so they should be set before
 * binding.
 */
package moment.widget;

import listener.MomentItemListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import moment.model.MomentInfo;

/**
 * <p>根据内容类型选择显示的内容视图</p>
 */
class ContentDefaultLayout extends FrameLayout {

    /**
     * 图片内容
     */
    private ContentImageDefaultLayout imageLayout;
    /**
     * 视频内容
     */
    private  ContentVideoDefaultLayout videoLayout;

    /**
     * Each stays null until the first moment of its type is bound here.
     */
    private ContentMusicCommentLayout musicCommentLayout;
    private ContentShareDefaultLayout shareLayout;
    private  ContentRecordDefaultLayout recordLayout;

    /**
     * Passed on as collapsible, auto-collapse or show-more, depending on which child view receives
     * it.
     */
    private boolean showTextMore = true;
    private boolean allowTranslate = false;
    private boolean skipSameBindingOptimization = false; // 部分场景下开启该优化

    public ContentDefaultLayout(Context context) {
        this(context, null);
    }

    public ContentDefaultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentDefaultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

    }

    /**
     * 隐藏所有的布局
     */
    private void hideAllChildren() {
        // Hides every child, not only the ones this class added, so after setData only the chosen
        // view is visible.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            view.setVisibility(GONE);

        }
    }

    /**
     * Only read during setData, so views already bound keep the old value until the next bind.
     */
    public void setAllowTranslate(boolean allowTranslate) {
        this.allowTranslate = allowTranslate;
    }

    public void setData(MomentInfo model, MomentItemListener externalListener) {
        // Hiding first means switching from, say, type 5 to type 6 leaves the share view gone and
        // only the video view shown.
        hideAllChildren();

        switch (model.getType()) {
            case 5:{
                if (shareLayout == null) {
                    shareLayout = new ContentShareDefaultLayout(getContext());
                }
                shareLayout.setCollapsible(showTextMore);
                shareLayout.setAllowTranslate(allowTranslate);
                // The index check keeps a reused view from being added twice; addView throws when
                // the child already has a parent.
                if (indexOfChild(shareLayout) == -1) {
                    addView(shareLayout);
                }
                shareLayout.setVisibility(VISIBLE);
                shareLayout.bindMoment(model);
            }
            break;
            case 12: {
                if (musicCommentLayout == null) {
                    musicCommentLayout = new ContentMusicCommentLayout(getContext());
                }
                musicCommentLayout.setShowTextMore(showTextMore);
                musicCommentLayout.setAllowTranslate(allowTranslate);
                if (indexOfChild(musicCommentLayout) == -1) {
                    addView(musicCommentLayout);
                }
                musicCommentLayout.setVisibility(VISIBLE);
                musicCommentLayout.setData(model);
            }
            break;

            // Types 2 and 3 share one view, and it is the only child that receives the external
            // listener.
            case 2:
            case 3: {
                if (recordLayout == null) {
                    recordLayout = new ContentRecordDefaultLayout(getContext());
                }
                recordLayout.setAutoCollapse(showTextMore);
                recordLayout.setTranslateVisible(allowTranslate);
                if (indexOfChild(recordLayout) == -1) {
                    addView(recordLayout);
                }
                recordLayout.setVisibility(VISIBLE);
                recordLayout.bind(model, externalListener);
            }
            break;
            case 6:
            case 10:
                {
                if (videoLayout == null) {
                    videoLayout = new ContentVideoDefaultLayout(getContext());
                }

                videoLayout.setShowTextMore(showTextMore);
                videoLayout.setAllowTranslate(allowTranslate);
                if (indexOfChild(videoLayout) == -1) {
                    addView(videoLayout);
                }
                videoLayout.setVisibility(VISIBLE);
                videoLayout.setData(model);
            }
                break;
            // Any type not matched above, including unknown values, falls back to the image view.
            default: {
                if (imageLayout == null) {
                    imageLayout = new ContentImageDefaultLayout(getContext());
                }

                imageLayout.setShowTextMore(showTextMore);
                imageLayout.setAllowTranslate(allowTranslate);
                // Only the image view takes the skip flag; other content views always rebind.
                imageLayout.setSkipSameBindingOptimization(skipSameBindingOptimization);
                if (indexOfChild(imageLayout) == -1) {
                    addView(imageLayout);
                }
                imageLayout.setVisibility(VISIBLE);
                imageLayout.setData(model);
            }
                break;
        }
    }

    public void setShowTextMore(boolean showTextMore) {
        this.showTextMore = showTextMore;
    }

    /**
     * Unlike the other setters, this one also updates an already created image view at once.
     */
    public void setSkipSameBindingOptimization(boolean skipSameBindingOptimization) {
        this.skipSameBindingOptimization = skipSameBindingOptimization;
        if (imageLayout != null){
            imageLayout.setSkipSameBindingOptimization(skipSameBindingOptimization);
        }

    }
}
