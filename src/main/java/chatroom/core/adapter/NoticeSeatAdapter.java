/*
 * Supplies one NoticeSeatView per speaker seat slot of the current room. The slot count is set in
 * the constructor from the room type, 12 or 8, and refreshSeats rebuilds the slots from the seat
 * members held by the room manager. Each slot starts as empty, open-soon or none from the room's
 * speaker limit, and members then overwrite the slot that matches their seat number.
 */
package chatroom.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;

import chatroom.core.model.IRoomSeat;
import chatroom.core.model.MemberInfo;
import chatroom.core.widget.NoticeSeatView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上麦座位适配器
 * 
 */
public class NoticeSeatAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Static, so all instances share it and each constructor call resets it for every adapter.
	 */
	private static int maxSeats = 12;// 12个用户
	private List<IRoomSeat> seats;
	private List<NoticeSeatView> seatViews;

	public NoticeSeatAdapter(Context context) {
		this.context = context;

		if (ChatRoomManager.isRoomTypeFour()){
			maxSeats = 12;
		} else {
			maxSeats = 8;
		}

		seats = new ArrayList<IRoomSeat>(maxSeats);
		seatViews = new ArrayList<NoticeSeatView>(maxSeats);
	}

	/**
	 * 填入座位信息
	 * 
	 * @param infos
	 */
	private void fillSeats(List<MemberInfo> infos) {
		seats.clear();
		// Example: with a speaker limit of 5, maxSpeakerNum is 4, so slots 0-3 are empty, slot 4
		// is open-soon and the rest are none.
		int maxSpeakerNum = ChatRoomManager.getMaxSpeakerNum() - 1;
		for (int i = 0; i < maxSeats; i++) {
			if (i < maxSpeakerNum) {
				seats.add(new IRoomSeat.EmptySeat());
			} else if (i == maxSpeakerNum) {
				seats.add(new IRoomSeat.OpenSoonSeat());
			} else {
				seats.add(new IRoomSeat.NoneSeat());
			}

		}
		for (MemberInfo info : infos) {

			//用户麦序分别插入座位对应的位置
			if (ChatRoomManager.isRoomTypeFour()){
				// Type-four rooms map seats 3-14 to slots 0-11; other rooms map seats 2-9 to slots
				// 0-7, so seat 5 goes to slot 3. Seats outside these ranges are skipped.
				if (info.getUserSeat() > 2 && info.getUserSeat() <= 14){
					seats.set(info.getUserSeat() - 3, info);
				}
			}else {
				if (info.getUserSeat() > 1 && info.getUserSeat() <= 9){
					seats.set(info.getUserSeat() - 2, info);
				}
			}

		}
		notifyDataSetChanged();
	}

	public void refreshSeats() {
		// A null member list leaves the previous slots as they are; the slot list is empty, and
		// getCount 0, until the first successful refresh.
		List<MemberInfo> infos = RoomManagerHub.getZenlaRioManager().getSeatMembers();
		if (infos != null) {
			fillSeats(infos);
		}
	}

	@Override
	public int getCount() {
		return seats != null ? seats.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return seats != null ? seats.get(position) : null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = new NoticeSeatView(context);
		}
		// Data is set only when i equals the parent's current child count; for any other position
		// the view is returned as is.
		if (viewGroup.getChildCount() == i) {
			NoticeSeatView noticeSeatView = (NoticeSeatView) convertView;
			noticeSeatView.setData(seats.get(i));
			if (!seatViews.contains(noticeSeatView)) {
				seatViews.add(noticeSeatView);
			}
		}
		return convertView;
	}


}
