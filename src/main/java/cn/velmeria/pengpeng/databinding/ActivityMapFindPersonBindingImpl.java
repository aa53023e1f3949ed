/*
 * Keeps the search indicator views, the LBS empty view and the upload result view in step with
 * LiveData held by two view models. Each change source sets one bit in mDirtyFlags: bits 0x1 to
 * 0x10 for the five observed fields, 0x20 and 0x40 for the two setters, and 0x80 for a full
 * invalidate. requestRebind schedules executeBindings, which takes and clears the bits under the
 * lock, re-registers observers only on the LiveData whose bits are set, pushes values to the
 * views, and then runs the two included bindings.
 */
package cn.velmeria.pengpeng.databinding;

import publish.ShowOffVideoPublishManager;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import cn.velmeria.pengpeng.R;

import com.mapbox.maps.MapView;

import common.widget.CircleProgressBar;
import common.widget.EntryWidgetView;

import group.ViewVisibility;

import image.view.WebImageProxyView;

import lbs.map_find_person.viewmodel.MapFindPersonViewModel;
import lbs.map_find_person.viewmodel.MapUserRelatedStuffViewModel;

public class ActivityMapFindPersonBindingImpl extends ActivityMapFindPersonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot count 22 covers indices 0 to 21: 0 is the root, 1 to 3 are views found by tag, 4
        // and 5 hold the included layouts and 6 to 21 are views found by id through sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // Both includes sit directly under the root at index 0; names, slot indices and layout ids
        // line up by position across the three arrays.
        sIncludes.setIncludes(0, 
            new String[] {"include_map_show_off_video_failed", "include_map_find_person_empty_view"},
            new int[] {4, 5},
            new int[] {R.layout.include_map_show_off_video_failed, R.layout.include_map_find_person_empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 6);
        sViewsWithIds.put(R.id.btnBackSpacer, 7);
        sViewsWithIds.put(R.id.btnBack, 8);
        sViewsWithIds.put(R.id.btnEditEmojiSpacer, 9);
        sViewsWithIds.put(R.id.btnEditEmoji, 10);
        sViewsWithIds.put(R.id.btnEditEmojiOnlyEmoji, 11);
        sViewsWithIds.put(R.id.moodBarrier, 12);
        sViewsWithIds.put(R.id.btnShowOffVideo, 13);
        sViewsWithIds.put(R.id.firstUploadPrompt, 14);
        sViewsWithIds.put(R.id.uploadProgressBar, 15);
        sViewsWithIds.put(R.id.uploadProgressTv, 16);
        sViewsWithIds.put(R.id.uploadSuccessAnimImage, 17);
        sViewsWithIds.put(R.id.btnLocate, 18);
        sViewsWithIds.put(R.id.btnFilter, 19);
        sViewsWithIds.put(R.id.btnFilterSpacer, 20);
        sViewsWithIds.put(R.id.roomEntryView, 21);
    }
    /**
     * Starts with every bit set, so a binding is pending from construction; the constructor's
     * invalidateAll then replaces this with the single invalidate bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityMapFindPersonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns views and included bindings in an
        // array indexed as laid out by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMapFindPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching case labels 0 to 4 in
        // onFieldChange; each cast pulls a view from its slot, so slot numbers here must agree
        // with the static tables.
        super(bindingComponent, root, 5
            , (ImageView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (ImageView) bindings[11]
            , (TextView) bindings[9]
            , (ImageView) bindings[19]
            , (TextView) bindings[20]
            , (ImageView) bindings[18]
            , (WebImageProxyView) bindings[13]
            , (TextView) bindings[14]
            , (IncludeMapFindPersonEmptyViewBinding) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (MapView) bindings[6]
            , (Barrier) bindings[12]
            , (EntryWidgetView) bindings[21]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (IncludeMapShowOffVideoFailedBinding) bindings[4]
            , (CircleProgressBar) bindings[15]
            , (TextView) bindings[16]
            , (ImageView) bindings[17]
            );
        // Marks the included binding as contained, so a rebind it requests is routed through this
        // binding instead of running on its own.
        setContainedBinding(this.mapFindPersonEmptyView);
        // Clears the layout tags that marked views located by tag, so later getTag calls on them
        // see null.
        this.mapFindPersonRoot.setTag(null);
        this.searchIndicator.setTag(null);
        this.searchIndicatorDot.setTag(null);
        this.searchTv.setTag(null);
        setContainedBinding(this.showOffUploadVideoResult);
        // Stores this binding on the root's tag so the binding can be found again from the same
        // view.
        setRootTag(root);
        // Forces the first pass to evaluate every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone already satisfies every mask tested
                // in executeBindings.
                mDirtyFlags = 0x80L;
        }
        // Included bindings are invalidated separately, since this binding's bits do not cover
        // their own expressions.
        showOffUploadVideoResult.invalidateAll();
        mapFindPersonEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any own bit is set or either included binding still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (showOffUploadVideoResult.hasPendingBindings()) {
            return true;
        }
        if (mapFindPersonEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 and 53 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (52 == variableId) {
            setUserStuffViewModel((MapUserRelatedStuffViewModel) variable);
        }
        else if (53 == variableId) {
            setViewModel((MapFindPersonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserStuffViewModel(@Nullable MapUserRelatedStuffViewModel UserStuffViewModel) {
        this.mUserStuffViewModel = UserStuffViewModel;
        synchronized(this) {
            // Bit 0x20 appears only in mask 0xa2, so a new user-stuff model refreshes just the
            // upload result.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MapFindPersonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of both 0xc1 and 0xc8, so a new view model refreshes the searching
            // views and the empty view, but not the upload result.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so their LiveData observers start and stop
        // together with this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        showOffUploadVideoResult.setLifecycleOwner(lifecycleOwner);
        mapFindPersonEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true marks the
        // binding dirty and triggers a rebind, while false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSearching((MediatorLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeUserStuffViewModelPublishState((MutableLiveData<ShowOffVideoPublishManager.PublishState>) object, fieldId);
            case 2 :
                return onChangeMapFindPersonEmptyView((IncludeMapFindPersonEmptyViewBinding) object, fieldId);
            case 3 :
                return onChangeViewModelIsLbsEnableLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeShowOffUploadVideoResult((IncludeMapShowOffVideoFailedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSearching(MediatorLiveData<Boolean> ViewModelIsSearching, int fieldId) {
        // fieldId 0 is the whole-object change a LiveData reports; any other field id leaves the
        // flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserStuffViewModelPublishState(MutableLiveData<ShowOffVideoPublishManager.PublishState> UserStuffViewModelPublishState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapFindPersonEmptyView(IncludeMapFindPersonEmptyViewBinding MapFindPersonEmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLbsEnableLiveData(MutableLiveData<Boolean> ViewModelIsLbsEnableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowOffUploadVideoResult(IncludeMapShowOffVideoFailedBinding ShowOffUploadVideoResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelIsSearchingLiveData1 = null;
        boolean viewModelIsLbsEnableLiveDataBooleanNot = false;
        LiveData<ShowOffVideoPublishManager.PublishState> userStuffViewModelPublishStateLiveData1 = null;
        ShowOffVideoPublishManager.PublishState userStuffViewModelPublishStateGetValue = null;
        boolean viewModelIsSearchingBooleanVisible = false;
        LiveData<Boolean> viewModelIsLbsEnableLiveDataLiveData1 = null;
        boolean userStuffViewModelPublishStateIsReady = false;
        MapUserRelatedStuffViewModel userStuffViewModel = mUserStuffViewModel;
        MapFindPersonViewModel viewModel = mViewModel;
        Boolean viewModelIsLbsEnableLiveDataBoolean = null;
        Boolean viewModelIsSearchingLiveDataBoolean = null;

        // Mask 0xa2 is invalidate, user-stuff setter, or a publish-state change.
        if ((dirtyFlags & 0xa2L) != 0) {

                if (userStuffViewModel != null) {
                    userStuffViewModelPublishStateLiveData1 = userStuffViewModel.getPublishStateLiveData();
                }
                // Re-registers slot 1 on the current LiveData; with null the old observer is
                // dropped, so replacing or clearing the view model stops updates from the previous
                // one.
                updateLiveDataRegistration(1, userStuffViewModelPublishStateLiveData1);

                if (userStuffViewModelPublishStateLiveData1 != null) {
                    userStuffViewModelPublishStateGetValue = userStuffViewModelPublishStateLiveData1.getValue();
                }

                // A null state, from a missing view model or a LiveData with no value yet, fails
                // instanceof and gives false.
                userStuffViewModelPublishStateIsReady = (userStuffViewModelPublishStateGetValue) instanceof ShowOffVideoPublishManager.PublishState.ReadyState;
        }
        // 0xc9 is the union of 0xc1 and 0xc8; the inner masks then choose which of the two
        // LiveData to read.
        if ((dirtyFlags & 0xc9L) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        viewModelIsSearchingLiveData1 = viewModel.getLoadingLiveData();
                    }
                    updateLiveDataRegistration(0, viewModelIsSearchingLiveData1);

                    if (viewModelIsSearchingLiveData1 != null) {
                        viewModelIsSearchingLiveDataBoolean = viewModelIsSearchingLiveData1.getValue();
                    }

                // safeUnbox turns a null Boolean into false, so with no view model or no value yet
                // the searching flag is false.
                viewModelIsSearchingBooleanVisible = ViewDataBinding.safeUnbox(viewModelIsSearchingLiveDataBoolean);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        viewModelIsLbsEnableLiveDataLiveData1 = viewModel.getLbsEnabledLiveData();
                    }
                    updateLiveDataRegistration(3, viewModelIsLbsEnableLiveDataLiveData1);

                    // A null LBS value also unboxes to false, so its negation is true and the
                    // empty view is made visible until the LiveData reports true.
                    if (viewModelIsLbsEnableLiveDataLiveData1 != null) {
                        viewModelIsLbsEnableLiveDataBoolean = viewModelIsLbsEnableLiveDataLiveData1.getValue();
                    }

                // the empty view is shown while LBS is disabled
                viewModelIsLbsEnableLiveDataBooleanNot = !ViewDataBinding.safeUnbox(viewModelIsLbsEnableLiveDataBoolean);
            }
        }
        // Views are written only for branches whose bits were set, so an unrelated change leaves
        // them untouched.
        if ((dirtyFlags & 0xc8L) != 0) {
            this.mapFindPersonEmptyView.setIsVisible(viewModelIsLbsEnableLiveDataBooleanNot);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // All three search views share one flag, so they always switch together.
            ViewVisibility.setVisible(this.searchIndicator, viewModelIsSearchingBooleanVisible);
            ViewVisibility.setVisible(this.searchIndicatorDot, viewModelIsSearchingBooleanVisible);
            ViewVisibility.setVisible(this.searchTv, viewModelIsSearchingBooleanVisible);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.showOffUploadVideoResult.setIsSuccess(userStuffViewModelPublishStateIsReady);
        }
        // The included bindings run after setIsVisible and setIsSuccess have been pushed into
        // them, so the new values show up in this same pass.
        executeBindingsOn(showOffUploadVideoResult);
        executeBindingsOn(mapFindPersonEmptyView);
    }

}
