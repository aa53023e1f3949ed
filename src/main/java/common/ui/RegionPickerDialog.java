/*
 * Dialog with two linked wheels that picks a province and then one of its cities. The constructor
 * inflates the layout and fills the wheels from mProvinces, preselecting the entries that match a
 * default area string. Moving the province wheel reloads the city wheel, and the OK button reports
 * the chosen pair to the listener and closes the dialog. Both wheels use a private adapter whose
 * item list is changed in place and then set on the wheel again.
 */
package common.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.velmeria.lmkit.ui.ViewCompat;
import cn.velmeria.lmkit.widget.wheel.AbstractWheel;
import cn.velmeria.lmkit.widget.wheel.OnWheelScrollListener;
import cn.velmeria.lmkit.widget.wheel.WheelVerticalView;
import cn.velmeria.lmkit.widget.wheel.adapters.AbstractWheelTextAdapter;
import cn.velmeria.pengpeng.R;

import common.configtable.model.City;
import common.configtable.model.IRegionInfo;
import common.configtable.model.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择器
 */
public class RegionPickerDialog extends AlertDialog implements View.OnClickListener {

    private WheelVerticalView mCityWheel;
    private RegionWheelAdapter mCityAdapter;
    private List mProvinces;
    private RegionWheelAdapter mProvinceAdapter;
    private WheelVerticalView mProvinceWheel;
    /**
     * True while the province wheel is being scrolled; changes during a scroll are ignored, and
     * the cities load once when scrolling stops.
     */
    private boolean mScrollOn;
    private OnRegionSelectedListener mSelectedListener;
    /**
     * Trimmed default area, or an empty string when null was passed.
     */
    private String mDefaultArea;

    public RegionPickerDialog(Context context, String defaultArea, OnRegionSelectedListener listener) {
        // Wraps the given context in a light theme before building the dialog.
        super(ViewCompat.getLightContextThemeWrapper(context));
        if (defaultArea != null) {
            mDefaultArea = defaultArea.trim();
        } else {
            mDefaultArea = "";
        }
        mSelectedListener = listener;
        // setupViews must run before populate, which uses the wheel fields it assigns.
        init();
    }

    private void init() {
        setupViews();
        populate();
    }

    private void populate() {
        mProvinceAdapter = new RegionWheelAdapter(getContext(), new ArrayList());
        mCityAdapter = new RegionWheelAdapter(getContext(), new ArrayList());

        // The province list is copied into the adapter's own list, so later edits to mProvinces do
        // not change the wheel.
        mProvinceAdapter.getItems().addAll(mProvinces);
        mProvinceWheel.setViewAdapter(mProvinceAdapter);
        mCityWheel.setViewAdapter(mCityAdapter);

        if (!TextUtils.isEmpty(mDefaultArea)) {
            // Splits on runs of whitespace. For example, "Guangdong  Shenzhen" gives two parts,
            // picks the province whose name equals "Guangdong" ignoring case, and then picks
            // "Shenzhen" among its cities.
            String[] regionInfos = mDefaultArea.split("\\s{1,}");
            if (regionInfos.length == 2) {// 省份 + 城市
                for (Province province : (List<Province>) mProvinces) {
                    if (province.getName().equalsIgnoreCase(regionInfos[0])) {
                        // The province is selected even when no city in it matches the second
                        // part.
                        mProvinceWheel.setCurrentItem(mProvinces.indexOf(province));
                        for (City city : province.getCities()) {
                            if (city.getName().equalsIgnoreCase(regionInfos[1])) {
                                mCityAdapter.getItems().clear();
                                mCityAdapter.getItems().addAll(province.getCities());
                                mCityWheel.setViewAdapter(mCityAdapter);
                                mCityWheel.setCurrentItem(province.getCities().indexOf(city));
                                break;
                            }
                        }
                        break;
                    }
                }
            } else {// 仅有城市名时，在不显示的省份中查找
                // Any other part count is treated as a city name, searched only in provinces whose
                // isDisplay() is false; with three or more parts only the first is used, and the
                // labelled break stops both loops at the first match.
                provinceLoop:
                for (Province province : (List<Province>) mProvinces) {
                    if (province.isDisplay()) {
                        continue;
                    }
                    for (City city : province.getCities()) {
                        if (city.getName().equalsIgnoreCase(regionInfos[0])) {
                            mProvinceWheel.setCurrentItem(mProvinces.indexOf(province));
                            mCityAdapter.getItems().clear();
                            mCityAdapter.getItems().addAll(province.getCities());
                            mCityWheel.setViewAdapter(mCityAdapter);
                            mCityWheel.setCurrentItem(province.getCities().indexOf(city));
                            break provinceLoop;
                        }
                    }
                }
            }

        } else {
            // Without a default area, the first province and its first city are selected; this
            // needs mProvinces to hold at least one province.
            mProvinceWheel.setCurrentItem(0);

            mCityAdapter.getItems().clear();
            mCityAdapter.getItems().addAll(((Province) mProvinces.get(0)).getCities());
            mCityWheel.setViewAdapter(mCityAdapter);
            mCityWheel.setCurrentItem(0);
        }
    }

    private void setupViews() {
        setTitle(R.string.common_area_set);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.ui_region_dialog, null);
        setView(contentView);

        mProvinceWheel = (WheelVerticalView) contentView.findViewById(R.id.region_province);
        mCityWheel = (WheelVerticalView) contentView.findViewById(R.id.region_city);
        contentView.findViewById(R.id.region_ok).setOnClickListener(this);

        // Reacts to each step of the province wheel; during a finger scroll, loading is left to
        // onScrollingFinished.
        mProvinceWheel.addChangingListener(this::onProvinceChanging);
        mProvinceWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                mScrollOn = false;
                loadCities(wheel.getCurrentItem());
            }

            @Override
            public void onScrollingStarted(AbstractWheel arg0) {
                mScrollOn = true;
            }
        });
    }

    /**
     * Loads cities at once for programmatic or tap changes; during a scroll, only the final
     * position loads them.
     */
    private void onProvinceChanging(AbstractWheel wheel, int oldValue, int newValue) {
        if (!mScrollOn) {
            loadCities(newValue);
        }
    }

    /**
     * 加载所选省份的城市列表
     *
     * @param provinceIndex
     *            所选的省份索引
     */
    private void loadCities(int provinceIndex) {
        // Creates the adapter if populate has not made one yet.
        if (mCityAdapter == null) {
            mCityAdapter = new RegionWheelAdapter(getContext(), new ArrayList());
        }
        // Replaces the city list in place and sets the adapter on the wheel again so it shows the
        // new cities.
        List<City> items = ((Province) mProvinces.get(provinceIndex)).getCities();
        mCityAdapter.getItems().clear();
        mCityAdapter.getItems().addAll(items);
        mCityWheel.setViewAdapter(mCityAdapter);
        // Selects the province's capital when it has one; otherwise the first city.
        if (((Province) mProvinces.get(provinceIndex)).getCapital() != null) {
            mCityWheel.setCurrentItem(items.indexOf(((Province) mProvinces.get(provinceIndex)).getCapital()));
        } else {
            mCityWheel.setCurrentItem(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.region_ok) {
            int currentProvince = mProvinceWheel.getCurrentItem();
            int currentCity = mCityWheel.getCurrentItem();
            // Ignores the tap when either index falls outside the current lists, for example a
            // city index beyond the end of the selected province's cities.
            if (currentProvince < 0 || currentCity < 0
                    || currentProvince >= mProvinces.size()
                    || currentCity >= ((Province) mProvinces.get(currentProvince)).getCities().size()) {
                return;
            }

            // Without a listener the tap does nothing and the dialog stays open.
            if (mSelectedListener != null) {
                mSelectedListener.onRegionSelected((Province) mProvinces.get(currentProvince),
                        ((Province) mProvinces.get(currentProvince)).getCities().get(currentCity));
                cancel();
            }
        }
    }

    public interface OnRegionSelectedListener {
        void onRegionSelected(Province province, City city);
    }

    /**
     * Adapter over a raw list whose items must implement IRegionInfo. Callers edit getItems()
     * directly, and the count and text are read from that same list.
     */
    private static class RegionWheelAdapter extends AbstractWheelTextAdapter {

        private List items;

        protected RegionWheelAdapter(Context context, List items) {
            super(context, R.layout.item_region_dialog, R.id.item_region_text);
            this.items = items;
        }

        public List getItems() {
            return items;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Shows each entry by its name; an item that does not implement IRegionInfo fails with
            // ClassCastException here.
            return ((IRegionInfo) items.get(index)).getName();
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }
    }
}
