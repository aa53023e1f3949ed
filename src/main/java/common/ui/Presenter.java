/*
 * Base controller hosted by a PresenterContainer: it finds views through the container, routes
 * clicks on bound view ids to callbacks and receives messages through a BaseMessageActor whose
 * shouldIntercept calls handleMessage. The constructor stores the container and then registers
 * whatever collectSubPresenters returns, so a subclass override of collectSubPresenters runs
 * before that subclass's own field initializers. Lifecycle hooks are empty except onDestroy, which
 * clears the message actor; getters returning -1 or null mean no layout, title or data binding.
 */
package common.ui;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import toast.ToastUtils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.StringRes;
import androidx.core.util.Pair;
import androidx.databinding.ObservableMap;

import java.util.List;
import java.util.Locale;

public abstract class Presenter<C extends PresenterContainer> {

    /**
     * Maps view id to UiEventCallback; filled by bindClickEvents and read by onViewClicked, hence
     * the casts on lookup.
     */
    private SparseArray clickActions = new SparseArray();
    private SparseArray viewActions = new SparseArray();

    private C container;

    /**
     * Its handler is what registerMessage and unregisterMessage pass to MessageProxy, so incoming
     * messages reach handleMessage.
     */
    private MessageActor messageHandler = new BaseMessageActor() {
        @Override
        public boolean shouldIntercept(Message msg) {
            return Presenter.this.handleMessage(msg);
        }
    };

    /**
     * One listener is shared by every bound view; onViewClicked tells them apart by view id.
     */
    private View.OnClickListener clickListener = this::onViewClicked;

    /**
     * 构造Presenter控制器
     *
     * @param container 宿主容器
     */
    public Presenter(C container) {
        this.container = container;
        List bindings = collectSubPresenters(new MessageHandlerList());
        messageHandler.registerHandlers(bindings);
    }

    /**
     * Clicks on ids with no callback are ignored, and any Throwable from a callback is logged
     * instead of propagating out of the click.
     */
    private void onViewClicked(View v) {
        UiEventCallback f = (UiEventCallback) clickActions.get(v.getId());
        if (f != null) {
            try {
                f.onResult(v);
            } catch (Throwable e) {
                // 记录点击回调中的异常
                Log.e("Presenter", "click callback failed", e);
            }
        }
    }

    protected void onViewStubInflated(ViewStub stub, View inflatedView) {

    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    protected void onPostResume() {

    }

    protected boolean handleMessage(Message msg) {
        return false;
    }

    protected void onStart(){

    }

    protected void onResume(){

    }

    protected void onCreate(Bundle savedInstanceState){

    }

    protected void onPause(){

    }

    protected void onSaveInstanceState(Bundle outState){

    }

    protected void onStop(){

    }

    protected void onDestroy(){
        // Subclasses overriding onDestroy must call super, otherwise the message actor is never
        // cleared.
        clearMessageHandler();
    }

    /**
     * 获取Presenter持有的Model
     *
     * @return Model
     */
    public ObservableMap getObservableMap() {
        return null;
    }

    /**
     * 获取Presenter在布局中的变量ID，-1 表示不绑定
     *
     * @return BR variable id
     */
    public int getPresenterVariableId() {
        return -1;
    }

    /**
     * 获取Model在布局中的变量ID，-1 表示不绑定
     *
     * @return BR variable id
     */
    public int getObservableMapVariableId() {
        return -1;
    }

    /**
     * 获取Presenter的layoutId
     *
     * @return layoutResourceId
     */
    public int getLayoutId() {
        return -1;
    }

    /**
     * 获取Presenter的标题
     *
     * @return 标题ID
     */
    public int getTitleId() {
        return -1;
    }

    /**
     * 返回要注册到消息处理器的列表
     */
    @SuppressWarnings("all")
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        // Default hands back the list's bindings unchanged; it is called from the constructor.
        return messageHandlerList.getBindings();
    }

    /**
     * 由Presenter配置过的clickID及对其实现clickAction
     *
     * @param ids viewID/action
     */
    public final void bindClickEvents(List<Pair<Integer, UiEventCallback>> ids) {
        // A missing view throws IllegalArgumentException, e.g. "view with id(5) not found",
        // leaving earlier pairs in the list already bound. Binding the same id twice keeps the
        // later callback.
        for (Pair<Integer, UiEventCallback> pair : ids) {
            View v = findViewById(pair.first);
            if (v == null) {
                throw new IllegalArgumentException(String.format(Locale.ENGLISH, "view with id(%d) not found", pair.first));
            }
            v.setOnClickListener(clickListener);
            clickActions.put(pair.first, pair.second);
        }
    }

    public void showToast(@StringRes int resId) {
        ToastUtils.showResourceDefault(resId);
    }

    public void showToast(String text) {
        ToastUtils.showTextDefault(text);
    }

    protected <T extends View> T findViewById(int viewId) {
        // Lookup goes through the container, so the container's views must already exist when this
        // is called.
        return container.$(viewId);
    }

    /**
     * Starts delivering the message id again (one of the ids bound in collectSubPresenters) while
     * this presenter lives; {@link #unregisterMessage(int)} stops it.
     */
    protected void registerMessage(int msgId) {
        MessageProxy.register(msgId, messageHandler.getHandler(), true);
    }

    protected void unregisterMessage(int msgId) {
        // Uses the same handler instance that registerMessage passed, which MessageProxy needs to
        // find the registration.
        MessageProxy.unregister(msgId, messageHandler.getHandler());
    }

    protected Handler getHandler() {
        return container.getHandler();
    }

    public C getContainer() {
        return container;
    }

    public <S extends Presenter> S getSubPresenter(Class<S> clz) {
        return container.getSubPresenter(clz);
    }

    protected void clearMessageHandler() {
        messageHandler.clear();
    }


}
