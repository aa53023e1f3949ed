/*
 * Binds a message.model.Message to the right-hand group chat row. The only data-driven output is
 * whether the progress bar and the state icon are visible, and both follow the message's
 * observable smsState. setMessage and invalidateAll set dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads smsState,
 * registers it in listener slot 0 and writes both visibilities. A later change to that
 * ObservableInt returns through onFieldChange, which sets bit 0x1 and starts another pass.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

public class ItemGroupChatMessageRightBindingImpl extends ItemGroupChatMessageRightBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 13 of the array that mapBindings fills. Slots 0 to 4 are not
        // in this table; mapBindings fills them from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_chat_room_group_chat_right_date, 5);
        sViewsWithIds.put(R.id.right_text_read_state, 6);
        sViewsWithIds.put(R.id.right_message_share, 7);
        sViewsWithIds.put(R.id.right_message_layout_container, 8);
        sViewsWithIds.put(R.id.right_message_layout, 9);
        sViewsWithIds.put(R.id.right_anim_bubble, 10);
        sViewsWithIds.put(R.id.right_icon_avatar, 11);
        sViewsWithIds.put(R.id.item_chat_room_group_chat_right_avatar, 12);
        sViewsWithIds.put(R.id.nobleIcon, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Null when slot 4 is empty in the inflated layout, as the constructor checks.
     */
    @Nullable
    private final cn.velmeria.pengpeng.databinding.ItemChatRoomGroupChatGiftPacketRightBinding mboundView11;

    public ItemGroupChatMessageRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, covering slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemGroupChatMessageRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is how many observable fields this binding can watch; executeBindings uses slot 0
        // of them for smsState.
        super(bindingComponent, root, 1
            , (image.view.CircleWebImageProxyView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (image.view.WebImageProxyView) bindings[13]
            , (message.widget.bubble.AnimationBubbleLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (message.widget.MessageRightLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (message.widget.MessageShareLinkView) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view; the two views whose
        // visibility is bound get the same treatment below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The gift packet subview gets its own binding object, built from the view in slot 4, only
        // when that view exists.
        this.mboundView11 = (bindings[4] != null) ? cn.velmeria.pengpeng.databinding.ItemChatRoomGroupChatGiftPacketRightBinding.bind((View) bindings[4]) : null;
        this.rightTextProgress.setTag(null);
        this.rightTextState.setTag(null);
        // Records this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // Sets bit 0x4 so the first executeBindings pass computes every value.
        invalidateAll();
    }
    // state variable index 0 is for: {@link message.model.Message#getSmsState()} 'message.smsState'.
    @Override
    @SuppressWarnings("RedundantIfStatement")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; only slot 0 is ever registered
        // here.
        switch (localFieldId) {
        case 0 :
            return onChangeMessageSmsState(((androidx.databinding.ObservableInt) object), fieldId);
        }
        return false;
    }
    @SuppressWarnings("RedundantIfStatement")
    private boolean onChangeMessageSmsState(androidx.databinding.ObservableInt MessageSmsState, int fieldId) {
        switch (fieldId) {
            // whole object changed
            case 0: {
                // Bit 0x1 lies inside mask 0x7, so the next pass recomputes visibility; returning
                // true asks the framework to schedule that rebind.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Any other fieldId is ignored and no rebind is requested.
        return false;
    }

    @Override
    public void setMessage(@Nullable message.model.Message Message) {
        // The reference is stored before bit 0x2 is set, so the rebind pass reads the new message.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 37 is the same property id that setVariable accepts for this variable.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and zeroing under the lock means a change that arrives during this
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt messageSmsState = null;
        int messageSmsStateGetValue = 0;
        int rightTextStateAndroidVisibility = 0;
        int rightTextProgressAndroidVisibility = 0;
        message.model.Message message = mMessage;

        // Mask 0x7 covers a smsState change, a new message and invalidateAll, and any one of them
        // recomputes both visibilities.
        if ((dirtyFlags & 0x7L) != 0) {


                if (message != null) {
                    // read message.smsState
                    messageSmsState = message.getSmsState();
                }
                // Passing null here, when there is no message or no smsState, drops the previous
                // listener, so an old message's state can no longer trigger rebinds.
                updateRegistration(0, messageSmsState);


                // With no observable the value stays 0, so both views end up GONE.
                if (messageSmsState != null) {
                    // read message.smsState.get()
                    messageSmsStateGetValue = messageSmsState.get();
                }


                // read message.smsState == 3
                boolean messageSmsStateInt3 = (messageSmsStateGetValue) == (3);
                // read message.smsState == 1
                boolean messageSmsStateInt1 = (messageSmsStateGetValue) == (1);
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


                // read message.smsState == 3 ? View.VISIBLE : View.GONE
                rightTextStateAndroidVisibility = ((messageSmsStateInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read message.smsState == 1 ? View.VISIBLE : View.GONE
                rightTextProgressAndroidVisibility = ((messageSmsStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both visibilities are written whenever any of the three bits was set, even if the
            // values did not change.
            this.rightTextProgress.setVisibility(rightTextProgressAndroidVisibility);
            this.rightTextState.setVisibility(rightTextStateAndroidVisibility);
        }
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 37 is accepted; returning false tells the caller that this layout has no such
        // variable.
        if (37 == variableId) {
            setMessage((message.model.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: this replaces all bits with 0x4, which mask 0x7
                // covers, and then schedules the pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
        flag 0 (0x1L): message.smsState
        flag 1 (0x2L): message
        flag 2 (0x4L): null
        flag 3 (0x8L): message.smsState == 1 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): message.smsState == 1 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): message.smsState == 3 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): message.smsState == 3 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
