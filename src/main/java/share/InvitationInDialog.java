/*
 * Shows the share sheet inside an invitation card that adds a header image, invite text and an
 * invite count above the parent's share lists. While the view is built it requests the invite
 * link. It saves the link to AccountService, or for two error codes sets shareState so later item
 * clicks are refused with a tip. Once the view exists it loads the invite info and fills the card
 * on the UI thread, choosing the header image from the "type" argument. Root clicks no longer
 * dismiss; closing goes through the close icon or the parent's own paths.
 */
package share;

import toast.ToastUtils;

import account.AccountService;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import api.web.GuardWebApi;
import api.web.HttpResult;
import api.web.ResultCallback;

import app.context.AppContext;
import app.gift.ImageLoader2;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import share.model.ShareModel;

import wallet.model.InviteInfoResult;

public class InvitationInDialog extends DefaultShareDialog1 {

    private WebImageProxyView webImageProxyView;
    private TextView inviteNum, content;
    private RoundParams roundParams;
    private DisplayOptions mImageOpts;

    /**
     * Comes from the "type" argument: true shows the second header image, while false or no
     * arguments shows the first.
     */
    private boolean isResult;

    /**
     * 0 allows sharing; getLink sets it to 1 when the link request fails with code -2 or -4.
     */
    private int shareState = 0;

    private void getLink() {
        GuardWebApi.shareInvite(new ResultCallback() {
            @Override
            public void onCompleted(HttpResult httpResult) {
                if (httpResult.isSuccess() && httpResult.getObject() != null) {
                    // Stored where the invite share presenters read it, so they do not need to
                    // request it again.
                    AccountService.INSTANCE.setInviteLink((String) httpResult.getObject());
                    return;
                }
                // Any other failure leaves shareState at 0, so sharing stays allowed.
                if (httpResult.getCode() != -2 && httpResult.getCode() != -4) {
                    return;
                }
                // Sharing is blocked for these error codes
                shareState = 1;
            }
        });

    }


    private void setView() {

        GuardWebApi.getInviteInfo(0, new ResultCallback() {
            @Override
            public void onCompleted(HttpResult httpResult) {
                // The views are updated on the UI thread through Dispatcher.
                Dispatcher.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response without an InviteInfoResult throws NullPointerException at
                        // the first getter. The exception is caught, so the card keeps its layout
                        // defaults.
                        try {
                            String  url1 = ((InviteInfoResult)httpResult.getObject()).getHeadUrl1();

                            String  url2 = ((InviteInfoResult)httpResult.getObject()).getHeadUrl2();

                            String  sContent = ((InviteInfoResult)httpResult.getObject()).getContent();

                            int sNum = ((InviteInfoResult)httpResult.getObject()).getInviteCount();

                            webImageProxyView.setRoundParams(roundParams);
                            if(isResult) {
                                ImageLoader2.getInstance().displayImage(url2, webImageProxyView, mImageOpts);
                            }else {
                                ImageLoader2.getInstance().displayImage(url1, webImageProxyView, mImageOpts);
                            }
                            // Empty content keeps the layout's text. The count is always
                            // formatted, so a count of 3 is passed into vst_string_invite_num as
                            // 3.
                            if (!TextUtils.isEmpty(sContent)) {
                                content.setText(sContent);
                            }
                            inviteNum.setText(AppContext.getString(R.string.vst_string_invite_num, sNum));
                        }catch (NullPointerException e){

                        }
                    }
                });

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the parent's onCreate, so DialogNoBorder replaces the DialogNoBorderLuck
        // style set there.
        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.DialogNoBorder);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Replaces the parent's layout; mRoot is the shared field in which the parent's onStart
        // and onChangeShowLayout look up views.
        mRoot = inflater.inflate(R.layout.ui_share_in_invitation, container, false);
        webImageProxyView  = (WebImageProxyView) mRoot.findViewById(R.id.invite_iv);
        inviteNum = (TextView) mRoot.findViewById(R.id.invite_num);
        content = (TextView) mRoot.findViewById(R.id.invite_content);
        mRoot.setOnClickListener(v -> dismissAllowingStateLoss());
        roundParams = new RoundParams();
        // Only the top two corners are rounded, and only on the bitmap.
        int radius = getResources().getDimensionPixelOffset(com.torvedor.smallest_width.R.dimen.y);
        roundParams.setTopLeftCornerRadius(radius);
        roundParams.setTopRightCornerRadius(radius);
        roundParams.setMethod(RoundMethod.BITMAP_ONLY);

        mImageOpts = new DisplayOptions();
        mImageOpts.setPlaceholderImageResID(R.drawable.banner_ad_failed);
        mImageOpts.setFailureImageResID(R.drawable.banner_ad_failed);
        mImageOpts.setAutoPlayAnimation(true);
        mImageOpts.setScaleType(DisplayScaleType.CENTER_CROP);
        if(getArguments() != null){
            // Read before getLink and setView, so the header image choice is fixed before the info
            // arrives.
            isResult = getArguments().getBoolean("type");
        }
        getLink();
        return mRoot;
    }



    @Override
    public void onItemClick(int position, ShareModel model) {
        // While sharing is blocked, the tip shows and the dialog stays open without sharing.
        if (shareState == 1) {
            ToastUtils.showResourceDefault(R.string.vst_string_invitation_error_tip);
            return;
        }
        super.onItemClick(position, model);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mRoot.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissAllowingStateLoss();
            }
        });


        // Swallow clicks on the root so they no longer dismiss the dialog
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Started after the views are bound in onCreateView, so the callback finds them set.
        setView();
    }
}
