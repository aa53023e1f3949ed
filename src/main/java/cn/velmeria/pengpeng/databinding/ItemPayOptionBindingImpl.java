/*
 * Implements the pay-option binding by recording changed inputs as bits in mDirtyFlags and
 * recomputing only the affected view properties when the library calls executeBindings. Each
 * setter stores its value, sets its own bit, notifies listeners and requests a rebind.
 * executeBindings snapshots and clears the bits under the same lock, derives the selected state
 * and the label text, then applies them to the one TextView. The label shows the permanent string
 * for a permanent PayOption and otherwise a day count formatted with the Locale.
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

import java.util.Locale;

import ornament.model.beans.PayOption;

public class ItemPayOptionBindingImpl extends ItemPayOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemPayOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two views into an array, root at index 0 and the TextView at
        // index 1, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPayOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButtonDay.setTag(null);
        setRootTag(root);
        // Marking everything dirty guarantees the first executeBindings applies all values, even
        // ones still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because flag 3 alone selects every branch
                // in executeBindings through the 0x9 and 0xe masks.
                mDirtyFlags = 0x8L;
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
        // These numbers are the same IDs each setter passes to notifyPropertyChanged; an unknown
        // ID returns false, telling the caller this layout has no such variable.
        if (30 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (45 == variableId) {
            setPayOption((PayOption) variable);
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
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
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
    public void setLocale(@Nullable Locale Locale) {
        this.mLocale = Locale;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed; the binding was built with a local field
        // count of zero.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a setter called during binding sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        boolean selected = false;
        java.lang.String text = null;
        java.lang.String daysText = null;
        PayOption payOption = mPayOption;
        java.util.Locale locale = mLocale;
        boolean permanent = false;

        if ((dirtyFlags & 0x9L) != 0) {
                // A null Boolean leaves selected false.
                if (isSelected != null) {
                    selected = isSelected.booleanValue();
                }
        }
        // Locale is included with payOption because the label depends on both, so a locale change
        // alone still recomputes permanent and the text.
        if ((dirtyFlags & 0xeL) != 0) {
                if (payOption != null) {
                    permanent = payOption.isPermanent();
                }
            // Exactly one of flags 4 and 5 is set whenever this branch runs; a null payOption
            // counts as not permanent.
            if((dirtyFlags & 0xeL) != 0) {
                if(permanent) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // the day count text is only built when the option is not permanent
        if ((dirtyFlags & 0x10L) != 0) {
            // A null payOption falls back to 0. For example, a non-permanent option with duration
            // 30 gives the string 30, passed as the argument to the ornament_days format string.
            java.lang.String durationText = java.lang.String.valueOf(payOption != null ? payOption.getDuration() : 0);
            // A null locale makes String.format apply no localization.
            daysText = java.lang.String.format(locale, radioButtonDay.getResources().getString(R.string.ornament_days), durationText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            text = permanent ? radioButtonDay.getResources().getString(R.string.ornament_permanent) : daysText;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            ViewUtils.setSelected(this.radioButtonDay, selected);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.radioButtonDay, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): payOption
        flag 2 (0x4L): locale
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): payOption is not permanent
        flag 5 (0x20L): payOption is permanent
    flag mapping end*/
}
