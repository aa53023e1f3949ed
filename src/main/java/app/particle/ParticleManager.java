/*
 * Routes particle points between local touches, a network session and the on-screen effects.
 * Touches arrive through addPoint, which queues the raw point in the pending list of the current
 * mode and a copy normalised to a 0–4096 grid in uploadQueue. Points from the network arrive
 * through onRecvPoints, are scaled back to view pixels and are queued in the pending list of their
 * own mode. A 100 ms timer drains the pending lists, posts one effect per channel to the UI
 * thread, and then sends uploadQueue if connected. bindView must come before joinChannel, which
 * starts that timer, and enableTouch picks the mode that touches feed.
 */
package app.particle;

import android.graphics.PointF;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ixvaza.manager.MfcpCallbackInterface;
import com.ixvaza.manager.MfcpInterface;
import com.ixvaza.manager.MfcpListener;
import com.torvedor.particle.YWParticleView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 粒子管理类
 */
public class ParticleManager implements PointListener, MfcpListener {
    // 唯一实例
    private static final ParticleManager INSTANCE = new ParticleManager();
    // 一组效果的集合
    private ArrayList channel1Points = new ArrayList();
    /**
     * Lists 1–5 are filled only through setPoints and are passed to the matching effect as its
     * image list, not as positions.
     */
    private ArrayList channel2Points = new ArrayList();
    private ArrayList channel3Points = new ArrayList();
    private ArrayList channel4Points = new ArrayList();
    private ArrayList channel5Points = new ArrayList();
    // touch数组
    private ArrayList pending1 = new ArrayList();
    /**
     * Pending lists hold positions in view pixels and are drained by dispatchPendingPoints, at
     * most 25 per tick.
     */
    private ArrayList pending2 = new ArrayList();
    private ArrayList pending3 = new ArrayList();
    private ArrayList pending4 = new ArrayList();
    private ArrayList pending5 = new ArrayList();
    // 上传数组
    private ArrayList uploadQueue = new ArrayList();
    // 定时器
    private Timer timer = null;
    /**
     * Kept so stopTimer can cancel the task as well as the Timer.
     */
    private FlushTask flushTask;
    // 通道类型
    private int mode = 0;
    // 通道号
    private int channelId = 0;
    /**
     * Static monitor for every read and write of the pending lists, which addPoint, onRecvPoints
     * and the timer thread all touch.
     */
    private static final Object LOCK = new Object();
    // mfcp客户端
    private MfcpInterface mfcp = new MfcpInterface();
    private MfcpCallbackInterface mfcpCallback = new MfcpCallbackInterface();
    // 是否与MFCP连接
    private boolean connected = false;

    // 父容器,防止引用 （限制防止内存泄露）
    private WeakReference<ViewGroup> groupRef;
    /**
     * Held weakly so the static singleton does not keep the views alive; get() returns null once
     * the referent is collected.
     */
    private WeakReference<YWParticleView> viewRef;
    /**
     * Only read in the two network callbacks, which skip forwarding when it is null or cleared.
     */
    private WeakReference<EventCallParent> callbackRef; // 回调

    /**
     * Cached view size in pixels; zero means not yet known, and once both values are non-zero they
     * are not read again.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;

    public static ParticleManager getInstance() {
        return INSTANCE;
    }

    // 上传定时器
    private static class FlushTask extends TimerTask {
        /**
         * Weak so that a scheduled task alone does not keep the manager reachable; run does
         * nothing once the reference is cleared.
         */
        private final WeakReference<ParticleManager> ref;

        public FlushTask(ParticleManager manager) {
            this.ref = new WeakReference<>(manager);
        }

        @Override
        public void run() {
            if (this.ref.get() != null) {
                // 待加入的点加入 点集合并触发调用
                ParticleManager manager = this.ref.get();
                // Drawing runs before upload on each tick, both on the Timer's own thread.
                manager.dispatchPendingPoints();
                // 待上传的点加入上传数组并进行上传
                manager.uploadPoints();
            }
        }
    }



    // 某一模式下的数组
    private ArrayList getListForMode(int mode) {
        // Modes 1–5 map to pending lists; any other mode, including 0 after disableTouch, yields
        // null, and callers skip the add.
        switch (mode) {
            case 1:
                return pending1;
            case 2:
                return pending2;
            case 3:
                return pending3;
            case 4:
                return pending4;
            case 5:
                return pending5;
            default:
                return null;
        }
    }

    // 马上传输
    private void uploadPoints() {
        // Copies and then clears under the queue's monitor, so points that addPoint adds during
        // the send go into the next batch instead of being lost or sent twice.
        ArrayList list = new ArrayList();
        // 与此同时 可能会有addPoint
        synchronized (this.uploadQueue) {
            list.addAll(this.uploadQueue);
            this.uploadQueue.clear();
        }
        // 连接状态下进行传输
        if (connected) {
            // When not connected, the drained batch is discarded, not requeued.
            mfcp.SendPoints(this.channelId, this.mode, list);
        }
    }

    private void startTimer() {
        // The guard makes repeated joinChannel calls reuse the running timer instead of scheduling
        // a second task.
        if (this.timer == null) {
            this.timer = new Timer();
            this.flushTask = new FlushTask(this);
            // First run after 100 ms, then every 100 ms, on the Timer's background thread.
            this.timer.schedule(this.flushTask, 100L, 100L);
        }
    }

    private void stopTimer() {
        if (timer != null) {
            // Cancelling the Timer discards its scheduled task; nulling the field lets startTimer
            // build a new one later.
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if (flushTask != null) {
            flushTask.cancel();
            flushTask = null;
        }
    }

    private void dispatchPendingPoints() {

        ArrayList toView1 = new ArrayList();
        ArrayList toView2 = new ArrayList();
        ArrayList toView3 = new ArrayList();
        ArrayList toView4 = new ArrayList();
        ArrayList toView5 = new ArrayList();

        synchronized (LOCK) {
            // Takes at most 25 points per channel per tick, oldest first, so with the 100 ms
            // period each channel draws at most 250 points a second and the rest waits for later
            // ticks.
            for (int i = 0; i < 25; ++i) {
                if (pending1.size() > 0) {
                    toView1.add((PointF) pending1.remove(0));
                }
                if (pending2.size() > 0) {
                    toView2.add((PointF) pending2.remove(0));
                }
                if (pending3.size() > 0) {
                    toView3.add((PointF) pending3.remove(0));
                }
                if (pending4.size() > 0) {
                    toView4.add((PointF) pending4.remove(0));
                }
                if (pending5.size() > 0) {
                    toView5.add((PointF) pending5.remove(0));
                }
            }

        }

        // 空的直接return
        if (toView1.size() == 0 && toView2.size() == 0
                && toView3.size() == 0 && toView4.size() == 0
                && toView5.size() == 0) {
            // Nothing was drained, so no UI post is made.
            return;
        }

        postParticles(toView1, toView2, toView3, toView4, toView5);

    }

    private void postParticles(ArrayList channel1, ArrayList channel2, ArrayList channel3, ArrayList channel4, ArrayList channel5) {

        // 开启粒子效果
        if (groupRef == null || groupRef.get() == null) {
            return;
        }
        // Views must be changed on the UI thread, so the work is posted to the group; the five
        // lists are fresh objects made on each tick and captured by the Runnable, so later ticks
        // cannot change them.
        groupRef.get().post(new Runnable() {
            @Override
            public void run() {
                if (channel1.size() != 0) {
                    // Each effect receives the channel's setPoints list as its images and the
                    // drained positions as emit points.
                    ScaleAlphaBurstEffect.scaleAlphaBurst(groupRef.get(), channel1Points, channel1);
                }
                if (channel2.size() != 0) {
                    SlowBurstEffect.slowBurst(groupRef.get(), channel2Points, channel2);
                }
                if (channel3.size() != 0) {
                    BurstEffect.burst(groupRef.get(), channel3Points, channel3);
                }

                if (channel4.size() != 0) {
                    AlphaBurstEffect.fadeBurst(groupRef.get(), channel4Points, channel4);
                }

                if (channel5.size() != 0) {
                    SpiralBurstEffect.spiralBurst(groupRef.get(), channel5Points, channel5);
                }
            }
        });
    }


    // 通过触摸触发此点加入数组为渲染做准备
    @Override
    public void addPoint(PointF point, int event) {
        // 只在特定条件下才允许进行添加
        if (mode != 5 || event==1) {
            // Mode 5 accepts only event 1; other modes accept every event, and the pending list is
            // picked by this.mode as set in enableTouch.
            ArrayList v = this.getListForMode(this.mode);
            // 将点加入渲染组中
            if (v != null) {
                synchronized (LOCK) {
                    v.add(point);
                }
            }
            // 尺寸置为零的情况下，重新获取渲染视图的宽高  ->因为初始界面
            if (this.viewWidth == 0 || this.viewHeight == 0) {
                // 更新实时宽高
                this.viewWidth = this.viewRef.get().getViewWidth();
                // If the size is still zero, the touch has already been queued for drawing but is
                // not uploaded.
                this.viewHeight = this.viewRef.get().getViewHeight();
                // 宽高更新后仍旧为零  则return
                if (this.viewWidth == 0 || this.viewHeight == 0) {
                    return;
                }
            }
            // 更新后非零 转化坐标系
            point = new PointF((point.x / (float) this.viewWidth) * 4096.0F, (point.y / (float) this.viewHeight) * 4096.0F);
            // 加入待上传图加入上传数组
            synchronized (this.uploadQueue) {
                // The grid is 0–4096 on both axes; for example, in a 1080×1920 view the touch
                // (540, 960) is sent as (2048, 2048).
                this.uploadQueue.add(point);
            }

            // Event 1 flushes at once instead of waiting for the next tick.
            if (event == 1) {
                this.uploadPoints();
            }

        }
    }

    /**
     * 初始化具体数组用于显示
     */
    public void setPoints(int mode, ArrayList points){
        // Contents are copied into the channel list, so later changes to the caller's list do not
        // reach it; modes outside 1–5 are ignored.
        switch (mode) {
            case 1:
                channel1Points.clear();
                channel1Points.addAll(points);
                break;
            case 2:
                channel2Points.clear();
                channel2Points.addAll(points);
                break;
            case 3:
                channel3Points.clear();
                channel3Points.addAll(points);
                break;
            case 4:
                channel4Points.clear();
                channel4Points.addAll(points);
                break;
            case 5:
                channel5Points.clear();
                channel5Points.addAll(points);
                break;
        }
    }


    public void connect(String host, int port, String sessionId) {
        // 开始连接
        if (!connected) {
            this.mfcpCallback.setCallBackListener(this);
            this.mfcp.openClient(this.mfcpCallback, host, port, null, sessionId);
            // Marked connected right after openClient returns, before any server reply; a repeat
            // call is ignored until disconnect or onServerDisconnected clears the flag.
            connected = true;
        }
    }

    // 中断连接
    public void disconnect() {
        // Clearing the flag stops uploadPoints from sending and lets connect open a new client.
        this.mfcp.DisconnectGds();
        connected = false;
    }

    // 释放资源
    public void release() {
        // Leaves the connection open and only exits the channel; clearing viewRef makes
        // joinChannel return early until bindView runs again.
        stopTimer();
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().setCallBack(null);
            viewRef = null;
        }
        if (connected) {
            this.mfcp.ExitChannel();
        }
        return;
    }

    // 加入频道
    public void joinChannel(int uid, String channelName, String token, int mode) {
        // 尚未绑定
        if (viewRef == null || viewRef.get() == null) {
            return;
        }
        // The timer starts even when not connected, so local touches are still drawn; only sending
        // depends on connected.
        this.startTimer();
        // Hands this manager to the view as its callback; release clears it again.
        this.viewRef.get().setCallBack(this);

        if (connected) {
            this.mfcp.JoinChannel(uid, token, mode, channelName);
        }
    }

    // 绑定View至类内
    public void bindView(ViewGroup group, YWParticleView view) {
        // Must be called before joinChannel and enableTouch, which skip their view work otherwise.
        this.groupRef = new WeakReference<>(group);
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    // 回调具体加入频道
    public void onJoinChannel(int uid, String channel) {
        Log.d("Phone+", "join channel " + channel + " result is " + uid);
        if (callbackRef != null && callbackRef.get() != null) {
            EventCallParent parent = callbackRef.get();
            parent.JoinChannelResult(uid, channel);
        }
    }

    @Override
    public void onServerDisconnected() {
        // Clearing the flag lets a later connect open a new client.
        connected = false;
        if (callbackRef != null && callbackRef.get() != null) {
            EventCallParent parent = callbackRef.get();
            parent.ServerDisconnected();
        }
    }

    @Override
    // 接收具体的一类粒子信息
    // mode是粒子通道，points是粒子坐标信息
    public void onRecvPoints(int mode, ArrayList points) {
        // 首先更新宽高
        if (this.viewWidth == 0 || this.viewHeight == 0) {
            // 获取实时宽高
            if (viewRef != null && viewRef.get() != null) {
                this.viewWidth = viewRef.get().getViewWidth();
                this.viewHeight = viewRef.get().getViewHeight();
            }
            // 获取后宽高依旧为零  return
            if (this.viewWidth == 0 || this.viewHeight == 0) {
                // Points received while the size is unknown are dropped.
                return;
            }
        }
        // 获取实时宽高后转换坐标并存于渲染组中 随定时器调用显示
        ArrayList v = getListForMode(mode);
        // Uses the mode sent with the points, not the local touch mode, so remote points can feed
        // any channel.
        if (v != null) {
            synchronized (LOCK) {
                for (int i = 0; i < points.size(); i++) {
                    PointF point = (PointF) points.get(i);
                    // Inverse of the scaling in addPoint; for example, (1024, 4096) in a 1080×1920
                    // view lands at (270, 1920).
                    v.add(new PointF(point.x / 4096.0F * (float) this.viewWidth, point.y / 4096.0F * (float) this.viewHeight));
                }
            }
        }
    }

    /**
     * 设置触摸模式
     */
    public void enableTouch(int mode, int channelId) {
        // 将模式和通道号传递
        this.mode = mode;
        this.channelId = channelId;

        if (viewRef != null && viewRef.get() != null) {
            // The view itself is cast to the listener, so it must implement View.OnTouchListener
            // or this throws ClassCastException.
            viewRef.get().setOnTouchListener((View.OnTouchListener) viewRef.get());
        }
    }

    public void disableTouch() {
        // Mode 0 makes getListForMode return null, so any later touch is not queued for drawing.
        mode = 0;
        channelId = 0;

        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().setOnTouchListener(null);
        }

    }

}
