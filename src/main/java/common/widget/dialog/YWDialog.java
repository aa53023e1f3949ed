/*
 * Provides a borderless dialog fragment with a shared frame, made of a content area and an exit
 * icon, into which subclasses inflate their own layout through setContentView. onCreateView builds
 * the frame and keeps a weak reference to the inflater, so setContentView works only after it has
 * run. onStart makes the window transparent, dimmed and centred, and the show overloads mark a
 * static showing flag that onDismiss clears. Showing through a FragmentActivity commits the
 * transaction while allowing state loss and skips finishing or destroyed activities.
 */
package common.widget.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import java.lang.ref.WeakReference;

public class YWDialog extends YWDialogFragment {
    /**
     * Shared by every instance: set by both show paths and cleared by any dismiss.
     */
    private static boolean sDialogShowing = false;
    private View mRoot;
    private FrameLayout mContentView;
    private View.OnClickListener mOnExitClick;
    /**
     * Kept only as a weak reference; setContentView(int) returns null once the inflater has been
     * collected.
     */
    private WeakReference<LayoutInflater> mInflaterRef;

    private void showAllowingStateLoss(FragmentActivity activity, String tag) {
        sDialogShowing = true;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(this, tag);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Looks only inside the frame, so it works only after onCreateView has set mRoot.
     */
    public View findViewById(int id) {
        return mRoot.findViewById(id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // The dialog already exists at this point, and removing its title bar leaves only the
        // inflated frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRoot = inflater.inflate(R.layout.ui_yw_dialog, container);
        mInflaterRef = new WeakReference<>(inflater);
        mContentView = mRoot.findViewById(R.id.dialog_content);
        // A listener set through setOnExitClick replaces the default behaviour entirely, so that
        // listener has to dismiss the dialog itself.
        mRoot.findViewById(R.id.common_dialog_exit).setOnClickListener(view -> {
            if (mOnExitClick != null) {
                mOnExitClick.onClick(view);
            } else {
                dismissAllowingStateLoss();
            }
        });
        return mRoot;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        sDialogShowing = false;
        if (getActivity() != null) {
            // Hides the soft keyboard in case the dialog left it open.
            ActivityHelper.defaultHideSoftInput(getActivity());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subclasses such as YWAlertDialog call this first and then overwrite these attributes
        // with their own.
        Window window = (getDialog() != null) ? getDialog().getWindow() : null;
        if (window != null) {
            try {
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0.5f;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            } catch (IllegalArgumentException e) {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Adds to any existing children of the content area rather than replacing them.
     */
    public final void setContentView(View view) {
        mContentView.addView(view);
    }

    /**
     * Ignores 0 and a frame that has not yet been built.
     */
    public void setExitBtnImage(int imageRes) {
        if (imageRes != 0 && mRoot != null && mRoot.findViewById(R.id.common_dialog_exit) != null) {
            ((ImageView) mRoot.findViewById(R.id.common_dialog_exit)).setImageResource(imageRes);
        }
    }

    /**
     * Skips the call only when the frame is missing; the value is passed on without any check.
     */
    public void setExitBtnRes(@DrawableRes int imageRes) {
        if(mRoot == null)
            return ;
        ((ImageView) mRoot.findViewById(R.id.common_dialog_exit)).setImageResource(imageRes);
    }

    public void setExitBtnShow(boolean show) {
        if (mRoot != null && mRoot.findViewById(R.id.common_dialog_exit) != null) {
            mRoot.findViewById(R.id.common_dialog_exit).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnExitClick(View.OnClickListener onExitClick) {
        mOnExitClick = onExitClick;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Ignores a null manager, leaving the showing flag untouched.
        if (manager == null) {
            return;
        }
        sDialogShowing = true;
        super.show(manager, tag);
    }


    /**
     * Inflates without attaching, then adds the view to the content area and returns it so the
     * caller can look up its children.
     */
    public final View setContentView(int layoutRes) {
        if (mInflaterRef.get() != null) {
            View view = mInflaterRef.get().inflate(layoutRes, null, false);
            mContentView.addView(view);
            return view;
        }
        return null;
    }

    @Override
    public void show(FragmentActivity activity, String tag) {
        // Does nothing for an activity that is finishing, destroyed or has no application, so a
        // transaction is never started on it.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getApplication() == null) {
            return;
        }
        showAllowingStateLoss(activity, tag);
    }
}
