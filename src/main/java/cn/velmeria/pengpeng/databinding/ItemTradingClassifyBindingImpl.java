/*
 * Fills the item_trading_classify row from a TransClassifies value. It shows the entity's product
 * count, formatted through the vst_string_trading_item resource, in a text view that has no ID of
 * its own. setEntity and invalidateAll set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates the text
 * only when a relevant bit is set. The other views are only exposed through the base class fields
 * and get no data here.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import trading.model.TransClassifies;

public class ItemTradingClassifyBindingImpl extends ItemTradingClassifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID in the layout to its slot in the array filled by mapBindings. Slots 0 and
     * 1, the root and the count text, have no entry because they are found by their binding tags
     * instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.product_preview, 4);
        sViewsWithIds.put(R.id.ivTradingTag, 5);
        sViewsWithIds.put(R.id.ivSpecialTag, 6);
        sViewsWithIds.put(R.id.name, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Count text at slot 1, the only view this class writes to.
     */
    @NonNull
    private final AppCompatTextView mboundView1;
    // dirty flag bits: 0x1 = entity, 0x2 = invalidate all
    private long mDirtyFlags = -1L;

    /**
     * 8 is the size of the bindings array: the root, the count text, and six views with IDs at
     * slots 2 to 7.
     */
    public ItemTradingClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemTradingClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are watched, which is
        // also why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (CardView) bindings[2]
            , (WebImageProxyView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (ImageView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding tag once the view has been located during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the text is set even if setEntity is never called; with a null
        // entity the count reads as 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x2 alone is enough because
                // executeBindings tests the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        // 16 is the variable ID this layout uses for entity; any other ID is reported back as not
        // set.
        if (16 == variableId) {
            setEntity((TransClassifies) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable TransClassifies Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Set under the same lock executeBindings uses to read and clear the flags, so the
            // read and the clear cannot split around this update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together. A setEntity that arrives after this point sets a
            // fresh bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int entityProductCnt = 0;
        TransClassifies entity = mEntity;
        String entityProductCntItemGetResourcesGetStringVstStringTradingItemEntityProductCnt = null;
        String androidxDatabindingEmptyDatabindingItemGetResourcesGetStringVstStringTradingItemAndroidxDatabindingEmptyDatabinding = null;

        // 0x3 covers both an entity change and a full invalidation. Example: productCnt 12 gives
        // the format argument "12"; a null entity gives "0".
        if ((dirtyFlags & 0x3L) != 0) {



                if (entity != null) {
                    // read entity.productCnt
                    entityProductCnt = entity.getProductCnt();
                }
                // read String.valueOf(entity.productCnt)
                entityProductCntItemGetResourcesGetStringVstStringTradingItemEntityProductCnt = String.valueOf(entityProductCnt);
                // read @{@string/vst_string_trading_item(String.valueOf(entity.productCnt))}
                androidxDatabindingEmptyDatabindingItemGetResourcesGetStringVstStringTradingItemAndroidxDatabindingEmptyDatabinding = mboundView1.getResources().getString(R.string.vst_string_trading_item, entityProductCntItemGetResourcesGetStringVstStringTradingItemEntityProductCnt);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, androidxDatabindingEmptyDatabindingItemGetResourcesGetStringVstStringTradingItemAndroidxDatabindingEmptyDatabinding);
        }
    }
}
