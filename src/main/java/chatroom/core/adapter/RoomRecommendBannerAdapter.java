/*
 * Feeds a banner of recommendation cards. Each page is an integer type from 1 to 4 that picks the
 * icon, background and text from the shared data held by RoomRecommendManager. Type 3 shows a
 * countdown, driven by a main-looper handler that posts a tick message every second. Each tick
 * re-reads the remaining seconds, stores them on the data and redraws. At zero the manager is
 * reset, a message goes out through MessageProxy and ticking stops. The handler holds the adapter
 * weakly, and stopCountdown, also called on detach, drops all pending handler messages.
 */
package chatroom.core.adapter;

import app.context.AppContext;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chatroom.room.RoomRecommendManager;

import chatroom.core.model.RoomRecommendData;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.WidgetRoomRecItemBinding;

import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.lang.ref.WeakReference;

public class RoomRecommendBannerAdapter extends BaseBannerAdapter<Integer> {

    private RoomRecommendBannerAdapter.CountdownHandler handler;
    /**
     * True while a tick is queued. bindData reads it so that showing a type 3 page restarts
     * ticking only when no tick chain is alive.
     */
    private boolean countdownRunning = false;

    public RoomRecommendBannerAdapter() {
        // 初始化处理器，作为静态内部类使用 弱引用防止内存泄漏
        handler = new CountdownHandler(this);

        // Ticking starts at construction, before any page is bound.
        startCountdown();
    }


    static void onTick(RoomRecommendBannerAdapter adapter) {
        adapter.refreshCountdown();
    }

    /**
     * Splits seconds into minutes and seconds, each padded to two digits. For example, 125 gives
     * "02:05", and 3725 gives "62:05" because minutes are not capped at 59.
     */
    public static String formatTime(long seconds) {
        long min = seconds / 60;
        long sec = seconds % 60;
        return String.format("%02d:%02d", min, sec);
    }

    private void refreshCountdown() {
        // Cleared first, so when the data is null or an exception is caught, no tick is queued and
        // the flag shows the chain has ended.
        countdownRunning = false;
        try {
            RoomRecommendData data = RoomRecommendManager.getRecommendData();
            if (data != null) {
                long countdown = RoomRecommendManager.getCountdownSeconds();
                data.setCountdown(countdown);
                // While time remains, the banner is redrawn and exactly one next tick is queued
                // one second later.
                if (countdown > 0) {
                    notifyDataSetChanged();
                    handler.sendEmptyMessageDelayed(CountdownHandler.CMD_TICK, 1000);
                    countdownRunning = true;
                } else {
                    // At zero the pending messages are removed, the shared data is reset, message
                    // 49100006 is sent to listeners and the banner is redrawn.
                    stopCountdown();
                    RoomRecommendManager.reset();
                    MessageProxy.sendMessage(49100006);
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // An exception is only printed, which leaves the tick chain stopped with the flag
            // false.
            e.printStackTrace();
        }
    }

    private void startCountdown() {
        // Removing queued ticks first keeps at most one tick pending, so calling start repeatedly
        // does not make the countdown run faster.
        handler.removeMessages(CountdownHandler.CMD_TICK);
        handler.sendEmptyMessageDelayed(CountdownHandler.CMD_TICK, 1000);
        countdownRunning = true;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.widget_room_rec_item;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops ticking once the banner's RecyclerView detaches, so no ticks outlive the view.
        stopCountdown();
    }

    @Override
    protected void bindData(BaseViewHolder<Integer> holder, Integer data, int position, int pageSize) {
        if (data == null) {
            return;
        }
        WidgetRoomRecItemBinding binding = WidgetRoomRecItemBinding.bind(holder.itemView);

        // Types 1, 2 and 4 format the maximum count, average count and coin consumption from the
        // shared recommendation data into their string resources.
        if (data == 1) {
            binding.ivIcon.setImageResource(R.drawable.most_people_icon);
            binding.tvTitle.setBackgroundResource(R.drawable.item_rec_type1_bg);
            String text = AppContext.getFormattedString(R.string.vst_string_room_detail_recommend_data_max_value, RoomRecommendManager.getRecommendData().getMaxNum());
            binding.tvTitle.setText(text);
        } else if (data == 2) {
            binding.ivIcon.setImageResource(R.drawable.most_avg_icon);
            binding.tvTitle.setBackgroundResource(R.drawable.item_rec_type2_bg);
            String text = AppContext.getFormattedString(R.string.vst_string_room_detail_recommend_data_avg_value, RoomRecommendManager.getRecommendData().getAvgNum());
            binding.tvTitle.setText(text);

        } else if (data == 3) {

            binding.ivIcon.setImageResource(R.drawable.most_recommend_icon);
            binding.tvTitle.setBackgroundResource(R.drawable.item_rec_type3_bg);

            // Type 3 reads the countdown at bind time and stores it on the shared data. It
            // restarts ticking if the chain had stopped, so a card shown after an earlier stop
            // starts updating again.
            long countdown = RoomRecommendManager.getCountdownSeconds();
            RoomRecommendManager.getRecommendData().setCountdown(countdown);
            String time = formatTime(countdown);
            String text = AppContext.getFormattedString(R.string.vst_string_room_detail_recommend_data_recommend_value, time);
            binding.tvTitle.setText(text);
            if (!countdownRunning) {
                startCountdown();
            }
        } else if (data == 4) {
            binding.ivIcon.setImageResource(R.drawable.most_coin_icon);
            binding.tvTitle.setBackgroundResource(R.drawable.item_rec_type4_bg);
            String text = AppContext.getFormattedString(R.string.vst_string_room_detail_recommend_data_consume_value, RoomRecommendManager.getRecommendData().getConsumeGold());
            binding.tvTitle.setText(text);
        }
    }

    public void stopCountdown() {
        if (handler != null) {
            // Passing null removes every message and callback on this handler, not only ticks.
            handler.removeCallbacksAndMessages(null);
            countdownRunning = false;
        }
    }

    /**
     * Runs on the main looper, so ticks may update views. The weak reference lets the adapter be
     * garbage-collected, after which ticks are ignored.
     */
    private static class CountdownHandler extends Handler {
        public static final int CMD_TICK = 1001;
        private WeakReference<RoomRecommendBannerAdapter> adapterRef;

        public CountdownHandler(RoomRecommendBannerAdapter adapter) {
            super(Looper.getMainLooper());
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RoomRecommendBannerAdapter adapter = adapterRef.get();
            if (adapter != null) {
                if (msg.what == CMD_TICK) {
                    RoomRecommendBannerAdapter.onTick(adapter);
                }
            }
        }
    }
}
