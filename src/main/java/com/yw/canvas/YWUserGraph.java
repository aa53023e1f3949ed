/*
 * Keeps one user's lines keyed by line ID, plus a list of IDs in the order they were first seen,
 * so the newest line can be undone. One lock serializes access to both, though points are appended
 * to a line after that lock is released.
 */
package com.yw.canvas;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.util.LongSparseArray;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class YWUserGraph {
	
	public static final String TAG = "YWCanvas";
	
	private int mUserID;
	private LongSparseArray<YWLineEx> mLines;
	private ArrayList<Long> mOrderIDs;
	private Object mLineLock = new Object();

	public int getUserID() {
		return mUserID;
	}

	public YWUserGraph(int userID) {
		mUserID = userID;
		mOrderIDs = new ArrayList<Long>();
		mLines = new LongSparseArray<YWLineEx>(0);
	}
	
	/**
	 * Recursive binary search that assumes the list is ascending; returns -1 when the key lies
	 * outside the current bounds or is absent.
	 */
	private int binarySearch(ArrayList<Long> sortedArray, long key, int low, int high) {
		if (key < sortedArray.get(low) || key > sortedArray.get(high) || low > high) {
			return -1;
		}
		int middle = (low + high) / 2;
		if (sortedArray.get(middle) < key) {
			return binarySearch(sortedArray, key, middle + 1, high);
		} else if (sortedArray.get(middle) > key) {
			return binarySearch(sortedArray, key, low, middle - 1);
		} else {
			return middle;
		}
	}

	/**
	 * Creates the line when its ID is first seen and records that ID once in the order list. Later
	 * calls only append points tagged with pointID, so a new color or width is ignored.
	 */
	@SuppressLint("NewApi")
	public boolean addLine(long lineID, int pointID, int color,
			float lineWidth, ArrayList<PointF> crds) {
		YWLineEx ww = null;
		synchronized (mLineLock) {
			ww = mLines.get(lineID);
			if (ww == null) {
				ww = new YWLineEx(lineID,color, lineWidth);
				mLines.put(lineID, ww);
				mOrderIDs.add(lineID);
			}
		}
		return ww.addPoints(crds, pointID);
	}

	@SuppressLint("NewApi")
	public boolean clearAllLine(){
		// The order list is emptied even when no lines remain; false means nothing was stored.
		synchronized (mLineLock) {
			mOrderIDs.clear();
			if (mLines.size() == 0) {
				return false;
			}
			mLines.clear();
			return true;
		}
	}

	@SuppressLint("NewApi")
	public boolean undoLine(long lineID) {
		synchronized (mLineLock) {
			if (mLines.size() == 0) {
				mOrderIDs.clear();
				return false;
			}
			if (mOrderIDs.size() != 0) {
				// Removes the ID from the order list when it is found there; the line itself is
				// removed either way.
				int index = binarySearch(mOrderIDs, lineID, 0, mOrderIDs.size()-1);
				if (index != -1) {
					mOrderIDs.remove(index);
				}
			}

			YWLineEx removeLine = mLines.get(lineID);
			if (removeLine == null) {
				return false;
			}
			mLines.remove(lineID);
			return true;
		}
	}
	
	@SuppressLint("NewApi")
	public long undoLaseLine() {
		synchronized (mLineLock) {
			if (mLines.size() == 0) {
				mOrderIDs.clear();
				return 0;
			}
			YWLineEx removeLine = null;
			// Walks from the newest ID, discarding IDs whose line is already gone, then removes
			// and returns the first one still stored; 0 means nothing was undone.
			for(int i = mOrderIDs.size()-1; i >= 0; --i) {
				long lineID = mOrderIDs.get(i);
				removeLine = mLines.get(lineID);
				mOrderIDs.remove(i);
				if (removeLine != null) {
					mLines.remove(lineID);
					return lineID;
				}
			}
			
			return 0;
		}
	}

	public ArrayList<YWLineEx> getLines() {
		ArrayList<YWLineEx> ywLines = new ArrayList<YWLineEx>();
		synchronized (mLineLock) {
			// LongSparseArray iterates by ascending ID, not insertion order, and the returned list
			// holds the stored objects themselves.
			for (int i = 0; i < mLines.size(); i++) {
				ywLines.add(mLines.valueAt(i));
			}
		}
		return ywLines;
	}
	
	public YWLineEx getLine(long lineID) {
		synchronized (mLineLock) {
			return mLines.get(lineID);
		}
	}

	public ArrayList<Long> getLineIDs() {
		synchronized (mLineLock) {
			return  (ArrayList<Long>) mOrderIDs.clone();
		}
	}
	
	public void prepareDeleteAllLines() {
		synchronized (mLineLock) {
			
			for (int i = 0; i < mLines.size(); i++) {
				// Only flags the lines; they stay stored, and getPrepareDeleteLines reports them.
				mLines.valueAt(i).mPrepareDelete = true;
			}
		}
	}
	
	public ArrayList<Long> getPrepareDeleteLines() {
		ArrayList<Long> lineIDs = new ArrayList<Long>();
		synchronized (mLineLock) {
			for (int i = 0; i < mLines.size(); i++) {
				if(mLines.valueAt(i).mPrepareDelete) {
					lineIDs.add(mLines.valueAt(i).getLineID());
				}
			}
		}
		return lineIDs;
	}
}
