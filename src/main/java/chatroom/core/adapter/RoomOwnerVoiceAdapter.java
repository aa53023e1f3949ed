/*
 * Lists the room owner's voice clips; each row shows a name and a play or pause icon, and tapping
 * a row selects that clip to play. The adapter works on the caller's list and changes its models'
 * play and init flags on click, so the caller sees those changes. A click marks the chosen clip as
 * playing, passes its id to RoomVoiceAssets, logs the use and redraws all rows; getView then
 * styles each row from its flags and RoomVoiceAssets.isReady().
 */
package chatroom.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.web.chatroom.RoomTraceLog;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomVoiceAssets;

import chatroom.core.model.RoomVoiceModel;

import cn.velmeria.pengpeng.R;

import logging.Logger2;

import java.util.List;

public class RoomOwnerVoiceAdapter extends BaseAdapter {

	private List<RoomVoiceModel> voices;
	private Context context;
	/**
	 * Shared by every row's listener, so a tap within 500 ms of the last accepted tap on any row
	 * is ignored.
	 */
	private long lastClickTime = 0;

	public RoomOwnerVoiceAdapter(Context context, List<RoomVoiceModel> voices) {
		this.context = context;
		this.voices = voices;
	}

	@Override
	public int getCount() {
		return voices.size();
	}

	@Override
	public Object getItem(int position) {
		return voices.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

    @Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_room_owner_voice, viewGroup, false);
			// The holder is kept as the view's tag so reused rows skip the lookups.
			convertView.setTag(new RoomVoiceViewHolder(convertView));
		}
		
		RoomVoiceViewHolder holder = (RoomVoiceViewHolder) convertView.getTag();
		
		final RoomVoiceModel model = voices.get(i);
		holder.tvName.setText(model.getVoiceName());

        Logger2.debug("RoomVoiceAdapter  : ", model.toString());
        // Three looks: playing with assets ready gets the highlighted background, white text and a
        // looping animation; init, or playing without ready assets, gets no background, black text
        // and the pause icon; neither flag gets no background, white text and the play icon.
        if (model.isInit() || model.isPlay()){
            if (model.isPlay() && RoomVoiceAssets.isReady()){
                holder.llContent.setBackgroundResource(R.drawable.bg_room_owner_voice_play);
                holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
                holder.ivPlay.setImageResource(R.drawable.anim_room_voice_paly);

                // The cast relies on the resource just set being an animation drawable;
                // setOneShot(false) makes it loop.
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.ivPlay.getDrawable();
                if (animationDrawable != null){
                    animationDrawable.setOneShot(false);
                    animationDrawable.start();
                }
            }else {
                holder.llContent.setBackground(null);
                holder.ivPlay.setImageResource(R.drawable.icon_room_voice_pause);
                holder.tvName.setTextColor(Color.parseColor("#000000"));
            }
        }else {
            holder.llContent.setBackground(null);
            holder.ivPlay.setImageResource(R.drawable.icon_room_voice_play);
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
        }

		// A new listener is set on every bind so it captures this row's model and position.
		convertView.setOnClickListener((View view) -> {
			if (System.currentTimeMillis() - lastClickTime > 500) {
				lastClickTime = System.currentTimeMillis();
				// Every clip is reset before the chosen one is marked, so afterwards exactly one
				// clip in the list has play set.
				RoomVoiceAssets.setReady(true);
				for (RoomVoiceModel x: voices){
					x.setPlay(false);
					x.setInit(false);
				}
				model.setPlay(true);
				RoomVoiceAssets.setPlayMode(model.getId());

				// 记录语音点击
                RoomTraceLog.logRoomSoundUse(i + 1, ChatRoomManager.getRoom().getOwnerId());
                notifyDataSetChanged();//刷新界面
			}
		});

		return convertView;
	}
	
	private static class RoomVoiceViewHolder {
		TextView tvName;
		ImageView ivPlay;
        LinearLayout llContent;

		public RoomVoiceViewHolder(View view) {
			tvName = (TextView) view.findViewById(R.id.item_voice_name);
			ivPlay = (ImageView) view.findViewById(R.id.item_voice_play);
            llContent = (LinearLayout) view.findViewById(R.id.item_voice_content);
		}
	}
}
