/*
 * Binds a TransItem and a TradingDetailsViewModel to the item_trading_info row. The avatar and
 * nickname are loaded from the item's user ID through BindingAdapters, and the product count is
 * formatted into a text view without an ID. The buy button is hidden when that user matches
 * MasterManager's master ID. Setters mark bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears the bits under the lock, then updates only the views those bits
 * affect. Click listeners are rebuilt on any change, while the user and count views change only
 * when the entity changes or everything is invalidated.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import trading.TradingDetailsViewModel;
import trading.model.TransItem;

import binding.BindingAdapters;

public class ItemTradingInfoBindingImpl extends ItemTradingInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with IDs go to slots 5 to 12. The root at slot 0 and slots 1 to 4 (avatar,
        // nickname, count text, buy) are found by their binding tags, which is why they have no
        // entries here.
        sViewsWithIds.put(R.id.span0, 5);
        sViewsWithIds.put(R.id.span1, 6);
        sViewsWithIds.put(R.id.span2, 7);
        sViewsWithIds.put(R.id.span3, 8);
        sViewsWithIds.put(R.id.product_avatar, 9);
        sViewsWithIds.put(R.id.product_name, 10);
        sViewsWithIds.put(R.id.product_price, 11);
        sViewsWithIds.put(R.id.tvTradingDay, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView3;
    // dirty flag bits: 0x1 = entity, 0x2 = viewmodel, 0x4 = invalidate all
    private long mDirtyFlags = -1L;

    public ItemTradingInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, four tagged views, and eight views with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemTradingInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleWebImageProxyView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (WebImageProxyView) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , (View) bindings[8]
            , (AppCompatTextView) bindings[12]
            );
        // Clears the binding tags on the tagged views once they have been located.
        this.avatar.setTag(null);
        this.buy.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nickname.setTag(null);
        setRootTag(root);
        // Runs a first bind so the row is filled before any setter is called. With both variables
        // null, user ID 0 is used and both listeners are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone selects every branch in executeBindings, since it falls inside both
                // the 0x5 and 0x7 masks.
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
        // 16 selects entity and 54 selects viewmodel; the setters pass the same IDs to
        // notifyPropertyChanged.
        if (16 == variableId) {
            setEntity((TransItem) variable);
        }
        else if (54 == variableId) {
            setViewmodel((TradingDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable TransItem Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable TradingDetailsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x2 is outside the 0x5 mask, so a view model change only refreshes the click
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a pass uses the latest values even if several
        // setters ran since the last one.
        TransItem entity = mEntity;
        TradingDetailsViewModel viewmodel = mViewmodel;
        String productCntText = null;
        int entityUserID = 0;
        boolean entityIsMaster = false;
        int buyVisibility = 0;
        OnSingleClickListener viewmodelCreateBuyClickListenerEntity = null;
        OnSingleClickListener viewmodelCreateAvatarClickListenerEntityUserID = null;

        // Any change rebuilds both listeners. entityUserID is read here, outside the entity-only
        // branch, so the avatar listener and the user lookups below share one value; a null entity
        // leaves it 0.
        if ((dirtyFlags & 0x7L) != 0) {

                if (entity != null) {
                    // read entity.userID
                    entityUserID = entity.getUserID();
                }
                if (viewmodel != null) {
                    // read viewmodel.createBuyClickListener(entity)
                    viewmodelCreateBuyClickListenerEntity = viewmodel.createBuyClickListener(entity);
                }
                // createFriendClickListener receives the entity's user ID, not the entity. With a
                // null viewmodel both listeners stay null.
                if (viewmodel != null) {
                    // read viewmodel.createFriendClickListener(entity.userID)
                    viewmodelCreateAvatarClickListenerEntityUserID = viewmodel.createFriendClickListener(entityUserID);
                }
            // Nested test: the count text is formatted only on an entity change or a full
            // invalidation. Example: productCnt 3 becomes the format argument "3"; a null entity
            // gives "0".
            if ((dirtyFlags & 0x5L) != 0) {
                int entityProductCnt = 0;
                if (entity != null) {
                    // read entity.productCnt
                    entityProductCnt = entity.getProductCnt();
                }
                // read @{@string/vst_string_format_nums(String.valueOf(entity.productCnt))}
                productCntText = mboundView3.getResources().getString(R.string.vst_string_format_nums, String.valueOf(entityProductCnt));
            }
        }
        // Example: if getUserID() equals MasterManager.getMasterId(), entityIsMaster is true and
        // buy becomes INVISIBLE, which keeps its layout space; any other user gets VISIBLE. The
        // master ID is read at bind time, so a later change to it shows only on the next entity
        // bind.
        if ((dirtyFlags & 0x5L) != 0) {
                // read entity.userID == master id
                entityIsMaster = entityUserID == MasterManager.getMasterId();
            if ((dirtyFlags & 0x5L) != 0) {
                if (entityIsMaster) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // the buy button is hidden on the current user's own items
                buyVisibility = entityIsMaster ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Avatar and nickname are set from the user ID alone via BindingAdapters, not from
            // other fields of the entity.
            BindingAdapters.bindUserAvatar(this.avatar, entityUserID);
            this.buy.setVisibility(buyVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, productCntText);
            BindingAdapters.bindUserNickname(this.nickname, entityUserID);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Setting a null listener removes any previous one, so a row bound without a view
            // model is left with no click listener.
            this.avatar.setOnClickListener(viewmodelCreateAvatarClickListenerEntityUserID);
            this.buy.setOnClickListener(viewmodelCreateBuyClickListenerEntity);
        }
    }
}
