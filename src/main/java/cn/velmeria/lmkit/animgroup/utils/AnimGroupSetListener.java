package cn.velmeria.lmkit.animgroup.utils;

import android.animation.ObjectAnimator;

import cn.velmeria.lmkit.animgroup.model.BaseAnimModel;

/**
 * Told when each animator of an animation group starts and ends (see {@link AnimObjectAnim} and
 * {@link AnimatorGroupSet}).
 */
public interface AnimGroupSetListener {

    void onAnimGroupStart(ObjectAnimator animator, BaseAnimModel baseAnimModel);

    void onAnimGroupEnd(ObjectAnimator animator, BaseAnimModel baseAnimModel);
}
