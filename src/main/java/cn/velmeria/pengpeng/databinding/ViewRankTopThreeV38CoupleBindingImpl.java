/*
 * Binds a fixed top-three ranking layout to typed view references through the data binding
 * library, with no variables or expressions. The static block gives each view ID a slot number;
 * the public constructor has mapBindings fill a 32-slot array from the inflated tree, and the
 * private constructor hands those slots to the parent and tags the root. One long, mDirtyFlags,
 * guarded by synchronized(this), tracks whether a rebind is pending: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

public class ViewRankTopThreeV38CoupleBindingImpl extends ViewRankTopThreeV38CoupleBinding  {

    /**
     * Left null, so mapBindings resolves no included layouts for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its index in the bindings array. Indexes run from 1 to 31 with no
        // gaps and leave index 0 for the root, which is why mapBindings is asked for 32 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frameLayoutRedBg, 1);
        sViewsWithIds.put(R.id.llRankFirst, 2);
        sViewsWithIds.put(R.id.rlRankFirst, 3);
        sViewsWithIds.put(R.id.flRankFirst, 4);
        sViewsWithIds.put(R.id.headRankFirst, 5);
        sViewsWithIds.put(R.id.headRoundRankFirst, 6);
        sViewsWithIds.put(R.id.headRankFirst2, 7);
        sViewsWithIds.put(R.id.headRoundRankFirst2, 8);
        sViewsWithIds.put(R.id.tvRankFistCoinNum, 9);
        sViewsWithIds.put(R.id.tvRankFistName, 10);
        sViewsWithIds.put(R.id.tvRankFistName1, 11);
        sViewsWithIds.put(R.id.llRankSecond, 12);
        sViewsWithIds.put(R.id.rlRankSecond, 13);
        sViewsWithIds.put(R.id.flRankSecond, 14);
        sViewsWithIds.put(R.id.headRankSecond, 15);
        sViewsWithIds.put(R.id.headRoundRankSecond, 16);
        sViewsWithIds.put(R.id.headRankSecond2, 17);
        sViewsWithIds.put(R.id.headRoundRankSecond2, 18);
        sViewsWithIds.put(R.id.tvRankSecondCoinNum, 19);
        sViewsWithIds.put(R.id.tvRankSecondName, 20);
        sViewsWithIds.put(R.id.tvRankSecondName1, 21);
        sViewsWithIds.put(R.id.llRankThird, 22);
        sViewsWithIds.put(R.id.rlRankThird, 23);
        sViewsWithIds.put(R.id.flRankThird, 24);
        sViewsWithIds.put(R.id.headRankThird, 25);
        sViewsWithIds.put(R.id.headRoundRankThird, 26);
        sViewsWithIds.put(R.id.headRankThird2, 27);
        sViewsWithIds.put(R.id.headRoundRankThird2, 28);
        sViewsWithIds.put(R.id.tvRankThirdCoinNum, 29);
        sViewsWithIds.put(R.id.tvRankThirdName, 30);
        sViewsWithIds.put(R.id.tvRankThirdName1, 31);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewRankTopThreeV38CoupleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and puts each view whose ID is in sViewsWithIds at
        // its mapped index; the root is read from index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ViewRankTopThreeV38CoupleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each index
        // must match the number given to that ID above. For example, flRankFirst was mapped to 4,
        // so bindings[4] is passed first as a FrameLayout. The 0 is the count of observable fields
        // the binding watches.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[1]
            , (image.view.CircleWebImageProxyView) bindings[5]
            , (image.view.CircleWebImageProxyView) bindings[7]
            , (image.view.CircleWebImageProxyView) bindings[15]
            , (image.view.CircleWebImageProxyView) bindings[17]
            , (image.view.CircleWebImageProxyView) bindings[25]
            , (image.view.CircleWebImageProxyView) bindings[27]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[28]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so the library can later find it from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them, because bit 0 is the only flag this
                // binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, so the initial all-ones value also reports a pending
            // binding until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId and discards variable, since the class has no field
        // to hold it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, binding only resets the flags; hasPendingBindings then
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
