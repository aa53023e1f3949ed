/*
 * Shows a vertical list of effect send quantities and forwards the tapped entry, as a string, to a
 * SelectNumListener. The list holds the localized "all" entry followed by 5 and 1. initView gives
 * the adapter the same numbers list object that loadNumbers fills, so both read one list.
 * setCurNum highlights an entry by its position in that list.
 */
package gift.widget;

import app.context.AppContext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import gift.adapter.GiftSelectNumAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 特效发送数量选择界面
 */
public class EffectsSendSelectNumView extends FrameLayout {
    RecyclerView recyclerView;

    TextView promptView;

    GiftSelectNumAdapter adapter;
    private SelectNumListener listener;

    /**
     * Shared by reference with the adapter; its order is the on-screen order and gives the
     * positions that setCurNum looks up.
     */
    List numbers = new ArrayList<>();

    public EffectsSendSelectNumView(@NonNull Context context) {
        this(context, null);
    }

    public EffectsSendSelectNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectsSendSelectNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EffectsSendSelectNumView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.layout_effects_select_num, this);

        promptView = findViewById(R.id.select_num_prompt_tv);
        // An empty listener still makes the prompt clickable, so taps on it are consumed there
        // instead of passing to views behind it.
        promptView.setOnClickListener(v -> {
        });

        recyclerView = findViewById(R.id.recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GiftSelectNumAdapter(numbers, (v, num) -> onNumSelected(v, num));
        recyclerView.setAdapter(adapter);

        loadNumbers();
    }

    /**
     * The View argument from the adapter is dropped; only the number text is forwarded, and only
     * when a listener is set.
     */
    private void onNumSelected(View view, String num) {
        if (listener != null) {
            listener.onNumSelected(num);
        }
    }

    public void loadNumbers() {
        // Filling only when empty keeps repeat calls from appending duplicates, so later calls
        // just refresh. The order gives position 0 to the localized "all" text, 1 to "5" and 2 to
        // "1".
        if (numbers.isEmpty()) {
            numbers.add(AppContext.getString(R.string.vst_string_commmon_filter_all));
            numbers.add("5");
            numbers.add("1");
        }
        adapter.notifyDataSetChanged();
    }

    public void setCurNum(String num) {
        if (adapter != null) {
            // indexOf matches with equals, so num must be the exact text of an entry: "5" gives 1,
            // and a string not in the list gives -1, which is passed to the adapter unchanged.
            int position = numbers.indexOf(num);
            adapter.setSelectedPosition(position);
        }
    }

    public void setEffectsSelectNumListener(SelectNumListener listener) {
        this.listener = listener;
    }

    public interface SelectNumListener {
        void onNumSelected(String num);
    }
}
