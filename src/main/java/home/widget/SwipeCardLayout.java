/*
 * Runs a four-card swipe stack for meet cards: the visible top card (topLayout) sits over three
 * reusable layouts, where cardLayouts[2] is directly behind it, cardLayouts[1] is further back and
 * cardLayouts[0] is the back slot. Data comes from a CardAdapter, which wraps a CardDataSource and
 * builds and binds each card's content; an OnSwipeListener is told about dismissals, position
 * changes and an empty stack. A drag or dismissTopCard flings the top card away, rotateCards moves
 * it to the back slot, and a new item is bound there; animateInCard does the reverse and slides a
 * card back on top. setAdapter must run before showCards, because it creates the layouts.
 * Detaching cancels the animations and clears the layout references, and the public entry points
 * check that state.
 */
package home.widget;

import toast.ToastUtils;

import analytics2.StatisticsReporter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import app.animation.AnimatorCanceller;
import app.context.AppContext;
import app.screen.ScreenUtils;

import chatroom.list.RoomListManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.SimpleAnimatorListener;
import cn.velmeria.lmkit.ui.ViewHelper;

import home.manager.AbTestConfig;

import meet.card.CardViewHolder;

import meet.model.MeetCard;

import torvedor.base.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stack of swipeable cards: the top card plus three cards behind it.
 */

public class SwipeCardLayout extends RelativeLayout {
    /**
     * Horizontal drag distance in pixels beyond which releasing dismisses the top card. It is
     * static, so all instances share it, and every initSizes call overwrites it with a third of
     * the screen width (a 1080 px wide screen gives 360).
     */
    private static int swipeThreshold = 200;
    /**
     * Vertical offset per stack level for the cards behind the top one. initSizes sets it to 0, so
     * with that value the back cards stay centered and differ from the top card only in scale and
     * alpha.
     */
    int cardOffsetY;
    /**
     * Scale of one level behind the top card: 0.95 for the two middle slots and 0.95 * 0.95 =
     * 0.9025 for the back slot in applyStackTransforms.
     */
    float cardScale = 0.95f;

    /**
     * One card container in the stack. It is an inner class so it can read the outer cardLayouts,
     * topLayout, adapter and swipeListener directly. A userId of 0 marks a layout that holds no
     * usable card.
     */
    public class SwipeLayout extends CardView {
        /**
         * Raw screen coordinates of the last touch point. They are reset on every move, so each
         * move applies only the delta since the previous event.
         */
        private float touchX, touchY;
        private int userId = 0;
        /**
         * True while this card's fling or spring-back animation runs; onTouchEvent and
         * dismissTopCard ignore input while it is set.
         */
        private boolean animating = false;

        public SwipeLayout(Context context) {
            this(context, null);
        }

        public SwipeLayout(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        /**
         * Every card gets the same elevation and corner radius with a transparent background, so
         * the look comes from the bound content view.
         */
        public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            setCardElevation(ViewHelper.dp2px(10));
            setRadius(ViewHelper.dp2px(20));
            setBackgroundColor(Color.TRANSPARENT);
        }

        /**
         * Update listener for the spring-back animation, so the cards behind follow the top card
         * as it returns to the center.
         */
        private void onSwipeAnimationUpdate(ValueAnimator animation) {
            updateCardsTransition();
        }

        /**
         * Moves the cards behind toward their front-slot look as this card moves sideways, using
         * ratio = |translationX| / swipeThreshold, which runs from 0 to 1. Beyond the threshold
         * nothing changes, so the cards behind keep their last values.
         */
        public void updateCardsTransition() {
            float absX = Math.abs(getTranslationX());
            if (absX <= swipeThreshold) {
                float ratio = absX / swipeThreshold;
                boolean failed = true;

                // The parent is the SwipeCardLayout, because createCardLayout adds every card to
                // it.
                RelativeLayout parent = (RelativeLayout) getParent();
                // The card directly behind grows from cardScale to 1 and brightens. With ratio 0.5
                // its scale is 0.95 + 0.05 * 0.5 = 0.975 and its alpha is 0.5 + 0.25 + 0.01 =
                // 0.76.
                View v1 = cardLayouts[2];
                if (v1 != this && v1 != null) {
                    failed = false;
                    float targetAlpha = 0.5f + (0.5f) * ratio + 0.01f;
                    // At ratio 1 the formula gives 1.01, so values above 1 are skipped and the
                    // previous alpha stays.
                    if (targetAlpha <= 1.0f) {
                        v1.setAlpha(targetAlpha);
                    }
                    v1.setScaleX(cardScale + (1 - cardScale) * ratio);
                    v1.setScaleY(cardScale + (1 - cardScale) * ratio);
                    v1.setTranslationY(cardOffsetY - cardOffsetY * ratio);
                }

                // The second card behind fades in from 0 to 0.5 as the top card moves, e.g. 0.25
                // at ratio 0.5.
                View v2 = cardLayouts[1];
                if (v2 != this && v2 != null) {
                    failed = false;
                    float a2 = 0.5f * ratio;
                    v2.setAlpha(a2);
                }
                // The parent is only redrawn when at least one back card was changed.
                if (!failed) {
                    parent.invalidate();
                }
            }
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }

        /**
         * Lets taps reach the card's content but takes over the gesture once the finger moves more
         * than 10 px on either axis, so drags reach onTouchEvent.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = ev.getRawX();
                touchY = ev.getRawY();
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                if (Math.abs(ev.getRawX() - touchX) > 10 || Math.abs(ev.getRawY() - touchY) > 10) {
                    return true;
                }
            }
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Cards that are not on top consume their events so that nothing falls through to
            // views below them.
            if (this != topLayout) {
                return true;
            }
            // Returning false while offline makes the card skip the rest of the gesture after the
            // toast.
            if (!MasterManager.isUserOnline()) {
                ToastUtils.showResourceDefault(R.string.user_offline_tip);
                return false;
            }
            // A drag only starts when no animation is running and both this card and the card
            // directly behind have a nonzero userId. Otherwise the code falls through to the
            // no-more-cards check below.
            if (!animating && userId != 0 && cardLayouts[2].userId != 0) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = event.getRawX();
                        touchY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float newX = event.getRawX();
                        float newY = event.getRawY();

                        float dx = newX - touchX;
                        float dy = newY - touchY;

                        // Translation builds up from the per-event deltas, so the card follows the
                        // finger on both axes.
                        setTranslationX(getTranslationX() + dx);
                        setTranslationY(getTranslationY() + dy);

                        // Alpha and rotation follow only within the threshold. The ratio is
                        // signed: with a 360 px threshold, -180 gives ratio -0.5, a rotation of
                        // -7.5 degrees and alpha 0.5, and that alpha is not applied because values
                        // above 0.5 are the only ones set.
                        if (Math.abs(getTranslationX()) <= swipeThreshold) {
                            float ratio = getTranslationX() / swipeThreshold;
                            float alpha = 1 - Math.abs(ratio);
                            if (alpha > 0.5f) {
                                setAlpha(alpha);
                            }
                            setRotation(15 * ratio);
                        }
                        updateCardsTransition();

                        touchX = newX;
                        touchY = newY;
                        break;
                    case MotionEvent.ACTION_UP:
                        float x = getTranslationX();

                        RelativeLayout parent = (RelativeLayout) getParent();
                        // A release past the threshold on either side dismisses the card; a
                        // release inside it springs the card back.
                        if (x > swipeThreshold || x < -swipeThreshold) {
                            // Fling the card off to the side it was dragged towards
                            float newAx = x > swipeThreshold ? parent.getWidth() : -parent.getWidth() / 2 - getWidth();

                            // Short 100 ms fling. The animating flag is set when it starts, so a
                            // second drag cannot begin mid-flight.
                            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                                    PropertyValuesHolder.ofFloat("translationX", x, newAx)
                            );
                            animator.setDuration(100);
                            animator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    animating = true;
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // topLayout is null after onDetachedFromWindow, and then the
                                    // stack is left alone.
                                    if (topLayout == null) {
                                        return;
                                    }
                                    StatisticsReporter.report(34);

                                    // The swiped-back state is read before rotateCards, which
                                    // replaces topLayout with the card that was behind.
                                    MeetCard topCard = getCardOfLayout(topLayout);
                                    boolean isSwipedBack = topCard != null && topCard.isSwipedBack();
                                    if (swipeListener != null) {
                                        swipeListener.onCardDismissed(topLayout.getChildAt(0), topLayout);
                                    }
                                    // The dismissed card (this) goes to the back slot
                                    // cardLayouts[0], and the old back layout becomes
                                    // cardLayouts[1].
                                    SwipeCardLayout.this.rotateCards(SwipeLayout.this);
                                    // When the dismissed card was not swiped back and items
                                    // remain, the next item from the adapter is bound into the
                                    // hidden cardLayouts[1]. A swiped-back dismissal skips the
                                    // binding and goes on to the block below.
                                    if (!isSwipedBack && adapter.getCount() > 0) {
                                        SwipeLayout cardLayout = cardLayouts[1];
                                        cardLayout.setAlpha(0);
                                        bindCard((MeetCard) adapter.getItem(true), cardLayout);
                                    } else if (adapter.getCount() == 0) {
                                        setAlpha(0);
                                        setRotation(0);
                                        setTranslationX(0);

                                        userId = 0;
                                        animating = false;
                                        if (swipeListener != null)
                                            swipeListener.onCardPositionChanged(topLayout, 1);
                                        adapter.updateCardState(topLayout, 1);

                                        return;
                                    }
                                    // Runs whenever the count is not negative: the new top card is
                                    // raised and made opaque. The dismissed card, now in the back
                                    // slot, is hidden and its fling rotation and offset are undone
                                    // so it can be reused.
                                    if (adapter.getCount() >= 0) {
                                        topLayout.bringToFront();
                                        topLayout.setAlpha(1);
                                        if (swipeListener != null)
                                            swipeListener.onCardPositionChanged(topLayout, 1);
                                        adapter.updateCardState(topLayout, 1);
                                        setAlpha(0);
                                        setRotation(0);
                                        setTranslationX(0);
                                    }
                                    animating = false;
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    animating = false;
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                            animator.start();
                        } else {
                            // Spring-back: translation, rotation and alpha return to rest over 150
                            // ms with an overshoot, and the update listener pulls the cards behind
                            // back to their stack look.
                            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                                    PropertyValuesHolder.ofFloat("translationX", x, 0),
                                    PropertyValuesHolder.ofFloat("translationY", getTranslationY(), 0),
                                    PropertyValuesHolder.ofFloat("rotation", getRotation(), 0),
                                    PropertyValuesHolder.ofFloat("alpha", getAlpha(), 1));
                            animator.addUpdateListener(this::onSwipeAnimationUpdate);
                            animator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    animating = true;
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    animating = false;
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {
                                    animating = false;
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {
                                }
                            });
                            animator.setInterpolator(new OvershootInterpolator());
                            animator.setDuration(150);
                            animator.start();
                        }
                        break;
                    default:
                        break;
                }
                return true;

            }
            // Action 1 is MotionEvent.ACTION_UP. Releasing a card while it or the card behind is
            // empty asks the listener for more cards.
            if (1 == event.getAction() && (userId == 0 || cardLayouts[2].userId == 0) && swipeListener != null) {
                swipeListener.onNoMoreCards();
            }
            return true;
        }
    }

    public SwipeCardLayout(Context context) {
        super(context);
        initSizes();
    }

    public SwipeCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes();
    }

    /**
     * Animators from the last animateInCard call. The list is replaced on each call and kept so
     * cancelAnimations can stop them.
     */
    private List animators;

    /**
     * Brings a card back on top: the back-slot layout is bound to the given card and slides in
     * from the left. The current top card shrinks to the second slot, and the two middle cards
     * fade out.
     */
    public void animateInCard(MeetCard card) {
        SwipeLayout newTopLayout = cardLayouts[0];
        ViewParent parent = newTopLayout.getParent();
        if (parent == null) addView(newTopLayout);

        // The card that this layout held before is kept so it can return to the back slot if the
        // stack is shifted below.
        MeetCard nextTopCard = getCardOfLayout(newTopLayout);
        bindCard(card, newTopLayout);
        if (adapter != null) {
            adapter.updateCardState(cardLayouts[0], 1);
        }
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(newTopLayout,
                PropertyValuesHolder.ofFloat("translationX", -newTopLayout.getWidth(), 0),
                PropertyValuesHolder.ofFloat("translationY", getTranslationY(), 0),
                PropertyValuesHolder.ofFloat("rotation", -45, 0),
                PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f)
        );
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // At start the incoming layout is raised above all the others and made
                // transparent, so it appears to slide in on top.
                newTopLayout.setTranslationY(cardOffsetY);
                newTopLayout.setAlpha(0f);
                newTopLayout.setScaleX(1f);
                newTopLayout.setScaleY(1f);
                newTopLayout.bringToFront();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Every layout moves one level back: the old top becomes cardLayouts[2], and the
                // incoming layout becomes topLayout.
                SwipeCardLayout.this.cardLayouts[0] = cardLayouts[1];
                SwipeCardLayout.this.cardLayouts[1] = cardLayouts[2];
                SwipeCardLayout.this.cardLayouts[2] = topLayout;
                topLayout = newTopLayout;

                MeetCard next1 = getCardOfLayout(cardLayouts[2]);
                // When the card now behind the top was swiped back, the cards are rebound so that
                // each moves one slot toward the top. The card that the reused layout held before
                // returns to the back slot.
                if (next1 != null && next1.isSwipedBack()) {
                    bindCard(getCardOfLayout(cardLayouts[1]), cardLayouts[2]);
                    bindCard(getCardOfLayout(cardLayouts[0]), cardLayouts[1]);
                    if (nextTopCard != null)
                        bindCard(nextTopCard, cardLayouts[0]);
                }
                applyStackTransforms();
            }
        });

        animators = new ArrayList<>();
        animators.add(animator);
        View v = cardLayouts[1];
        if (v != null && v != newTopLayout) {
            animator = ObjectAnimator.ofPropertyValuesHolder(v,
                    PropertyValuesHolder.ofFloat("alpha", v.getAlpha(), 0f));
            animators.add(animator);
        }
        v = cardLayouts[2];
        if (v != null && v != newTopLayout) {
            animator = ObjectAnimator.ofPropertyValuesHolder(v,
                    PropertyValuesHolder.ofFloat("alpha", v.getAlpha(), 0f));
            animators.add(animator);
        }
        // topLayout is still the old top card here, because the reassignment only happens when the
        // animation ends.
        v = topLayout;
        if (v != null && v != newTopLayout) {
            float targetY = cardOffsetY;
            animator = ObjectAnimator.ofPropertyValuesHolder(v,
                    PropertyValuesHolder.ofFloat("translationY", v.getTranslationY(), targetY),
                    PropertyValuesHolder.ofFloat("scaleX", v.getScaleX(), v.getScaleX() * cardScale),
                    PropertyValuesHolder.ofFloat("scaleY", v.getScaleY(), v.getScaleY() * cardScale),
                    PropertyValuesHolder.ofFloat("alpha", v.getAlpha(), 0.5f));
            animators.add(animator);
        }
        // All the parts run together for 200 ms. The set is kept in a field so cancelAnimations
        // can stop it.
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    private AnimatorSet animatorSet;

    /**
     * Stops the running stack animations and hands all four card layouts back to the adapter for
     * recycling. It must run before the layout references are cleared, because it reads them.
     */
    private void cancelAnimations() {
        if (this.animatorSet != null) {
            AnimatorCanceller.cancelAll(this.animatorSet);
        }

        if (this.animators != null && !this.animators.isEmpty()) {
            Iterator itr = this.animators.iterator();

            while (itr.hasNext()) {
                Animator val = (Animator) itr.next();
                AnimatorCanceller.cancelAnimator(val);
            }

            this.animators.clear();
        }

        if (this.adapter != null) {
            if (this.topLayout != null) {
                this.adapter.recycleCard(this.topLayout);
            }
            SwipeLayout cardLayout = cardLayouts[0];
            if (cardLayout != null) {
                this.adapter.recycleCard(cardLayout);
            }
            cardLayout = cardLayouts[1];
            if (cardLayout != null) {
                this.adapter.recycleCard(cardLayout);
            }
            cardLayout = cardLayouts[2];
            if (cardLayout != null) {
                this.adapter.recycleCard(cardLayout);
            }
        }
    }

    private CardAdapter adapter;
    /**
     * Behind-the-top slots: index 2 is directly behind topLayout, index 1 comes next and index 0
     * is the back slot.
     */
    private final SwipeLayout[] cardLayouts = new SwipeLayout[3];
    private SwipeLayout topLayout;
    /**
     * Display density, read in initSizes.
     */
    private float density;
    private int cardWidth;
    private int cardHeight;
    /**
     * Upward shift equal to half the height lost by one cardScale step, computed in initSizes.
     */
    private float baseTranslationY;
    private OnSwipeListener swipeListener;

    /**
     * Creates one fixed-size card centered in this layout and adds it at once.
     */
    private SwipeLayout createCardLayout(Context context) {
        SwipeLayout cardLayout = new SwipeLayout(context);
        LayoutParams lp = new LayoutParams(cardWidth, cardHeight);
        // Layouts are drawn in the order they are added, so the last
        // one added ends up on top.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        cardLayout.setLayoutParams(lp);

        addView(cardLayout);
        return cardLayout;
    }

    /**
     * showCards and loadMoreCards call getItem with false, and the dismissal paths call it with
     * true.
     */
    public interface CardDataSource {
        Object getItem(boolean isNext);

        int getCount();
    }

    /**
     * Delegates getItem and getCount to the wrapped data source. Subclasses build each card's
     * content view, bind items, report card positions and recycle layouts.
     */
    public static abstract class CardAdapter implements CardDataSource {
        private final CardDataSource dataSource;

        public CardAdapter(CardDataSource dataSource) {
            this.dataSource = dataSource;
        }

        @Override
        public Object getItem(boolean isNext) {
            return dataSource.getItem(isNext);
        }

        @Override
        public int getCount() {
            return dataSource.getCount();
        }

        public abstract CardViewHolder createCardView(MeetCard item);

        public abstract void bindItem(Object item, SwipeLayout cardLayout);

        public abstract void updateCardState(SwipeLayout itemView, int position);

        public abstract void recycleCard(SwipeLayout itemView);
    }

    /**
     * onCardPositionChanged receives 0 for the first top card in showCards and 1 for each card
     * that reaches the top after a dismissal.
     */
    public interface OnSwipeListener {
        void onCardDismissed(View cardView, SwipeLayout cardLayout);

        void onCardPositionChanged(SwipeLayout cardLayout, int position);

        void onNoMoreCards();
    }

    /**
     * Creation order sets the drawing order: the back slot is added first and topLayout last, so
     * topLayout is drawn on top.
     */
    private void initCards() {
        cardLayouts[0] = createCardLayout(getContext());
        cardLayouts[1] = createCardLayout(getContext());
        cardLayouts[2] = createCardLayout(getContext());
        topLayout = createCardLayout(getContext());
        applyStackTransforms();
    }

    /**
     * Null items or layouts are ignored. A layout with no content gets a new view holder from the
     * adapter, and the holder is stored as the layout's tag.
     */
    private void bindCard(MeetCard item, SwipeLayout cardLayout) {
        if (item == null || cardLayout == null) {
            return;
        }
        View contentView = cardLayout.getChildAt(0);
        if (contentView == null) {
            CardViewHolder viewHolder = adapter.createCardView(item);
            cardLayout.setTag(viewHolder);
            cardLayout.addView(viewHolder.getItemView());
        } else if (contentView.getTag() instanceof MeetCard) {
            MeetCard itemDelegate = (MeetCard) contentView.getTag();
            boolean changed = itemDelegate.getCardType() != item.getCardType();
            changed = changed || itemDelegate.getProgolueId() != item.getProgolueId();
            changed = changed || itemDelegate.getUserId() == 0;
            if (changed) {
                CardViewHolder viewHolder = adapter.createCardView(item);
                cardLayout.setTag(viewHolder);
                contentView.setTag(itemDelegate);
                cardLayout.removeAllViews();
                cardLayout.addView(viewHolder.getItemView());
            }
        }
        // Every path ends with the adapter binding the item into the layout.
        adapter.bindItem(item, cardLayout);
    }

    /**
     * The card of a layout is the MeetCard stored as the tag of its first child; anything else
     * gives null.
     */
    private MeetCard getCardOfLayout(SwipeLayout layout) {
        if (layout == null) return null;
        View contentView = layout.getChildAt(0);
        if (contentView != null && contentView.getTag() instanceof MeetCard) {
            return (MeetCard) contentView.getTag();
        }
        return null;
    }

    /**
     * Recomputes the swipe threshold and card sizes from the current screen. baseTranslationY uses
     * the height before 12 dp is added: for a height of 1800 px it is -1800 * 0.05 / 2 ≈ -45.
     */
    private void initSizes() {
        setWillNotDraw(false);
        setClipToPadding(false);

        swipeThreshold = ScreenUtils.getScreenWidth(getContext()) / 3;
        density = getResources().getDisplayMetrics().density;

        cardWidth = ScreenUtils.getScreenWidth(AppContext.getApplication()) - ViewHelper.dp2px(24);
        cardHeight = computeCardHeight(RoomListManager.isMapFindPersonOpen());
        cardOffsetY = 0;
        baseTranslationY = -cardHeight * (1 - cardScale) / 2.f;
        cardHeight += ViewHelper.dp2px(12);
    }

    /**
     * The card is made shorter by dp2px(80) more when the map find-person option is open or either
     * A/B flag applies.
     */
    private int computeCardHeight(boolean isMapFindPersonOpen) {
        boolean isAbTestRegion4OrRegion2TestFlag2 = isMapFindPersonOpen || AbTestConfig.helper.isRegion4()
                || AbTestConfig.helper.isTestFlagTwoInRegion2();

        if (isAbTestRegion4OrRegion2TestFlag2) {
            return ScreenUtils.getScreenHeight(AppContext.getApplication()) - ViewHelper.dp2px(80 + 204);
        } else {
            return ScreenUtils.getScreenHeight(AppContext.getApplication()) - ViewHelper.dp2px(204);
        }
    }

    /**
     * Matches by user id and rebinds only when the incoming card reports a change. It returns true
     * only after a rebind, so an unchanged match lets refreshCard go on to the next layout. The
     * card must not be null.
     */
    private boolean tryUpdateCard(MeetCard card, SwipeLayout layout) {
        if (layout != null) {
            MeetCard oldCard = getCardOfLayout(layout);
            if (oldCard != null && oldCard.getUserId() == card.getUserId()) {
                if (card.isChanged()) {
                    bindCard(card, layout);
                    return true;
                }
            }
        }
        return false;
    }

    public void refreshCard(MeetCard card) {
        // 从前到后
        if (tryUpdateCard(card, topLayout)) return;
        if (tryUpdateCard(card, cardLayouts[2])) return;
        if (tryUpdateCard(card, cardLayouts[1])) return;
        if (tryUpdateCard(card, cardLayouts[0])) return;
    }

    /**
     * Applies the current cardWidth and cardHeight to a card's existing layout params.
     */
    private void resizeCard(SwipeLayout cardLayout) {
        ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
        params.width = cardWidth;
        params.height = cardHeight;
        cardLayout.setLayoutParams(params);
    }

    private boolean detached = false;

    /**
     * Animations are cancelled and the layouts recycled before the references are cleared. The
     * detached flag then makes showCards and loadMoreCards do nothing, and the animation end
     * handlers stop when topLayout is null.
     */
    @Override
    protected void onDetachedFromWindow() {
        cancelAnimations();
        super.onDetachedFromWindow();
        detached = true;
        topLayout = null;
        cardLayouts[0] = null;
        cardLayouts[1] = null;
        cardLayouts[2] = null;
    }

    /**
     * Re-reads the screen sizes and resizes all four cards. topLayout is used without a null
     * check, so setAdapter must have run and the view must still be attached.
     */
    public void refreshLayout() {
        initSizes();
        for (SwipeLayout cardLayout : cardLayouts) {
            if (cardLayout != null) resizeCard(cardLayout);
        }
        resizeCard(topLayout);
        applyStackTransforms();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * With items available, the top card and the two cards behind it each take the next
     * getItem(false) item in that order. Otherwise a placeholder card built from zero and empty
     * values is bound to the top card and the card behind it. The adapter must be set.
     */
    public void showCards() {
        if (detached) {
            return;
        }
        if (adapter.getCount() > 0) {
            bindCard((MeetCard) adapter.getItem(false), topLayout);
            // Position 0 is only reported when binding actually produced a content view.
            View contentView = topLayout.getChildAt(0);
            if (swipeListener != null && contentView != null) {
                swipeListener.onCardPositionChanged(topLayout, 0);
            }
            bindCard((MeetCard) adapter.getItem(false), cardLayouts[2]);
            bindCard((MeetCard) adapter.getItem(false), cardLayouts[1]);
            adapter.updateCardState(topLayout, 0);
        } else {
            MeetCard card = new MeetCard(0, 0, new UserCard(), new UserHonor(), 0, 0L, "", 0L, 0, 0, 0, null);
            bindCard(card, topLayout);
            bindCard(card, cardLayouts[2]);
        }
    }

    /**
     * Moves the dismissed top card to the back slot and every other layout up one level. The
     * bringToFront calls run from back to front, so the drawing order again matches the slot
     * order.
     */
    private void rotateCards(SwipeLayout topCard) {
        topLayout = cardLayouts[2];
        cardLayouts[2] = cardLayouts[1];
        cardLayouts[1] = cardLayouts[0];
        cardLayouts[0] = topCard;

        topCard.bringToFront();
        cardLayouts[1].bringToFront();
        cardLayouts[2].bringToFront();
        topLayout.bringToFront();

        applyStackTransforms();

        requestLayout();
        invalidate();
    }

    /**
     * Rest state of the stack: the top card at full size, the two middle cards at scale 0.95 and
     * alpha 0.5, and the back card at 0.9025 and alpha 0 with twice the offset.
     */
    private void applyStackTransforms() {
        topLayout.setTranslationY(0);
        topLayout.setScaleX(1);
        topLayout.setScaleY(1);
        topLayout.setAlpha(1);

        cardLayouts[2].setTranslationY(cardOffsetY);
        cardLayouts[2].setScaleX(cardScale);
        cardLayouts[2].setScaleY(cardScale);
        cardLayouts[2].setAlpha(0.5f);

        cardLayouts[1].setTranslationY(cardOffsetY);
        cardLayouts[1].setScaleX(cardScale);
        cardLayouts[1].setScaleY(cardScale);
        cardLayouts[1].setAlpha(0.5f);

        cardLayouts[0].setTranslationY(cardOffsetY * 2);
        cardLayouts[0].setScaleX(cardScale * cardScale);
        cardLayouts[0].setScaleY(cardScale * cardScale);
        cardLayouts[0].setAlpha(0.f);
    }

    /**
     * Creates the four card layouts, so it must be called before showCards, dismissTopCard or
     * loadMoreCards. Each call creates and adds four new layouts.
     */
    public void setAdapter(CardAdapter adapter) {
        this.adapter = adapter;
        initCards();
    }

    public void setOnSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Dismisses the top card to the left without a drag. The local topLayout keeps the dismissed
     * card even after rotateCards changes the field, which is why the handlers below mix the local
     * with SwipeCardLayout.this.topLayout.
     */
    public void dismissTopCard() {
        SwipeLayout topLayout = this.topLayout;
        if (!MasterManager.isUserOnline()) {
            ToastUtils.showResourceDefault(R.string.user_offline_tip);
            return;
        }
        if (topLayout != null) {
            // While an animation runs, nothing happens. An empty top card, or an empty card behind
            // it, asks the listener for more cards instead of dismissing.
            if (topLayout.animating || topLayout.userId == 0 || cardLayouts[2].userId == 0) {
                if (topLayout.userId == 0 || cardLayouts[2].userId == 0) {
                    if (swipeListener != null) {
                        swipeListener.onNoMoreCards();
                    }
                }
                return;
            }
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(topLayout,
                    PropertyValuesHolder.ofFloat("translationX", 0, -topLayout.getWidth()),
                    PropertyValuesHolder.ofFloat("translationY", 0, cardOffsetY),
                    PropertyValuesHolder.ofFloat("rotation", 0, -45),
                    PropertyValuesHolder.ofFloat("alpha", 1, 0.5f)
            );
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            // The cards behind follow the dismissed card frame by frame, as they do during a drag.
            animator.addUpdateListener(animation -> topLayout.updateCardsTransition());
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    topLayout.animating = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    topLayout.animating = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The field, not the local, is checked here, because onDetachedFromWindow
                    // clears the field.
                    if (SwipeCardLayout.this.topLayout == null) {
                        return;
                    }
                    MeetCard topCard = getCardOfLayout(SwipeCardLayout.this.topLayout);
                    boolean isSwipedBack = topCard != null && topCard.isSwipedBack();
                    if (swipeListener != null) {
                        swipeListener.onCardDismissed(SwipeCardLayout.this.topLayout.getChildAt(0), SwipeCardLayout.this.topLayout);
                    }
                    rotateCards(topLayout);
                    // The same outcome as a drag fling, except that no statistics are reported and
                    // the adapter gets no updateCardState call. With an empty adapter the listener
                    // is not told about a position change.
                    if (!isSwipedBack && adapter.getCount() > 0) {
                        SwipeLayout cardLayout = cardLayouts[1];
                        cardLayout.setAlpha(0);
                        bindCard((MeetCard) adapter.getItem(true), cardLayout);
                    } else if (adapter.getCount() == 0) {
                        topLayout.setAlpha(0);
                        topLayout.setRotation(0);
                        topLayout.setTranslationX(0);

                        topLayout.userId = 0;
                        topLayout.animating = false;
                        return;
                    }
                    if (adapter.getCount() >= 0) {
                        SwipeCardLayout.this.topLayout.bringToFront();
                        SwipeCardLayout.this.topLayout.setAlpha(1);
                        if (swipeListener != null)
                            swipeListener.onCardPositionChanged(SwipeCardLayout.this.topLayout, 1);
                        // The local is the dismissed card, now in the back slot, so it is hidden
                        // and reset for reuse.
                        topLayout.setAlpha(0);
                        topLayout.setRotation(0);
                        topLayout.setTranslationX(0);
                    }
                    topLayout.animating = false;
                }
            });
            animator.start();
        }
    }

    /**
     * Fills the two slots behind the top card when they are empty (userId 0), taking items in the
     * same order as showCards. The top card itself is left unchanged.
     */
    public void loadMoreCards() {
        if (detached) {
            return;
        }
        if (adapter.getCount() > 0) {
            if (cardLayouts[2].userId == 0) {
                bindCard((MeetCard) adapter.getItem(false), cardLayouts[2]);
            }
            if (cardLayouts[1].userId == 0) {
                bindCard((MeetCard) adapter.getItem(false), cardLayouts[1]);
            }
        }
    }
}
