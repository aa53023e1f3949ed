/*
 * Turns the parsed animation models into Android animators and frame drawables for a view. Each of
 * the four factory methods builds an ObjectAnimator on one view property, sets its timing through
 * setParams, and reports start and end to the given AnimGroupSetListener with the animator and its
 * model. getAnimationDrawable loads each image frame asynchronously through a chain of ASAction
 * steps and delivers the assembled AnimationDrawable to a callback. The factory methods return
 * their animators without starting them.
 */
package cn.velmeria.lmkit.animgroup.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.lmkit.animgroup.model.AlphaAnimModel;
import cn.velmeria.lmkit.animgroup.model.BaseAnimModel;
import cn.velmeria.lmkit.animgroup.model.ImageModel;
import cn.velmeria.lmkit.animgroup.model.RotateAnimModel;
import cn.velmeria.lmkit.animgroup.model.ScaleAnimModel;
import cn.velmeria.lmkit.animgroup.model.TranslateAnimModel;
import cn.velmeria.lmkit.function.actionseq.ASAction;
import cn.velmeria.lmkit.function.actionseq.ASActionUtils;
import cn.velmeria.lmkit.function.actionseq.ASCallback;
import cn.velmeria.lmkit.graphics.imagefile.ImageFileManager;

import java.util.ArrayList;
import java.util.List;

public class AnimObjectAnim {

    private static final String TAG = "AnimObjectAnim";

    /**
     * Scales both axes together from the from values to the to values, where 1 is the view's
     * natural size.
     */
    public static ObjectAnimator scaleAnim(View view, ScaleAnimModel scaleAnimModel, AnimGroupSetListener animGroupSetListener) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", scaleAnimModel.getFromXScale(), scaleAnimModel.getToXScale()),
                PropertyValuesHolder.ofFloat("scaleY", scaleAnimModel.getFromYScale(), scaleAnimModel.getToYScale())
        );
        setParams(objectAnimator, scaleAnimModel);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animGroupSetListener.onAnimGroupStart(objectAnimator, scaleAnimModel);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animGroupSetListener.onAnimGroupEnd(objectAnimator, scaleAnimModel);
            }
        });
        return objectAnimator;
    }

    /**
     * Uses explicit start values, so the translation the view already has is replaced when the
     * animation starts.
     */
    public static ObjectAnimator transAnim(View view, TranslateAnimModel translateAnimModel, AnimGroupSetListener animGroupSetListener) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("translationX", translateAnimModel.getFromXDelta(), translateAnimModel.getToXDelta()),
                PropertyValuesHolder.ofFloat("translationY", translateAnimModel.getFromYDelta(), translateAnimModel.getToYDelta())
        );
        setParams(objectAnimator, translateAnimModel);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animGroupSetListener.onAnimGroupStart(objectAnimator, translateAnimModel);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animGroupSetListener.onAnimGroupEnd(objectAnimator, translateAnimModel);
            }
        });
        return objectAnimator;
    }

    /**
     * The pivot is set only when the animation starts, so the view's width and height at that
     * moment decide where it falls.
     */
    public static ObjectAnimator rotationAnim(View view, RotateAnimModel rotateAnimModel, AnimGroupSetListener animGroupSetListener) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                view, "rotation", rotateAnimModel.getFromDegrees(), rotateAnimModel.getToDegrees()
        );
        setParams(objectAnimator, rotateAnimModel);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            // Translation added at the last end. A replay starts again from rotation 0, so it is
            // taken off there.
            private float shiftX;
            private float shiftY;

            @Override
            public void onAnimationStart(Animator animation) {
                // Removes the compensation added at the previous end before the pivot moves again;
                // on the first run both shifts are 0 and this changes nothing.
                view.setTranslationX(view.getTranslationX() - shiftX);
                view.setTranslationY(view.getTranslationY() - shiftY);
                shiftX = 0;
                shiftY = 0;
                // Example: width 200 and pivotX 0.25 put the pivot 50 pixels from the left edge.
                view.setPivotX(view.getWidth() * rotateAnimModel.getPivotX());
                view.setPivotY(view.getHeight() * rotateAnimModel.getPivotY());
                animGroupSetListener.onAnimGroupStart(objectAnimator, rotateAnimModel);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Puts the pivot back at the centre so that later scale or rotate animations on
                // the same view are not pushed off-centre. The translation is shifted to match, so
                // the view stays where the rotation left it.
                float dx = view.getWidth() * 0.5f - view.getPivotX();
                // dx and dy run from the current pivot to the view centre in unscaled pixels; both
                // are zero when the pivot is already central, which makes the shift zero too.
                float dy = view.getHeight() * 0.5f - view.getPivotY();
                double rad = Math.toRadians(view.getRotation());
                float cos = (float) Math.cos(rad);
                float sin = (float) Math.sin(rad);
                float sdx = view.getScaleX() * dx;
                float sdy = view.getScaleY() * dy;
                // The shift is the pivot-to-centre vector after scale and rotation, minus the same
                // vector before them. Example: width 200, height 100, pivot at 0,0, rotation 90
                // and scale 1 give dx 100 and dy 50, so shiftX = 0*100 - 1*50 - 100 = -150 and
                // shiftY = 1*100 + 0*50 - 50 = 50.
                shiftX = cos * sdx - sin * sdy - dx;
                shiftY = sin * sdx + cos * sdy - dy;
                view.setTranslationX(view.getTranslationX() + shiftX);
                view.setTranslationY(view.getTranslationY() + shiftY);
                view.setPivotX(view.getWidth() * 0.5f);
                view.setPivotY(view.getHeight() * 0.5f);
                // The listener hears of the end only after the pivot and translation have been
                // reset.
                animGroupSetListener.onAnimGroupEnd(objectAnimator, rotateAnimModel);
            }
        });
        return objectAnimator;
    }

    public static ObjectAnimator alphaAnim(View view, AlphaAnimModel alphaAnimModel, AnimGroupSetListener animGroupSetListener) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                view, "alpha", alphaAnimModel.getFromAlpha(), alphaAnimModel.getToAlpha()
        );
        setParams(objectAnimator, alphaAnimModel);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animGroupSetListener.onAnimGroupStart(objectAnimator, alphaAnimModel);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animGroupSetListener.onAnimGroupEnd(objectAnimator, alphaAnimModel);
            }
        });
        return objectAnimator;
    }

    /**
     * The model's duration covers all plays together: duration 900 with repeatCount 3 gives 300 ms
     * per play and an animator repeat count of 2, so three plays last 900 ms in total.
     */
    private static void setParams(ObjectAnimator objectAnimator, BaseAnimModel baseAnimModel) {
        if (baseAnimModel.getRepeatCount() > 0) {
            // Dividing only for positive counts avoids division by zero; with 0 or -1 the full
            // duration is a single play.
            objectAnimator.setDuration(baseAnimModel.getDuration() / baseAnimModel.getRepeatCount());
        } else {
            objectAnimator.setDuration(baseAnimModel.getDuration());
        }
        // A count of 0 stays 0 for one play, and -1 stays -1, which is ValueAnimator.INFINITE and
        // repeats without end.
        objectAnimator.setRepeatCount(baseAnimModel.getRepeatCount() >= 1 ? baseAnimModel.getRepeatCount() - 1 : baseAnimModel.getRepeatCount());
        objectAnimator.setRepeatMode(baseAnimModel.getRepeatMode());
        // beginTime from the XML becomes the delay in milliseconds before the first play.
        objectAnimator.setStartDelay(baseAnimModel.getStartOffset());
        int fillMode = baseAnimModel.getFillMode();
        int easingFunction = baseAnimModel.getEasingFunction();
        // Codes outside 0 to 3 leave the animator's default interpolator in place.
        switch (easingFunction) {
            case 1:
                objectAnimator.setInterpolator(new AccelerateInterpolator());
                break;
            case 2:
                objectAnimator.setInterpolator(new DecelerateInterpolator());
                break;
            case 3:
                objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            case 0:
                objectAnimator.setInterpolator(new LinearInterpolator());
                break;
        }
    }

    /**
     * Builds a looping frame animation from the image list and reports it through callback: result
     * code 0 with the drawable on success, and -1 with null when the list is empty or a load times
     * out. The request id passed back is always 0.
     */
    public static void getAnimationDrawable(List<ImageModel> imageModels, Callback<AnimationDrawable> callback) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        // false makes the frames loop instead of stopping on the last one.
        animationDrawable.setOneShot(false);
        List<ASAction<Object, Object>> asActions = new ArrayList<>();
        for (ImageModel imageModel : imageModels) {
            asActions.add(parseFrameAnim(animationDrawable, imageModel));
        }
        // With no images there is nothing to run, so failure is reported at once and no chain is
        // started.
        if (asActions.isEmpty()) {
            callback.onCallback(0,-1, null);
            return;
        }
        // onComplete delivers the drawable with the frames that were added; a load that returned
        // no bitmap is skipped rather than treated as a failure.
        ASActionUtils.asSeq(asActions).start(new ASCallback<Object>() {
            @Override
            public void onComplete(Object o) {
                callback.onCallback(0,0, animationDrawable);
            }

            @Override
            public void onError(Object o) {
                callback.onCallback(0,-1, null);
            }
        });
    }

    /**
     * Wraps the loading of one image as an action: a loaded bitmap is appended as a frame lasting
     * the model's duration, a null bitmap still completes without adding a frame, and a timeout
     * reports an error.
     */
    private static ASAction<Object, Object> parseFrameAnim(AnimationDrawable animationDrawable, ImageModel imageModel) {
        return new ASAction<Object, Object>() {
            @Override
            public void run(ASCallback<Object> asCallback, Object o) {
                ImageFileManager.getImageBitmap(imageModel.getImgName(), new Callback<Bitmap>() {
                    @Override
                    public void onCallback(int reqId, int resultCode, Bitmap bitmap) {
                        if (bitmap != null) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                            // Setting the target density to the bitmap's own density draws it at
                            // its pixel size, without density scaling.
                            bitmapDrawable.setTargetDensity(bitmap.getDensity());
                            animationDrawable.addFrame(bitmapDrawable, imageModel.getDuration());
                            asCallback.onComplete("");
                        } else {
                            asCallback.onComplete("");
                        }
                    }

                    @Override
                    public void onTimeout(int i) {
                        asCallback.onError("");
                    }
                });
            }
        };
    }
}
