package cn.velmeria.lmkit.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.IntDef

object ObjectAnimatorUtils {

    /*
        类型修饰符
     */
    @IntDef(ValueAnimator.RESTART, ValueAnimator.REVERSE)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RepeatMode

    /**
     * 缩放补间动画
     * 定义一个扩大-缩小-恢复原状的补间动画
     * @param view 传入的动画View
     * @param duration 设置动画的长度
     * @param values 设置放大的倍数
     */
    @JvmStatic
    fun scale(view: View, duration: Int, vararg values: Float): AnimatorSet {
        // A repeat count of 0 plays the animation once. For example, values 1f, 1.2f, 1f grow the
        // view by 20% and back on both axes.
        return scale(view, duration, 0, ValueAnimator.RESTART, *values)
    }


    /**
     * 横向平移补间动画
     *
     * @param target 添加补间动画的View
     * @param duration 设置动画的长度
     * @param values 设置平移的值，如果设置负数，则向左移动
     */
    fun translateX(target: View?, duration: Int, vararg values: Float): ObjectAnimator {
        // Values are pixel offsets from the view's laid-out position. With a single value, the
        // animator takes the start from the current translationX.
        val objectAnimator = ObjectAnimator.ofFloat(target, "translationX", *values)
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.duration = duration.toLong()
        return objectAnimator
    }

    /**
     * 缩放补间动画
     * 定义一个扩大-缩小-恢复原状的补间动画
     * @param view 传入的动画View
     * @param duration 设置动画的长度
     * @param repeatCount 设置重复次数
     * @param values 设置放大的倍数
     */
    fun scale(view: View, duration: Int, repeatCount: Int, vararg values: Float): AnimatorSet {
        return scale(view, duration, repeatCount, ValueAnimator.RESTART, *values)
    }

    /**
     * 缩放补间动画
     * 定义一个扩大-缩小-恢复原状的补间动画
     * @param view 传入的动画View
     * @param duration 设置动画的长度
     * @param repeatCount 设置重复次数
     * @param values 设置放大的倍数
     */
    fun scale(view: View, duration: Int, repeatCount: Int, @RepeatMode repeatMode: Int, vararg values: Float):AnimatorSet{
        // Both axes share the same values, so the view keeps its aspect ratio while scaling.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", *values)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", *values)
        scaleX.repeatCount = repeatCount
        scaleY.repeatCount = repeatCount
        scaleX.repeatMode = repeatMode
        scaleY.repeatMode = repeatMode
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY)
        // The set's duration is applied to every child animator, so both axes finish together.
        animatorSet.duration = duration.toLong()
        animatorSet.interpolator = LinearInterpolator()
        return animatorSet
    }

    /**
     * 旋转动画
     * @param duration 动画时长
     * @param values 动画取值，一般传入的是 float 型
     */
    @JvmStatic
    fun rotation(target: View?,duration: Int,vararg values: Float):ObjectAnimator{
        // Values are in degrees. For example, 0f, 360f is one full turn at constant speed.
        val rotation = ObjectAnimator.ofFloat(target, "rotation", *values)
        rotation.interpolator = LinearInterpolator()//线性
        rotation.duration = duration.toLong()
        return rotation
    }
}
