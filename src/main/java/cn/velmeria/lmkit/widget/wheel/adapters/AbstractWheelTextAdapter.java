package cn.velmeria.lmkit.widget.wheel.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base adapter for wheel items shown as text. Subclasses supply the text through getItemText, and
 * this class creates, recycles and styles the TextView that shows it.
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {
    /**
     * Negative on purpose so it can never clash with NO_RESOURCE (0). It means "build a plain
     * TextView in code" instead of inflating a layout.
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    public static final int LABEL_COLOR = 0xFF700070;
    public static final int DEFAULT_TEXT_SIZE = 24;

    protected static final int NO_RESOURCE = 0;

    private Typeface textTypeface;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int emptyItemResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        // With no layout given, each item is a plain TextView built in code.
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this(context, itemResource, NO_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;

        itemResourceId = itemResource;
        itemTextResourceId = itemTextResource;

        // Fetched once here and reused for every item that is inflated from a layout.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * With NO_RESOURCE, the item view itself must be the TextView. Otherwise the child with that
     * ID is used. Returns null when neither applies, including when the view is null. A matching
     * view that is not a TextView is reported as IllegalStateException.
     */
    private TextView getTextView(View view, int textResource) {
        try {
            if (textResource == NO_RESOURCE && view instanceof TextView) {
                return (TextView) view;
            } else if (textResource != NO_RESOURCE) {
                return (TextView) view.findViewById(textResource);
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }

        return null;
    }

    /**
     * A resource of 0 yields no view, -1 yields a new TextView, and any other ID is inflated
     * without attaching, so the wheel can add it itself.
     */
    private View getView(int resource, ViewGroup parent) {
        switch (resource) {
            case NO_RESOURCE:
                return null;
            case TEXT_VIEW_ITEM_RESOURCE:
                return new TextView(context);
            default:
                return inflater.inflate(resource, parent, false);
        }
    }

    protected abstract CharSequence getItemText(int index);

    /**
     * Colour, gravity, size and single line are applied only to the internal TextView, so inflated
     * layouts keep their own styling. The typeface is always set, and falls back to bold
     * sans-serif.
     */
    protected void configureTextView(TextView view) {
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
            view.setTextColor(textColor);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(textSize);
            view.setLines(1);
        }
        if (textTypeface != null) {
            view.setTypeface(textTypeface);
        } else {
            view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        }
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // emptyItemResourceId starts at 0, so no empty view is created until setEmptyItemResource
        // is called.
        if (convertView == null) {
            convertView = getView(emptyItemResourceId, parent);
        }
        if (convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }
        return convertView;
    }

    /**
     * @return 空白值资源
     */
    public int getEmptyItemResource() {
        return emptyItemResourceId;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index returns null and leaves convertView untouched.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                // Null text is shown as empty, so a recycled view never keeps the text of its
                // previous item.
                if (text == null) {
                    text = "";
                }
                textView.setText(text);
                configureTextView(textView);
            }
            return convertView;
        }

        return null;
    }

    /**
     * @return Wheel item resource used by wheels
     */
    public int getItemResource() {
        return itemResourceId;
    }

    /**
     * @return Wheel item text resource used by wheels
     */
    public int getItemTextResource() {
        return itemTextResourceId;
    }

    /**
     * Returns text color
     *
     * @return the text color
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * Returns text size
     *
     * @return the text size
     */
    public int getTextSize() {
        return textSize;
    }

    /**
     * 设置空白值资源
     *
     * @param emptyItemResourceId the resource Id for empty items
     */
    public void setEmptyItemResource(int emptyItemResourceId) {
        this.emptyItemResourceId = emptyItemResourceId;
    }

    /**
     * Sets item resource. If "resource" is TEXT_VIEW_ITEM_RESOURCE then internal resource will be used
     *
     * @param itemResourceId the item resource Id
     */
    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    /**
     * Sets items text resource. If "itemTextResourceId" is zero then 'itemResourceId' will be used
     *
     * @param itemTextResourceId the items text resource Id
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * Sets text color
     *
     * @param textColor the text color to set
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Sets text size
     *
     * @param textSize the text size to set
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Sets the text Typeface
     *
     * @param textTypeface the text Typeface to set
     */
    public void setTextTypeface(Typeface textTypeface) {
        this.textTypeface = textTypeface;
    }
}
