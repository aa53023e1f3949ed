/*
 * Copies values from the observable title-data map into the room header views. Setting a variable,
 * or a change inside the observed map, ORs a bit into mDirtyFlags and requests a rebind;
 * executeBindings then takes the flags and zeroes them under the lock, and if the map or
 * full-invalidate bit is set it reads each value by string key and pushes it into its view. The
 * bits are 0x1 for the map, 0x2 for the presenter and 0x4 for a full invalidate. The map is the
 * only observed local field, in slot 0, so onFieldChange handles just that slot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.velmeria.pengpeng.R;

import app.room.ui.AbstractRoomPresenter;

public class ViewNormalRoomHeaderLayoutBindingImpl extends ViewNormalRoomHeaderLayoutBinding  {

    /**
     * This header includes no other layouts, so the include table is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views without binding expressions are found by id through this table and placed at the
     * listed slot, so chat_room_minimize lands in bindings[9]; views with expressions are found by
     * their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chat_room_minimize, 9);
        sViewsWithIds.put(R.id.chat_room_name_layout, 10);
        sViewsWithIds.put(R.id.chat_room_follow_btn, 11);
        sViewsWithIds.put(R.id.chat_room_edit_name_btn, 12);
        sViewsWithIds.put(R.id.chat_room_reconnect_loading, 13);
        sViewsWithIds.put(R.id.user_count_layout, 14);
        sViewsWithIds.put(R.id.chat_room_pcs_alive_dots, 15);
    }
    /**
     * Root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mRoomTitleOnRoomNameClickAndroidViewViewOnClickListener;

    public ViewNormalRoomHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 16 slots, 0 to 15, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewNormalRoomHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; each view comes from a fixed slot, so the
        // exit button is bindings[1] and the member count text is bindings[4].
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (cn.velmeria.lmkit.widget.DrawableCenterTextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            );
        // Clears the tags that were used to locate these views during mapping, so no layout marker
        // stays on them.
        this.chatRoomExitBtn.setTag(null);
        this.chatRoomMainTimeLimitSpeakView.setTag(null);
        this.chatRoomName.setTag(null);
        this.chatRoomOnlineStatus.setTag(null);
        this.chatRoomToolsLimitJoin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEnterLimit.setTag(null);
        this.tvMemberCount.setTag(null);
        this.tvRoomHeat.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from the view
        // later; invalidateAll then forces the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both rebind masks, 0x5 and 0x6, so the next executeBindings
                // refreshes every view no matter which variable changed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a variable or the map changed since the last executeBindings ran.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The numeric ids route to the matching setter; any other id returns false, telling the
        // caller this binding has no such variable.
        if (4 == variableId) {
            setRoomTitleData((ObservableMap<String, Object>) variable);
        }
        else if (3 == variableId) {
            setRoomTitle((AbstractRoomPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoomTitleData(@Nullable ObservableMap<String, Object> RoomTitleData) {
        // Moves the slot 0 observer from the previous map to the new one, so changes inside the
        // map trigger onFieldChange; a null map leaves nothing observed.
        updateRegistration(0, RoomTitleData);
        this.mRoomTitleData = RoomTitleData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setRoomTitle(@Nullable AbstractRoomPresenter RoomTitle) {
        synchronized(this) {
            // Bit 0x2 is tested only by the 0x6 mask in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title-data map registered in setRoomTitleData; no other slot exists here,
        // so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRoomTitleData((ObservableMap<String, Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRoomTitleData(ObservableMap<String, Object> RoomTitleData, int fieldId) {
        // Only a change reported with field id 0 marks the map dirty and returns true, which tells
        // the caller to request a rebind.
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
        // Taking and zeroing the flags under the lock means a change that arrives during binding
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals default to null or 0, so a null map clears every text and listener and sets
        // visibility 0, which is View.VISIBLE.
        java.lang.Object roomTitleEnterLimitVisibilityGet = null;
        int roomTitleEnterLimitVisibility = 0;
        java.lang.Object roomTitleRoomPopulationGet = null;
        java.lang.Object roomTitleOnRoomExitClickGet = null;
        java.lang.Object roomTitleEnterLimitGet = null;
        java.lang.Object roomTitleOnLimitJoinClickGet = null;
        java.lang.Object roomTitleRoomNameGet = null;
        java.lang.Object roomTitleOnlineStatusGet = null;
        java.lang.Object roomTitleOnLimitSpeakClickGet = null;
        java.lang.Object roomTitleRoomHeatGet = null;
        ObservableMap<String, Object> roomTitleData = mRoomTitleData;

        // 0x5 combines the map bit 0x1 and the full-invalidate bit 0x4; after only setRoomTitle
        // the flags are 0x2 and this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            if (roomTitleData != null) {
                roomTitleEnterLimitVisibilityGet = roomTitleData.get("enterLimitVisibility");
                roomTitleRoomPopulationGet = roomTitleData.get("roomPopulation");
                roomTitleOnRoomExitClickGet = roomTitleData.get("onRoomExitClickListener");
                roomTitleEnterLimitGet = roomTitleData.get("enterLimit");
                roomTitleOnLimitJoinClickGet = roomTitleData.get("onLimitJoinClickListener");
                roomTitleRoomNameGet = roomTitleData.get("roomName");
                roomTitleOnlineStatusGet = roomTitleData.get("onlineStatus");
                roomTitleOnLimitSpeakClickGet = roomTitleData.get("onLimitSpeakClickListener");
                roomTitleRoomHeatGet = roomTitleData.get("roomHeat");
            }
            // Unboxes only when the key is present, so a missing entry keeps 0; a value that is
            // not an Integer throws ClassCastException here.
            if (roomTitleEnterLimitVisibilityGet != null) {
                roomTitleEnterLimitVisibility = (Integer) roomTitleEnterLimitVisibilityGet;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Each map value is cast to a listener or a CharSequence, so an entry stored as
            // another type, such as an Integer for roomPopulation, throws ClassCastException.
            this.chatRoomExitBtn.setOnClickListener((View.OnClickListener) roomTitleOnRoomExitClickGet);
            this.chatRoomMainTimeLimitSpeakView.setOnClickListener((View.OnClickListener) roomTitleOnLimitSpeakClickGet);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, while the online status calls TextView.setText directly every time.
            TextViewBindingAdapter.setText(this.chatRoomName, (CharSequence) roomTitleRoomNameGet);
            this.chatRoomOnlineStatus.setText((CharSequence) roomTitleOnlineStatusGet);
            this.chatRoomToolsLimitJoin.setOnClickListener((View.OnClickListener) roomTitleOnLimitJoinClickGet);
            TextViewBindingAdapter.setText(this.tvEnterLimit, (CharSequence) roomTitleEnterLimitGet);
            this.tvEnterLimit.setVisibility(roomTitleEnterLimitVisibility);
            TextViewBindingAdapter.setText(this.tvMemberCount, (CharSequence) roomTitleRoomPopulationGet);
            TextViewBindingAdapter.setText(this.tvRoomHeat, (CharSequence) roomTitleRoomHeatGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.chatRoomName.setOnClickListener(null);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AbstractRoomPresenter value;
        public OnClickListenerImpl setValue(AbstractRoomPresenter value) {
            return null;
        }
        @Override
        public void onClick(android.view.View arg0) {
            throw null;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
