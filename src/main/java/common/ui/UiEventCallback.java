package common.ui;

/**
 * Click action bound to a view id (see Presenter.bindClickEvents); it receives the clicked view.
 */
public interface UiEventCallback extends ResultCallback {
}
