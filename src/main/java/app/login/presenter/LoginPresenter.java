/*
 * Drives the login screen. The constructor lays out the buttons around the last saved account,
 * unless skipLastAccount is set, and wires every click. The main login button repeats the same
 * account check: it logs in with that saved account when its type is 4 or 5 and starts Facebook
 * login otherwise. Google and Facebook results come back through onActivityResult to the
 * LoginProxy. Login outcomes arrive as bus messages bound in collectSubPresenters, which show a
 * toast, open a password screen or move to the home screen. currentAccount is written only by a
 * password login and read only by the error handler.
 */
package app.login.presenter;

import threadpool.DatabaseThreadTag;

import app.context.AppContext;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.scheduler.SchedulerProvider;

import app.gift.ImageLoader2;

import rx.threads.Schedulers;

import toast.ToastUtils;

import logging.Logger2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import api.web.CommonWebAPI;

import pelnefen.LoginManager2;
import pelnefen.LoginProxy;

import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.db.TableUserCard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.extend.ExtendTextViewKt;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import common.model.Account;
import common.ui.BrowserUI;
import common.ui.MessageHandlerList;
import common.ui.BasePresenter;
import common.ui.UiEventCallback;

import home.FrameworkUI;

import image.view.WebImageProxyView;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import login.FeedbackUI;
import login.GuideUI;
import login.PasswordSetUI;
import login.RequestVerifyCodeUI;

public class LoginPresenter extends BasePresenter<GuideUI> {
    /**
     * Created from the container in the constructor and used for every Google, Facebook and
     * password login this presenter starts.
     */
    private final LoginProxy loginHelper;

    private final boolean skipLastAccount;
    /**
     * Set only when loginWithAccount sends a stored password; while it is null, handleLoginError
     * ignores every error message.
     */
    private Account currentAccount;

    public LoginPresenter(GuideUI activity, boolean skipLastAccount) {
        super(activity);
        loginHelper = LoginProxy.newInstance(getContainer());

        this.skipLastAccount = skipLastAccount;
        refreshLoginButtons(skipLastAccount);
        bindClickListeners();
    }

    private void loadLastAvatar(int userID, WebImageProxyView imageProxyView) {
        // Reads the card on the database thread pool and draws the avatar on the main thread. In
        // RxJava 2 a null result from the callable becomes an error, so when the card is missing
        // or the read failed, the empty onError drops it and no avatar is drawn.
        Observable.fromCallable(() -> loadUserCard2(userID))
                .subscribeOn(Schedulers.executorScheduler(Dispatcher.getThreadPool(DatabaseThreadTag.class).getExecutorService()))
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object card) {
                        onCardLoaded((UserCard) card);
                    }

                    public void onCardLoaded(UserCard userCard) {
                        ImageLoader2
                                .getInstance()
                                .displayAvatar(userID, imageProxyView, "s", userCard, 1
                                );
                    }
                });
    }

    private void bindClickListeners() {
        bindClickEvents(Arrays.asList(
                new Pair<>(R.id.btn_login_register, (UiEventCallback) view -> onRegisterClick((View) view)),
                new Pair<>(R.id.btn_login_google, (UiEventCallback) view -> onGoogleClick((View) view)),
                new Pair<>(R.id.btn_login_facebook, (UiEventCallback) view -> onFacebookClick((View) view)),
                new Pair<>(R.id.btn_login, (UiEventCallback) view -> onLoginClick((View) view)),
                new Pair<>(R.id.tv_login_help, (UiEventCallback) view -> onHelpClick((View) view)),
                new Pair<>(R.id.tv_user_agreement, (UiEventCallback) view -> onAgreementClick((View) view)),
                new Pair<>(R.id.tv_privacy, (UiEventCallback) view -> onPrivacyClick((View) view))));
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        // Maps bus message ids to handlers. 40020010 carries a Boolean; when isClickQuit is true
        // it re-sends 40020009, which lands in handleLoginSuccess, so that case ends on the home
        // screen just like a success.
        return handlerList
                .bind(40020010,
                        args -> {
                            boolean isClickQuit = (boolean) args.obj;
                            if (isClickQuit) {
                                MessageProxy.sendEmptyMessage(40020009);
                            }
                        })
                .bind(40020003, args -> handleLoginError(args))
                .bind(40020011, args -> handleAccountExists(args))
                .bind(40020009, args -> handleLoginSuccess(args))
                .getBindings();
    }

    private UserCard loadUserCard2(int userID) {
        return loadUserCardFromDb(userID);
    }

    // 显示隐私
    private void onPrivacyClick(View view) {
        // Opens the privacy page in BrowserUI with the version minor, the master id and its
        // isLargeId flag; onAgreementClick passes the same arguments with a different title
        // string.
        BrowserUI.startActivity(getContext(),
                getActivity().getString(R.string.customer_important_privacy),
                false, false, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

    private void onRegisterClick(View view) {
        RequestVerifyCodeUI.startActivityForRegister(getContext());
        CommonWebAPI.reportRegLoginPageClick(7, null);
    }

    private void onGoogleClick(View view) {
        loginHelper.loginByGoogle();
    }

    private void onFacebookClick(View view) {
        loginHelper.loginByFacebook();
    }

    private void onLoginClick(View view) {
        // Same test as refreshLoginButtons, so the button acts on the layout chosen there. Only a
        // saved account of type 4 or 5 gets a last-account login; any other case, including
        // skipLastAccount, falls through to Facebook login.
        Account account = !skipLastAccount ? LoginManager2.getFirstAccount() : null;
        if (account != null) {
            if (account.getAccountType() == 4 || account.getAccountType() == 5) {
                loginWithAccount(account);
                return;
            }
        }

        loginHelper.loginByFacebook();
    }

    private void onHelpClick(View view) {
        FeedbackUI.startActivity(getActivity());
    }

    private void onAgreementClick(View view) {
        BrowserUI.startActivity(getContext(),
                getActivity().getString(R.string.customer_important_protocol),
                false, false, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Public rather than an override, so results reach it only when the hosting screen
        // forwards them. Request code 9001 goes to the Google handler and 64206 to the Facebook
        // handler; any other code is ignored.
        if (requestCode == 9001) {
            loginHelper.onGoogleResult(requestCode, resultCode, data);
        } else if (requestCode == 64206) {
            loginHelper.onFacebookResult(requestCode, resultCode, data);
        }
    }


    private void handleLoginError(Message message) {
        // No error code is handled until loginWithAccount has tried a stored password. After that,
        // 1020011 opens password setup for that account, 1020020 opens reset-by-code and 1020054
        // shows a toast; any other code does nothing.
        if (currentAccount == null) return;
        int resultCode = message.arg1;
        if (resultCode == 1020011) {
            PasswordSetUI.startActivity(getContext(), currentAccount.getAccount(), currentAccount.getAccountType(), currentAccount.getAccount(), "", 8);
        } else if (resultCode == 1020020) {
            RequestVerifyCodeUI.startActivityForResetPwd(getContext());
        } else if (resultCode == 1020054) {
            ToastUtils.showResourceDefault(R.string.vst_string_user_has_no_power_for_login);
        }
    }

    private void handleAccountExists(Message message) {
        getContainer().dismissWaitingDialog();
        ToastUtils.showResourceDefault(R.string.login_account_exits);
    }

    private void handleLoginSuccess(Message message) {
        getContainer().dismissWaitingDialog();
        ActivityHelper.hideSoftInput(getActivity());
        FrameworkUI.startActivity(getActivity());
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so Back from the home screen does not lead back to login.
        getActivity().finishAffinity();
    }

    private UserCard loadUserCardFromDb(int userID) {
        // Opens the per-user database, reads the card and closes the database in the finally block
        // even when the read throws. Any exception, including one from opening, is logged, and
        // null is returned.
        UserCard userCard = null;
        try {
            DbCommon dbCommon = openDatabase(userID);
            try {
                userCard = dbCommon.getDataTable(TableUserCard.class).loadUserCard(userID);
            } finally {
                dbCommon.close();
            }
        } catch (Exception e) {
            Logger2.exception(e, "LoginOpenDatabase", true);
        }
        return userCard;
    }

    private void loginWithAccount(Account account) {
        // A true result means the container has already reacted to the missing network, so no
        // login starts.
        if (getContainer().showNetworkUnavailableIfNeed()) {
            return;
        }

        if (account.getAccountType() == 8) {
            loginHelper.loginByGoogle();
            return;
        }

        if (account.getAccountType() == 9) {
            loginHelper.loginByFacebook();
            return;
        }

        // A stored value shorter than 6 characters counts as no password, so a 5-character value
        // goes to password setup and never reaches decryptPassword.
        if (TextUtils.isEmpty(account.getPwd()) || account.getPwd().length() < 6) {
            //本地没有存储密码
            PasswordSetUI.startActivity(getContext(), account.getAccount(), account.getAccountType(), account.getAccount(), "", 8);
        } else {
            // Remembered before the request so handleLoginError can act for this account when an
            // error message arrives.
            currentAccount = account;
            String pwd = LoginManager2.decryptPassword(account.getPwd());
            // When decryption yields an empty string, the account's active auth key is sent in the
            // uid slot with that empty password; otherwise uid is empty and the decrypted password
            // is used.
            String uid = TextUtils.isEmpty(pwd) ? account.getActiveAuthKey() : "";
            loginHelper.loginWithPassword(account.getAccount(), uid, pwd, account.getAccountType(), true);
        }
    }

    private DbCommon openDatabase(int userId) {
        // The caller owns the returned database and must close it, as loadUserCardFromDb does.
        DbCommon dbCommon = new DbCommon(AppContext.getApplication(), userId, new ArrayList<>());
        dbCommon.initAndOpen();
        return dbCommon;
    }

    private void refreshLoginButtons(boolean skipLastAccount) {
        Account lastAccount = !skipLastAccount ? LoginManager2.getFirstAccount() : null;

        Button btn_login = (Button) findViewById(R.id.btn_login);
        ImageView iv_phone = (ImageView) findViewById(R.id.iv_phone);
        btn_login.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));
        // The last account is shown only for types 4 and 5, the same test onLoginClick makes.
        boolean isShowLast = lastAccount != null;
        if (isShowLast) {
            if (lastAccount.getAccountType() != 4 && lastAccount.getAccountType() != 5) {
                isShowLast = false;
            }
        }

        // getTextSize returns pixels, hence COMPLEX_UNIT_PX below. Arabic and Vietnamese get 13 px
        // less: a 42 px default becomes 29 px for those languages, while others keep 42 px.
        float textSizeDefault = btn_login.getTextSize();
        Map<String, Float> languageMap = new HashMap<>();
        languageMap.put("ar", textSizeDefault - 13.0f);
        languageMap.put("vi", textSizeDefault - 13.0f);

        ExtendTextViewKt.autoSizeByLanguage(
                btn_login,
                TypedValue.COMPLEX_UNIT_PX,
                textSizeDefault,
                languageMap
        );

        // Last-account layout: the register button and avatar row are shown, the avatar loads
        // asynchronously by account id, and the main button gets the last-account text.
        if (isShowLast) {
            findViewById(R.id.btn_login_register).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_login_avatar).setVisibility(View.VISIBLE);
            WebImageProxyView userAvatar = findViewById(R.id.login_avatar);
            iv_phone.setImageResource(R.drawable.login_btn_phone_icon);
            loadLastAvatar(lastAccount.getID(), userAvatar);
            btn_login.setText(R.string.vst_string_login_use_last_account);

            switch (lastAccount.getAccountType()) {
                case 8:
                    iv_phone.setImageResource(R.drawable.login_btn_google_icon);
                    btn_login.setBackgroundResource(R.drawable.login_bg_google);
                    btn_login.setTextColor(0xFF323232);
                    break;
                case 9:
                    iv_phone.setImageResource(R.drawable.login_btn_facebook_icon);
                    btn_login.setBackgroundResource(R.drawable.login_bg_facebook);
                    btn_login.setTextColor(Color.WHITE);
                    break;
            }
        } else {
            // With no usable last account, the separate Facebook button is hidden and the main
            // button takes the Facebook text and background; onLoginClick's fallback then starts
            // Facebook login from it.
            findViewById(R.id.btn_login_facebook).setVisibility(View.GONE);
            iv_phone.setImageResource(R.drawable.login_btn_facebook_icon_new);
            findViewById(R.id.rl_login_avatar).setVisibility(View.GONE);
            btn_login.setText(R.string.vst_string_login_by_facebook_an);

            btn_login.setBackgroundResource(R.drawable.shape_login_bt_facebook);
        }
    }
}
