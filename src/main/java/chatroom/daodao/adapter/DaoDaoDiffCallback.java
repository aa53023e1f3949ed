/*
 * DiffUtil callback comparing two message lists. Items match when their seqId is equal, and
 * matched items always report identical contents, so DiffUtil yields inserts, removals and moves
 * but no change updates. A null list counts as size zero.
 */
package chatroom.daodao.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import message.model.DaoDaoMessage;

public class DaoDaoDiffCallback extends DiffUtil.Callback {

    private List<DaoDaoMessage> oldList;
    private List<DaoDaoMessage> newList;

    /**
     * Leaves both lists null, so both sizes are zero and the diff is empty.
     */
    public DaoDaoDiffCallback() {
    }

    public DaoDaoDiffCallback(List<DaoDaoMessage> oldList, List<DaoDaoMessage> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * 判断是否是同一个item
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        DaoDaoMessage oldData = oldList.get(oldItemPosition);
        DaoDaoMessage newData = newList.get(newItemPosition);
        return oldData.getSeqId() == newData.getSeqId();
    }

    /**
     * 新数据集size
     */
    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    /**
     * 旧数据集size
     */
    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    /**
     * 判断item的内容是否完全一样
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return true;
    }
}
