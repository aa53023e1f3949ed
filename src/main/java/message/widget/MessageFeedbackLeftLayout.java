/*
 * Shows a left-side chat bubble that lists feedback problems, one tappable text row per problem.
 * setProblems rebuilds the list from scratch on each call and caps each row at the text message
 * maximum width. Tapping a row sends that problem's id with the source type through ChatRequests.
 */
package message.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import java.util.List;

import message.model.OfficialBackData;

import app.request.ChatRequests;

public class MessageFeedbackLeftLayout extends LinearLayout {

    private LinearLayout feedbackLayout;

    public MessageFeedbackLeftLayout(Context context) {
        super(context);
        initView();
    }

    public MessageFeedbackLeftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
        // The view itself becomes the bubble: content is inflated into this, then orientation and
        // background are set. feedbackLayout is the container that holds the rows.
        LayoutInflater.from(getContext()).inflate(R.layout.message_layout_feedback_left, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.drawable.message_left_bubble);
        feedbackLayout = findViewById(R.id.message_feedback_layout);
    }

    public void setProblems(int sourceType, List problemList){

        // Clearing first means repeated calls never stack rows; a null or empty list leaves the
        // bubble with no rows.
        feedbackLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(feedbackLayout.getContext());
        Resources res = getResources();
        int maxWidth = res.getDimensionPixelSize(R.dimen.text_message_item_max_width);

        if (problemList != null && problemList.size()>0) {

                for (int i = 0; i <problemList.size() ; i++) {


                    // Every element must be an OfficialBackData.ListProblem, or this cast throws
                    // ClassCastException.
                    OfficialBackData.ListProblem problem = (OfficialBackData.ListProblem)problemList.get(i);

                    // Inflating with attachToRoot false applies the container's layout params
                    // without adding the row; it is added explicitly below.
                    TextView item = (TextView) inflater.inflate(R.layout.item_feedback_problem, feedbackLayout, false);
                    item.setMaxWidth(maxWidth);
                    item.setText(problem.getDesc());
                    // Each listener captures sourceType and its own row's problem, so a tap
                    // reports that row's question id.
                    item.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            ChatRequests.selectFeedbackQuestion(sourceType, problem.getQid());
                        }
                    });

                    feedbackLayout.addView(item);


            }
        }
    }
}
