/*
 * Fills a group list row from three inputs: a Group, the caller's master id and a Locale. Each
 * setter sets one dirty bit (0x1 master id, 0x2 group, 0x4 locale) and invalidateAll sets 0x8.
 * executeBindings then uses three masks to update only the views that depend on changed inputs.
 * Mask 0xb drives the master mark, mask 0xa drives the type label, image, mute icon and name, and
 * mask 0xe drives the member count. No observable fields are registered, so an edit inside an
 * existing Group object is not shown until setMyGroup or invalidateAll runs.
 */
package cn.velmeria.pengpeng.databinding;

import binding.BindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.velmeria.pengpeng.R;

public class ItemGroupListBindingImpl extends ItemGroupListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts as all ones so the binding reports pending work before the constructor's invalidateAll
   * sets 0x8.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 43, 42 and 34 match the ids each setter passes to notifyPropertyChanged.
    if (43 == variableId) {
      setMyMasterId((java.lang.Integer) variable);
    }
    else if (42 == variableId) {
      setMyGroup((group.model.Group) variable);
    }
    else if (34 == variableId) {
      setLocale((java.util.Locale) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public ItemGroupListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots with no id table (sViewsWithIds is null), so every view is found through the
    // layout's binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemGroupListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable fields, so onFieldChange has nothing to route.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (image.view.WebImageProxyView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.family.setTag(null);
    this.ivGroupImage.setTag(null);
    this.ivMute.setTag(null);
    this.mark.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvGroupName.setTag(null);
    this.tvPeopleNum.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Take a snapshot of the bits and zero them under the lock, so setter calls during this pass
      // schedule another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer myMasterId = mMyMasterId;
    group.model.Group myGroup = mMyGroup;
    java.lang.String groupPeopleNum = null;
    boolean groupMasterMarkShowState = false;
    java.util.Locale locale = mLocale;
    int myGroupMasterID = 0;
    int myGroupCurMemberCnt = 0;
    int myGroupGroupType = 0;
    java.lang.String myGroupGroupAvatar = null;
    java.lang.String myGroupGroupName = null;
    int AndroidVisibilityMyGroupGroupTypeEq1VISIBLEGONE = 0;
    int AndroidVisibilityMyGroupIndisturbEq1VISIBLEGONE = 0;
    int unboxMyMasterId = 0;
    java.lang.String tvGroupNameAndroidStringGroupChatMMyGroupGetGroupNameMyGroupGroupTypeEq1 = null;
    boolean groupMasterMarkShowStateMasterIDEqUnboxMyMasterId = false;
    int myGroupGroupID = 0;
    boolean TextUtilsIsEmptyMyGroupGetGroupName = false;
    int myGroupIndisturb = 0;
    java.lang.String tvPeopleNumAndroidStringCommonPersonNumberLocaleGroupCurMemberCnt = null;

    // safeUnbox turns a null master id into 0. The value is needed only for the mark comparison,
    // hence mask 0xb.
    if ((dirtyFlags & 0xbL) != 0) {
            // read unbox(myMasterId)
            unboxMyMasterId = androidx.databinding.ViewDataBinding.safeUnbox(myMasterId);
    }
    if ((dirtyFlags & 0xfL) != 0) {
        // Mask 0xa (group or invalidate) reads the five fields once and derives every value that
        // depends only on the group.
        if ((dirtyFlags & 0xaL) != 0) {
                // A null group leaves the numbers at 0 and the avatar and name at null, which
                // sends the name to the fallback string below.
                if (myGroup != null) {
                    // read myGroup.groupID
                    myGroupGroupID = myGroup.getGroupID();
                    // read myGroup.groupType
                    myGroupGroupType = myGroup.getGroupType();
                    // read myGroup.groupAvatar
                    myGroupGroupAvatar = myGroup.getGroupAvatar();
                    // read myGroup.groupName
                    myGroupGroupName = myGroup.getGroupName();
                    // read myGroup.indisturb
                    myGroupIndisturb = myGroup.getIndisturb();
                }
                // read (myGroup.groupType) == (1)
                boolean myGroupGroupTypeEq1 = (myGroupGroupType) == (1);
                // read TextUtils.isEmpty(myGroup.groupName)
                TextUtilsIsEmptyMyGroupGetGroupName = android.text.TextUtils.isEmpty(myGroupGroupName);
                // read (myGroup.indisturb) == (1)
                boolean myGroupIndisturbEq1 = (myGroupIndisturb) == (1);
            if((dirtyFlags & 0xaL) != 0) {
                if(myGroupGroupTypeEq1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(TextUtilsIsEmptyMyGroupGetGroupName) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(myGroupIndisturbEq1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read (myGroup.groupType) == (1) ? View.VISIBLE : View.GONE
                AndroidVisibilityMyGroupGroupTypeEq1VISIBLEGONE = ((myGroupGroupTypeEq1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (myGroup.indisturb) == (1) ? View.VISIBLE : View.GONE
                AndroidVisibilityMyGroupIndisturbEq1VISIBLEGONE = ((myGroupIndisturbEq1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read TextUtils.isEmpty(myGroup.groupName) ? @string/vst_string_group_chat : myGroup.groupName
                tvGroupNameAndroidStringGroupChatMMyGroupGetGroupNameMyGroupGroupTypeEq1 = ((TextUtilsIsEmptyMyGroupGetGroupName) ? (tvGroupName.getResources().getString(R.string.vst_string_group_chat)) : (myGroupGroupName));
        }
        if ((dirtyFlags & 0xbL) != 0) {


                // masterID is read only here because the mark is the only output that depends on
                // it.
                if (myGroup != null) {
                    // read myGroup.masterID
                    myGroupMasterID = myGroup.getMasterID();
                }
                // read myGroup.masterID == unbox(myMasterId)
                groupMasterMarkShowStateMasterIDEqUnboxMyMasterId = (myGroupMasterID) == (unboxMyMasterId);
            if((dirtyFlags & 0xbL) != 0) {
                if(groupMasterMarkShowStateMasterIDEqUnboxMyMasterId) {
                        // This bit is set only in the local copy and records that the ids match,
                        // so the groupType check below runs only in that case.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Mask 0xe covers a group, locale or invalidate change, because the count text uses both
        // the group and the locale.
        if ((dirtyFlags & 0xeL) != 0) {


                // read myGroup != null ? myGroup.curMemberCnt : 0
                myGroupCurMemberCnt = (myGroup != null) ? myGroup.getCurMemberCnt() : 0;


                // read String.valueOf(myGroup != null ? myGroup.curMemberCnt : 0)
                groupPeopleNum = java.lang.String.valueOf(myGroupCurMemberCnt);
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
            // read String.format(locale, @string/common_person_number, String.valueOf(myGroup != null ? myGroup.curMemberCnt : 0))
            tvPeopleNumAndroidStringCommonPersonNumberLocaleGroupCurMemberCnt = java.lang.String.format(locale, tvPeopleNum.getResources().getString(R.string.common_person_number), groupPeopleNum);
    }
    if ((dirtyFlags & 0x20L) != 0) {


            if (myGroup != null) {
                // read myGroup.groupType
                myGroupGroupType = myGroup.getGroupType();
            }
            // read myGroup.groupType == 0
            groupMasterMarkShowState = (myGroupGroupType) == (0);
    }
    if ((dirtyFlags & 0xbL) != 0) {
            // read myGroup.masterID == unbox(myMasterId) ? myGroup.groupType == 0 : false
            groupMasterMarkShowState = (groupMasterMarkShowStateMasterIDEqUnboxMyMasterId) ? (groupMasterMarkShowState) : (false);
        if((dirtyFlags & 0xbL) != 0) {
            if(groupMasterMarkShowState) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {

        this.mark.setVisibility(groupMasterMarkShowState ? android.view.View.VISIBLE : android.view.View.GONE);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        this.family.setVisibility(AndroidVisibilityMyGroupGroupTypeEq1VISIBLEGONE);
        // The adapter receives the id, type and avatar together and is called on every group or
        // invalidate change.
        BindingAdapters.setGroupImage(this.ivGroupImage, myGroupGroupID, myGroupGroupType, myGroupGroupAvatar);
        this.ivMute.setVisibility(AndroidVisibilityMyGroupIndisturbEq1VISIBLEGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupName, tvGroupNameAndroidStringGroupChatMMyGroupGetGroupNameMyGroupGroupTypeEq1);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // Rewritten when either the group or the locale changes, because the text depends on both.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPeopleNum, tvPeopleNumAndroidStringCommonPersonNumberLocaleGroupCurMemberCnt);
    }
  }

    @Override
    public void setMyMasterId(@Nullable Integer MyMasterId) {
        this.mMyMasterId = MyMasterId;
        synchronized(this) {
          // Bit 0x1 falls only in mask 0xb, so a master id change recomputes the mark alone.
          mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setMyGroup(@Nullable group.model.Group MyGroup) {
        this.mMyGroup = MyGroup;
        synchronized(this) {
          // Bit 0x2 falls in masks 0xa, 0xb and 0xe, so a new group refreshes every bound view.
          mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLocale(@Nullable java.util.Locale Locale) {
        this.mLocale = Locale;
        synchronized(this) {
          // Bit 0x4 falls only in mask 0xe, so a locale change rewrites only the member count
          // text.
          mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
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
    public void invalidateAll() {
      synchronized(this) {
        // Replaces all bits with 0x8, which all three masks include, so the next pass rewrites
        // every view.
        mDirtyFlags = 0x8L;
      }
      requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The switch has no cases, so this always returns false and never requests a rebind.
      switch (localFieldId) {
      }
      return false;
    }
}
