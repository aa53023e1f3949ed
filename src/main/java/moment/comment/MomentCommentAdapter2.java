/*
 * Drives a list of comment threads in which each item is a CommentGroup: one root comment, its
 * replies, and per-thread display state. setComments turns a flat comment list into groups with
 * groupComments, then carries over the visible count, the expanded flag and locally added replies
 * from the groups already held, matched by root moment id. Each group row shows the root comment,
 * up to visibleCount replies from buildDisplayList, and "view all" or collapse buttons. Those
 * buttons change nothing themselves and only notify CommentActionListener. expandGroup,
 * collapseGroup and addReply change group state and then call notifyDataSetChanged.
 */
package moment.comment;

import android.text.Spanned;
import app.analytics.UserCardManager;
import app.context.AppContext;
import app.emoji.text.EmojiTextLoader;
import app.friend.manager.FriendManager;
import app.gift.ImageLoader2;
import app.moment2.MomentHelper;
import app.moment2.TranslationCache;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import api.web.HttpResult;
import api.web.MomentApi;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import moment.model.MomentCommentSticker;
import moment.model.MomentInfo;
import moment.model.MomentLike;
import moment.model.MomentTranslate;
import moment.model.MomentUplink;
import moment.model.ReferInfo;
import moment.widget.MomentAtTextView;

/**
 * Adapter whose items are CommentGroup objects; every accessor casts each item to CommentGroup. It
 * is also the click listener for avatar and user-name views, and both open the commenter's home
 * screen.
 */
public class MomentCommentAdapter2 extends BaseListAdapter implements View.OnClickListener {
    /**
     * View-tag key under which bindComment stores the MomentSnapshot of the last bind on a comment
     * row, so an unchanged comment skips reloading avatar, text, sticker, like and translation
     * views.
     */
    private static final int commentBindTag = R.id.tag_comment_bind;
    /**
     * View-tag key on the sticker view that holds the "pkg_sticker_type" string of the sticker
     * already shown there, so the same sticker is not reloaded into a reused row.
     */
    private static final int stickerBindTag = R.id.tag_comment_sticker_bind;
    private final LayoutInflater inflater;
    private CommentActionListener actionListener;
    private ReferClickListener referListener;
    /**
     * Read only in bindTranslate, so a change shows up only on rows bound after it; the setter
     * below does not refresh the list.
     */
    private boolean translateEnabled = false;

    /**
     * Callbacks for user actions on comment rows. The adapter does not change group state for
     * expand or collapse clicks; the receiver decides whether to call expandGroup or
     * collapseGroup.
     */
    public interface CommentActionListener {
        void onLikeClicked(MomentInfo momentInfo);

        void onContentClicked(MomentInfo momentInfo, View anchorView);

        /**
         * The return value is handed back as the long-click result, so returning true consumes the
         * press.
         */
        boolean onContentLongPressed(MomentInfo momentInfo);

        /**
         * targetVisibleCount comes from onExpandClick as min(total, max(visibleCount, 2) + 10).
         */
        void onExpandRequested(CommentGroup group, int targetVisibleCount);

        void onCollapseRequested(CommentGroup group);
    }

    public interface ReferClickListener {
        void onReferClicked(ReferInfo referInfo);
    }

    /**
     * Display state for one thread. replies holds comments known from loaded data, and
     * pendingReplies holds ones added locally through addReply. totalCount starts from the root's
     * child count and can be larger than replies.size() when not every reply is loaded yet.
     */
    public static class CommentGroup {
        public final MomentInfo root;
        public final List<MomentInfo> replies = new ArrayList<>();
        /**
         * Locally added replies, kept separate so buildDisplayList can place each one after its
         * anchor reply; collapseGroup clears them.
         */
        public final List<ReplyEntry> pendingReplies = new ArrayList<>();
        /**
         * Never lowered below replies.size() by the grouping and merge code, which take the larger
         * of the two.
         */
        public int totalCount;
        /**
         * Requested number of reply rows. visibleCount(group) later clamps it to at least 2 and at
         * most the total.
         */
        public int visibleCount = 2;
        public String sortKey = "0";
        /**
         * True when replies already holds totalCount entries. In the uplink-chain grouping it is
         * set to true unconditionally.
         */
        public boolean complete = true;
        public boolean expanded = false;
        /**
         * Set by markNeedsSort and consumed by collapseGroup, which then sorts replies by commit
         * time.
         */
        public boolean needsSort = false;

        public CommentGroup(MomentInfo root) {
            this.root = root;
            this.totalCount = root != null ? root.getChildNum() : 0;
        }
    }

    /**
     * A locally added reply plus where it belongs. anchorMomentId is the reply shown just before
     * it when it was added, and position is the fallback index used if that anchor is no longer in
     * the list.
     */
    public static class ReplyEntry {
        public final MomentInfo moment;
        public int position;
        public final String anchorMomentId;

        public ReplyEntry(MomentInfo moment, int position, String anchorMomentId) {
            this.moment = moment;
            this.position = position;
            this.anchorMomentId = anchorMomentId;
        }
    }

    /**
     * Cached views of one comment row, stored as the row's tag by inflateChildView or
     * getViewHolder.
     */
    static class CommentViewHolder {
        private final View itemView;
        private final WebImageProxyView avatar;
        private final TextView userName;
        private final TextView commitDt;
        private final MomentAtTextView content;
        private final WebImageProxyView sticker;
        private final View translateRoot;
        private final TextView translateLabel;
        private final ProgressBar translateProgress;
        private final TextView translateText;
        private final TextView replyAction;
        private final TextView likeCount;
        private final View likeRoot;
        private final ImageView likeIcon;

        private CommentViewHolder(View root) {
            itemView = root;
            avatar = root.findViewById(R.id.avatar);
            userName = root.findViewById(R.id.user_name);
            commitDt = root.findViewById(R.id.commit_dt);
            content = root.findViewById(R.id.content);
            sticker = root.findViewById(R.id.comment_sticker);
            translateRoot = root.findViewById(R.id.translate_entry_root);
            translateLabel = root.findViewById(R.id.image_text_translate_vis);
            translateProgress = root.findViewById(R.id.translate_progress);
            translateText = root.findViewById(R.id.image_text_translate);
            replyAction = root.findViewById(R.id.reply_action);
            likeCount = root.findViewById(R.id.like_count);
            likeRoot = root.findViewById(R.id.like_root);
            likeIcon = root.findViewById(R.id.like_icon);
        }
    }

    /**
     * Views of one group row: a container for the root row, a container for reply rows, and the
     * action buttons.
     */
    private static class GroupViewHolder {
        private final LinearLayout rootContainer;
        private final LinearLayout replyContainer;
        private final View actionContainer;
        private final TextView viewAllButton;
        private final TextView collapseButton;

        private GroupViewHolder(View root) {
            rootContainer = root.findViewById(R.id.root_comment_container);
            replyContainer = root.findViewById(R.id.reply_preview_container);
            actionContainer = root.findViewById(R.id.reply_action_container);
            viewAllButton = root.findViewById(R.id.view_all_reply);
            collapseButton = root.findViewById(R.id.collapse_reply);
        }
    }

    /**
     * Both this adapter and BaseListAdapter are handed the context; the inflater built from it is
     * used for every group and comment row.
     */
    public MomentCommentAdapter2(Context context, List<CommentGroup> items) {
        super(context, items);
        inflater = LayoutInflater.from(context);
    }

    public void setTranslationEnabled(boolean enabled) {
        this.translateEnabled = enabled;
    }

    /**
     * The listener may be null; every call site checks for null before using it.
     */
    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setReferListener(ReferClickListener referListener) {
        this.referListener = referListener;
    }

    /**
     * Rebuilds all groups from a fresh flat list while keeping each thread's UI state. For
     * example, if thread A was expanded to 12 rows and the new list holds A with 3 replies, the
     * new A keeps visibleCount 12, keeps expanded, and also keeps any replies loaded earlier that
     * are missing from the new list.
     */
    public void setComments(List<MomentInfo> flatComments) {
        Map<String, CommentGroup> previousGroups = new HashMap<>();
        for (Object item : getItems()) {
            CommentGroup group = (CommentGroup) item;
            // Groups without a root id cannot be matched later, so their state is dropped.
            if (group != null && group.root != null && !TextUtils.isEmpty(group.root.getMomentId())) {
                previousGroups.put(group.root.getMomentId(), group);
            }
        }
        // The old groups are indexed first because the item list is cleared here before the new
        // groups are built.
        getItems().clear();
        List<CommentGroup> groups = groupComments(flatComments);
        for (CommentGroup group : groups) {
            if (group == null || group.root == null) {
                continue;
            }
            CommentGroup previous = previousGroups.get(group.root.getMomentId());
            if (previous != null) {
                // Adds replies held by the old group that the new list lacks, and sorts or keeps
                // their order depending on whether the old group was expanded.
                mergeChildren(group, previous);
                group.visibleCount = previous.visibleCount;
                group.sortKey = previous.sortKey;
                // Replies merged in from the old group can push the count above the server's child
                // number, so the count and the complete flag are recomputed.
                group.totalCount = Math.max(group.totalCount, group.replies.size());
                group.complete = group.replies.size() >= group.totalCount;
                group.expanded = previous.expanded;
                group.needsSort = previous.needsSort;
                // Locally added replies survive the refresh; dedupeExtraComments then drops
                // repeated ids, keeping the last copy.
                group.pendingReplies.addAll(previous.pendingReplies);
                dedupeExtraComments(group);
            }
        }
        getItems().addAll(groups);
        notifyDataSetChanged();
    }

    // Groups flat comments by their reply chain, or by root comment id when replies are already nested.
    public static List<CommentGroup> groupComments(List<MomentInfo> flatComments) {
        if (flatComments == null || flatComments.isEmpty()) {
            return new ArrayList<>();
        }
        List<MomentInfo> comments = new ArrayList<>(flatComments);
        for (MomentInfo comment : comments) {
            if (comment == null) {
                continue;
            }
            if (comment.getChildInfo().isEmpty() && comment.getChildNum() <= 0 && TextUtils.isEmpty(comment.getRootCommentId())) {
                continue;
            }
            return groupByRoot(comments);
        }
        // Lookup by id for walking parents. If ids repeat, the later comment wins.
        Map<String, MomentInfo> momentMap = new HashMap<>();
        for (MomentInfo comment : comments) {
            if (comment == null || TextUtils.isEmpty(comment.getMomentId())) {
                continue;
            }
            momentMap.put(comment.getMomentId(), comment);
        }
        // A LinkedHashMap keeps groups in the order their roots appear in the input.
        LinkedHashMap<String, CommentGroup> groups = new LinkedHashMap<>();
        // Maps a comment id to the root id of its group. It is filled as comments are placed so
        // later chain walks can stop early.
        Map<String, String> rootCache = new HashMap<>();
        for (MomentInfo comment : comments) {
            if (comment == null || TextUtils.isEmpty(comment.getMomentId()) || !isUplinkRoot(comment)) {
                continue;
            }
            CommentGroup group = new CommentGroup(comment);
            groups.put(comment.getMomentId(), group);
            rootCache.put(comment.getMomentId(), comment.getMomentId());
        }
        // Places every non-root comment. When its chain ends at an id that has no group, for
        // example a parent that is not in the list, the comment starts its own group. Later
        // replies to it then join that group through rootCache. Such groups come after all the
        // true roots.
        for (MomentInfo comment : comments) {
            if (comment == null || TextUtils.isEmpty(comment.getMomentId()) || isUplinkRoot(comment)) {
                continue;
            }
            String rootId = resolveUplinkRoot(comment, momentMap, rootCache);
            CommentGroup group = groups.get(rootId);
            if (group == null) {
                group = new CommentGroup(comment);
                groups.put(comment.getMomentId(), group);
                rootCache.put(comment.getMomentId(), comment.getMomentId());
            } else {
                group.replies.add(comment);
                rootCache.put(comment.getMomentId(), group.root.getMomentId());
            }
        }
        List<CommentGroup> result = new ArrayList<>(groups.values());
        for (CommentGroup group : result) {
            // Replies run oldest first by commit time, while groups keep their input order.
            Collections.sort(group.replies, new Comparator<MomentInfo>() {
                @Override
                public int compare(MomentInfo o1, MomentInfo o2) {
                    return Long.compare(o1.getCommitDT(), o2.getCommitDT());
                }
            });
            group.totalCount = Math.max(group.totalCount, group.replies.size());
            group.complete = true;
        }
        return result;
    }

    /**
     * Top-level comments, those with an empty root comment id, become groups seeded with their
     * nested child lists. Every other comment joins the group named by its root comment id,
     * falling back to its direct uplink id. Comments whose group is not in the list are dropped.
     */
    private static List<CommentGroup> groupByRoot(List<MomentInfo> comments) {
        LinkedHashMap<String, CommentGroup> groups = new LinkedHashMap<>();
        for (MomentInfo comment : comments) {
            if (comment == null || TextUtils.isEmpty(comment.getMomentId())) {
                continue;
            }
            if (isTopLevel(comment)) {
                CommentGroup group = new CommentGroup(comment);
                group.totalCount = comment.getChildNum();
                group.replies.addAll(comment.getChildInfo());
                group.complete = group.replies.size() >= group.totalCount;
                groups.put(comment.getMomentId(), group);
            }
        }
        for (MomentInfo comment : comments) {
            if (comment == null || TextUtils.isEmpty(comment.getMomentId()) || isTopLevel(comment)) {
                continue;
            }
            String rootId = comment.getRootCommentId();
            if (TextUtils.isEmpty(rootId)) {
                // With the fallback, a reply lacking a root comment id is attached only when its
                // direct parent is itself a top-level comment.
                rootId = comment.getMomentUplink().getUplinkMomentId();
            }
            CommentGroup group = groups.get(rootId);
            if (group == null) {
                continue;
            }
            // A reply that arrives both nested in its root and as a flat entry is added only once.
            addChildIfAbsent(group, comment);
        }
        List<CommentGroup> result = new ArrayList<>(groups.values());
        for (CommentGroup group : result) {
            Collections.sort(group.replies, new Comparator<MomentInfo>() {
                @Override
                public int compare(MomentInfo o1, MomentInfo o2) {
                    return Long.compare(o1.getCommitDT(), o2.getCommitDT());
                }
            });
            group.totalCount = Math.max(group.totalCount, group.replies.size());
            // complete is true only when the known replies reach the server's count; for example,
            // a child count of 9 with 4 replies gives false.
            group.complete = group.replies.size() >= group.totalCount;
        }
        return result;
    }

    // Follows the uplink chain (at most 20 hops) to find the id of the group's root comment.
    private static String resolveUplinkRoot(MomentInfo comment, Map<String, MomentInfo> momentMap, Map<String, String> rootCache) {
        String current = comment.getMomentUplink().getUplinkMomentId();
        int hops = 0;
        while (!TextUtils.isEmpty(current) && hops < 20) {
            String cached = rootCache.get(current);
            if (!TextUtils.isEmpty(cached)) {
                return cached;
            }
            MomentInfo parent = momentMap.get(current);
            if (parent == null || isUplinkRoot(parent)) {
                return current;
            }
            current = parent.getMomentUplink().getUplinkMomentId();
            hops++;
        }
        return comment.getMomentId();
    }

    private static boolean isTopLevel(MomentInfo comment) {
        return comment != null && TextUtils.isEmpty(comment.getRootCommentId());
    }

    /**
     * A comment counts as a root when it has no uplink, its uplink user id is 0, its uplink id is
     * empty, or its uplink id equals its own root moment id.
     */
    private static boolean isUplinkRoot(MomentInfo comment) {
        if (comment == null) {
            return false;
        }
        MomentUplink uplink = comment.getMomentUplink();
        if (uplink == null) {
            return true;
        }
        return uplink.getUplinkUserId() == 0
                || TextUtils.isEmpty(uplink.getUplinkMomentId())
                || TextUtils.equals(uplink.getUplinkMomentId(), comment.getRootMomentId());
    }

    /**
     * Matches by moment id with a linear scan, so repeated merges keep replies unique.
     */
    private static void addChildIfAbsent(CommentGroup group, MomentInfo comment) {
        for (MomentInfo reply : group.replies) {
            if (TextUtils.equals(reply.getMomentId(), comment.getMomentId())) {
                return;
            }
        }
        group.replies.add(comment);
    }

    /**
     * Reuses the GroupViewHolder kept as the convertView tag. When item is null it falls back to
     * the adapter's item at position, and a group without a root leaves the recycled view as it
     * was.
     */
    public View buildGroupView(CommentGroup item, int position, View convertView, ViewGroup parent) {
        View view = convertView;
        GroupViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_moment_comment_jp_group, parent, false);
            holder = new GroupViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        CommentGroup group = item != null ? item : (CommentGroup) getItem(position);
        if (group != null && group.root != null) {
            bindGroup(holder, group);
        }
        return view;
    }

    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent) {
        return buildGroupView((CommentGroup) item, position, convertView, parent);
    }

    /**
     * Fills reply rows by index, reusing existing children and trimming extras. Example:
     * totalCount 7, 3 items and visibleCount 2 give desired 2, remaining 5, and a "view all" label
     * showing 5. Its click then asks for min(7, 2 + 10) = 7 rows.
     */
    private void bindGroup(GroupViewHolder holder, CommentGroup group) {
        bindRootChild(holder.rootContainer, group.root, false);
        List<MomentInfo> items = buildDisplayList(group);
        int desired = Math.min(visibleCount(group), items.size());
        for (int i = 0; i < desired; i++) {
            bindChildView(holder.replyContainer, i, items.get(i), true);
        }
        trimChildViews(holder.replyContainer, desired);
        if (holder.rootContainer.getChildCount() > 1) {
            trimChildViews(holder.rootContainer, 1);
        }
        int repliesTotal = Math.max(group.totalCount, items.size());
        // Two or fewer replies always fit the default two rows, so the whole action area is hidden
        // and its listeners cleared.
        if (repliesTotal <= 2) {
            holder.actionContainer.setVisibility(View.GONE);
            holder.viewAllButton.setVisibility(View.GONE);
            holder.collapseButton.setVisibility(View.GONE);
            holder.viewAllButton.setOnClickListener(null);
            holder.collapseButton.setOnClickListener(null);
            return;
        }
        holder.actionContainer.setVisibility(View.VISIBLE);
        int remaining = Math.max(0, repliesTotal - desired);
        if (remaining > 0) {
            holder.viewAllButton.setVisibility(View.VISIBLE);
            // Before the first expansion the label shows how many replies remain; after that it
            // switches to a generic "more" string.
            holder.viewAllButton.setText(group.expanded
                    ? AppContext.getString2(R.string.vst_string_music_comment_expand_more)
                    : AppContext.getFormattedString(R.string.vst_string_moment_comment_expand_reply_count, remaining));
            holder.viewAllButton.setOnClickListener(v -> onExpandClick(group, repliesTotal, v));
        } else {
            holder.viewAllButton.setVisibility(View.GONE);
            holder.viewAllButton.setOnClickListener(null);
        }
        // Collapse is offered only after expanding past the default two rows.
        if (group.expanded && desired > 2) {
            holder.collapseButton.setVisibility(View.VISIBLE);
            holder.collapseButton.setOnClickListener(v -> onCollapseReplies(group, v));
        } else {
            holder.collapseButton.setVisibility(View.GONE);
            holder.collapseButton.setOnClickListener(null);
        }
    }

    /**
     * The root uses the plain cell layout and replies use the reply-cell layout; the layout is
     * fixed when a child is first inflated in its container.
     */
    private void bindRootChild(ViewGroup container, MomentInfo info, boolean highlight) {
        bindChildView(container, 0, info, highlight);
        trimChildViews(container, 1);
    }

    /**
     * Reuses the child at index if one exists, otherwise inflates and appends one. A null comment
     * leaves the slot untouched.
     */
    private void bindChildView(ViewGroup container, int index, MomentInfo info, boolean highlight) {
        if (info == null) {
            return;
        }
        View child;
        if (index < container.getChildCount()) {
            child = container.getChildAt(index);
        } else {
            child = inflateChildView(container, highlight);
            container.addView(child);
        }
        bindComment(info, getViewHolder(child));
    }

    /**
     * Removes children from the end until keepCount remain, so leading rows keep their views for
     * reuse.
     */
    private void trimChildViews(ViewGroup container, int keepCount) {
        while (container.getChildCount() > keepCount) {
            container.removeViewAt(container.getChildCount() - 1);
        }
    }

    private View inflateChildView(ViewGroup container, boolean highlight) {
        int layout = highlight ? R.layout.item_moment_comment_jp_reply_cell : R.layout.item_moment_comment_jp_cell;
        View view = inflater.inflate(layout, container, false);
        if (view.getLayoutParams() == null) {
            // Fallback params.
            view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.setTag(new CommentViewHolder(view));
        return view;
    }

    /**
     * Children lacking a CommentViewHolder tag get one built and attached here.
     */
    private CommentViewHolder getViewHolder(View view) {
        Object tag = view.getTag();
        if (tag instanceof CommentViewHolder) {
            return (CommentViewHolder) tag;
        }
        CommentViewHolder holder = new CommentViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    /**
     * Tags and click listeners are set on every bind because the lambdas capture this comment. The
     * remaining views are refreshed only when the snapshot differs from the last bind. The
     * snapshot includes the cached translation, so a newly cached translation forces a full
     * rebind.
     */
    private void bindComment(MomentInfo comment, CommentViewHolder holder) {
        // TranslateCallback compares this id to decide whether the row still shows the comment
        // that asked for a translation.
        holder.itemView.setTag(R.id.tag_moment_comment_id, comment.getMomentId());
        holder.avatar.setTag(comment);
        holder.userName.setTag(comment);
        holder.avatar.setOnClickListener(this);
        holder.userName.setOnClickListener(this);
        bindListeners(comment, holder);

        MomentSnapshot newState = buildCommentState(comment);
        if (newState.equals(holder.itemView.getTag(commentBindTag))) {
            return;
        }
        holder.itemView.setTag(commentBindTag, newState);

        ImageLoader2.avatarLoader().loadAvatar(comment.getUserId(), comment.getUserAvatarUrl(), holder.avatar, "xxs");
        String name = FriendManager.getDisplayNameOr(comment.getUserId(), comment.getUserName());
        holder.userName.setText(name);
        holder.commitDt.setText(MomentHelper.formatMomentTime(getContext(), comment.getCommitDT(), true, false));

        bindContent(comment, holder.content);
        bindSticker(comment, holder);
        bindLike(comment, holder);
        bindTranslate(comment, holder);
    }

    private void bindListeners(MomentInfo comment, CommentViewHolder holder) {
        // Replying, tapping the text, tapping the sticker and tapping the row all report the same
        // content click.
        View.OnClickListener contentClickListener = v -> onContentClick(comment, holder, v);
        holder.likeRoot.setOnClickListener(v -> onLikeClick(comment, holder, v));
        holder.replyAction.setOnClickListener(contentClickListener);
        holder.content.setOnClickListener(contentClickListener);
        holder.sticker.setOnClickListener(contentClickListener);
        holder.itemView.setOnClickListener(contentClickListener);
        holder.itemView.setOnLongClickListener(v -> onRootLongClick(comment, v));
        holder.content.setOnLongClickListener(v -> onUserLongClick(comment, v));
        holder.sticker.setOnLongClickListener(v -> onStickerLongClick(comment, v));
    }

    /**
     * The reply-action view is always passed as the anchor, whichever view was tapped.
     */
    private void onContentClick(MomentInfo comment, CommentViewHolder holder, View v) {
        if (actionListener != null) {
            actionListener.onContentClicked(comment, holder.replyAction);
        }
    }

    /**
     * The listener runs first so it can update the like data; bindLike then redraws from it. The
     * like object is fetched before the call, but its state is read after it, and that state
     * decides whether the like animation plays.
     */
    private void onLikeClick(MomentInfo comment, CommentViewHolder holder, View v) {
        MomentLike like = comment.getMomentLike();
        if (actionListener != null) {
            actionListener.onLikeClicked(comment);
        }
        bindLike(comment, holder);
        if (like != null && like.getLikeState() == 1) {
            holder.likeIcon.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.moment_tool_like_anim));
        }
    }

    private boolean onRootLongClick(MomentInfo comment, View v) {
        return actionListener != null && actionListener.onContentLongPressed(comment);
    }

    private boolean onUserLongClick(MomentInfo comment, View v) {
        return actionListener != null && actionListener.onContentLongPressed(comment);
    }

    private boolean onStickerLongClick(MomentInfo comment, View v) {
        return actionListener != null && actionListener.onContentLongPressed(comment);
    }

    /**
     * Shows a cached translation when one exists. It hides the translation area when the comment
     * has no language, when the language matches the device language ignoring case, or when both
     * contain "zh", as with "zh-TW" and "zh-CN". Otherwise it shows a tappable "translate" label.
     */
    private void bindTranslate(MomentInfo comment, CommentViewHolder holder) {
        if (!translateEnabled) {
            hideTranslateViews(holder);
            return;
        }
        TranslationCache translationCache = TranslationCache.INSTANCE;
        // The key format rootMomentId_momentId is shared with buildCommentState and
        // TranslateCallback; all three must agree for cached translations to be found.
        String translateKey = comment.getRootMomentId() + "_" + comment.getMomentId();
        MomentTranslate cached = translationCache.getLargeCachedTranslation(translateKey);
        if (cached != null) {
            holder.translateRoot.setVisibility(View.VISIBLE);
            holder.translateLabel.setVisibility(View.VISIBLE);
            holder.translateProgress.setVisibility(View.GONE);
            holder.translateText.setVisibility(View.VISIBLE);
            holder.translateLabel.setText(AppContext.getFormattedString(R.string.vst_string_translate_from_lang, cached.getLanguage()));
            showTranslation(cached.getTranslatedText(), comment, holder);
            return;
        }
        String sourceLanguage = comment.getLanguage();
        if (TextUtils.isEmpty(sourceLanguage)) {
            hideTranslateViews(holder);
            return;
        }
        String targetLanguage = translationCache.getLocaleLanguageCode();
        if (sourceLanguage.equalsIgnoreCase(targetLanguage) || (comment.getLanguage().contains("zh") && targetLanguage.contains("zh"))) {
            hideTranslateViews(holder);
            return;
        }
        holder.translateRoot.setVisibility(View.VISIBLE);
        holder.translateLabel.setVisibility(View.VISIBLE);
        holder.translateProgress.setVisibility(View.GONE);
        holder.translateText.setVisibility(View.GONE);
        holder.translateLabel.setText(R.string.vst_string_translate_title_comment);
        // A new listener per bind captures this row's holder and comment, so a tap always
        // translates the comment currently bound.
        holder.translateLabel.setOnClickListener(new TranslateClickListener(this, holder, comment));
    }

    private void hideTranslateViews(CommentViewHolder holder) {
        holder.translateRoot.setVisibility(View.GONE);
        holder.translateLabel.setVisibility(View.GONE);
        holder.translateProgress.setVisibility(View.GONE);
        holder.translateText.setVisibility(View.GONE);
    }

    private void bindLike(MomentInfo comment, CommentViewHolder holder) {
        MomentLike like = comment == null ? null : comment.getMomentLike();
        int likeNum = like == null ? 0 : like.getLikeNum();
        // Stops a like animation that may still be running on a reused row.
        holder.likeIcon.clearAnimation();
        holder.likeCount.setText(likeNum > 0 ? String.valueOf(likeNum) : "");
        holder.likeIcon.setImageResource(like != null && like.getLikeState() == 1 ? R.drawable.moment_like_yes : R.drawable.moment_like_no);
    }

    /**
     * Hidden only when there is no body, no sticker and no reply target. A sticker-only comment
     * still shows the view, possibly holding just the reply header.
     */
    private void bindContent(MomentInfo comment, MomentAtTextView contentView) {
        if (comment == null) {
            contentView.setVisibility(View.GONE);
            return;
        }
        String body = getContentText(comment);
        if (TextUtils.isEmpty(body) && !comment.hasCommentSticker() && !hasUplinkUser(comment)) {
            contentView.setVisibility(View.GONE);
            return;
        }
        SpannableStringBuilder content = new SpannableStringBuilder();
        appendReplyHeader(content, comment);
        int start = content.length();
        content.append(body);
        // Only the body gets the title color; appendReplyHeader colors its own parts.
        content.setSpan(new ForegroundColorSpan(AppContext.getColor(getContext(), R.color.vst_title)), start, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (comment.getMomentRefer() != null) {
            contentView.setReferInfos(comment.getMomentRefer().getReferInfos());
            contentView.setOnClickReferListener(this::openReferUser);
        }
        contentView.setVisibility(View.VISIBLE);
        EmojiTextLoader.getInstance().setEmojiText(getContext(), content, contentView);
    }

    /**
     * Uses the same condition as appendReplyHeader, although the header can still be skipped later
     * if no name is found.
     */
    private boolean hasUplinkUser(MomentInfo comment) {
        if (comment == null) {
            return false;
        }
        MomentUplink uplink = comment.getMomentUplink();
        return !isUplinkRoot(comment)
                && uplink != null
                && uplink.getUplinkUserId() != 0;
    }

    /**
     * Builds "<reply word> <name> : " before the body. The name comes from the friend display name
     * (with the uplink name passed as fallback), then the user card if it is complete, then the
     * raw uplink name. The header is left out when all three are empty.
     */
    private void appendReplyHeader(SpannableStringBuilder content, MomentInfo comment) {
        MomentUplink uplink = comment.getMomentUplink();
        if (isUplinkRoot(comment)
                || uplink == null
                || uplink.getUplinkUserId() == 0) {
            return;
        }
        String name = FriendManager.getDisplayNameOr(uplink.getUplinkUserId(), uplink.getUplinkUserName());
        if (TextUtils.isEmpty(name) && UserCardManager.isCardComplete(uplink.getUplinkUserId())) {
            name = UserCardManager.getUserName4(uplink.getUplinkUserId());
        }
        if (TextUtils.isEmpty(name)) {
            name = uplink.getUplinkUserName();
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        int start = content.length();
        content.append(getString(R.string.vst_string_room_note_reply));
        content.setSpan(new ForegroundColorSpan(AppContext.getColor(getContext(), R.color.vst_title)), start, content.length(), 17);
        content.append(" ");
        start = content.length();
        content.append(name);
        content.setSpan(new ForegroundColorSpan(AppContext.getColor(getContext(), R.color.vst_content)), start, content.length(), 17);
        content.append(" : ");
    }

    /**
     * Builds a key from package id, sticker id and type; for example, 5, 12 and 1 give "5_12_1".
     * An equal key means the image is already shown, so it is only made visible.
     */
    private void bindSticker(MomentInfo comment, CommentViewHolder holder) {
        MomentCommentSticker sticker = comment == null ? null : comment.getCommentSticker();
        if (sticker == null) {
            // Clearing the key makes the next sticker bound to this view load its image.
            holder.sticker.setTag(stickerBindTag, null);
            holder.sticker.setVisibility(View.GONE);
            return;
        }
        String cacheKey = sticker.getPkgId() + "_" + sticker.getStickerId() + "_" + sticker.getStickerType();
        if (TextUtils.equals(cacheKey, holder.sticker.getTag(stickerBindTag) instanceof String ? (String) holder.sticker.getTag(stickerBindTag) : null)) {
            holder.sticker.setVisibility(View.VISIBLE);
            return;
        }
        holder.sticker.setTag(stickerBindTag, cacheKey);
        holder.sticker.setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().displaySticker(sticker.toStickerDetailsBean(), holder.sticker);
    }

    /**
     * Sorting by commit time is optional. The root's child list is always replaced with a new list
     * in the group's current reply order.
     */
    private static void sortChildren(CommentGroup group, boolean needsSort) {
        if (group == null) {
            return;
        }
        if (needsSort) {
            Collections.sort(group.replies, new Comparator<MomentInfo>() {
                @Override
                public int compare(MomentInfo o1, MomentInfo o2) {
                    return Long.compare(o1.getCommitDT(), o2.getCommitDT());
                }
            });
        }
        if (group.root != null) {
            group.root.setChildInfo(new ArrayList<>(group.replies));
        }
    }

    /**
     * Ignores refers without a positive user id. Otherwise it both notifies the refer listener and
     * opens that user's home screen.
     */
    private void openReferUser(ReferInfo referInfo) {
        if (referInfo == null || referInfo.getUserId() <= 0) {
            return;
        }
        if (referListener != null) {
            referListener.onReferClicked(referInfo);
        }
        FriendHomeUI.startActivity(getContext(), referInfo.getUserId(), 23, 12, getContext().getClass().getSimpleName());
    }

    /**
     * Asks for 10 more rows than currently shown, capped at the total. For example, visibleCount 2
     * and total 30 give 12, and the next click gives 22.
     */
    private void onExpandClick(CommentGroup group, int total, View view) {
        if (actionListener != null) {
            actionListener.onExpandRequested(group, Math.min(total, Math.max(group.visibleCount, 2) + 10));
        }
    }

    private void onCollapseReplies(CommentGroup group, View view) {
        if (actionListener != null) {
            actionListener.onCollapseRequested(group);
        }
    }

    /**
     * Ignores a reply already present by id. Otherwise it places the reply right after the last
     * visible reply and grows visibleCount so it shows. Example: with 5 replies and 2 visible,
     * position is 2, the anchor is the second reply, totalCount becomes 6 and visibleCount becomes
     * 3.
     */
    public void addReply(String groupId, MomentInfo moment) {
        CommentGroup group = findGroupById(groupId);
        if (group == null || moment == null) {
            return;
        }
        for (MomentInfo reply : group.replies) {
            if (reply != null && TextUtils.equals(reply.getMomentId(), moment.getMomentId())) {
                return;
            }
        }
        for (ReplyEntry entry : group.pendingReplies) {
            if (entry != null && entry.moment != null && TextUtils.equals(entry.moment.getMomentId(), moment.getMomentId())) {
                return;
            }
        }
        List<MomentInfo> newItems = buildDisplayList(group);
        int position = Math.min(visibleCount(group), newItems.size());
        String anchorId = null;
        if (position > 0) {
            MomentInfo anchor = newItems.get(position - 1);
            anchorId = anchor != null ? anchor.getMomentId() : null;
        }
        group.pendingReplies.add(new ReplyEntry(moment, position, anchorId));
        dedupeExtraComments(group);
        group.totalCount = Math.max(group.totalCount, countItems(group));
        group.visibleCount = Math.max(group.visibleCount, Math.min(group.totalCount, position + 1));
        notifyDataSetChanged();
    }

    // Replies in order, with locally added ones inserted after their anchor reply.
    private List<MomentInfo> buildDisplayList(CommentGroup group) {
        List<MomentInfo> items = new ArrayList<>();
        if (group == null) {
            return items;
        }
        dedupeExtraComments(group);
        Set<String> pendingIds = new HashSet<>();
        for (ReplyEntry entry : group.pendingReplies) {
            if (entry != null && entry.moment != null && !TextUtils.isEmpty(entry.moment.getMomentId())) {
                pendingIds.add(entry.moment.getMomentId());
            }
        }
        for (MomentInfo reply : group.replies) {
            if (reply == null) {
                continue;
            }
            if (!TextUtils.isEmpty(reply.getMomentId()) && pendingIds.contains(reply.getMomentId())) {
                continue;
            }
            items.add(reply);
        }
        for (ReplyEntry entry : group.pendingReplies) {
            if (entry == null || entry.moment == null) {
                continue;
            }
            int index = findInsertIndex(items, entry);
            items.add(index, entry.moment);
        }
        return items;
    }

    /**
     * Walks backward so the last entry for each id survives. It also removes null entries and
     * clamps negative positions to 0. Entries with an empty id are never treated as duplicates.
     */
    private void dedupeExtraComments(CommentGroup group) {
        if (group == null || group.pendingReplies.isEmpty()) {
            return;
        }
        Set<String> seen = new HashSet<>();
        for (int i = group.pendingReplies.size() - 1; i >= 0; i--) {
            ReplyEntry entry = group.pendingReplies.get(i);
            if (entry == null || entry.moment == null) {
                group.pendingReplies.remove(i);
                continue;
            }
            String momentId = entry.moment.getMomentId();
            if (!TextUtils.isEmpty(momentId) && seen.contains(momentId)) {
                group.pendingReplies.remove(i);
                continue;
            }
            if (!TextUtils.isEmpty(momentId)) {
                seen.add(momentId);
            }
            entry.position = Math.max(0, entry.position);
        }
    }

    /**
     * Inserts right after the anchor when the anchor is still in the list. Otherwise it uses the
     * stored position clamped to the list size; for example, position 5 with 3 items gives index
     * 3.
     */
    private int findInsertIndex(List<MomentInfo> items, ReplyEntry entry) {
        if (entry == null) {
            return Math.max(0, items.size());
        }
        if (!TextUtils.isEmpty(entry.anchorMomentId)) {
            for (int i = 0; i < items.size(); i++) {
                MomentInfo item = items.get(i);
                if (item != null && TextUtils.equals(entry.anchorMomentId, item.getMomentId())) {
                    return i + 1;
                }
            }
        }
        return Math.max(0, Math.min(entry.position, items.size()));
    }

    /**
     * Loaded replies plus pending replies after deduplication.
     */
    private int countItems(CommentGroup group) {
        if (group == null) {
            return 0;
        }
        dedupeExtraComments(group);
        return group.replies.size() + group.pendingReplies.size();
    }

    /**
     * At least 2 rows unless fewer exist, and never more than the total. For example, visibleCount
     * 12 with 7 replies gives 7, and visibleCount 0 with 5 replies gives 2.
     */
    private int visibleCount(CommentGroup group) {
        if (group == null) {
            return 0;
        }
        int total = Math.max(group.totalCount, countItems(group));
        return Math.max(0, Math.min(Math.max(group.visibleCount, 2), total));
    }

    /**
     * Applies a sort deferred by markNeedsSort, drops locally added replies, and returns the group
     * to the default two rows.
     */
    public void collapseGroup(CommentGroup group) {
        if (group == null) {
            return;
        }
        if (group.needsSort) {
            sortChildren(group, true);
            group.needsSort = false;
        }
        group.expanded = false;
        group.pendingReplies.clear();
        group.visibleCount = 2;
        notifyDataSetChanged();
    }

    /**
     * Clamps the target between 2 and the larger of totalCount and the loaded replies; for
     * example, a target of 12 with a total of 30 stays 12, and a target of 1 becomes 2. Pending
     * replies are not counted here.
     */
    public void expandGroup(CommentGroup group, int targetVisibleCount) {
        if (group == null) {
            return;
        }
        group.expanded = true;
        group.visibleCount = Math.max(2, Math.min(targetVisibleCount, Math.max(group.totalCount, group.replies.size())));
        notifyDataSetChanged();
    }

    /**
     * Only sets the flag; the sort happens on the next collapseGroup.
     */
    public void markNeedsSort(CommentGroup group) {
        if (group == null) {
            return;
        }
        group.needsSort = true;
    }

    /**
     * Linear search by root moment id that returns the first match, or null for an empty id.
     */
    public CommentGroup findGroupById(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return null;
        }
        for (Object item : getItems()) {
            CommentGroup group = (CommentGroup) item;
            if (group != null && group.root != null && TextUtils.equals(momentId, group.root.getMomentId())) {
                return group;
            }
        }
        return null;
    }

    public int indexOfGroup(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return -1;
        }
        for (int i = 0; i < getItems().size(); i++) {
            CommentGroup group = (CommentGroup) getItems().get(i);
            if (group != null && group.root != null && TextUtils.equals(momentId, group.root.getMomentId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the source's replies that the target lacks. They are re-sorted by time unless the
     * source was expanded, in which case the current order is kept. Either way the root's child
     * list is rewritten, except when the source has no replies and the method returns early.
     */
    private void mergeChildren(CommentGroup target, CommentGroup source) {
        if (target == null || source == null || source.replies.isEmpty()) {
            return;
        }
        for (MomentInfo r : source.replies) {
            if (r == null) {
                continue;
            }
            addChildIfAbsent(target, r);
        }
        boolean keepPreviousOrder = source.expanded;
        sortChildren(target, !keepPreviousOrder);
    }

    /**
     * Only avatar and user-name views use this listener, and bindComment tags both with their
     * MomentInfo.
     */
    @Override
    public void onClick(View v) {
        MomentInfo comment = (MomentInfo) v.getTag();
        if (comment == null) {
            return;
        }
        if (v.getId() == R.id.avatar || v.getId() == R.id.user_name) {
            FriendHomeUI.startActivity(getContext(), comment.getUserId(), 23, 12, getContext().getClass().getSimpleName());
        }
    }

    private String getContentText(MomentInfo comment) {
        if (comment == null) {
            return "";
        }
        if (TextUtils.isEmpty(comment.getContent())) {
            return "";
        }
        return comment.getContent();
    }

    /**
     * Combines the comment and its cached translation, if any, into the value compared in
     * bindComment.
     */
    private MomentSnapshot buildCommentState(MomentInfo comment) {
        return MomentSnapshot.ofWithLikes(
                comment,
                TranslationCache.INSTANCE.getLargeCachedTranslation(comment.getRootMomentId() + "_" + comment.getMomentId())
        );
    }

    private void showTranslation(String translatedText, MomentInfo comment, CommentViewHolder holder) {
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(translatedText);
        content.setSpan(new ForegroundColorSpan(AppContext.getColor(getContext(), R.color.vst_title)), 0, content.length(), 17);
        EmojiTextLoader.getInstance().setEmojiText(getContext(), content, holder.translateText);
    }

    /**
     * Holds the row's holder and comment for one translate request. The progress bar is shown
     * before the request is sent.
     */
    private static class TranslateClickListener extends OnSingleClickListener {
        final MomentCommentAdapter2 adapter;
        final CommentViewHolder holder;
        final MomentInfo comment;

        TranslateClickListener(MomentCommentAdapter2 adapter, CommentViewHolder holder, MomentInfo comment) {
            this.adapter = adapter;
            this.holder = holder;
            this.comment = comment;
        }

        @Override
        public void onSingleClick(View view) {
            holder.translateProgress.setVisibility(View.VISIBLE);
            MomentApi.translateComment(comment.getRootMomentId(), comment.getMomentId(), new TranslateCallback(this));
        }

        /**
         * Receives the translation result and moves its handling to the UI thread, since it
         * touches views.
         */
        private static class TranslateCallback implements ResultCallback {
            private final TranslateClickListener listener;

            TranslateCallback(TranslateClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onCompleted(HttpResult result) {
                Dispatcher.runOnUiThread(() -> {
                    // Views are updated only while the row still shows this comment.
                    Object boundId = listener.holder.itemView.getTag(R.id.tag_moment_comment_id);
                    // The row may have been rebound to another comment while the request ran, so
                    // views are touched only while the stored id still matches.
                    boolean stillBound = TextUtils.equals(listener.comment.getMomentId(), boundId instanceof CharSequence ? (CharSequence) boundId : null);
                    if (stillBound) {
                        listener.holder.translateProgress.setVisibility(View.GONE);
                    }
                    // On failure only the progress bar is hidden, and the label keeps its click
                    // listener so the user can tap again.
                    if (result.isSuccess() && result.getObject() != null) {
                        MomentTranslate translate = (MomentTranslate) result.getObject();
                        // The result is cached even when the row moved on, so the next bind of
                        // this comment shows it from the cache.
                        TranslationCache.INSTANCE.putLargeTranslation(listener.comment.getRootMomentId() + "_" + listener.comment.getMomentId(), translate);
                        if (!stillBound) {
                            return;
                        }
                        // The label becomes a "translated from" line and is no longer clickable.
                        listener.holder.translateLabel.setOnClickListener(null);
                        listener.holder.translateLabel.setText(AppContext.getFormattedString(R.string.vst_string_translate_from_lang, translate.getLanguage()));
                        listener.holder.translateText.setVisibility(View.VISIBLE);
                        showTranslationResult(listener.adapter, translate.getTranslatedText(), listener.comment, listener.holder);
                    }
                });
            }
        }
    }

    /**
     * Static entry point that lets the static nested callback reach the adapter's private
     * showTranslation.
     */
    static void showTranslationResult(MomentCommentAdapter2 adapter, String translatedText, MomentInfo comment, CommentViewHolder holder) {
        adapter.showTranslation(translatedText, comment, holder);
    }
}
