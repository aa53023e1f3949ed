/*
 * Order picker for the room ranking, with three choices: default (0), a picked city (1) or the
 * user's own city (2). Building the layout reads the current order and city from RoomPrefetcher
 * and marks the matching option. Finishing writes both back. If either one changed, it sends
 * message 40120248, which RoomRankFragment handles by refreshing. Both city options are disabled,
 * and a notice shown, when the location is empty.
 */
package chatroom.roomrank;

import rankprefetch.RoomPrefetcher;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.RegionPickerDialog;

import home.widget.OrderUI;

import location3.LocationService;

public class RoomRankOrderUI extends OrderUI implements View.OnClickListener {

    private TextView mDefault;

    private TextView mDefineCity;

    private TextView mSameCity;

    private TextView mNoneLocation;

    /**
     * Order code: 0 default, 1 picked city, 2 same city.
     */
    private int mOrderType;

    private String mCityName;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RoomRankOrderUI.class);
        context.startActivity(intent);
    }
    /**
     * Handles no message ids.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
        return false;
    }

    @Override
    protected View getOrderLayout() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ui_renlalia_rank_order, null);
        mDefault = (TextView) view.findViewById(R.id.room_order_default);
        mDefineCity = (TextView) view.findViewById(R.id.room_order_city_define);
        mSameCity = (TextView) view.findViewById(R.id.room_order_city);
        mNoneLocation = (TextView) view.findViewById(R.id.room_order_none_location);
        mDefault.setOnClickListener(this);
        mDefineCity.setOnClickListener(this);
        mSameCity.setOnClickListener(this);

        mOrderType = RoomPrefetcher.getOrderType();
        mCityName = RoomPrefetcher.getCityName();
        updateUI();
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.room_order_default) {
            mOrderType = 0;
        } else if (id == R.id.room_order_city) {
            mOrderType = 2;
        } else if (id == R.id.room_order_city_define) {
            // The picked-city option finishes from the dialog callback, and only when both
            // province and city are set. Cancelling leaves the picker open with the old choice.
            new RegionPickerDialog(this, mCityName, (province, city) -> {
                if (province != null & city != null) {
                    mCityName = city.getName();
                    mOrderType = 1;
                    updateUI();
                    finish();
                }
            }).show();
            return;
        }
        updateUI();
        finish();
    }

    /**
     * Saves after super.finish; the setters report whether a value changed, so the refresh message
     * goes out only on a real change.
     */
    @Override
    public void finish() {
        super.finish();
        boolean orderTypeChanged = RoomPrefetcher.setOrderType(mOrderType);
        boolean cityChanged = RoomPrefetcher.setCityName(mCityName);
        if (orderTypeChanged || cityChanged) {
            MessageProxy.sendEmptyMessage(40120248);
        }
    }

    private void updateUI() {
        mDefault.setSelected(mOrderType == 0);
        mSameCity.setSelected(mOrderType == 2);
        mDefineCity.setSelected(mOrderType == 1);
        // With no city chosen yet, the button shows the generic city label.
        mDefineCity.setText(!TextUtils.isEmpty(mCityName) ? mCityName : "城市");

        // An empty location disables both city options but keeps mOrderType as it was.
        boolean none = TextUtils.isEmpty(LocationService.getInstance().getLocationOrDefault());
        mSameCity.setEnabled(!none);
        mDefineCity.setEnabled(!none);
        mNoneLocation.setVisibility(none ? View.VISIBLE : View.GONE);
    }
}
