/*
 * Binds an item's selected state, first-withdrawal flag and pay option to its views using dirty
 * bits. Each setter stores its value, sets one bit (0x1 selected, 0x2 first withdrawal, 0x4 pay
 * option) and asks for a rebind, while invalidateAll sets 0x8, which every mask below includes.
 * executeBindings later snapshots and clears the bits under the lock. It then derives colors,
 * visibility and text only for the groups whose bits are set and pushes them to the views. Bits
 * 0x10 and up are added only to the local snapshot, to record which way a Boolean went.
 */
package cn.velmeria.pengpeng.databinding;

import view.util.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.velmeria.pengpeng.R;

import group.ViewVisibility;

import vip.model.PayOption;

public class ItemWithdrawMoneyTypeBindingImpl extends ItemWithdrawMoneyTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 8 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ItemWithdrawMoneyTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views into an array. The private constructor reads index 0 and
        // 1 as the two layouts, 2 as tvMoney, 3 as tvMoneyUnit and 4 as the first-withdrawal
        // indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemWithdrawMoneyTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // Once the views are mapped, their tags are cleared, and setRootTag then ties the root
        // view to this binding.
        this.firstWithdrawIndicatorTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvMoney.setTag(null);
        this.tvMoneyUnit.setTag(null);
        setRootTag(root);

        // Setting bit 0x8 makes the first executeBindings pass bind every view, because each mask
        // below includes that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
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
        // The numeric ids match the ones each setter passes to notifyPropertyChanged. An unknown
        // id returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException.
        if (30 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (27 == variableId) {
            setIsFirstWithDraw((Boolean) variable);
        }
        else if (45 == variableId) {
            setPayOption((PayOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setIsFirstWithDraw(@Nullable Boolean IsFirstWithDraw) {
        this.mIsFirstWithDraw = IsFirstWithDraw;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setPayOption(@Nullable PayOption PayOption) {
        this.mPayOption = PayOption;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during this pass marks bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvMoneyJavaLangStringTvMoney = null;
        int tvMoneyAndroidColorWithdrawMoneyTypeNotSelected = 0;
        int tvMoneyUnitAndroidColorWithdrawMoneyTypeNotSelected = 0;
        boolean isFirstWithDrawViewBooleanTrueViewBooleanTrueViewBooleanFalse = false;
        java.lang.String tvMoneyUnitJavaLangStringTvMoneyUnit = null;
        boolean isSelectedBoolean = false;
        java.lang.String tvMoneyJavaLangStringTvMoneyUnitString = null;
        boolean isFirstWithDrawBoolean = false;

        Boolean isSelected = mIsSelected;
        Boolean isFirstWithDraw = mIsFirstWithDraw;
        PayOption payOption = mPayOption;

        if ((dirtyFlags & 0x9L) != 0) {
            // A null isSelected unboxes to false, which picks the withdraw_money_type_not_selected
            // color for both text views.
            isSelectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
            if((dirtyFlags & 0x9L) != 0) {
                if(isSelectedBoolean) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }
            tvMoneyAndroidColorWithdrawMoneyTypeNotSelected = isSelectedBoolean ? androidx.databinding.ViewDataBinding.getColorFromResource(tvMoney, R.color.common_text_yellow) : androidx.databinding.ViewDataBinding.getColorFromResource(tvMoney, R.color.withdraw_money_type_not_selected);
            tvMoneyUnitAndroidColorWithdrawMoneyTypeNotSelected = isSelectedBoolean ? androidx.databinding.ViewDataBinding.getColorFromResource(tvMoneyUnit, R.color.common_text_yellow) : androidx.databinding.ViewDataBinding.getColorFromResource(tvMoneyUnit, R.color.withdraw_money_type_not_selected);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            isFirstWithDrawBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isFirstWithDraw);
            if((dirtyFlags & 0xbL) != 0) {
                if(isFirstWithDrawBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Mask 0xc covers a changed pay option or a full refresh. If payOption is null, both texts
        // stay null and the views are given null text. Otherwise tvMoney gets getPriceText of the
        // pay value and tvMoneyUnit gets the pay unit.
        if ((dirtyFlags & 0xcL) != 0) {

                if (payOption != null) {
                    // read payOption.payUnit
                    tvMoneyUnitJavaLangStringTvMoneyUnit = payOption.getPayUnit();
                    // read payOption.payValue
                    double tvMoneyJavaLangStringTvMoneyUnitPayOptionGetPayValue = payOption.getPayValue();

                    // read payOption.getPriceText(payOption.payValue)
                    tvMoneyJavaLangStringTvMoneyUnitString = payOption.getPriceText(tvMoneyJavaLangStringTvMoneyUnitPayOptionGetPayValue);
                }
                tvMoneyJavaLangStringTvMoney = tvMoneyJavaLangStringTvMoneyUnitString;
        }


        // Bit 0x200 is set only when isFirstWithDraw unboxed to true, so isSelected is read again
        // even when only the first-withdrawal bit changed. For example, with snapshot 0x2 and
        // isFirstWithDraw true, the 0x9 block was skipped, and without this step isSelectedBoolean
        // would stay false.
        if((dirtyFlags & 0x200L) != 0) {
            isSelectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
            if((dirtyFlags & 0x9L) != 0) {
                if(isSelectedBoolean) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }
        }
        if((dirtyFlags & 0xbL) != 0 && isFirstWithDrawBoolean) {
                // the indicator shows only for a selected first withdrawal
                isFirstWithDrawViewBooleanTrueViewBooleanTrueViewBooleanFalse = isSelectedBoolean;
        }
        // Mask 0xb means a change in either flag, or in selection alone, refreshes the indicator.
        // For example, isFirstWithDraw false gives hidden whatever isSelected is, while true with
        // isSelected true gives visible.
        if ((dirtyFlags & 0xbL) != 0) {
            ViewVisibility.setVisible(this.firstWithdrawIndicatorTv, isFirstWithDrawViewBooleanTrueViewBooleanTrueViewBooleanFalse);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The text colors set here were computed in the 0x9 block from the same
            // isSelectedBoolean that is passed to mboundView1.
            ViewUtils.setSelected(this.mboundView1, isSelectedBoolean);
            this.tvMoney.setTextColor(tvMoneyAndroidColorWithdrawMoneyTypeNotSelected);
            this.tvMoneyUnit.setTextColor(tvMoneyUnitAndroidColorWithdrawMoneyTypeNotSelected);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.tvMoney, tvMoneyJavaLangStringTvMoney);
            TextViewBindingAdapter.setText(this.tvMoneyUnit, tvMoneyUnitJavaLangStringTvMoneyUnit);
        }
    }

}
