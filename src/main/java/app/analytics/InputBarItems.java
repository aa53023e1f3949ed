/*
 * Factory methods that each build an ImageSpec pairing a numeric item id with a drawable resource
 * for an input bar: record, emoji, add, keyboard switch, keyboard, link and send. Each call
 * constructs a new instance rather than returning a shared one. The ids are not sequential (0, 2,
 * 4, 6, 7, 8, 13).
 */
package app.analytics;

import cn.velmeria.pengpeng.R;

import common.widget.inputbox.core.ImageSpec;

public abstract class InputBarItems {

    public static ImageSpec recordItem(){
        return new ImageSpec(6, R.drawable.message_record_selector);
    }

    public static ImageSpec emojiItem(){
        return new ImageSpec(0, R.drawable.message_trace_emoji_face);
    }

    public static ImageSpec addItem(){
        return new ImageSpec(8, R.drawable.daodao_add_bg);
    }

    public static ImageSpec keyboardSwitchItem(){
        return new ImageSpec(2, R.drawable.message_trace_keyboard_selector);
    }

    public static ImageSpec keyboardItem(){
        return new ImageSpec(4, R.drawable.message_trace_keyboard);
    }

    public static ImageSpec linkItem(){
        return new ImageSpec(13, R.drawable.icon_input_n_link);
    }

    public static ImageSpec sendItem(){
        return new ImageSpec(7, R.drawable.bg_chat_input_send_selector);
    }
}
