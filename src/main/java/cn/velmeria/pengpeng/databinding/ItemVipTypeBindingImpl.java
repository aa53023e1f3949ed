/*
 * Turns the four bound variables into view state. The selection flag becomes the root's selected
 * state. The pay option becomes the discount, price and unit texts. The VIP duration and locale
 * become a formatted duration text. Each setter records a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the same lock and updates only
 * the view groups whose bits are set. invalidateAll sets bit 0x10, which every group's mask
 * includes, so the first pass after construction writes every view.
 */
package cn.velmeria.pengpeng.databinding;

import view.util.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import java.util.Locale;

import vip.model.PayOption;
import vip.model.Vip;

public class ItemVipTypeBindingImpl extends ItemVipTypeBinding  {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra ID-to-index table to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemVipTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views into an array. The private constructor then reads them
        // by index, with index 0 as the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemVipTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order differs from parameter order: bindings[4] becomes tvDiscount, while 1, 2 and
        // 3 become tvDuration, tvMoney and tvMoneyUnit. The 0 before them is the local field
        // count, so no observable fields are tracked and onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the root and the four text views are cleared after mapping; setRootTag then ties
        // this binding to the root view.
        this.mboundView0.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvDuration.setTag(null);
        this.tvMoney.setTag(null);
        this.tvMoneyUnit.setTag(null);
        setRootTag(root);
        // Called last, once every view field is assigned, so the first scheduled pass can reach
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing them, dropping any single-variable
                // bits. No update is lost, because 0x10 appears in every mask executeBindings
                // tests (0x11, 0x12 and 0x1c).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. The field starts nonzero and invalidateAll sets it again, so a
            // new binding reports pending work until its first pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each listed ID matches the one its setter passes to notifyPropertyChanged. An unknown ID
        // returns false so the caller learns the variable does not belong to this layout. A value
        // of the wrong type for a listed ID fails its cast with ClassCastException.
        if (30 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (45 == variableId) {
            setPayOption((PayOption) variable);
        }
        else if (55 == variableId) {
            setVipBean((Vip) variable);
        }
        else if (34 == variableId) {
            setLocale((Locale) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        // The field is written first and the bit set under the lock. A value set while a pass is
        // running therefore gets its own bit for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        // requestRebind schedules a pass rather than running executeBindings at once, so several
        // setters called in a row can be handled by one pass that sees all their bits.
        super.requestRebind();
    }
    @Override
    public void setPayOption(@Nullable PayOption PayOption) {
        this.mPayOption = PayOption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setVipBean(@Nullable Vip VipBean) {
        this.mVipBean = VipBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setLocale(@Nullable Locale Locale) {
        this.mLocale = Locale;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs after this point
        // marks a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        vip.model.PayOption payOption = mPayOption;
        vip.model.Vip vipBean = mVipBean;
        java.util.Locale locale = mLocale;

        boolean isSelectedBoolean = false;
        java.lang.String payOptionDiscountDescription = null;
        int vipBeanDuration = 0;
        java.lang.String payOptionPayUnit = null;
        java.lang.String payOptionPriceText = null;
        double payOptionPayValue = 0;
        java.lang.String formatTextBasedOnLanguagevipBeanDurationBindingAdapterLocaleTvDurationResourcesGetStringIfvipBeanDurationGreaterThan1VstStringVipDurationElseVstStringVipDurationMonthAnStringValueOfvipBeanDurationTest = null;
        java.lang.String stringValueOfvipBeanDuration = null;

        if ((dirtyFlags & 0x11L) != 0) {
                    // A null isSelected leaves isSelectedBoolean false, so the root is shown
                    // unselected.
                    if (isSelected != null) {
                        // read isSelected.booleanValue()
                        isSelectedBoolean = isSelected.booleanValue();
                    }
        }
        if ((dirtyFlags & 0x12L) != 0) {



                    // With payOption null, the discount, unit and price texts stay null and
                    // payOptionPayValue stays 0. Those nulls are passed to the text views below.
                    // Otherwise getPriceText receives the pay value read from the same option.
                    if (payOption != null) {
                        // read payOption.getDiscountDescription()
                        payOptionDiscountDescription = payOption.getDiscountDescription();
                        // read payOption.getPayUnit()
                        payOptionPayUnit = payOption.getPayUnit();
                        // read payOption.getPayValue()
                        payOptionPayValue = payOption.getPayValue();
                    }


                    if (payOption != null) {
                        // read payOption.getPriceText(payOptionPayValue)
                        payOptionPriceText = payOption.getPriceText(payOptionPayValue);
                    }
        }
        // Mask 0x1c covers vipBean, locale and invalidate-all, so changing only the locale still
        // reformats the duration text. Example: duration 3 selects
        // R.string.vst_string_vip_duration and formats it with "3". A duration of 1 or less
        // selects vst_string_vip_duration_month_an. String.format with a null locale applies no
        // localization.
        if ((dirtyFlags & 0x1cL) != 0) {


                    // A null vipBean leaves the duration at 0, which takes the month_an branch and
                    // formats "0".
                    if (vipBean != null) {
                        // read vipBean.getDuration()
                        vipBeanDuration = vipBean.getDuration();
                    }
                    // read String.valueOf(vipBean.getDuration())
                    stringValueOfvipBeanDuration = java.lang.String.valueOf(vipBeanDuration);


                    // read vipBean.getDuration() > 1
                    boolean vipBeanDurationGreaterThan1 = (vipBeanDuration) > (1);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(vipBeanDurationGreaterThan1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read ((vipBean.getDuration()) > (1)) ? R.string.vst_string_vip_duration : R.string.vst_string_vip_duration_month_an
                int ifvipBeanDurationGreaterThan1VstStringVipDurationElseVstStringVipDurationMonthAnvipBeanDurationGreaterThan1VstStringVipDurationVstStringVipDurationMonthAn = ((vipBeanDurationGreaterThan1) ? (R.string.vst_string_vip_duration) : (R.string.vst_string_vip_duration_month_an));
                // read tvDuration.getResources().getString(((vipBean.getDuration()) > (1)) ? R.string.vst_string_vip_duration : R.string.vst_string_vip_duration_month_an)
                formatTextBasedOnLanguagevipBeanDurationBindingAdapterLocaleTvDurationResourcesGetStringIfvipBeanDurationGreaterThan1VstStringVipDurationElseVstStringVipDurationMonthAnStringValueOfvipBeanDurationTest = tvDuration.getResources().getString(ifvipBeanDurationGreaterThan1VstStringVipDurationElseVstStringVipDurationMonthAnvipBeanDurationGreaterThan1VstStringVipDurationVstStringVipDurationMonthAn);

                // read String.format(locale, tvDuration.getResources().getString(...), String.valueOf(vipBean.getDuration()))
                formatTextBasedOnLanguagevipBeanDurationBindingAdapterLocaleTvDurationResourcesGetStringIfvipBeanDurationGreaterThan1VstStringVipDurationElseVstStringVipDurationMonthAnStringValueOfvipBeanDurationTest = (String.format(locale, (formatTextBasedOnLanguagevipBeanDurationBindingAdapterLocaleTvDurationResourcesGetStringIfvipBeanDurationGreaterThan1VstStringVipDurationElseVstStringVipDurationMonthAnStringValueOfvipBeanDurationTest), (stringValueOfvipBeanDuration)));
        }
        // Views are written only after all values are computed. Each group is guarded by the same
        // mask used to compute its values, so no view is set from a value left at its default by a
        // skipped branch.
        if ((dirtyFlags & 0x11L) != 0) {

            // Selection is applied to the root ConstraintLayout, not to any of the text views.
            ViewUtils.setSelected(this.mboundView0, isSelectedBoolean);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiscount, payOptionDiscountDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, payOptionPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyUnit, payOptionPayUnit);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, formatTextBasedOnLanguagevipBeanDurationBindingAdapterLocaleTvDurationResourcesGetStringIfvipBeanDurationGreaterThan1VstStringVipDurationElseVstStringVipDurationMonthAnStringValueOfvipBeanDurationTest);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): payOption
        flag 2 (0x4L): vipBean
        flag 3 (0x8L): locale
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): vipBean.getDuration() > 1 is false
        flag 6 (0x40L): vipBean.getDuration() > 1 is true
        flag mapping end*/
}
