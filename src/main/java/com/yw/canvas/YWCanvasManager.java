/*
 * Singleton that links one drawing view with a Gcp network client so several users share a
 * whiteboard. Strokes drawn locally arrive through OnDrawLine, are sent out with DrawLine and
 * cached; remote strokes, undos and clears arrive through the onMember callbacks and update the
 * same caches. Per-user graphs live in sUserGraphList, guarded by its own monitor, while mLines
 * and mOrderedIDList, guarded by mLineLock, hold every visible line and its draw order;
 * updateCanvasView repaints the view from them. Call initManager once, then startGraffiti with a
 * view before drawing, and stopGraffiti to detach it.
 */
package com.yw.canvas;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;
import android.util.SparseArray;

import androidx.collection.LongSparseArray;

import com.gcp.manager.GcpCallbackInterface;
import com.gcp.manager.GcpInterface;
import com.gcp.manager.GcpListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class YWCanvasManager implements GcpListener, YWCanvasViewCallback {
    private static final String TAG = "YWCanvas";

    //画笔粗细档位
    public static final int YWLineWidthType_None = 0;
    public static final int YWLineWidthType_Thin = 1;       //细线
    public static final int YWLineWidthType_Common = 2;     //普通线
    public static final int YWLineWidthType_Wide = 3;       //粗线
    public static final int YWLineWidthType_VeryWide = 4;   //超粗线

    //成员变量
    private Object mCanvasViewLock = new Object();
    private GcpInterface sGcpInterface = new GcpInterface();
    private GcpCallbackInterface sCallbackInterface = new GcpCallbackInterface();
    /**
     * Never reset, so later initManager calls are ignored even with another address or port.
     */
    private boolean mInited = false;    //是否执行过初始化函数
    private Object mLineLock = new Object();    //线条锁
    /**
     * Kept even when no view is attached, so OnDrawLine can still pack it into the top byte of the
     * colour sent out.
     */
    private int mCurrentLineWidthType = YWLineWidthType_None;    //当前画笔粗细
    /**
     * Set by startGraffiti; used as the key of the local user's graph and as the uid in undo and
     * clear requests.
     */
    private int mUserID; //当前用户ID
    /**
     * Weak references: the singleton does not keep the view or listener alive, and every use
     * checks get() for null, turning calls into no-ops once collected or after stopGraffiti.
     */
    private WeakReference<YWCanvasView> mCanvasView = null;    //需绘制的画布
    private WeakReference<YWCanvasManagerListener> cbListener = null;    //画板事件回调监听
    /**
     * Keyed by uid; a graph is created on the first stroke from that user.
     */
    private SparseArray<YWUserGraph> sUserGraphList = new SparseArray<YWUserGraph>(0);    //所有用户的画线列表
    /**
     * May still hold ids whose line was already removed from mLines; updateCanvasView drops them
     * lazily.
     */
    private ArrayList<Long> mOrderedIDList = new ArrayList<>();    //所有用户的画线绘制顺序
    private LongSparseArray<YWLineEx> mLines = new LongSparseArray<>(0);  //所有用户的当前画线

    private static final YWCanvasManager instance = new YWCanvasManager();

    private YWCanvasManager() {
    }

    /**
     * 获取单例
     */
    public static YWCanvasManager getInstance() {
        return instance;
    }

    /**
     * Registers this manager as the callback target before opening, so server events delivered to
     * sCallbackInterface reach the GcpListener methods here.
     */
    public void initManager(String address, int port, String apptoken) {
        if (mInited) {
            return;
        }

        sCallbackInterface.setCallBackListener(this);
        sGcpInterface.openClient(sCallbackInterface, address, port, null, apptoken);

        mInited = true;
    }

    public void reconnectGds() {
    }

    //断开TDS
    public void disconnectGds() {
        sGcpInterface.DisconnectGds();
    }

    /**
     * 设置回调监听
     *
     * @param listener 画板事件回调监听
     */
    public void setListener(YWCanvasManagerListener listener) {
        // Replaces any earlier listener; it is held weakly, so the caller must keep its own strong
        // reference for callbacks to keep arriving.
        cbListener = new WeakReference<>(listener);
    }

    /**
     * 加入画板
     *
     * @param canvasView 画布组件
     * @param uid        当前用户的唯一ID，用于区分画板上的线条持有者
     * @param channelID  渠道ID
     * @param userID     渠道内的用户ID
     * @param role       角色标识，不能为0
     */
    @SuppressLint("NewApi")
    public boolean startGraffiti(YWCanvasView canvasView, int uid, String channelID, String userID, int role) {
        // 对参数进行验证
        if ((canvasView == null) || userID.isEmpty() || (role == 0)) {
            Log.d(TAG, "startGraffiti fail, param error");
            return false;
        }

        // userID must be non-null, since isEmpty is called on it; channelID is not checked. The
        // uid becomes mUserID and is also passed to setLineIDBase.
        mUserID = uid;

        // 重新设置线条ID的基础
        synchronized (mCanvasViewLock) {
            // Done under mCanvasViewLock so no other locked access to the view runs between
            // setting the callback and starting its timer.
            mCanvasView = new WeakReference<>(canvasView);
            if (mCanvasView.get() != null) {
                mCanvasView.get().setCallback(this);
                mCanvasView.get().setLineIDBase(uid);
                mCanvasView.get().startTimer();
            }
        }

        // 清空缓存
        synchronized (sUserGraphList) {
            // Caches from any earlier session are emptied before joining, so lines from a previous
            // channel are not mixed in.
            sUserGraphList.clear();
        }
        synchronized (mLineLock) {
            mLines.clear();
            mOrderedIDList.clear();
        }

        Log.d(TAG, "Start graffiti channelID = " + channelID);
        // The join outcome is also reported later through onStartGraffiti with a result code.
        return sGcpInterface.StartGraffiti(uid, userID, role, channelID);
    }

    /**
     * 离开画板
     */
    public boolean stopGraffiti() {
        Log.d(TAG, "Stop Graffiti");

        // 清空缓存
        synchronized (sUserGraphList) {
            // Caches are cleared first, then the view's timer is stopped and the reference
            // dropped, so later view calls in this class become no-ops; only then is the server
            // told.
            sUserGraphList.clear();
        }
        synchronized (mLineLock) {
            mLines.clear();
            mOrderedIDList.clear();
        }

        // 先停止绘制
        synchronized (mCanvasViewLock) {
            if (mCanvasView != null && mCanvasView.get() != null) {
                mCanvasView.get().stopTimer();
                mCanvasView.get().clear();
                mCanvasView = null;
            }
        }

        // 再退出画板
        return sGcpInterface.StopGraffiti();
    }

    /**
     * 更新绘图线段列表
     */
    private void updateCanvasView() {
        // Snapshot the lines under mLineLock, then draw under mCanvasViewLock, so the two locks
        // are never held together here.
        ArrayList<YWLineEx> lines = new ArrayList<>();
        synchronized (mLineLock) {
            for (int i = 0; i < mOrderedIDList.size(); i++) {
                Long id = mOrderedIDList.get(i);
                YWLineEx data = mLines.get(id);
                if (data != null) {
                    lines.add(data);
                } else {
                    mOrderedIDList.remove(i);
                    i--;
                }
            }
        }
        synchronized (mCanvasViewLock) {
            if (mCanvasView == null || mCanvasView.get() == null) {
                return;
            }

            // Full repaint: clear, then redraw every cached line in order, even when only one
            // changed.
            mCanvasView.get().clear();
            if (lines.size() != 0) {
                mCanvasView.get().drawLines(lines);
            }
        }
    }

    /**
     * 设置画笔颜色
     *
     * @param color 画笔颜色
     */
    public void setLineColor(int color) {
        synchronized (mCanvasViewLock) {
            if (mCanvasView != null && mCanvasView.get() != null) {
                mCanvasView.get().setLineColor(color);
            }
        }
    }

    /**
     * 设置画笔粗细
     *
     * @param type 画笔粗细
     */
    public void setLineWidth(int type) {
        // Stored before the view check; the view itself only receives the float width from
        // getLineWidth.
        mCurrentLineWidthType = type;
        synchronized (mCanvasViewLock) {
            if (mCanvasView != null && mCanvasView.get() != null) {
                float width = getLineWidth(type);
                mCanvasView.get().setLineWidth(width);
            }
        }
    }

    /**
     * Maps a width level to a stroke width: Thin 6, Common 12, Wide 25, VeryWide 50. None and any
     * unknown or negative level fall to the default 12.
     */
    private float getLineWidth(int type) {
        float width = 12;
        switch (type) {
            case YWCanvasManager.YWLineWidthType_Thin:
                width = 6;
                break;
            case YWCanvasManager.YWLineWidthType_Common:
                width = 12;
                break;
            case YWCanvasManager.YWLineWidthType_Wide:
                width = 25;
                break;
            case YWCanvasManager.YWLineWidthType_VeryWide:
                width = 50;
                break;
        }
        return width;
    }

    /**
     * 设置画板是否可以绘制线条
     *
     * @param enable 画板是否可以绘制线条
     */
    public void enableDraw(boolean enable) {
        synchronized (mCanvasViewLock) {
            if (mCanvasView != null && mCanvasView.get() != null) {
                mCanvasView.get().setEnableDraw(enable);
            }
        }
    }

    /**
     * 撤销自己画的最后一条线
     */
    public boolean undoSelfLastLine() {
        YWUserGraph graph;
        // Removes the line locally first and then asks the server; returns false without a server
        // call only when this user has no graph yet.
        synchronized (sUserGraphList) {
            graph = sUserGraphList.get(mUserID);
        }
        if (graph == null) {
            return false;
        }

        // 先更新自己的内存
        long lineID = graph.undoLaseLine();
        // A returned id of 0 means nothing was removed, so the caches and view are left alone, but
        // the undo request is still sent.
        if (lineID != 0) {
            synchronized (mLineLock) {
                mLines.remove(lineID);
            }
            updateCanvasView();
        }

        // 再通知大家
        return sGcpInterface.UndoLastline(mUserID);
    }


    /**
     * 清除自己画的图案
     */
    public boolean clearSelfGraph() {
        // Only sends the request; caches and view change when onMemberClearCanvas arrives for this
        // uid.
        return sGcpInterface.ClearCanvas(mUserID);
    }

    /**
     * 清除所有画的图案
     */
    public boolean clearCanvas() {
        // Uid 0 asks to clear everyone's lines, matching the uid == 0 branch of
        // onMemberClearCanvas.
        return sGcpInterface.ClearCanvas(0);
    }

    /**
     * 清除成员的图案
     *
     * @param uid 用户ID
     */
    public boolean clearOtherGraph(int uid) {
        return sGcpInterface.ClearCanvas(uid);
    }

    /**
     * 清除成员最后一条线
     *
     * @param uid 成员UID
     */
    public boolean undoOtherLastLine(int uid) {
        // Like the clear calls, this only sends the request; onMemberUndo updates local state.
        return sGcpInterface.UndoLastline(uid);
    }

    @Override
    public void onServerDisconnected() {
        Log.d(TAG, "TDS disconnected");
        if (cbListener != null && cbListener.get() != null) {
            cbListener.get().onServerDisconnected();
        }
    }

    @Override
    public void onStartGraffiti(int result, String channelID) {
        // 清除缓存
        synchronized (sUserGraphList) {
            // Marks every cached line for deletion; onCacheRecvFinish later removes whatever
            // getPrepareDeleteLines still returns, so the pair works as mark and sweep across a
            // rejoin.
            for (int i = 0; i < sUserGraphList.size(); i++) {
                YWUserGraph graph = sUserGraphList.valueAt(i);
                if (graph != null) {
                    graph.prepareDeleteAllLines();
                }
            }
        }
        Log.d(TAG, "Join channel " + channelID + " result is " + result);
        if (cbListener != null && cbListener.get() != null) {
            cbListener.get().onStartGraffiti(result, channelID);
        }
    }

    @Override
    public void OnGetDrawData() {
        updateCanvasView();
    }

    @Override
    public void OnDrawLine(long id, int misec, int color, float width, ArrayList<PointF> points) {
        // 发送到网络，高8位为画笔粗细档位
        int r = (color & 0xff0000) >> 16;
        int g = (color & 0xff00) >> 8;
        int b = (color & 0xff) >> 0;
        // Alpha is dropped and the width level takes the top byte. Example: level Wide (3) with
        // colour 0xFF3366CC gives r 0x33, g 0x66, b 0xCC and colorValue 0x033366CC.
        int colorValue = (mCurrentLineWidthType << 24) + (r << 16) + (g << 8) + (b << 0);
        // The network gets the packed value, while the local graph below keeps the original colour
        // and float width.
        sGcpInterface.DrawLine(id, misec, colorValue, points);

        YWUserGraph graph;
        synchronized (sUserGraphList) {
            graph = sUserGraphList.get(mUserID);
            if (graph == null) {
                graph = new YWUserGraph(mUserID);
                sUserGraphList.put(mUserID, graph);
            }
        }
        graph.addLine(id, misec, color, width, points);

        synchronized (mLineLock) {
            YWLineEx data = graph.getLine(id);
            YWLineEx ex = mLines.get(id);
            // Only a new id is appended to the draw order, so repeated calls for the same id keep
            // its first position.
            if ((ex == null) && (data != null)) {
                mLines.put(id, data);
                mOrderedIDList.add(id);
            }
        }
    }

    @Override
    public void onMemberDrawLine(int uid, long id, int misec, int color, ArrayList<PointF> points) {
        if (points.size() == 0) {
            return;
        }

        // 插入到画线列表
        // 拷贝一份 point，避免被销毁回收
        @SuppressWarnings("unchecked") ArrayList<PointF> p = (ArrayList<PointF>) points.clone();
        // clone copies only the list; the PointF objects are shared with the caller's list.
        YWUserGraph graph;
        synchronized (sUserGraphList) {
            graph = sUserGraphList.get(uid);
            if (graph == null) {
                graph = new YWUserGraph(uid);
                sUserGraphList.put(uid, graph);
            }
        }
        int r = (color & 0xff0000) >> 16;
        int g = (color & 0xff00) >> 8;
        int b = (color & 0xff) >> 0;
        int colorValue = Color.rgb(r, g, b);
        // Unpacks the format built in OnDrawLine. The arithmetic shift sign-extends, so a top byte
        // of 0x80 or more yields a negative level and the default width 12; a top byte of 0x03
        // yields 3 and width 25.
        float width = getLineWidth((color & 0xff000000) >> 24);
        synchronized (mCanvasViewLock) {
            if (mCanvasView != null && mCanvasView.get() != null) {
                // addLine runs only while a view is attached, and the stroke is drawn
                // incrementally, not by a full repaint, only when addLine returns true.
                if (graph.addLine(id, misec, colorValue, width, p)) {
                    mCanvasView.get().drawLine(id, colorValue, width, p);
                }
            }
        }
        synchronized (mLineLock) {
            YWLineEx data = graph.getLine(id);
            YWLineEx ex = mLines.get(id);
            if ((ex == null) && (data != null)) {
                mLines.put(id, data);
                mOrderedIDList.add(id);
            }
        }
    }

    @Override
    public void onMemberUndo(int uid, long id) {
        YWUserGraph graph;
        synchronized (sUserGraphList) {
            graph = sUserGraphList.get(uid);
            if (graph == null) {
                return;
            }
        }
        synchronized (mLineLock) {
            // Removed from mLines first; its id stays in mOrderedIDList until the next
            // updateCanvasView prunes it, which runs here only when undoLine returns true.
            mLines.remove(id);
        }
        if (graph.undoLine(id)) {
            updateCanvasView();
        }
    }

    @Override
    public void onMemberClearCanvas(int uid) {
        Log.d(TAG, "member clear canvas");
        // Uid 0 wipes every user's lines and is the only case that notifies the listener; any
        // other uid removes just that user's line ids from both caches.
        if (uid == 0) {
            // 清除缓存
            synchronized (sUserGraphList) {
                sUserGraphList.clear();
            }
            synchronized (mLineLock) {
                mLines.clear();
                mOrderedIDList.clear();
            }

            // 清除画布
            synchronized (mCanvasViewLock) {
                if (mCanvasView != null && mCanvasView.get() != null) {
                    mCanvasView.get().clear();
                }
            }
            if (cbListener != null && cbListener.get() != null) {
                cbListener.get().onMemberClearCanvas();
            }
        } else {
            // 清除该成员的画线
            YWUserGraph graph;
            synchronized (sUserGraphList) {
                graph = sUserGraphList.get(uid);
            }
            if (graph != null) {
                ArrayList<Long> lineIDs = graph.getLineIDs();
                synchronized (mLineLock) {
                    mOrderedIDList.removeAll(lineIDs);
                    for (int i = 0; i < lineIDs.size(); i++) {
                        mLines.remove(lineIDs.get(i));
                    }
                }
                // Repaint only when clearAllLine reports a change; the caches are already pruned
                // either way.
                if (graph.clearAllLine()) {
                    updateCanvasView();
                }
            }
        }
    }

    @Override
    public void onCacheRecvFinish(long syncID) {
        // 删除缓存无效的画线
        boolean success = false;
        // Nests mLineLock inside the sUserGraphList monitor; other methods take these locks one at
        // a time, and any new nesting should keep this order.
        synchronized (sUserGraphList) {
            for (int i = 0; i < sUserGraphList.size(); i++) {
                YWUserGraph graph = sUserGraphList.valueAt(i);
                if (graph == null) {
                    continue;
                }
                ArrayList<Long> ids = graph.getPrepareDeleteLines();
                synchronized (mLineLock) {
                    for (int j = 0; j < ids.size(); j++) {
                        Long id = ids.get(j);
                        mLines.remove(id);
                        graph.undoLine(id);
                        // Set for each removed id, so the view is repainted only when at least one
                        // marked line was swept.
                        success = true;
                    }
                }
            }
        }
        if(success){
            updateCanvasView();
        }
    }
}
