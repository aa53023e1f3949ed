/*
 * Inflates a gift notification card and fills it from GiftNotifyData. setViewResource picks man or
 * woman backgrounds by gender and loads the gift icon and both avatars by id. It shows the giver
 * and receiver names, querying a name asynchronously when the data's name is null or empty. It
 * also writes a charm line from the product's charm value. An AnimatorEndListener can be
 * registered and is kept in a field.
 */
package chatroom.core.widget;

import app.gift.ImageLoader2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;

import message.model.GiftNotifyData;

public class GiftAnimGenderLayout extends RelativeLayout {
    private RelativeLayout bgLayout;
    private RelativeLayout boxBgLayout;
    private TextView sendNameView;
    private TextView receiveNameView;
    private WebImageProxyView giftIconView;
    private WebImageProxyView sendIconView;
    private WebImageProxyView receiveIconView;
    private TextView charmView;

    private AnimatorEndListener animatorEndListener;
    /**
     * The display width and height in pixels, read once in initView.
     */
    private int screenWidth;
    private int screenHeight;

    public GiftAnimGenderLayout(Context context) {
        super(context);
        initView();
    }

    public GiftAnimGenderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The name is looked up by user id through UserDisplayUtils with type argument 2. The callback
     * holds the TextView only weakly, so a pending query does not keep the view alive. If the view
     * is gone or no card comes back, the text is left unchanged.
     */
    private void loadUserName(int userId, TextView nameView) {
        WeakReference<TextView> nameViewRef = new WeakReference<>(nameView);
        UserDisplayUtils.queryUserCardByType(userId, (userCard, userHonor) -> {
            TextView view = nameViewRef.get();
            if (view == null)
                return;

            if (userCard != null) {
                view.setText(userCard.getUserName());
            }

        }, 2);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ui_gift_anim_gender_layer, this);

        bgLayout = findViewById(R.id.gift_bg);
        boxBgLayout = findViewById(R.id.gift_box_bg);
        sendNameView = findViewById(R.id.gift_send_sendName);
        receiveNameView = findViewById(R.id.gift_receive_receiveName);
        giftIconView = findViewById(R.id.gift_name);
        sendIconView = findViewById(R.id.gift_send_sendIcon);
        receiveIconView = findViewById(R.id.gift_receive_receiveIcon);
        charmView = findViewById(R.id.gift_send_charm);

        // The size comes from the window manager's default display at inflation time and is not
        // refreshed after rotation.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }

    private void setManBackground() {
        bgLayout.setBackgroundResource(R.drawable.gift_man_bg);
        boxBgLayout.setBackgroundResource(R.drawable.gift_man_box_bg);
    }

    private void setWomanBackground() {
        bgLayout.setBackgroundResource(R.drawable.gift_woman_bg);
        boxBgLayout.setBackgroundResource(R.drawable.gift_woman_heart_bg);
    }

    /**
     * Any value other than 2, including 0 or unknown values, falls back to the man backgrounds.
     */
    public void setImageResourceByGender(int gender) {
        // gender 2 uses the woman backgrounds
        if (gender == 2) {
            setWomanBackground();
        } else {
            setManBackground();
        }
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setOnAnimatorEnd(AnimatorEndListener l) {
        animatorEndListener = l;
    }

    public void setViewResource(GiftNotifyData data) {
        setImageResourceByGender(data.getGender());
        ImageLoader2.gift().load(data.getProductId(), "l", giftIconView);
        ImageLoader2.avatar().load(data.getGiverId(), sendIconView);
        ImageLoader2.avatar().load(data.getReceiverId(), receiveIconView);

        // Only null or "" triggers the lookup; a name of only spaces is shown as given.
        if (data.getGiverName() != null && !"".equals(data.getGiverName())) {
            sendNameView.setText(data.getGiverName());
        } else {
            loadUserName(data.getGiverId(), sendNameView);
        }

        if (data.getReceiveName() != null && !"".equals(data.getReceiveName())) {
            receiveNameView.setText(data.getReceiveName());
        } else {
            loadUserName(data.getReceiverId(), receiveNameView);
        }

        // The charm line is the prefix string followed directly by the number, so a charm of 10
        // shows the prefix with 10 appended.
        charmView.setText(getContext().getString(R.string.renlalia_charm_text_jia) + data.getProductCharm());
    }

    /** Told when the card's animation has ended. */
    public interface AnimatorEndListener {
        void onAnimatorEnd();
    }

}
