/*
 * Runs an activity through one main presenter, optional sub-presenters and a table of message
 * handlers. onCreate registers the handlers from provideMessages with a private message actor, and
 * handleMessage forwards every message to that actor. onInflateContentView then builds the
 * presenter and the sub-presenters, which are keyed by runtime class. Later lifecycle callbacks go
 * to the main presenter first and then to each sub-presenter, so they need onInflateContentView to
 * have run.
 */
package common.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>对 Activity 的封装，简化事件与UI绑定{@link #makeHandle(int, MessageHandler)}</p>
 */
public abstract class UIActivity<P extends BasePresenter> extends BaseActivity implements PresenterContainer {

    protected P presenter;
    protected Map<Class, Presenter> subPresenters;

    /**
     * shouldIntercept defers to onInterceptMessage, so subclasses decide interception without
     * replacing the actor.
     */
    private MessageActor messageActor = new BaseMessageActor() {
        @Override
        public boolean shouldIntercept(Message message) {
            return onInterceptMessage(message);
        }
    };

    @SafeVarargs
    protected final <T> List<Pair<Integer, T>> groupHandles(@NonNull Pair<Integer, T>... pairs) {
        // The returned list is fixed-size and backed by the varargs array, so adding to it throws
        // UnsupportedOperationException.
        return Arrays.asList(pairs);
    }

    protected abstract P providePresenter();

    protected abstract List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlerList);

    /**
     * 子类可重写此方法以指定子 Presenter
     */
    protected List<Presenter> provideSubPresenter(P mainPresenter) {
        // The default empty list leaves subPresenters empty, so getSubPresenter returns null for
        // every class.
        return new ArrayList<>();
    }

    protected final Pair<Integer, MessageHandler> makeHandle(int what, @NonNull MessageHandler msgHandler) {
        return Pair.create(what, msgHandler);
    }
    protected final Pair<Integer, UiMarkerInterface> makeHandle(int what, @NonNull UiMarkerInterface markerHandle) {
        return Pair.create(what, markerHandle);
    }

    // UI 事件 注册
    protected final Pair<Integer, UiEventCallback> makeHandle(int what, @NonNull UiEventCallback uiMsgHandler) {
        return Pair.create(what, uiMsgHandler);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // 通过代理 actor 接口的方式
        return messageActor.handleMessage(msg);
    }

    /**
     * Never intercepts by default; override it to return true for messages the actor should treat
     * as intercepted.
     */
    public boolean onInterceptMessage(Message msg) {
        return false;
    }

    /**
     * Final, so no activity subclass can supply a layout this way; any call fails with this
     * exception.
     */
    public final int provideLayout() {
        throw new IllegalStateException("Only support by UIFragment");
    }

    @SuppressWarnings("unchecked")
    @Override
    public <S extends Presenter> S getSubPresenter(Class<S> subPresenterClass) {
        // Returns null for an unregistered class; before onInflateContentView the map is still
        // null, so the call throws NullPointerException.
        return (S) subPresenters.get(subPresenterClass);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Pair<Integer, MessageHandler>> result = provideMessages(new MessageHandlerList());
        if (result == null) {
            // An empty list is accepted; only null is rejected, and the exception aborts activity
            // creation.
            throw new IllegalArgumentException("provideMessages() cannot return null");
        }
        messageActor.registerHandlers(result);
    }

    @Override
    protected void onInflateContentView(@NonNull View contentView) {
        presenter = providePresenter();
        if (presenter == null) {
            throw new IllegalArgumentException("providePresenter() cannot return null");
        }
        subPresenters = new HashMap<>();
        List<Presenter> list = provideSubPresenter(presenter);
        for (Presenter p : list) {
            // Keys are runtime classes, so when two sub-presenters share a class only the later
            // one in the list is kept.
            subPresenters.put(p.getClass(), p);
        }
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        super.onInflate(stub, inflated);
        // The main presenter is told first; HashMap iteration gives the sub-presenters no fixed
        // order.
        presenter.onViewStubInflated(stub, inflated);

        for (Presenter p : subPresenters.values()) {
            p.onViewStubInflated(stub, inflated);
        }
    }

    @Override
    protected void onPreInitView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        messageActor.clear();
        presenter.onDestroy();
        for (Presenter p : subPresenters.values()) {
            p.onDestroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
        for (Presenter p : subPresenters.values()) {
            p.onStart();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        presenter.onRestoreInstanceState(savedInstanceState);
        for (Presenter p : subPresenters.values()) {
            p.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        presenter.onPostResume();
        for (Presenter p : subPresenters.values()) {
            p.onPostResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Presenters write their state before super saves the activity's own state into the same
        // bundle.
        presenter.onSaveInstanceState(outState);
        for (Presenter p : subPresenters.values()) {
            p.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        for (Presenter p : subPresenters.values()) {
            p.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
        for (Presenter p : subPresenters.values()) {
            p.onStop();
        }
    }

    public final void setMessageSample(int msg, int delay) {
        // The delay is passed unchanged to the actor, which defines its unit and how the message
        // is delivered.
        messageActor.scheduleMessage(msg, delay);
    }

    public <VM extends ViewModel> VM getViewModel(Class<VM> modelCls) {
        // The ViewModel is scoped to this activity, so repeated calls with one class return the
        // same instance until the activity finishes for good.
        return ViewModelProviders.of(this).get(modelCls);
    }
}
