/*
 * Binds a FamilyMsg to an invitation row: its opType and family message type decide whether the
 * accept and refuse buttons or the result text show, and its family name is formatted into a text
 * view. setMetadata and invalidateAll only set bits in mDirtyFlags under a lock and ask for a
 * rebind. executeBindings later takes and clears those bits and pushes the derived text and
 * visibilities to the views. The constructor ends with invalidateAll, so the first pass also loads
 * the avatar.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import binding.BindingAdapters;

/**
 * Holds one variable, metadata; the view fields live in the superclass and are filled by the
 * private constructor.
 */
public class ItemMessageInviteFamilySendBindingImpl extends ItemMessageInviteFamilySendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 7 to 15 of the bindings array; slots 0 to 6 hold the root and the
        // six views whose tags are cleared in the constructor.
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
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMessageInviteFamilySendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-slot array, indices 0 to 15, from the inflated root, and the
        // private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemMessageInviteFamilySendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order must match the superclass parameters and each index the slot mapBindings
        // gave, or a ClassCastException or wrong view follows; 0 is the observed-field count, in
        // line with onFieldChange ignoring all changes.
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
        this.accept.setTag(null);
        this.familyAvatar.setTag(null);
        this.familyName.setTag(null);
        this.lv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refuse.setTag(null);
        this.result.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with only 0x2, the
                // full-refresh bit and the only one that reloads the avatar.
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
        // Only id 38 is accepted and routed to setMetadata, where a value of another type throws
        // ClassCastException; other ids return false.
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
        // The field is written before the 0x1 bit is set, so the pass that requestRebind triggers
        // sees the new value.
        this.mMetadata = Metadata;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
            // Copy and clear in one locked step, so a setMetadata during this pass sets fresh bits
            // and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        family.model.FamilyMsg metadata = mMetadata;
        // opType == -1: the invitation has not been answered yet
        boolean metadataOpTypeAnswered = false;
        boolean metadataOpTypeUnanswered = false;
        CharSequence familyNameText = null;
        java.lang.String resultText = null;

        // Runs after setMetadata (0x1) or invalidateAll (0x2); with null metadata opType stays 0,
        // so the row shows as answered with the refused text.
        if ((dirtyFlags & 0x3L) != 0) {
                int metadataOpType = 0;
                java.lang.String metadataFamilyName = null;
                if (metadata != null) {
                    metadataOpType = metadata.getOpType();
                    metadataFamilyName = metadata.getFamilyName();
                }

                metadataOpTypeAnswered = (metadataOpType) != (-1);
                boolean metadataOpTypeRefuse = (metadataOpType) == (0);
                metadataOpTypeUnanswered = (metadataOpType) == (-1);
                familyNameText = BindingAdapters.formatName(metadataFamilyName);

            if ((dirtyFlags & 0x3L) != 0) {
                // The 0x400 and 0x20 bits set here both mean opType is -1, and they gate the
                // message-type check below.
                if(metadataOpTypeAnswered) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(metadataOpTypeRefuse) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(metadataOpTypeUnanswered) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Any opType other than 0, including -1, picks the accept string.
                resultText = result.getResources().getString(metadataOpTypeRefuse ? R.string.vst_string_invitation_refused : R.string.vst_string_invitation_accept_an);
        }
        boolean showActions = false;
        boolean showResult = false;
        // Example: opType -1 with type 500 gives showActions true; with 501, showResult true; any
        // other type leaves both false.
        if ((dirtyFlags & 0x420L) != 0) {
                int metadataFamilyMessageType = 0;
                if (metadata != null) {
                    metadataFamilyMessageType = metadata.getFamilyMessageType();
                }

                showActions = (dirtyFlags & 0x20L) != 0 && (metadataFamilyMessageType) == (500);
                showResult = (dirtyFlags & 0x400L) != 0 && (metadataFamilyMessageType) == (501);
        }
        int actionsVisibility = 0;
        int lvVisibility = 0;
        int resultVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
                // An answered row always shows the result and never the buttons: opType 1 gives
                // accept and refuse GONE, lv INVISIBLE, result VISIBLE.
                if (!metadataOpTypeUnanswered) {
                    showActions = false;
                }
                if (metadataOpTypeAnswered) {
                    showResult = true;
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(showActions) {
                        dirtyFlags |= 0x2200L;
                }
                else {
                        dirtyFlags |= 0x1100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(showResult) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                actionsVisibility = ((showActions) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // INVISIBLE, not GONE, so lv keeps its space when hidden.
                lvVisibility = ((showActions) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                resultVisibility = ((showResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.accept.setVisibility(actionsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.familyName, familyNameText);
            this.lv.setVisibility(lvVisibility);
            this.refuse.setVisibility(actionsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.result, resultText);
            this.result.setVisibility(resultVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the 0x2 bit reaches here, so setMetadata alone never reloads the image.
            BindingAdapters.loadImage(this.familyAvatar, 0, 0, true, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
