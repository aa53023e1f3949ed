/*
 * Shows a searchable list of country dialing rules under a sticky section header and returns the
 * chosen entry to the caller. Rules come from CountryRulesLoader on a background thread. They are
 * re-parsed when the default locale tag differs from the one last seen, then copied into
 * mCountryRulesList. Search text is filtered on a single background thread. Each list update is
 * turned into entities off the UI thread and applied to the data source on the UI thread, and
 * mCountryRulesList is guarded by its own monitor because the loader and filter tasks both use it.
 */
package login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import areacode.AreaCodeChooseListener;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.pengpeng.R;

import common.configtable.model.CountryRules;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import app.country.CountryRulesLoader;

import diff2.GroupDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import login.adapter.AreaCodeAdapter;
import login.model.AreaCode;
import login.model.AreaCodeStickyHeadEntity;

import ui.stickyitemdecoration.StickyCallback;
import ui.stickyitemdecoration.StickyHeadContainer;
import ui.stickyitemdecoration.StickyItemDecoration;

public class AreaCodeUI extends BaseActivity implements AreaCodeChooseListener {
    /**
     * Master copy of the rules; every read and write holds this list's monitor, since tasks on the
     * common and single background threads both touch it.
     */
    private final List<CountryRules> mCountryRulesList = new ArrayList<>();
    private TextView mStickTv;
    private GroupDataSource mDataSource;
    private StickyHeadContainer mStickyHeadContainer;
    private AreaCodeAdapter mAdapter;
    /**
     * Locale tag the rules were last parsed for, taken when the activity is built and compared
     * case-insensitively before each reload.
     */
    private String localeLanguage = Locale.getDefault().toLanguageTag();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AreaCodeUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_area_code);
    }

    @Override
    protected void onInitData() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_area_code_title);

        Dispatcher.runOnCommonThread(()->{
            String tempLanguage = Locale.getDefault().toLanguageTag();
            // Re-parse only if the locale tag has changed since the last parse; on a first open
            // with an unchanged locale the already parsed rules are reused.
            if (tempLanguage != null && !tempLanguage.equalsIgnoreCase(localeLanguage)) {
                localeLanguage = tempLanguage;
                CountryRulesLoader.parseCountryRules();
            }
            // The list is refilled even without a re-parse, so the screen always shows the
            // loader's current rules.
            synchronized (mCountryRulesList) {
                mCountryRulesList.clear();
                mCountryRulesList.addAll(CountryRulesLoader.getCountryRules());
                refreshList(mCountryRulesList);
            }
        });
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // app language changed
        if (msg.what == 40000049){
            // Unlike onInitData, the list is refilled only when the locale tag actually changed,
            // so a repeated message for the same language does nothing.
            Dispatcher.runOnCommonThread(()->{
                String tempLanguage = Locale.getDefault().toLanguageTag();
                if (tempLanguage != null && !tempLanguage.equalsIgnoreCase(localeLanguage)) {
                    localeLanguage = tempLanguage;
                    CountryRulesLoader.parseCountryRules();
                    synchronized (mCountryRulesList) {
                        mCountryRulesList.clear();
                        mCountryRulesList.addAll(CountryRulesLoader.getCountryRules());
                        refreshList(mCountryRulesList);
                    }
                }
            });
        }
        return false;
    }

    @Override
    protected void onInitView() {
        RecyclerView recyclerView = (RecyclerView) $(R.id.recycler_view);
        EditText areaCodeSearch = (EditText) $(R.id.area_code_search);
        mStickyHeadContainer = (StickyHeadContainer) $(R.id.stick_header);
        mStickTv = (TextView) $(R.id.stick_view_tv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mDataSource = new GroupDataSource();
        mAdapter = new AreaCodeAdapter(this, this);
        recyclerView.setAdapter(mAdapter);
        // The sticky header shows the head name of the adapter item at the position it is asked to
        // display.
        mStickyHeadContainer.setDataCallback(postion -> {
            String stickyHeadName = mAdapter.getItems().get(postion).getStickyHeadName();
            mStickTv.setText(stickyHeadName);
        });

        StickyItemDecoration itemDecoration = new StickyItemDecoration(mStickyHeadContainer, 2);
        itemDecoration.setStickyCallback(new StickyCallback() {
            @Override
            public void onStickyReset() {
                // When no header should stick, the container is reset and hidden; the next
                // position change shows it again.
                getStickyHeadContainer(AreaCodeUI.this).reset();
                getStickyHeadContainer(AreaCodeUI.this).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStickyPositionChanged(int itemPosition) {
                getStickyHeadContainer(AreaCodeUI.this).updatePosition(itemPosition);
                getStickyHeadContainer(AreaCodeUI.this).setVisibility(View.VISIBLE);
            }
        });
        recyclerView.addItemDecoration(itemDecoration);

        areaCodeSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, re-filters the list.
                filterBy(s.toString());
            }
        });
    }

    private void filterBy(String key) {
        // An empty query restores the full list through the single thread as well, so it runs
        // after any filter already queued there.
        if (TextUtils.isEmpty(key)){
            Dispatcher.runOnSingleThread(()->{
                synchronized (mCountryRulesList) {
                    refreshList(mCountryRulesList);
                }
            });
            return;
        }
        // The query is upper-cased but the fields are compared with a case-sensitive contains, so
        // typing "us" matches only fields that contain "US" in capitals.
        String keyStr = key.toUpperCase();
        Dispatcher.runOnSingleThread(()->{
            List<CountryRules> result = new ArrayList<>();
            // The snapshot is read under the same lock the loaders use, so a filter never sees a
            // half-cleared list.
            synchronized (mCountryRulesList) {
            // Streams need API 24; older devices run the same three-field test in a plain loop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = mCountryRulesList.stream().filter(rules -> rules.getSortKey().contains(keyStr) ||
                        rules.getCountryCode().contains(keyStr) ||
                        rules.getCountryName().contains(keyStr)).collect(Collectors.toList());
            } else {
                for (CountryRules rules : mCountryRulesList) {
                    if (rules.getSortKey().contains(keyStr) ||
                            rules.getCountryCode().contains(keyStr) ||
                            rules.getCountryName().contains(keyStr)) {
                        result.add(rules);
                    }
                }
            }
            }
            // result is a fresh list owned by this task, so it is passed on outside the lock.
            refreshList(result);
        });
    }

    /**
     * Builds the display entities on the calling thread, then clears the data source, refills it
     * and refreshes the adapter on the UI thread, so the data source is only changed there.
     */
    private void refreshList(@NonNull List<CountryRules> list) {
        List<AreaCodeStickyHeadEntity> areaCodeStickyHeadEntities = new ArrayList<>(); for (CountryRules rules : list) {
            areaCodeStickyHeadEntities.add(new AreaCodeStickyHeadEntity(new AreaCode(rules), 1, null));
        }

        Dispatcher.runOnUiThread(()->{
            mDataSource.clear2();
            mDataSource.addAll(areaCodeStickyHeadEntities);
            mDataSource.refresh(mAdapter);
        });
    }

    /**
     * Returns the picked rule's country code, rule expression and ISO code with result code 0,
     * then closes the screen.
     */
    @Override
    public void onAreaCodeChoose(@NonNull AreaCode code) {
        Intent intent = new Intent();
        intent.putExtra("extra_country_code", code.getCountryRules().getCountryCode());
        intent.putExtra("extra_country_code_express", code.getCountryRules().getRuleExpress());
        intent.putExtra("extra_iso_country_code", code.getCountryRules().getIsoCountryCode());
        setResult(0, intent);
        finish();
    }

    /**
     * Static accessor the anonymous StickyCallback uses to reach the header container.
     */
    static StickyHeadContainer getStickyHeadContainer(AreaCodeUI ui) {
        return ui.mStickyHeadContainer;
    }
}
