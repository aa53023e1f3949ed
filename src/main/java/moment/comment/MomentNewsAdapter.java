/*
 * Shows a list of MomentNews notifications and opens the related moment's detail screen when one
 * is tapped. Each row has an avatar, a name, a time, text that depends on the news type and a
 * thumbnail of the moment's first attachment. getItemView binds the text right away. A
 * common-thread task then looks for the attachment in MomentManager, then in AttachInfoTable, then
 * over MomentApi, and posts the image back to the UI thread only if the row still shows the same
 * news. A tap runs openMoment, which finds the MomentInfo in memory, the database or the network
 * and starts MomentDetailsNewUI through buildDetailArgs. A long press offers deletion.
 */
package moment.comment;

import toast.ToastUtils;

import app.moment2.MomentManager;
import app.moment2.MomentHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import api.web.MomentApi;
import api.web.HttpResult;

import app.friend.manager.FriendManager;
import app.context.AppContext;
import app.gift.ImageLoader2;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import database.table.function.AttachInfoTable;
import database.table.function.MomentInfoTable;

import farm.friend.diff.AppDatabase;

import friend.FriendHomeUI;

import home.manager.AbTestConfig;

import image.view.WebImageProxyView;

import java.util.List;

import moment.model.AttachInfo;
import moment.model.MomentCommentSticker;
import moment.model.MomentInfo;
import moment.model.MomentNews;
import moment.ui.MomentDetailsNewUI;
import moment.widget.RecordView;

import org.json.JSONObject;

import logging.Logger2;

public class MomentNewsAdapter extends BaseListAdapter implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener {

    private static final String TAG = "MNA";

    public MomentNewsAdapter(Context context, List items) {
        super(context, items);
    }

    @SuppressLint("InflateParams")
    public View getItemView(MomentNews momentNews, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_moment_news, null);
            convertView.setTag(new NewsViewHolder(convertView));
        }

        NewsViewHolder holder = (NewsViewHolder) convertView.getTag();

        // The picture is hidden on every bind, so a recycled row never keeps the previous item's
        // thumbnail. Only the background lookup makes it visible again.
        NewsViewHolder.getPicture(holder).setVisibility(View.GONE);

        ImageLoader2.getAvatarLoader().displayAvatar(momentNews.getUserId(), NewsViewHolder.getAvatar(holder));
        // The avatar's tag holds the current news. The avatar click handler, the long press and
        // the staleness checks in the async callbacks all read it from there.
        NewsViewHolder.getAvatar(holder).setOnClickListener(this);
        NewsViewHolder.getAvatar(holder).setTag(momentNews);
        NewsViewHolder.setType(holder, momentNews.getType());
        // userId is reset to 0 and set only when a card query is made. When FriendManager already
        // knows a name, no query runs. Otherwise the server-supplied name is shown at once, and a
        // card that arrives later replaces it through onGetUserCard.
        NewsViewHolder.setUserId(holder, 0);
        String name = FriendManager.getFriendName(momentNews.getUserId());
        CharSequence nameStr;
        if (!TextUtils.isEmpty(name)) {
            nameStr = ParseIOSEmoji.getContainFaceString(getContext(), name, ParseIOSEmoji.EmojiType.SMALL);
        } else {
            nameStr = ParseIOSEmoji.getContainFaceString(getContext(), momentNews.getUserName(), ParseIOSEmoji.EmojiType.SMALL);
            NewsViewHolder.setUserId(holder, momentNews.getUserId());
            UserDisplayUtils.queryUserCardByType(momentNews.getUserId(), new UserInfoHolderRef(holder), 2);
        }
        // Under the region8 flag, decorateTitle wraps the name in a template for types 2 and 6.
        // onGetUserCard repeats the same choice, so a late card does not drop the template.
        if (AbTestConfig.isRegion8()) {
            NewsViewHolder.getUserName(holder).setText(decorateTitle(momentNews.getType(), nameStr));
        } else {
            NewsViewHolder.getUserName(holder).setText(nameStr);
        }

        NewsViewHolder.getCommitDt(holder).setText(MomentHelper.formatMomentTime(getContext(), momentNews.getCommitDT(), true, false));

        // Types 2 and 6 show the comment text through getPreviewContent. Types 1, 3, 7, 8, 9 and
        // 10 show fixed strings. Any other type shows the raw content.
        switch (momentNews.getType()) {
            case 1:
                NewsViewHolder.getContent(holder).setText(R.string.vst_string_moment_news_like_content);
                break;
            case 2:
            case 6:
                NewsViewHolder.getContent(holder).setText(ParseIOSEmoji.getContainFaceString(getContext(),
                        getPreviewContent(momentNews), ParseIOSEmoji.EmojiType.SMALL));
                break;
            case 3:
                NewsViewHolder.getContent(holder).setText(R.string.vst_string_moment_news_share_your_dynamic);
                break;
            case 7:
                NewsViewHolder.getContent(holder).setText(R.string.vst_string_mole_help_for_dynamic);
                break;
            case 8:
                NewsViewHolder.getContent(holder).setText(R.string.vst_string_moment_news_refer_to_content);
                break;
            case 9:
                NewsViewHolder.getContent(holder).setText(R.string.vst_string_moment_news_at_to_content);
                break;
            case 10:
                NewsViewHolder.getContent(holder).setText(R.string.vst_string_comment_praise);
                break;
            default:
                NewsViewHolder.getContent(holder).setText(momentNews.getContent());
                break;
        }

        // An effectively final copy, so the lambdas below can capture the holder.
        NewsViewHolder holderRef = holder;
        // The lookup runs on the common thread because it may query the database and start a
        // network call. All view changes are posted back with runOnUiThread.
        Dispatcher.runOnCommonThread(() -> {
            AttachInfo attachInfo = MomentManager.findAttachInfo(momentNews.getMomentId());
            if (attachInfo == null) {
                AttachInfoTable table = DatabaseManager.getDataTable(AppDatabase.class, AttachInfoTable.class);
                List<AttachInfo> list = table.queryByUserAndMoment(momentNews.getAuthorId(), momentNews.getMomentId());
                if (list != null && !list.isEmpty()) {
                    attachInfo = list.get(0);
                    // The first attachment found in the database is added to MomentManager's
                    // attachment list, so it is held in memory without querying the table again.
                    MomentManager.getAttachInfos().add(attachInfo);
                }
            }

            if (attachInfo != null) {
                AttachInfo attachInfoRef = attachInfo;
                Dispatcher.runOnUiThread(() -> {
                    // The check compares identity with the avatar's tag. If the row has been
                    // rebound to another news while the lookup ran, this result is dropped instead
                    // of drawing the wrong thumbnail.
                    if (NewsViewHolder.getAvatar(holderRef).getTag() != momentNews) {
                        return;
                    }
                    NewsViewHolder.getPicture(holderRef).setVisibility(View.VISIBLE);
                    ImageLoader2.getMomentImageLoader().displayAttach(attachInfoRef, NewsViewHolder.getPicture(holderRef), ImageLoader2.getMomentImageLoader().getDisplayOptions());
                });
                // A local hit ends the task here, so the network request below is made only when
                // neither memory nor the database has an attachment.
                return;
            }

            MomentManager.logMoment("moment news item." + momentNews.toString());
            // On success the fetched moment is saved to MomentInfoTable, so a later tap can find
            // it in openMoment's database step.
            MomentApi.getMomentDetailsByComment(momentNews.getAuthorId(), momentNews.getMomentId(), momentNews.getContentId(), result -> {
                if (!result.isSuccess()) {
                    return;
                }
                MomentInfo info = (MomentInfo) result.getObject();
                if (info == null) {
                    return;
                }
                DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(info);
                List<AttachInfo> list;
                // 转发的动态取被转发动态的附件
                if (info.getType() == 2147483645) {
                    list = info.getMomentRelay().getForwardMoment().getMomentAttach().getAttachList();
                } else {
                    list = info.getMomentAttach().getAttachList();
                }
                // If the moment has no attachments, the picture stays hidden.
                if (list == null || list.isEmpty()) {
                    return;
                }
                MomentManager.getAttachInfos().add(list.get(0));
                Dispatcher.runOnUiThread(() -> {
                    if (NewsViewHolder.getAvatar(holderRef).getTag() != momentNews) {
                        return;
                    }
                    NewsViewHolder.getPicture(holderRef).setVisibility(View.VISIBLE);
                    ImageLoader2.getMomentImageLoader().displayAttach(list.get(0), NewsViewHolder.getPicture(holderRef), ImageLoader2.getMomentImageLoader().getDisplayOptions());
                });
            });
        });

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the avatar, and only after a news object has been put in its tag, opens the
        // poster's profile.
        if (v.getId() == R.id.avatar && v.getTag() != null) {
            MomentNews myMoment = (MomentNews) v.getTag();
            FriendHomeUI.startActivity(getContext(), myMoment.getUserId(), 0, 12, getContext().getClass().getSimpleName());
        }
    }

    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent) {
        return getItemView((MomentNews) item, position, convertView, parent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside this adapter's item list are logged and ignored rather than indexed.
        if (position < 0 || position >= getItems().size()) {
            Logger2.warn(TAG, "onItemClick invalid position=" + position + ", size=" + getItems().size());
            return;
        }
        MomentNews news = (MomentNews) getItems().get(position);
        MomentManager.logMoment("moment news item click." + news.toString());

        // openMoment is run on the common thread because it may read MomentInfoTable before
        // deciding whether a network fetch is needed.
        Dispatcher.runOnCommonThread(() -> openMoment(news));
    }

    /**
     * Returns "" for a null news, and the raw content when exInfo is null or empty. Otherwise
     * content_type is read from the exInfo JSON, with 1 as the default, and passed to
     * buildPreviewContent along with a flag that is true only when it equals 20. For example,
     * exInfo {"content_type":20} gives buildPreviewContent(text, 20, true). Malformed JSON falls
     * back to the raw text.
     */
    private String getPreviewContent(MomentNews news) {
        if (news == null) {
            return "";
        }
        String text = news.getContent();
        String exInfo = news.getExInfo();
        if (TextUtils.isEmpty(exInfo)) {
            return text;
        }
        try {
            JSONObject json = new JSONObject(exInfo);
            int contentType = json.optInt("content_type", 1);
            return MomentCommentSticker.buildPreviewContent(text, contentType,
                    contentType == 20);
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * Only types 2 and 6 get a formatted title; every other type returns the name unchanged.
     */
    private CharSequence decorateTitle(int type, CharSequence nameStr) {
        if (type == 2) {
            return AppContext.formatString(R.string.vst_string_commit_your_moment, nameStr);
        }
        if (type == 6) {
            return AppContext.formatString(R.string.vst_string_comment_reply, nameStr);
        }
        return nameStr;
    }

    /**
     * For news that isSpecialNews accepts, the detail screen is started with selection 1 and the
     * comment-tab flag set. Other news uses the builder's defaults.
     */
    private MomentDetailsNewUI.StartBuilder buildDetailArgs(MomentInfo momentInfo, MomentNews news) {
        MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(momentInfo);
        if (isSpecialNews(news)) {
            builder.withSelection(1);
            builder.withFromNewsCommentTab(true);
        }
        return builder;
    }

    /**
     * True only while the region8 flag is on and the type is 2, 6, 9 or 10. For example, type 9
     * with the flag off gives false.
     */
    private boolean isSpecialNews(MomentNews news) {
        if (!AbTestConfig.isRegion8()) {
            return false;
        }
        if (news == null) {
            return false;
        }
        int type = news.getType();
        return type == 2
                || type == 6
                || type == 9
                || type == 10;
    }

    /**
     * The moment is looked up first in MomentManager's memory, then in MomentInfoTable, then over
     * MomentApi with onMomentFetched as the handler. A local hit opens the detail screen directly
     * unless needsRefetch reports a missing question. In that case the moment is fetched again,
     * and onMomentFetchedFallback still has the local copy to fall back on.
     */
    private void openMoment(MomentNews news) {
        MomentInfo cachedInfo = MomentManager.findMoment(news.getAuthorId(), news.getMomentId());
        if (cachedInfo == null) {
            MomentInfoTable table = DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class);
            cachedInfo = table.getMoment(news.getAuthorId(), news.getMomentId());
        }
        if (cachedInfo == null) {
            MomentApi.getMomentDetailsByComment(news.getAuthorId(), news.getMomentId(), news.getContentId(), result -> onMomentFetched(news, result));
            return;
        }

        // The commit id is set on a deep copy, so the shared cached instance is not changed. When
        // deepCopy returns null, the cached object itself gets the commit id.
        MomentInfo info = cachedInfo.deepCopy();
        if (info != null) {
            info.setCommitID(news.getContentId());
            cachedInfo = info;
        } else {
            cachedInfo.setCommitID(news.getContentId());
        }
        if (needsRefetch(cachedInfo)) {
            Logger2.info(TAG, "onItemClick use cache but question missing, refetch detail, authorId=" + news.getAuthorId() + ", momentId=" + news.getMomentId());
            MomentInfo cached = cachedInfo;
            MomentApi.getMomentDetailsByComment(news.getAuthorId(), news.getMomentId(), news.getContentId(), result -> onMomentFetchedFallback(news, cached, result));
            return;
        }
        MomentDetailsNewUI.startActivity(getContext(), buildDetailArgs(cachedInfo, news));
    }

    /**
     * The reason code comes from the result's extra data. A code of -2 shows the invalid-moment
     * toast. A code of 0, -5 or -6 with a non-null moment sets its commit id, saves it, opens the
     * detail screen and, for -5 and -6, also shows the deleted-comment toast. A null moment on
     * those codes, or any other code, shows the invalid-moment toast instead.
     */
    private void onMomentFetched(MomentNews news, HttpResult result) {
        Integer reason = (Integer) result.getExtraData();
        MomentInfo info = (MomentInfo) result.getObject();

        if (reason != null && reason == -2) {
            ToastUtils.showResourceDefault(R.string.vst_string_moment_invalid);
            return;
        }

        if (reason == 0 || reason == -5 || reason == -6) {
            if (info != null) {
                info.setCommitID(news.getContentId());
            } else {
                Logger2.warn(TAG, "network branch success code but momentInfo is null, code=" + reason + ", authorId=" + news.getAuthorId() + ", momentId=" + news.getMomentId());
                ToastUtils.showResourceDefault(R.string.vst_string_moment_invalid);
                return;
            }

            MomentInfoTable table = DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class);
            table.saveMoment(info);
            MomentDetailsNewUI.startActivity(getContext(), buildDetailArgs(info, news));

            // Codes -5 and -6 show the same message, after the detail screen has already been
            // started.
            if (reason == -5) {
                ToastUtils.showResourceDefault(R.string.vst_string_moment_news_moment_comment_is_deleted);
            } else if (reason == -6) {
                ToastUtils.showResourceDefault(R.string.vst_string_moment_news_moment_comment_is_deleted);
            }
            return;
        }

        ToastUtils.showResourceDefault(R.string.vst_string_moment_invalid);
    }

    /**
     * Behaves like onMomentFetched for -2 and for successful codes with a moment. Any other
     * outcome opens the detail screen with the local copy instead of showing an error, so the user
     * still reaches the moment.
     */
    private void onMomentFetchedFallback(MomentNews news, MomentInfo cachedInfo, HttpResult result) {
        Integer reason = (Integer) result.getExtraData();
        MomentInfo info = (MomentInfo) result.getObject();

        if (reason != null && reason == -2) {
            ToastUtils.showResourceDefault(R.string.vst_string_moment_invalid);
            return;
        }

        if (reason == 0 || reason == -5 || reason == -6) {
            if (info != null) {
                info.setCommitID(news.getContentId());
                MomentInfoTable table = DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class);
                table.saveMoment(info);
                MomentDetailsNewUI.startActivity(getContext(), buildDetailArgs(info, news));
                return;
            }
        }

        MomentDetailsNewUI.startActivity(getContext(), buildDetailArgs(cachedInfo, news));
    }

    /**
     * Returns false for null. Otherwise it is true when the question id is 0 or negative, or the
     * trimmed question text is empty.
     */
    private boolean needsRefetch(MomentInfo info) {
        return info != null && (info.getQuestionId() <= 0 || TextUtils.isEmpty(info.getQuestion().trim()));
    }

    /**
     * type is kept so onGetUserCard can apply the same title template as getItemView. userId is
     * what getUserID reports to the card lookup.
     */
    private static class NewsViewHolder implements UserCardHolder {
        private WebImageProxyView avatar;
        private TextView userName;
        private TextView content;
        private TextView commitDt;
        private WebImageProxyView picture;
        private RecordView recordView;
        private int type;
        private int userId;

        public NewsViewHolder(View view) {
            avatar = view.findViewById(R.id.avatar);
            userName = view.findViewById(R.id.user_name);
            content = view.findViewById(R.id.content);
            commitDt = view.findViewById(R.id.commit_dt);
            picture = view.findViewById(R.id.picture);
            recordView = view.findViewById(R.id.record_view);
        }

        static WebImageProxyView getPicture(NewsViewHolder holder) {
            return holder.picture;
        }

        static TextView getContent(NewsViewHolder holder) {
            return holder.content;
        }

        static WebImageProxyView getAvatar(NewsViewHolder holder) {
            return holder.avatar;
        }

        static TextView getUserName(NewsViewHolder holder) {
            return holder.userName;
        }

        static TextView getCommitDt(NewsViewHolder holder) {
            return holder.commitDt;
        }

        static void setUserId(NewsViewHolder holder, int userId) {
            holder.userId = userId;
        }

        static void setType(NewsViewHolder holder, int type) {
            holder.type = type;
        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            // The card's user name is used directly, because a card is only requested when
            // FriendManager had no name for this user.
            CharSequence target = ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), userCard.getUserName(), ParseIOSEmoji.EmojiType.SMALL);
            if (AbTestConfig.isRegion8()) {
                if (type == 2) {
                    userName.setText(AppContext.formatString(R.string.vst_string_commit_your_moment, target));
                } else if (type == 6) {
                    userName.setText(AppContext.formatString(R.string.vst_string_comment_reply, target));
                } else {
                    userName.setText(target);
                }
            } else {
                userName.setText(target);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The news is read from the avatar's tag rather than by position, so it matches what the
        // row is showing. Returning true consumes the long press.
        NewsViewHolder holder = (NewsViewHolder) view.getTag();
        if (holder == null) {
            return false;
        }
        MomentNews momentNews = (MomentNews) NewsViewHolder.getAvatar(holder).getTag();
        if (momentNews == null) {
            return false;
        }
        MomentHelper.showDeleteNewsDialog(getContext(), momentNews, new Callback() {
            @Override
            public void onCallback(int i, int errCode, Object o) {
                // The callback's result is posted back through the row view before showing the
                // toast and sending the message.
                view.post(() -> {
                    ToastUtils.showResourceDefault(R.string.vst_string_common_delete_success);
                    MessageProxy.sendEmptyMessage(40200008);
                });
            }

            @Override
            public void onTimeout(int i) {

            }
        });
        return true;
    }
}
