/*
 * Renders an integer as a row of digit images, and can overlay a sliding, blinking result image
 * chosen by a result code. setNumber and setNumberAnimated update gold; on the animated path a
 * ValueAnimator rewrites gold on every frame. Each change redraws through refreshDigits, which
 * rebuilds the digit list, hides all nine image slots, cancels any result animation and shows one
 * slot per digit. When type is 1 the shown total adds a frozen coin count, while gold keeps the
 * raw value. The result animator is built once after the layout is inflated, rebuilt on demand
 * after detach, and hides the number row while it plays.
 */
package chatroom.slots.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger2;
import cn.velmeria.lmkit.ui.ViewHelper;

/**
 * slots 数字控件
 */
public class SlotsScoreNumArtView extends FrameLayout {
    /**
     * Digits of the shown value, most significant first once getNumList has run; cleared and
     * refilled on every refresh.
     */
    private final List digits = new ArrayList();
    private int gold;
    /**
     * Set only from the slotsScoreNavType attribute; 1 adds the frozen coin count to the shown
     * value, and any other value shows gold alone.
     */
    private int type;
    /**
     * Indexed by digit value, 0 to 9.
     */
    private int[] drawableIds;
    /**
     * Maps result codes to banner images; showResultByType ignores any code without an entry.
     */
    private final SparseArray resultDrawables = new SparseArray();
    private LinearLayout numberLayout;
    private ImageView backgroundImage;
    private ImageView resultImage;
    private ImageView digitImage1;
    private ImageView digitImage2;
    private ImageView digitImage3;
    private ImageView digitImage4;
    private ImageView digitImage5;
    private ImageView digitImage6;
    private ImageView digitImage7;
    private ImageView digitImage8;
    private ImageView digitImage9;
    private int unusedCounter = 0;
    /**
     * 150 dp in pixels; the result image slides from this offset on the right to the same offset
     * on the left.
     */
    private final int resultShift = ViewHelper.dp2px(150.0F);
    private AnimatorSet resultAnimator;

    /**
     * Runs on every value change and every animation frame. Because hideAllDigits cancels the
     * result animation, redrawing the number also ends any banner that is playing.
     */
    private void refreshDigits() {
        getNumList();
        hideAllDigits();
        for (int i = 0; i < digits.size(); i++) {
            Integer digit = (Integer) digits.get(i);
            showDigit(i, digit);
        }
    }

    /**
     * Slot position shows the image drawableIds[digit]. Positions beyond the nine image views are only
     * logged.
     */
    private void showDigit(int position, Integer digit) {
        switch (position) {
            case 0:
                digitImage1.setImageResource(drawableIds[digit]);
                digitImage1.setVisibility(VISIBLE);
                break;
            case 1:
                digitImage2.setImageResource(drawableIds[digit]);
                digitImage2.setVisibility(VISIBLE);
                break;
            case 2:
                digitImage3.setImageResource(drawableIds[digit]);
                digitImage3.setVisibility(VISIBLE);
                break;
            case 3:
                digitImage4.setImageResource(drawableIds[digit]);
                digitImage4.setVisibility(VISIBLE);
                break;
            case 4:
                digitImage5.setImageResource(drawableIds[digit]);
                digitImage5.setVisibility(VISIBLE);
                break;
            case 5:
                digitImage6.setImageResource(drawableIds[digit]);
                digitImage6.setVisibility(VISIBLE);
                break;
            case 6:
                digitImage7.setImageResource(drawableIds[digit]);
                digitImage7.setVisibility(VISIBLE);
                break;
            case 7:
                digitImage8.setImageResource(drawableIds[digit]);
                digitImage8.setVisibility(VISIBLE);
                break;
            case 8:
                digitImage9.setImageResource(drawableIds[digit]);
                digitImage9.setVisibility(VISIBLE);
                break;
            default:
                Logger2.debug("addViewI: " + position + ": " + digit);
                break;
        }
    }

    /**
     * Changes smaller than 50 animate in 300 ms and larger ones in 500 ms, so 100 to 130 takes 300
     * ms and 200 to 0 takes 500 ms. Each frame sets gold to the interpolated value through
     * onAnimationUpdate.
     */
    private void animateTo(int oldGold, int newGold) {
        ValueAnimator va;
        if (Math.abs(newGold - oldGold) < 50) {
            va = ValueAnimator.ofInt(oldGold, newGold).setDuration(300);
        } else {
            va = ValueAnimator.ofInt(oldGold, newGold).setDuration(500);
        }
        va.addUpdateListener(this::onAnimationUpdate);
        va.start();
    }

    /**
     * Returns the view to number mode: row visible, result image gone, and every digit slot hidden
     * so refreshDigits can reveal only the ones it fills.
     */
    private void hideAllDigits() {
        numberLayout.setVisibility(View.VISIBLE);
        cancelResultAnimation();
        resultImage.setVisibility(View.GONE);
        digitImage1.setVisibility(View.GONE);
        digitImage2.setVisibility(View.GONE);
        digitImage3.setVisibility(View.GONE);
        digitImage4.setVisibility(View.GONE);
        digitImage5.setVisibility(View.GONE);
        digitImage6.setVisibility(View.GONE);
        digitImage7.setVisibility(View.GONE);
        digitImage8.setVisibility(View.GONE);
        digitImage9.setVisibility(View.GONE);
    }


    /**
     * Builds digits most significant first. For example, 1205 gives 5, 0, 2, 1 from the loop,
     * which is reversed to 1, 2, 0, 5. Zero yields a single 0. Values above 99999999 show eight
     * nines, and gold itself is clamped to that value when it exceeds it.
     */
    private void getNumList() {
        int num;
        // 类型1时显示的数值包含冻结的金币
        if (type == 1) {
            // The count is cast to int and added only to the local total; gold itself is left
            // unchanged.
            int freezeCoinCount = (int) MasterManager.getMaster().getFreezeCoinCount();
            num = gold + freezeCoinCount;
        } else {
            num = gold;
        }
        digits.clear();
        // Zero needs its own case because the digit loop below adds nothing for it.
        if (num == 0) {
            digits.add(0);
            return;
        }
        if (num > 99999999) {
            digits.add(9);
            digits.add(9);
            digits.add(9);
            digits.add(9);
            digits.add(9);
            digits.add(9);
            digits.add(9);
            digits.add(9);
            gold = Math.min(gold, 99999999);
            return;
        }
        // A negative total skips this loop and leaves the list empty, so no digit is shown. Totals
        // up to 99999999 give at most eight digits.
        while (num > 0) {
            digits.add(num % 10);
            num /= 10;
        }
        Collections.reverse(digits);
    }

    /**
     * Reads no attributes, so gold and type start at 0.
     */
    public SlotsScoreNumArtView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public SlotsScoreNumArtView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void initViews() {
        readAttributes(null);
    }

    /**
     * Both constructors end here. The drawable tables are filled first, then findViews inflates
     * the layout, and createResultAnimator follows because its animators target resultImage.
     * Digits are not drawn here.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SlotsScoreNumArtView);
            gold = a.getInt(R.styleable.SlotsScoreNumArtView_slotsScoreNavNum, 0);
            type = a.getInt(R.styleable.SlotsScoreNumArtView_slotsScoreNavType, 0);
            a.recycle();
        }
        //图 The picture.
        drawableIds = new int[]{
                R.drawable.slots_scores_num_0,
                R.drawable.slots_scores_num_1,
                R.drawable.slots_scores_num_2,
                R.drawable.slots_scores_num_3,
                R.drawable.slots_scores_num_4,
                R.drawable.slots_scores_num_5,
                R.drawable.slots_scores_num_6,
                R.drawable.slots_scores_num_7,
                R.drawable.slots_scores_num_8,
                R.drawable.slots_scores_num_9,
        };
        // Codes 101 to 104 share one image; each of 105 to 109 has its own.
        resultDrawables.put(101, R.drawable.slots_cross_the_four_sea);
        resultDrawables.put(102, R.drawable.slots_cross_the_four_sea);
        resultDrawables.put(103, R.drawable.slots_cross_the_four_sea);
        resultDrawables.put(104, R.drawable.slots_cross_the_four_sea);
        resultDrawables.put(105, R.drawable.slots_grand_slam);
        resultDrawables.put(107, R.drawable.slots_big_three_dragons);
        resultDrawables.put(106, R.drawable.slots_small_three_dragons);
        resultDrawables.put(108, R.drawable.slots_big_four_winds);
        resultDrawables.put(109, R.drawable.slots_swallow);
        findViews();
        createResultAnimator();
    }

    /**
     * 结果图片的左右平移与透明度闪烁动画
     */
    private void createResultAnimator() {
        // Returns early once built, so repeated calls keep one animator and one listener.
        if (resultAnimator != null) return;
        // translationX runs 1000 ms and repeats once, 2000 ms in all; alpha dips from 1 to 0.3 and
        // back over 500 ms and repeats three times in reverse, also 2000 ms, so both parts finish
        // together.
        ObjectAnimator translationAnimator =
                ObjectAnimator.ofFloat(resultImage, "translationX", resultShift, -resultShift).setDuration(1000);
        translationAnimator.setRepeatCount(1);
        translationAnimator.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator alphaAnimator =
                ObjectAnimator.ofFloat(resultImage, "alpha", 1f, 0.3f, 1f).setDuration(500);
        alphaAnimator.setRepeatCount(3);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        resultAnimator = new AnimatorSet();
        resultAnimator.playTogether(translationAnimator, alphaAnimator);
        // The digit row is hidden while the banner plays. A normal end shows the row again, and a
        // cancel also hides the result image, which is how hideAllDigits and detach return the
        // view to number mode.
        resultAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger2.debug("SlotsScoreNumArtView onAnimationStart ");
                if (numberLayout != null) {
                    numberLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger2.debug("SlotsScoreNumArtView onAnimationEnd ");
                if (numberLayout != null) {
                    numberLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Logger2.debug("SlotsScoreNumArtView onAnimationCancel ");
                if (numberLayout != null) {
                    numberLayout.setVisibility(View.VISIBLE);
                }
                if (resultImage != null) {
                    resultImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Logger2.debug("SlotsScoreNumArtView onAnimationRepeat ");
            }
        });
    }

    /**
     * find views
     */
    private void findViews() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.score_num_art_view, this);
        numberLayout = view.findViewById(R.id.ll_slots_score_num);
        backgroundImage = view.findViewById(R.id.iv_slots_score_bg);
        resultImage = view.findViewById(R.id.iv_slots_result);
        digitImage1 = view.findViewById(R.id.iv_game_rank_num_1);
        digitImage2 = view.findViewById(R.id.iv_game_rank_num_2);
        digitImage3 = view.findViewById(R.id.iv_game_rank_num_3);
        digitImage4 = view.findViewById(R.id.iv_game_rank_num_4);
        digitImage5 = view.findViewById(R.id.iv_game_rank_num_5);
        digitImage6 = view.findViewById(R.id.iv_game_rank_num_6);
        digitImage7 = view.findViewById(R.id.iv_game_rank_num_7);
        digitImage8 = view.findViewById(R.id.iv_game_rank_num_8);
        digitImage9 = view.findViewById(R.id.iv_game_rank_num_9);
    }

    /**
     * Frame callback for animateTo; the animated value is an Integer because the animator was
     * built with ofInt.
     */
    private void onAnimationUpdate(ValueAnimator valueAnimator) {
        setNumberInternal((Integer) valueAnimator.getAnimatedValue());
    }

    /**
     * Rebuilds the animator if detach discarded it, then starts it.
     */
    private void playResultAnimation() {
        if (resultAnimator != null) {
            resultAnimator.start();
            return;
        }
        createResultAnimator();
        resultAnimator.start();
    }

    private void setNumberInternal(int newGold) {
        gold = newGold;
        refreshDigits();
    }

    /**
     * During an animated change, once the first frame has run, this returns that frame's value
     * rather than the target.
     */
    public int getGold() {
        return gold;
    }

    /**
     * With animate false this is just setNumber. If both the target and the current value are zero
     * or less, it draws 0 without animating. Otherwise a negative target is raised to 0 and the
     * count runs from the current gold; gold is set to the target right away, then overwritten by
     * each frame, ending at the target. Example: gold 200 and target -5 counts from 200 down to 0
     * over 500 ms.
     */
    public void setNumberAnimated(int newGold, boolean animate) {
        if (!animate) {
            setNumber(newGold);
            return;
        }
        if (newGold <= 0 && gold <= 0) {
            setNumber(0);
            return;
        }
        newGold = Math.max(newGold, 0);
        animateTo(gold, newGold);
        gold = newGold;
    }

    public void showResultByType(int resultType, int gold) {
        Integer drawableId = (Integer) resultDrawables.get(resultType);
        if (drawableId != null) {
            // A run already in progress is cancelled first, so the new image restarts from its
            // starting offset.
            cancelResultAnimation();
            resultImage.setVisibility(VISIBLE);
            // The image is made visible but at alpha 0 before the animation starts.
            resultImage.setAlpha(0f);
            resultImage.setImageResource(drawableId);
            Logger2.debug("SlotsScoreNumArtViewshowResultByType: " + resultType);
            playResultAnimation();
        } else {
            Logger2.debug("SlotsScoreNumArtViewshowResultByType: " + resultType + " 不可用！！");
        }
    }

    /**
     * Does nothing when no animator exists, as after detach; cancelling a running set restores the
     * number row through the listener.
     */
    public void cancelResultAnimation() {
        if (resultAnimator == null) return;
        resultAnimator.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancel runs before the listeners are removed so the cancel branch can still restore the
        // number row; the animator is then dropped, and playResultAnimation rebuilds it on next
        // use.
        cancelResultAnimation();
        if (resultAnimator != null) {
            resultAnimator.removeAllListeners();
            resultAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置数值
     *
     * @param gold
     */
    public void setNumber(int gold) {
        // Negative values are drawn as 0, and the redraw is immediate with no animation.
        if (gold <= 0) {
            gold = 0;
        }
        this.gold = gold;
        refreshDigits();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // First draw of the value read from XML attributes; the constructors do not call
        // refreshDigits.
        refreshDigits();
    }
}
