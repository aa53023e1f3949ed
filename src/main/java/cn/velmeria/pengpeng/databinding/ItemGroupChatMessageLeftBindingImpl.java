/*
 * Binds a left-side group chat message row to a Message and keeps the visibility of leftNewIcon in
 * step with it. The constructor places the row's sixteen views in slots, passes thirteen of them
 * to the superclass and binds the included gift packet layout by hand. setMessage or invalidateAll
 * sets dirty bits and asks for a rebind. executeBindings then uses up those bits: it reads the
 * message's media type and, only for type 31, its observable sms state, and shows leftNewIcon or
 * hides it with GONE. Changes to that observable come back through onFieldChange, which sets its
 * own dirty bit.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import message.model.Message;

public class ItemGroupChatMessageLeftBindingImpl extends ItemGroupChatMessageLeftBinding  {

    /**
     * mapBindings gets no included layouts from this table; the gift packet layout in slot 3 is
     * bound by hand in the constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 3 have no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_chat_room_group_chat_left_date, 4);
        sViewsWithIds.put(R.id.item_chat_room_group_chat_left_name, 5);
        sViewsWithIds.put(R.id.item_chat_room_group_chat_left_name_type, 6);
        sViewsWithIds.put(R.id.item_chat_room_group_chat_left_charm, 7);
        sViewsWithIds.put(R.id.item_chat_room_group_chat_left_online, 8);
        sViewsWithIds.put(R.id.item_chat_room_group_chat_left_wealth, 9);
        sViewsWithIds.put(R.id.item_chat_room_group_chat_left_avatar, 10);
        sViewsWithIds.put(R.id.nobleIcon, 11);
        sViewsWithIds.put(R.id.left_message_layout_container, 12);
        sViewsWithIds.put(R.id.left_message_layout, 13);
        sViewsWithIds.put(R.id.left_anim_bubble, 14);
        sViewsWithIds.put(R.id.left_message_share, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Null when slot 3 held no view; otherwise the binding for the included gift packet layout.
     */
    @Nullable
    private final cn.velmeria.pengpeng.databinding.ItemChatRoomGroupChatGiftPacketLeftBinding mboundView11;

    public ItemGroupChatMessageLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is the slot count, 0 to 15, which is the largest index in sViewsWithIds plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemGroupChatMessageLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can register: only the message's
        // sms state, at local id 0.
        super(bindingComponent, root, 1
            , (image.view.CircleWebImageProxyView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (message.widget.bubble.AnimationBubbleLayout) bindings[14]
            , (message.widget.MessageLeftLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (message.widget.MessageShareLinkView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (image.view.WebImageProxyView) bindings[11]
            );
        // Clears the tags on the views that were found without ids; setRootTag below then ties the
        // root view to this binding.
        this.leftNewIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = bindings[3] != null ? cn.velmeria.pengpeng.databinding.ItemChatRoomGroupChatGiftPacketLeftBinding.bind((View) bindings[3]) : null;
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings applies the current message.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the all-ones start value. 0x4 alone
                // falls inside the 0x7 mask, so every step in executeBindings runs again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ObservableInt registered in executeBindings; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMessageSmsState((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageSmsState(androidx.databinding.ObservableInt MessageSmsState, int fieldId) {
        // Only field id 0 is handled here. It sets bit 0x1, and returning true tells the caller
        // that a rebind is due.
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
        // Takes and clears the dirty bits under the lock, so a change that arrives while this
        // method runs sets bits for a new pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean messageMediaType31 = false;
        androidx.databinding.ObservableInt messageSmsState = null;
        int messageSmsStateGet = 0;
        message.model.Message message = mMessage;
        boolean messageSmsStateGetInt6 = false;
        boolean messageSmsStateGetInt0 = false;
        boolean messageSmsStateShown = false;
        boolean leftNewIconShown = false;
        int leftNewIconVisibility = 0;

        // Bits 0x1, 0x2 and 0x4 all lead here. A null message leaves the media type test false.
        // The result selects bit 0x40 for type 31 or 0x20 for any other type, and those bits gate
        // the later steps.
        if ((dirtyFlags & 0x7L) != 0) {

                if (message != null) {
                    // read message.getMediaType()
                    messageMediaType31 = message.getMediaType() == 31;
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(messageMediaType31) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // The sms state is read and watched only for type 31. Passing a null observable to
        // updateRegistration drops the watch on local field 0.
        if ((dirtyFlags & 0x40L) != 0) {

                if (message != null) {
                    // read message.getSmsState()
                    messageSmsState = message.getSmsState();
                }
                updateRegistration(0, messageSmsState);


                // A null observable leaves the state at 0, which later counts as shown.
                if (messageSmsState != null) {
                    // read message.smsState.get()
                    messageSmsStateGet = messageSmsState.get();
                }


                // read message.smsState.get() == 6
                messageSmsStateGetInt6 = (messageSmsStateGet) == (6);
            // Sets 0x10 when the state is 6 and 0x8 otherwise, so the equals-0 test below runs
            // only when the equals-6 test failed.
            if((dirtyFlags & 0x40L) != 0) {
                if(messageSmsStateGetInt6) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {

                // read message.smsState.get() == 0
                messageSmsStateGetInt0 = (messageSmsStateGet) == (0);
        }

        // Shown when the state is 6 or 0. State 6 gives true at once; state 2 fails both tests and
        // gives false.
        if ((dirtyFlags & 0x40L) != 0) {

                // read (message.smsState.get() == 6) ? true : (message.smsState.get() == 0)
                messageSmsStateShown = ((messageSmsStateGetInt6) ? (true) : (messageSmsStateGetInt0));
        }

        // Example: media type 31 with state 0 gives VISIBLE. Type 31 with state 2, any other type,
        // or a null message gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read message.mediaType == 31 ? (smsState shown) : false
                leftNewIconShown = ((messageMediaType31) ? (messageSmsStateShown) : (false));
            if((dirtyFlags & 0x7L) != 0) {
                if(leftNewIconShown) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                leftNewIconVisibility = leftNewIconShown ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.leftNewIcon.setVisibility(leftNewIconVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
