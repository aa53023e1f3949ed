/*
 * Binds the owner's group chat detail screen to a GroupDetailViewModel. Setting the view model, or
 * a change in the group LiveData it exposes, sets dirty bits and requests a rebind;
 * executeBindings later reads the current Group and writes the name, nickname, message setting,
 * announcement and visibilities into the views. mDirtyFlags is the state these paths share, and
 * every read and write of it shown here holds synchronized(this). One LiveData is observed under
 * local field id 0 and is registered again on every binding pass, so a new view model replaces the
 * old source. Family groups and other groups show different sets of buttons and labels.
 */
package cn.velmeria.pengpeng.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import group.model.Group;
import group.model.GroupType;
import group.viewmodel.GroupDetailViewModel;

public class LayoutGroupChatDetailOwnerBindingImpl extends LayoutGroupChatDetailOwnerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slots 12 to 37 are
        // views reached only by id, while the root and slots 1 to 11 are found through their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.p1, 12);
        sViewsWithIds.put(R.id.line1, 13);
        sViewsWithIds.put(R.id.group_avatar_layout, 14);
        sViewsWithIds.put(R.id.group_avatar, 15);
        sViewsWithIds.put(R.id.arrow_group_avatar, 16);
        sViewsWithIds.put(R.id.d1_avatar, 17);
        sViewsWithIds.put(R.id.tvGroupNameLabel, 18);
        sViewsWithIds.put(R.id.d1, 19);
        sViewsWithIds.put(R.id.myNickNameLayout, 20);
        sViewsWithIds.put(R.id.arrow_nick, 21);
        sViewsWithIds.put(R.id.d1_nick, 22);
        sViewsWithIds.put(R.id.chat_setting_search_history, 23);
        sViewsWithIds.put(R.id.line_id, 24);
        sViewsWithIds.put(R.id.tvGroupMessageSettingsLabel, 25);
        sViewsWithIds.put(R.id.group_announcement_ll, 26);
        sViewsWithIds.put(R.id.group_profile_announcement_bar, 27);
        sViewsWithIds.put(R.id.l3, 28);
        sViewsWithIds.put(R.id.p2, 29);
        sViewsWithIds.put(R.id.pl2, 30);
        sViewsWithIds.put(R.id.tvAllSilentLabel, 31);
        sViewsWithIds.put(R.id.tvAllSilentTips, 32);
        sViewsWithIds.put(R.id.ivAllSilent, 33);
        sViewsWithIds.put(R.id.d2, 34);
        sViewsWithIds.put(R.id.p4, 35);
        sViewsWithIds.put(R.id.tvClearChatMessageLog, 36);
        sViewsWithIds.put(R.id.d4, 37);
    }
    /**
     * Root ConstraintLayout taken from slot 0, kept so its binding tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutGroupChatDetailOwnerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 38-slot array before the private constructor
        // runs: the root, the tagged views and one slot for each entry of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private LayoutGroupChatDetailOwnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single LiveData registered under
        // local id 0. Each cast takes a view from a fixed slot, so the slot order must agree with
        // sViewsWithIds and the layout tags or the casts fail.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[37]
            , (android.widget.LinearLayout) bindings[26]
            , (image.view.WebImageProxyView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags mapBindings used to find these views; the root instead gets this binding
        // as its tag through setRootTag.
        this.btnDismiss.setTag(null);
        this.btnFamilyHome.setTag(null);
        this.btnTransfer.setTag(null);
        this.d3.setTag(null);
        this.groupProfileAnnouncement.setTag(null);
        this.ivInviteOnlyOwner.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myNickName.setTag(null);
        this.p3.setTag(null);
        this.tvGroupMessageSettings.setTag(null);
        this.tvGroupName.setTag(null);
        this.tvInviteOnlyOwnerLabel.setTag(null);
        setRootTag(root);
        // The first pass is forced here, so the views are filled even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x4 marks a full refresh. Plain assignment is enough because every update in
        // executeBindings is gated by the same 0x7 mask.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the lone 0x4 from invalidateAll, counts as pending until
            // executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 53, the same id setViewModel announces, is accepted; any other id returns false
        // so the caller knows the variable was not taken.
        if (53 == variableId) {
            setViewModel((group.viewmodel.GroupDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable group.viewmodel.GroupDetailViewModel ViewModel) {
        // Bit 0x2 records the change, but the LiveData lookup waits for executeBindings. Setting
        // null therefore leads the next pass to pass null to updateLiveDataRegistration and bind
        // empty values.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the group LiveData registered in executeBindings; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupInfoData((androidx.lifecycle.MutableLiveData<group.model.Group>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupInfoData(androidx.lifecycle.MutableLiveData<group.model.Group> ViewModelGroupInfoData, int fieldId) {
        // fieldId 0 means the observed value itself changed. Setting bit 0x1 and returning true
        // schedules a rebind; any other fieldId is ignored.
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
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupDetailViewModel viewModel = mViewModel;
        java.lang.String myNickNameText = null;
        boolean viewModelGroupInfoDataMemberNameEmpty = false;
        java.lang.String viewModelGroupInfoDataGroupName = null;
        java.lang.String viewModelGroupInfoDataMemberName = null;
        java.lang.String viewModelGroupInfoDataPublicMsg = null;
        java.lang.String groupMessageSettingsText = null;
        java.lang.String tvGroupNameHint = null;
        Drawable tvGroupNameDrawableEnd = null;
        int notFamilyVisibility = 0;
        int familyVisibility = 0;
        int announcementVisibility = 0;

        // Bits 0x1, 0x2 and 0x4 all lead to the same full recomputation, so any one dirty source
        // refreshes every bound view.
        if ((dirtyFlags & 0x7L) != 0) {
            int familyGroupType = GroupType.FAMILY.getValue();
            LiveData<Group> viewModelGroupInfoData = null;
            Group viewModelGroupInfoDataValue = null;
            int viewModelGroupInfoDataIndisturb = 0;
            int viewModelGroupInfoDataGroupType = 0;

            if (viewModel != null) {
                viewModelGroupInfoData = viewModel.getGroupData();
            }
            // Registering on each pass keeps exactly the current view model's LiveData under id 0;
            // a null here drops any earlier registration.
            updateLiveDataRegistration(0, viewModelGroupInfoData);

            if (viewModelGroupInfoData != null) {
                viewModelGroupInfoDataValue = viewModelGroupInfoData.getValue();
            }

            // If the view model, its LiveData or the current value is null, every string stays
            // null and both ints stay 0. The name then shows the unnamed hint, the announcement is
            // hidden and index 0 of the message setting array is used.
            if (viewModelGroupInfoDataValue != null) {
                viewModelGroupInfoDataGroupName = viewModelGroupInfoDataValue.getGroupName();
                viewModelGroupInfoDataIndisturb = viewModelGroupInfoDataValue.getIndisturb();
                viewModelGroupInfoDataMemberName = viewModelGroupInfoDataValue.getMemberName();
                viewModelGroupInfoDataGroupType = viewModelGroupInfoDataValue.getGroupType();
                viewModelGroupInfoDataPublicMsg = viewModelGroupInfoDataValue.getPublicMsg();
            }

            boolean viewModelGroupInfoDataGroupNameEmpty = TextUtils.isEmpty(viewModelGroupInfoDataGroupName);
            // The group's indisturb value is used directly as the index into the
            // group_chat_message_settings array; for example, 1 picks the second entry.
            groupMessageSettingsText = getFromArray(tvGroupMessageSettings.getResources().getStringArray(R.array.group_chat_message_settings), viewModelGroupInfoDataIndisturb);
            viewModelGroupInfoDataMemberNameEmpty = TextUtils.isEmpty(viewModelGroupInfoDataMemberName);
            boolean isFamilyGroup = viewModelGroupInfoDataGroupType == familyGroupType;
            boolean viewModelGroupInfoDataPublicMsgEmpty = TextUtils.isEmpty(viewModelGroupInfoDataPublicMsg);

            // These branch bits go only into the local copy of the flags, which is discarded when
            // the method returns, so they never reach mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelGroupInfoDataGroupNameEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelGroupInfoDataMemberNameEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(isFamilyGroup) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(isFamilyGroup) {
                        dirtyFlags |= 0x88L;
                }
                else {
                        dirtyFlags |= 0x110L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelGroupInfoDataPublicMsgEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // An empty or null name gets the unnamed string as its hint, while the text is set to
            // that same empty value, so the hint is what shows.
            tvGroupNameHint = ((viewModelGroupInfoDataGroupNameEmpty) ? (tvGroupName.getResources().getString(R.string.vst_string_group_detail_unnamed)) : (null));
            // Example: for a family group familyVisibility is VISIBLE and notFamilyVisibility is
            // GONE, so the family home button appears and the dismiss, transfer and invite-only
            // controls disappear. For any other type the two values swap.
            familyVisibility = ((isFamilyGroup) ? (View.VISIBLE) : (View.GONE));
            // Only non-family groups show the arrow next to the group name
            tvGroupNameDrawableEnd = AppCompatResources.getDrawable(tvGroupName.getContext(), (isFamilyGroup) ? (R.drawable.transparent) : (R.drawable.common_option_arrow_auto_mirror));
            notFamilyVisibility = ((isFamilyGroup) ? (View.GONE) : (View.VISIBLE));
            announcementVisibility = ((viewModelGroupInfoDataPublicMsgEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // An empty or null member name falls back to MasterManager.getMasterName(); a
            // non-empty member name is shown as is.
            myNickNameText = ((viewModelGroupInfoDataMemberNameEmpty) ? (MasterManager.getMasterName()) : (viewModelGroupInfoDataMemberName));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Every view is written in one block under the same mask, so each pass resets all
            // texts and visibilities, not only the ones that changed.
            this.btnDismiss.setVisibility(notFamilyVisibility);
            this.btnFamilyHome.setVisibility(familyVisibility);
            this.btnTransfer.setVisibility(notFamilyVisibility);
            this.d3.setVisibility(notFamilyVisibility);
            TextViewBindingAdapter.setText(this.groupProfileAnnouncement, viewModelGroupInfoDataPublicMsg);
            this.groupProfileAnnouncement.setVisibility(announcementVisibility);
            this.ivInviteOnlyOwner.setVisibility(notFamilyVisibility);
            TextViewBindingAdapter.setText(this.myNickName, myNickNameText);
            this.p3.setVisibility(notFamilyVisibility);
            TextViewBindingAdapter.setText(this.tvGroupMessageSettings, groupMessageSettingsText);
            TextViewBindingAdapter.setDrawableEnd(this.tvGroupName, tvGroupNameDrawableEnd);
            this.tvGroupName.setHint(tvGroupNameHint);
            TextViewBindingAdapter.setText(this.tvGroupName, viewModelGroupInfoDataGroupName);
            this.tvInviteOnlyOwnerLabel.setVisibility(notFamilyVisibility);
        }
    }

    /**
     * Starts with every bit set. Although declared last, it is initialized before the constructor
     * body runs, and invalidateAll there replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
