/*
 * Shows up to three recommended people in a grid with close and confirm buttons, and reports
 * choices to a PeopleClickListener. setRecommendPeople refills the list the adapter was built
 * with, preselects people, and shows or hides the layout. The adapter's callback keeps confirm
 * enabled only while something is selected. Confirm passes the adapter's selected set to the
 * listener only when that set is non-empty.
 */
package message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import recommend.RecommendAdapter;

public class RecommendPeopleLayout extends RelativeLayout {

    /**
     * The same list instance goes to RecommendAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List people = new ArrayList();
    private ImageView closeView;
    private Button confirmButton;
    private WrapHeightGridView peopleList;
    private RecommendAdapter adapter;
    private PeopleClickListener listener;

    public RecommendPeopleLayout(Context context) {
        this(context, null);
    }

    public RecommendPeopleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendPeopleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View.inflate(context, R.layout.view_recommend_people_layout, this);
        closeView = findViewById(R.id.recommend_people_close);
        confirmButton = findViewById(R.id.recommend_people_btn);
        peopleList = findViewById(R.id.recommend_people_list);
        adapter = new RecommendAdapter(context, people);
        peopleList.setAdapter(adapter);
        // The adapter handles item clicks itself and reports selection changes through its
        // callback.
        peopleList.setOnItemClickListener(adapter);
        closeView.setOnClickListener(this::onCloseClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        adapter.setCallback(new Callback<Boolean>() {
            @Override
            public void onCallback(int position, int responseID, Boolean response) {
                // Ignores the callback arguments. The button state follows only the size of the
                // selected set.
                int selectedSize = adapter.getSelectedUids().size();
                if (selectedSize == 0) {
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }
            }

            @Override
            public void onTimeout(int requestID) {

            }
        });

    }

    private void onCloseClick(View v) {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Nothing is sent when no listener is set or when the selection is null or empty.
     */
    private void onConfirmClick(View v) {
        if (listener != null) {
            Set selectedPeople = adapter.getSelectedUids();
            if (selectedPeople != null && selectedPeople.size() > 0) {
                listener.onConfirm(selectedPeople);
            }
        }
    }


    public void setRecommendPeople(List people) {
        // An empty list hides the layout and leaves the previous people and selection untouched.
        if (people.size() > 0) {
            this.people.clear();
            List showPeople = new ArrayList();
            // Only the first three are shown. A list of five shows indices 0 to 2.
            if (people.size() > 3) {
                showPeople.addAll(people.subList(0, 3));
            } else {
                showPeople.addAll(people);
            }
            this.people.addAll(showPeople);
            this.adapter.getSelectedUids().clear();
            adapter.getSelectedUids().addAll(people);
            // Needed because the adapter's list was changed in place.
            adapter.notifyDataSetChanged();
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setOnPeopleClickListener(PeopleClickListener listener) {
        this.listener = listener;
    }


    public interface PeopleClickListener {
        void onClose();

        void onConfirm(Set selectedPeople);
    }
}
