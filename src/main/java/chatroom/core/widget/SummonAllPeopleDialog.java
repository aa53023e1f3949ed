/*
 * A dialog that shows how many free summons remain, the gold cost and a people count, and sends a
 * summon request for the current room when its button is tapped. Construction builds the views,
 * starts an endless spin on the animation image and requests the counts. onCreate registers the
 * handler for two message ids whose replies either fill the counts or report success. The
 * overridden dismiss plays an exit animation first, then stops the spin, unregisters and closes,
 * and showSummonDialog spaces out new dialogs using a static timestamp.
 */
package chatroom.core.widget;

import app.handler.MessageListener;
import app.handler.WeakHandler;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chatroom.room.ChatRoomManager;
import app.request.ChatRoomRequest;
import chatroom.core.model.SummonAllPeopleInfo;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import com.transitionseverywhere.utils.FloatProperty;

import common.widget.YWBaseDialog;

import numberformat.CoinShop;
import toast.ToastUtils;

/**
 *召唤全员提示
 *
 */

public class SummonAllPeopleDialog extends YWBaseDialog implements View.OnClickListener, MessageListener {
    private TextView peopleText,goldText;
    private TextView surplusText;
    private ImageView animView;
    private  ObjectAnimator rotateAnimator;
    private ImageView speedCoinImage;
    private LinearLayout goBackOnLayout;
    /**
     * The first id carries SummonAllPeopleInfo for the counts and the second signals a successful
     * summon. They are registered in onCreate and unregistered in dismissImmediately.
     */
    private final int[] messageIds = {40120291, 40120292};
    /**
     * Null until the first count reply arrives, so before then the button does nothing.
     */
    private SummonAllPeopleInfo summonInfo;
    private TextView goBackOnText;
    private View rootLayout;
    private boolean dismissing;
    /**
     * Handler built with this dialog as its message listener.
     */
    private Handler handler = new WeakHandler(this);
    private int roomId;
    /**
     * Static, so the spacing applies across every instance.
     */
    private static long lastShowTime;

    public SummonAllPeopleDialog(Context context, int roomId) {
        super(context, R.style.RecommendDialogStyle);
        this.roomId=roomId;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.dialog_summon_all_people);
        setCanceledOnTouchOutside(true);
        dismissing = false;
        initView();
        initAnimations();

    }

    /**
     * The custom property rotates the image from 0 to 360 degrees. The animator is kept so that
     * dismissImmediately can cancel it.
     */
    private void startRotateAnimation() {
        //360度的旋转动画
        rotateAnimator = ObjectAnimator.ofFloat(animView,
           new FloatProperty(){

                @Override
                public void setValue(Object o, float f) {
                        rotateView((ImageView)o,f);
                }
                public void rotateView(ImageView view, float f){
                     view.setRotation(f);
                }
            }, 0f, 360f
        );
        //这里将旋转的插值器设置为线性插值器
        rotateAnimator.setInterpolator(new LinearInterpolator());
        //动画的重复次数
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        //设置动画重复模式
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        //设置动画循环一周的时间为5秒
        rotateAnimator.setDuration(5000);
        //开始动画
        rotateAnimator.start();
    }

    private void initAnimations() {
        //封装的旋转动画
        startRotateAnimation();
        // The request goes out during construction, and its reply arrives under the first message
        // id.
        ChatRoomRequest.queryBeckonCnt();
    }

    /**
     * Final teardown, reached at the end of the exit animation. It cancels the spin and nulls the
     * field so a repeat call skips it, then unregisters and calls the base dismiss, bypassing the
     * animated override.
     */
    private void dismissImmediately() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        MessageProxy.unregister(messageIds, handler);
        super.dismiss();
    }
    /**
     * Calls within 1200 ms of the last shown dialog are dropped: after a show at t=0, a call at
     * t=1000 is ignored and one at t=1300 shows a new dialog and resets the timestamp.
     */
    public static void showSummonDialog(Context context, int roomId){
        if(System.currentTimeMillis()-lastShowTime>1200){
          lastShowTime=System.currentTimeMillis();
            new SummonAllPeopleDialog(context,roomId).show();
        }
    }

    private void updateCounts() {
        if (summonInfo!=null){
            surplusText.setText(String.valueOf(summonInfo.getSurplusCnt()));
            goldText.setText(String.valueOf(summonInfo.getGold()));
            peopleText.setText(String.valueOf(summonInfo.getBeckOnPeopleNum()));
        }

    }

    /**
     * With free summons left, shows the free label on yellow and hides the coin icon. Otherwise
     * the gold cost is formatted into the paid label on red, with the coin icon shown.
     */
    private void updateButton() {
        if(summonInfo!=null) {
            if (summonInfo.getSurplusCnt() > 0) {
                goBackOnText.setText(getContext().getString(R.string.common_summon_free_beck_on));
                goBackOnLayout.setBackgroundResource(R.drawable.bg_summon_yellow);
                speedCoinImage.setVisibility(View.GONE);
            } else {
                String text = String.format(getContext().getString(R.string.common_summon_beck_on), summonInfo.getGold());
                goBackOnText.setText(text);
                goBackOnLayout.setBackgroundResource(R.drawable.bg_summon_red);
                speedCoinImage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {
        rootLayout = findViewById(R.id.root_layout);
        goldText = findViewById(R.id.summon_gold);
        animView = findViewById(R.id.summon_amin_view);
        speedCoinImage = findViewById(R.id.summon_speed_coin);
        peopleText = findViewById(R.id.summon_people);
        surplusText = findViewById(R.id.summon_surplus);
        goBackOnText = findViewById(R.id.summon_go_back_on_user);
        goBackOnLayout =findViewById(R.id.summon_go_back_on_user_layout);
        goBackOnLayout.setOnClickListener(this);
        findViewById(R.id.chat_room_summon_dialog_close).setOnClickListener(this);
    }
    @Override
    public void dismiss() {
        // The teardown is posted from the animation-end callback so it runs after that callback
        // returns. The root is hidden first so the finished animation's view isn't drawn again
        // before the window closes.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_exit_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        rootLayout.post(this::hideThenDismiss);
    }

    private void hideThenDismiss() {
        rootLayout.setVisibility(View.INVISIBLE);
        dismissImmediately();
    }

    @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootLayout.startAnimation(animation);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 40120291:
                summonInfo= (SummonAllPeopleInfo) msg.obj;
                updateCounts();
                updateButton();
                break;
            case 40120292:
                // A successful summon closes through the animated dismiss.
                ToastUtils.showTextDefault(getContext().getString(R.string.common_summon_beck_on_success_tips));
                dismiss();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_room_summon_dialog_close) {
            dismiss();
        } else if (v.getId() == R.id.summon_go_back_on_user_layout) {
            // Free summons go straight through, while paid ones go only when
            // CoinShop.checkTotalCoinsOrShowDialog returns false for the gold cost. Both paths
            // read the current room's name, so a room must be open.
            if (summonInfo != null) {
                if (summonInfo.getSurplusCnt() > 0) {
                    ChatRoomRequest.beckonUser(roomId, ChatRoomManager.getRoom().getName());
                } else if (!CoinShop.checkTotalCoinsOrShowDialog(getContext(), summonInfo.getGold())) {
                    ChatRoomRequest.beckonUser(roomId, ChatRoomManager.getRoom().getName());
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens when the dialog is created on show, not in the constructor.
        MessageProxy.register(messageIds, handler);

    }
}
