/*
 * A BottomTab variant that adds a "room" layer: a continuously rotating background image and a
 * close view. setRoomMode swaps that layer with the normal tab bar and starts or stops the
 * rotation. RoomBottomTabBuilder mirrors the base builder, except that its tabModel, callback and
 * refreshCallback are public so BottomTab.buildRoomTab can read them through applyRoomBuilder.
 */
package home.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.velmeria.pengpeng.R;

import com.transitionseverywhere.utils.FloatProperty;

import image.view.WebImageProxyView;

import animres.AnimRes;
import animres.AnimationType;

public class BottomTabRoom extends BottomTab {

    public static class RoomBottomTabBuilder {
        private Context context;
        private int iconRes;
        private int textRes;
        public int tabModel;
        private int refreshIconRes;
        public AnimRes.LottieAnimRes callback;
        private AnimationType type = AnimationType.NONE;
        private View.OnClickListener clickListener;
        public AnimRes.ImageAnimRes refreshCallback;

        public RoomBottomTabBuilder(Context context) {
            this.context = context;
        }


        public RoomBottomTabBuilder setType(AnimationType type) {
            this.type = type;
            return this;
        }

        public RoomBottomTabBuilder setIconAndText(int iconRes, int textRes) {
            this.iconRes = iconRes;
            this.textRes = textRes;
            return this;
        }

        public RoomBottomTabBuilder setRefreshCallback(AnimRes.ImageAnimRes refreshCallback) {
            this.refreshCallback = refreshCallback;
            return this;
        }

        public RoomBottomTabBuilder setCallback(AnimRes.LottieAnimRes callback) {
            this.callback = callback;
            return this;
        }

        public RoomBottomTabBuilder setOnClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public RoomBottomTabBuilder setRefreshIconRes(int res) {
            refreshIconRes = res;
            return this;
        }

        public RoomBottomTabBuilder setTabModel(int tabModel) {
            this.tabModel = tabModel;
            return this;
        }

        /**
         * Same build order as the base builder, but the delegate comes from applyRoomBuilder.
         */
        public BottomTabRoom build() {
            BottomTabRoom tab = new BottomTabRoom(context);
            tab.setIconAndText(type, iconRes, textRes);
            tab.setTabModel(tabModel);
            tab.setRefreshResIconId(refreshIconRes);
            tab.setOnTabClickListener(clickListener);
            tab.applyRoomBuilder(type, this);
            tab.setClipChildren(false);
            return tab;
        }
    }

    private WebImageProxyView roomBgView;
    private ImageView closeView;
    private RelativeLayout roomLayout;
    private ObjectAnimator rotateAnimator;

    public BottomTabRoom(Context context) {
        super(context);
    }

    // Called from the super constructor; always inflates the room layout.
    @Override
    public void inflateLayout(int layout) {
        // The layout argument is ignored. The room layout must also hold every id that the base
        // inflateLayout binds, such as the badge, which is styled with no null check.
        super.inflateLayout(R.layout.bottom_tab_room);
        roomLayout = findViewById(R.id.framework_tabbar_room);
        roomBgView = findViewById(R.id.framework_tabbar_room_bg);
        closeView = findViewById(R.id.framework_tabbar_room_minimize_close);
        // The animator is built during inflation, so it already exists when startRotate or
        // stopRotate is called later.
        setupRotateAnimator();
    }

    private void setupRotateAnimator() {
        // Spins roomBgView from 0 to 360 degrees in 8000 ms, which is 45 degrees per second.
        // Because the interpolator is linear and the loop restarts forever, there is no pause or
        // speed change at the wrap.
        rotateAnimator = ObjectAnimator.ofFloat(roomBgView, new FloatProperty() {
            @Override
            public void setValue(Object object, float value) {
                applyRotation((WebImageProxyView) object, value);
            }

            public void applyRotation(WebImageProxyView bgView, float rotation) {
                bgView.setRotation(rotation);
            }
        }, 0.0F, 360F);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(8000);
    }

    public ImageView getCloseImageView() {
        return closeView;
    }

    public WebImageProxyView getRoomBgImageView() {
        return roomBgView;
    }

    /**
     * Both branches use GONE, so the hidden layer takes no layout space. This differs from
     * setConnecting in the base class, which uses INVISIBLE.
     */
    public void setRoomMode(boolean isRoomMode) {
        if (isRoomMode) {
            roomLayout.setVisibility(VISIBLE);
            tabBar.setVisibility(GONE);
            startRotate();
        } else {
            roomLayout.setVisibility(GONE);
            tabBar.setVisibility(VISIBLE);
            stopRotate();
        }
    }

    public void startRotate() {
        // The isRunning check stops a repeated setRoomMode(true) from restarting the spin at 0
        // degrees.
        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    public void stopRotate() {
        if (rotateAnimator != null) {
            // cancel() stops the spin at its current angle; it does not reset the rotation to 0.
            rotateAnimator.cancel();
        }
    }
}
