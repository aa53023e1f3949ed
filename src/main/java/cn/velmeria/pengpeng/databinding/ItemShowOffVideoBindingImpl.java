/*
 * Concrete binding for item_show_off_video. A static table gives each child that has an id a slot
 * in the array that mapBindings fills. The private constructor passes those slots to
 * ItemShowOffVideoBinding, with slot 0 as the root ConstraintLayout. All state sits in one
 * mDirtyFlags word guarded by this object's monitor: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings clears it. setVariable
 * routes integer variable ids to the three setters.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import moment.video.YwVideoPlayer;

public class ItemShowOffVideoBindingImpl extends ItemShowOffVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its index in the bindings array. Indexes 1 through 10 are
        // used and index 0 is left for the root, which is why mapBindings is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userAvatarBackground, 1);
        sViewsWithIds.put(R.id.ywVideoPlayer, 2);
        sViewsWithIds.put(R.id.loadingAnimImage, 3);
        sViewsWithIds.put(R.id.bottomSemiTransparentBg, 4);
        sViewsWithIds.put(R.id.userAvatar, 5);
        sViewsWithIds.put(R.id.userName, 6);
        sViewsWithIds.put(R.id.genderAndAge, 7);
        sViewsWithIds.put(R.id.userDistance, 8);
        sViewsWithIds.put(R.id.sayHello, 9);
        sViewsWithIds.put(R.id.userMood, 10);
    }

    public ItemShowOffVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an 11-element array using
        // sViewsWithIds. sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemShowOffVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as local field count means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (TextView) bindings[7]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[9]
            , (WebImageProxyView) bindings[5]
            , (WebImageProxyView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (YwVideoPlayer) bindings[2]
            );
        // Clears the root's tag, then tags root with this binding through setRootTag so the
        // binding can later be found from the view. invalidateAll then marks the binding dirty for
        // the first pass.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier value, including the all-ones starting
                // value, becomes exactly 0x8 and stays nonzero until executeBindings runs.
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
        // Ids are compared with fixed integers. For example, setVariable(5, 30) calls setAge(30)
        // and returns true, while an id that matches none of the three returns false and changes
        // nothing. A value of the wrong type throws ClassCastException at the cast.
        if (19 == variableId) {
            setGender((Boolean) variable);
        }
        else if (5 == variableId) {
            setAge((Integer) variable);
        }
        else if (22 == variableId) {
            setHasVideo((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGender(@Nullable Boolean Gender) {
        // Only stores the value; mDirtyFlags is not touched and no rebind is requested.
        this.mGender = Gender;
    }
    @Override
    public void setAge(@Nullable Integer Age) {
        this.mAge = Age;
    }
    @Override
    public void setHasVideo(@Nullable Boolean HasVideo) {
        this.mHasVideo = HasVideo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the dirty word under the monitor so that hasPendingBindings returns false
            // afterwards. No view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
