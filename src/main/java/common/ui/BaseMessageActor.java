/*
 * Delivers messages by their what id to registered MessageHandler callbacks, either at once or
 * throttled through a per-id PublishSubject. registerHandlers records handlers and hands this
 * actor's Handler to MessageProxy. That Handler calls handleMessage, which checks shouldIntercept,
 * then forwards the message or feeds the subject that scheduleMessage set up. Throttled output
 * returns to the Handler's looper, and clear disposes subscriptions and unregisters from
 * MessageProxy.
 */
package common.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.util.Pair;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public abstract class BaseMessageActor implements MessageActor {

    // 订阅到的消息回调
    private SparseArray<MessageHandler> handlers = new SparseArray<>();
    // 延迟处理的消息
    private SparseArray<Observable> actors = new SparseArray<>();
    // 订阅延时处理消息生成的订阅对象
    private SparseArray<Disposable> disposables = new SparseArray<>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private String tag = "MessageActor";

    public BaseMessageActor() {
        // Handler(Callback) binds to the constructing thread's looper and replaces the main-looper
        // Handler from the field initializer, so this must be constructed on a thread that has a
        // Looper.
        handler = new Handler(this::handleMessage);
    }

    private void dispatchScheduledMessage(int messageId, Message msg) {
        MessageHandler handler = handlers.get(messageId);
        handler.onResult(msg);
    }

    // 延时发送消息
    private void dispatchDelayedMessage(int messageId, Message msg) {
        MessageHandler handler = handlers.get(messageId);
        handler.onResult(msg);
    }

    /**
     * Delayed messages are handled on this actor's handler thread, like direct ones.
     */
    private Scheduler handlerScheduler() {
        // handler::post acts as the Executor, so each emission runs on the handler's looper.
        return Schedulers.from(handler::post);
    }

    @Override
    public void scheduleMessage(int messageId, int delayMillis) {
        Observable single = actors.get(messageId);
        Disposable red = disposables.get(messageId);
        // A delay of 0 returns the id to direct dispatch by dropping its subject and its
        // subscription.
        if (delayMillis == 0) {
            // 不需要延时处理消息
            if (single != null) {
                actors.remove(messageId);
                if (red != null) {
                    red.dispose();
                    disposables.remove(messageId);
                }
            }
            return;
        }
        if (single == null) {
            single = PublishSubject.create();
        }
        if (red == null) {
            // 未创建过
            Observable newSingle = single.sample(delayMillis, TimeUnit.MILLISECONDS);
            red = newSingle.observeOn(handlerScheduler()).subscribe(p -> dispatchScheduledMessage(messageId, (Message) p));
        } else {
            // Rescheduling disposes the old subscription, losing any message still waiting in its
            // window, and samples the same subject with the new delay.
            red.dispose();
            Observable newSingle = single.sample(delayMillis, TimeUnit.MILLISECONDS);
            red = newSingle.observeOn(handlerScheduler()).subscribe(p -> dispatchDelayedMessage(messageId, (Message) p));
        }
        actors.put(messageId, single);
        disposables.put(messageId, red);
    }

    @Override
    public void registerHandlers(List<Pair<Integer, MessageHandler>> handlerList) {
        for (Pair<Integer, MessageHandler> pair : handlerList) {
            // A repeated id replaces the earlier handler.
            handlers.put(pair.first, pair.second);
            MessageProxy.register(pair.first, handler);
        }
    }

    @Override
    public void clear() {
        // The arrays keep their entries; only subscriptions and MessageProxy registrations are
        // released.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.valueAt(i).dispose();
        }
        for (int i = 0; i < handlers.size(); i++) {
            MessageProxy.unregister(handlers.keyAt(i), handler);
        }
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (shouldIntercept(msg)) {
            return true;
        }
        // 订阅了消息处理器则进行消息的处理回调
        MessageHandler h = handlers.get(msg.what);
        // Returning false lets the Handler fall back to its own handleMessage.
        if (h == null) {
            return false;
        }
        try {
            // 判断消息是否需要延时处理
            PublishSubject single = (PublishSubject) actors.get(msg.what);
            if (single != null) {
                // A copy is queued because the Looper recycles msg after this callback returns.
                single.onNext(Message.obtain(msg));
            } else {
                //直接消息转发
                h.onResult(msg);
            }
        } catch (Throwable tr) {
            // An exception from a handler is logged, and the message is still reported as
            // handled.
            Log.e(tag, "handler failed for message " + msg.what, tr);
            return true;
        }

        return true;
    }



    public abstract boolean shouldIntercept(Message msg);


}
