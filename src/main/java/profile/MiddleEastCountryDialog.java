/*
 * Shows a bottom-sheet wheel of countries: a vertical list with a blank first row whose centred
 * item is snapped into place by a LinearSnapHelper. The list is the blank row followed by the rows
 * from CountryInfoHelper. Once the view is measured, padding is added so the first and last rows
 * can reach the centre, and the list scrolls to the starting row. Tapping save sends the centred
 * country's code in a user-card request and shows a waiting dialog on the current activity. The
 * reply arrives as message 40030001 through MessageProxy; on success the listener gets the country
 * and the dialog closes, otherwise a toast is shown and the dialog stays open.
 */
package profile;

import app.context.AppContext;
import app.handler.MessageListener;
import app.handler.WeakHandler;
import app.request.UserProfileRequest;
import toast.ToastUtils;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.widget.dialog.YWDialogFragment;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import profile.model.CountryInfosBean;

/**
 * 中东国家选择列表。
 */
public class MiddleEastCountryDialog extends YWDialogFragment implements MessageListener {

    /**
     * Bundle key that newInstance writes the starting row under; onActivityCreated reads it back,
     * with 0 as the fallback.
     */
    private static final String ARG_DEFAULT_INDEX = "default_index";

    // 顶部隐藏项
    private static final CountryInfosBean HIDE_COUNTRY_ITEM = new CountryInfosBean("", "");

    /**
     * Called only from handleMessage after the save reply reports success, not when scrolling
     * stops.
     */
    public interface CountrySelectListener {
        void onCountrySelected(CountryInfosBean country);
    }

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private LinearSnapHelper mSnapHelper;
    private CountryAdapter mAdapter;

    /**
     * Index 0 is the blank row, so the helper's country at position i sits at index i + 1 here.
     */
    private List<CountryInfosBean> mCountries;
    /**
     * Starting row after clamping; getCurrentIndex returns it only when no snapped view can be
     * found.
     */
    private int mSelectedIndex = 0;
    /**
     * Half of the list height left over after one 64dp row; it stays 0 until the posted layout
     * step runs.
     */
    private int mEdgeOffset = 0;

    private CountrySelectListener mListener;

    private final WeakHandler mHandler = new WeakHandler(this);
    /**
     * The only message id this dialog listens for; registered in onCreateView and removed in
     * onDestroyView, so replies that arrive after the view is gone are not handled here.
     */
    private final int[] mMessages = new int[]{40030001};
    /**
     * Overwritten on every save tap, so handleMessage reports the country from the latest tap.
     */
    private CountryInfosBean mPendingCountry;

    /**
     * The index goes into the arguments Bundle, which the framework restores when it recreates the
     * fragment; the listener is a plain field and is not restored that way.
     */
    public static MiddleEastCountryDialog newInstance(int defaultIndex) {
        MiddleEastCountryDialog dialog = new MiddleEastCountryDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_DEFAULT_INDEX, defaultIndex);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public MiddleEastCountryDialog setOnCountrySelectListener(CountrySelectListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreateView; with no view the setup is skipped.
        View rootView = getView();
        if (rootView == null) {
            return;
        }

        View maskView = rootView.findViewById(R.id.country_dialog_mask);
        View saveView = rootView.findViewById(R.id.country_dialog_save);
        mRecyclerView = rootView.findViewById(R.id.country_dialog_list);

        if (maskView != null) {
            // Tapping the mask closes the dialog without saving; the state-loss variant lets this
            // run after the activity has saved its state.
            maskView.setOnClickListener(v -> dismissAllowingStateLoss());
        }

        List<CountryInfosBean> countryInfos = CountryInfoHelper.getCountryInfos();
        mCountries = new ArrayList<>();
        mCountries.add(HIDE_COUNTRY_ITEM);
        mCountries.addAll(countryInfos);

        if (mCountries.isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }

        mLayoutManager = new LinearLayoutManager(requireContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CountryAdapter(mCountries);
        mRecyclerView.setAdapter(mAdapter);

        // SnapHelper 使中间选项居中对齐
        mSnapHelper = new LinearSnapHelper();
        mSnapHelper.attachToRecyclerView(mRecyclerView);

        Bundle arguments = getArguments();
        int defaultIndex = arguments != null ? arguments.getInt(ARG_DEFAULT_INDEX, 0) : 0;
        // A negative or too-large index falls back to 0, the blank row.
        if (defaultIndex < 0 || defaultIndex >= mCountries.size()) {
            defaultIndex = 0;
        }
        mSelectedIndex = defaultIndex;
        final int indexToSelect = defaultIndex;
        // Posted because the list height is 0 before layout, and both the padding and the first
        // scroll depend on it.
        mRecyclerView.post(() -> {
            int itemHeight = ViewHelper.dp2px(requireContext(), 64);
            int recyclerHeight = mRecyclerView.getHeight();
            // Example: a 600px list with 64dp = 128px rows gives (600 - 128) / 2 = 236px above the
            // first row and below the last.
            mEdgeOffset = Math.max(0, (recyclerHeight - itemHeight) / 2);
            mRecyclerView.addItemDecoration(new SpacingDecoration(mEdgeOffset, mCountries.size()));

            int scrollTo = indexToSelect;
            // Rows strictly between the first and the last are scrolled to one position further;
            // for example index 3 in an 11-row list scrolls to 4, while index 0 or 10 is used as
            // is.
            if (indexToSelect > 0 && indexToSelect < mCountries.size() - 1) {
                scrollTo = indexToSelect + 1;
            }
            mLayoutManager.scrollToPosition(scrollTo);
            updateSelectedIndex(indexToSelect);
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // The selection is whichever view the snap helper finds nearest the centre once
                // scrolling stops.
                View centerView = mSnapHelper.findSnapView(mLayoutManager);
                if (centerView == null) {
                    return;
                }
                int position = mLayoutManager.getPosition(centerView);
                updateSelectedIndex(position);
            }
        });

        if (saveView != null) {
            saveView.setOnClickListener(v -> {
                // Read at tap time, so a tap during a fling takes the row nearest the centre at
                // that moment.
                int index = getCurrentIndex();
                if (index < 0 || index >= mCountries.size()) {
                    return;
                }
                CountryInfosBean selected = mCountries.get(index);
                if (selected == null) {
                    return;
                }
                String countryCode = selected.getCountryCode();
                mPendingCountry = selected;
                // The request carries only the master id and the chosen country code.
                UserCard userCard = new UserCard(MasterManager.getMasterId());
                userCard.setCountryCode(countryCode);
                UserProfileRequest.setUserCardProperties(userCard);
                FragmentActivity activity = AppContext.getCurrentActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showWaitingDialog(R.string.profile_wait_saving, 15000);
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用无边框样式
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Paired with the unregister in onDestroyView, so listening lasts as long as the view
        // does.
        MessageProxy.register(mMessages, mHandler);
        return inflater.inflate(R.layout.dialog_middle_east_country, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageProxy.unregister(mMessages, mHandler);
        // Closes a waiting dialog left open by a save whose reply never came.
        dismissWaitingDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // Transparent window background with a full-screen, bottom-aligned, 0.4-dimmed window, so
        // the layout's own mask fills the screen and takes outside taps.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.4f;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void updateSelectedIndex(int index) {
    }

    private int getCurrentIndex() {
        // Falls back to mSelectedIndex before the snap helper exists or when no child is laid out.
        View snapView = mSnapHelper != null ? mSnapHelper.findSnapView(mLayoutManager) : null;
        return snapView != null ? mLayoutManager.getPosition(snapView) : mSelectedIndex;
    }

    @Override
    public void handleMessage(@Nullable Message msg) {
        if (msg == null || msg.what != 40030001) {
            return;
        }
        dismissWaitingDialog();
        // arg1 0 means success: the listener is called and the dialog closes; any other value
        // keeps it open with a failure toast so the user can try again.
        if (msg.arg1 == 0) {
            if (mListener != null && mPendingCountry != null) {
                mListener.onCountrySelected(mPendingCountry);
            }
            dismissAllowingStateLoss();
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_profile_toast_save_failed);
        }
    }

    private void dismissWaitingDialog() {
        // Uses whatever activity is in front, which is not always this dialog's host.
        FragmentActivity activity = AppContext.getCurrentActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissWaitingDialog();
        }
    }

    /**
     * RecyclerView Item 布局居中
     */
    private static class SpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Added as top padding to the first row and bottom padding to the last row only.
         */
        private final int edgeOffset;
        private final int itemCount;

        SpacingDecoration(int edgeOffset, int itemCount) {
            this.edgeOffset = edgeOffset;
            this.itemCount = itemCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // The two checks are independent, so a list with a single row gets the offset both
            // above and below it.
            if (position == 0) {
                outRect.top = edgeOffset;
            }
            if (position == itemCount - 1) {
                outRect.bottom = edgeOffset;
            }
        }
    }

    private static class CountryAdapter extends RecyclerView.Adapter {
        /**
         * Raw list; bindItem casts each entry to CountryInfosBean.
         */
        private final List countries;

        CountryAdapter(List countries) {
            this.countries = countries;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_countryrules_dialog, parent, false);
            return new CountryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((CountryViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }

        private void bindItem(CountryViewHolder holder, int position) {
            CountryInfosBean country = (CountryInfosBean) countries.get(position);
            String code = country.getCountryCode();
            // An empty code marks the blank row at index 0.
            if (TextUtils.isEmpty(code)) {
                holder.nameText.setText(R.string.vst_string_invisible_text);
                holder.flagView.setVisibility(View.GONE);
                return;
            }

            holder.nameText.setText(country.getCountryName());
            // The flag image is loaded by CountryInfoHelper from the country code.
            CountryInfoHelper.showFlag(code, holder.flagView);
        }

        static class CountryViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            WebImageProxyView flagView;

            CountryViewHolder(@NonNull View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.item_countryrules_text);
                flagView = itemView.findViewById(R.id.item_country_WImage);
            }
        }
    }
}
