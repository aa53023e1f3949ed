/*
 * Implements the empty-state binding. Each setter stores the new text or visibility, marks a dirty
 * bit and asks for a rebind, and executeBindings later applies only what changed. Construction
 * maps the layout's views into an array, clears their tags and calls invalidateAll, so the first
 * pass writes both values. Dirty bits are read and cleared under the instance lock, so a setter
 * racing with a rebind pass leaves its bit for a later pass.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.velmeria.pengpeng.R;

import group.ViewVisibility;

public class CustomEmptyViewImageNewBindingImpl extends CustomEmptyViewImageNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only layout_empty_image is found by id, at slot 2; slots 0 and 1, the root and the text
        // view, are found through their tags.
        sViewsWithIds.put(R.id.layout_empty_image, 2);
    }

    // 0x1: emptyNoticeText, 0x2: isVisible, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public CustomEmptyViewImageNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 slots that the private constructor casts into the three
        // view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CustomEmptyViewImageNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is passed because no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        // Clears the tags that were used to locate these views during mapping.
        this.customEmptyViewImage.setTag(null);
        this.emptyViewText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x4 alone already matches both masks in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // 15 and 32 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (15 == variableId) {
            setEmptyNoticeText((String) variable);
        }
        else if (32 == variableId) {
            setIsVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyNoticeText(@Nullable String EmptyNoticeText) {
        this.mEmptyNoticeText = EmptyNoticeText;
        synchronized(this) {
            // OR keeps bits set by earlier calls that have not been executed yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setIsVisible(@Nullable Boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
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
            // Copying and zeroing in one locked step means a setter that runs after this block
            // sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String emptyNoticeText = mEmptyNoticeText;
        Boolean isVisible = mIsVisible;
        boolean isVisibleBoolean = false;

        // 0x6 matches isVisible or a full rebind. For example, setIsVisible(true) alone leaves
        // 0x2: 0x2 & 0x6 is nonzero, so visibility is applied, while 0x2 & 0x5 is zero, so the
        // text is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null isVisible stays false.
                if (isVisible != null) {
                    isVisibleBoolean = isVisible.booleanValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewVisibility.setVisible(this.customEmptyViewImage, isVisibleBoolean);
        }
        // 0x5 matches emptyNoticeText or a full rebind; a null text is passed to the adapter as it
        // is.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.emptyViewText, emptyNoticeText);
        }
    }

}
