/*
 * Abstract editor screen that shows a pager of editable image views with top and bottom toolbars,
 * and forwards each action to an abstract hook that a subclass applies to the current page.
 * onCreateView inflates the layout and grabs the bars. onViewCreated gets the page views from
 * loadImages and, only if that is non-null, binds the controls and builds the pager.
 * onActivityCreated pads the top bar for a screen notch. The radio groups follow the current
 * page's view through syncModeSelection and syncMosaicSelection. The text dialog is made lazily,
 * reused until the page changes, and hides the top switcher while shown.
 */
package com.torvedor.imageeditelib.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.viewpager.widget.ViewPager;

import com.torvedor.imageeditelib.R;
import com.torvedor.imageeditelib.core.model.IMGMode;
import com.torvedor.imageeditelib.core.model.MosicaMode;
import com.torvedor.imageeditelib.widget.IMGColorGroup;
import com.torvedor.imageeditelib.widget.IMGView;
import com.torvedor.imageeditelib.widget.ImagePagerAdapter;
import com.torvedor.imageeditelib.widget.TextDialog;

import device.notch.NotchUtils;

import java.util.List;

/**
 * 基类
 */
public abstract class ImageEditBaseFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener, TextDialog.TextDialogListener {

    //预览多张图片
    protected CustomViewpager viewPager;
    //模式选择
    public RadioGroup modeGroup;
    //文字输入对话框
    private TextDialog textDialog;
    /**
     * Its displayed child is chosen through setTopPage, and its visibility is toggled by the text
     * dialog's onShow and onDismiss.
     */
    protected ViewSwitcher topSwitcher;
    //图片视图集合
    protected List<IMGView> imageViews;
    /**
     * Never assigned in this class; setupViewPager hands the adapter whatever the subclass stored
     * here during loadImages, alongside imageViews.
     */
    protected List<Bitmap> bitmaps;
    //底部加载的是画笔还是模糊
    protected ViewSwitcher bottomSwitcher;
    //隐藏或者显示底部菜单还是顶部菜单
    protected LinearLayout topBar;
    protected LinearLayout bottomBar;
    //画笔颜色布局
    private IMGColorGroup colorGroup;
    //马赛克模式,模糊还是正常
    private RadioGroup mosaicGroup;
    //隐藏或者显示画笔布局还是模糊布局
    private View subPanel;
    //撤销按钮
    private ImageButton undoButton;
    //完成按钮
    private TextView doneButton;

    /**
     * Called from onViewCreated before any control is bound; returning null skips bindViews and
     * onViewsBound, leaving every control field null.
     */
    public abstract List<IMGView> loadImages();

    public abstract void save();

    public abstract  void cancel();

    //重置
    public abstract void resetAll();

    //旋转
    public abstract void rotate();

    //翻转
    public abstract  void flip();

    //完成
    public abstract void finishMode();

    //设置画笔颜色
    public abstract void setPenColor2(int color);

    //撤销
    public abstract void undo();

    //设置模式
    public abstract void setMode2(IMGMode mode);

    //设置模糊模式
    public abstract void setMosaicMode(MosicaMode mode);

    /**
     * Builds the adapter from imageViews and bitmaps, so both must be filled before bindViews
     * runs; colorGroup is bound just before this call, which the page listener relies on.
     */
    private void setupViewPager() {
        ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews, bitmaps);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Dropping the dialog makes the next showTextDialog build a fresh one instead of
                // resetting the old one.
                if (textDialog != null) {
                    textDialog = null;
                }
                // Reapplies the checked color to the newly shown page, since setPenColor2 only
                // reaches the current page.
                setPenColor2(colorGroup.getCheckColor());
                //根据当前状态，设置选中状态
                syncModeSelection();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Keeps up to two pages on each side of the current one instantiated, one more than
        // ViewPager's default.
        viewPager.setOffscreenPageLimit(2);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.a,container,false);
        this.topBar= (LinearLayout) view.findViewById(R.id.m);
        this.bottomBar= (LinearLayout) view.findViewById(R.id.l);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //适配刘海屏
        Activity activity=getActivity();
        // statusBarHeight stays 0 unless one of the two notch checks passes; that height is then
        // added on top of the bar's existing top padding.
        if (activity.getWindow() != null){
            int statusBarHeight = 0;
            if (NotchUtils.hasNotchInScreen(activity) && NotchUtils.getNotchStatus(activity) == 1) {
                statusBarHeight = NotchUtils.getNotchSize(activity)[1];
            } else if (NotchUtils.hasMiuiNotch(activity) && NotchUtils.isForceBlack(activity)) {
                statusBarHeight = NotchUtils.getNotchHeight(activity);
            }
            topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + statusBarHeight, topBar.getPaddingRight(), topBar.getPaddingBottom());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.imageViews = loadImages();
        if (this.imageViews != null) {
            // bindViews must come first so subclass code in onViewsBound can use the bound fields.
            bindViews(view);
            onViewsBound();
        }
    }

    private void bindViews(View rootView) {
        // The layout must hold a CustomViewpager under this id, or the cast throws
        // ClassCastException.
        this.viewPager = (CustomViewpager) rootView.findViewById(R.id.w);
        //模式
        this.modeGroup = (RadioGroup) rootView.findViewById(R.id.r);
        this.topSwitcher = (ViewSwitcher) rootView.findViewById(R.id.x);
        this.bottomSwitcher = (ViewSwitcher) rootView.findViewById(R.id.y);
        //颜色切换
        this.colorGroup = (IMGColorGroup) rootView.findViewById(R.id.d);
        // Any color change reaches onCheckedChanged, which pushes the color to the current page.
        this.colorGroup.setOnCheckedChangeListener(this);
        //模糊模式
        this.mosaicGroup = (RadioGroup) rootView.findViewById(R.id.s);

        //预览多张图片
        setupViewPager();
        //画笔布局
        this.subPanel = rootView.findViewById(R.id.k);
        //线条
        rootView.findViewById(R.id.n).setOnClickListener(this);
        //正常马赛克
        rootView.findViewById(R.id.q).setOnClickListener(this);
        //模糊马赛克
        rootView.findViewById(R.id.p).setOnClickListener(this);
        //文本
        rootView.findViewById(R.id.b).setOnClickListener(this);
        //马赛克
        rootView.findViewById(R.id.o).setOnClickListener(this);
        //图片剪裁
        rootView.findViewById(R.id.a).setOnClickListener(this);
        //撤销 draw or mosaic
        this.undoButton = (ImageButton) rootView.findViewById(R.id.c);
        this.undoButton.setOnClickListener(this);
        //保存
        rootView.findViewById(R.id.v).setOnClickListener(this);
        //取消
        rootView.findViewById(R.id.t).setOnClickListener(this);
        //重置
        rootView.findViewById(R.id.h).setOnClickListener(this);
        //撤销
        rootView.findViewById(R.id.i).setOnClickListener(this);
        //翻转
        rootView.findViewById(R.id.j).setOnClickListener(this);
        //完成
        this.doneButton = (TextView) rootView.findViewById(R.id.u);
        this.doneButton.setOnClickListener(this);
    }

    /**
     * Hook run once after bindViews, only when loadImages returned a list; empty by default.
     */
    public void onViewsBound() {
    }

    /**
     * The Boolean is unboxed, so null throws NullPointerException; enabled uses the color
     * resource, disabled uses gray.
     */
    public void setDoneEnabled(Boolean isVisitle) {
        if (isVisitle) {
            doneButton.setEnabled(true);
            doneButton.setTextColor(getResources().getColor(R.color.a));
        } else {
            doneButton.setEnabled(false);
            doneButton.setTextColor(Color.GRAY);
        }
    }

    /**
     * Same unboxing rule as setDoneEnabled; the icon swaps between two mipmap resources with the
     * enabled state.
     */
    public void setUndoEnabled(Boolean isVisitle) {
        if (isVisitle) {
            undoButton.setEnabled(true);
            undoButton.setImageResource(R.mipmap.d);
        } else {
            undoButton.setEnabled(false);
            undoButton.setImageResource(R.mipmap.e);
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        setPenColor2(colorGroup.getCheckColor());
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to one abstract hook each; ids outside this chain do nothing. The
        // mosaic button also calls setSubPanel(1) after setMode2.
        int id = v.getId();
        //线条
        if (id == R.id.n) {
            setMode2(IMGMode.DOODLE);
            //文本
        } else if (id ==  R.id.b) {
            showTextDialog();
            //马赛克
        } else if (id ==  R.id.o) {
            setMode2(IMGMode.MOSAIC);
            setSubPanel(1);
            //模糊
        } else if (id ==  R.id.p) {
            setMosaicMode(MosicaMode.MOSAICBLUR);
            //正常
        } else if (id ==  R.id.q) {
            setMosaicMode(MosicaMode.MOSAICNOMAL);
            //图片剪裁
        } else if (id ==  R.id.a) {
            setMode2(IMGMode.CLIP);
        } else if (id ==  R.id.c) {
            //完成
            finishMode();
            //保存
        } else if (id ==  R.id.v) {
            save();
        }else if ( id == R.id.t) {
            cancel();
        }else if ( id == R.id.h) {
            //复位
            resetAll();
        }else if ( id == R.id.i) {
            //撤销
            undo();
        }   else if ( id == R.id.u) {
            rotate();
        }else if ( id == R.id.j) {
            //翻转
            flip();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Hides the top switcher while the text dialog is visible; onDismiss shows it again.
        this.topSwitcher.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.topSwitcher.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showTextDialog() {
        // The first call builds the dialog and registers this fragment for its text, show and
        // dismiss events; later calls reset the existing one until onPageSelected drops it.
        if (this.textDialog == null) {
            this.textDialog = new TextDialog(getActivity(), this);
            this.textDialog.setOnShowListener(this);
            this.textDialog.setOnDismissListener(this);
        } else {
            this.textDialog.reset();
        }
        this.textDialog.show();
    }

    public void setTopPage(int page) {
        // Negative pages are ignored, so callers can pass -1 without changing the top bar.
        if (page >= 0) {
            this.topSwitcher.setDisplayedChild(page);
        }
    }

    public void setSubPanel(int page) {
        // A negative page hides the whole sub-panel; otherwise 0 shows the pen panel and 1 the
        // mosaic panel, as syncModeSelection uses them.
        if (page < 0) {
            this.subPanel.setVisibility(View.GONE);
            return;
        }
        this.bottomSwitcher.setDisplayedChild(page);
        this.subPanel.setVisibility(View.VISIBLE);
        // Refreshes the mosaic radio so the shown panel matches the current page's mosaic style.
        syncMosaicSelection();
    }

    public void syncModeSelection() {
        // Needs a non-empty imageViews and a bound pager; a null mode would make the switch throw
        // NullPointerException.
        IMGMode mode = this.imageViews.get(this.viewPager.getCurrentItem()).getMode();
        switch (mode) {
            case DOODLE:
                this.modeGroup.check(R.id.n);
                //设置线条模式
                setSubPanel(0);
                break;
            case MOSAIC:
                this.modeGroup.check(R.id.o);
                setSubPanel(1);
                break;
            case NONE:
                this.modeGroup.clearCheck();
                setSubPanel(-1);
                break;
            // CLIP and any other mode leave the radio group and sub-panel as they were.
            default:
                break;
        }
    }

    public void syncMosaicSelection() {
        // Same preconditions as syncModeSelection; styles other than the two listed leave
        // mosaicGroup unchanged.
        MosicaMode mosicaMode = imageViews.get(viewPager.getCurrentItem()).getMosicaMode();
        switch (mosicaMode) {
            case MOSAICBLUR:
                mosaicGroup.check(R.id.p);
                break;
            case MOSAICNOMAL:
                mosaicGroup.check(R.id.q);
                break;
            default:
                break;
        }
    }
}
