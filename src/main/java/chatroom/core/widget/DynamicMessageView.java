/*
 * Shows one chat-room dynamic message at a time in one of four inflated child views. showInfo
 * picks the child from the message: a member message with an enter-room effect id is loaded
 * asynchronously and shown in the static or animated effect view. Other member messages go to the
 * enter view or the default view, plain text content goes to the default view, and anything else
 * hides this view. currentInfo is the shared state that lets a late load result detect that a
 * newer message has replaced the one it was loaded for.
 */
package chatroom.core.widget;

import ornament.cache.EnterRoomEffectManager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import chatroom.core.model.DynamicMessageInfo;
import chatroom.core.model.MemberWealthInfo;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import ornament.model.EnterRoomSEBean;

import logging.Logger2;

public class DynamicMessageView extends RelativeLayout {

    private static String logTag = "DynamicMessageView";

    private DynamicMessageDefView defView;

    private DynamicMessageEnterView enterView;

    private DynamicMessageSEView seView;

    private DynamicSpecialMessageView specialView;

    /**
     * Holds the last value passed to showInfo, null included. Async effect results are compared
     * against it by reference.
     */
    private DynamicMessageInfo currentInfo;

    public DynamicMessageView(Context context) {
        this(context, null);
    }

    public DynamicMessageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findChildViews();
    }

    /**
     * Clears the static-effect, enter and special children; the default child keeps its content.
     */
    private void resetChildren() {
        seView.clearContent();
        enterView.clearContent();
        specialView.reset();
    }

    private void findChildViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dynamic_message, this);

        defView = (DynamicMessageDefView) findViewById(R.id.defMessageView);
        enterView = (DynamicMessageEnterView) findViewById(R.id.enterMessageView);
        seView = (DynamicMessageSEView) findViewById(R.id.seMessageView);
        specialView = (DynamicSpecialMessageView) findViewById(R.id.dynamicSpecialView);
    }

    /**
     * Exactly one of the four children ends VISIBLE; passing any other view hides all of them.
     */
    private void showOnlyChild(View childView) {
        defView.setVisibility((childView == defView) ? VISIBLE : GONE);
        enterView.setVisibility((childView == enterView) ? VISIBLE : GONE);
        seView.setVisibility((childView == seView) ? VISIBLE : GONE);
        specialView.setVisibility((childView == specialView) ? VISIBLE : GONE);
    }

    /**
     * Each branch below ends either by hiding this view or by making it VISIBLE with a single
     * child shown. The effect branch is the exception: it returns at once and shows the view later
     * from the load callback, or never.
     */
    public void showInfo(final DynamicMessageInfo info) {
        currentInfo = info;
        if(info == null) {
            resetChildren();
            setVisibility(INVISIBLE);
            Logger2.log(logTag, "info is null");
            return;
        }

        // Padding is reset and children are centred for every non-null message.
        setPadding(0, 0, 0, 0);
        setGravity(Gravity.CENTER);

        final MemberWealthInfo memberWealthInfo = info.getMemberMsgInfo();
        final CharSequence content = info.getMessageContent();
        if ((memberWealthInfo != null) && memberWealthInfo.isShowDynamicMessage()) {
            // member dynamic message
            setVisibility(INVISIBLE);

            // From here the view stays INVISIBLE until the callback shows it. If the callback
            // drops the result, the view stays hidden.
            final int specialEffectId = info.getSpecialEffectID();

            if (specialEffectId > 0) {
                Logger2.verbose(logTag, "显示进房特效" + specialEffectId);
                final EnterRoomEffectManager.EnterRoomCallback loadCallback = new EnterRoomEffectManager.EnterRoomCallback() {
                    @Override
                    public void onResult(final EnterRoomSEBean bean) {
                        // The result is moved onto the UI thread before any view is touched,
                        // because the caller's thread is not known here.
                        Dispatcher.runOnUiThread(() -> applyLoadedEffect(bean, specialEffectId, info));
                    }

                    private void applyLoadedEffect(final EnterRoomSEBean bean, final int effectId, final DynamicMessageInfo info) {
                        // This drops stale results. If showInfo(A) starts a load and showInfo(B)
                        // runs before it returns, currentInfo is B and A's effect is never shown.
                        if (currentInfo != info) {
                            return;
                        }
                        if (bean == null) {
                            Logger2.verbose(logTag, "获取数据为空");
                            return;
                        }

                        // A bean for another effect is ignored: with specialEffectId 5, a bean
                        // whose ornament id is 7 changes nothing.
                        if (bean.getOrnamentID() != effectId) {
                            Logger2.verbose(logTag, "成功获取数据，显示id不同");
                            return;
                        }
                        Logger2.verbose(logTag, "成功获取数据，显示进房特效id相同");

                        // type 0 is the static effect
                        if (bean.getSpecialEffectType() == 0) {
                            Logger2.verbose(logTag, "显示静态进房特效");
                            setVisibility(VISIBLE);
                            showOnlyChild(seView);
                            seView.bindData(info);
                        } else {
                            Logger2.verbose(logTag, "显示动态进房特效");
                            setVisibility(VISIBLE);
                            showOnlyChild(specialView);
                            specialView.bindData(info);
                        }
                    }
                };

                // Unlike the enter and default paths, this path leaves the member's show flag set.
                EnterRoomEffectManager.INSTANCE.load(specialEffectId, false, loadCallback);
            } else if (info.getmType() == 1) {
                Logger2.log(logTag, "show enter view");
                // Because the flag is cleared, a later showInfo with the same info object skips
                // the member branch and, if there is content, shows it in the default view
                // instead.
                memberWealthInfo.setShowDynamicMessage(false);
                setVisibility(VISIBLE);
                showOnlyChild(enterView);
                enterView.bindData(info);
            } else {
                Logger2.log(logTag, "show def view final");
                memberWealthInfo.setShowDynamicMessage(false);
                setVisibility(VISIBLE);
                showOnlyChild(defView);
                defView.setMessage(info);
            }

        } else if (!TextUtils.isEmpty(content)) {
            //common dynamic message
            Logger2.log(logTag, "show def view dynamic");
            setVisibility(VISIBLE);
            showOnlyChild(defView);
            defView.setMessage(info);
        } else {
            // With no member flag and no content, the view is emptied and hidden, as in the null
            // case.
            resetChildren();
            setVisibility(INVISIBLE);
            Logger2.log(logTag, "message is null");
        }
    }
}
