/*
 * A LinearLayoutManager, vertical and not reversed as the one-argument base constructor makes it,
 * that differs from the base class only in how onLayoutChildren handles an
 * IndexOutOfBoundsException.
 */
package home.adpic;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger2;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    //解决IndexOutOfBoundsException
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // As WrapContentGridLayoutManager: an IndexOutOfBoundsException abandons this layout pass
        // and is only logged.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception itself is not passed to the log.
            Logger2.warn("meet a IOOBE in RecyclerView");
        }
    }
}
