/*
 * The setter stores the value, sets bit 0x1 under the object lock and schedules a rebind.
 * executeBindings then copies and clears the flags under that lock and sets the mark's visibility.
 * The constructor maps four views, gives the two with ids to the base, clears the tags on the root
 * and the mark, and ends in invalidateAll, so the first rebind hides the mark unless setHasVideo
 * ran first.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * Shows the video mark (mboundView1, a view without id) only while hasVideo is true. Dirty bits:
 * 0x1 hasVideo, 0x2 full rebind.
 */
public class ItemMapClusterBindingImpl extends ItemMapClusterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 the bound video mark; the two id-only views follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userAvatarImage, 2);
        sViewsWithIds.put(R.id.feelingsText, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    public ItemMapClusterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMapClusterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 comes before slot 2 because the base constructor takes feelingsText before
        // userAvatarImage.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (WebImageProxyView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it replaces the all-ones start value with the
                // full-rebind bit alone.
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
        // 22 is the same id that setHasVideo passes to notifyPropertyChanged. For any other id
        // nothing is stored and false comes back, and a non-Boolean value makes the cast throw
        // ClassCastException.
        if (22 == variableId) {
            setHasVideo((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasVideo(@Nullable Boolean HasVideo) {
        this.mHasVideo = HasVideo;
        synchronized(this) {
            // Setting the same value again still dirties the flag and schedules another rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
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
            // Because the flags are zeroed inside the lock, a setter that runs during the view
            // work sets a fresh bit for its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean hasVideo = mHasVideo;
        int hasVideoViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns a null hasVideo into false, so the mark stays hidden until set.
                boolean hasVideoBoolean = ViewDataBinding.safeUnbox(hasVideo);
                // read hasVideo ? View.VISIBLE : View.GONE
                hasVideoViewVISIBLEViewGONE = hasVideoBoolean ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Either bit leads here. For example, flags of 0x1 after setHasVideo(true) give 0x1 &
            // 0x3 = 1, so the mark becomes VISIBLE; flags of 0x2 after invalidateAll re-apply
            // whatever mHasVideo holds.
            this.mboundView1.setVisibility(hasVideoViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasVideo
        flag 1 (0x2L): null
    flag mapping end*/
}
