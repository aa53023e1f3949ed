/*
 * Concrete binding for the left chat row that keeps leftNewIcon's visibility in step with the
 * bound Message. Changes are tracked as bits in mDirtyFlags: setMessage, invalidateAll and the
 * observed sms-state value each set their own bit and request a rebind. executeBindings later
 * takes and clears all bits under the lock before reading the message. The sms-state observable is
 * registered in slot 0 only while the media type is 31, so only then does a change to it mark the
 * row dirty.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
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
import message.widget.MessageLeftLayout;
import message.widget.MessageShareLinkView;
import message.widget.bubble.AnimationBubbleLayout;

public class ItemChatMessageLeftBindingImpl extends ItemChatMessageLeftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1, the root and leftNewIcon,
        // are absent because mapBindings finds those views by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_text_date, 2);
        sViewsWithIds.put(R.id.left_icon_avatar, 3);
        sViewsWithIds.put(R.id.saSpace, 4);
        sViewsWithIds.put(R.id.left_layout_super_account_icon, 5);
        sViewsWithIds.put(R.id.nobleIconSpace, 6);
        sViewsWithIds.put(R.id.nobleIcon, 7);
        sViewsWithIds.put(R.id.left_message_layout_container, 8);
        sViewsWithIds.put(R.id.left_message_layout, 9);
        sViewsWithIds.put(R.id.left_anim_bubble, 10);
        sViewsWithIds.put(R.id.left_message_share, 11);
    }

    public ItemChatMessageLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot per view, indices 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemChatMessageLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, used only by the sms-state registration in slot 0.
        super(bindingComponent, root, 1
            , (AnimationBubbleLayout) bindings[10]
            , (CircleWebImageProxyView) bindings[3]
            , (ImageView) bindings[5]
            , (MessageLeftLayout) bindings[9]
            , (ConstraintLayout) bindings[8]
            , (MessageShareLinkView) bindings[11]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (WebImageProxyView) bindings[7]
            , (Space) bindings[6]
            , (Space) bindings[4]
            );
        // Clears the tags mapBindings used to find these two views.
        this.leftNewIcon.setTag(null);
        this.llChatMessageParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning only 0x4 is enough because executeBindings recomputes everything when
                // any of the low three bits is set.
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
        // Returns false for any variable id this layout does not declare.
        boolean variableSet = true;
        // 37 is the id of the "message" variable
        if (37 == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable Message message) {
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageSmsState((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageSmsState(ObservableInt messageSmsState, int fieldId) {
        // fieldId 0 means the observable's whole value changed, as ObservableInt reports on set.
        // Returning true tells the base class to schedule a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together means a change arriving after this point sets a new
            // bit instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt messageSmsState = null;
        int messageSmsStateGet = 0;
        Message message = mMessage;
        boolean messageMediaType31 = false;
        boolean messageSmsState6 = false;
        boolean showNewIcon = true;
        int newIconVisibility = 0;

        // Bits 0x8 to 0x100 exist only in this local copy and record which branch each test took.
        if ((dirtyFlags & 0x7L) != 0) {
                // read ((message != null) ? (message.getMediaType()) : (0)) == (31)
                messageMediaType31 = ((message != null) ? (message.getMediaType()) : (0)) == (31);
            if (messageMediaType31) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // read (message != null) ? (message.getSmsState()) : (null)
                messageSmsState = ((message != null) ? (message.getSmsState()) : (null));
            // Registers the current observable in slot 0 so later set calls reach onFieldChange; a
            // null observable is read as state 0.
            updateRegistration(0, messageSmsState);
                // read message.smsState.get()
                messageSmsStateGet = ((messageSmsState != null) ? (messageSmsState.get()) : (0));
                messageSmsState6 = (messageSmsStateGet) == (6);
            if (messageSmsState6) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // Example: with media type 31, state 6 keeps showNewIcon true and state 0 makes it true
        // here. State 3 gives false, so the icon is hidden.
        boolean messageSmsState0 = ((dirtyFlags & 0x8L) != 0) && (messageSmsStateGet == 0);

        // the icon shows for media type 31 while the sms state is 6 or 0
        if ((dirtyFlags & 0x40L) != 0) {
            if (!messageSmsState6) {
                showNewIcon = messageSmsState0;
            }
        }
        else {
            showNewIcon = false;
        }
        // newIconVisibility stays 0, which is View.VISIBLE, unless the icon is hidden. A null
        // message counts as media type 0 and so always hides it.
        if ((dirtyFlags & 0x7L) != 0) {
            if (!messageMediaType31) {
                showNewIcon = false;
            }
            dirtyFlags |= showNewIcon ? 0x100L : 0x80L;
            if (!showNewIcon) {
                newIconVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.leftNewIcon.setVisibility(newIconVisibility);
        }
    }
    /**
     * Starts with every bit set, so the row counts as pending until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message.smsState
        flag 1 (0x2L): message
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
