/*
 * Wraps a mask id and maps it to the drawable resource for that mask effect.
 */
package call.singlematch.model;

import cn.velmeria.pengpeng.R;

/**
 * 遮罩层实体类
 */
public class MaskData {

    /**
     * 占位用的遮罩id
     */
    public static final int BLANK_SPACE_ID = -1;

    /**
     * 默认遮罩
     */
    public static final int DEFAULT_MASK_ID = 2;
    private int mMaskId;

    public MaskData(int maskId) {
        mMaskId = maskId;
    }

    public int getMaskId() {
        return mMaskId;
    }

    /**
     * 根据遮罩id解析对应的遮罩效果资源id
     */
    public int getPicResId(){
        // Any id without a case, such as 5 or -2, keeps this value and gets mask_2, the same image
        // as DEFAULT_MASK_ID.
        int picResId = R.drawable.mask_2;
        switch (mMaskId){
            case 0:{
                picResId = R.drawable.mask_0;
                break;
            }
            case 1: {
                picResId = R.drawable.mask_1;
                break;
            }
            case 2:{
                picResId = R.drawable.mask_2;
                break;
            }
            case 3:{
                picResId = R.drawable.mask_3;
                break;
            }
            case 4: {
                picResId = R.drawable.mask_4;
                break;
            }
            // The placeholder id yields 0, which is never a valid resource id, so a caller can
            // tell a blank slot from a real mask.
            case BLANK_SPACE_ID: {
                picResId = 0;
                break;
            }
            default:
                break;
        }
        return picResId;
    }

}
