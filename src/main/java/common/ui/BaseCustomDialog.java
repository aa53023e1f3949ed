/*
 * Base dialog that subscribes a WeakHandler, created with this dialog as its MessageListener, to
 * MessageProxy ids and unsubscribes all of them when the window detaches. A set of registered ids
 * blocks double registration and drives that cleanup. Each show() calls the subclass's initView,
 * then onViewInitComplete, then the platform show, so view setup runs again on every show.
 */
package common.ui;

import app.handler.MessageListener;
import app.handler.WeakHandler;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseCustomDialog extends YWBaseDialog implements MessageListener {

    private Handler mHandler = new WeakHandler(this);

    public BaseCustomDialog(Context context) {
        // Uses DimDialogStyle when no theme is given.
        super(context, R.style.DimDialogStyle);
    }

    public BaseCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 根据传入的viewid来返回一个java的view对象
     * @param key
     * @return T
     */
    public final <T extends View> T $(int key) {
        // The return type is inferred from the caller, so a view of the wrong type fails with
        // ClassCastException where the result is assigned.
        return findViewById(key);
    }

    protected Handler getHandler() {
        return mHandler;
    }

    protected Resources getResources() {
        return getContext().getResources();
    }

    protected String getString(int resid) {
        return getContext().getString(resid);
    }

    private void removeAllMessages(Set<Integer> msgSet) {
        if (msgSet != null && msgSet.size() > 0) {
            // Loops over an array copy because the set passed in is mMessageSet itself, which the
            // loop removes from.
            Integer[] msgIds = msgSet.toArray(new Integer[msgSet.size()]);

            for (Integer msgId : msgIds) {
                mMessageSet.remove(msgId);
                MessageProxy.unregister(msgId, mHandler);
            }
        }
    }

    /**
     * Ids registered through registerMessages; removeAllMessages empties it when the window
     * detaches.
     */
    private Set<Integer> mMessageSet = new HashSet<Integer>();

    @Override
    public void onDetachedFromWindow() {
        // Ends every subscription on detach, so a dialog that is shown again must register its ids
        // again.
        removeAllMessages(mMessageSet);
        super.onDetachedFromWindow();
    }

    /**
     * 注册消息，窗口分离时会自动注销
     * @param msgIds
     */
    protected final void registerMessages(int... msgIds) {
        if (msgIds != null) {
            for (int msgId : msgIds) {
                if (!mMessageSet.contains(msgId)) {
                    mMessageSet.add(msgId);
                    MessageProxy.register(msgId, mHandler);
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * 初始化view，用于子类实现不同的view样式
     */
    protected abstract void initView();

    @Override
    public void show() {
        // initView runs on every show, before onViewInitComplete and before the dialog becomes
        // visible.
        initView();
        onViewInitComplete();
        super.show();
    }
    /**
     * initView之后、显示dialog之前调用。可以通过覆写本方法
     * 做一些view对象的获取，参数的设置等。默认什么都不做，由子类覆写
     */
    protected void onViewInitComplete() {
    }

    /**
     * 注销消息
     * @param msgIds
     */
    protected final void unregisterMessages(int... msgIds) {
        if (msgIds != null) {
            for (int msgId : msgIds) {
                mMessageSet.remove(msgId);
                MessageProxy.unregister(msgId, mHandler);
            }
        }
    }

    protected String getString(int resid, Object... formatArgs) {
        return getContext().getString(resid, formatArgs);
    }

}
