/*
 * Concrete binding that copies a FamilyMsg into the invite item's views. setMetadata and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits under the lock, derives text and visibility from opType and familyMessageType,
 * and then writes them to the views. Bit 0x1 marks a new model and 0x2 a full refresh. The higher
 * bits only record which branch each condition took within a single pass.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.velmeria.pengpeng.R;

import family.model.FamilyMsg;

import binding.BindingAdapters;

public class ItemMessageInviteFamilyRecBindingImpl extends ItemMessageInviteFamilyRecBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression go into slots 7 to 15 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_date, 7);
        sViewsWithIds.put(R.id.left_icon_avatar, 8);
        sViewsWithIds.put(R.id.noble_hor_line, 9);
        sViewsWithIds.put(R.id.noble_ver_line, 10);
        sViewsWithIds.put(R.id.left_layout_super_account_icon, 11);
        sViewsWithIds.put(R.id.nobleIcon, 12);
        sViewsWithIds.put(R.id.item_invite_view, 13);
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.lh, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemMessageInviteFamilyRecBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-slot array: slots 0 to 6 hold the bound views, and slots 7 to 15
        // hold the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemMessageInviteFamilyRecBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable fields are tracked. Each array slot is then
        // cast to the field in that position.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (image.view.WebImageProxyView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (image.view.CircleWebImageProxyView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[9]
            , (image.view.WebImageProxyView) bindings[12]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        // Clears the tags on the seven views at slots 0 to 6.
        this.accept.setTag(null);
        this.familyAvatar.setTag(null);
        this.familyName.setTag(null);
        this.lv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refuse.setTag(null);
        this.result.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view, including the avatar load.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it, which replaces any pending bits. 0x2 alone
                // still passes every 0x3 check, so the pass does all the work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x1 from setMetadata, means the views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 38 is the metadata variable, the same id that setMetadata passes to
        // notifyPropertyChanged. Any other id returns false to report it was not handled.
        if (38 == variableId) {
            setMetadata((family.model.FamilyMsg) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMetadata(@Nullable family.model.FamilyMsg Metadata) {
        this.mMetadata = Metadata;
        synchronized(this) {
            // The OR happens under the same lock that executeBindings uses to snapshot and clear
            // the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the bits atomically, so a change made during this pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FamilyMsg metadata = mMetadata;
        boolean metadataOpTypeNotN1 = false;
        boolean metadataOpTypeEqN1 = false;
        java.lang.CharSequence familyNameText = null;
        java.lang.String resultText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                int metadataOpType = 0;
                java.lang.String metadataFamilyName = null;

                // With null metadata, opType stays 0 and the name stays null. The row then shows
                // the result with the refused text, and the buttons are hidden.
                if (metadata != null) {
                    // read Metadata.opType
                    metadataOpType = metadata.getOpType();
                    // read Metadata.familyName
                    metadataFamilyName = metadata.getFamilyName();
                }

                // read Metadata.opType != -1
                metadataOpTypeNotN1 = metadataOpType != -1;
                // read Metadata.opType == 0
                boolean metadataOpTypeEq0 = metadataOpType == 0;
                // read Metadata.opType == -1
                metadataOpTypeEqN1 = metadataOpType == -1;
                familyNameText = BindingAdapters.toDisplayName(metadataFamilyName);

            // Records the side of opType != -1 that was taken: 0x800 when true and 0x400 when
            // false. The 0x400 bit later gates the type-501 check.
            if((dirtyFlags & 0x3L) != 0) {
                if(metadataOpTypeNotN1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(metadataOpTypeEq0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0x8 marks opType == -1 and gates the type-500 check.
            if((dirtyFlags & 0x3L) != 0) {
                if(metadataOpTypeEqN1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read Metadata.opType == 0 ? @string/invitation_refused : @string/invitation_accept_an
                resultText = this.result.getResources().getString(metadataOpTypeEq0 ? R.string.vst_string_invitation_refused : R.string.vst_string_invitation_accept_an);
        }
        // batch finished
        boolean metadataFamilyMessageTypeEq500 = false;
        boolean metadataFamilyMessageTypeEq501 = false;

        // 0x408 combines 0x8 and 0x400, and both are set only when opType is -1. So
        // familyMessageType is read only in that case.
        if ((dirtyFlags & 0x408L) != 0) {
                int metadataFamilyMessageType = 0;

                if (metadata != null) {
                    // read Metadata.familyMessageType
                    metadataFamilyMessageType = metadata.getFamilyMessageType();
                }

                // read Metadata.familyMessageType == 500
                metadataFamilyMessageTypeEq500 = (dirtyFlags & 0x8L) != 0 && metadataFamilyMessageType == 500;
                // read Metadata.familyMessageType == 501
                metadataFamilyMessageTypeEq501 = (dirtyFlags & 0x400L) != 0 && metadataFamilyMessageType == 501;
        }
        // batch finished
        int resultVisibility = 0;
        int buttonsVisibility = 0;
        int lvVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // buttons only for an unanswered invitation of type 500
                boolean showButtons = metadataOpTypeEqN1 ? metadataFamilyMessageTypeEq500 : false;
                // result for an answered invitation or type 501
                boolean showResult = metadataOpTypeNotN1 ? true : metadataFamilyMessageTypeEq501;

            if((dirtyFlags & 0x3L) != 0) {
                if(showButtons) {
                        dirtyFlags |= 0x2200L;
                }
                else {
                        dirtyFlags |= 0x1100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(showResult) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // Example: opType -1 with type 500 makes both buttons and lv VISIBLE and the
                // result GONE. opType 1 hides the buttons, makes lv INVISIBLE and shows the result
                // with the accepted text.
                buttonsVisibility = showButtons ? android.view.View.VISIBLE : android.view.View.GONE;
                // lv becomes INVISIBLE rather than GONE, so it keeps its layout space while the
                // buttons are hidden.
                lvVisibility = showButtons ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                resultVisibility = showResult ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All six writes run together on any change, because each of them depends on the
            // model.
            this.accept.setVisibility(buttonsVisibility);
            TextViewBindingAdapter.setText(this.familyName, familyNameText);
            this.lv.setVisibility(lvVisibility);
            this.refuse.setVisibility(buttonsVisibility);
            TextViewBindingAdapter.setText(this.result, resultText);
            this.result.setVisibility(resultVisibility);
        }
        // The avatar loads only on a full refresh (bit 0x2), never on setMetadata, and it uses
        // fixed arguments instead of model data.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.loadImage(this.familyAvatar, 0, 0, true, null);
        }
    }
}
