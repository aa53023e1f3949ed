/*
 * Concrete binding for the ranking-header layout: it collects all 21 views in one pass, passes 20
 * of them to the abstract parent and keeps the root RelativeLayout itself. The layout declares no
 * variables and no observed fields. The dirty-flag methods therefore only record that a rebind was
 * requested, and executeBindings has nothing to write into the views.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public class ViewRoomRankTopThreeV38BindingImpl extends ViewRoomRankTopThreeV38Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings. Slot 0 is left for the
        // root, which is why 21 slots are requested for these 20 ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout_blue_bg, 1);
        sViewsWithIds.put(R.id.llRankFirst, 2);
        sViewsWithIds.put(R.id.flHeadFirst, 3);
        sViewsWithIds.put(R.id.headRankFirst, 4);
        sViewsWithIds.put(R.id.headRoundRankFirst, 5);
        sViewsWithIds.put(R.id.tvRankFistCoinNum, 6);
        sViewsWithIds.put(R.id.tvRankFistName, 7);
        sViewsWithIds.put(R.id.tvRankFirstPlace, 8);
        sViewsWithIds.put(R.id.llRankThird, 9);
        sViewsWithIds.put(R.id.flHeadThird, 10);
        sViewsWithIds.put(R.id.headRankThird, 11);
        sViewsWithIds.put(R.id.headRoundRankThird, 12);
        sViewsWithIds.put(R.id.tvRankThirdCoinNum, 13);
        sViewsWithIds.put(R.id.tvRankThirdName, 14);
        sViewsWithIds.put(R.id.llRankSecond, 15);
        sViewsWithIds.put(R.id.flHeadSecond, 16);
        sViewsWithIds.put(R.id.headRankSecond, 17);
        sViewsWithIds.put(R.id.headRoundRankSecond, 18);
        sViewsWithIds.put(R.id.tvRankSecondCoinNum, 19);
        sViewsWithIds.put(R.id.tvRankSecondName, 20);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ViewRoomRankTopThreeV38BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 21-entry array indexed by the slots
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ViewRoomRankTopThreeV38BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order rather than slot order; for example,
        // flHeadFirst comes from slot 3 and frameLayoutBlueBg from slot 1. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[1]
            , (WebImageProxyView) bindings[4]
            , (WebImageProxyView) bindings[17]
            , (WebImageProxyView) bindings[11]
            , (View) bindings[5]
            , (View) bindings[18]
            , (View) bindings[12]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag once it has been mapped; setRootTag then attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables; any nonzero value means a
                // rebind is pending.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing the value, since there are no variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass; hasPendingBindings then reports false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to 0x1 right
     * after.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
