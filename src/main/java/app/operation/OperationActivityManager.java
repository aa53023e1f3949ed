/*
 * Decides whether a timed operation-activity animation should appear in a given scene, and
 * broadcasts a tip announcing the activity when one is fetched. fetchActivity stores the model in
 * static state that every other method reads. showIfInScene either starts the animation in an
 * ImageView right away or posts a begin message after a delay, using shared Runnables that
 * cancelScheduled can later remove. The animation is built asynchronously by loadAnimation from
 * cached frame images. startAnimation and hide manage the one running AnimatorGroupSet. clear
 * drops the stored models.
 */
package app.operation;

import message.sender.MessageSender;

import app.context.AppContext;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import api.web.CommonWebAPI;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.animgroup.model.ImageModel;
import cn.velmeria.lmkit.animgroup.model.XmlAnimModel;
import cn.velmeria.lmkit.animgroup.utils.AnimObjectAnim;
import cn.velmeria.lmkit.animgroup.utils.AnimatorGroupSet;
import cn.velmeria.pengpeng.R;

import common.operationactivity.model.OperationActivityModel;
import common.operationactivity.model.SceneInfo;

import app.chatroom.room.ChatRoomManager;

import home.manager.WebImageSaver;

import java.util.List;

import message.model.DaoDaoMessage;
import message.model.TipsData;

import app.analytics.CachePaths;

import logging.Logger2;

public abstract class OperationActivityManager {

    /**
     * Set only by fetchActivity, on a successful, non-null result, and reset by clear; the
     * scheduling and scene methods return early while it is null.
     */
    private static OperationActivityModel activityModel;

    /**
     * Animation description read by startAnimation and loadAnimation, which do nothing while it is
     * null; clear resets it.
     */
    private static XmlAnimModel animModel;

    /**
     * The animator set currently bound to the ImageView; startAnimation cancels and replaces it,
     * and hide cancels it and nulls it.
     */
    private static AnimatorGroupSet animatorGroupSet;

    /**
     * These are single static instances so that handler.removeCallbacks in cancelScheduled matches
     * them by identity; a fresh lambda per post could not be removed.
     */
    private static Runnable showBeginTask = () -> MessageProxy.sendEmptyMessage(40280002);

    private static Runnable showEndTask = () -> MessageProxy.sendEmptyMessage(40280003);

    /**
     * Shows nothing unless some SceneInfo id equals sceneId. With a match and beginTime 5, only
     * the begin message is posted, after 5000 ms. With beginTime 0, the animation starts now and
     * the end message is scheduled. A null or empty scene list does nothing.
     */
    public static void showIfInScene(Handler handler,ImageView imageView, int sceneId) {
        if (activityModel == null) {
            return;
        }
        List<SceneInfo> sceneInfoList = activityModel.getSceneInfoList();
        if (sceneInfoList != null && sceneInfoList.size() > 0) {
            boolean isInScene = false;
            for (SceneInfo sceneInfo : sceneInfoList) {
                if (sceneInfo.getSceneId() == sceneId) {
                    isInScene = true;
                }
            }
            if (isInScene) {
                //延时任务
                if (activityModel.getBeginTime() > 0) {
                    scheduleBegin(handler);
                } else {
                    //直接展示
                    startAnimation(imageView);
                    scheduleEnd(handler);
                }
            }
        }
    }

    /**
     * Cancelling and nulling the set lets a later startAnimation build a fresh one. The view is
     * hidden even when no animation was running.
     */
    public static void hide(ImageView imageView) {
        if (animatorGroupSet != null) {
            animatorGroupSet.cancel();
            animatorGroupSet = null;
        }
        imageView.setVisibility(View.GONE);
    }

    /**
     * endTime is in seconds. Multiplying by 1000L makes the product a long, so a large value
     * cannot overflow int; 30 becomes 30000 ms, counted from this call.
     */
    public static void scheduleEnd(Handler handler) {
        if (activityModel != null) {
            handler.postDelayed(showEndTask, activityModel.getEndTime() * 1000L);
        }
    }

    /**
     * Turns each frame name into a path under this activity's cache directory plus ".png", then
     * builds an AnimationDrawable. The startsWith check keeps repeated calls from prefixing twice:
     * "a" becomes dir + "a.png" on the first call and is left alone afterwards. The listener fires
     * only for code 0 with a non-null drawable; other codes and timeouts stay silent.
     */
    public static void loadAnimation(OnDrawableLoaded listener) {
        if (animModel != null) {
            List<ImageModel> imageModelList = animModel.getImageModelList();
            if (!imageModelList.isEmpty()) {
                String dir = CachePaths.operationActivityItemDir(activityModel.getOperationActivityID()) + "/";
                for (ImageModel img : imageModelList) {
                    if (!img.getImgName().startsWith(dir)) {
                        img.setImgName(dir + img.getImgName() + ".png");
                    }
                }
                AnimObjectAnim.getAnimationDrawable(imageModelList, new Callback<AnimationDrawable>() {
                    @Override
                    public void onCallback(int reqeustId, int code, AnimationDrawable object) {
                        if (code == 0 && object != null) {
                            listener.onDrawableReady(object);
                        }
                    }

                    @Override
                    public void onTimeout(int id) {

                    }
                });
            }
        }
    }

    /**
     * Runs the request off the UI thread. On success with a model, it replaces the stored model
     * and broadcasts a tips message to the current room's owner id. The message text is the
     * activity name followed by the "participate" string, and that string is highlighted. On
     * failure it only logs, so any earlier model stays in place.
     */
    public static void fetchActivity() {
        Dispatcher.runOnCommonThread(() -> {
            CommonWebAPI.getOperationActivity(httpResult -> {
                if (httpResult.isSuccess()) {
                    OperationActivityModel model = (OperationActivityModel) httpResult.getObject();
                    if (model != null) {
                        activityModel = model;
                        TipsData tipsData = new TipsData();
                        tipsData.setTipsType(21);
                        tipsData.setText(model.getActivityName() + " " + AppContext.getApplication().getString(R.string.participate_immediately));
                        tipsData.setHighlightText(AppContext.getApplication().getString(R.string.participate_immediately));
                        tipsData.setHighlightColor(Color.parseColor("#Fc6577"));
                        tipsData.setTextColor(Color.parseColor("#FAD857"));
                        tipsData.setUrl(WebImageSaver.appendFromParam(model.getActivityUrl(), 4));
                        DaoDaoMessage daoDaoMessage = new DaoDaoMessage();
                        daoDaoMessage.setRoomId(ChatRoomManager.getRoom().getOwnerId());
                        daoDaoMessage.addData(tipsData);
                        daoDaoMessage.setMediaType(8);
                        MessageSender.Companion.getInstance().broadcastMessage(daoDaoMessage);
                    }
                } else {
                    Logger2.error("OperationActivityManager", "活动过期------拉取失败");
                }
            });
        });
    }

    public static OperationActivityModel getActivityModel() {
        return activityModel;
    }

    public interface OnDrawableLoaded {
        void onDrawableReady(AnimationDrawable animationDrawable);
    }

    /**
     * The view becomes visible before the frames finish loading. Once they are ready, the UI
     * thread sets and starts the frame animation and swaps in a new AnimatorGroupSet. The set's
     * start is posted to the view, and the null check skips it if hide cleared the set in between.
     */
    public static void startAnimation(ImageView imageView) {
        Logger2.info("OperationActivity", "开始运营活动");
        if (animModel != null) {
            imageView.setVisibility(View.VISIBLE);
            loadAnimation(animationDrawable -> Dispatcher.runOnUiThread(() -> {
                if (animationDrawable != null) {
                    imageView.setImageDrawable(animationDrawable);
                    animationDrawable.start();
                    if (animatorGroupSet != null) {
                        animatorGroupSet.cancel();
                    }
                    animatorGroupSet = new AnimatorGroupSet(imageView, animModel);
                    imageView.post(() -> {
                        if (animatorGroupSet != null) {
                            animatorGroupSet.start();
                        }
                    });
                }
            }));
        }
    }

    /**
     * Removes pending begin and end tasks from this handler, whichever schedule call posted them.
     */
    public static void cancelScheduled(Handler handler) {
        handler.removeCallbacks(showBeginTask);
        handler.removeCallbacks(showEndTask);
    }

    /**
     * Only the models are reset and a message is sent; pending handler tasks and a running
     * animator set stay until cancelScheduled and hide are called.
     */
    public static void clear() {
        activityModel = null;
        animModel = null;
        MessageProxy.sendEmptyMessage(40280004);
    }

    /**
     * beginTime in seconds is converted to milliseconds as a long, so 5 waits 5000 ms.
     */
    public static void scheduleBegin(Handler handler) {
        if (activityModel != null) {
            handler.postDelayed(showBeginTask, activityModel.getBeginTime() * 1000L);
        }
    }

}
