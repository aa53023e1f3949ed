/*
 * Binds a GroupDetailViewModel to the member view of the group chat detail layout. It turns the
 * Group held in the view model's group LiveData into button visibility, the announcement text, the
 * user's nickname and the message-setting label. Setting the view model, or a change in that
 * LiveData, raises a bit in mDirtyFlags and schedules a rebind. executeBindings then snapshots and
 * clears those bits under the object lock, reads the current Group and writes the bound views in
 * one pass. The LiveData is observed as local field 0 and is re-registered on each pass, so the
 * observer follows whatever LiveData the current view model returns.
 */
package cn.velmeria.pengpeng.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import group.model.Group;
import group.model.GroupType;
import group.viewmodel.GroupDetailViewModel;

/**
 * Keeps its state in mDirtyFlags and the inherited mViewModel. The root and the label at bindings
 * index 5 are held in private fields because the base class has no public field for them.
 */
public class LayoutGroupChatDetailMemberBindingImpl extends LayoutGroupChatDetailMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings resolves only views inside this layout.
        sIncludes = null;

        // Views that have an id but no binding expression get fixed slots 7 to 16 in the bindings
        // array. Slots 0 to 6 hold the root and the views tagged for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myNickNameLayout, 7);
        sViewsWithIds.put(R.id.arrow_nick, 8);
        sViewsWithIds.put(R.id.line_1, 9);
        sViewsWithIds.put(R.id.chat_setting_search_history, 10);
        sViewsWithIds.put(R.id.line_one, 11);
        sViewsWithIds.put(R.id.tvGroupMessageSettingsLabel, 12);
        sViewsWithIds.put(R.id.group_announcement_ll, 13);
        sViewsWithIds.put(R.id.group_profile_announcement_bar, 14);
        sViewsWithIds.put(R.id.divider2, 15);
        sViewsWithIds.put(R.id.tvClearChatMessageLog, 16);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView labelView;

    public LayoutGroupChatDetailMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one slot for each index from 0 to 16. The private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutGroupChatDetailMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. It matches the single LiveData that
        // executeBindings registers as field 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[8]
            , (Button) bindings[4]
            , (Button) bindings[6]
            , (RelativeLayout) bindings[10]
            , (View) bindings[15]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[14]
            , (View) bindings[9]
            , (View) bindings[11]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[16]
            , (TextView) bindings[2]
            , (TextView) bindings[12]
            );
        // Clears the binding tags left on the bound views once mapBindings has located them.
        this.btnFamilyHome.setTag(null);
        this.btnWithdraw.setTag(null);
        this.groupProfileAnnouncement.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[5];
        this.labelView.setTag(null);
        this.myNickName.setTag(null);
        this.tvGroupMessageSettings.setTag(null);
        // Stores this binding on the root view, then invalidateAll forces a full first binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that every writer of mDirtyFlags uses.
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them. Bit 0x4 alone is enough, because
                // executeBindings treats any of the low three bits as a reason to recompute every
                // value.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 53 is handled, and it routes to setViewModel. Any other id returns
        // false, which tells the caller the variable does not belong to this layout.
        if (53 == variableId) {
            setViewModel((GroupDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GroupDetailViewModel ViewModel) {
        // The field is assigned before the flag is raised, so the pass scheduled by requestRebind
        // sees the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners under id 53, the same id that setVariable accepts.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the group LiveData registered in executeBindings. Any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupInfoData((MutableLiveData<Group>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupInfoData(MutableLiveData<Group> ViewModelGroupInfoData, int fieldId) {
        // Field id 0 stands for the LiveData value itself. Setting bit 0x1 and returning true
        // makes the base class schedule a rebind.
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
        // Snapshots the flags and clears them inside the lock. A change that arrives while views
        // are being written then raises fresh bits and causes another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // These defaults stay in place when the view model, its LiveData or its Group is null:
        // null strings, type 0 and indisturb 0.
        int indisturb = 0;
        boolean viewModelGroupTypeFamily = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelGroupGetGroupType = 0;
        String viewModelGroupMemberName = null;
        String viewModelGroup = null;
        boolean androidUtilTextUtilsIsEmptyViewModelGroupPublicMsg = false;
        String viewModelGroupNickName = null;
        String tvGroupMessageSettingsAndroidStringArrayGroupChatMessageSettingsViewModelGroupIndisturb = null;
        boolean androidUtilTextUtilsIsEmptyViewModelGroupMemberName = false;
        int viewModelGroupGetGroupType = 0;
        boolean androidUtilTextUtilsIsEmptyViewModelGroupRemarkNick1 = false;
        GroupDetailViewModel viewModel = mViewModel;

        int viewModelVISIBLEViewModelGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAndroidUtilTextUtilsIsEmptyViewModelGroupRemarkNickViewModelGONEViewModelVISIBLE = 0;

        // Masks the snapshot to the three input bits. If any of them is set, every value below is
        // recomputed, since all outputs come from the same Group.
        long dirtyFlagsAndVariableViewModelNotNull = dirtyFlags & 0x7L;

        LiveData<Group> viewModelGroupInfoData = null;
        Group viewModelGroup1 = null;

        if (dirtyFlagsAndVariableViewModelNotNull != 0) {
            androidxDatabindingViewDataBindingSafeUnboxViewModelGroupGetGroupType = GroupType.FAMILY.getValue();
            if (viewModel != null) {
                viewModelGroupInfoData = viewModel.getGroupData();
            }
            // Registering the LiveData as local field 0 routes its later changes to onFieldChange.
            // Passing null when there is no view model drops the earlier registration.
            updateLiveDataRegistration(0, viewModelGroupInfoData);
            if (viewModelGroupInfoData != null) {
                viewModelGroup1 = viewModelGroupInfoData.getValue();
            }
            // With no Group yet, memberName and publicMsg stay null. The nickname then falls back
            // below, the announcement is hidden, and the settings label reads index 0 of the
            // array.
            if(viewModelGroup1!=null) {
                viewModelGroupMemberName = viewModelGroup1.getMemberName();
                viewModelGroupGetGroupType = viewModelGroup1.getGroupType();
                viewModelGroup = viewModelGroup1.getPublicMsg();
                indisturb = viewModelGroup1.getIndisturb();
            }

            androidUtilTextUtilsIsEmptyViewModelGroupMemberName = TextUtils.isEmpty(viewModelGroupMemberName);

            // Example: if the group's type equals FAMILY's value, this is true and the next flag
            // is false. btnFamilyHome and labelView then become VISIBLE and btnWithdraw GONE; any
            // other type gives the reverse.
            viewModelGroupTypeFamily = (viewModelGroupGetGroupType) == (androidxDatabindingViewDataBindingSafeUnboxViewModelGroupGetGroupType);

            // This flag holds the negation of the FAMILY comparison and alone decides
            // btnWithdraw's visibility.
            androidUtilTextUtilsIsEmptyViewModelGroupRemarkNick1 = (viewModelGroupGetGroupType) != (androidxDatabindingViewDataBindingSafeUnboxViewModelGroupGetGroupType);

            androidUtilTextUtilsIsEmptyViewModelGroupPublicMsg = TextUtils.isEmpty(viewModelGroup);
            // The array is read from resources on every pass. For example, an indisturb of 1
            // selects its second entry.
            String[] tvGroupMessageSettingsAndroidStringArrayGroupChatMessageSettings = tvGroupMessageSettings.getResources().getStringArray(R.array.group_chat_message_settings);
            // null when indisturb is outside the array
            tvGroupMessageSettingsAndroidStringArrayGroupChatMessageSettingsViewModelGroupIndisturb = getFromArray(tvGroupMessageSettingsAndroidStringArrayGroupChatMessageSettings, indisturb);
            // These blocks record each branch outcome in higher bits of the local snapshot. The
            // final view update tests only the low three bits.
            if((dirtyFlagsAndVariableViewModelNotNull) != 0) {
                if(androidUtilTextUtilsIsEmptyViewModelGroupMemberName) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlagsAndVariableViewModelNotNull) != 0) {
                if(viewModelGroupTypeFamily) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlagsAndVariableViewModelNotNull) != 0) {
                if(androidUtilTextUtilsIsEmptyViewModelGroupRemarkNick1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlagsAndVariableViewModelNotNull) != 0) {
                if(androidUtilTextUtilsIsEmptyViewModelGroupPublicMsg) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            viewModelVISIBLEViewModelGONE = ((viewModelGroupTypeFamily) ? (View.VISIBLE) : (View.GONE));
            androidxDatabindingViewDataBindingSafeUnboxAndroidUtilTextUtilsIsEmptyViewModelGroupRemarkNickViewModelGONEViewModelVISIBLE = ((androidUtilTextUtilsIsEmptyViewModelGroupRemarkNick1) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlagsAndVariableViewModelNotNull) != 0) {
            // fall back to the current user's name when no group nickname is set
            viewModelGroupNickName = (androidUtilTextUtilsIsEmptyViewModelGroupMemberName) ? (MasterManager.getMasterName()) : (viewModelGroupMemberName);
        }

        // Every bound view is written in this single block, so all of them take their values from
        // the same Group snapshot.
        if ((dirtyFlags & 0x7L) != 0) {
            this.btnFamilyHome.setVisibility(viewModelVISIBLEViewModelGONE);
            this.btnWithdraw.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAndroidUtilTextUtilsIsEmptyViewModelGroupRemarkNickViewModelGONEViewModelVISIBLE);
            TextViewBindingAdapter.setText(this.groupProfileAnnouncement, viewModelGroup);
            // A null or empty publicMsg hides the announcement view, although its text is still
            // set on the line before.
            this.groupProfileAnnouncement.setVisibility(androidUtilTextUtilsIsEmptyViewModelGroupPublicMsg ? View.GONE : View.VISIBLE);
            this.labelView.setVisibility(viewModelVISIBLEViewModelGONE);
            TextViewBindingAdapter.setText(this.myNickName, viewModelGroupNickName);
            TextViewBindingAdapter.setText(this.tvGroupMessageSettings, tvGroupMessageSettingsAndroidStringArrayGroupChatMessageSettingsViewModelGroupIndisturb);
        }
    }
    // dirty flags: 0x1 group info data, 0x2 view model, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
