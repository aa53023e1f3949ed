/*
 * Builds a dialog whose window content is always a shared frame inflated from common_dialog_base:
 * caller layouts go inside its dialog_content frame, and an exit button dismisses the dialog.
 * Construction inflates the frame and then calls the initPreView and initData hooks. show applies
 * the exit visibility and the stored width and height, sets the frame as window content, and shows
 * only while the owning activity is alive. Message ids passed to registerMessages reach a handler
 * that forwards them to handleMessage while the dialog is showing.
 */
package cn.velmeria.lmkit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.R;

import java.util.HashSet;
import java.util.Set;

import logging.Logger2;

@Deprecated
public class TorvedorDialogBase extends Dialog {
    /**
     * Read by show through initByParams, so a value a subclass assigns directly takes effect on
     * the next show.
     */
    protected boolean mExitVisiable = true;
    /**
     * Ids this dialog has already registered with MessageProxy, which keeps registerMessages from
     * registering the same id twice.
     */
    protected Set<Integer> mMessageSet = new HashSet<>();
    private FrameLayout mContentView;
    private View mRoot;
    private int mWidth;
    private int mHeight;
    private View.OnClickListener mOnExitClick;
    /**
     * A message that arrives while the dialog is hidden is reported as unhandled. An exception
     * from the subclass handler is printed and also reported as unhandled instead of propagating
     * out of the callback.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!isShowing()) {
                return false;
            }

            try {
                return TorvedorDialogBase.this.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    });
    protected Context mContext;

    public TorvedorDialogBase(@NonNull Context context) {
        super(context, R.style.BaseDialogStyle);
        mContext = context;
        init();

    }

    public TorvedorDialogBase(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();

    }

    public TorvedorDialogBase(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Runs inside the constructor, so the initPreView and initData overrides execute before a
     * subclass's field initializers, and such fields still hold default values there. The root is
     * inflated with no parent and becomes window content only in show.
     */
    private void init() {
        mRoot = getLayoutInflater().inflate(R.layout.common_dialog_base, null);
        mContentView = mRoot.findViewById(R.id.dialog_content);
        // The exit button runs the optional extra listener first and then dismisses, whether or
        // not a listener is set.
        mRoot.findViewById(R.id.common_dialog_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnExitClick != null) {
                    mOnExitClick.onClick(v);
                }
                dismiss();
            }
        });
        initPreView();
        initData();
    }

    protected void initPreView() {
    }

    protected void initData() {
        //For implementation in subclasses
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // Inflating against the content frame gives the child layout params for that frame without
        // attaching it. Each call appends another child instead of replacing earlier content.
        View child = getLayoutInflater().inflate(layoutResId, getContentView(), false);
        mContentView.addView(child);
    }

    @Override
    public void setContentView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Appends beside any earlier content instead of replacing it.
        mContentView.addView(view);
    }

    private void initByParams() {
        mRoot.findViewById(R.id.common_dialog_exit).setVisibility(mExitVisiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return mRoot.findViewById(id);
    }

    protected ViewGroup getContentView() {
        return mContentView;
    }

    public boolean isExitVisiable() {
        return mExitVisiable;
    }

    public void setExitVisiable(boolean exitVisiable) {
        this.mExitVisiable = exitVisiable;
        mRoot.findViewById(R.id.common_dialog_exit).setVisibility(mExitVisiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Only stored; the size reaches the root view on the next show.
     */
    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    /**
     * An id that is not found under the root is ignored without error.
     */
    public void setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        View view = mRoot.findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void show() {
        initByParams();
        // A width or height of 0 keeps MATCH_PARENT, the size the window gives its content; any
        // other value, WRAP_CONTENT included, is used as given.
        int width = mWidth == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : mWidth;
        int height = mHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : mHeight;
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        mRoot.setLayoutParams(params);
        // Runs on every show, so size and exit visibility changed between shows are applied again.
        super.setContentView(mRoot, params);
        try {
            // The dialog's context is unwrapped one level to find the activity. If the base
            // context is not an activity, the dialog shows anyway. If the activity is finishing or
            // destroyed, showing is skipped without error. Any exception, including one from a
            // context that is not a ContextWrapper, is logged instead of thrown.
            Context context = ((ContextWrapper) getContext()).getBaseContext();
            if (context == null || !(context instanceof Activity)) {
                super.show();
                return;
            }
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
            super.show();
        } catch (Exception e) {
            Logger2.log(getClass().getSimpleName() + ".show() throw Exception: " + e.getMessage());
        }
    }

    @Override
    public void dismiss() {
        // Nothing happens when there is no window. Dismissal is also skipped while the unwrapped
        // activity is finishing or destroyed, and exceptions are only logged.
        if (getWindow() != null) {
            try {
                Context context = ((ContextWrapper) getContext()).getBaseContext();
                if (context != null && context instanceof Activity) {
                    if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                        return;
                    }
                }
                super.dismiss();
            } catch (Exception e) {
                Logger2.log(getClass().getSimpleName() + ".dismiss() throw Exception: " + e.getMessage());
            }
        }
    }

    /**
     * 消息处理,默认返回false
     */
    protected boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Does nothing when given null. Each new id is recorded, and the dialog's handler is
     * registered with MessageProxy once for it, so a repeated id is ignored.
     */
    public final void registerMessages(int... msgid) {
        if (msgid == null || mContentView == null) {
            return;
        }

        for (int i : msgid) {
            if (!mMessageSet.contains(i)) {
                mMessageSet.add(i);
                MessageProxy.register(i, getHandler());
            }

        }
    }

    /**
     * Unregisters every given id, including ids this dialog never registered.
     */
    protected final void unregisterMessages(int... msgid) {
        if (msgid == null) {
            return;
        }

        for (int i : msgid) {
            mMessageSet.remove(i);
            MessageProxy.unregister(i, getHandler());
        }
    }

    public Handler getHandler() {
        return mHandler;
    }

    public View getExitView() {
        return mRoot.findViewById(R.id.common_dialog_exit);
    }

    /**
     * Hands out the frame for embedding elsewhere. It fails once the frame has a parent, which is
     * the case after show has made it window content.
     */
    public View getView() {
        if (mRoot.getParent() != null) {
            throw new RuntimeException("the view has bind on dialog, can not get!");
        }
        // Consume every touch on the root view
        mRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return mRoot;
    }

    public void setBackground(int res) {
        // A resource of 0 removes the background.
        if (res == 0) {
            mRoot.setBackground(null);
        }
        mRoot.setBackgroundResource(res);
    }

    public void setBgAndExitVisiable(boolean visiable) {
        // Changes only the views and not mExitVisiable, so the next show sets the exit button back
        // to that field's value.
        mRoot.findViewById(R.id.common_dialog_exit).setVisibility(visiable ? View.VISIBLE : View.GONE);
        mRoot.findViewById(R.id.dialog_content_bg).setBackgroundResource(visiable ? R.drawable.bg_dialog_base : android.R.color.transparent);
    }
}
