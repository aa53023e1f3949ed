/*
 * Host contract a Presenter relies on: view lookup by id through $, context, handler, sibling
 * presenters by class, header, fragment manager and lifecycle ownership.
 */
package common.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

public interface PresenterContainer extends LifecycleOwner {

    <T extends View> T $(int viewId);

    Context getContext();

    Handler getHandler();

    <S extends Presenter> S getSubPresenter(Class<S> clazz);

    HeaderViewHolder getHeader();

    FragmentManager getSupportFragmentManager();

}
