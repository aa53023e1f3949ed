/*
 * Tracks a seat-shake round: whether shake mode is on, up to eight ids, and whether a shake dialog
 * should show, together with its Duration. setShakeIdList trims and stores the ids, then posts a
 * message. willShowShakeDialog needs both the flag and a positive getDuration. reset clears the
 * mode, the dialog flag and the ids, but keeps the last Duration.
 */
package chatroom.core.model;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.function.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class ShakeChangeSeat {

    /**
     * Copy-on-write, so readers can iterate safely while another thread replaces the contents;
     * getShakeIdList still hands out a copy.
     */
    private List<Integer> mShakeIdList = new CopyOnWriteArrayList<>();
    private boolean mIsInShakeMode;

    private boolean mWillShowShakeDialog;
    private Duration mDuration;


    public int getDuration() {
        int duration = 0;
        if (mDuration != null) {
            duration = (int) mDuration.getDuration();
        }
        // A null Duration or a negative reading both give 0.
        return duration >= 0 ? duration : 0;
    }

    public List<Integer> getShakeIdList() {
        return new ArrayList<>(mShakeIdList);
    }

    public boolean isInShakeMode() {
        return mIsInShakeMode;
    }

    public void reset() {
        mIsInShakeMode = false;
        mWillShowShakeDialog = false;
        mShakeIdList.clear();
    }

    public void setIsInShakeMode(boolean inShakeMode) {
        mIsInShakeMode = inShakeMode;
    }

    public synchronized void setShakeIdList(List<Integer> shakeIdList) {
        if (shakeIdList == null) {
            mShakeIdList.clear();
            return;
        }
        // 最多保留 8 个
        List<Integer> temp = shakeIdList.size() > 8 ? shakeIdList.subList(0, 8) : shakeIdList;
        mShakeIdList.clear();
        mShakeIdList.addAll(temp);
        // Sent only after a non-null list is stored; a null list clears the ids without sending
        // anything.
        MessageProxy.sendMessage(40120260);
    }

    public void setWillShowShakeDialog(boolean willShowShakeDialog, int duration) {
        mWillShowShakeDialog = willShowShakeDialog;
        mDuration = new Duration(duration, TimeUnit.SECONDS);
    }

    public boolean willShowShakeDialog() {
        return mWillShowShakeDialog && getDuration() > 0;
    }

}
