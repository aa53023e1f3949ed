/*
 * Vertical emoji panel: a type strip selects which page fills the face container, and two image
 * buttons open ornament screens. Selections arrive through onTypeSelected, which maps the task id
 * to a page kind. obtainLayout then builds or reuses that page from a SparseArray cache keyed by
 * task id, and showLayout swaps it in. setDayMode pushes the light flag to the strip, to every
 * cached page and to the panel's own colours and icons. While the view is attached, a WeakHandler
 * registered with MessageProxy delivers messages that reset or refresh the strip.
 */
package common.widget.emoji;

import app.context.AppContext;

import app.handler.WeakHandler;
import app.handler.MessageListener;

import analytics2.StatisticsReporter;

import callbacks.EmojiClickListener;

import android.content.Context;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.widget.emoji.layout.EmojiBaseLayout;
import common.widget.emoji.layout.EmojiHistoryLayout;
import common.widget.emoji.layout.EmojiNormalLayout;
import common.widget.emoji.layout.EmojiTypeLayout;
import common.widget.emoji.layout.EmojiRemoteLayout;

import ornament.MyOrnamentUI;
import ornament.OrnamentTypeUI;

import app.emoji2.TransferTask;

public class EmojiContainerRoot extends LinearLayout implements EmojiTypeLayout.OnEmojiTypeSelectedListener, MessageListener {

    private EmojiTypeLayout typeLayout;
    private LinearLayout emojiLayout;
    private EmojiBaseLayout currentLayout;
    private ViewGroup faceContainer;
    /**
     * Pages keyed by task id; the SparseArray is raw, so values are cast back to EmojiBaseLayout
     * on read, and pages stay cached after being swapped out.
     */
    private SparseArray layoutCache = new SparseArray();
    private EmojiClickListener messageInput;
    /**
     * Message ids registered while attached; handleMessage acts on two of them and ignores the
     * rest.
     */
    private int[] typeIds = {40210003, 40210004, 40210006};
    private WeakHandler handler = new WeakHandler(this);
    private ImageView textureSettingView;
    private ImageView textureShopView;
    /**
     * Current light flag, given to new pages and re-applied to reused ones.
     */
    private boolean dayMode;

    public EmojiContainerRoot(Context context) {
        super(context);
        init(context);
    }

    private void onTextureSettingClick(View v) {
        MyOrnamentUI.startActivity(getContext(), true, 1);
    }

    private void onTextureShopClick(View v) {
        StatisticsReporter.report(137);
        OrnamentTypeUI.startActivity(getContext(), 5);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_emoji_container_root, this);
        setOrientation(LinearLayout.VERTICAL);
        typeLayout = findViewById(R.id.type_emoji_container);
        emojiLayout = findViewById(R.id.ll_emoji);
        faceContainer = findViewById(R.id.face_container);
        textureSettingView = findViewById(R.id.iv_texture_setting);
        textureShopView = findViewById(R.id.iv_texture_shop);

        textureSettingView.setOnClickListener(this::onTextureSettingClick);
        textureShopView.setOnClickListener(this::onTextureShopClick);
    }

    private void resetTypeLayout() {
        typeLayout.selectDefault();
    }

    /**
     * Type 0 is always rebuilt even when cached; other types return the cached page for the task
     * id if present. Example: task id -1 gives type 0, so each selection builds a fresh
     * EmojiHistoryLayout that replaces the entry under -1. Task id 0 gives type 1, which is built
     * once as EmojiNormalLayout and then reused.
     */
    private EmojiBaseLayout obtainLayout(int type, TransferTask task) {
        int taskId = task.getTaskId();
        if (type != 0 && layoutCache.get(taskId) != null) {
            EmojiBaseLayout baseLayout = (EmojiBaseLayout) layoutCache.get(taskId);
            baseLayout.setLightMode(dayMode);
            return baseLayout;
        }

        Context context = getContext();
        EmojiBaseLayout layout;
        switch (type) {
            case 0:
                layout = new EmojiHistoryLayout(context, messageInput, dayMode);
                break;
            case 3:
                // Remote pages are built for the specific task id, which is also their cache key.
                layout = new EmojiRemoteLayout(context, taskId, messageInput, dayMode);
                break;
            default:
                layout = new EmojiNormalLayout(context, messageInput, dayMode);
                break;
        }

        layout.setLightMode(dayMode);

        layoutCache.put(taskId, layout);

        return layout;
    }

    /**
     * Only one page sits in the container at a time; removing it from the view tree does not evict
     * it from the cache.
     */
    private void showLayout(int type, TransferTask task) {
        faceContainer.removeAllViews();
        currentLayout = obtainLayout(type, task);
        faceContainer.addView(currentLayout);
        currentLayout.requestFocus();
    }

    /**
     * Task id 0 shows the normal page (type 1), -1 shows the history page (type 0), and any other
     * id shows a remote page (type 3) for that id.
     */
    @Override
    public void onTypeSelected(TransferTask task) {
        int taskId = task.getTaskId();
        if (taskId == 0) {
            showLayout(1, task);
        } else if (-1 == taskId) {
            showLayout(0, task);
        } else {
            showLayout(3, task);
        }
    }

    public void setEmojiVisible(boolean show) {
        emojiLayout.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs on the WeakHandler; ids other than the two below, including the third one in
        // typeIds, fall through unhandled.
        switch (msg.what) {
            case 40210003:
                resetTypeLayout();
                break;
            case 40210006:
                typeLayout.refresh();
                break;
        }
    }

    public void hideEmojiPanel() {
        typeLayout.refresh();
    }

    /**
     * The flag is stored first so that pages built later match; cached pages are updated in place,
     * whether shown or not.
     */
    public void setDayMode(boolean lightMode) {
        this.dayMode = lightMode;
        typeLayout.setLightMode(lightMode);
        if (layoutCache != null && layoutCache.size() > 0) {
            for (int i = 0; i < layoutCache.size(); i++) {
                EmojiBaseLayout baseLayout = (EmojiBaseLayout) layoutCache.valueAt(i);
                baseLayout.setLightMode(lightMode);
            }
        }

        if (lightMode) {
            emojiLayout.setBackgroundColor(AppContext.getColorOfTop(R.color.background_1_for_day));
            faceContainer.setBackgroundResource(R.color.background_2_for_day);
            textureShopView.setImageResource(R.drawable.ornament_texture_shop_light);
            textureSettingView.setImageResource(R.drawable.ornament_texture_setting_light);
        } else {
            emojiLayout.setBackgroundColor(AppContext.getColor(emojiLayout.getContext(), R.color.vst_background_1));
            faceContainer.setBackgroundResource(R.color.vst_background_2);
            textureShopView.setImageResource(R.drawable.ornament_texture_shop);
            textureSettingView.setImageResource(R.drawable.ornament_texture_setting);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attachment; detach undoes it and drops queued messages, so
        // nothing reaches a detached view.
        MessageProxy.register(typeIds, handler);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MessageProxy.unregister(typeIds, handler);
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Pages built after this call receive the listener, and this root starts receiving type
     * selections from the strip only from here on.
     */
    public void setIMessageInput(EmojiClickListener listener) {
        messageInput = listener;
        typeLayout.setOnEmojiTypeItemClickListener(this);
    }

    /**
     * Consumes every touch that reaches the panel background, so the touch does not pass to the
     * parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
