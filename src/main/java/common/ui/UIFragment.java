/*
 * Does for fragments what UIActivity does for activities. onCreate registers handlers from
 * provideMessages with a private message actor. A main presenter and sub-presenters keyed by class
 * are rebuilt each time the view is created, and also when view state is restored if they are
 * still missing. Start, pause, resume, stop, save and destroy go to the main presenter first, then
 * to each sub-presenter. Sub-presenters get this fragment as their container, and more can be
 * added through putSubPresenter or putSubPresenterMap once the map exists.
 */
package common.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class UIFragment<P extends BasePresenter> extends BaseFragment implements PresenterContainer {

    protected P presenter;
    protected HashMap<Class, Presenter> subPresenters;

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
        return Arrays.asList(pairs);
    }

    @NonNull
    protected abstract P providePresenter();

    protected abstract List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList messageList);

    /**
     * 子类可重写此方法以指定子 Presenter
     */
    protected List<Presenter> provideSubPresenter(PresenterContainer container) {
        // The container passed in is this fragment, so a sub-presenter can look up the others
        // through getSubPresenter.
        return new ArrayList<>();
    }

    protected final Pair<Integer, MessageHandler> makeHandle(int what, @NonNull MessageHandler handler) {
        return Pair.create(what, handler);
    }

    protected final Pair<Integer, UiMarkerInterface> makeHandle(int what, @NonNull UiMarkerInterface markerHandle) {
        return Pair.create(what, markerHandle);
    }

    protected final Pair<Integer, UiEventCallback> makeHandle(int what, @NonNull UiEventCallback uiMsgHandler) {
        return Pair.create(what, uiMsgHandler);
    }

    @Override
    public <S extends Presenter> S getSubPresenter(Class<S> subPresenterClass) {
        if (subPresenters == null) {
            // Null before onViewCreated or onViewStateRestored has built the map, and for any
            // class that was never registered.
            return null;
        }
        return (S) subPresenters.get(subPresenterClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Pair<Integer, MessageHandler>> result = provideMessages(new MessageHandlerList());
        if (result == null) {
            throw new IllegalArgumentException("provideMessages() cannot return null");
        }
        // Runs before the view exists, so handlers are registered once per fragment instance and
        // not again when the view is recreated.
        messageActor.registerHandlers(result);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Hands code that expects an activity-style manager the fragment manager this fragment
        // belongs to.
        return getFragmentManager();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Unlike UIActivity, messages reaching this method are not passed to the message actor;
        // each one is reported as unhandled.
        return false;
    }

    public boolean onInterceptMessage(Message msg) {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // provideLayout must return a valid layout id; the view is inflated without being attached
        // to container.
        return inflater.inflate(provideLayout(), container, false);
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a new presenter and map replace any earlier ones,
        // which are destroyed first.
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (subPresenters != null) {
            for (Presenter p : subPresenters.values()) {
                p.onDestroy();
            }
        }
        presenter = providePresenter();
        // Keys are runtime classes, so a later sub-presenter of the same class replaces an earlier
        // one.
        subPresenters = new HashMap<>();
        List<Presenter> list = provideSubPresenter(this);
        for (Presenter p : list) {
            subPresenters.put(p.getClass(), p);
        }
    }

    /**
     * Needs presenter and subPresenters from onViewCreated, since a stub can only inflate once the
     * view exists.
     */
    @Override
    @CallSuper
    public void onInflate(ViewStub stub, View inflated) {
        presenter.onViewStubInflated(stub, inflated);

        for (Presenter p : subPresenters.values()) {
            p.onViewStubInflated(stub, inflated);
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();

        // Each field is null-checked because the fragment can be destroyed without its view ever
        // having been created.
        if (messageActor != null) {
            messageActor.clear();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (subPresenters != null) {
            for (Presenter p : subPresenters.values()) {
                p.onDestroy();
            }
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Normally onViewCreated has already built the presenters, so these branches only fill in
        // what is still null before state is restored.
        if (presenter == null) {
            presenter = providePresenter();
        }
        if (subPresenters == null) {
            subPresenters = new HashMap<>();
            List<Presenter> list = provideSubPresenter(this);
            for (Presenter p : list) {
                subPresenters.put(p.getClass(), p);
            }
        }
        presenter.onRestoreInstanceState(savedInstanceState);
        for (Presenter p : subPresenters.values()) {
            p.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
        for (Presenter p : subPresenters.values()) {
            p.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        for (Presenter p : subPresenters.values()) {
            p.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        for (Presenter p : subPresenters.values()) {
            p.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
        for (Presenter p : subPresenters.values()) {
            p.onStop();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Presenters write into the bundle before super saves the fragment's own state into it.
        presenter.onSaveInstanceState(outState);
        for (Presenter p : subPresenters.values()) {
            p.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    public final void setMessageSample(int msg, int delay) {
        messageActor.scheduleMessage(msg, delay);
    }

    public <VM extends ViewModel> VM getViewModel(@NonNull Class<VM> vmType) {
        // Scoped to this fragment, so repeated calls with the same class return one instance for
        // the fragment's lifetime.
        return ViewModelProviders.of(this).get(vmType);
    }

    public void putSubPresenter(Class presenterClass, Presenter p) {
        // Does nothing before the map exists, and the entry is lost when the next onViewCreated
        // replaces the map; the key need not equal p.getClass().
        if (subPresenters != null) {
            subPresenters.put(presenterClass, p);
        }
    }

    public void putSubPresenterMap(HashMap<Class, Presenter> map) {
        if (subPresenters != null) {
            // Copies every entry of map, replacing any existing entry with the same class key;
            // does nothing before the map exists.
            subPresenters.putAll(map);
        }
    }

    @LayoutRes
    public abstract int provideLayout();
}
