/*
 * Shows one ornament as a card. bindOrnament takes an IOrnament and a display mode, then sets the
 * card height, the type label, the preview button, the price or exchange area and the preview
 * image. Each part is chosen from the ornament's type code and its get-type code. initViews runs
 * in both constructors and caches the child views that bindOrnament and its helpers use, so it
 * must run before any binding. The bound ornament is kept in a field that click handlers and
 * loadOrnamentIcon read when they run, and setIOrnament can replace it without updating the views.
 */
package ornament.widget;

import app.context.AppContext;
import app.context.SpanBuilder;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.web.PetApi;
import api.web.RoomEffectWebApi;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.text.VerticalImageSpan;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BrowserUI;

import app.chatroom.manager.PetShardManager;

import image.view.WebImageProxyView;

import java.util.Locale;

import ornament.MyAVGUi;
import ornament.card.OrnamentCardDialog;
import ornament.model.IOrnament;
import ornament.model.StickerBean;
import ornament.model.beans.BubbleOrnament;
import ornament.model.beans.Ornament;
import ornament.model.beans.PayOption;
import ornament.model.beans.PetOrnament;
import ornament.model.beans.StickerOrnament;

import app.analytics.VersionUtils;

import app.events2.ApiUrls;

public class OrnamentItemView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    /**
     * Current ornament. It is set by bindOrnament or setIOrnament and read through getItemOrnament
     * when a click handler fires or an image loads, not when the handler is created.
     */
    private IOrnament ornament;
    private TextView nameText;
    private TextView typeText;
    private ProgressBar durationBar;
    private TextView goldPriceText;
    private View priceLayout;
    private RelativeLayout conditionLayout;
    private ImageView newIcon;
    private TextView reviewText;
    private ImageView stickerGifIcon;
    private RelativeLayout topLayout;
    private TextView durationText;
    private TextView exchgLabel, exchgGoldValue;
    /**
     * Whether exchange is open. Only the get-type 8 and 10 branches of bindOrnament write it, and
     * they use it right away to enable the card and to show or hide the stop image.
     */
    private boolean enabled;
    private TextView dynamicText;
    private WebImageProxyView picView;


    public OrnamentItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public OrnamentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();

    }

    private Context getItemContext() {
        return context;
    }

    private IOrnament getItemOrnament() {
        return ornament;
    }


    /**
     * Returns true only when both arguments are non-null, the ornament type is not 5 and the VIP
     * price differs from the gold price. For example, gold 100 with VIP 80 gives true, and gold
     * 100 with VIP 100 gives false.
     */
    private boolean shouldShowVipPrice(IOrnament ornament, PayOption payOption) {
        if (ornament != null && payOption != null) {
            int value = payOption.getGoldValue();
            int vip_price = payOption.getVipPrice();
            // type 5 never shows a VIP price
            boolean isNewMd = ornament.getOrnamentType() != 5;
            return isNewMd && vip_price != value;
        }
        return false;
    }

    /**
     * A null ornament returns at once and leaves the previous binding on screen. Mode 0 shows the
     * category label. Any other mode does not touch typeText, except for stickers, which set it
     * below.
     */
    public void bindOrnament(IOrnament ornament, int type) {
        if (ornament == null)
            return;
        this.ornament = ornament;
        int newHeight;
        // Height by type: 4 and 10001 use (display width minus 8dp) / 2, so a width of 1080 px
        // with 8dp = 24 px gives (1080 - 24) / 2 = 528 px. Type 10000 uses 90dp, type 7 uses 80dp
        // and every other type uses 120dp.
        if (ornament.getOrnamentType() == 4 || ornament.getOrnamentType() == 10001 ){
            newHeight = (ViewHelper.getDefaultDisplayWidth(context) - ViewHelper.dp2px(context,8))/2;
        }else if (ornament.getOrnamentType() == 10000){
            newHeight = ViewHelper.dp2px(context,90);
        }else if (ornament.getOrnamentType() == 7) {
            newHeight = ViewHelper.dp2px(context, 80);
        }else {
            newHeight = ViewHelper.dp2px(context,120);
        }
        // topLayout gets new params on every bind: MATCH_PARENT width, the height chosen above and
        // a 4dp margin on every side.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,newHeight);
        int margin = ViewHelper.dp2px(context, 4);
        layoutParams.setMargins(margin,margin,margin,margin);
        topLayout.setLayoutParams(layoutParams);


        if (type == 0) {
            switch (ornament.getOrnamentType()) {
                case 10000:
                    typeText.setText(context.getString(R.string.vst_string_bubble));
                    break;
                case 1:
                    typeText.setText(context.getString(R.string.vst_string_headwear));
                    break;
                case 2:
                    typeText.setText(context.getString(R.string.pendant));
                    break;
                case 3:
                    typeText.setText(context.getString(R.string.vst_string_ornament_profile_effect));
                    break;
                case 4:
                    typeText.setText(context.getString(R.string.vst_string_auto));
                    break;
                case 5:
                    typeText.setText(AppContext.getString(R.string.vst_string_ornamenet_texture));
                    break;
                case 8:
                    typeText.setText(AppContext.getString(R.string.vst_string_user_card_effect));
                    break;
                case 7:
                    typeText.setText(AppContext.getString(R.string.vst_string_ornament_enter_room_special_effect));
                    break;
            }
            typeText.setVisibility(VISIBLE);
        }
        // Hidden first, so only a sticker whose bean has package type 1 turns it back on.
        stickerGifIcon.setVisibility(GONE);
        if (ornament instanceof StickerOrnament) {
            StickerOrnament stickerOrnament = (StickerOrnament) ornament;
            // For stickers this overrides the label visibility set above: the label shows only in
            // mode 0 and when the sticker asks for its name, and is hidden in every other case.
            typeText.setVisibility(type == 0 && stickerOrnament.isStickerNameShow() ? View.VISIBLE : View.GONE);
            StickerBean bean = stickerOrnament.getStickerBean();
            stickerGifIcon.setVisibility(bean.getPkgType() == 1 ? VISIBLE : GONE);
        }
        // A false value clears any selection left from an earlier binding.
        setSelected(ornament.isSelected());

        nameText.setText(ornament.getName());
        if (ornament.isNew() && type != 0) {
            newIcon.setVisibility(GONE);
        } else {
            newIcon.setVisibility(GONE);
        }
        // Both preview controls start hidden. The branches below turn them on for types 4, 10001,
        // 7 with a nonzero effect type and 8, and turn on only the dynamic tag for type 10000.
        reviewText.setVisibility(GONE);
        dynamicText.setVisibility(GONE);
        if (ornament.getOrnamentType() == 4 || ornament.getOrnamentType() == 10001) {
            reviewText.setVisibility(VISIBLE);
            // Pets restyle the button with their own text, background, black text and a 20dp
            // minimum height. Type 4 leaves these attributes as they already are.
            if (ornament.getOrnamentType() == 10001) {
                reviewText.setText(R.string.vst_string_pet_detail);
                reviewText.setBackgroundResource(R.drawable.bg_pet_check_detail);
                reviewText.setTextColor(AppContext.getColorOfTop(R.color.common_text_black));
                reviewText.setMinHeight(ViewHelper.dp2px(20));
            }
            // The handler reads the ornament when tapped. Type 4 opens MyAVGUi with the id and
            // type. Type 10001 opens the pet intro URL for the id in BrowserUI.
            reviewText.setOnClickListener(new OnSingleClickListener(1000) {
                @Override
                public void onSingleClick(View v) {
                    if (getItemContext() != null) {
                        if (getItemOrnament().getOrnamentType() == 4) {
                            MyAVGUi.startActivity(getItemContext(), getItemOrnament().getOrnamentId(), getItemOrnament().getOrnamentType());
                        } else if (getItemOrnament().getOrnamentType() == 10001) {
                            BrowserUI.startActivity(getItemContext(), PetApi.getPetIntroUrl(getItemOrnament().getOrnamentId()), false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), false);
                        }

                    }
                }
            });
        } else if (ornament.getOrnamentType() == 7 && ornament.getSpecialEffectType() != 0) {
            reviewText.setVisibility(VISIBLE);
            dynamicText.setVisibility(VISIBLE);
            reviewText.setOnClickListener(new OnSingleClickListener(1000) {
                @Override
                public void onSingleClick(View v) {
                    MyAVGUi.startActivity(getContext(), getItemOrnament().getOrnamentId(), getItemOrnament().getOrnamentType());
                }
            });
        } else if (ornament.getOrnamentType() == 8) {
            reviewText.setVisibility(VISIBLE);
            dynamicText.setVisibility(GONE);
            reviewText.setOnClickListener(new OnSingleClickListener(1000) {
                @Override
                public void onSingleClick(View v) {
                    // Opens the card dialog on the top activity, with the master id and the
                    // ornament id read at tap time.
                    OrnamentCardDialog.show(AppContext.getTopActivity(), MasterManager.getMasterId(), getItemOrnament().getOrnamentId());
                }
            });
        }else if (ornament.getOrnamentType() == 10000){
            // Bubbles show the dynamic tag only when the dynamic flag (bubble_show_type, kept in the
            // bean's buyCount) is 1. The preview button is not touched here.
            if (ornament instanceof BubbleOrnament){
                if (((BubbleOrnament)ornament).getBubbleBean().getBuyCount() == 1){
                    dynamicText.setVisibility(VISIBLE);
                }
            }
        }

        // Restores the purchase layout and an enabled card, so exchange widgets and a disabled
        // state from an earlier bind on this view do not carry over.
        conditionLayout.setVisibility(VISIBLE);
        priceLayout.setVisibility(VISIBLE);
        goldPriceText.setVisibility(VISIBLE);
        exchgLabel.setVisibility(GONE);
        exchgGoldValue.setVisibility(GONE);
        durationBar.setVisibility(GONE);
        durationText.setVisibility(GONE);
        topLayout.setEnabled(true);
        findViewById(R.id.img_stop).setVisibility(GONE);
        // Get type 8: exchange is open only while the lock user id is 0. When it is locked, the
        // card is disabled and the stop image is shown. The price row is replaced by the exchange
        // label, the amount written as "x" plus the gold value, and the duration in days.
        if (ornament instanceof Ornament && ornament.getGetType() == 8) {
            Ornament bean = (Ornament) ornament;
            enabled = bean.getLockUserId() == 0;
            int duration = (int) ornament.getDuration();
            exchgGoldValue.setText("x" + ornament.getGoldValue());
            exchgLabel.setText(enabled ? R.string.vst_string_ornament_exchg_ena : R.string.vst_string_ornament_exchg_disa);
            // The duration chooses the plural form and also fills the format argument, so 1 and 7
            // produce different day wordings.
            durationText.setText(getContext().getResources().getQuantityString(R.plurals.vst_string_date_simple_day, duration, duration));
            priceLayout.setVisibility(GONE);
            exchgLabel.setVisibility(VISIBLE);
            exchgGoldValue.setVisibility(VISIBLE);
            durationBar.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            topLayout.setEnabled(enabled);
            topLayout.setSelected(bean.isSelected());
            findViewById(R.id.img_stop).setVisibility(enabled ? GONE : VISIBLE);
        } else if (ornament instanceof Ornament && ornament.getGetType() == 10) {
            Ornament bean = (Ornament) ornament;
            enabled = bean.getGiftId() < bean.getGiftValue();
            int duration = (int) ornament.getDuration();
            if (enabled) {
                String text = AppContext.getFormattedString(R.string.vst_string_ornament_exchg_ena_new, bean.getGiftId(), bean.getGiftValue());
                SpannableStringBuilder ssb = SpanBuilder.INSTANCE.makeColorSpan(Color.parseColor("#FF8F23"), text, String.valueOf(bean.getGiftId()));
                exchgLabel.setText(ssb);
            } else {
                exchgLabel.setText(AppContext.getFormattedString(R.string.vst_string_ornament_exchg_disa));
            }
            exchgGoldValue.setText("x" + ornament.getGoldValue());
            durationText.setText(getContext().getResources().getQuantityString(R.plurals.vst_string_date_simple_day, duration, duration));
            priceLayout.setVisibility(GONE);
            exchgLabel.setVisibility(VISIBLE);
            exchgGoldValue.setVisibility(VISIBLE);
            durationBar.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            topLayout.setEnabled(enabled);
            topLayout.setSelected(bean.isSelected());
            findViewById(R.id.img_stop).setVisibility(enabled ? GONE : VISIBLE);
        }
        // Get type 1 means purchase. Each pay option is written into goldPriceText in turn, so the
        // last option's price is the one that stays, and payOption ends as that last option for
        // the VIP check. With no options, payOption stays null and no VIP line is shown.
        if (ornament.getGetType() == 1) {
            PayOption payOption = null;
            for (int i = 0; i < ornament.getOptions().size(); i++) {
                payOption = ornament.getOptions().get(i);
                if (payOption.isPermanent()) {
                    // Permanent options format only the gold value. Timed options also put their
                    // duration into the day format.
                    goldPriceText.setText(String.format(Locale.ENGLISH,
                            AppContext.getString(R.string.pay_value_permanent), payOption.getGoldValue()));
                } else {
                    goldPriceText.setText(String.format(Locale.ENGLISH,
                            AppContext.getString(R.string.pay_value_and_duration_with_day), payOption.getGoldValue(), payOption.getDuration()));
                }
            }
            // Pets with pay type 1 show a shard icon from the avatar host under monster_reward/1/
            // plus the file name for their shard type. The cast needs type 10001 ornaments to be
            // PetOrnament instances. Every other case shows the coin_shop_vip drawable.
            if (ornament.getOrnamentType() == 10001 && ornament.getPayType() == 1){
                int shardType = ((PetOrnament) ornament).getShardType();
                loadIconUrl(String.format(Locale.ENGLISH, ApiUrls.getAvatarUrl() + "/monster_reward/%d/%s", 1, PetShardManager.getShardFileName(shardType)));
            } else {
                showResourceIcon(R.drawable.coin_shop_vip);
            }
            goldIconView.setVisibility(VISIBLE);
            goldPriceText.setVisibility(VISIBLE);
            findViewById(R.id.text_get_type).setVisibility(GONE);
            if (shouldShowVipPrice(ornament, payOption) && ornament.getGetType() != 8 && ornament.getGetType() != 10) {
                vipPriceText.setVisibility(VISIBLE);
                int value = payOption.getVipPrice();
                // Uses the same price formats as above with the VIP price, after the "VIP "
                // prefix.
                String vipPriceTextValue = "VIP " + (payOption.isPermanent() ? String.format(Locale.ENGLISH,
                        getContext().getString(R.string.pay_value_permanent), value) : String.format(Locale.ENGLISH,
                        getContext().getString(R.string.pay_value_and_duration_with_day), value, payOption.getDuration()));
                SpannableString vipPriceSpan = new SpannableString(vipPriceTextValue);
                Drawable vipIcon = getContext().getDrawable(R.drawable.coin_shop_vip_padding);
                if (vipIcon != null) {
                    vipIcon.setBounds(0, 0, vipIcon.getIntrinsicWidth(), vipIcon.getIntrinsicHeight());
                    // Index 3 is the space after "VIP" (V=0, I=1, P=2, space=3), so the span from
                    // 3 to 4 draws the icon in place of that space. If the drawable is null, plain
                    // text is shown.
                    vipPriceSpan.setSpan(new VerticalImageSpan(vipIcon), 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                vipPriceText.setText(vipPriceSpan);
            } else {
                vipPriceText.setVisibility(GONE);
            }
        } else {
            // Non-purchase get types: the VIP line is hidden and the get-type label is shown, then
            // each case either hides the label or fills it.
            vipPriceText.setVisibility(GONE);
            TextView textView = (TextView) findViewById(R.id.text_get_type);
            textView.setVisibility(VISIBLE);
            // Get type 0 hides the label. Type 5 ornaments show their get text with no icon, and
            // all other types show an empty price next to the icon.
            if (ornament.getGetType() == 0) {
                textView.setVisibility(GONE);
                if (ornament.getOrnamentType() == 5) {
                    goldPriceText.setText(ornament.getGetText());
                    goldIconView.setVisibility(GONE);
                } else {
                    goldPriceText.setText("");
                    goldIconView.setVisibility(VISIBLE);
                }

            } else if (ornament.getGetType() == 1000) {
                // Get type 1000 hides the whole price row and uses the exchange label for the
                // activity text.
                textView.setVisibility(GONE);
                priceLayout.setVisibility(GONE);
                exchgLabel.setVisibility(VISIBLE);
                exchgLabel.setText(R.string.vst_string_cp_decorate_get_type_active);
            } else if (ornament.getGetType() == 3) {
                // Get types 3, 2, 4, 7 and 9 each set their own label and then show the lock icon
                // with the get text.
                textView.setText(context.getString(R.string.vst_string_wealth_level));
                setGoldTextAndLockIcon(ornament);
            } else if (ornament.getGetType() == 2) {
                textView.setText(context.getString(R.string.vst_string_online_level));
                setGoldTextAndLockIcon(ornament);
            } else if (ornament.getGetType() == 4) {
                textView.setText(context.getString(R.string.vst_string_common_chat_room_tag_activity));
                setGoldTextAndLockIcon(ornament);
            } else if (ornament.getGetType() == 7) {
                textView.setText(context.getString(R.string.vst_string_noble_level));
                setGoldTextAndLockIcon(ornament);
            } else if (ornament.getGetType() == 9) {
                textView.setText(context.getString(R.string.vst_string_get_by_gift));
                setGoldTextAndLockIcon(ornament);
            } else if (ornament.getGetType() == 8 || ornament.getGetType() == 10) {
                // Get types 8 and 10 already filled the exchange widgets above, so here only the
                // label is hidden.
                textView.setVisibility(GONE);
            }
        }
        loadOrnamentIcon();
    }

    /**
     * 加载预览图
     */
    private void loadOrnamentIcon() {
        // The pet URL tag is cleared for every other type. Otherwise, after a pet was shown, a
        // non-pet image loaded here, and then the same pet was bound again, the same-URL check
        // below would skip the load and leave the wrong picture.
        if (getItemOrnament().getOrnamentType() != 10001) {
            picView.setTag(R.id.pet_tag_key, null);
        }
        if (getItemOrnament().getOrnamentType() == 10000) {
            ImageLoader2.getBubbleLoader().displayBubble(ornament.getOrnamentId(),picView);
        } else if (getItemOrnament().getOrnamentType() == 5) {
            ImageLoader2.getTextureLoader().displayTexture(getItemOrnament().getOrnamentId(), picView, DisplayScaleType.CENTER_INSIDE);
        } else if (getItemOrnament().getOrnamentType() == 10001) {
            String detailUrl = ((PetOrnament) getItemOrnament()).getIconUrl();
            String oldUrl = (String) picView.getTag(R.id.pet_tag_key);
            // Skips reloading when the view already holds this non-empty pet URL. For example,
            // binding the same pet twice loads its image only once.
            if (!TextUtils.isEmpty(oldUrl) && TextUtils.equals(detailUrl, oldUrl)){
                return;
            }
            picView.setTag(R.id.pet_tag_key,detailUrl);
            ImageLoader2.getPetLoader().displayPet(detailUrl, picView);
        } else if (getItemOrnament().getOrnamentType() == 7) {
            ImageLoader2.getRoomEffectLoader().displayRoomEffect(
                    getItemOrnament().getOrnamentId(),
                    RoomEffectWebApi.LoadType.Preview,
                    picView
            );
        } else {
            ImageLoader2.getOrnamentLoader().displayOrnament(getItemOrnament().getOrnamentId(), picView);
        }
    }

    /**
     * Shows the lock drawable in the gold icon slot. It hides the price text when the get text is
     * empty and otherwise shows that text.
     */
    private void setGoldTextAndLockIcon(IOrnament ornament) {
        showResourceIcon(R.drawable.press_lock);


        String text = ornament.getGetText();
        if (TextUtils.isEmpty(text))
            goldPriceText.setVisibility(GONE);
        else
            goldPriceText.setText(text);
    }

    /**
     * Loads a drawable resource into goldIconView through the WebImageManager presenter, the same
     * view that loadIconUrl fills from a URL.
     */
    private void showResourceIcon(int resId){
        DisplayOptions options = new DisplayOptions();
        options.setScaleType(DisplayScaleType.CENTER_INSIDE);
        WebImageManager.INSTANCE.getPresenter().displayResource(resId, goldIconView);
    }

    /**
     * Fills goldIconView from a URL with the display options from PetShardManager. Only the pet
     * shard price path uses it.
     */
    private void loadIconUrl(String url) {
        ImageLoader2.getCommonLoader().displayUrl(url, goldIconView, PetShardManager.createDisplayOptions());
    }


    /**
     * Price icon and VIP line. initViews looks them up like the other child views.
     */
    private WebImageProxyView goldIconView;
    private TextView vipPriceText;

    /**
     * Inflates item_ornament_view into this layout and caches every child view bindOrnament uses,
     * so it must run before binding. It also registers this view as its own click listener.
     */
    public void initViews() {
        LayoutInflater.from(context).inflate(R.layout.item_ornament_view, this);
        picView = (WebImageProxyView) findViewById(R.id.img_ornament_pic);
        topLayout = (RelativeLayout) findViewById(R.id.layout_top);
        goldIconView = (WebImageProxyView) findViewById(R.id.img_gold_icon_item);
        nameText = (TextView) findViewById(R.id.tv_name);
        typeText = (TextView) findViewById(R.id.tv_new_type);
        priceLayout = findViewById(R.id.layout_price);
        goldPriceText = (TextView) findViewById(R.id.text_price_gold);
        vipPriceText = (TextView) findViewById(R.id.tv_vip_price);
        conditionLayout = (RelativeLayout) findViewById(R.id.layout_ornament_condition);
        newIcon = (ImageView) findViewById(R.id.iv_new);
        reviewText = (TextView) findViewById(R.id.review_anim);
        stickerGifIcon = (ImageView) findViewById(R.id.iv_sticker_gif);
        durationBar = (ProgressBar) findViewById(R.id.duration);
        durationText = (TextView) findViewById(R.id.duration_label);
        exchgLabel = (TextView) findViewById(R.id.label_exchg);
        exchgGoldValue = (TextView) findViewById(R.id.label_exchg_gold_value);
        dynamicText = (TextView) findViewById(R.id.dynamic_tv);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Replaces the ornament without rebinding, so the text and visibility stay as they were. Click
     * handlers and later image loads will use the new ornament.
     */
    public void setIOrnament(IOrnament ornament){
        this.ornament = ornament;
    }
}
