/*
 * Binds one chat message row to a Message and keeps two status views in step with the observable
 * value returned by getSmsState(). Views are located once through mapBindings and handed to the
 * superclass; most are found through the ID table built in the static block, and three are found
 * by binding tags. setMessage, invalidateAll and onFieldChange only set bits in mDirtyFlags.
 * executeBindings later snapshots and clears those bits, re-registers on the current state object
 * and sets the visibility of the progress bar and state icon. Bit 0x1 marks a state change, 0x2 a
 * new message and 0x4 a full refresh.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import message.model.Message;
import message.widget.MessageRightLayout;
import message.widget.MessageShareLinkView;
import message.widget.bubble.AnimationBubbleLayout;

public class ItemChatMessageRightBindingImpl extends ItemChatMessageRightBinding {

    /**
     * Null because no included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array, covering slots 3 to 11. Slots 0, 1
        // and 2 (the root, the state icon and the progress bar) are not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_text_date, 3);
        sViewsWithIds.put(R.id.right_text_read_state, 4);
        sViewsWithIds.put(R.id.right_message_layout_container, 5);
        sViewsWithIds.put(R.id.right_message_layout, 6);
        sViewsWithIds.put(R.id.right_anim_bubble, 7);
        sViewsWithIds.put(R.id.right_message_share, 8);
        sViewsWithIds.put(R.id.right_icon_avatar, 9);
        sViewsWithIds.put(R.id.right_icon_super_account, 10);
        sViewsWithIds.put(R.id.nobleIcon, 11);
    }

    public ItemChatMessageRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot for each index from 0 to 11 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemChatMessageRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single local id 0 used by
        // updateRegistration and onFieldChange. Each cast must match the view type in the layout,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (WebImageProxyView) bindings[11]
            , (AnimationBubbleLayout) bindings[7]
            , (CircleWebImageProxyView) bindings[9]
            , (ImageView) bindings[10]
            , (MessageRightLayout) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (MessageShareLinkView) bindings[8]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            );
        // The tags on these three views were needed only to find them, so they are cleared.
        // setRootTag then ties the root view to this binding.
        this.llChatMessageParent.setTag(null);
        this.rightTextProgress.setTag(null);
        this.rightTextState.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so that the first executeBindings pass applies visibility even
        // if setMessage is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs and drops any pending bits, because 0x4 on its own
                // already passes the 0x7 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, between a setter or an observed change and
            // the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 37 is accepted, the same id that setMessage passes to
        // notifyPropertyChanged. Any other id returns false and the object is ignored.
        if (37 == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable Message Message) {
        // The field is written outside the lock; only the dirty-bit update is synchronized.
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x2 records a new message, so the next pass re-reads its state even if the old
            // state object never changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the state object registered in executeBindings, is observed; other
        // ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMessageSmsState((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageSmsState(ObservableInt MessageSmsState, int fieldId) {
        // Only fieldId 0 marks the binding dirty. A notification for any other field id returns
        // false and leaves the views alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messageSmsStateGetValue = 0;
        ObservableInt messageSmsState = null;
        boolean messageSmsStateInt3 = false;
        boolean messageSmsStateInt1 = false;
        Message javaLangObjectNullMessage = mMessage;
        int rightTextProgressVisibility = 0;
        int rightTextStateVisibility = 0;

        // Any of the three bits triggers a full re-read. With a null message or a null state
        // object the value stays 0, so both views end up GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                if (javaLangObjectNullMessage != null) {
                    // read message.smsState
                    messageSmsState = javaLangObjectNullMessage.getSmsState();
                }
                // Registration runs on every pass, so replacing the message moves the observer
                // from the old state object to the new one.
                updateRegistration(0, messageSmsState);

                if (messageSmsState != null) {
                    // read message.smsState.get()
                    messageSmsStateGetValue = messageSmsState.get();
                }

                // read message.smsState.get() == 3
                messageSmsStateInt3 = messageSmsStateGetValue == 3;
                // read message.smsState.get() == 1
                messageSmsStateInt1 = messageSmsStateGetValue == 1;
            if((dirtyFlags & 0x7L) != 0) {
                if(messageSmsStateInt3) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(messageSmsStateInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // the state icon shows only for state 3, the progress bar only for state 1
                rightTextStateVisibility = ((messageSmsStateInt3) ? (View.VISIBLE) : (View.GONE));
                // Example: a state of 3 gives the icon VISIBLE and the progress bar GONE. A value
                // of 0, 2 or anything other than 1 or 3 hides both views.
                rightTextProgressVisibility = ((messageSmsStateInt1) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Views are touched only when some bit was set, so a pass with no pending bits leaves
            // them as they were.
            this.rightTextProgress.setVisibility(rightTextProgressVisibility);
            this.rightTextState.setVisibility(rightTextStateVisibility);
        }
    }
    /**
     * Starts with every bit set, and the constructor's call to invalidateAll then narrows it to
     * 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
