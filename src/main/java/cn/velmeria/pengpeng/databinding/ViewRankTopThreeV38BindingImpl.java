/*
 * Supplies the concrete binding for the view_rank_top_three_v38 layout. It walks the inflated tree
 * once, puts each view with a known id into a fixed slot of an array, and passes those slots to
 * the parent constructor in the parent's field order. The layout binds no expressions or
 * observable fields, so the dirty-flag methods only record whether a rebind is pending and
 * executeBindings sets no view property. invalidateAll runs at the end of construction and
 * schedules a rebind that later just clears the flag.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

@SuppressWarnings("unchecked")
public class ViewRankTopThreeV38BindingImpl extends ViewRankTopThreeV38Binding  {

    /**
     * Null means mapBindings expects no included layouts inside this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is reserved for the root, which
        // is why numbering starts at 1 and the array size below is 32, the root plus 31 ids.
        // Adding a view id needs a new unused slot and a matching size increase.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout_red_bg, 1);
        sViewsWithIds.put(R.id.llRankFirst, 2);
        sViewsWithIds.put(R.id.rlRankFirst, 3);
        sViewsWithIds.put(R.id.headRankFirst, 4);
        sViewsWithIds.put(R.id.headRoundRankFirst, 5);
        sViewsWithIds.put(R.id.rlRankFirstCount, 6);
        sViewsWithIds.put(R.id.ivFirstNum, 7);
        sViewsWithIds.put(R.id.tvRankFistCoinNum, 8);
        sViewsWithIds.put(R.id.tvRankFistName, 9);
        sViewsWithIds.put(R.id.llRankFistGenderBg, 10);
        sViewsWithIds.put(R.id.ivRanKFirstGender, 11);
        sViewsWithIds.put(R.id.tvRankFirstAge, 12);
        sViewsWithIds.put(R.id.tvRankFirstPlace, 13);
        sViewsWithIds.put(R.id.llRankThird, 14);
        sViewsWithIds.put(R.id.headRankThird, 15);
        sViewsWithIds.put(R.id.headRoundRankThird, 16);
        sViewsWithIds.put(R.id.ivThirdNum, 17);
        sViewsWithIds.put(R.id.tvRankThirdCoinNum, 18);
        sViewsWithIds.put(R.id.tvRankThirdName, 19);
        sViewsWithIds.put(R.id.llRankThirdGenderBg, 20);
        sViewsWithIds.put(R.id.ivRankThirdGender, 21);
        sViewsWithIds.put(R.id.tvRankThirdAge, 22);
        sViewsWithIds.put(R.id.llRankSecond, 23);
        sViewsWithIds.put(R.id.headRankSecond, 24);
        sViewsWithIds.put(R.id.headRoundRankSecond, 25);
        sViewsWithIds.put(R.id.ivSecondNum, 26);
        sViewsWithIds.put(R.id.tvRankSecondCoinNum, 27);
        sViewsWithIds.put(R.id.tvRankSecondName, 28);
        sViewsWithIds.put(R.id.llRankSecondGenderBg, 29);
        sViewsWithIds.put(R.id.ivRankSecondGender, 30);
        sViewsWithIds.put(R.id.tvRankSecondAge, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ViewRankTopThreeV38BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 32-slot array from the tree, for example the view with
        // R.id.headRankSecond lands in bindings[24], which the private constructor then passes as
        // the headRankSecond argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ViewRankTopThreeV38BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches onFieldChange observing nothing; each cast must agree with the
        // view's real type, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (image.view.CircleWebImageProxyView) bindings[4]
            , (image.view.CircleWebImageProxyView) bindings[24]
            , (image.view.CircleWebImageProxyView) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Slot 0 is the root view itself, which must be a RelativeLayout for this cast to hold.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root tag and then calling setRootTag stores this binding on the root view,
        // so a later bind or DataBindingUtil.getBinding on that view returns this instance instead
        // of mapping the tree again.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must run after every field is assigned, because it schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps flag writes here consistent with the reads in hasPendingBindings
        // and the reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this stays true from invalidateAll until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; there are no expressions to evaluate, so a rebind leaves every
        // view as it was.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
