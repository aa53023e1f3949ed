package common.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

public interface PresenterContainer extends LifecycleOwner {

    View $(int viewId);

    Context getContext();

    Handler getHandler();

    Presenter getSubPresenter(Class clazz);

    HeaderView getHeader();

    FragmentManager getSupportFragmentManager();

}
