/*
 * Shows a pet returning from a PetBackNotify. showNotify fetches the PetInfo from PetInfoCache;
 * postApplyNotify drops a null result and moves to the UI thread; bindNotify picks an animation by
 * away time and plays it on PetView or PetWebpView, as the pet config selects. Taps on the pet or
 * the tip refresh the visitor badge and open the pet's diary.
 */
package pet.widget;

import app.analytics.BadgeManager;
import app.context.AppContext;
import app.pet.PetActions;
import app.pet.PetInfoCache;
import app.pet.PetResManager;
import app.pet.config.PetConfigInfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import pet.model.PetBackNotify;
import pet.model.PetInfo;

/**
 * Shows the pet that came back, playing an animation chosen by how long it was away,
 * together with a tip.
 */
public class PetPageMeLayout extends RelativeLayout {

    private TextView tipsView;
    private PetView petView;
    private PetWebpView webpView;
    private ImageView liangIcon;

    public PetPageMeLayout(Context context) {
        super(context);
        this.initViews(context);
    }

    public PetPageMeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pet_page_me, this);
        tipsView = (TextView) findViewById(R.id.pet_tips);
        petView = (PetView) findViewById(R.id.pet_view);
        webpView = (PetWebpView) findViewById(R.id.pet_webp_view);
        liangIcon = (ImageView) findViewById(R.id.pet_liang_icon);
    }

    public void showNotify(PetBackNotify backNotify) {
        if (backNotify == null) {
            return;
        }
        // A null notify does nothing.
        PetInfoCache.getPetInfo(backNotify.getPetId(), petInfo -> postApplyNotify(backNotify, petInfo));
    }

    private void postApplyNotify(final PetBackNotify backNotify, final PetInfo petInfo) {
        if (petInfo != null) {
            // The cache callback's thread is not assumed, so the view work is posted to the UI
            // thread.
            Dispatcher.runOnUiThread(() -> applyNotify(backNotify, petInfo));
        }
    }

    private void applyNotify(final PetBackNotify backNotify, final PetInfo petInfo) {
        bindNotify(backNotify, petInfo);
    }

    private void bindNotify(final PetBackNotify backNotify, final PetInfo petInfo) {
        liangIcon.setVisibility(petInfo.isSuperPetShowId() ? VISIBLE : GONE);
        // Same thresholds as PetHouseLayout.updateTips: up to 21600 plays 9, up to 86400 plays 10,
        // and longer plays 11; for example, 3600 gives 9.
        int status = 0;
        final long backDuration = PetActions.calcBackDuration(backNotify);
        if (backDuration <= 6 * 3600) {
            status = 9;
        } else if (backDuration <= 24 * 3600) {
            status = 10;
        } else {
            status = 11;
        }
        // The tip is a fixed string resource and does not depend on the away time.
        String tips = AppContext.getApplication().getString(R.string.vst_string_pet_have_new_tips);

        PetConfigInfo petConfig = PetResManager.getServiceConfig(petInfo.getType(), petInfo.getGradeLevel());
        // Without a config, or for a type other than 0 or 1, no pet view changes and only the tip
        // is set.
        if (petConfig != null) {
            OnSingleClickListener listener = new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    sendPetAction(petInfo);
                }
            };
            if (petConfig.getZipAnimationType() == 0) {
                petView.setVisibility(VISIBLE);
                webpView.setVisibility(GONE);
                petView.setPetInfo(petInfo);
                petView.playAnimation(status, false);
                petView.setOnClickListener(listener);
            } else if (petConfig.getZipAnimationType() == 1) {
                webpView.setVisibility(VISIBLE);
                petView.setVisibility(GONE);
                webpView.setPetInfo(petInfo);
                webpView.playAnimation(status);
                webpView.setOnClickListener(listener);
            }
        }

        if (!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
            tipsView.setVisibility(VISIBLE);
            tipsView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    sendPetAction(petInfo);
                }
            });
        } else {
            tipsView.setVisibility(INVISIBLE);
        }
    }

    private void sendPetAction(PetInfo petInfo) {
        // A null pet does nothing.
        if (petInfo != null) {
            BadgeManager.refreshVisitorBadge();
            PetActions.openPetDiaryNoCp(petInfo.getPetId(), petInfo.getOwnerId());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only petView is stopped, here and in setVisibility; webpView is left untouched.
        petView.cancelAnimation(); // lottie: stop where it is
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        // Any non-visible value, INVISIBLE or GONE, stops petView before the change applies.
        if (visibility != VISIBLE) {
            petView.cancelAnimation(); // lottie: stop where it is
        }
        super.setVisibility(visibility);
    }
}
