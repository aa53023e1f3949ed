/*
 * Shows a list of MatchGameTheme items as rows that each display a theme image, using the
 * view-holder pattern. A newly inflated row gets a ThemeViewHolder stored in its tag, and a
 * recycled row reads that holder back. getView casts every item to MatchGameTheme, so the data
 * list must hold only that type.
 */
package call.matchgame.adapter;

import app.gift.ImageLoader2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import call.matchgame.model.MatchGameTheme;

import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import image.view.WebImageProxyView;

import java.util.List;

public class MatchGameThemeAdapter extends BaseListAdapter {

    public MatchGameThemeAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    private void bindTheme(ThemeViewHolder holder, MatchGameTheme theme) {
        showThemeImage(holder, theme);
    }

    private void showThemeImage(ThemeViewHolder holder, MatchGameTheme theme) {
        holder.image.setVisibility(View.VISIBLE);
        // The image is requested by theme ID through ImageLoader2, and the ID is used as the key
        // for what to display.
        ImageLoader2.getInstance().displayTheme(theme.getId(), holder.image);
    }

    public View getThemeView(final MatchGameTheme theme, final int position, View view, ViewGroup parent) {
        ThemeViewHolder holder = null;
        if (view == null) {
            // Inflating without attaching keeps the row detached so the list can add it itself.
            view = getLayoutInflater().inflate(R.layout.item_match_game_theme_list, null, false);
            holder = new ThemeViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ThemeViewHolder) view.getTag();
        }
        // Records which theme this holder now shows, so a recycled holder's ID tracks the latest
        // bind.
        holder.themeId = theme.getId();
        showThemeImage(holder, theme);
        bindTheme(holder, theme);
        return view;
    }

    @Override
    public View getView(Object data, int position, View view, ViewGroup parent) {
        return getThemeView((MatchGameTheme) data, position, view, parent);
    }

    /**
     * Caches the row's image view so recycled rows skip findViewById.
     */
    public static class ThemeViewHolder {
        public long themeId;
        public WebImageProxyView image;

        public ThemeViewHolder(View view) {
            image = (WebImageProxyView) view.findViewById(R.id.match_game_theme_image);
        }
    }
}
