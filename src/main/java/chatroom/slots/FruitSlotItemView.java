/*
 * One cell of the fruit slot board: it reads its icons, fruit code and multiple from XML
 * attributes, inflates a layout holding a base image, a lit image and an overlay, and blinks the
 * lit image and the overlay together. startSpinning shows both layers and sends a tick. Each tick,
 * run on a main-looper handler, hides them, shows them again 200 ms later and sends the next tick
 * at 400 ms, until the odd counter runs out. Example: startSpinning(true, 2) blinks twice, then
 * the third tick hides both layers and clears the handler; with isOdd false they end visible.
 */
package chatroom.slots;

import app.context.AppContext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import logging.Logger2;

import java.lang.ref.WeakReference;

/**
 * 摇水果item单项
 */
public class FruitSlotItemView extends LinearLayout {
    private View overlayView;
    private ImageView itemImage;
    private ImageView lightItemImage;
    //默认图标
    private final Drawable defaultDrawable;
    //正常图标
    private Drawable itemDrawable;
    //点亮图标
    private Drawable lightItemDrawable;
    //类型
    private int itemType = 0;
    //水果种类
    private int fruit = 0;
    //倍数
    private int multiple = 0;

    /**
     * The what code of tick messages; the delayed resend in handleTick uses the same value, 101,
     * written as a literal.
     */
    private final int tickMessageWhat = 101;
    private int odd = 3;
    /**
     * When true, the final tick leaves the lit image and overlay hidden; when false they stay
     * visible.
     */
    private boolean isOdd = false;
    private final Handler mHandler;

    public FruitSlotItemView(Context context) {
        this(context, null);
    }

    public FruitSlotItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FruitSlotItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The handler and default icon are set before readAttributes, which falls back to
        // defaultDrawable. Attributes are read before initViews applies the drawables.
        mHandler = new WeakHandler(this);
        defaultDrawable = AppContext.getDrawable(R.drawable.fruits_icon_apple);
        readAttributes(attrs);
        initViews();
    }

    /**
     * Delivers ticks on the main looper and holds the view weakly, so queued messages do not keep
     * a detached view alive; once the view is collected, its messages are dropped.
     */
    private static class WeakHandler extends Handler {
        WeakReference<FruitSlotItemView> viewReference;

        public WeakHandler(FruitSlotItemView view) {
            super(Looper.getMainLooper());
            this.viewReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            FruitSlotItemView view = viewReference.get();
            if (view != null) {
                FruitSlotItemView.dispatchMessage(view, msg);
            }
        }
    }

    static void dispatchMessage(FruitSlotItemView view, Message msg) {
        view.handleTick(msg);
    }

    private void handleTick(Message msg) {
        // With no ticks left the run ends. If isOdd is set and the lit image is showing, both
        // layers are hidden, then every pending tick and showImages callback is cleared.
        if (this.odd <= 0) {
            if (isOdd) {
                if (lightItemImage.getVisibility() == View.VISIBLE) {
                    lightItemImage.setVisibility(View.INVISIBLE);
                    overlayView.setVisibility(View.INVISIBLE);
                }
            }

            mHandler.removeCallbacksAndMessages(null);
            return;
        }

        if (msg.what == tickMessageWhat) {
            odd = odd - 1;

            if (lightItemImage.getVisibility() == View.VISIBLE) {
                lightItemImage.setVisibility(View.INVISIBLE);
            }

            if (overlayView.getVisibility() == View.VISIBLE) {
                overlayView.setVisibility(View.INVISIBLE);
            }

            // Both delays count from this tick, so the layers reappear halfway through the 400 ms
            // cycle.
            mHandler.postDelayed(this::showImages, 200);
            mHandler.sendEmptyMessageDelayed(101, 400);
        }
    }

    private void showImages() {
        lightItemImage.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
    }


    /**
     * 停止点亮
     */
    public void stopTicking() {
        mHandler.removeMessages(tickMessageWhat);
        // Clears both queued ticks and any pending showImages runnable.
        mHandler.removeCallbacksAndMessages(null);
    }


    public void readAttributes(AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }
        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attributeSet, R.styleable.FruitSlotItemView);
            itemType = a.getInt(R.styleable.FruitSlotItemView_slots_item_type, 0);
            itemDrawable = a.getDrawable(R.styleable.FruitSlotItemView_slots_item_drawable);
            lightItemDrawable = a.getDrawable(R.styleable.FruitSlotItemView_slots_item_drawable_light);
            //未设置正常和高亮的图标
            if (itemDrawable == null || lightItemDrawable == null) {
                itemDrawable = lightItemDrawable = defaultDrawable;
            }
            fruit = a.getInt(R.styleable.FruitSlotItemView_slots_item_fruit, 0);
            multiple = a.getInt(R.styleable.FruitSlotItemView_slots_item_multiple, 0);
        } catch (Exception e) {
            // Fields read before a failure keep their values, and the TypedArray is still recycled
            // in finally.
            Logger2.error("FruitSlotItemView init error: " + e.getMessage());
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * 初始化
     */
    public void initViews() {
        View.inflate(getContext(), R.layout.fruit_slot_item, this);
        overlayView = findViewById(R.id.overlay);
        itemImage = findViewById(R.id.item_image);
        lightItemImage = findViewById(R.id.item_image_light);
        itemImage.setImageDrawable(itemDrawable);
        lightItemImage.setImageDrawable(lightItemDrawable);
    }


    public int getItemFruit() {
        return fruit;
    }

    public int getItemMultiple() {
        return multiple;
    }

    /**
     * 设置单项状态
     */
    public void setItemState(boolean isLight, int lastWinAnim) {
        if (lightItemImage != null && overlayView != null) {
            // The overlay is always hidden here; only the lit image follows isLight.
            overlayView.setVisibility(View.INVISIBLE);
            if (isLight) {
                lightItemImage.setVisibility(View.VISIBLE);
            } else {
                lightItemImage.setVisibility(View.INVISIBLE);
            }
        }
    }


    public void startSpinning(Boolean isOdd, int odd) {
        this.odd = odd;
        this.isOdd = isOdd;
        lightItemImage.setVisibility(VISIBLE);
        overlayView.setVisibility(VISIBLE);
        mHandler.sendEmptyMessage(tickMessageWhat);
    }

    public void resetItem() {
        // Stops ticking first so a pending tick or showImages call cannot change the layers after
        // they are shown.
        stopTicking();
        lightItemImage.setVisibility(VISIBLE);
        overlayView.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking so no handler work touches the view after it leaves the window.
        stopTicking();
    }
}
