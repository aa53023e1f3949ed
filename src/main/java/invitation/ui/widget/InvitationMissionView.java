/*
 * Shows a vertical list of text lines, one per invitation mission. onFinishInflate drops any XML
 * children so the view owns all its lines. bindMissions copies the given list, blanks existing
 * TextViews, then reuses or appends one TextView per mission and colors each by its gold time.
 * Calling it again with a shorter list reuses the first lines and leaves the extra ones empty.
 */
package invitation.ui.widget;

import app.context.AppContext;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import invitation.model.InvitationMission;

import java.util.ArrayList;
import java.util.List;

public class InvitationMissionView extends LinearLayout {
    private List<InvitationMission> missions;

    public InvitationMissionView(Context context) {
        super(context);
        initOrientation();
    }

    public InvitationMissionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initOrientation();
    }

    /**
     * A missing or non-TextView child at pos leads to a new TextView appended at the end, not
     * inserted at pos.
     */
    private TextView getOrCreateTextView(int pos){
        View child = getChildAt(pos);
        if(child != null && child instanceof TextView){
            return (TextView) child;
        }

        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(textView);

        return textView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Removing inflated children keeps child positions lined up with mission indexes.
        removeAllViews();
    }

    private void initOrientation(){
        setOrientation(VERTICAL);
    }

    private void clearTexts(){
        int count = getChildCount();
        for(int i=0; i<count; i++){
            View child = getChildAt(i);
            if(child instanceof TextView)
                ((TextView) child).setText("");
        }
    }

    public void bindMissions(List<InvitationMission> missions1){
        clearTexts();

        if(this.missions == null){
            this.missions = new ArrayList<>();
        }
        // The missions are copied into this view's own list; null or an empty list leaves it with
        // no missions.
        missions.clear();
        if(missions1 != null && missions1.size() > 0) {
            missions.addAll(missions1);
        }

        for(int i=0, count=missions.size(); i< count; i++){
            InvitationMission mission = missions.get(i);

            TextView textView = getOrCreateTextView(i);

            textView.setText(mission.getMissionText());
            // A gold time of 0 uses the vst_title color; any other value uses vst_content.
            int colorRes = mission.getGoldTime() == 0 ? R.color.vst_title : R.color.vst_content;
            textView.setTextColor(AppContext.getColorOfTop(colorRes));
        }
    }
}
