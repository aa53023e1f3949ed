/*
 * Builds one ObjectAnimator per animation model in an XML-derived group model, binds them all to
 * one View, and plays them together. The constructor converts the models right away. This class is
 * the listener for each animator. Once end callbacks equal the animator count, the group restarts
 * or stops according to the group's repeat settings. cancel() detaches the listeners, stops the
 * animators and drops the view, model and list.
 */
package cn.velmeria.lmkit.animgroup.utils;

import android.animation.ObjectAnimator;
import android.view.View;

import cn.velmeria.lmkit.animgroup.model.AlphaAnimModel;
import cn.velmeria.lmkit.animgroup.model.BaseAnimModel;
import cn.velmeria.lmkit.animgroup.model.RotateAnimModel;
import cn.velmeria.lmkit.animgroup.model.ScaleAnimModel;
import cn.velmeria.lmkit.animgroup.model.TranslateAnimModel;
import cn.velmeria.lmkit.animgroup.model.XmlAnimModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画组合类
 */
public class AnimatorGroupSet implements AnimGroupSetListener {
    /**
     * Number of end callbacks seen in the current pass; it goes back to 0 when it reaches the
     * animator count.
     */
    private int                 mCurrentPlayAnim = 0;
    private XmlAnimModel        mXmlAnimModel;
    private View                mView;
    private List<ObjectAnimator> mAnimatorList;

    public AnimatorGroupSet(View view, XmlAnimModel xmlAnimModel) {
        mXmlAnimModel = xmlAnimModel;
        mView = view;
        initAnimGroup();
    }

    /**
     * 实例化动画类
     */
    private void getObjectAnimatorList(List<BaseAnimModel> list) {
        mAnimatorList.clear();
        // Only alpha, rotate, scale and translate models yield animators, and any other model type
        // is skipped, so the animator list can be shorter than the model list.
        for (BaseAnimModel model : list) {
            if (model instanceof AlphaAnimModel) {
                mAnimatorList.add(AnimObjectAnim.alphaAnim(mView, (AlphaAnimModel) model, this));
            } else if (model instanceof RotateAnimModel) {
                mAnimatorList.add(AnimObjectAnim.rotationAnim(mView, (RotateAnimModel) model, this));
            } else if (model instanceof ScaleAnimModel) {
                mAnimatorList.add(AnimObjectAnim.scaleAnim(mView, (ScaleAnimModel) model, this));
            } else if (model instanceof TranslateAnimModel) {
                mAnimatorList.add(AnimObjectAnim.transAnim(mView, (TranslateAnimModel) model, this));
            }
        }
    }

    /**
     * 停止/取消动画
     */
    public void cancel() {
        if (mAnimatorList != null && !mAnimatorList.isEmpty()) {
            for (ObjectAnimator animator : mAnimatorList) {
                // Listeners are removed before cancelling so the cancel cannot feed back into this
                // class's callbacks and restart the group.
                animator.removeAllListeners();
                animator.cancel();
            }
            mAnimatorList.clear();
            mAnimatorList = null;
            mXmlAnimModel = null;
            mView = null;
        }
    }

    /**
     * 配置动画
     */
    public void initAnimGroup() {
        mAnimatorList = new ArrayList<>();
        getObjectAnimatorList(mXmlAnimModel.getAnimationGroupModel().getAnimModelList());
    }

    @Override
    public void onAnimGroupStart(ObjectAnimator animator, BaseAnimModel baseAnimModel) {

    }

    @Override
    public void onAnimGroupEnd(ObjectAnimator animator, BaseAnimModel baseAnimModel) {
        mCurrentPlayAnim++;
        if (mCurrentPlayAnim == mAnimatorList.size()) {
            // 全部执行完毕
            mCurrentPlayAnim = 0;
            // A repeat count of -1 means endless: the group restarts without touching the
            // remaining count.
            if (mXmlAnimModel.getAnimationGroupModel().getRepeatCount() == -1) {
                // 无限循环
                start();
                return;
            }
            // Otherwise the group replays while the remaining count is above 0, decrementing it
            // after each replay; with a remaining count of 2, the group plays three times in all
            // and stops once the count hits 0.
            if (mXmlAnimModel.getAnimationGroupModel().getRepeatCount() >= 0
                    && mXmlAnimModel.getAnimationGroupModel().getRepeatTempCount() > 0) {
                // 设置了循环并且当前循环次数大于0
                start();
                mXmlAnimModel.getAnimationGroupModel().setRepeatTempCount(
                        mXmlAnimModel.getAnimationGroupModel().getRepeatTempCount() - 1);
            }
        }
    }

    /**
     * 开始播放动画
     */
    public void start() {
        if (!mAnimatorList.isEmpty()) {
            // Alpha, scale and rotation are restored so each pass starts from the same look; every
            // animator is then started at once, not one after another.
            mView.setAlpha(1);
            mView.setScaleX(1);
            mView.setScaleY(1);
            mView.setRotation(0);
            for (ObjectAnimator animator : mAnimatorList) {
                animator.start();
            }
        }
    }


}
