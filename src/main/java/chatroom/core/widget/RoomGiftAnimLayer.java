/*
 * Plays gift-sending animations on a chat room overlay in two ways. One chains property animations
 * on a gift image that moves between the giver's avatar, the screen centre and the receiver's
 * avatar. The other hands a product and a load listener to SVGA, MP4 or VAP players. Chained plays
 * build lists of ASAction steps run in order by ASActionUtils.asSeq, with asSpawn running one step
 * per extra view in parallel, and every chain finishes in createCompleteCallback, which reports
 * success or failure to the registered GiftAnimationListener. The gift being shown lives in
 * giftNotifyData, which that callback and the gender layout's end listener read at the time they
 * fire. Screen positions are turned into translations relative to flowerLayout by toLocalPoint.
 */
package chatroom.core.widget;

import image.svga.GiftAnimationCallback;
import image.svga.SvgaCallbackInfo;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import gift2.GiftCache;
import gift2.GiveGiftCountHelper;
import gift2.GiftDownloader;
import gift2.GiftProductCache;

import torvavan.VideoAnimView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import api.web.PetApi;

import app.pet.PetResManager;
import app.pet.PetInfoCache;
import app.pet.config.PetConfigInfo;

import app.chatroom.room.DollCache;
import app.chatroom.room.SvgaGiftBulletinManager;
import app.chatroom.room.GiftAnimationPlayer;
import app.chatroom.room.GiftAnimManager;

import app.analytics.CachePaths;

import animation.Mp4AnimManager;
import animation.Mp4AnimListenerAdapter;

import app.screen.ScreenUtils;

import logging.Logger2;

import kotlin.Unit;

import magic.MagicAnimLoader;

import flicker.AudioEffectManager;

import chatroom.core.model.Doll;
import chatroom.core.model.GiftMessageBulletinBO;
import chatroom.core.model.InteractBoxFireAnimInfo;
import chatroom.core.model.MagicInfo;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.function.actionseq.ASAction;
import cn.velmeria.lmkit.function.actionseq.ASActionUtils;
import cn.velmeria.lmkit.function.actionseq.ASCallback;
import cn.velmeria.lmkit.ui.SimpleAnimationListener;
import cn.velmeria.lmkit.ui.SimpleAnimatorListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import common.svga.SvgaManager;
import common.widget.VAPView;

import gift.model.GiftProduct;
import gift.widget.AnswerGiftResultView;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import message.model.GiftNotifyData;

import pet.model.PetInfo;

/**
 * A RelativeLayout that inflates its children into itself from getResLayout, so all animated views
 * are direct or nested children of this layer and extra per-receiver views are added to it at run
 * time.
 */
public class RoomGiftAnimLayer extends RelativeLayout {

    /**
     * The box that every flight step translates, scales and fades; toLocalPoint measures all
     * target points relative to its on-screen position, and the coordinate helpers centre it on an
     * avatar using its width and height.
     */
    private RelativeLayout flowerLayout;
    private ImageView countImage;
    private WebImageProxyView giftImage;
    private AnswerGiftResultView answerResultView;

    private ImageView giftStar1, giftStar2, giftStar3;
    private WebImageProxyView giverAvatar, receiverAvatar;
    private TextView awardText, awardSpeakerText;

    private RelativeLayout svgaContent;
    private SVGAImageView svgaImage;
    private VideoAnimView videoAnim;

    /**
     * Latest SVGA load listeners, replaced by each SVGA play call and cleared in
     * onDetachedFromWindow; only playSvgaGift writes svgaCallbackAlt, so its listener is not
     * overwritten by the other SVGA plays.
     */
    SvgaManager.LoadListener svgaCallback, svgaCallbackAlt;

    private VAPView vapView;
    /**
     * Gift of the most recent play call that stored one; read when the chain's completion callback
     * or the gender end listener fires, not when the chain starts, so a later play call changes
     * what an earlier chain reports.
     */
    private GiftNotifyData giftNotifyData;

    /**
     * Receives the end of every ASAction chain; may stay null, in which case completions and
     * failures are dropped after the failure sound.
     */
    private GiftAnimationListener listener;
    private GiftAnimGenderLayout genderLayout;
    private LinearLayout groupLayout; //送礼物视图组

    /**
     * Set only by bindLifecycle; playVapGift and playPetGift do nothing while it is null.
     */
    private LifecycleOwner lifecycleOwner;

    /**
     * When the gender layout's animator ends, plays the stored gift as VAP with no listener, so
     * nothing is told when that video finishes; it also does nothing until bindLifecycle has run.
     */
    private GiftAnimGenderLayout.AnimatorEndListener genderListener = () -> {
        playVapGift(giftNotifyData, null);
    };

    /**
     * Called from both constructors. Inflating with this as root attaches the layout to the layer
     * itself, and every lookup below must find its view because resetViews and setOnAnimatorEnd
     * dereference them at once.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(getResLayout(), this);

        vapView = findViewById(R.id.vapGiftAnimView);
        giftImage = findViewById(R.id.gift_anim_flower);
        flowerLayout = findViewById(R.id.gift_anim_flower_rl);
        countImage = findViewById(R.id.gift_cnt_iv);
        giftStar1 = findViewById(R.id.gift_anim_star_1);
        giftStar2 = findViewById(R.id.gift_anim_star_2);
        giftStar3 = findViewById(R.id.gift_anim_star_3);

        giverAvatar = findViewById(R.id.chat_room_give_gift_avatar);
        receiverAvatar = findViewById(R.id.chat_room_receive_gift_avatar);

        awardText = findViewById(R.id.chat_room_gift_award);
        awardSpeakerText = findViewById(R.id.chat_room_gift_award_for_speaker);

        svgaContent = findViewById(R.id.svga_content);
        svgaImage = findViewById(R.id.gift_anim_by_svga);

        videoAnim = findViewById(R.id.videoAnimView);
        answerResultView = findViewById(R.id.answerGiftResultView);

        groupLayout = findViewById(R.id.ll_gift_anim_group);
        genderLayout = findViewById(R.id.gift_anim_by_gender);
        genderLayout.setOnAnimatorEnd(genderListener);

        // Leaves all gift views hidden and at identity transforms, so the layer shows nothing
        // until a play method makes views visible.
        resetViews();
    }

    /**
     * Returns the gift views to their resting state after a chain ends: view animations from the
     * star step are cleared, views hidden, the gift image released from the web image presenter,
     * and position, translation and scale zeroed or set to 1. Alpha is not touched here; the
     * scale-in steps animate it from 0 again.
     */
    private void resetViews() {
        flowerLayout.clearAnimation();
        giftImage.clearAnimation();
        giftStar1.clearAnimation();
        giftStar2.clearAnimation();
        giftStar3.clearAnimation();

        giftStar1.setVisibility(INVISIBLE);
        giftStar2.setVisibility(INVISIBLE);
        giftStar3.setVisibility(INVISIBLE);

        WebImageManager.INSTANCE.getPresenter().reset(giftImage);

        flowerLayout.setVisibility(INVISIBLE);
        giftImage.setVisibility(INVISIBLE);

        giverAvatar.setVisibility(INVISIBLE);
        receiverAvatar.setVisibility(INVISIBLE);

        awardText.setVisibility(INVISIBLE);
        awardSpeakerText.setVisibility(INVISIBLE);

        // Position resets run after the visibility changes, so if one throws, the views are still
        // hidden and the exception is only printed.
        try {
            flowerLayout.setX(0);
            flowerLayout.setY(0);
            flowerLayout.setTranslationX(0);
            flowerLayout.setTranslationY(0);
            flowerLayout.setScaleX(1);
            flowerLayout.setScaleY(1);

            giftImage.setX(0);
            giftImage.setY(0);
            giftImage.setTranslationX(0);
            giftImage.setTranslationY(0);
            giftImage.setScaleX(1);
            giftImage.setScaleY(1);

            awardSpeakerText.setX(0);
            awardSpeakerText.setY(0);
            awardSpeakerText.setTranslationY(0);
            awardSpeakerText.setTranslationY(0);
            awardSpeakerText.setScaleX(1);
            awardSpeakerText.setScaleY(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen coordinate at which flowerLayout's top-left must sit for it to be centred on the
     * giver avatar. With the avatar at (100, 400), 60x60 px, and flowerLayout 180x180 px: x = 100
     * + (60 - 180) / 2 = 40, y = 400 - 60 = 340. Sizes come from the last layout pass.
     */
    private Point getGiverCoordinate() {
        Point point = ViewHelper.getLocationOnScreen(giverAvatar);
        int x = point.x + (giverAvatar.getWidth() - flowerLayout.getWidth()) / 2;
        int y = point.y + (giverAvatar.getHeight() - flowerLayout.getHeight()) / 2;

        return new Point(x, y);
    }

    /**
     * Same centring as getGiverCoordinate, measured on the receiver avatar.
     */
    private Point getReceiverCoordinate() {
        Point point = ViewHelper.getLocationOnScreen(receiverAvatar);
        int x = point.x + (receiverAvatar.getWidth() - flowerLayout.getWidth()) / 2;
        int y = point.y + (receiverAvatar.getHeight() - flowerLayout.getHeight()) / 2;

        return new Point(x, y);
    }

    /**
     * Top-left that centres flowerLayout on the screen: on a 1080x1920 px screen with a 180x180 px
     * box this gives (450, 870). The result is in screen coordinates and must go through
     * toLocalPoint before use as a translation.
     */
    private Point getMidCoordinate() {
        int windowWidth = ScreenUtils.getScreenWidth(getContext());
        int windowHeight = ScreenUtils.getScreenHeight(getContext());

        int x = (windowWidth - flowerLayout.getWidth()) / 2;
        int y = (windowHeight - flowerLayout.getHeight()) / 2;

        return new Point(x, y);
    }

    /**
     * Builds the end callback for every ASAction chain. Success reports isFailed false; failure
     * first plays the gift's sound effect and then reports isFailed true. Both read giftNotifyData
     * when they fire.
     */
    private ASCallback createCompleteCallback() {
        return new ASCallback() {
            @Override
            public void onComplete(Object o) {
                if (listener != null) {
                    listener.onGiftAnimationEnd(false, giftNotifyData);
                }
            }

            @Override
            public void onError(Object o) {
                // The success path plays no sound here; in chains that contain a text step, that
                // step plays it.
                AudioEffectManager.play(giftNotifyData);
                if (listener != null) {
                    listener.onGiftAnimationEnd(true, giftNotifyData);
                }
            }
        };
    }

    /**
     * Final step of the multi-receiver plays: resets the shared views, then removes the extra gift
     * image views added for each receiver. It completes synchronously; the extra labels are
     * removed by their own text float steps.
     */
    private ASAction createRemoveViewsAction(final List<WebImageProxyView> removeViews) {
        return new ASAction() {
            @Override
            public void run(ASCallback callback, Object object) {
                resetViews();

                for (WebImageProxyView view : removeViews) {
                    removeView(view);
                }

                callback.onComplete(null);
            }
        };
    }

    /**
     * Flies flowerLayout from its current translation to point over 2000 ms without changing
     * scale. Cancelling counts as completion so the chain goes on; an exception while building or
     * starting the animator is passed to onError.
     */
    private ASAction createMoveAction(final Point point) {
        return new ASAction() {
            @Override
            public void run(final ASCallback callback, Object object) {
                try {
                    PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", point.x);
                    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", point.y);
                    ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(flowerLayout, pvhX, pvhY).setDuration(2000);
                    oa.addListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            callback.onComplete(null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            callback.onComplete(null);
                        }
                    });
                    oa.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(e);
                }
            }
        };
    }


    /**
     * Zero-duration move used to put a view at its start point before it is shown. It still goes
     * through an animator, so completion arrives through the listener rather than inline.
     */
    private ASAction createMoveViewAction(final View view, final Point point) {
        return new ASAction() {
            @Override
            public void run(final ASCallback callback, Object object) {
                try {
                    PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", point.x);
                    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", point.y);
                    ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY).setDuration(0);
                    oa.addListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            callback.onComplete(null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            callback.onComplete(null);
                        }
                    });
                    oa.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(e);
                }
            }
        };
    }


    /**
     * Runs two animators in sequence on view: oa2 first holds scale and alpha at 1 for a pause,
     * then oa moves to point while shrinking from 1 to 0.1 and fading to 0 over 1500 ms. A gift of
     * type 1 costing 50 coins pauses 500 ms, giving 2000 ms in all; any other gift pauses 1000 ms,
     * giving 2500 ms.
     */
    private ASAction createMoveScaleAction(final View view, final Point point, final GiftNotifyData gift) {
        return new ASAction() {
            @Override
            public void run(final ASCallback callback, Object object) {
                try {
                    PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", point.x);
                    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", point.y);
                    PropertyValuesHolder pvhSX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.1f);
                    PropertyValuesHolder pvhSY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.1f);
                    PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);

                    ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhSX, pvhSY, pvhA).setDuration(1500);

                    long duration = 1000;
                    if (gift.getGiftType() == 1 && gift.getProductCoin() < 100) {
                        duration = 500;
                    }

                    // Rebinding these locals does not affect oa, which already holds the shrinking
                    // and fading holders built above.
                    pvhSX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.0f);
                    pvhSY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.0f);
                    pvhA = PropertyValuesHolder.ofFloat("alpha", 1.0f, 1.0f);

                    ObjectAnimator oa2 = ObjectAnimator.ofPropertyValuesHolder(view, pvhSX, pvhSY, pvhA).setDuration(duration);

                    AnimatorSet animatorSet = new AnimatorSet();
                    // oa was built first but plays second; the order here is what puts the pause
                    // before the flight.
                    animatorSet.playSequentially(oa2, oa);

                    animatorSet.addListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Shows the shared gift views whichever view is being animated, and
                            // re-sets their layout params, which requests a new layout pass.
                            giftImage.setVisibility(VISIBLE);
                            giftImage.setLayoutParams(giftImage.getLayoutParams());
                            flowerLayout.setVisibility(VISIBLE);
                            flowerLayout.setLayoutParams(flowerLayout.getLayoutParams());
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            callback.onComplete(null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            callback.onComplete(null);
                        }
                    });
                    animatorSet.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(e);
                }
            }
        };
    }

    /**
     * Chooses the pet or the user avatar loader by id, shows the giver avatar and completes at
     * once without waiting for the image to arrive.
     */
    private ASAction loadGiverAvatar(final int id) {
        return new ASAction() {
            @Override
            public void run(ASCallback callback, Object object) {
                if (PetInfoCache.isPetId(id)) {
                    ImageLoader2.getPetAvatarLoader().display(id, giverAvatar);
                } else {
                    ImageLoader2.getUserAvatarLoader().display(id, giverAvatar);
                }
                giverAvatar.setVisibility(View.VISIBLE);
                callback.onComplete(null);
            }
        };
    }

    /**
     * Receiver-slot twin of loadGiverAvatar; same loader choice, and it also completes without
     * waiting for the image.
     */
    private ASAction loadReceiverAvatar(final int id) {
        return new ASAction() {
            @Override
            public void run(ASCallback callback, Object object) {
                if (PetInfoCache.isPetId(id)) {
                    ImageLoader2.getPetAvatarLoader().display(id, receiverAvatar);
                } else {
                    ImageLoader2.getUserAvatarLoader().display(id, receiverAvatar);
                }
                receiverAvatar.setVisibility(View.VISIBLE);
                callback.onComplete(null);
            }
        };
    }

    /**
     * Makes the gift box and image visible; chains run it after createMoveViewAction so the box
     * appears already at its start point.
     */
    private ASAction showViews() {
        return new ASAction() {
            @Override
            public void run(ASCallback callback, Object object) {
                flowerLayout.setVisibility(View.VISIBLE);
                giftImage.setVisibility(View.VISIBLE);
                callback.onComplete(null);
            }
        };
    }

    /**
     * Fades the three stars in with the same animation resource started 500, 1000 and 1500 ms
     * late. Since they differ only by offset, the third always ends last, so only its listener
     * completes the step.
     */
    private ASAction createStarsAction() {
        return new ASAction() {
            @Override
            public void run(final ASCallback callback, Object object) {
                Animation alpha1 = AnimationUtils.loadAnimation(getContext(), R.anim.gift_star_alpha_anim);
                Animation alpha2 = AnimationUtils.loadAnimation(getContext(), R.anim.gift_star_alpha_anim);
                final Animation alpha3 = AnimationUtils.loadAnimation(getContext(), R.anim.gift_star_alpha_anim);

                alpha3.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        callback.onComplete(null);
                    }
                });

                alpha1.setStartOffset(500);
                alpha2.setStartOffset(1000);
                alpha3.setStartOffset(1500);

                giftStar1.setVisibility(View.VISIBLE);
                giftStar2.setVisibility(View.VISIBLE);
                giftStar3.setVisibility(View.VISIBLE);

                giftStar1.startAnimation(alpha1);
                giftStar2.startAnimation(alpha2);
                giftStar3.startAnimation(alpha3);
            }
        };
    }

    /**
     * Last step of most chains: hides and resets the gift views before the completion callback
     * runs.
     */
    private ASAction createEndAction() {
        return new ASAction() {
            @Override
            public void run(ASCallback callback, Object object) {
                resetViews();


                callback.onComplete(null);
            }
        };
    }

    /**
     * Same pause-then-shrink sequence as createMoveScaleAction, fixed on flowerLayout. Its start
     * listener only shows the views and does not re-set layout params. The flight ends at point
     * with scale 0.1 and alpha 0.
     */
    private ASAction createScaleOutAction(final Point point, final GiftNotifyData gift) {
        return new ASAction() {
            @Override
            public void run(final ASCallback callback, Object object) {
                try {
                    PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", point.x);
                    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", point.y);
                    PropertyValuesHolder pvhSX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.1f);
                    PropertyValuesHolder pvhSY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.1f);
                    PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);

                    ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(flowerLayout, pvhX, pvhY, pvhSX, pvhSY, pvhA).setDuration(1500);

                    long duration = 1000;
                    // Gift type 1 under 100 coins gets a 500 ms pause: 99 coins pauses 500 ms, 100
                    // coins pauses 1000 ms.
                    if (gift.getGiftType() == 1 && gift.getProductCoin() < 100)
                        duration = 500;

                    pvhSX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.0f);
                    pvhSY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.0f);
                    pvhA = PropertyValuesHolder.ofFloat("alpha", 1.0f, 1.0f);

                    ObjectAnimator oa2 = ObjectAnimator.ofPropertyValuesHolder(flowerLayout, pvhSX, pvhSY, pvhA).setDuration(duration);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playSequentially(oa2, oa);

                    animatorSet.addListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            flowerLayout.setVisibility(VISIBLE);
                            giftImage.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            callback.onComplete(null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            callback.onComplete(null);
                        }
                    });
                    animatorSet.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(e);
                }
            }
        };
    }

    /**
     * Grows view from scale 0.1 to 1 and alpha 0 to 1 while moving it to point over 1500 ms; in
     * the chains it carries the box from the giver's position to the screen centre.
     */
    private ASAction createScaleInAction(final View view, final Point point) {
        return new ASAction() {
            @Override
            public void run(final ASCallback callback, Object object) {
                try {
                    PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", point.x);
                    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", point.y);
                    PropertyValuesHolder pvhSX = PropertyValuesHolder.ofFloat("scaleX", 0.1f, 1.0f);
                    PropertyValuesHolder pvhSY = PropertyValuesHolder.ofFloat("scaleY", 0.1f, 1.0f);
                    PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);

                    ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhSX, pvhSY, pvhA).setDuration(1500);

                    oa.addListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            callback.onComplete(null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            callback.onComplete(null);
                        }
                    });
                    oa.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(e);
                }
            }
        };
    }

    /**
     * Sizes both the gift image and its box to the same dp square and shows them. The new size is
     * only used by getWidth after the next layout pass, so points computed just afterwards in the
     * same call still use the old size.
     */
    private void setLayoutSize(int widthDp, int heightDp) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) giftImage.getLayoutParams();
        lp.width = ViewHelper.dp2px(widthDp);
        lp.height = ViewHelper.dp2px(heightDp);

        giftImage.setLayoutParams(lp);
        giftImage.setVisibility(View.VISIBLE);

        lp = (RelativeLayout.LayoutParams) flowerLayout.getLayoutParams();
        lp.width = ViewHelper.dp2px(widthDp);
        lp.height = ViewHelper.dp2px(heightDp);

        flowerLayout.setLayoutParams(lp);
        flowerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Award text step for the shared awardText. A product of type 5 that is not fake completes at
     * once with no sound or text. Otherwise it plays the sound and shows the point line and then a
     * new line with the charm line. Text is red when only points are set and purple whenever charm
     * is set, because the charm branch sets the colour last.
     */
    private ASAction buildTextAction(final GiftNotifyData gift) {
        return new ASAction() {
            @Override
            public void run(final ASCallback callback, Object object) {
                if (gift.getProductType() == 5 && !gift.isFake()) {
                    callback.onComplete(null);
                } else {
                    try {
                        AudioEffectManager.play(gift);
                        String suffixText = "";
                        if (gift.getProductPoint() > 0) {
                            suffixText += getContext().getString(R.string.chat_room_daodao_gift_notify_suffix_format_point, gift.getProductPoint());
                            awardText.setTextColor(getResources().getColor(R.color.gift_red));
                        }
                        if (gift.getProductCharm() > 0) {
                            suffixText += "\n";
                            suffixText += getContext().getString(R.string.chat_room_daodao_gift_notify_suffix_format_charm, gift.getProductCharm());
                            awardText.setTextColor(getResources().getColor(R.color.gift_purple));
                        }
                        awardText.setText(suffixText);
                        awardText.setVisibility(View.VISIBLE);

                        // Floats the text 50 dp upward from its laid-out place while fading to 0.3
                        // alpha over 1000 ms; the step completes when this animator ends.
                        PropertyValuesHolder pvhT = PropertyValuesHolder.ofFloat("translationY", 0, ViewHelper.dp2px(getContext(), -50));
                        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 1, 0.3f);
                        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(awardText, pvhT, pvhA).setDuration(1000);
                        objectAnimator.addListener(new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                callback.onComplete(null);
                            }
                        });
                        objectAnimator.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onError(e);
                    }
                }
            }
        };
    }

    /**
     * Flight from giver to centre to receiver with the gift's large image and count badge, ending
     * with a point or charm label at the receiver. Points the caller passes are used as given, in
     * the same local translation space that toLocalPoint returns; a null point is replaced by the
     * matching avatar position, and that avatar's load step is added to the chain.
     */
    public void playCombinedGift(GiftNotifyData gift, Point givePoint, Point receivePoint) {
        MessageProxy.sendMessage(40124010, gift);
        setGiftNotify(gift);
        // Computed before setLayoutSize, so the centring uses flowerLayout's size from the last
        // layout pass.
        Point midPoint = toLocalPoint(getMidCoordinate());

        setLayoutSize(180, 180);

        updateCountImage(gift);
        ImageLoader2.getGiftLoader().display(gift.getProductId(), "l", giftImage);

        List<ASAction> playActions = new ArrayList<>();
        if (givePoint == null) {
            playActions.add(loadGiverAvatar(gift.getGiverId()));
            givePoint = toLocalPoint(getGiverCoordinate());
        }

        if (receivePoint == null) {
            // When a pet gives to a non-pet, the receiver's avatar is loaded into the giver slot
            // and the flight ends at the giver position instead of the receiver avatar.
            if (PetInfoCache.isPetId(gift.getGiverId()) && !PetInfoCache.isPetId(gift.getReceiverId())) {
                playActions.add(loadGiverAvatar(gift.getReceiverId()));
                receivePoint = toLocalPoint(getGiverCoordinate());
            } else {
                playActions.add(loadReceiverAvatar(gift.getReceiverId()));
                receivePoint = toLocalPoint(getReceiverCoordinate());
            }
        }

        // Placement, showing, scale-in to centre, pause and scale-out to receiver, label and reset
        // run strictly one after another.
        playActions.add(createMoveViewAction(flowerLayout, givePoint));
        playActions.add(showViews());
        playActions.add(createScaleInAction(flowerLayout, midPoint));
        playActions.add(createScaleOutAction(receivePoint, gift));
        playActions.add(createTextFloatAction(awardSpeakerText, gift, receivePoint));
        playActions.add(createEndAction());
        ASActionUtils.asSeq(playActions).start(createCompleteCallback());
    }

    /**
     * Large square box for the default path. When the product is not cached, it is loaded first
     * and the image view is held weakly, so the pending load does not keep the view alive.
     */
    private void playDefaultGift(GiftNotifyData gs) {
        setLayoutSize(180, 180);
        GiftProduct product = GiftCache.getProduct(gs.getProductId());
        if (product == null) {
            WeakReference<WebImageProxyView> giftViewWR = new WeakReference<>(giftImage);
            GiftCache.loadProduct(gs.getProductId(), (result, product1) -> onGiftProductLoaded(gs, giftViewWR, result, product1));
        } else {
            loadGiftImage(gs, product, giftImage);
        }
    }

    /**
     * The load's success flag is ignored: a failed load arrives with a null product and takes the
     * fallback branch of loadGiftImage.
     */
    private void onGiftProductLoaded(GiftNotifyData gs, WeakReference<WebImageProxyView> giftViewWR, boolean result, GiftProduct product) {
        loadGiftImage(gs, product, giftViewWR.get());
    }

    /**
     * Nothing plays if the weakly held view has been collected. With a product, its room animation
     * type picks the chain; without one, the plain image is loaded and type 2 is used.
     */
    private void loadGiftImage(final GiftNotifyData gift, final GiftProduct product, WebImageProxyView giftImageView) {
        if (giftImageView == null) return;
        if (product != null) {
            ImageLoader2.getGiftLoader().displayProduct(gift.getProductId(), "l", product, giftImageView);
            playByAnimType(gift, product.getRoomAnimType());
        } else {
            ImageLoader2.getGiftLoader().display(gift.getProductId(), "l", giftImageView);
            playByAnimType(gift, 2);
        }
    }

    /**
     * Fullest chain: both avatars load, the box flies to centre, the three stars fade in, then it
     * shrinks into the receiver and the award text floats up.
     */
    private void playFlowerWithGlow(GiftNotifyData gift, Point givePoint, Point midPoint, Point receivePoint) {
        ASActionUtils.asSeq(loadGiverAvatar(gift.getGiverId()))
                .then(loadReceiverAvatar(gift.getReceiverId()))
                .then(createMoveViewAction(flowerLayout, givePoint))
                .then(showViews())
                .then(createScaleInAction(flowerLayout, midPoint))
                .then(createStarsAction())
                .then(createScaleOutAction(receivePoint, gift))
                .then(buildTextAction(gift))
                .then(createEndAction()).start(createCompleteCallback());
    }

    /**
     * Same as playFlowerWithGlow without the star step, so the pause at the centre is the only
     * stop.
     */
    private void playTwoStepFlower(GiftNotifyData gs, Point givePoint, Point midPoint, Point receivePoint) {
        ASActionUtils.asSeq(loadGiverAvatar(gs.getGiverId()))
                .then(loadReceiverAvatar(gs.getReceiverId()))
                .then(createMoveViewAction(flowerLayout, givePoint))
                .then(showViews())
                .then(createScaleInAction(flowerLayout, midPoint))
                .then(createScaleOutAction(receivePoint, gs))
                .then(buildTextAction(gs))
                .then(createEndAction()).start(createCompleteCallback());

    }

    /**
     * Direct 2000 ms flight from giver to receiver with no stop at the centre and no scale change,
     * so the box keeps the scale it had when the chain started.
     */
    private void playFlowerSequence(GiftNotifyData gs, Point givePoint, Point receivePoint) {
        ASActionUtils.asSeq(loadGiverAvatar(gs.getGiverId()))
                .then(loadReceiverAvatar(gs.getReceiverId()))
                .then(createMoveViewAction(flowerLayout, givePoint))
                .then(showViews())
                .then(createMoveAction(receivePoint))
                .then(buildTextAction(gs))
                .then(createEndAction()).start(createCompleteCallback());
    }

    /**
     * Hides the count badge and plays only the pause-and-shrink into receivePoint. No placement
     * step runs, so the flight starts from flowerLayout's current translation, which is zero after
     * a reset.
     */
    public void playReceiverGift(GiftNotifyData gs, Point midPoint, Point receivePoint) {
        countImage.setVisibility(GONE);

        setGiftNotify(gs);
        ASActionUtils.asSeq(showViews())
                .then(createScaleOutAction(receivePoint, gs))
                .then(createEndAction()).start(createCompleteCallback());
    }

    /**
     * 送礼的同时展示领取的贡贡
     *
     * @param gs
     * @param receiverPoint
     */
    public void playGiftWithAward(GiftNotifyData gs, Point receiverPoint) {
        // gs is not stored in giftNotifyData here, so the completion callback reports whichever
        // gift was stored last. When no point is given, the receiver avatar is loaded and its
        // position is used for the label.
        List<ASAction> actions = new ArrayList<>();

        if (receiverPoint == null){
            actions.add(loadReceiverAvatar(gs.getReceiverId()));
            receiverPoint = toLocalPoint(getReceiverCoordinate());
        }
        actions.add(createTextFloatAction(awardSpeakerText, gs, receiverPoint));
        actions.add(createEndAction());
        ASActionUtils.asSeq(actions).start(createCompleteCallback());
    }

    /**
     * 普通礼物动画
     *
     * @param gs
     */
    public void playSimpleGift(GiftNotifyData gs) {
        // Only the award text and reset; like playGiftWithAward it does not store gs, so the end
        // callback uses the previously stored gift.
        List<ASAction> actions = new ArrayList<>();
        actions.add(buildTextAction(gs));
        actions.add(createEndAction());
        ASActionUtils.asSeq(actions).start(createCompleteCallback());
    }

    /**
     * Shows the doll image for the gift's item sub-id in a 340 dp box with no count badge, then
     * shrinks it into sendPoint, defaulting to the receiver avatar position. Despite the name,
     * sendPoint is the flight's end point.
     */
    public void playLargeGift(GiftNotifyData gs, Point sendPoint) {
        this.setGiftNotify(gs);
        setLayoutSize(340, 340);

        countImage.setVisibility(View.GONE);
        DollCache.displayDollImage(gs.getItemSubId(), giftImage, false);
        Point midPoint = toLocalPoint(getMidCoordinate());
        if (sendPoint == null) sendPoint = toLocalPoint(getReceiverCoordinate());
        playReceiverGift(gs, midPoint, sendPoint);
    }

    /**
     * Shows a fixed drawable in place of the product image and plays the centre-stop flight.
     * Avatars are loaded only for the points the caller left null, and no award text step is
     * added.
     */
    private void playChallengeGift(GiftNotifyData gs, Point givePoint, Point midPoint, Point receivePoint) {
        WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.chat_room_challenge_gift_icon, giftImage);
        List<ASAction> playActions = new ArrayList<>();
        Point localGivePoint = givePoint;
        Point localReceivePoint = receivePoint;
        if (localGivePoint == null) {
            playActions.add(loadGiverAvatar(gs.getGiverId()));
            localGivePoint = toLocalPoint(getGiverCoordinate());
        }

        if (localReceivePoint == null) {
            playActions.add(loadReceiverAvatar(gs.getReceiverId()));
            localReceivePoint = toLocalPoint(getReceiverCoordinate());
        }

        playActions.add(createMoveViewAction(flowerLayout, localGivePoint));
        playActions.add(showViews());
        playActions.add(createScaleInAction(flowerLayout, midPoint));
        playActions.add(createScaleOutAction(localReceivePoint, gs));
        playActions.add(createEndAction());
        ASActionUtils.asSeq(playActions).start(createCompleteCallback());
    }

    /**
     * The badge appears only when the helper's animation value is positive; its icon is chosen
     * from the product count, and any other value hides the badge.
     */
    private void updateCountImage(GiftNotifyData gs) {
        int countXValue = GiveGiftCountHelper.getAnimationValue(gs);

        if (countXValue > 0) {
            int imgRes = GiveGiftCountHelper.getCountIconRes(gs.getProductCnt());
            countImage.setImageResource(imgRes);
            countImage.setVisibility(View.VISIBLE);
        } else {
            countImage.setVisibility(View.GONE);
        }
    }

    /**
     * 从源点飞到目标点
     */
    public void playFlowerGift(GiftNotifyData gift, Point sendPoint, Point window, Point receivePoint) {
        this.setGiftNotify(gift);
        updateCountImage(gift);

        ASActionUtils.asSeq(createMoveViewAction(flowerLayout, sendPoint))
                .then(showViews())
                .then(createScaleInAction(flowerLayout, window))
                .then(createScaleOutAction(receivePoint, gift))
                .then(createEndAction())
                .start(createCompleteCallback());
    }

    /**
     * Converts a screen point into a translation for flowerLayout by subtracting the box's current
     * screen position: screen (450, 870) with the box at (0, 100) becomes (450, 770). A null input
     * returns null.
     */
    private Point toLocalPoint(Point windowPoint) {
        if (windowPoint == null) return null;
        Point locationPoint = ViewHelper.getLocationOnScreen(flowerLayout);
        int x = windowPoint.x - locationPoint.x;
        int y = windowPoint.y - locationPoint.y;

        return new Point(x, y);
    }

    /**
     * Award label step for any TextView, with the same skip rule, sound, text and colours as
     * buildTextAction. The label is held at point.x and moved from point.y up by 50 px, so (300,
     * 600) ends at (300, 550), while fading to 0.3 over 1000 ms. Labels other than
     * awardSpeakerText are removed from the layer when they finish, which cleans up the
     * per-receiver labels.
     */
    private ASAction createTextFloatAction(final TextView tv, final GiftNotifyData gift, final Point point) {
        return new ASAction() {
            @Override
            public void run(final ASCallback callback, Object object) {
                if (gift.getProductType() == 5 && !gift.isFake()) {
                    callback.onComplete(null);
                } else {
                    try {
                        AudioEffectManager.play(gift);
                        String suffixText = "";
                        if (gift.getProductPoint() > 0) {
                            suffixText += getContext().getString(R.string.chat_room_daodao_gift_notify_suffix_format_point, gift.getProductPoint());
                            tv.setTextColor(getResources().getColor(R.color.gift_red));
                        }
                        if (gift.getProductCharm() > 0) {
                            suffixText += "\n";
                            suffixText += getContext().getString(R.string.chat_room_daodao_gift_notify_suffix_format_charm, gift.getProductCharm());
                            tv.setTextColor(getResources().getColor(R.color.gift_purple));
                        }
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(suffixText);

                        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", point.x, point.x);
                        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", point.y, point.y - 50);
                        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 1, 0.3f);
                        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(tv, pvhX, pvhY, pvhA).setDuration(1000);
                        objectAnimator.addListener(new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (tv != awardSpeakerText) {
                                    removeView(tv);
                                }
                                callback.onComplete(null);
                            }
                        });
                        objectAnimator.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onError(e);
                    }
                }
            }
        };
    }


    public void playDollGift(Doll doll, final Mp4AnimListenerAdapter listener) {
        // Loads the doll record first; loadDollVideo then resolves its video URL and cache path.
        DollCache.loadDollWithCallback(doll.getDollId(), false, result -> loadDollVideo(listener, result));
    }

    /**
     * Returns null as the Unit the Kotlin callback expects. Nothing plays when the doll is null,
     * and the play itself is posted to the UI thread because it touches videoAnim.
     */
    private Unit loadDollVideo(final Mp4AnimListenerAdapter listener, Doll doll) {
        if (doll != null) {
            String url = DollCache.getVideoUrl(doll.getDollId());
            String path = CachePaths.giftMp4FilePath(doll.getDollId(), doll.getVideoFilename());

            Dispatcher.runOnUiThread(() -> playVideo(url, path, listener));
        }
        return null;
    }

    private void playVideo(String url, String thumb, final Mp4AnimListenerAdapter listener) {
        // thumb receives the local cache path built in loadDollVideo; url and path go to
        // Mp4AnimManager along with listener.
        Mp4AnimManager.startAnimation(videoAnim, url, thumb, 4, listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops SVGA playback, drops its callback and nulls svgaImage, which is never restored;
        // from then on the null checks in the SVGA load listeners skip drawing. Both stored load
        // listeners are released and the video view is released.
        super.onDetachedFromWindow();

        if (svgaImage != null) {
            svgaImage.stopAnimation();
            svgaImage.setCallback(null);
            svgaImage = null;
        }

        svgaCallback = null;
        svgaCallbackAlt = null;

        if (videoAnim != null) {
            videoAnim.release();
        }

    }


    /**
     * Constructor for creating the layer in code; inflation and reset happen at once.
     */
    public RoomGiftAnimLayer(Context context) {
        super(context);
        initViews();
    }

    /**
     * Constructor used when the layer is declared in an XML layout.
     */
    public RoomGiftAnimLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The product comes from GiftProductCache by item id rather than product id. The playback
     * callback is set on the SVGA view so it hears when the single loop ends; a load error calls
     * callback.onFinished directly. Once the animation loads, the layer and SVGA container are
     * shown, playback starts and the gift message and bulletin are posted.
     */
    public void playGashaponAnim(final GiftNotifyData gift, final GiftAnimationCallback callback) {
        Logger2.log("RoomAnimation", "playGashaponSVGAAnim(GiftNotifyData gift, SVGASimpleCallback callback)");
        this.setGiftNotify(gift);

        GiftProduct giftProduct = GiftProductCache.getGiftProduct(gift.getItemId());
        if (svgaImage != null) {
            svgaImage.setLoops(1);
            svgaImage.setCallback(callback);
        }
        svgaCallback = new SvgaManager.LoadListener() {
            @Override
            public void onComplete(SvgaCallbackInfo svgaInfo) {
                Logger2.log("RoomAnimation", "playGashaponSVGAAnim(GiftNotifyData gift, SVGASimpleCallback callback) onComplete");
                if (svgaImage != null) {
                    setVisibility(VISIBLE);
                    svgaContent.setVisibility(VISIBLE);
                    svgaImage.setVisibility(VISIBLE);
                    svgaImage.setImageDrawable(svgaInfo.getSvgaDrawable());
                    svgaImage.startAnimation();
                    sendGiftMessage(gift);
                }
            }

            @Override
            public void onError() {
                Logger2.log("RoomAnimation", "playGashaponSVGAAnim(GiftNotifyData gift, SVGASimpleCallback callback) onError");
                callback.onFinished();
            }
        };

        GiftAnimationPlayer.playProductSvga(giftProduct, svgaCallback);

    }

    /**
     * Plays the cached product's MP4 on videoAnim. Completion forwards to listener before posting
     * the gift message and bulletin; a release forwards only, so no bulletin is added for a failed
     * play.
     */
    public void playGashaponVap(final GiftNotifyData gift, final Mp4AnimListenerAdapter listener) {

        final GiftProduct product = GiftCache.getProduct(gift.getProductId());
        this.setGiftNotify(gift);
        setVisibility(VISIBLE);
        videoAnim.setVisibility(VISIBLE);
        GiftAnimManager.INSTANCE.playGiftAnim(videoAnim, product, gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                if (listener != null)
                    listener.onComplete();
                sendGiftMessage(gift);
            }

            // Mp4AnimManager reports a failed download as onRelease.
            @Override
            public void onRelease() {
                if (listener != null)
                    listener.onRelease();
            }
        });
    }

    /**
     * Same wrapping as playGashaponVap for the interaction box fire animation described by
     * animInfo.
     */
    public void playFireVap(InteractBoxFireAnimInfo animInfo, final GiftNotifyData gift, final Mp4AnimListenerAdapter listener) {
        this.setGiftNotify(gift);
        setVisibility(VISIBLE);
        videoAnim.setVisibility(VISIBLE);
        GiftAnimManager.INSTANCE.playInteractBoxFire(videoAnim, animInfo, gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onComplete();
                }
                sendGiftMessage(gift);
            }

            // Mp4AnimManager reports a failed download as onRelease.
            @Override
            public void onRelease() {
                if (listener != null) {
                    listener.onRelease();
                }
            }
        });
    }

    /**
     * Shows the video view, then fetches the pet's info and plays its thank-you MP4 in
     * onPetInfoLoaded; without a bound lifecycle nothing happens and listener is never called.
     */
    public void playPetGift(final GiftNotifyData gift, final Mp4AnimListenerAdapter listener) {
        if (lifecycleOwner != null) {
            setVisibility(VISIBLE);
            videoAnim.setVisibility(VISIBLE);

            PetInfoCache.fetchPetInfo(gift.getPetId(), true, result -> onPetInfoLoaded(listener, result));
        }
    }

    /**
     * Missing pet info, a missing config or an empty zip name each report onRelease (a failed play) instead of
     * playing.
     */
    private void onPetInfoLoaded(Mp4AnimListenerAdapter listener, PetInfo ret) {
        if (ret == null) {
            if (listener != null)
                listener.onRelease();
            return;
        }

        // The animation config is chosen by the pet's type and grade level.
        PetConfigInfo petConfigInfo = PetResManager.getServiceConfig(ret.getType(), ret.getGradeLevel());
        if (petConfigInfo == null) {
            if (listener != null)
                listener.onRelease();
        } else {
            String zipName = petConfigInfo.getZipName();
            if (!TextUtils.isEmpty(zipName)) {
                // Both the remote URL and the local MP4 path are derived from the same zip name.
                String thankAnimUrl = PetApi.getPetAnimationUrl(zipName);
                String thankAnimFile = PetResManager.getThankMp4Path(zipName);
                Mp4AnimManager.startAnimation(videoAnim, thankAnimUrl, thankAnimFile, 4, listener);
            } else {
                if (listener != null)
                    listener.onRelease();
            }
        }
    }

    /**
     * Plays the product's SVGA. When the product is not cached it is loaded first, and the view,
     * container and callback are held weakly during the load.
     */
    public void playSvgaByProduct(final GiftNotifyData gift, final GiftAnimationCallback callback) {
        this.setGiftNotify(gift);
        final GiftProduct product = GiftCache.getProduct(gift.getProductId());
        if (product == null) {
            WeakReference<SVGAImageView> svgaImageViewWR = new WeakReference<>(svgaImage);
            WeakReference<RelativeLayout> svgaContentWR = new WeakReference<>(svgaContent);
            WeakReference<GiftAnimationCallback> callbackWR = new WeakReference<>(callback);
            GiftCache.loadProduct(gift.getProductId(), (result, product1) -> onSvgaProductLoaded(svgaImageViewWR, svgaContentWR, gift, callbackWR, result, product1));
        } else {
            playSvgaAnim(svgaImage, svgaContent, gift, product, callback);
        }
    }

    /**
     * Plays only if the layer is still attached. A collected reference or a null product from a
     * failed load makes playSvgaAnim return without calling the callback.
     */
    private void onSvgaProductLoaded(WeakReference<SVGAImageView> svgaImageViewWR, WeakReference<RelativeLayout> svgaContentWR, GiftNotifyData gift, WeakReference<GiftAnimationCallback> callbackWR, boolean result, GiftProduct product) {
        if (isAttachedToWindow()) {
            playSvgaAnim(svgaImageViewWR.get(), svgaContentWR.get(), gift, product, callbackWR.get());
        }
    }

    /**
     * Any null argument makes this return without starting anything or calling the callback. On
     * load it shows the layer, starts a single loop, posts the gift message and bulletin, and
     * plays the product sound when the product has one.
     */
    private void playSvgaAnim(final SVGAImageView svgaImageView, final RelativeLayout svgaContentLayout, final GiftNotifyData gift, final GiftProduct product, final GiftAnimationCallback callback) {
        if (svgaImageView != null && svgaContentLayout != null && gift != null && product != null && callback != null) {
            svgaImageView.setLoops(1);
            svgaImageView.setCallback(callback);
            // The strong reference set on the view already delivers the end of playback; onError
            // reaches the callback only through this weak reference.
            WeakReference<GiftAnimationCallback> callbackWR = new WeakReference<>(callback);
            svgaCallback = new SvgaManager.LoadListener() {
                @Override
                public void onComplete(SvgaCallbackInfo svgaInfo) {
                    setVisibility(VISIBLE);
                    svgaContentLayout.setVisibility(VISIBLE);
                    svgaImageView.setVisibility(VISIBLE);
                    svgaImageView.setImageDrawable(svgaInfo.getSvgaDrawable());
                    svgaImageView.startAnimation();
                    sendGiftMessage(gift);
                    if (product.isSound()) {
                        GiftDownloader.INSTANCE.playSound(gift.getProductId());
                    }
                }

                @Override
                public void onError() {
                    GiftAnimationCallback animationCallback = callbackWR.get();
                    if (animationCallback != null) {
                        animationCallback.onFinished();
                    }
                }
            };

            GiftAnimationPlayer.playProductSvga(product, svgaCallback);
        }
    }

    //打开盲盒
    public void playOpenGashaponSvga(final GiftNotifyData gameBlindBoxGift, final GiftAnimationCallback callback) {
        // Unlike the other SVGA plays, success adds only the bulletin and posts no gift message,
        // and giftNotifyData is not updated. A load error reports onFinished on the UI thread.
        Logger2.log("RoomAnimation", "playOpenGashaponSVGAnim(GiftNotifyData gift, SVGASimpleCallback callback)");
        if (svgaImage != null) {
            svgaImage.setLoops(1);
            svgaImage.setCallback(callback);
        }
        svgaCallback = new SvgaManager.LoadListener() {
            @Override
            public void onComplete(SvgaCallbackInfo svgaInfo) {
                Logger2.log("RoomAnimation", "playOpenGashaponSVGAnim(GiftNotifyData gift, SVGASimpleCallback callback) onComplete");
                if (svgaImage != null) {
                    setVisibility(VISIBLE);
                    svgaContent.setVisibility(VISIBLE);
                    svgaImage.setVisibility(VISIBLE);
                    svgaImage.setImageDrawable(svgaInfo.getSvgaDrawable());
                    svgaImage.startAnimation();
                    sendBulletin(gameBlindBoxGift);
                }
            }

            @Override
            public void onError() {
                Logger2.log("RoomAnimation", "playOpenGashaponSVGAnim(GiftNotifyData gift, SVGASimpleCallback callback) onError");
                Dispatcher.runOnUiThread(() -> {
                    callback.onFinished();
                });
            }
        };

        GiftAnimationPlayer.playGiftAnim(gameBlindBoxGift, svgaCallback);
    }

    public void showAnswerResult(GiftNotifyData gs, Runnable listener) {
        // With no view, no gift or no answer result, the listener runs at once so the caller's
        // queue keeps moving.
        if (answerResultView == null || gs == null || gs.getAnswerBookResult() == null) {
            if (listener != null)
                listener.run();
            return;
        }

        this.setGiftNotify(gs);
        answerResultView.setVisibility(VISIBLE);
        // When the result view finishes, it is reset and hidden before the listener runs.
        answerResultView.show(gs.getAnswerBookResult(), () -> {
            answerResultView.reset();
            answerResultView.setVisibility(GONE);
            if (listener != null)
                listener.run();
        });
    }

    public void bindLifecycle(LifecycleOwner lifecycleOwner) {
        // Must run before playVapGift or playPetGift, which return doing nothing while the owner
        // is null; it also attaches videoAnim to the same lifecycle.
        this.lifecycleOwner = lifecycleOwner;
        videoAnim.attach(lifecycleOwner);
    }

    /**
     * Exposes the shared gift image; anything a caller does to it is undone by the next
     * resetViews.
     */
    public WebImageProxyView getGiftImageView() {
        return this.giftImage;
    }

    public RelativeLayout getGiftImageViewRl() {
        return this.flowerLayout;
    }

    /**
     * playCombinedGift for several receivers. Besides flowerLayout, one extra gift image and one
     * extra label are added per receiver point. Each phase then runs all views in parallel: place
     * at sender, show, scale in to centre, move-and-shrink to its own receiver, float its label.
     * Finally the extras are removed. With two receiver points, three images fly and three labels
     * rise.
     */
    public void playMultiAvatarGift(final GiftNotifyData gift, Point senderPoint, Point receiverPoint, List<Point> receivers) {
        MessageProxy.sendMessage(40124010, gift);
        setGiftNotify(gift);
        Point midPoint = toLocalPoint(getMidCoordinate());

        setLayoutSize(180, 180);

        updateCountImage(gift);
        ImageLoader2.getGiftLoader().display(gift.getProductId(), "l", giftImage);

        List<ASAction> playActions = new ArrayList<>();
        if (senderPoint == null) {
            playActions.add(loadGiverAvatar(gift.getGiverId()));
            senderPoint = toLocalPoint(getGiverCoordinate());
        }

        if (receiverPoint == null) {
            // Same pet-giver rule as playCombinedGift: a pet giving to a non-pet sends the main
            // box back to the giver slot.
            if (PetInfoCache.isPetId(gift.getGiverId()) && !PetInfoCache.isPetId(gift.getReceiverId())) {
                playActions.add(loadGiverAvatar(gift.getReceiverId()));
                receiverPoint = toLocalPoint(getGiverCoordinate());
            } else {
                playActions.add(loadReceiverAvatar(gift.getReceiverId()));
                receiverPoint = toLocalPoint(getReceiverCoordinate());
            }
        }

        List<WebImageProxyView> extraImageViews = new ArrayList<>();
        for (int i = 0; i < receivers.size(); i++) {
            WebImageProxyView imageView = new WebImageProxyView(flowerLayout.getContext());
            imageView.setVisibility(VISIBLE);
            // Each extra image is added with the very LayoutParams object flowerLayout uses, so it
            // gets the same size and layout rules.
            addView(imageView, flowerLayout.getLayoutParams());
            ImageLoader2.getGiftLoader().display(gift.getProductId(), "l", imageView);
            extraImageViews.add(imageView);
        }

        List<ASAction> actions = new ArrayList<>();
        actions.add(createMoveViewAction(flowerLayout, senderPoint));
        for (int i = 0; i < receivers.size(); i++) {
            actions.add(createMoveViewAction(extraImageViews.get(i), senderPoint));
        }
        // Placements of the main box and every extra run as one parallel step.
        playActions.add(ASActionUtils.asSpawn(actions));
        playActions.add(showViews());

        actions.clear();
        actions.add(createScaleInAction(flowerLayout, midPoint));
        for (int i = 0; i < receivers.size(); i++) {
            actions.add(createScaleInAction(extraImageViews.get(i), midPoint));
        }
        playActions.add(ASActionUtils.asSpawn(actions));

        actions.clear();
        actions.add(createMoveScaleAction(flowerLayout, receiverPoint, gift));
        // Extra image i flies to receivers.get(i), while the main box goes to receiverPoint.
        for (int i = 0; i < receivers.size(); i++) {
            actions.add(createMoveScaleAction(extraImageViews.get(i), receivers.get(i), gift));
        }
        playActions.add(ASActionUtils.asSpawn(actions));

        actions.clear();
        actions.add(createTextFloatAction(awardSpeakerText, gift, receiverPoint));
        for (int i = 0; i < receivers.size(); i++) {
            TextView textView = new TextView(awardSpeakerText.getContext());
            // Starts hidden; its text float step makes it visible when that step runs.
            textView.setVisibility(GONE);
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(awardSpeakerText.getTextColors());
            // Copies the speaker label's params, so widening below changes only this new label.
            ViewGroup.LayoutParams layoutParams = new LayoutParams((LayoutParams) awardSpeakerText.getLayoutParams());
            // only one line of text: widen the label
            if (gift.getProductPoint() == 0 || gift.getProductCharm() == 0) {
                layoutParams.width *= 2;
            }
            addView(textView, layoutParams);
            gift.getExtraGiftUsers();
            actions.add(createTextFloatAction(textView, gift, receivers.get(i)));
        }
        playActions.add(ASActionUtils.asSpawn(actions));

        actions.clear();
        // Removes the extra images and resets the shared views; the extra labels have already
        // removed themselves when their floats ended.
        playActions.add(createRemoveViewsAction(extraImageViews));
        ASActionUtils.asSeq(playActions).start(createCompleteCallback());
    }

    /**
     * 一次性播放多个礼物动效
     *
     * @param gift
     * @param awardPoint
     * @param receivers
     */
    public void playMultiGift(final GiftNotifyData gift, Point awardPoint, List<Point> receivers) {
        setGiftNotify(gift);
        setLayoutSize(340, 340);

        int dollId = gift.getItemSubId();
        DollCache.displayDollImage(dollId, giftImage, false);
        countImage.setVisibility(View.GONE);

        List<WebImageProxyView> extraImageViews = new ArrayList<>();
        for (int i = 0; i < receivers.size(); i++) {
            WebImageProxyView imageView = new WebImageProxyView(flowerLayout.getContext());
            imageView.setVisibility(VISIBLE);
            addView(imageView, flowerLayout.getLayoutParams());
            ImageLoader2.INSTANCE.getItemLoader().display(gift.getProductId(), "m", imageView);
            extraImageViews.add(imageView);
        }

        List<ASAction> playActions = new ArrayList<>();
        // A null award point is replaced by the receiver avatar's position, and loading that
        // avatar becomes the first step.
        if (awardPoint == null) {
            playActions.add(loadReceiverAvatar(gift.getReceiverId()));
            awardPoint = toLocalPoint(getReceiverCoordinate());
        }
        List<ASAction> actions = new ArrayList<>();
        playActions.add(showViews());
        actions.add(createMoveScaleAction(flowerLayout, awardPoint, gift));
        for (int i = 0; i < receivers.size(); i++) {
            actions.add(createMoveScaleAction(extraImageViews.get(i), receivers.get(i), gift));
        }
        playActions.add(ASActionUtils.asSpawn(actions));

        actions.clear();
        actions.add(createTextFloatAction(awardSpeakerText, gift, awardPoint));
        for (int i = 0; i < receivers.size(); i++) {
            TextView textView = new TextView(awardSpeakerText.getContext());
            textView.setVisibility(GONE);
            textView.setTextSize(12);
            textView.setTextColor(awardSpeakerText.getTextColors());
            // Unlike playMultiAvatarGift, each label is added with awardSpeakerText's own
            // LayoutParams object rather than a copy.
            addView(textView, awardSpeakerText.getLayoutParams());
            actions.add(createTextFloatAction(textView, gift, receivers.get(i)));
        }
        playActions.add(ASActionUtils.asSpawn(actions));

        actions.clear();
        playActions.add(createRemoveViewsAction(extraImageViews));
        ASActionUtils.asSeq(playActions).start(createCompleteCallback());
    }

    /**
     * Replaces any previous listener; null silences chain endings.
     */
    public void setOnRoomGiftAnimationListener(GiftAnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Subclasses may return another layout, but it must contain every id initViews looks up.
     */
    protected int getResLayout() {
        return R.layout.ui_room_gift_anim_layer;
    }

    private void setGiftNotify(GiftNotifyData gift) {
        this.giftNotifyData = gift;
    }

    /**
     * Plays the cached product as VAP on vapView. The product may be null when it is not cached,
     * and is passed on as is. Completion forwards to listener and then posts the gift message and
     * bulletin.
     */
    public void playVapGift(final GiftNotifyData gs, final Mp4AnimListenerAdapter listener) {
        if (lifecycleOwner != null) {
            setGiftNotify(gs);
            setVisibility(VISIBLE);
            GiftProduct product = GiftCache.getProduct(gs.getProductId());
            vapView.setVisibility(VISIBLE);
            GiftAnimManager.INSTANCE.playVapGiftAnim(lifecycleOwner, vapView, product, gs, new Mp4AnimListenerAdapter() {
                @Override
                public void onComplete() {
                    if (listener != null) {
                        listener.onComplete();
                    }
                    sendGiftMessage(gs);
                }

                // VapAnimHelper reports a failed (or finished) video as onEnd.
                @Override
                public void onEnd() {
                    if (listener != null) {
                        listener.onEnd();
                    }
                }
            });
        }
    }

    /**
     * Uses svgaCallbackAlt, so it does not replace a listener stored by another SVGA play. Nothing
     * happens for a null gift or callback. On load, gifts of type 2 post the gift message and
     * bulletin before playback starts; other types post none.
     */
    public void playSvgaGift(final GiftNotifyData gs, final GiftAnimationCallback callback) {
        if (gs != null && callback != null) {
            svgaImage.setLoops(1);
            svgaImage.setCallback(callback);
            WeakReference<GiftAnimationCallback> callbackWR = new WeakReference<>(callback);
            svgaCallbackAlt = new SvgaManager.LoadListener() {
                @Override
                public void onComplete(SvgaCallbackInfo svgaInfo) {
                    if (svgaImage != null) {
                        if (gs.getGiftType() == 2) {
                            sendGiftMessage(gs);
                        }
                        setVisibility(VISIBLE);
                        svgaContent.setVisibility(VISIBLE);
                        svgaImage.setVisibility(VISIBLE);
                        svgaImage.setImageDrawable(svgaInfo.getSvgaDrawable());
                        svgaImage.startAnimation();
                    }
                }

                @Override
                public void onError() {
                    GiftAnimationCallback animationCallback = callbackWR.get();
                    if (animationCallback != null) {
                        animationCallback.onFinished();
                    }
                }
            };

            GiftAnimationPlayer.playGiftAnim(gs, svgaCallbackAlt);
        }
    }

    /**
     * Interaction box fire animation as SVGA: on load the layer is shown, a single loop plays and
     * the gift message and bulletin are posted; a load error ends the callback directly.
     */
    public void playFireSvga(InteractBoxFireAnimInfo animInfo, final GiftNotifyData gs, final GiftAnimationCallback callback) {
        svgaImage.setLoops(1);
        svgaImage.setCallback(callback);

        svgaCallback = new SvgaManager.LoadListener() {
            @Override
            public void onComplete(SvgaCallbackInfo svgaInfo) {
                if (svgaImage != null) {
                    setVisibility(VISIBLE);
                    svgaContent.setVisibility(VISIBLE);
                    svgaImage.setVisibility(VISIBLE);
                    svgaImage.setImageDrawable(svgaInfo.getSvgaDrawable());
                    svgaImage.startAnimation();
                    sendGiftMessage(gs);
                }
            }

            @Override
            public void onError() {
                callback.onFinished();
            }
        };

        GiftAnimationPlayer.playInteractBoxAnim(gs, animInfo, svgaCallback);
    }

    /**
     * isFailed is true only when a chain step reported an error through onError.
     */
    public interface GiftAnimationListener {
        void onGiftAnimationEnd(boolean isFailed, GiftNotifyData giftNotifyData);
    }

    /**
     * Posts the gift message and then queues a bulletin with a count of 1. Gift type 1 sets from
     * to 1, type 2 records the pet type and sets from to 3, and any other type leaves from unset.
     */
    private void sendGiftMessage(GiftNotifyData gift) {
        MessageProxy.sendMessage(40124011, gift);

        GiftMessageBulletinBO giftMessageBO = new GiftMessageBulletinBO.Builder(0L)
                .giftNotifyData(gift)
                .build();
        giftMessageBO.setProductID(gift.getProductId());
        giftMessageBO.setSendToID(gift.getReceiverId());
        giftMessageBO.setSendFromID(gift.getGiverId());
        giftMessageBO.setCount(1);
        if (gift.getGiftType() == 1) {
            giftMessageBO.setFrom(1);
        } else if (gift.getGiftType() == 2) {
            giftMessageBO.setPetType(gift.getPetType());
            giftMessageBO.setFrom(3);
        }
        SvgaGiftBulletinManager.getInstance().addGiftBulletin(giftMessageBO);
    }

    // adds the bulletin only, without posting a gift message
    private void sendBulletin(GiftNotifyData gift) {
        // Same fields as sendGiftMessage; only the builder argument differs, 1L instead of 0L.
        GiftMessageBulletinBO giftMessageBO = new GiftMessageBulletinBO.Builder(1L)
                .giftNotifyData(gift)
                .build();
        giftMessageBO.setProductID(gift.getProductId());
        giftMessageBO.setSendToID(gift.getReceiverId());
        giftMessageBO.setSendFromID(gift.getGiverId());
        giftMessageBO.setCount(1);
        if (gift.getGiftType() == 1) {
            giftMessageBO.setFrom(1);
        } else if (gift.getGiftType() == 2) {
            giftMessageBO.setPetType(gift.getPetType());
            giftMessageBO.setFrom(3);
        }
        SvgaGiftBulletinManager.getInstance().addGiftBulletin(giftMessageBO);
    }

    /**
     * Entry point for flight plays: posts the message, stores the gift, updates the badge, then
     * routes product id -199 to playChallengeGift, -200 to playMagicGift and any other id to the
     * product-based default path. The first two keep the current box size, since only the default
     * path calls setLayoutSize.
     */
    public void showGift(final GiftNotifyData gift, Point sendPoint, Point receivePoint) {
        MessageProxy.sendMessage(40124010, gift);
        this.setGiftNotify(gift);
        updateCountImage(gift);
        if (gift.getProductId() == -199) {
            playChallengeGift(gift, sendPoint, toLocalPoint(getMidCoordinate()), receivePoint);
        } else if (gift.getProductId() == -200) {
            playMagicGift(gift, sendPoint, toLocalPoint(getMidCoordinate()), receivePoint);
        } else {
            playDefaultGift(gift);
        }
    }

    /**
     * Points are taken from the avatars' current positions before the chain's avatar load steps
     * run. Type 1 starts the box at quarter scale and keeps it for the direct flight. Types 2 and
     * 3 start at 0.1, which the centre scale-in also begins from. Any other type uses the star
     * chain without presetting the scale.
     */
    private void playByAnimType(GiftNotifyData gift, int type) {

        Point sendPoint = toLocalPoint(getGiverCoordinate());
        Point window = toLocalPoint(getMidCoordinate());
        Point receivePoint = toLocalPoint(getReceiverCoordinate());

        switch (type) {
            case 1:
                flowerLayout.setScaleX(0.25f);
                flowerLayout.setScaleY(0.25f);
                playFlowerSequence(gift, sendPoint, receivePoint);
                break;
            case 2:
                flowerLayout.setScaleX(0.1f);
                flowerLayout.setScaleY(0.1f);
                playTwoStepFlower(gift, sendPoint, window, receivePoint);
                break;
            case 3:
                flowerLayout.setScaleX(0.1f);
                flowerLayout.setScaleY(0.1f);
                playFlowerWithGlow(gift, sendPoint, window, receivePoint);
                break;
            default:
                playFlowerWithGlow(gift, sendPoint, window, receivePoint);
        }
    }


    /**
     * Blind box SVGA: a single loop with callback on the view; on load the layer is shown,
     * playback starts and the gift message and bulletin are posted, and a load error calls
     * onFinished directly.
     */
    public void playSvga(final GiftNotifyData gs, final GiftAnimationCallback callback) {
        svgaImage.setLoops(1);
        svgaImage.setCallback(callback);

        svgaCallback = new SvgaManager.LoadListener() {
            @Override
            public void onComplete(SvgaCallbackInfo svgaInfo) {
                if (svgaImage != null) {
                    setVisibility(VISIBLE);
                    svgaContent.setVisibility(VISIBLE);
                    svgaImage.setVisibility(VISIBLE);
                    svgaImage.setImageDrawable(svgaInfo.getSvgaDrawable());
                    svgaImage.startAnimation();
                    sendGiftMessage(gs);
                }
            }

            @Override
            public void onError() {
                callback.onFinished();
            }
        };

        GiftAnimationPlayer.playBlinkBoxAnim(gs, svgaCallback);
    }

    // 魔法礼物
    private void playMagicGift(GiftNotifyData gift, Point givePoint, Point window, Point receivePoint) {
        // The frame animation downloads while the flight chain below starts; when ready,
        // postFrameAnim swaps it into the gift image on the UI thread, possibly mid-flight.
        MagicInfo magicInfo = new MagicInfo();
        magicInfo.setMagicId(gift.getMagicType());
        MagicAnimLoader.downloadAndLoad(magicInfo, this::postFrameAnim);

        List<ASAction> playActions = new ArrayList<>();
        Point localGivePoint = givePoint;
        Point localReceivePoint = receivePoint;
        if (localGivePoint == null) {
            playActions.add(loadGiverAvatar(gift.getGiverId()));
            localGivePoint = toLocalPoint(getGiverCoordinate());
        }

        if (localReceivePoint == null) {
            playActions.add(loadReceiverAvatar(gift.getReceiverId()));
            localReceivePoint = toLocalPoint(getReceiverCoordinate());
        }

        playActions.add(createMoveViewAction(flowerLayout, localGivePoint));
        playActions.add(showViews());
        playActions.add(createScaleInAction(flowerLayout, window));
        playActions.add(createScaleOutAction(localReceivePoint, gift));
        playActions.add(createEndAction());
        ASActionUtils.asSeq(playActions).start(createCompleteCallback());
    }

    /**
     * Hands the drawable to the frame loader even when it is null, but starts it only when it
     * exists.
     */
    private void showFrameAnim(AnimationDrawable animationDrawable) {
        ImageLoader2.getFrameLoader().display(animationDrawable, giftImage, null);
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    /**
     * Posts to the UI thread before touching the gift image.
     */
    private void postFrameAnim(final AnimationDrawable animationDrawable) {
        Dispatcher.runOnUiThread(() -> showFrameAnim(animationDrawable));
    }

    /**
     * Pins the gift view group to the top of the layer with a 42 dp top margin; does nothing when
     * the layout has no such group.
     */
    public void alignTop() {
        if (groupLayout != null) {
            final RelativeLayout.LayoutParams layoutParams = (LayoutParams) groupLayout.getLayoutParams();
            layoutParams.addRule(ALIGN_PARENT_TOP);
            layoutParams.topMargin = ViewHelper.dp2px(42);
            groupLayout.setLayoutParams(layoutParams);
        }
    }
}
