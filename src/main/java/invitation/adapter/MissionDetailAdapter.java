/*
 * Shows one row per mission, with its text, remaining-time text and gold reward. Rows are recycled
 * through a tagged ViewHolder. The gold colour shows whether the reward has been received.
 */
package invitation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import invitation.model.bean.MissionInfo;

public class MissionDetailAdapter extends BaseListAdapter<MissionInfo> {
    private Context context;

    public MissionDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(MissionInfo item, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_mission_detail, null);
            holder = new ViewHolder();
            holder.missionName = convertView.findViewById(R.id.mission_name);
            holder.startTime = convertView.findViewById(R.id.mission_start_time);
            holder.goldValue = convertView.findViewById(R.id.gold_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on every call, because a recycled row still holds the previous mission's
        // values.
        bindMission(holder, item);
        return convertView;
    }

    private void bindMission(ViewHolder holder, MissionInfo info) {
        // The gold value always gets a plus sign, so 30 is shown as "+30".
        holder.goldValue.setText("+"+info.getGoldValue());
        holder.startTime.setText(info.getLeftTimeText());
        holder.missionName.setText(info.getMissionText());
        // Only a receive time of exactly 0 counts as unclaimed. Any other value, negative
        // included, gets the grey colour.
        if (info.getReceiveTime() == 0) {
            // 未领取
            holder.goldValue.setTextColor(0xFF1F96B4);
        } else {
            // 领取
            holder.goldValue.setTextColor(0xFFAAAAAA);
        }
    }

    static class ViewHolder {
        TextView missionName;
        TextView startTime;
        TextView goldValue;
    }
}
