/*
 * Shows a couple's check-in calendar as a centred, dimmed dialog and lets the user spend make-up
 * check-ins on eligible past days. onCreateView binds the layout and limits the calendar to the
 * span from the MIN_* constants up to today. It shows the remaining make-up count, wires the
 * listeners, and requests punch data from the start month through the month after the current one.
 * Results come back off the main thread and are turned into a date-keyed map of marked days, then
 * applied on the UI thread through setData. If a view model was attached, its clock data later
 * updates the count and the marks. setCPModel must be called before the view is created, or no
 * data is requested. A static flag, set when shown and cleared on dismiss, keeps a second instance
 * from opening while one is visible.
 */
package couple.widget;

import toast.ToastUtils;

import app.config.WealthLevelTable;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import api.web.CoupleHttpApi;

import app.common.util.TimeFormatter;

import app.analytics.UserHonorCache;

import help.HelpPageLauncher;

import app.chat.util.CoupleState;

import app.configtable.ConfigTableManager;

import app.context.AppContext;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.DialogCpCalenderBinding;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import common.widget.dialog.YWDialogFragment;

import couple.cphouse.CpHouseCommonViewModel;
import couple.model.CoupleCalendarModel;
import couple.model.QueryCoupleBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 签到日历
 */
public class CalenderDialog extends YWDialogFragment {

    /**
     * Null until onCreateView runs. requestData's callback and updateSupplementTimes both check it
     * before touching views.
     */
    private DialogCpCalenderBinding mBinding;
    /**
     * Static, so it is shared by every instance. It blocks a second showAllowingStateLoss until
     * onDismiss resets it.
     */
    private static boolean sAlreadyShow;
    /**
     * Supplies the couple ID for requests and reports, and the initial make-up count. It is set
     * through setCPModel.
     */
    private QueryCoupleBean queryCoupleModel;
    /**
     * Date-keyed marks handed to setSchemeDate. setData replaces the map and updateSupplement
     * edits it in place.
     */
    private Map<String, Calendar> mapData;
    /**
     * Newest make-up count from the view model. While non-null it overrides the model's count in
     * isCanSupplement.
     */
    @Nullable
    private Integer mLatestFillAttendCnt;

    /**
     * Earliest selectable day. MIN_YEAR and MIN_MONTH also form the start of the requested data
     * range.
     */
    private static final int MIN_YEAR = 2018;
    private static final int MIN_MONTH = 10;
    private static final int MIN_DAY = 1;
    /**
     * Optional. Its clock data is observed only if this is assigned before onCreateView calls
     * initListener.
     */
    @Nullable
    public CpHouseCommonViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoBorder);
        View rootView = inflater.inflate(R.layout.dialog_cp_calender, container);
        mBinding = DataBindingUtil.bind(rootView);
        // Starts empty so updateSupplement has a map to edit even before server data arrives.
        mapData = new HashMap<>();
        configView();
        // The count label is filled only when a model was set; otherwise the layout text stays.
        if (queryCoupleModel != null) {
            updateSupplementTimes(queryCoupleModel.getFillAttendCnt());
        }
        initListener();
        // For example, if the current month is 9 the end bound is the current year with "-10"; if
        // it is 12, the year is incremented and the month becomes "01".
        requestData(getStartDate(), getLastDate(mBinding.calendarView.getCurYear(), mBinding.calendarView.getCurMonth()));
        return rootView;
    }

    private void configView() {
        //设置标题年月和可选日期范围
        mBinding.tvMonth.setText(String.format("%02d", mBinding.calendarView.getCurMonth()));
        mBinding.tvYear.setText(String.valueOf(mBinding.calendarView.getCurYear()));
        // Caps the range at today, so future days fall outside the range and reach the empty
        // onCalendarOutOfRange instead of the select callback.
        mBinding.calendarView.setRange(MIN_YEAR, MIN_MONTH, MIN_DAY, mBinding.calendarView.getCurYear(), mBinding.calendarView.getCurMonth(), mBinding.calendarView.getCurDay());
        mBinding.calendarView.scrollToCurrent();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the shared flag lets the next showAllowingStateLoss call on any instance go
        // through.
        sAlreadyShow = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();

            // Dims the content behind the dialog to half.
            params.dimAmount = 0.5f;
            // 居中显示
            params.gravity = Gravity.CENTER;

            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.CoupleCalenderDialog);
        }
    }

    private void initListener() {

        // Dismisses with state loss allowed, so tapping this area works even after the host has
        // saved its state.
        mBinding.rlPunch.setOnClickListener(v -> dismissAllowingStateLoss());
        mBinding.ivHelper.setOnClickListener(v -> HelpPageLauncher.openCpCheck(getActivity()));
        // "%02d" pads the header month, e.g. 3 becomes "03".
        mBinding.calendarView.setOnMonthChangeListener((year, month) -> {
            mBinding.tvMonth.setText(String.format("%02d", month));
            mBinding.tvYear.setText(String.valueOf(year));
        });

        mBinding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                mBinding.tvMonth.setText(String.format("%02d", calendar.getMonth()));
                mBinding.tvYear.setText(String.valueOf(calendar.getYear()));
                //不可点击本日签到
                if(isClick){
                    // The year, month and day are all compared. Execution
                    // continues to the scheme checks after the toast.
                    if (mBinding.calendarView.getCurYear() == calendar.getYear()
                            && mBinding.calendarView.getCurMonth() == calendar.getMonth()
                            && mBinding.calendarView.getCurDay() == calendar.getDay()) {
                        ToastUtils.showResourceDefault(R.string.vst_string_cp_had_punch);
                    }
                    // Only days carrying a mark can lead to a make-up action.
                    if (calendar.hasScheme()) {
                        if (isSupplementShow(calendar.getScheme())) {
                            if (isCanSupplement()) {
                                // Builds a time string for 08:00:00 on the tapped day from a
                                // resource pattern. A parse result of -1 means it failed, and then
                                // nothing is reported.
                                String time = String.format(getActivity().getString(R.string.cp_supplement_time),
                                        String.valueOf(calendar.getYear()), String.valueOf(calendar.getMonth()), String.valueOf(calendar.getDay()), "08", "00", "00");
                                long clockDataTime = TimeFormatter.parseTime(time);
                                if (clockDataTime != -1) {
                                    // Milliseconds are divided by 1000, so the report receives
                                    // seconds.
                                    CoupleState.reportCoupleHonor(queryCoupleModel.getCoupleID(), clockDataTime / 1000);
                                }
                            } else {
                                // If the table is missing, the level falls back to 0, which picks
                                // the general message.
                                WealthLevelTable wealthLevelTable = ConfigTableManager.INSTANCE.getTable(WealthLevelTable.class);
                                int honorId = wealthLevelTable != null ? wealthLevelTable.getLevelNumber(UserHonorCache.getCurrentHonor().getWealth()) : 0;
                                // A wealth level of 37 or more selects a different refusal toast.
                                if (honorId >= 37) {
                                    ToastUtils.showResourceDefault(R.string.vst_string_cp_supplement_not_black_level);
                                } else {
                                    ToastUtils.showResourceDefault(R.string.vst_string_cp_supplement_not);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });

        if (viewModel != null) {
            // Bound to the view lifecycle, so updates stop once the view is destroyed.
            viewModel.getClockData().observe(getViewLifecycleOwner(), clockData -> {
                if (clockData != null && clockData != null) {
                    // Stored so that a later tap checks this newer count instead of the model's
                    // initial one.
                    mLatestFillAttendCnt = clockData.getFillAttendCnt();
                    updateSupplementTimes(clockData.getFillAttendCnt());
                    // Changes the mark of the day in the clock data, then redraws the calendar.
                    updateSupplement(clockData.getClockDt(), clockData.getType());
                }
            });
        }
    }

    /**
     * 是否显示补签功能
     *
     * @param schemeType 日期的标记类型
     * @return true表示显示
     */
    public static boolean isSupplementShow(String schemeType) {
        // schemeType must be non-null; equals is called on it directly.
        return schemeType.equals("4") || schemeType.equals("5");
    }

    /**
     * 是否可以补签（根据剩余补签次数判断）
     *
     * @return true表示可以
     */
    private boolean isCanSupplement() {
        // queryCoupleModel must be non-null here. For example, a latest count of 0 with a model
        // count of 3 gives false, because the latest count wins.
        int count = queryCoupleModel.getFillAttendCnt();
        return (mLatestFillAttendCnt != null ? mLatestFillAttendCnt : count) > 0;
    }

    /**
     * @param y 年
     * @param m 月
     * @return 当前month的下一个月份
     */
    private String getLastDate(int y, int m) {
        // Returns the month after m as "y-MM". For example, (y, 5) gives "y-06" and (y, 12) gives
        // "(y+1)-01".
        if (m == 12) {
            m = 1;
            y++;
        } else {
            m = m + 1;
        }
        if (isSingleData(m)) {
            return y + "-" + 0 + m;
        }
        return y + "-" + m;

    }

    private boolean isSingleData(int data) {
        // Integer division gives 0 for 0 to 9, so those months get a leading zero.
        return data / 10 == 0;
    }

    private String getStartDate() {
        // No padding is applied here; it relies on MIN_MONTH already having two digits.
        return MIN_YEAR + "-" + MIN_MONTH;
    }


    public void setCPModel(QueryCoupleBean queryCoupleModel) {
        // Resetting the latest count keeps a previous couple's value from overriding this model's
        // count.
        this.queryCoupleModel = queryCoupleModel;
        this.mLatestFillAttendCnt = null;
    }

    @Override
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Because the flag is static, a call on any instance while another is showing returns
        // silently.
        if (sAlreadyShow) {
            return;
        }

        sAlreadyShow = true;
        super.showAllowingStateLoss(manager, tag);
    }

    /**
     * A null map is ignored. mBinding must already be bound, because the calendar is updated
     * directly.
     */
    public void setData(Map<String, Calendar> mapData) {
        if (mapData != null) {
            this.mapData = mapData;
            mBinding.calendarView.setSchemeDate(this.mapData);
        }
    }

    private void requestData(String startDate, String endDate) {
        if (queryCoupleModel == null) {
            return;
        }
        // The callback may run off the main thread, so the calendar update is posted to the UI
        // thread.
        CoupleHttpApi.getCpPunchDataList(queryCoupleModel.getCoupleID(), startDate, endDate, result -> {
            if (result.isSuccess()) {
                Dispatcher.runOnUiThread(() -> {
                    List data = (List) result.getObject();
                    // Skips the update if the view was torn down before the response arrived.
                    if (data != null && mBinding != null && mBinding.calendarView != null) {
                        setData(CoupleCalendarModel.punchDataBeans2CoupleCalendarModel(data, mBinding.calendarView));
                    }
                });
            }
        });
    }

    public void updateSupplement(long clockDate, String schemeType) {
        // Edits the shared map in place, then reapplies the whole map so the calendar redraws.
        CoupleCalendarModel.updateSupplement(clockDate, mapData, schemeType);
        setData(mapData);
    }

    public void updateSupplementTimes(int times) {
        if (mBinding == null || mBinding.tvSupplementTime == null) {
            return;
        }
        String timesStr = String.valueOf(times);
        // Colours the first occurrence of the count's digits in the formatted text. For example,
        // with times = 3 the span covers the first "3".
        String text = AppContext.getFormattedString(R.string.vst_string_cp_supplement_text, times);
        int start = text.indexOf(timesStr);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        stringBuilder.setSpan(new ForegroundColorSpan(AppContext.getApplication().getResources().getColor(R.color.cp_supplement_times)),
                start, start + timesStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvSupplementTime.setText(stringBuilder);
    }


}
