/*
 * Draws the sign-in progress bar: a number label or makeup marker, a colored foreground bar, a
 * gray makeup bar and the gift icon at the far end. init fixes the pixel range from the screen
 * width and the 40dp height. setSignInDays maps the total day count onto the current reward set's
 * segment of that range. Each configured set contributes its first entry's day, and the largest of
 * these is the cycle length. Days are reduced modulo that cycle, and the resulting position is
 * measured from the previous set's day.
 */
package cn.velmeria.signin.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;
import cn.velmeria.signin.manager.SignInConfigManager;
import cn.velmeria.signin.model.SignInRewardInfo;

import java.util.List;

public class SignInProgressView extends RelativeLayout {


    public static final String TAG = "SignInProgressView";

    private TextView mCurrent;               // 目前签到进度
    private View     mProgressCurrent;       // 目前签到进度滚动条
    private View     mProgressWithNoReplenish; // 补签进度条
    private ImageView mGiftImage;             // 礼物图标
    private TextView  mReplenish;             // 补签标记

    /**
     * Both are in pixels and set once in init. mStart is half the 40dp minimum height and mEnd is
     * 85% of the screen width, for example 60 and 918 on a 1080px, 3x-density screen.
     */
    private int mEnd;               // 前景停止位置
    private int mStart;             // 前景开始位置
    private int mReplenishRadius;   // 补签图标的半径



    public SignInProgressView(Context context) {
        this(context, null);
    }

    public SignInProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.view_sign_in_progress, this);

        init();

    }


    private void init() {
        mCurrent = findViewById(R.id.current);
        mProgressCurrent = findViewById(R.id.current_progress);
        mProgressWithNoReplenish = findViewById(R.id.wnr_progress);
        mGiftImage = findViewById(R.id.gift_image);
        mReplenish = findViewById(R.id.replenish);

        // 根据屏幕宽度计算进度条的起止位置
        int height = ViewHelper.dp2px(getContext(), 40);

        setMinimumHeight(height);

        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        WindowManager windowManager = ((Activity) getContext()).getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();

        windowManager.getDefaultDisplay().getMetrics(dm);


        mStart = height / 2;

        mEnd = (int) (dm.widthPixels * 0.85);

        mReplenishRadius = ViewHelper.dp2px(getContext(), 18) / 2;

        // 设置礼物图标的初始位置
        RelativeLayout.LayoutParams giftLayoutParams = (LayoutParams) mGiftImage.getLayoutParams();

        // The gift icon is placed mEnd pixels from the start edge; a full bar, which is mEnd +
        // mStart wide, reaches past that point.
        giftLayoutParams.setMarginStart(mEnd);

        mGiftImage.setLayoutParams(giftLayoutParams);
    }

    /**
     * @param signInDays 当前活动累计签到的天数
     * @param replenishCount 本次签到可补领的历史天数
     */
    public void setSignInDays(int signInDays, int replenishCount) {

        // Each inner list is one reward set; below, only the sign-in day of its first entry is
        // used.
        List<List<SignInRewardInfo>> allGift = SignInConfigManager.INSTANCE.obtainSignInRewardConfigValues();

        //没有签到配置信息，不更新进度条
        if (allGift.size() == 0) {
            return;
        }

        //初始默认值给出
        mProgressCurrent.setVisibility(VISIBLE);
        mProgressWithNoReplenish.setVisibility(GONE);
        mCurrent.setVisibility(VISIBLE);

        mReplenish.setVisibility(GONE);

        mGiftImage.setImageResource(R.drawable.ic_sign_gift);

        int finalProgress = 0;      // 最终当前进度条终点
        int finalCurrent = 0;       // 最终当前进度条进度
        int finalReplenish = 0;     // 最终需要补领的进度（灰色）

        // 第一个礼物的传递进度
        int firstGift = 0;

        int giftSetNumber = allGift.size();

        //取每套礼物第一个的签到天数，最大值作为礼物的循环周期天数
        for (int i = 0; i < giftSetNumber; i++) {
            List<SignInRewardInfo> giftList = allGift.get(i);
            if (giftList != null && giftList.size() > 0) {

                SignInRewardInfo firstGiftInfo = giftList.get(0);
                if (firstGiftInfo != null && firstGiftInfo.getSignInNum() > firstGift) {
                    firstGift = firstGiftInfo.getSignInNum();
                }
            }
        }

        //累计签到除以循环周期，只要余数
        if (firstGift > 0) {
            // A whole multiple of the cycle counts as the cycle's last day, not day 0. So 30 days
            // gives 30, 40 gives 10, and 0 gives 0.
            int temp = signInDays % firstGift;
            if (temp == 0) {
                firstGift = signInDays <= 0 ? 0 : firstGift;
            } else {
                firstGift = temp;
            }
        } else {
            firstGift = 0;
        }

        //找到当前进度所在的那套礼物
        boolean found = false;
        // Picks the first set whose day is at least the position and turns the position into an
        // offset inside that set's segment. For 10 days with sets 7, 14 and 30, the segment is 14
        // - 7 = 7 and the offset is 3.
        for (int i = 0; i < giftSetNumber; i++) {
            List<SignInRewardInfo> giftList = allGift.get(i);
            if (giftList.size() > 0 && giftList.get(0).getSignInNum() >= firstGift) {
                if (i == 0) {
                    finalProgress = giftList.get(0).getSignInNum();
                } else {
                    finalProgress = giftList.get(0).getSignInNum() - allGift.get(i - 1).get(0).getSignInNum();
                    firstGift -= allGift.get(i - 1).get(0).getSignInNum();
                }
                found = true;
                break;
            }
        }
        // When no set is reached, the position becomes offset 0 on a segment of 1.
        if (!found) {
            firstGift = 0;
            finalProgress = 1;
        }

        //累计天数超过第一套礼物的天数时，进度减一
        List<SignInRewardInfo> giftList = allGift.get(0);
        if (giftList != null && giftList.size() > 0) {
            // Past the first set's day, both values drop by one. So 10 days ends as offset 2 of
            // segment 6, and 14 days as 6 of 6.
            if (signInDays > giftList.get(0).getSignInNum()) {
                finalProgress--;
                firstGift--;
            }
        }


        mCurrent.setText(String.valueOf(signInDays));
        // 前景设置位置

        LayoutParams currentParams = (LayoutParams) mCurrent.getLayoutParams();
        // The label sits offset / (segment - 1) of the way along mEnd - 2 * mStart. Offset 2 of
        // segment 6 with mStart 60 and mEnd 918 gives 0.4 * 798 = 319, so the bar is 319 + 60 =
        // 379 wide.
        finalCurrent = (int) ((double) (firstGift) / ((double) (finalProgress - 1)) *
                (mEnd - mStart - mStart));
        currentParams.setMarginStart(finalCurrent);
        mCurrent.setLayoutParams(currentParams);


        // 前景设置长度
        LayoutParams foreGroundParams = (LayoutParams) mProgressCurrent.getLayoutParams();

        double displayWidth = (double) (finalCurrent + mStart);
        foreGroundParams.width = (int) displayWidth;
        mProgressCurrent.setLayoutParams(foreGroundParams);

        // With days to make up, the makeup marker replaces the number label and the gray bar is
        // added.
        if (replenishCount > 1) {
            mProgressWithNoReplenish.setVisibility(VISIBLE);
            mCurrent.setVisibility(GONE);

            mReplenish.setVisibility(VISIBLE);
            LayoutParams replenishParams = (LayoutParams) mReplenish.getLayoutParams();
            // The marker uses its own radius rather than mStart. With radius 27 and the numbers
            // above, it lands at 0.4 * 864 = 345, and the foreground becomes 345 + 27 = 372 wide.
            finalReplenish = (int) (((double) firstGift) / ((double) (finalProgress - 1)) *
                    (mEnd - mReplenishRadius - mReplenishRadius));
            replenishParams.setMarginStart(finalReplenish);
            mReplenish.setLayoutParams(replenishParams);

            //需要设置前景从起点到当前签到的终点
            double foreGroundCurrentWidth = (double) (finalReplenish + mReplenishRadius);
            foreGroundParams.width = (int) foreGroundCurrentWidth;
            mProgressCurrent.setLayoutParams(foreGroundParams);

            // 计算出总般签到和补签的进度

            LayoutParams progressParams = (LayoutParams) mProgressWithNoReplenish.getLayoutParams();

            // Gray bar width is 3 * mStart + (position + count - 2) / (segment - 1) * (mEnd - 2 *
            // mStart). For position 2, count 3 and segment 4, that is 180 + 798 = 978, as long as
            // a full bar.
            double progressWidth =
                    mStart + mStart + mStart + (int) (((double) (firstGift + replenishCount - 2)) / (finalProgress - 1)
                            * (mEnd - mStart - mStart));

            progressParams.width = (int) progressWidth;

            mProgressWithNoReplenish.setLayoutParams(progressParams);
        }

        //还差一天
        if (firstGift + 1 == finalProgress) {
            mCurrent.setVisibility(GONE);
            LayoutParams progressParams = (LayoutParams) mProgressCurrent.getLayoutParams();
            progressParams.width = mEnd + mStart;
            mProgressCurrent.setLayoutParams(progressParams);
        }

        // At the segment's end the icon switches to the white version; for example, 14 days with
        // sets 7, 14 and 30 gives 6 of 6.
        if (firstGift == finalProgress) {
            mCurrent.setVisibility(GONE);
            mGiftImage.setImageResource(R.drawable.ic_sign_gift_white);
            LayoutParams progressParams = (LayoutParams) mProgressCurrent.getLayoutParams();
            progressParams.width = mEnd + mStart;
            mProgressCurrent.setLayoutParams(progressParams);
        }
    }

}
