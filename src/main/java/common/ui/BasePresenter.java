package common.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Main presenter of a UIActivity or UIFragment page. It lives as long as the page's view, gets
 * the page's lifecycle calls through Presenter, and reaches the page's header, context and
 * fragment manager through its container.
 *
 * @param <C> the page that hosts this presenter
 */
public abstract class BasePresenter<C extends PresenterContainer> extends Presenter<C> {

    public BasePresenter(C container) {
        super(container);
    }

    public HeaderViewHolder getHeader() {
        return getContainer().getHeader();
    }

    public Context getContext() {
        return getContainer().getContext();
    }

    /**
     * The activity the page belongs to; null while a fragment page is not attached.
     */
    public FragmentActivity getActivity() {
        PresenterContainer container = getContainer();
        if (container instanceof Fragment) {
            return ((Fragment) container).getActivity();
        }
        if (container instanceof FragmentActivity) {
            return (FragmentActivity) container;
        }
        return null;
    }

    /**
     * The page itself when it is a fragment, otherwise null.
     */
    public Fragment getFragment() {
        PresenterContainer container = getContainer();
        return container instanceof Fragment ? (Fragment) container : null;
    }

    public FragmentManager getFragmentManager() {
        return getContainer().getSupportFragmentManager();
    }
}
