/*
 * Binds a room header layout to two variables: an observable map of header values and a room
 * presenter. Each setter records its input as a bit in mDirtyFlags and requests a rebind. The map
 * is also observed, so a change inside it sets the same bit through onFieldChange. executeBindings
 * then takes and clears the flags under the lock and reads the map entries by string key. It
 * pushes texts, click listeners and one visibility onto the views, updating only the groups that
 * the set bits cover.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import app.room.ui.AbstractRoomPresenter;

public class ViewMusicHeaderBindingImpl extends ViewMusicHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that no expression writes to onto slots 7 to 14 of the bindings array;
     * slots 0 to 6 hold the root and the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chat_room_minimize, 7);
        sViewsWithIds.put(R.id.chat_room_exit_btn, 8);
        sViewsWithIds.put(R.id.chat_room_name_layout, 9);
        sViewsWithIds.put(R.id.chat_room_follow_btn, 10);
        sViewsWithIds.put(R.id.chat_room_edit_name_btn, 11);
        sViewsWithIds.put(R.id.chat_room_reconnect_loading, 12);
        sViewsWithIds.put(R.id.user_count_layout, 13);
        sViewsWithIds.put(R.id.chat_room_pcs_alive_dots, 14);
    }
    private OnClickListenerImpl mRoomTitleOnRoomNameClickAndroidViewViewOnClickListener;
    /**
     * All bits start set, so hasPendingBindings reports true until the constructor's invalidateAll
     * narrows the flags to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewMusicHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewMusicHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching registration slot 0 that
        // setRoomTitleData uses for the map.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (cn.velmeria.lmkit.widget.DrawableCenterTextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.chatRoomMainTimeLimitSpeakView.setTag(null);
        this.chatRoomToolsLimitJoin.setTag(null);
        this.zenlaRioHeader.setTag(null);
        this.zenlaRioRoomName.setTag(null);
        this.tvEnterLimit.setTag(null);
        this.tvMemberCount.setTag(null);
        this.tvRoomHeat.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and lies inside both masks in executeBindings, 0x5
                // and 0x6, so every update runs on the next pass.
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
        // Ids 4 and 3 match the values the two setters pass to notifyPropertyChanged; any other id
        // returns false to show it was not applied.
        if (4 == variableId) {
            setRoomTitleData((androidx.databinding.ObservableMap<java.lang.String, java.lang.Object>) variable);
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
    public void setRoomTitleData(@Nullable androidx.databinding.ObservableMap<java.lang.String, java.lang.Object> RoomTitleData) {
        // Registers the map at local field 0 so its change callbacks reach onFieldChange,
        // replacing any earlier registration in that slot.
        updateRegistration(0, RoomTitleData);
        this.mRoomTitleData = RoomTitleData;
        synchronized(this) {
            // 0x1 marks the map as changed; executeBindings re-reads its entries when 0x1 or 0x4
            // is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setRoomTitle(@Nullable AbstractRoomPresenter RoomTitle) {
        this.mRoomTitle = RoomTitle;
        synchronized(this) {
            // 0x2 marks the presenter as changed; it affects only the room name click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRoomTitleData((androidx.databinding.ObservableMap<java.lang.String, java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRoomTitleData(androidx.databinding.ObservableMap<java.lang.String, java.lang.Object> RoomTitleData, int fieldId) {
        // Only fieldId 0 sets the map's dirty bit and returns true, which asks the base class for
        // a rebind; other ids return false and change nothing.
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
        // Snapshot and clear happen under one lock, so a setter running during binding sets fresh
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableMap<java.lang.String, java.lang.Object> roomTitleData = mRoomTitleData;
        // These defaults are used when the map is null or lacks a key: no text, no listener, and
        // visibility 0, which is View.VISIBLE.
        int enterLimitVisibility = 0;
        java.lang.Object roomPopulation = null;
        java.lang.Object enterLimit = null;
        java.lang.Object onLimitJoinClickListener = null;
        java.lang.Object roomName = null;
        java.lang.Object onLimitSpeakClickListener = null;
        java.lang.Object roomHeat = null;

        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.Object enterLimitVisibilityValue = null;
            if (roomTitleData != null) {
                enterLimitVisibilityValue = roomTitleData.get("enterLimitVisibility");
                roomPopulation = roomTitleData.get("roomPopulation");
                enterLimit = roomTitleData.get("enterLimit");
                onLimitJoinClickListener = roomTitleData.get("onLimitJoinClickListener");
                roomName = roomTitleData.get("roomName");
                onLimitSpeakClickListener = roomTitleData.get("onLimitSpeakClickListener");
                roomHeat = roomTitleData.get("roomHeat");
            }
            // A present value must be an Integer, or this throws ClassCastException; for example
            // 8, View.GONE, hides tvEnterLimit.
            if (enterLimitVisibilityValue != null) {
                enterLimitVisibility = (java.lang.Integer) enterLimitVisibilityValue;
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Each entry is cast to the type its setter needs, so an entry of the wrong type
            // throws during binding.
            this.chatRoomMainTimeLimitSpeakView.setOnClickListener((android.view.View.OnClickListener) onLimitSpeakClickListener);
            this.chatRoomToolsLimitJoin.setOnClickListener((android.view.View.OnClickListener) onLimitJoinClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zenlaRioRoomName, (java.lang.CharSequence) roomName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEnterLimit, (java.lang.CharSequence) enterLimit);
            this.tvEnterLimit.setVisibility(enterLimitVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberCount, (java.lang.CharSequence) roomPopulation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoomHeat, (java.lang.CharSequence) roomHeat);
        }
        // Example: calling only setRoomTitle gives flags 0x2; 0x2 & 0x5 is 0, so the map work is
        // skipped, while 0x2 & 0x6 is 2, so this block runs.
        if ((dirtyFlags & 0x6L) != 0) {
            this.zenlaRioRoomName.setOnClickListener(null);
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
}
