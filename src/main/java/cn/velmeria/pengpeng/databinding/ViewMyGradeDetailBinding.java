/*
 * Holds direct references to the child views of the view_my_grade_detail layout so callers need
 * not look them up. inflate builds the view tree and passes its root to bind. bind looks up every
 * required child by id in a fixed order. It either returns a binding with all references filled or
 * throws an exception naming the first id it could not find. The references are final and set once
 * in the private constructor, so a binding always reflects the tree it was built from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Charm, online and wealth each have a grade icon, current and next level icons, a progress bar
 * and four texts; only charm and online also have an info layout.
 */
public final class ViewMyGradeDetailBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the view it is given to LinearLayout, so a layout with another
     * root type throws ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is non-null once bind returns, because bind throws instead of building a
     * binding with a missing view.
     */
    @NonNull
    public final Button buttonBuyMoreCoins;

    /**
     * The grade icons come in triples per grade: the grade icon itself, then the current level and
     * next level icons.
     */
    @NonNull
    public final ImageView iconCharmGrade;

    @NonNull
    public final ImageView iconCharmGradeCurrentLevel;

    @NonNull
    public final ImageView iconCharmGradeNextLevel;

    @NonNull
    public final ImageView iconOnlineGrade;

    @NonNull
    public final ImageView iconOnlineGradeCurrentLevel;

    @NonNull
    public final ImageView iconOnlineGradeNextLevel;

    @NonNull
    public final ImageView iconWealthGrade;

    @NonNull
    public final ImageView iconWealthGradeCurrentLevel;

    @NonNull
    public final ImageView iconWealthGradeNextLevel;

    /**
     * Held as LinearLayout, so the views with these ids must be LinearLayouts or the lookup in
     * bind fails with a cast error.
     */
    @NonNull
    public final LinearLayout layoutCharmGradeInfo;

    @NonNull
    public final LinearLayout layoutOnlineGradeInfo;

    @NonNull
    public final ImageView myGradHelp;

    /**
     * One progress bar per grade; like every other field, bind requires it.
     */
    @NonNull
    public final ProgressBar progressCharm;

    @NonNull
    public final ProgressBar progressOnline;

    @NonNull
    public final ProgressBar progressWealth;

    /**
     * Each grade has four texts: current level, title, next level and next level tips.
     */
    @NonNull
    public final TextView textCharmCurrentLevel;

    @NonNull
    public final TextView textCharmGradeTitle;

    @NonNull
    public final TextView textCharmNextLevel;

    @NonNull
    public final TextView textCharmNextLevelTips;

    @NonNull
    public final TextView textOnlineCurrentLevel;

    @NonNull
    public final TextView textOnlineGradeTitle;

    @NonNull
    public final TextView textOnlineNextLevel;

    @NonNull
    public final TextView textOnlineNextLevelTips;

    @NonNull
    public final TextView textWealthCurrentLevel;

    @NonNull
    public final TextView textWealthGradeTitle;

    @NonNull
    public final TextView textWealthNextLevel;

    @NonNull
    public final TextView textWealthNextLevelTips;

    /**
     * Private, so instances come only from bind, which has checked every argument. Many parameters
     * share a type, so arguments swapped in the call from bind would still compile but point
     * fields at the wrong views; the call must keep this order.
     */
    private ViewMyGradeDetailBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBuyMoreCoins,
            @NonNull ImageView iconCharmGrade, @NonNull ImageView iconCharmGradeCurrentLevel,
            @NonNull ImageView iconCharmGradeNextLevel, @NonNull ImageView iconOnlineGrade,
            @NonNull ImageView iconOnlineGradeCurrentLevel, @NonNull ImageView iconOnlineGradeNextLevel,
            @NonNull ImageView iconWealthGrade, @NonNull ImageView iconWealthGradeCurrentLevel,
            @NonNull ImageView iconWealthGradeNextLevel, @NonNull LinearLayout layoutCharmGradeInfo,
            @NonNull LinearLayout layoutOnlineGradeInfo, @NonNull ImageView myGradHelp,
            @NonNull ProgressBar progressCharm, @NonNull ProgressBar progressOnline,
            @NonNull ProgressBar progressWealth, @NonNull TextView textCharmCurrentLevel,
            @NonNull TextView textCharmGradeTitle, @NonNull TextView textCharmNextLevel,
            @NonNull TextView textCharmNextLevelTips, @NonNull TextView textOnlineCurrentLevel,
            @NonNull TextView textOnlineGradeTitle, @NonNull TextView textOnlineNextLevel,
            @NonNull TextView textOnlineNextLevelTips, @NonNull TextView textWealthCurrentLevel,
            @NonNull TextView textWealthGradeTitle, @NonNull TextView textWealthNextLevel,
            @NonNull TextView textWealthNextLevelTips) {
        this.rootView = rootView;
        this.buttonBuyMoreCoins = buttonBuyMoreCoins;
        this.iconCharmGrade = iconCharmGrade;
        this.iconCharmGradeCurrentLevel = iconCharmGradeCurrentLevel;
        this.iconCharmGradeNextLevel = iconCharmGradeNextLevel;
        this.iconOnlineGrade = iconOnlineGrade;
        this.iconOnlineGradeCurrentLevel = iconOnlineGradeCurrentLevel;
        this.iconOnlineGradeNextLevel = iconOnlineGradeNextLevel;
        this.iconWealthGrade = iconWealthGrade;
        this.iconWealthGradeCurrentLevel = iconWealthGradeCurrentLevel;
        this.iconWealthGradeNextLevel = iconWealthGradeNextLevel;
        this.layoutCharmGradeInfo = layoutCharmGradeInfo;
        this.layoutOnlineGradeInfo = layoutOnlineGradeInfo;
        this.myGradHelp = myGradHelp;
        this.progressCharm = progressCharm;
        this.progressOnline = progressOnline;
        this.progressWealth = progressWealth;
        this.textCharmCurrentLevel = textCharmCurrentLevel;
        this.textCharmGradeTitle = textCharmGradeTitle;
        this.textCharmNextLevel = textCharmNextLevel;
        this.textCharmNextLevelTips = textCharmNextLevelTips;
        this.textOnlineCurrentLevel = textOnlineCurrentLevel;
        this.textOnlineGradeTitle = textOnlineGradeTitle;
        this.textOnlineNextLevel = textOnlineNextLevel;
        this.textOnlineNextLevelTips = textOnlineNextLevelTips;
        this.textWealthCurrentLevel = textWealthCurrentLevel;
        this.textWealthGradeTitle = textWealthGradeTitle;
        this.textWealthNextLevel = textWealthNextLevel;
        this.textWealthNextLevelTips = textWealthNextLevelTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that was passed to bind.
        return rootView;
    }

    @NonNull
    public static ViewMyGradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout attributes have no container to resolve against,
        // and nothing is attached; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMyGradeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching, so the root's layout attributes are resolved
        // for that container; attaching is done by hand below so that the value given to bind
        // stays the layout root rather than parent.
        View root = inflater.inflate(R.layout.view_my_grade_detail, parent, false);
        if (attachToParent) {
            // parent may be null only when attachToParent is false; with true, addView is called
            // on it.
            parent.addView(root);
        }
        // bind gets the inflated root even when it was attached, so getRoot returns the layout
        // root, not the parent.
        return bind(root);
    }

    /**
     * Also wraps a tree inflated elsewhere, as long as its root is a LinearLayout and it holds
     * every id looked up below.
     */
    @NonNull
    public static ViewMyGradeDetailBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a failed lookup it still names that view, which the
        // error message relies on.
        int id;
        // The labeled block gives every failed lookup a single exit: any break skips the return
        // and lands on the code that throws, while completing all 28 lookups reaches the return.
        missingId: {
            // Lookups run in field order, so when several views are missing the error names the
            // first one in this sequence, starting with the buy button.
            id = R.id.button_buy_more_coins;
            // findChildViewById searches below rootView and returns null when no descendant has
            // the id; its result is cast to the declared type, so a view of another class with
            // this id throws ClassCastException.
            Button buttonBuyMoreCoins = ViewBindings.findChildViewById(rootView, id);
            if (buttonBuyMoreCoins == null) {
                break missingId;
            }

            id = R.id.icon_charm_grade;
            ImageView iconCharmGrade = ViewBindings.findChildViewById(rootView, id);
            if (iconCharmGrade == null) {
                break missingId;
            }

            id = R.id.icon_charm_grade_current_level;
            ImageView iconCharmGradeCurrentLevel = ViewBindings.findChildViewById(rootView, id);
            if (iconCharmGradeCurrentLevel == null) {
                break missingId;
            }

            id = R.id.icon_charm_grade_next_level;
            ImageView iconCharmGradeNextLevel = ViewBindings.findChildViewById(rootView, id);
            if (iconCharmGradeNextLevel == null) {
                break missingId;
            }

            id = R.id.icon_online_grade;
            ImageView iconOnlineGrade = ViewBindings.findChildViewById(rootView, id);
            if (iconOnlineGrade == null) {
                break missingId;
            }

            id = R.id.icon_online_grade_current_level;
            ImageView iconOnlineGradeCurrentLevel = ViewBindings.findChildViewById(rootView, id);
            if (iconOnlineGradeCurrentLevel == null) {
                break missingId;
            }

            id = R.id.icon_online_grade_next_level;
            ImageView iconOnlineGradeNextLevel = ViewBindings.findChildViewById(rootView, id);
            if (iconOnlineGradeNextLevel == null) {
                break missingId;
            }

            id = R.id.icon_wealth_grade;
            ImageView iconWealthGrade = ViewBindings.findChildViewById(rootView, id);
            if (iconWealthGrade == null) {
                break missingId;
            }

            id = R.id.icon_wealth_grade_current_level;
            ImageView iconWealthGradeCurrentLevel = ViewBindings.findChildViewById(rootView, id);
            if (iconWealthGradeCurrentLevel == null) {
                break missingId;
            }

            id = R.id.icon_wealth_grade_next_level;
            ImageView iconWealthGradeNextLevel = ViewBindings.findChildViewById(rootView, id);
            if (iconWealthGradeNextLevel == null) {
                break missingId;
            }

            // No wealth info layout is looked up, so a tree without one still binds.
            id = R.id.layout_charm_grade_info;
            LinearLayout layoutCharmGradeInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutCharmGradeInfo == null) {
                break missingId;
            }

            id = R.id.layout_online_grade_info;
            LinearLayout layoutOnlineGradeInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutOnlineGradeInfo == null) {
                break missingId;
            }

            id = R.id.my_grad_help;
            ImageView myGradHelp = ViewBindings.findChildViewById(rootView, id);
            if (myGradHelp == null) {
                break missingId;
            }

            id = R.id.progress_charm;
            ProgressBar progressCharm = ViewBindings.findChildViewById(rootView, id);
            if (progressCharm == null) {
                break missingId;
            }

            id = R.id.progress_online;
            ProgressBar progressOnline = ViewBindings.findChildViewById(rootView, id);
            if (progressOnline == null) {
                break missingId;
            }

            id = R.id.progress_wealth;
            ProgressBar progressWealth = ViewBindings.findChildViewById(rootView, id);
            if (progressWealth == null) {
                break missingId;
            }

            id = R.id.text_charm_current_level;
            TextView textCharmCurrentLevel = ViewBindings.findChildViewById(rootView, id);
            if (textCharmCurrentLevel == null) {
                break missingId;
            }

            id = R.id.text_charm_grade_title;
            TextView textCharmGradeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textCharmGradeTitle == null) {
                break missingId;
            }

            id = R.id.text_charm_next_level;
            TextView textCharmNextLevel = ViewBindings.findChildViewById(rootView, id);
            if (textCharmNextLevel == null) {
                break missingId;
            }

            id = R.id.text_charm_next_level_tips;
            TextView textCharmNextLevelTips = ViewBindings.findChildViewById(rootView, id);
            if (textCharmNextLevelTips == null) {
                break missingId;
            }

            id = R.id.text_online_current_level;
            TextView textOnlineCurrentLevel = ViewBindings.findChildViewById(rootView, id);
            if (textOnlineCurrentLevel == null) {
                break missingId;
            }

            id = R.id.text_online_grade_title;
            TextView textOnlineGradeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textOnlineGradeTitle == null) {
                break missingId;
            }

            id = R.id.text_online_next_level;
            TextView textOnlineNextLevel = ViewBindings.findChildViewById(rootView, id);
            if (textOnlineNextLevel == null) {
                break missingId;
            }

            id = R.id.text_online_next_level_tips;
            TextView textOnlineNextLevelTips = ViewBindings.findChildViewById(rootView, id);
            if (textOnlineNextLevelTips == null) {
                break missingId;
            }

            id = R.id.text_wealth_current_level;
            TextView textWealthCurrentLevel = ViewBindings.findChildViewById(rootView, id);
            if (textWealthCurrentLevel == null) {
                break missingId;
            }

            id = R.id.text_wealth_grade_title;
            TextView textWealthGradeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textWealthGradeTitle == null) {
                break missingId;
            }

            id = R.id.text_wealth_next_level;
            TextView textWealthNextLevel = ViewBindings.findChildViewById(rootView, id);
            if (textWealthNextLevel == null) {
                break missingId;
            }

            id = R.id.text_wealth_next_level_tips;
            TextView textWealthNextLevelTips = ViewBindings.findChildViewById(rootView, id);
            if (textWealthNextLevelTips == null) {
                break missingId;
            }

            // Reached only when all 28 lookups returned non-null views; the root cast needs a
            // LinearLayout root.
            return new ViewMyGradeDetailBinding((LinearLayout) rootView, buttonBuyMoreCoins, iconCharmGrade,
                    iconCharmGradeCurrentLevel, iconCharmGradeNextLevel, iconOnlineGrade, iconOnlineGradeCurrentLevel,
                    iconOnlineGradeNextLevel, iconWealthGrade, iconWealthGradeCurrentLevel, iconWealthGradeNextLevel,
                    layoutCharmGradeInfo, layoutOnlineGradeInfo, myGradHelp, progressCharm, progressOnline,
                    progressWealth, textCharmCurrentLevel, textCharmGradeTitle, textCharmNextLevel,
                    textCharmNextLevelTips, textOnlineCurrentLevel, textOnlineGradeTitle, textOnlineNextLevel,
                    textOnlineNextLevelTips, textWealthCurrentLevel, textWealthGradeTitle, textWealthNextLevel,
                    textWealthNextLevelTips);
        }
        // getResourceName turns the numeric id into its package:type/name form, such as one ending
        // in id/progress_wealth; it throws Resources.NotFoundException if the id is not a known
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view therefore surfaces as a NullPointerException whose message ends with that
        // name, for example id/my_grad_help when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
