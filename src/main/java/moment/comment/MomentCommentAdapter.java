/*
 * Binds moment comments into list rows. Each row shows the commenter's avatar, a bold name with an
 * optional "replied" prefix and reply target, the content with refer info, a sticker, the commit
 * time and an optional translation area. getCommentView drives each bind: it stores a
 * MomentSnapshot on the row and skips rebinding when the snapshot matches; otherwise
 * bindCommentHeader, bindCommentSticker, the click hook and bindTranslateVisibility run in that
 * order. Reply-target names missing from local caches are fetched asynchronously and patched in
 * later, guarded by a tag on the content view. Translations live in TranslationCache under
 * "rootMomentId_momentId", a key shared with TranslateResultRunnable, which fills the cache and
 * draws through applyTranslation.
 */
package moment.comment;

import cn.velmeria.common.torvedor.base.model.UserInfoCallback;

import app.analytics.UserCardManager;
import app.context.AppContext;
import app.emoji.text.EmojiTextLoader;
import app.friend.manager.FriendManager;
import app.gift.ImageLoader2;
import app.moment2.MomentHelper;
import app.moment2.TranslationCache;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import java.util.List;

import moment.model.MomentCommentSticker;
import moment.model.MomentInfo;
import moment.model.MomentTranslate;
import moment.model.MomentUplink;
import moment.model.ReferInfo;
import moment.widget.MomentAtTextView;

public class MomentCommentAdapter extends BaseListAdapter implements View.OnClickListener {
    /**
     * Read only during a full bind. Rows that take the fast path in getCommentView keep their
     * translate state after setTranslateEnabled changes it, until their snapshot changes.
     */
    private boolean                    translateEnabled;
    /**
     * Handed to every row's ViewHolder on each bind. While it is null, content and sticker taps do
     * nothing.
     */
    private OnCommentClickListener     listener;
    /**
     * One tag key is used on two different views. The row view holds the MomentSnapshot of its
     * last full bind, and the content view holds the MomentInfo that an async reply-name callback
     * must still find there.
     */
    private static final int           commentBindTag = R.id.tag_comment_bind;
    /**
     * Holds the "pkg_sticker_type" key of the sticker last loaded into the sticker view, or null
     * when there is none.
     */
    private static final int           stickerBindTag = R.id.tag_comment_sticker_bind;


    public MomentCommentAdapter(Context context, List items, boolean showTranslation) {
        super(context, items);
        this.translateEnabled = false;
    }

    // Lets the translate callbacks render translated text into a row
    static void applyTranslation(MomentCommentAdapter adapter, String value, MomentInfo moment, ViewHolder holder) {
        // Gives the translate response classes a way to reach the private showTranslation.
        adapter.showTranslation(value, moment, holder);
    }

    /**
     * Turns a null moment or empty content into "", so callers can test for emptiness and append
     * without null checks.
     */
    private String getSafeContent(MomentInfo moment) {
        if (moment == null) return "";
        if (TextUtils.isEmpty(moment.getContent())) return "";
        
        return moment.getContent();
    }
    
    /**
     * Combines the moment with its cached translation, looked up by the same "root_moment" key
     * used elsewhere, into the snapshot that getCommentView compares against the row's stored one.
     */
    private MomentSnapshot buildRowKey(MomentInfo moment) {
        MomentTranslate translate = TranslationCache.INSTANCE
                                                    .getLargeCachedTranslation(moment.getRootMomentId() + "_" + moment.getMomentId());
        return MomentSnapshot.of(moment, translate);
    }

    /**
     * True when the comment has an uplink with a nonzero user id whose moment id differs from the
     * root moment id, so it answers something other than the root moment. A null moment or null
     * uplink gives false.
     */
    private boolean hasUplink(MomentInfo moment){
        if (moment == null) return false;
        boolean isReplyOrAt = false;
        // 是否是回复或者at
        MomentUplink mUplink = moment.getMomentUplink();
        if (mUplink != null && mUplink.getUplinkUserId() != 0 && !TextUtils.equals(mUplink.getUplinkMomentId(), moment.getRootMomentId())) {
            isReplyOrAt = true;
        }
        return isReplyOrAt;
    }

    /**
     * Chooses the translate area from the enabled flag, a cached translation, and the comment
     * language against the device locale. Disabled, no language or the same language hides all
     * four views. A different language shows only the clickable translate label. A cached
     * translation shows the source-language label and the translated text at once, with no
     * request.
     */
    private void bindTranslateVisibility(MomentInfo moment, ViewHolder holder){
        if (translateEnabled) {
            TranslationCache instance = TranslationCache.INSTANCE;
            MomentTranslate translate = instance.getLargeCachedTranslation(moment.getRootMomentId() + "_" + moment.getMomentId());
            if (translate == null){
                String language = moment.getLanguage();
                if (TextUtils.isEmpty(language)){
                    ViewHolder.getTranslateLayout(holder).setVisibility(View.GONE);
                    ViewHolder.getImageTextTranslate(holder).setVisibility(View.GONE);
                    ViewHolder.getImageTextTranslateVis(holder).setVisibility(View.GONE);
                    ViewHolder.getTranslateProgress(holder).setVisibility(View.GONE);
                }
                else {
                    String localeIso = instance.getLocaleLanguageCode();
                    // The match ignores case, and any two codes that both contain "zh" count as
                    // equal. For example, comment "zh-TW" with locale "zh" hides the button.
                    if (language.equalsIgnoreCase(localeIso) || (moment.getLanguage().contains("zh") && localeIso.contains("zh"))) {
                        ViewHolder.getTranslateLayout(holder).setVisibility(View.GONE);
                        ViewHolder.getImageTextTranslate(holder).setVisibility(View.GONE);
                        ViewHolder.getImageTextTranslateVis(holder).setVisibility(View.GONE);
                        ViewHolder.getTranslateProgress(holder).setVisibility(View.GONE);
                    }
                    else {
                        ViewHolder.getTranslateLayout(holder).setVisibility(View.VISIBLE);
                        ViewHolder.getImageTextTranslateVis(holder).setVisibility(View.VISIBLE);
                        ViewHolder.getTranslateProgress(holder).setVisibility(View.GONE);
                        ViewHolder.getImageTextTranslate(holder).setVisibility(View.GONE);


                        ViewHolder.getImageTextTranslateVis(holder).setText(R.string.vst_string_translate_title_comment);
                        // The listener carries this row's holder and comment.
                        // TranslateResultRunnable removes it after a successful result, so the
                        // label stops sending requests.
                        ViewHolder.getImageTextTranslateVis(holder).setOnClickListener(new TranslateClickListener(this, holder, moment));
                    }
                }
            } else {
                ViewHolder.getTranslateLayout(holder).setVisibility(View.VISIBLE);
                ViewHolder.getImageTextTranslateVis(holder).setVisibility(View.VISIBLE);
                ViewHolder.getTranslateProgress(holder).setVisibility(View.GONE);
                ViewHolder.getImageTextTranslate(holder).setVisibility(View.VISIBLE);
                // The label names the source language reported by the cached translation.
                ViewHolder.getImageTextTranslateVis(holder).setText(AppContext.getFormattedString(R.string.vst_string_translate_from_lang, translate.getLanguage()));

                ViewHolder.getImageTextTranslate(holder).setVisibility(View.VISIBLE);

                // Fills the translation view with any reply prefix followed by the cached
                // translated text.
                showTranslation(translate.getTranslatedText(), moment, holder);

            }
        } else {
            ViewHolder.getTranslateLayout(holder).setVisibility(View.GONE);
            ViewHolder.getImageTextTranslate(holder).setVisibility(View.GONE);
            ViewHolder.getImageTextTranslateVis(holder).setVisibility(View.GONE);
            ViewHolder.getTranslateProgress(holder).setVisibility(View.GONE);
        }
    }

    /**
     * Runs after the async user card query. It writes "<reply text> <name>  <content>" into the
     * translation view, so translated text keeps the reply prefix. With a null card or a blank
     * name, the view keeps its earlier text.
     */
    private void bindReplyUserNameTranslated(String replyed, String content, ViewHolder holder, UserCard card, UserHonor honor){
        if (card != null && !TextUtils.isEmpty(card.getUserName())) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(replyed).append(" ");
            int len = spannableStringBuilder.length();
            spannableStringBuilder.append(card.getUserName()).append("  ");
            spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(getContext(), R.color.vst_title)), len, spannableStringBuilder.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), len, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(content);
            EmojiTextLoader.getInstance().setEmojiText(getContext(), spannableStringBuilder, ViewHolder.getImageTextTranslate(holder));
        }
    }

    /**
     * Ignores a missing refer or a user id of zero or below. Otherwise it opens that user's home
     * page with the same arguments the avatar click uses.
     */
    private void openReferUser(ReferInfo referInfo) {
        if (referInfo == null) {
            return;
        }

        if (referInfo.getUserId() <= 0) {
            return;
        }

        FriendHomeUI.startActivity(getContext(), referInfo.getUserId(), 23, 12, getContext().getClass().getSimpleName());
    }

    /**
     * Builds the content line "name replied target  content", with the name and target coloured
     * and bold. It hides the content view when the row has nothing to show.
     */
    private void bindCommentHeader(MomentInfo moment, ViewHolder holder) {
        // Marks which comment this row shows, for the async reply name callback.
        ViewHolder.getContentView(holder).setTag(commentBindTag, moment);
        if (moment == null) {
            ViewHolder.getContentView(holder).setVisibility(View.GONE);
            return;
        }

        String safeContent = getSafeContent(moment);
        boolean emptyContent = TextUtils.isEmpty(safeContent);
        boolean hasCommentSticker = moment.hasCommentSticker();
        boolean isReplyOrAt = hasUplink(moment);
        // The row is hidden only when it has no text, no sticker and is not a reply. A reply with
        // empty text still shows its "name replied target" line.
        if (emptyContent && !hasCommentSticker && !isReplyOrAt){
            ViewHolder.getContentView(holder).setVisibility(View.GONE);
            return ;
        }
        ViewHolder.getContentView(holder).setVisibility(View.VISIBLE);

        MomentUplink mUplink = moment.getMomentUplink();
        // 回复文本
        String commentReplyText = getString(R.string.moment_replyed);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        //评论人
        String showUserName = FriendManager.getDisplayNameOr(moment.getUserId(), moment.getUserName());
        spannableStringBuilder.append(showUserName).append(" ");
        // The span is inclusive-exclusive over the name and its trailing space, so text appended
        // later falls outside the colour and bold.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(getContext(), R.color.vst_title)), 0, spannableStringBuilder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        EmojiTextLoader.getInstance().setEmojiText(getContext(), spannableStringBuilder, ViewHolder.getContentView(holder));

        // Reply case: appends the reply word, then the target's name from the first source that
        // has it. The order is friend display name, then a complete cached user card, and
        // otherwise an async fetch.
        if (mUplink.getUplinkUserId() != 0 && !mUplink.getUplinkMomentId().equals(moment.getRootMomentId())) {
            spannableStringBuilder.append(commentReplyText).append(" ");

            int len;
            String replyUserName = FriendManager.getDisplayName(mUplink.getUplinkUserId());
            if (TextUtils.isEmpty(replyUserName)) {
                // Second source: a user card that is already complete in the cache.
                if (UserCardManager.isCardComplete(mUplink.getUplinkUserId())) {
                    replyUserName = UserCardManager.getUserName4(mUplink.getUplinkUserId());
                    len = spannableStringBuilder.length();
                    spannableStringBuilder.append(replyUserName).append("  ");
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(getContext(), R.color.vst_title)), len, spannableStringBuilder.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), len, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // Until the fetch returns, this bind shows the reply text with no name. The
                    // callback then rewrites the content view text with the name added, if the
                    // row still shows this comment.
                    final int nameAt = spannableStringBuilder.length();
                    UserDisplayUtils.queryUserCardByType(mUplink.getUplinkUserId(), new UserInfoCallback() {
                        @Override
                        public void onQueryUserInfo(UserCard userCard, UserHonor userHonor) {
                            // Drops the result when no usable name came back, or when the content
                            // view has since been bound to a different comment. This stops a late
                            // reply from writing into a recycled row.
                            if (userCard == null || TextUtils.isEmpty(userCard.getUserName())
                                    || ViewHolder.getContentView(holder).getTag(commentBindTag) != moment) {
                                return;
                            }
                            // Copies the builder and inserts the name at the offset saved before
                            // the fetch, shifting later text right. For example, nameAt 12 with
                            // name "Ann" colours 12 to 17, which includes the two trailing spaces.
                            SpannableStringBuilder named = new SpannableStringBuilder(spannableStringBuilder);
                            named.insert(nameAt, userCard.getUserName() + "  ");
                            int nameEnd = nameAt + userCard.getUserName().length() + 2;
                            named.setSpan(new ForegroundColorSpan(AppContext.getColor(getContext(), R.color.vst_title)), nameAt, nameEnd,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            named.setSpan(new StyleSpan(Typeface.BOLD), nameAt, nameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            // Reapplies refer info and sets the named text on the content view.
                            bindReferInfos(moment, ViewHolder.getContentView(holder), named);
                        }
                    }, 2);
                }
            } else {
                len = spannableStringBuilder.length();
                spannableStringBuilder.append(replyUserName).append("  ");
                spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(getContext(), R.color.vst_title)), len, spannableStringBuilder.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), len, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // The content text goes last, after any reply prefix.
        spannableStringBuilder.append(safeContent);
        bindReferInfos(moment, ViewHolder.getContentView(holder), spannableStringBuilder);
    }

    /**
     * Builds the same reply prefix as bindCommentHeader, but before the translated value, and
     * writes it into the translation view instead of the content view. When the target name has to
     * be fetched, this call shows the prefix without the name, and bindReplyUserNameTranslated
     * rewrites the view once the card arrives.
     */
    private void showTranslation(String value, MomentInfo moment, ViewHolder holder){
        MomentUplink mUplink = moment.getMomentUplink();
        // 回复文本
        String commentReplyText = getString(R.string.moment_replyed);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (mUplink.getUplinkUserId() != 0 && !mUplink.getUplinkMomentId().equals(moment.getRootMomentId())) {
            spannableStringBuilder.append(commentReplyText).append(" ");
            int len;
            String replyUserName = FriendManager.getDisplayName(mUplink.getUplinkUserId());
            if (TextUtils.isEmpty(replyUserName)) {
                if (UserCardManager.isCardComplete(mUplink.getUplinkUserId())) {
                    replyUserName = UserCardManager.getUserName4(mUplink.getUplinkUserId());
                    len = spannableStringBuilder.length();
                    spannableStringBuilder.append(replyUserName).append("  ");
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(getContext(), R.color.vst_title)), len, spannableStringBuilder.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), len, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    UserDisplayUtils.queryUserCardByType(mUplink.getUplinkUserId(), new UserInfoCallback() {
                        @Override
                        public void onQueryUserInfo(UserCard userCard, UserHonor userHonor) {
                            bindReplyUserNameTranslated(commentReplyText, value, holder, userCard, userHonor);
                        }
                    }, 2);
                }
            } else {
                len = spannableStringBuilder.length();
                spannableStringBuilder.append(replyUserName).append("  ");
                spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(getContext(), R.color.vst_title)), len, spannableStringBuilder.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), len, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        spannableStringBuilder.append(value);
        EmojiTextLoader.getInstance().setEmojiText(getContext(), spannableStringBuilder, ViewHolder.getImageTextTranslate(holder));
    }

    /**
     * Sets the comment's refer list and a handler that opens the tapped user's home page, then
     * renders the text with emoji through EmojiTextLoader.
     */
    private void bindReferInfos(MomentInfo moment, MomentAtTextView textView, SpannableStringBuilder spannableStringBuilder){
        if (moment.getMomentRefer() != null){
            textView.setReferInfos(moment.getMomentRefer().getReferInfos());
            textView.setOnClickReferListener(referInfo -> openReferUser(referInfo));
        }
        EmojiTextLoader.getInstance().setEmojiText(getContext(), spannableStringBuilder, textView);
    }

    private void bindCommentSticker(MomentInfo moment, ViewHolder holder) {
        MomentCommentSticker commentSticker = moment == null ? null : moment.getCommentSticker();
        if (commentSticker == null) {
            // Clearing the key makes the next sticker bound to this view load even if it matches
            // an older one.
            ViewHolder.getStickerView(holder).setTag(stickerBindTag, null);
            ViewHolder.getStickerView(holder).setVisibility(View.GONE);
            return;
        }

        // The key combines package, sticker and type. When the view already holds this key, the
        // image load is skipped, so rebinding a recycled row with the same sticker does not load
        // it again.
        String bindKey = commentSticker.getPkgId() + "_" + commentSticker.getStickerId() + "_" + commentSticker.getStickerType();
        Object oldKey = ViewHolder.getStickerView(holder).getTag(stickerBindTag);
        if (TextUtils.equals(bindKey, oldKey instanceof String ? (String) oldKey : null)) {
            ViewHolder.getStickerView(holder).setVisibility(View.VISIBLE);
            return;
        }

        ViewHolder.getStickerView(holder).setTag(stickerBindTag, bindKey);
        ViewHolder.getStickerView(holder).setVisibility(View.VISIBLE);
        ImageLoader2.getStickerLoader().loadSticker(commentSticker.toStickerDetailsBean(), ViewHolder.getStickerView(holder));
    }


    @Override
    public View getView(Object item, int position, View view, ViewGroup parent) {
        // Items are cast to MomentInfo, so a list item of another type throws ClassCastException
        // here.
        return getCommentView((MomentInfo) item, position, view, parent);
    }


    /**
     * Reuses the holder stored on a recycled view, or inflates a new row and stores its holder in
     * the view tag.
     */
    public View getCommentView(MomentInfo moment, int position, View view, final ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.item_moment_comment, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null moment falls back to the list item at position. If that is null too, the view is
        // returned untouched.
        if (moment == null) {
            moment = (MomentInfo) getItems().get(position);
        }

        if (moment == null) {
            return view;
        }

        // Fast path: when the snapshot equals the one stored at the last full bind, only the click
        // hook and avatar tag are refreshed. Those depend on position, and the row may now sit at
        // a different index.
        MomentSnapshot bindKey = buildRowKey(moment);
        if (bindKey.equals(view.getTag(commentBindTag))) {
            holder.bindClickListener(listener, position, parent, view);
            ViewHolder.getAvatarView(holder).setTag(moment);
            ViewHolder.getAvatarView(holder).setOnClickListener(this);
            return view;
        }
        // Stored before binding, so the next getView with the same data takes the fast path.
        view.setTag(commentBindTag, bindKey);

        ImageLoader2.getAvatarLoader().loadAvatar(moment.getUserId(), moment.getUserAvatarUrl(), ViewHolder.getAvatarView(holder), "xxs");

        // Order: content, sticker, click hook, then the translate area.
        bindCommentHeader(moment, holder);
        bindCommentSticker(moment, holder);
        holder.bindClickListener(listener, position, parent, view);
        bindTranslateVisibility(moment, holder);

        ViewHolder.getCommitTimeView(holder).setText(MomentHelper.formatMomentTime(getContext(), moment.getCommitDT(), true, false));

        // The avatar tag carries the moment that onClick reads.
        ViewHolder.getAvatarView(holder).setTag(moment);
        ViewHolder.getAvatarView(holder).setOnClickListener(this);
        return view;
    }


    public void setTranslateEnabled(boolean enabled) {
        this.translateEnabled = enabled;
    }

    /**
     * The avatar and user name ids both open the comment author's home page, using the moment from
     * the clicked view's tag. A null tag does nothing.
     */
    @Override
    public void onClick(View v) {
        MomentInfo moment = (MomentInfo) v.getTag();
        int id = v.getId();

        if (id == R.id.avatar) {
            if (moment != null) {
                FriendHomeUI.startActivity(getContext(), moment.getUserId(), 23, 12, getContext().getClass().getSimpleName());
            }

        } else if (id == R.id.user_name) {
            if (moment != null) {
                FriendHomeUI.startActivity(getContext(), moment.getUserId(), 23, 12, getContext().getClass().getSimpleName());
            }
        }
    }

    /**
     * Caches the row's child views once per inflation. Its static getters let the translate
     * classes outside the adapter reach those views, and its click listener field is replaced on
     * each bind.
     */
    static class ViewHolder {
        private WebImageProxyView  avatarView;
        private WebImageProxyView  stickerView;
        private TextView           commitTimeView;
        private MomentAtTextView   contentView;
        private TextView           imageTextTranslateVis;
        private TextView           imageTextTranslate;

        private View               translateLayout;
        private ProgressBar        translateProgress;
        private OnCommentClickListener clickListener;

        public ViewHolder(View view) {
            avatarView = (WebImageProxyView) view.findViewById(R.id.avatar);
            stickerView = (WebImageProxyView) view.findViewById(R.id.comment_sticker);
            commitTimeView = (TextView) view.findViewById(R.id.commit_dt);
            contentView = (MomentAtTextView) view.findViewById(R.id.content);

            translateLayout = view.findViewById(R.id.translate_layout);
            imageTextTranslateVis = (TextView) view.findViewById(R.id.image_text_translate_vis);
            imageTextTranslate = (TextView) view.findViewById(R.id.image_text_translate);
            translateProgress = (ProgressBar) view.findViewById(R.id.translate_progress);
        }

        static TextView getImageTextTranslateVis(ViewHolder data) {
            return data.imageTextTranslateVis;
        }

        static WebImageProxyView getAvatarView(ViewHolder data) {
            return data.avatarView;
        }

        static TextView getCommitTimeView(ViewHolder data) {
            return data.commitTimeView;
        }

        static MomentAtTextView getContentView(ViewHolder data) {
            return data.contentView;
        }

        static WebImageProxyView getStickerView(ViewHolder data) {
            return data.stickerView;
        }

        static ProgressBar getTranslateProgress(ViewHolder data) {
            return data.translateProgress;
        }

        static TextView getImageTextTranslate(ViewHolder data) {
            return data.imageTextTranslate;
        }

        static View getTranslateLayout(ViewHolder data) {
            return data.translateLayout;
        }

        private void onContentClick(ViewGroup parent, View view, int index, View v) {
            if (clickListener != null) {
                clickListener.onCommentClick(parent, view, index);
            }
        }

        private void onStickerClick(ViewGroup parent, View view, int index, View v) {
            if (clickListener != null) {
                clickListener.onCommentClick(parent, view, index);
            }
        }

        /**
         * Rewires content and sticker taps to report the current index, so a recycled row reports
         * its new position. Both taps go to the same onCommentClick.
         */
        public void bindClickListener(OnCommentClickListener listener, int index, ViewGroup parent, View view) {
            clickListener = listener;
            contentView.setOnClickListener(v -> onContentClick(parent, view, index, v));
            stickerView.setOnClickListener(v -> onStickerClick(parent, view, index, v));
        }
    }

    public void setListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    public interface OnCommentClickListener {
        /**
         * Receives the list parent, the whole row view and the row position.
         */
        void onCommentClick(ViewGroup parent, View v, int position);
    }

}
