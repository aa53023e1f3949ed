/*
 * Shows the configured gift send quantities as a vertical list, largest first, and passes the
 * tapped quantity text to a SendSelectNumListener. initView reads the quantities from
 * GiveGiftCountHelper once, sorts them and hands the sorted list to the adapter. setCurNum and
 * getItemCount work on that same list, so positions match the on-screen order.
 */
package gift.widget;

import gift2.GiveGiftCountHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.configtable.model.GiveGiftSelectCnt;

import gift.adapter.GiftSelectNumAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Module: gift
 * <p>
 * 礼物选择数量界面
 */
public class GiftSendSelectNumView extends FrameLayout {

    RecyclerView recyclerView;

    GiftSelectNumAdapter adapter;

    SendSelectNumListener listener;
    /**
     * Raw list of quantity strings, built in initView; getItemCount guards for the case where it
     * has not been assigned yet.
     */
    List numbers;

    public GiftSendSelectNumView(@NonNull Context context) {
        this(context, null);
    }

    public GiftSendSelectNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSendSelectNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GiftSendSelectNumView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.layout_gift_select_num, this);

        TextView promptView = findViewById(R.id.select_num_prompt_tv);
        // Consumes taps on the prompt so that they do not reach views underneath it.
        promptView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });

        recyclerView = findViewById(R.id.recyclerview);

        ViewHelper.disableOverScrollMode(recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        List<GiveGiftSelectCnt> giftSelectCounts = GiveGiftCountHelper.getGiftSelectCounts();
        numbers = new ArrayList<>();
        for (GiveGiftSelectCnt cnt : giftSelectCounts) {
            numbers.add(cnt.getSelectCnt());
        }
        // Sorts in descending numeric order, not as text: "9", "10", "1" becomes "10", "9", "1",
        // where a descending text sort would keep "9" first. Every entry must parse as an int, or
        // Integer.valueOf throws NumberFormatException and construction fails.
        Collections.sort(numbers, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareValues((String) o1, (String) o2);
            }

            public int compareValues(String s1, String s2) {
                // Returns s2 minus s1, so larger values come first.
                return Integer.valueOf(s2).intValue() - Integer.valueOf(s1).intValue();
            }
        });

        adapter = new GiftSelectNumAdapter(numbers, new GiftSelectNumAdapter.NumSelectListener() {
            @Override
            public void onNumClick(View view, String num) {
                if (listener != null) {
                    listener.onNumSelected(num);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns 0 instead of failing when the list has not been built.
     */
    public int getItemCount() {
        if (numbers == null) {
            return 0;
        }
        return numbers.size();
    }

    public void setCurNum(String num) {
        if (adapter != null) {
            // Looks up by string equality, so "10" matches but "010" does not; a value that is
            // missing yields -1.
            int position = numbers.indexOf(num);
            adapter.setSelectedPosition(position);
        }
    }

    public void setGiftSelectNumListener(SendSelectNumListener listener) {
        this.listener = listener;
    }

    public interface SendSelectNumListener {
        void onNumSelected(String num);
    }
}
