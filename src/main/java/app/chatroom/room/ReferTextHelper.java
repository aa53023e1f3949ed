/*
 * Maintains "@name" mentions inside an EditText as TextSpan ranges and keeps a caller-owned list
 * of ReferInfo in step with them. Insertion goes through insertReferSpan, which checks a length
 * limit, writes the text and wraps it in a span. The watcher from addReferTextWatcher then
 * re-checks spans after each edit: it removes a whole mention when part of it is deleted, and
 * turns a span back to normal text when its characters no longer match. getReferEntities,
 * parseReferEntities and buildReferSpannable convert between spans and ReferEntity position
 * records. The static suppressRefer flag decides whether a typed "@" reaches the callback.
 */
package app.chatroom.room;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.widget.EditText;

import app.analytics.UserCardManager;
import app.context.AppContext;
import app.device.ResultCallback;

import chatroom.core.model.ReferEntity;

import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.pengpeng.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import home.widget.TextLimitFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import moment.model.ReferInfo;
import moment.model.TextSpan;

import toast.ToastUtils;

public abstract class ReferTextHelper {

    /**
     * When true, a lone typed "@" calls the callback. afterTextChanged sets it back to true after
     * every edit, so a false set through updateSuppressRefer lasts only until the end of the next
     * edit.
     */
    private static boolean suppressRefer = true;


    /**
     * Used by the watcher after insertions; applies refreshReferSpanState to every span in the
     * text.
     */
    static void refreshRefers(EditText mContent, List mReferList, int start) {
        refreshAllReferSpans(mContent, mReferList, start);
    }

    /**
     * Single-span form, used by the watcher for spans that do not end at the deletion point.
     */
    static void refreshReferSpan(TextSpan span, EditText mContent, List mReferList, int start) {
        refreshReferSpanState(span, mContent, mReferList, start);
    }

    /**
     * @param textColor           The color of the @Span
     * @param isRemoveAt          Whether the "@" is left out of the inserted text
     */
    public static void addRefers(EditText mContent, List mReferList, List userIds, int spanType, int textColor,
                                 boolean isRemoveAt) {
        // Any null argument logs and returns without touching the text or the list.
        if (mContent == null || mReferList == null || userIds == null) {
            Log.e("refer", "addReferIfNotExist: params null");
            return;
        }
        for (int userId : (List<Integer>) userIds) {
            ReferInfo info = new ReferInfo(userId);
            // Id 10004 takes its name from a string resource instead of the user card; unlike
            // addReferIfAbsent, ids already in the list are added again.
            info.setUserName(userId == 10004 ? AppContext.getString2(R.string.vst_string_group_alt_all) : UserCardManager.getCard(userId).getUserName());

            String name = info.getUserName() + " ";
            // The limit here is always 200, and the ReferInfo joins the list only when the
            // insertion passed the length check.
            boolean isInsert = insertReferSpan(mContent, name, info, spanType, textColor, isRemoveAt, 200);
            if (isInsert) {
                mReferList.add(info);
            }
        }
    }

    /**
     * @param textColor           The color of the @Span
     * @param isRemoveAt          Whether the "@" is left out of the inserted text
     * @param maxLen              Input length limit
     */
    public static void addReferIfAbsent(EditText mContent, List mReferList, List userIds, int spanType, int textColor, boolean isRemoveAt, int maxLen) {
        // Any null argument logs and returns without touching the text or the list.
        if (mContent == null || mReferList == null || userIds == null) {
            Log.e("refer", "addReferIfNotExist: params null");
            return;
        }

        for (int userId : (List<Integer>) userIds) {
            ReferInfo info = new ReferInfo(userId);
            // Skips ids that mReferList.contains already matches, which rests on ReferInfo.equals,
            // so an id repeated in userIds is inserted only once per call; there is no special
            // name case for 10004 here.
            if (!mReferList.contains(info)) {
                info.setUserName(UserCardManager.getCard(userId).getUserName());
                String name = info.getUserName() + " ";

                boolean isInsert = insertReferSpan(mContent, name, info, spanType, textColor, isRemoveAt, maxLen);
                if (isInsert) {
                    mReferList.add(info);
                }
            }
        }
    }

    /**
     * @param textColor           The color of the @Span
     * @param isRemoveAt          Whether the "@" is left out of the inserted text
     * @param maxLen              Input length limit
     * @return whether the span was inserted
     */
    private static boolean insertReferSpan(EditText mContent, String name, ReferInfo info, int spanType, int textColor, boolean isRemoveAt, int maxLen) {
        int i;
        String nameWithAt = "@" + name;
        // Measured with the "@" even when isRemoveAt leaves it out, so the limit is checked
        // against the longer form. Example: with maxLen 200, content measuring 195 plus an insert
        // measuring 5 gives 200 and passes; 196 plus 5 is refused with a toast, and nothing
        // changes.
        int insertLen = TextLimitFilter.getTextLengthLegacy(nameWithAt);
        int contentLen = TextLimitFilter.getTextLengthLegacy(mContent.getText().toString());
        int totalLen = contentLen + insertLen;
        if (totalLen > maxLen) {
            ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.moment_input_limit, String.valueOf(maxLen)));
            return false;
        }

        // Insert the name at the cursor, without the "@" when isRemoveAt is set
        if (isRemoveAt) {
            insertAtCursor(mContent, name);
        } else {
            insertAtCursor(mContent, nameWithAt);
        }

        // Copies the whole text so the new span can be set on it and written back with setText.
        SpannableString ss = new SpannableString(mContent.getText());
        // The start is computed back from the cursor, assuming the insert left the cursor just
        // past the new text. With isRemoveAt the span reaches one character further back to take
        // in the character before the name, usually an "@" the user typed: with the cursor at 1
        // after "@", inserting "Ann " moves it to 5, so i = 5 - 4 - 1 = 0 and the span covers
        // "@Ann ".
        if (isRemoveAt) {
            i = mContent.getSelectionEnd() - name.length() - 1;
        } else {
            i = mContent.getSelectionEnd() - nameWithAt.length();
        }

        // Clamps to 0 when no character precedes the name, such as isRemoveAt at the very start of
        // the text.
        i = Math.max(i, 0);
        int selectionEnd = mContent.getSelectionEnd();

        // The span always records the "@" form, which refreshReferSpanState later compares against
        // the covered characters.
        TextSpan referSpan = new TextSpan(info.getUserId(), nameWithAt, spanType);
        referSpan.setName(info.getUserName());
        referSpan.setNormalColor(textColor);
        ss.setSpan(referSpan, i, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText passes through any attached watcher as an insertion, which re-runs the span
        // refresh; setSelection then puts the cursor back after the inserted name.
        mContent.setText(ss);

        mContent.setSelection(selectionEnd);
        return true;
    }

    public static void addReferWatcher(EditText mContent, List mReferList, ResultCallback callback) {
        // Same watcher, with no extra SimpleTextWatcher to forward to.
        addReferTextWatcher(mContent, mReferList, callback, null);

    }

    public static void addReferTextWatcher(EditText mContent, List mReferList, final ResultCallback callback, SimpleTextWatcher watcher) {
        // A null EditText or list logs and installs nothing.
        if (mContent == null || mReferList == null) {
            Log.e("refer", "addTextWatcher: params null");
            return;
        }

        // Each callback is first forwarded to the optional watcher, then does its own work.
        // onTextChanged records where the change started and whether it added nothing, and
        // afterTextChanged acts on that record. The listener captures this list, so it must be the
        // same list that the insert methods fill.
        mContent.addTextChangedListener(new SimpleTextWatcher() {
            // Start of the last change, or -1 once afterTextChanged has handled it.
            int start = -1;
            // True when the last change added no characters.
            boolean isDel = false;

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (watcher != null) {
                    watcher.afterTextChanged(s);
                }
                // Re-arms the "@" callback after every edit.
                setSuppressRefer(true);
                // Deletion branch. isDel is cleared first; the delete() call below re-enters this
                // watcher, whose own callbacks then set isDel and start for that nested change.
                if (isDel && start != -1) {
                    isDel = false;
                    TextSpan[] spans = mContent.getText().getSpans(0, mContent.getText().length(), TextSpan.class);

                                        // An emptied field drops every recorded refer, even when
                                        // no span ended at the deletion point.
                                        if(mContent.getText().length() == 0){
                        mReferList.clear();
                    }
                                        for (TextSpan span : spans) {
                        int end = mContent.getText().getSpanEnd(span);
                        int spanStart = mContent.getText().getSpanStart(span);
                        Log.e("xxc", "onTextChanged  start: " + start + ",spanStart: " + spanStart + ",spanEnd: " + end);
                        // A span ending exactly where the deletion started may have just lost its
                        // last characters. Its original end is spanStart plus the stored text
                        // length; if the current end differs, the rest of the mention is deleted
                        // as a whole. Example: with "@Ann " at 0..5, a backspace removes index 4,
                        // so start is 4 and the span now ends at 4 while spanLenEnd is 5, and 0..4
                        // is deleted.
                        if (end == start) {
                            int spanLenEnd = spanStart + span.getText().length();
                            if (span.isRefer() && start != spanLenEnd) {
                                boolean isEqual = s.toString().equals(mContent.getText().toString());
                                int length = mContent.getText().length();
                                                                Log.e("xxc", "onTextChanged isRefer s: " + s + ",isEqual: " + isEqual + ",length: " + length + ",spanLenEnd: " + spanLenEnd);

                                FirebaseCrashlytics.getInstance().log("referDelete onTextChanged  start: " + start + ",spanStart: " + spanStart + ",spanEnd: " + end);
                                FirebaseCrashlytics.getInstance().log("referDelete onTextChanged isRefer s: " + s + ",mContent: " + mContent.getText().toString() + ",isEqual: " + isEqual + ",length: " + length + ",spanLenEnd: " + spanLenEnd);

                                // Keeps the delete range within the current text.
                                if (end > mContent.getText().length()) {
                                    end = mContent.getText().length();
                                }

                                                    mContent.getText().delete(spanStart, end);
                                // Only spans with a positive id have a ReferInfo to drop; removal
                                // matches through ReferInfo.equals.
                                if (span.getId() > 0) {
                                    ReferInfo referInfo = new ReferInfo(span.getId(), span.getText());
                                    mReferList.remove(referInfo);
                                }
                            }
                        } else {
                            // Other spans are re-validated, and one whose text changed falls back
                            // to normal text.
                            ReferTextHelper.refreshReferSpan(span, mContent, mReferList, start);
                        }
                    }
                    start = -1;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                if (watcher != null) {
                    watcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (watcher != null) {
                    watcher.onTextChanged(s, start, before, count);
                }


                // count is the number of new characters, so a pure deletion gives true; replacing
                // some text with new text counts as an insertion.
                isDel = ReferTextHelper.isEmptyChange(count);
                this.start = start;

                if (!isDel) {
                    // Insertions re-check every span, so typing inside a mention downgrades it.
                    ReferTextHelper.refreshRefers(mContent, mReferList, start);
                    // A typed "@" asks the callback to pick a user to refer
                    if (s != null) {
                        // Only an insertion of exactly "@" matches, so pasting "@Ann" does not
                        // call back; the callback receives null.
                        if (s.subSequence(start, start + count).toString().equals("@") && callback != null) {
                            if (isSuppressRefer()) {
                                callback.onResult(null);
                            }
                        }
                    }
                }

            }
        });
    }

    // Collects the refer spans with their positions
    public static List getReferEntities(Editable s) {
        // Returns an empty list for a null Editable; positions are the spans' current bounds, in
        // getSpans order.
        List entityList = new ArrayList();
        if (s != null) {
            TextSpan[] spans = s.getSpans(0, s.length(), TextSpan.class);

            if (spans != null) {
                for (TextSpan span : spans) {
                    // Only refer spans that are bound to a user
                    if (span.getId() != 0 && span.isRefer()) {
                        int start = s.getSpanStart(span);
                        int end = s.getSpanEnd(span);
                        ReferEntity entity = new ReferEntity(start, end, span.getId(), span.getName());
                        entityList.add(entity);
                    }
                }
            }
        }
        return entityList;
    }

    /**
     * Finds every "@name " occurrence of the given names in the content.
     */
    public static List parseReferEntities(String content, Collection names) {
        // A match needs the trailing space, and the search resumes after each match, so matches
        // never overlap. Entities come grouped by name rather than sorted by position, and carry
        // no user id. Example: content "@Bo hi @Bo " with name "Bo" gives ranges 0..4 and 7..11.
        List entities = new ArrayList();

        if (content != null && names != null) {
            for (String name : (Collection<String>) names) {
                String nameWithAt = "@" + name + " ";
                int fromIndex = 0;
                int index;
                while ((index = content.indexOf(nameWithAt, fromIndex)) != -1) {
                    fromIndex = index + nameWithAt.length();
                    ReferEntity entity = new ReferEntity(index, fromIndex, name);
                    entities.add(entity);
                }
            }
        }
        return entities;
    }


    public static SpannableString buildReferSpannable(String content, List referList, int referType, int referColor) {
        // Returns null rather than a plain spannable when there is nothing to mark, so callers
        // must handle null.
        if (referList == null || content == null || referList.isEmpty()) {
            return null;
        }
        SpannableString spannable = new SpannableString(content);
        for (ReferEntity entity : (List<ReferEntity>) referList) {
            int end = entity.getEnd();
            // Skips entities whose end runs past the content, such as ranges taken from a longer
            // string.
            if (end > content.length()) {
                continue;
            }

            int start = entity.getStart();
            int id = entity.getId();
            String name = entity.getReferName();
            // Rebuilds the stored span text as "@name " so later checks compare it against the
            // covered characters.
            String referName = "@" + name + " ";
            TextSpan span = new TextSpan(id, referName, referType);
            span.setName(name);
            span.setNormalColor(referColor);
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }


    private static void insertAtCursor(EditText editText, String text) {
        // Inserts at the selection start without replacing any selected text.
        editText.getText().insert(editText.getSelectionStart(), text);
    }


    /**
     * A change that adds no characters is treated as a deletion.
     */
    public static boolean isEmptyChange(int count) {
        if (count == 0) {
            return true;
        }
        return false;
    }


    private static void refreshAllReferSpans(EditText mContent, List mReferList, int start) {
        TextSpan[] spans = mContent.getText().getSpans(0, mContent.getText().length(), TextSpan.class);
        for (TextSpan span : spans) {
            refreshReferSpanState(span, mContent, mReferList, start);
        }
    }

    private static void refreshReferSpanState(TextSpan span, EditText mContent, List mReferList, int start) {
        if (span == null) {
            return;
        }
        int spanStart = mContent.getText().getSpanStart(span);
        int spanEnd = mContent.getText().getSpanEnd(span);

        // Only spans starting at or before the change
        if (start >= spanStart && spanStart <= spanEnd) {
            // Check whether the span text is still intact
            String subStr = mContent.getText().subSequence(spanStart, spanEnd).toString();
            // A mismatch, such as "@Ann " edited to "@Axn ", turns the span into normal text and
            // drops its ReferInfo. An exact match turns it back into a refer, so restoring the
            // characters restores the mention; invalidate redraws the view either way.
            if (!span.getText().equals(subStr)) {
                if (span.getId() > 0) {
                    ReferInfo referInfo = new ReferInfo(span.getId(), span.getText());
                    mReferList.remove(referInfo);
                }
                span.switchNormal();
                mContent.invalidate();
            } else {
                span.switchRefer();
                mContent.invalidate();
            }
        }
    }


    static boolean isSuppressRefer() {
        return suppressRefer;
    }

    static void setSuppressRefer(boolean suppressRefer) {
        ReferTextHelper.suppressRefer = suppressRefer;
    }

    /**
     * Public setter for the same flag, with the same effect as setSuppressRefer.
     */
    public static void updateSuppressRefer(boolean suppressRefer) {
        ReferTextHelper.suppressRefer = suppressRefer;
    }

}
