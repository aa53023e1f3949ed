/*
 * Sticky-header list item for area codes that holds an optional AreaCode. When both entities carry
 * an AreaCode, both comparisons use that AreaCode's own rules. Otherwise they fall back to
 * BaseItem's comparison.
 */
package login.model;

import androidx.annotation.Nullable;

import diff2.DiffItem;

import app.item.BaseItem;

public class AreaCodeStickyHeadEntity extends BaseItem {

    public AreaCodeStickyHeadEntity(@Nullable AreaCode data, int type, String item) {
        super(data, type, item);
    }

    @Override
    public boolean areItemTheSame(DiffItem other) {
        if (other instanceof AreaCodeStickyHeadEntity) {
            AreaCodeStickyHeadEntity otherEntity = (AreaCodeStickyHeadEntity) other;
            // If either side has no AreaCode, BaseItem decides.
            if (otherEntity.getData() == null || getData() == null) {
                return super.areItemTheSame(other);
            }

            // 比较两个条目所带的区号数据
            return ((AreaCode) getData()).areItemTheSame((AreaCode) otherEntity.getData());
        } else {
            return super.areItemTheSame(other);
        }
    }

    @Override
    public boolean areContentTheSame(DiffItem other) {
        if (other instanceof AreaCodeStickyHeadEntity) {
            AreaCodeStickyHeadEntity otherEntity = (AreaCodeStickyHeadEntity) other;
            if (otherEntity.getData() == null || getData() == null) {
                return super.areContentTheSame(other);
            }

            // Here the other entity is passed, not its AreaCode. AreaCode.areContentTheSame
            // returns false for any argument, so two entities that both carry data never count as
            // equal content.
            return ((AreaCode) getData()).areContentTheSame(other);
        } else {
            return super.areContentTheSame(other);
        }
    }
}
