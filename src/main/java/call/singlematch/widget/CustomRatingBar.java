/*
 * Draws a row of star images as a rating control. Each slot first gets the empty drawable, then
 * the filled stars are painted as rectangles through a BitmapShader made from the fill drawable,
 * so a rectangle narrower than a star shows only part of it. The fill drawable's own size seeds
 * the star size. onMeasure then rescales the stars to the measured width and builds the bitmap and
 * shader. Touches set the mark, which setStarMark rounds up to a whole star before redrawing.
 */
package call.singlematch.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

public class CustomRatingBar extends View {
    private int starDistance = 0;//星星之间的距离
    private Bitmap starBitmap;
    private int starWidth;//资源文件的宽
    private int starHeight;//资源文件的高
    private int starCount = 5;//星星数目
    private Drawable fillDrawable;//获取设定的填充fill的drawable
    private Drawable emptyDrawable;//获取设定好的empty drawable
    private BitmapShader shader;
    private Paint paint;
    private float starMark = 0;//星星的个数
    private boolean indicator = false;//是否是指示器，默认不是
    /**
     * 监听星星个数改变的接口
     */
    public interface OnStarChangeListener{
    }

    public CustomRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }
    //通过图片获取bitmap;
    private void buildStarBitmap(Drawable drawable) {
        // With no drawable, starBitmap stays null, and onDraw then skips all drawing.
        if (drawable == null) {
            //图片为空则不执行
            return;
        }
        //按星星的宽高把图片绘制到bitmap上
        starBitmap = Bitmap.createBitmap(starWidth, starHeight, Bitmap.Config.ARGB_8888);
        // The bitmap is exactly one star at the size onMeasure just computed, so the shader lines
        // it up with a rectangle drawn from 0 to starWidth.
        Canvas canvas = new Canvas(starBitmap);
        drawable.setBounds(0,0,starWidth,starHeight);
        drawable.draw(canvas);
    }

    /**
     * 读取自定义属性
     */
    private void initAttributes(Context context, AttributeSet attrs){
        // Being clickable makes super.onTouchEvent return true, so the view keeps receiving the
        // move events that drag the rating.
        setClickable(true);
        //TypeArray用于存放属性的批量引用的容器
        TypedArray typedArray= context.obtainStyledAttributes(attrs,R.styleable.CustomRatingBar);
        starDistance=(int)typedArray.getDimension(R.styleable.CustomRatingBar_starDistance,0);
        starMark=typedArray.getFloat(R.styleable.CustomRatingBar_starMark,0);
        starCount=typedArray.getInteger(R.styleable.CustomRatingBar_starCount,5);
        emptyDrawable=typedArray.getDrawable(R.styleable.CustomRatingBar_starEmpty);
        fillDrawable=typedArray.getDrawable(R.styleable.CustomRatingBar_starFill);
        indicator=typedArray.getBoolean(R.styleable.CustomRatingBar_isIndicator,indicator);
        typedArray.recycle();

        // starFill must be set, because its intrinsic width and height seed the star size.
        // onMeasure keeps their aspect ratio when it rescales the stars.
        starWidth=fillDrawable.getIntrinsicWidth();
        starHeight=fillDrawable.getIntrinsicHeight();
        paint=new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Resolves one dimension: EXACTLY uses the given size, AT_MOST the smaller of the default and
     * the limit, and UNSPECIFIED keeps the default.
     */
    private int measureSize(int defaultSize,int measureSpec){
        int result=defaultSize;
        int specMode=MeasureSpec.getMode(measureSpec);
        int specSize=MeasureSpec.getSize(measureSpec);
        if(specMode==MeasureSpec.EXACTLY){
            //match_parent或指定数值
            result=specSize;
        }else if(specMode==MeasureSpec.AT_MOST){
            result=Math.min(defaultSize,specSize);
        }
        return result;
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once these are cleared, onDraw returns early, since it needs starBitmap and
        // emptyDrawable.
        starBitmap=null;
        emptyDrawable=null;
        fillDrawable=null;
        //BitmapShader
        shader=null;
        paint=null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(starBitmap==null||emptyDrawable==null){
            return;
        }
        paint.setShader(shader);
        // Slot i starts at i*(starDistance+starWidth). With starWidth 89 and starDistance 10, the
        // third star spans 198 to 287.
        for(int i=0;i<starCount;i++){
            emptyDrawable.setBounds(i*(starDistance+starWidth),0,i*(starDistance+starWidth)+starWidth,starHeight);
            emptyDrawable.draw(canvas);
        }
        // For whole stars, the first rectangle sits at the origin and the canvas shifts one slot
        // for each further star. The shader moves with the canvas, so each rectangle shows the
        // full star. The loop runs while i < starMark, so 3 draws three rectangles, and an
        // unrounded 2.5 from XML also draws three.
        if(starMark>1){
            canvas.drawRect(0,0,starWidth,starHeight,paint);
            for(int i=1;i<starMark;i++){
                canvas.translate(starDistance+starWidth,0);
                canvas.drawRect(0,0,starWidth,starHeight,paint);
            }
        }else{
            // A mark of 1 or less fills that fraction of the first star's width, so 0.5 fills half
            // of it and 0 draws nothing.
            canvas.drawRect(0,0,starMark*starWidth,starHeight,paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth=100;
        //获取宽度
        int width=measureSize(desiredWidth,widthMeasureSpec);//参数1为默认大小，可自行设定
        //计算原始宽度和高度的比例
        float ratio=starWidth*1.0f /starHeight;
        // Operator order subtracts starDistance*starCount and then 1 from the width before
        // dividing. Width 500, distance 10 and 5 stars give 449/5, which is 89 in integer math,
        // and the height follows from the saved ratio.
        starWidth=(width-starDistance*starCount-1)/starCount;
        starHeight= (int) (starWidth/ratio);
        // The bitmap and shader are built only while missing, at the size of that measure. Later
        // measures change starWidth but reuse them.
        if(starBitmap==null){
            buildStarBitmap(fillDrawable);
        }
        if(shader==null&&starBitmap!=null){
            shader=new BitmapShader(starBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        setMeasuredDimension(width,starHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // As an indicator or when disabled, the view consumes none of the gesture and the mark
        // stays unchanged.
        if(indicator||!isEnabled()){
            return false;
        }
        int currentX=(int)event.getX();
        // x is clamped into 0..measured width, so dragging past either end gives 0 or the full
        // star count.
        currentX=currentX>=0?currentX:0;//当值小于0时，取值为0
        currentX=currentX>getMeasuredWidth()?getMeasuredWidth():currentX;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Each star takes its width plus the gap after it, capped at starCount. Example:
                // x=200, starWidth=89 and starDistance=10 give 2.02, which setStarMark rounds up to 3.
                setStarMark(Math.min(currentX*1.0f/(starWidth+starDistance),starCount));
                break;
        }
        invalidate();
        return super.onTouchEvent(event);
    }

    /**
     * 设置评分是否能够改变
     */
    public void setIndicator(boolean indicator) {
        setFocusable(!indicator);
        this.indicator = indicator;
    }

    /**
     * 几星评分，这里用天花板函数来得到星星的个数
     */
    public void setStarMark(float starMark) {
        // Rounding up makes any touch inside a star select it: 0.01 becomes 1, while exactly 0
        // stays 0.
        this.starMark = (int) Math.ceil(starMark);
        invalidate();
    }

    /**
     * 监听器不会被保存
     */
    public void setOnStarChangeListener(OnStarChangeListener listener){

    }
}
