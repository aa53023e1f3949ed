/*
 * Thread-safe collection of rooms that keeps an ordered list for index access and sorting, plus a
 * map keyed by room id for lookup. Each add, remove and clear method writes both structures while
 * holding the object lock. sort reorders only the list, since map lookups do not depend on order.
 * Owner lookups and the current user's room treat the master id as a room id.
 */
package chatroom.core.model;

import android.util.LongSparseArray;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Rooms {
    /**
     * getList returns a copy, so callers never iterate this list outside the lock.
     */
    private List<Room> mRoomList = new ArrayList<>();
    private LongSparseArray<Room> mRoomMap = new LongSparseArray<>();

    public synchronized void add(Room room) {
        if (room == null) {
            return;
        }
        // Adding a room whose id is already present appends a second list entry, while the map
        // keeps only the newest room for that id.
        mRoomList.add(room);
        mRoomMap.put(room.getId(), room);
    }

    public synchronized void add(int index, Room room) {
        if (room == null) {
            return;
        }
        mRoomList.add(index, room);
        mRoomMap.put(room.getId(), room);
    }

    public synchronized void addAll(List<Room> rooms) {
        if (rooms == null) {
            return;
        }
        // Removes from the caller's list every room equal to one already held, so the list passed
        // in is itself changed. Rooms repeated within the incoming list are still added more than
        // once.
        rooms.removeAll(mRoomList);
        for (Room room : rooms) {
            mRoomList.add(room);
            mRoomMap.put(room.getId(), room);
        }
    }

    public synchronized void addAll(int index, List<Room> rooms) {
        if (rooms == null) {
            return;
        }
        rooms.removeAll(mRoomList);
        // index must lie between 0 and size, or addAll throws IndexOutOfBoundsException.
        mRoomList.addAll(index, rooms);
        for (Room room : rooms) {
            mRoomMap.put(room.getId(), room);
        }
    }

    public synchronized void clear() {
        mRoomList.clear();
        mRoomMap.clear();
    }

    public synchronized boolean containsByOwnerId(int ownerId) {
        return getByOwnerId(ownerId) != null;
    }

    public synchronized boolean containsByRoomId(long roomId) {
        return getByRoomId(roomId) != null;
    }

    public synchronized boolean containsMyRoom() {
        return containsByOwnerId(MasterManager.getMasterId());
    }

    public synchronized Room get(int index) {
        return mRoomList.get(index);
    }

    public synchronized Room getByOwnerId(int ownerId) {
        // Uses the owner id directly as a room id, widened from int to long.
        return getByRoomId(ownerId);
    }

    public synchronized Room getByRoomId(long roomId) {
        return mRoomMap.get(roomId);
    }

    public synchronized List<Room> getList() {
        return new ArrayList<>(mRoomList);
    }

    public synchronized Room getMyRoom() {
        return getByOwnerId(MasterManager.getMasterId());
    }

    public boolean isEmpty() {
        return mRoomList == null || mRoomList.isEmpty();
    }

    public synchronized boolean removeByRoomId(long roomId) {
        Room find = getByRoomId(roomId);
        if (find != null) {
            // The list removal matches by Room.equals, while the map removal matches by id.
            mRoomList.remove(find);
            mRoomMap.remove(roomId);
            return true;
        }
        return false;
    }

    public synchronized void repeat(Room rooms) {
        if (null != rooms) {
            for (int numberLoopIndex = 0; numberLoopIndex < mRoomList.size(); numberLoopIndex++) {
                if (mRoomList.get(numberLoopIndex).getId() == rooms.getId()) {
                    // 保留原有房间图标
                    Room numberList = mRoomList.get(numberLoopIndex);
                    // The held room's icon is copied onto the incoming room before it takes that
                    // list slot, so the existing icon always replaces whatever icon the update
                    // carried.
                    rooms.setRoomIcon(numberList.getRoomIcon());

                    mRoomList.set(numberLoopIndex, rooms);
                    break;
                }
            }
            // The map entry is replaced whether or not a list entry with this id was found.
            mRoomMap.remove(rooms.getId());
            mRoomMap.put(rooms.getId(), rooms);
        }

    }

    public synchronized int size() {
        return mRoomList.size();
    }

    public synchronized void sort(Comparator<? super Room> comparator) {
        Collections.sort(mRoomList, comparator);
    }

}
