/*
 * Grid adapter for choosing a background. Its item list is always framed by a default color entry
 * at index 0 and a custom placeholder with style -1 and empty data at the end. setItems builds
 * that frame around the given items, and selectBackground slots a new background in before the
 * placeholder. getView renders each cell by style: a solid color with a title, a rounded image
 * from a URI, a tiled drawable found by name, or the custom icon. The cell equal to selected also
 * shows a marker.
 */
package message.adapter;

import app.context.AppContext;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import message.model.Background;

public class BackgroundSelectorAdapter extends BaseListAdapter<Background> {

    /**
     * Compared with equals in getView, so the marker follows Background equality, not object
     * identity.
     */
    private Background selected;
    private final DisplayOptions displayOptions;
    private final RoundParams roundParams;

    public BackgroundSelectorAdapter(Context context) {
        // The overridden setItems adds the default entry and the placeholder, so getItem(0)
        // returns the default color entry and that becomes the first selection.
        super(context, new ArrayList<>());
        setItems(new ArrayList<>());
        selected = getItem(0);

        displayOptions = new DisplayOptions();
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
        // Corner radius of 2dp; applied only to style 2 cells, and getView resets it for every
        // other cell.
        roundParams = new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(getContext(), 2f));
    }

    public void selectBackground(Background background) {
        // There is no notifyDataSetChanged here, so the marker and any new cell appear only after
        // the adapter is next redrawn.
        selected = background;

        //如果不包含背景,则列表中删除自定义这一项,然后添加该背景和自定义 ，如果包含则什么都不做
        boolean isInclude = false;
        for (Background background1 : getItems()) {
            if (background1.equals(background)) {
                isInclude = true;
                break;
            }
        }

        if (!isInclude) {
            // This assumes the last item is the placeholder, which setItems guarantees. For
            // example, [default, A, custom] plus B gives [default, A, B, custom].
            getItems().remove(getItems().size() - 1);
            getItems().add(background);
            getItems().add(new Background(-1, ""));
        }
    }

    @Override
    public View getView(Background item, int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = getLayoutInflater().inflate(R.layout.item_background_selector_grid, null);
            holder.itemView = view;
            holder.imageView = (WebImageProxyView) view.findViewById(R.id.item_background_imageview);
            holder.selectedView = (ImageView) view.findViewById(R.id.item_background_selected);
            holder.titleView = (TextView) view.findViewById(R.id.item_background_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Recycled views may still hold round params or a title from another style, so both are
        // reset before rendering.
        holder.imageView.setRoundParams(null);
        holder.titleView.setText(null);
        switch (item.getStyle()) {
            case 1:
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Style 1 data must be a color string that Color.parseColor accepts, such as the
                // #rrggbb form colorToHex produces; otherwise it throws IllegalArgumentException.
                int color = Color.parseColor(item.getData());
                gradientDrawable.setColor(color);
                gradientDrawable.setCornerRadius(ViewHelper.dp2px(getContext(), 2f));
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                ImageLoader2.getInstance().displayDrawable(gradientDrawable, holder.imageView, displayOptions);
                // Clears any tiled background left over from a recycled style 3 cell.
                holder.imageView.setBackgroundDrawable(null);
                holder.titleView.setText(item.getTitle());
                break;
            case 2:
                holder.imageView.setRoundParams(roundParams);
                WebImageManager.INSTANCE.getPresenter().display(Uri.parse(item.getData()), holder.imageView, displayOptions);
                holder.imageView.setBackgroundDrawable(null);
                break;
            case 3:
                int resID = ViewHelper.getDrawableIdWithName(getContext(), item.getData());
                // A non-positive id means no drawable has that name.
                if (resID > 0) {
                    Bitmap bitmap =
                            BitmapFactory.decodeResource(getContext().getResources(),
                                    resID);
                    BitmapDrawable bitmapDrawable =
                            new BitmapDrawable(
                                    getContext().getResources(),
                                    bitmap);
                    // The bitmap repeats across the cell as a background, and the foreground image
                    // is cleared with null so the tile stays visible.
                    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    holder.imageView.setBackgroundDrawable(bitmapDrawable);
                    ImageLoader2.getInstance().displayImage(null, holder.imageView);
                } else {
                    // With no drawable found, both foreground and background are cleared, leaving
                    // the cell blank.
                    ImageLoader2.getInstance().displayImage(null, holder.imageView);
                    holder.imageView.setBackgroundDrawable(null);
                }
                break;
            default:
                // The default branch covers the -1 placeholder and any unknown style.
                holder.imageView.setBackgroundDrawable(null);
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.bg_background_custom, holder.imageView, displayOptions);
                break;
        }
        if (item.equals(selected))
            holder.selectedView.setVisibility(View.VISIBLE);
        else
            holder.selectedView.setVisibility(View.GONE);
        return view;
    }

    public void setSelected(Background background) {
        selected = background;
    }


    /**
     * 把颜色转换成16进制(例如：#000000)格式的String
     */
    public static String colorToHex(int color) {
        // Alpha is dropped and each channel is padded to two lowercase hex digits. For example,
        // red 10, green 255 and blue 0 give "#0aff00".
        StringBuffer sb = new StringBuffer();
        String red = Integer.toHexString(Color.red(color));
        String green = Integer.toHexString(Color.green(color));
        String blue = Integer.toHexString(Color.blue(color));
        red = red.length() == 1 ? "0" + red : red;
        green = green.length() == 1 ? "0" + green : green;
        blue = blue.length() == 1 ? "0" + blue : blue;
        sb.append("#").append(red).append(green).append(blue);
        return sb.toString();
    }

    private static class ViewHolder {
        View itemView;
        WebImageProxyView imageView;
        ImageView selectedView;
        TextView titleView;
    }

    @Override
    public void setItems(List<Background> items) {
        // The given items are copied in between the fixed entries. For example, [A, B] becomes
        // [default, A, B, custom].
        getItems().clear();

        int def = getContext().getResources().getColor(R.color.v5_ui_background_color);
        // The default entry uses style 1 with the hex of the theme background color, so getView
        // shows it as a solid color with the localized title.
        getItems().add(new Background(1, colorToHex(def), AppContext.getApplication().getString(R.string.vst_string_default_choice)));

        getItems().addAll(items);
        getItems().add(new Background(-1, ""));
    }
}
