package callbacks;

import android.text.SpannableStringBuilder;

import ornament.model.StickerDetailsBean;

/**
 * What the emoji panel reports to its input box: a sticker tapped (to send), pressed and released
 * (preview shown and hidden), a default face picked (its text inserted at the given index), or the
 * delete key. A box overrides the events it handles.
 */
public interface EmojiClickListener {

    default void onEmojiClick(StickerDetailsBean emojiInfo) {
    }

    default void onEmojiLongPress(StickerDetailsBean emojiInfo) {
    }

    default void onEmojiRelease(StickerDetailsBean emojiInfo) {
    }

    default void onEmojiInsert(int index, SpannableStringBuilder emoji) {
    }

    default void onDeleteClick() {
    }
}
