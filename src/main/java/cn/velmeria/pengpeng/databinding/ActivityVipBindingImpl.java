/*
 * Connects the VIP screen views to a VipViewModel, a title string and a locale through a bitmask
 * of dirty flags. Each setter or observed LiveData change sets a bit and asks for a rebind.
 * executeBindings later takes and clears the mask under the lock and recomputes only the texts,
 * colors and visibility whose inputs are marked. The VIP state decides the button, tip and
 * indicator texts, the card visibility and whether the price line shows remaining days, while the
 * VIP list decides whether the open button is enabled. The included header binding is invalidated,
 * rebound and given the lifecycle owner together with this one.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;
import java.util.Locale;

import vip.model.Vip;
import vip.viewmodel.VipViewModel;

import binding.BindingAdapters;

public class ActivityVipBindingImpl extends ActivityVipBinding   {

    /**
     * Slot 0, the root, includes the common_header_new layout, and that layout's binding is stored
     * in slot 6 of the twelve binding slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"common_header_new"},
            new int[] {6},
            new int[] {R.layout.common_header_new});
        // These views are found by id and not by binding tag, and they map to slots 7 to 11. Slots
        // 1 to 5 are the tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.viewPagerContainer, 9);
        sViewsWithIds.put(R.id.tvPrivilege, 10);
        sViewsWithIds.put(R.id.vipPrivilegeRecyclerView, 11);
    }

    public ActivityVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 12-slot array by tag, id or include. The private
        // constructor then casts that array slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local field slots 0 to 2, which match the onFieldChange cases: the header
        // binding, the isVip LiveData and the VIP list LiveData.
        super(bindingComponent, root, 3
            , (Button) bindings[5]
            , (ScrollView) bindings[7]
            , (SmartTabLayout) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (CommonHeaderNewBinding) bindings[6]
            , (FrameLayout) bindings[9]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[11]
            , (LinearLayout) bindings[0]
            );
        // Drops the binding tags that mapBindings used to find these views.
        this.btnVipOpen.setTag(null);
        this.tvPrice.setTag(null);
        this.tvVipTips.setTag(null);
        this.tvVipTypeIndicator.setTag(null);
        // Links the header binding to this one as its container.
        setContainedBinding(this.v5CommonHeader);
        this.vipCardLayout.setTag(null);
        this.vipRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit. Every group mask in executeBindings (0x6a, 0x4a,
                // 0x4c, 0x50) includes it, so every output is recomputed.
                mDirtyFlags = 0x40L;
        }
        // The header keeps its own flags, so it must be invalidated separately.
        v5CommonHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, because this binding drives the header's rebind.
        if (v5CommonHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those each setter passes to notifyPropertyChanged. Any other id returns
        // false, so the caller knows the variable does not belong to this layout.
        if (56 == variableId) {
            setVipViewModel((VipViewModel) variable);
        }
        else if (48 == variableId) {
            setTextTitle((java.lang.String) variable);
        }
        else if (34 == variableId) {
            setLocale((java.util.Locale) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVipViewModel(@Nullable VipViewModel VipViewModel) {
        // Bit 0x8 falls in masks 0x6a, 0x4a and 0x4c, so a new view model refreshes every
        // VIP-dependent view but not the header title.
        mVipViewModel = VipViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setTextTitle(@Nullable java.lang.String TextTitle) {
        // Bit 0x10 falls only inside mask 0x50, so this change reaches only the header title.
        mTextTitle = TextTitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setLocale(@Nullable java.util.Locale Locale) {
        // Bit 0x20 falls in 0x6a but not in 0x4a. For example, after setLocale the isVip value is
        // read again and tvPrice is reformatted, while the button, tip and indicator keep their
        // texts.
        mLocale = Locale;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that the observed object was registered under. Returning true
        // marks the change as relevant, so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeV5CommonHeader((CommonHeaderNewBinding) object, fieldId);
            case 1 :
                return onChangeVipViewModelIsVip((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVipViewModelVipTypes((MutableLiveData<List<Vip>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeV5CommonHeader(CommonHeaderNewBinding V5CommonHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVipViewModelIsVip(MediatorLiveData<Boolean> VipViewModelIsVip, int fieldId) {
        // LiveData notifications arrive with fieldId 0. Bit 0x2 is in masks 0x6a and 0x4a, so
        // every VIP-state text and the price line are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVipViewModelVipTypes(MutableLiveData<List<Vip>> VipViewModelVipTypes, int fieldId) {
        // Bit 0x4 is covered only by mask 0x4c, so a list update touches just the open button's
        // enabled state and color.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter that runs during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textTitle = mTextTitle;
        java.lang.String vipViewModelIsVipVipRenewalVipTypeIndicatorAndroidStringNonVipMembe = null;
        LiveData<java.lang.Boolean> vipViewModelIsVip = null;
        VipViewModel vipViewModel = mVipViewModel;
        boolean vipViewModelIsVip1 = false;
        java.lang.Integer vipViewModelRemainingDays = null;
        java.util.Locale locale = mLocale;
        java.lang.String tvPriceResourcesVipLeftDuration = null;
        LiveData<List<Vip>> vipViewModelVipList = null;
        java.lang.String vipViewModelIsVipTvVipTipsResourcesGetStringNonVipTips = null;
        java.lang.String vipViewModelIsVipTvPriceResourcesGetStringVipLeftDuratio = null;
        int vipViewModelListVipAndroidColorVstContent = 0;
        boolean vipViewModelListVip = false;
        boolean vipViewModelListVip1 = false;
        boolean btnVipOpenEnabledVipViewModelListVip = false;
        java.lang.String vipViewModelIsVipBtnVipOpenResourcesGetStringVipRenewal = null;
        List<Vip> vipViewModelVipTypesGetValue = null;
        boolean vipViewModelIsVipUnboxVipViewModelIsVip = false;
        java.lang.Boolean vipViewModelIsVip2 = null;

        // The price line (0x6a) and the state texts (0x4a) both need this value. Reading the
        // LiveData also registers it in slot 1, and a null view model registers null there.
        if ((dirtyFlags & 0x6aL) != 0) {

                if (vipViewModel != null) {
                    // read vipViewModel.isVip
                    vipViewModelIsVip = vipViewModel.isVipActive();
                }
                updateLiveDataRegistration(1, vipViewModelIsVip);

                // A missing view model, LiveData or value all end as false after safeUnbox, so the
                // user is treated as not VIP.
                if (vipViewModelIsVip != null) {
                    // read vipViewModel.isVip.getValue()
                    vipViewModelIsVip2 = vipViewModelIsVip.getValue();
                }

                // read safeUnbox(vipViewModel.isVip.getValue())
                vipViewModelIsVipUnboxVipViewModelIsVip = ViewDataBinding.safeUnbox(vipViewModelIsVip2);
            if((dirtyFlags & 0x4aL) != 0) {
                if(vipViewModelIsVipUnboxVipViewModelIsVip) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80L;
                }
            }
            // Bit 0x1000 selects the remaining-days text below. The non-VIP branch leaves that bit
            // unset, so formatting is skipped.
            if ((dirtyFlags & 0x6aL) != 0) {
                if(vipViewModelIsVipUnboxVipViewModelIsVip) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            // Picks each text by VIP state: renewal or buy for the button, and VIP or non-VIP
            // wording for the tip and the indicator.
            if((dirtyFlags & 0x4aL) != 0) {
                        if (vipViewModelIsVipUnboxVipViewModelIsVip) {
                                vipViewModelIsVipBtnVipOpenResourcesGetStringVipRenewal = btnVipOpen.getResources().getString(R.string.vst_string_vip_renewal);
                        }
                        else {
                                vipViewModelIsVipBtnVipOpenResourcesGetStringVipRenewal = btnVipOpen.getResources().getString(R.string.vst_string_vip_buy);
                        }
                vipViewModelIsVipTvVipTipsResourcesGetStringNonVipTips = ((vipViewModelIsVipUnboxVipViewModelIsVip) ? (tvVipTips.getResources().getString(R.string.vst_string_vip_tips)) : (tvVipTips.getResources().getString(R.string.vst_string_non_vip_tips)));
                vipViewModelIsVipVipRenewalVipTypeIndicatorAndroidStringNonVipMembe = ((vipViewModelIsVipUnboxVipViewModelIsVip) ? (tvVipTypeIndicator.getResources().getString(R.string.vst_string_vip_usercard)) : (tvVipTypeIndicator.getResources().getString(R.string.vst_string_non_vip_member)));
            }
        }
        // Only view model or list changes (0x4c) read the list again. Registering it in slot 2
        // routes later list updates to onChangeVipViewModelVipTypes.
        if ((dirtyFlags & 0x4cL) != 0) {

                if (vipViewModel != null) {
                    // read vipViewModel.vipList
                    vipViewModelVipList = vipViewModel.getVipList();
                }
                updateLiveDataRegistration(2, vipViewModelVipList);

                if (vipViewModelVipList != null) {
                    // read vipViewModel.vipList.getValue()
                    vipViewModelVipTypesGetValue = vipViewModelVipList.getValue();
                }

                // 0x400 records that the list is non-null, so the emptiness check below runs only
                // in that case.
                vipViewModelListVip = (vipViewModelVipTypesGetValue) != (null);
            if((dirtyFlags & 0x4cL) != 0) {
                if(vipViewModelListVip) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // For example, an empty list gives false and a list with one entry gives true.
        if ((dirtyFlags & 0x400L) != 0) {
                // the open button is enabled only for a non-empty list
                vipViewModelListVip1 = !((vipViewModelVipTypesGetValue) != null ? vipViewModelVipTypesGetValue.isEmpty() : false);
        }

        // Runs only for a VIP user (0x1000). The remaining days are inserted into the
        // left-duration string using the bound locale, and a null locale makes String.format apply
        // no localization.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (vipViewModel != null) {
                    // read vipViewModel.remainingDays
                    vipViewModelRemainingDays = vipViewModel.getRemainingDays();
                }

                tvPriceResourcesVipLeftDuration = tvPrice.getResources().getString(R.string.vst_string_vip_left_duration);

                vipViewModelIsVipTvPriceResourcesGetStringVipLeftDuratio = String.format(locale, tvPriceResourcesVipLeftDuration, vipViewModelRemainingDays);
        }

        // The enabled flag stays false when the list is null. For example, a null list disables
        // the button, an empty list disables it, and one item enables it.
        if ((dirtyFlags & 0x4cL) != 0) {
                if(vipViewModelListVip) {
                        btnVipOpenEnabledVipViewModelListVip = vipViewModelListVip1;
                }

                if((dirtyFlags & 0x4cL) != 0) {
                        if(btnVipOpenEnabledVipViewModelListVip) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                }
            if ((dirtyFlags & 0x4cL) != 0) {

                        // An enabled button gets common_text_black text and a disabled one gets
                        // vst_content.
                        vipViewModelListVipAndroidColorVstContent = ((btnVipOpenEnabledVipViewModelListVip) ? (ViewDataBinding.getColorFromResource(btnVipOpen, R.color.common_text_black)) : (ViewDataBinding.getColorFromResource(btnVipOpen, R.color.vst_content)));
                vipViewModelIsVip1 = btnVipOpenEnabledVipViewModelListVip;
            }
        }

        // Non-VIP users get an empty price line in place of any days text. For a VIP user the
        // string formatted above stays.
        if ((dirtyFlags & 0x6aL) != 0) {
            if(!vipViewModelIsVipUnboxVipViewModelIsVip) {
                vipViewModelIsVipTvPriceResourcesGetStringVipLeftDuratio = "";
            }
        }

        // Views are written only after every value is computed, and each group is guarded by the
        // same mask that decided its inputs.
        if ((dirtyFlags & 0x4cL) != 0) {
            this.btnVipOpen.setEnabled(vipViewModelIsVip1);
            this.btnVipOpen.setTextColor(vipViewModelListVipAndroidColorVstContent);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            TextViewBindingAdapter.setText(this.tvPrice, vipViewModelIsVipTvPriceResourcesGetStringVipLeftDuratio);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            TextViewBindingAdapter.setText(this.btnVipOpen, vipViewModelIsVipBtnVipOpenResourcesGetStringVipRenewal);
            TextViewBindingAdapter.setText(this.tvVipTips, vipViewModelIsVipTvVipTipsResourcesGetStringNonVipTips);
            TextViewBindingAdapter.setText(this.tvVipTypeIndicator, vipViewModelIsVipVipRenewalVipTypeIndicatorAndroidStringNonVipMembe);
            // The indicator and card visibility follow the unboxed VIP state through
            // BindingAdapters.setVisible.
            BindingAdapters.setVisible(this.tvVipTypeIndicator, vipViewModelIsVipUnboxVipViewModelIsVip);
            BindingAdapters.setVisible(this.vipCardLayout, vipViewModelIsVipUnboxVipViewModelIsVip);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                this.v5CommonHeader.setTextTitle(textTitle);
        }
        // Runs the header's own pending bindings in this same pass, after its title has been set.
        executeBindingsOn(v5CommonHeader);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so that LiveData used by the header is observed with the same
        // lifecycle.
        v5CommonHeader.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
