// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), not served by any reachable registry: wraps a title and lays a
// badge view over it, placed by two anchor rules (the app keeps the library's BadgeRule and BadgeAnchor as
// app.popup.AnchorPosition and app.popup.Anchor). With autoCancelBadge the badge goes once its page is current.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import app.popup.Anchor;
import app.popup.AnchorPosition;
import navigator.ContentPositionProvider;
import navigator.PositionListener;

public class BadgePagerTitleView extends FrameLayout implements ContentPositionProvider {
    private PositionListener mInnerPagerTitleView;
    private View mBadgeView;
    private boolean mAutoCancelBadge = true;
    private AnchorPosition mXBadgeRule;
    private AnchorPosition mYBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onEnter(index, totalCount);
        }
        if (mAutoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onLeave(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onLeave(index, totalCount);
        }
    }

    @Override
    public void onEnterProgress(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onEnterProgress(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void onLeaveProgress(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onLeaveProgress(index, totalCount, leavePercent, leftToRight);
        }
    }

    public PositionListener getInnerPagerTitleView() {
        return mInnerPagerTitleView;
    }

    public void setInnerPagerTitleView(PositionListener innerPagerTitleView) {
        if (mInnerPagerTitleView == innerPagerTitleView) {
            return;
        }
        mInnerPagerTitleView = innerPagerTitleView;
        removeAllViews();
        if (mInnerPagerTitleView instanceof View) {
            addView((View) mInnerPagerTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mBadgeView != null) {
            addView(mBadgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public View getBadgeView() {
        return mBadgeView;
    }

    public void setBadgeView(View badgeView) {
        if (mBadgeView == badgeView) {
            return;
        }
        if (mBadgeView != null) {
            removeView(mBadgeView);
        }
        mBadgeView = badgeView;
        if (mBadgeView != null) {
            addView(mBadgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!(mInnerPagerTitleView instanceof View) || mBadgeView == null) {
            return;
        }
        View inner = (View) mInnerPagerTitleView;
        int[] position = new int[14];
        position[0] = inner.getLeft();
        position[1] = inner.getTop();
        position[2] = inner.getRight();
        position[3] = inner.getBottom();
        if (mInnerPagerTitleView instanceof ContentPositionProvider) {
            ContentPositionProvider view = (ContentPositionProvider) mInnerPagerTitleView;
            position[4] = view.getContentLeft();
            position[5] = view.getContentTop();
            position[6] = view.getContentRight();
            position[7] = view.getContentBottom();
        } else {
            System.arraycopy(position, 0, position, 4, 4);
        }
        position[8] = inner.getWidth() / 2;
        position[9] = inner.getHeight() / 2;
        position[10] = position[4] / 2;
        position[11] = position[5] / 2;
        position[12] = position[6] + (position[2] - position[6]) / 2;
        position[13] = position[7] + (position[3] - position[7]) / 2;
        if (mXBadgeRule != null) {
            int x = position[mXBadgeRule.getAnchor().ordinal()];
            int newLeft = x + mXBadgeRule.getOffset();
            mBadgeView.offsetLeftAndRight(newLeft - mBadgeView.getLeft());
        }
        if (mYBadgeRule != null) {
            int y = position[mYBadgeRule.getAnchor().ordinal()];
            int newTop = y + mYBadgeRule.getOffset();
            mBadgeView.offsetTopAndBottom(newTop - mBadgeView.getTop());
        }
    }

    @Override
    public int getContentLeft() {
        return mInnerPagerTitleView instanceof ContentPositionProvider
                ? getLeft() + ((ContentPositionProvider) mInnerPagerTitleView).getContentLeft() : getLeft();
    }

    @Override
    public int getContentTop() {
        return mInnerPagerTitleView instanceof ContentPositionProvider
                ? ((ContentPositionProvider) mInnerPagerTitleView).getContentTop() : getTop();
    }

    @Override
    public int getContentRight() {
        return mInnerPagerTitleView instanceof ContentPositionProvider
                ? getLeft() + ((ContentPositionProvider) mInnerPagerTitleView).getContentRight() : getRight();
    }

    @Override
    public int getContentBottom() {
        return mInnerPagerTitleView instanceof ContentPositionProvider
                ? ((ContentPositionProvider) mInnerPagerTitleView).getContentBottom() : getBottom();
    }

    public AnchorPosition getXBadgeRule() {
        return mXBadgeRule;
    }

    /** Places the badge's left edge at an anchor of the title; a vertical-axis anchor is refused. */
    public void setXBadgeRule(AnchorPosition badgeRule) {
        if (badgeRule != null) {
            Anchor anchor = badgeRule.getAnchor();
            if (anchor != Anchor.LEFT && anchor != Anchor.RIGHT && anchor != Anchor.CONTENT_LEFT
                    && anchor != Anchor.CONTENT_RIGHT && anchor != Anchor.CENTER_X
                    && anchor != Anchor.LEFT_EDGE_CENTER_X && anchor != Anchor.RIGHT_EDGE_CENTER_X) {
                throw new IllegalArgumentException("x badge rule is wrong.");
            }
        }
        mXBadgeRule = badgeRule;
    }

    public AnchorPosition getYBadgeRule() {
        return mYBadgeRule;
    }

    /** Places the badge's top edge at an anchor of the title; a horizontal-axis anchor is refused. */
    public void setYBadgeRule(AnchorPosition badgeRule) {
        if (badgeRule != null) {
            Anchor anchor = badgeRule.getAnchor();
            if (anchor != Anchor.TOP && anchor != Anchor.BOTTOM && anchor != Anchor.CONTENT_TOP
                    && anchor != Anchor.CONTENT_BOTTOM && anchor != Anchor.CENTER_Y
                    && anchor != Anchor.TOP_EDGE_CENTER_Y && anchor != Anchor.BOTTOM_EDGE_CENTER_Y) {
                throw new IllegalArgumentException("y badge rule is wrong.");
            }
        }
        mYBadgeRule = badgeRule;
    }

    public boolean isAutoCancelBadge() {
        return mAutoCancelBadge;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }
}
