package com.car.plugin.main.news.setting.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.car.plugin.common.SharedState;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.bean.PersonalInfo.PersonalCertificationBean;
import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.data.remote.request.PersonalInfoRequest;
import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.session.UserInfoListener;
import com.car.plugin.main.news.setting.PersonalInfoPresenter;
import com.car.plugin.main.news.setting.PersonalInfoView;
import com.car.plugin.main.news.setting.activity.SettingActivity;
import com.car.plugin.main.news.setting.auth3.PersonalInfoManager;
import com.car.plugin.main.question.brand.BrandPresenter;
import com.car.plugin.main.user.ContainsFragmentActivity;
import com.car.plugin.main.user.profile.UserCommentListFragment;
import com.car.plugin.report.PersonalActionReport;
import com.cmcm.cmcar.wxapi.LoginActivity;

public class UserCenterPresenter implements PersonalInfoView{

    private Context context;

    PersonalInfoPresenter view;

    boolean destroyed = false;

    private UserInfoListener personalInfoListener;

    private SharedState authManager;


    public UserCenterPresenter(Context context, PersonalInfoPresenter view){
        this.context = context;
        this.view = view;
        view.attachView(this);
        authManager = SharedState.getInstance();
        authManager.setValue(1);
    }


    /**
     * Load data from local memory
     */
    final void loadPersonalInfo() {
        clearInfo();
        PersonalInfo info = LoginManager.getInstance().getPersonalInfo();
        if (info != null) {
            view.onSaveResult(true, info);
            setPersonalInfo(info);
            checkCertificationResult(info, context);
            BrandPresenter.loadBrands(new BrandListCallback(this));
        }
    }

    private void registerListener() {
        if (personalInfoListener == null) {
            personalInfoListener = new LoginStateListener(this);
            LoginManager.getInstance().addListener(personalInfoListener);
        }

    }

    private void unregisterListener() {
        if (personalInfoListener != null) {
            LoginManager.getInstance().removeListener(personalInfoListener);
            personalInfoListener = null;
        }
    }

    @Override
    public void setPersonalInfo(PersonalInfo info) {
        if(info == null){
            return;
        }
        int reply = info.getNum_reply();
        int praise = info.getNum_like();
        if (praise > 0) {
            int praiseCnt = praise - info.getNum_like_read();
            if (praiseCnt > 0) {
                view.onInfoUpdate(praise, praiseCnt);
            }
        }
        if (reply > 0) {
            int replayCnt = reply - info.getNum_reply_read();
            if (replayCnt > 0) {
                view.onInfoResult(reply, replayCnt);
            }
        }
    }


    @Override
    public void updatePersonalInfo(PersonalInfo info) {
        if(info == null){
            return;
        }
        int replyCnt = 0;
        int praiseCnt = 0;
        int reply = info.getNum_reply();
        int praise = info.getNum_like();

        praiseCnt = praise - info.getNum_like_read();
        praiseCnt = Math.max(praiseCnt, 0);
        replyCnt = reply - info.getNum_reply_read();
        replyCnt = Math.max(replyCnt, 0);
        showToast(praiseCnt + replyCnt);
    }




    @Override
    public void showToast(int praiseAndReplayCnt) {
        view.onTabSelected(praiseAndReplayCnt);
    }


    @Override
    public void clearInfo() {
        PersonalInfoManager.getInstance().fetch(new CertificationCallback(this));

    }

    public void start(){
        registerListener();
        if (LoginManager.getInstance().isLoggedIn()) {
            requestPersonalInfo();
        }  else {
            view.onSaveResult(false, null);
        }
    }


    public void destroy(){
        destroyed = true;
        unregisterListener();
        if(personalInfoListener != null){
            LoginManager.getInstance().removeListener(personalInfoListener);
            personalInfoListener = null;
        }
    }

    @Override
    public void setProgress(int click) {
        if (authManager == null) {
            authManager = SharedState.getInstance();
        }
        switch (click){
            case R.id.reply_layout:
                new PersonalActionReport()
                        .setAction((byte) 4)
                        .send();
                Intent emailIntent =
                        ContainsFragmentActivity.createIntent(
                                context,
                                UserCommentListFragment.class,
                                context.getApplicationContext().getString(R.string.reply_received));
                emailIntent.putExtra("type",2);//type 1 for comment, 2 for reply comment,3 for praise
                context.startActivity(emailIntent);
                view.loadInfo();
                break;
            case R.id.praise_layout:
                new PersonalActionReport()
                        .setAction((byte) 5)
                        .send();
                Intent emailPraiseIntent =
                        ContainsFragmentActivity.createIntent(
                                context,
                                UserCommentListFragment.class,
                                context.getApplicationContext().getString(R.string.praise_received));
                emailPraiseIntent.putExtra("type",3);//type 1 for comment, 2 for reply comment,3 for praise
                context.startActivity(emailPraiseIntent);
                view.submitInfo();
                break;
            case R.id.comment_layout:
                new PersonalActionReport()
                        .setAction((byte) 3)
                        .send();
                Intent emailCommentIntent =
                        ContainsFragmentActivity.createIntent(
                                context,
                                UserCommentListFragment.class,
                                context.getApplicationContext().getString(R.string.my_comments));
                emailCommentIntent.putExtra("type",1);//type 1 for comment, 2 for reply comment,3 for praise
                context.startActivity(emailCommentIntent);
                break;
            case R.id.car_expert_layout:
                authManager.setValue(3);
                new PersonalActionReport()
                        .setAction((byte) 12)
                        .send();
                if (LoginManager.getInstance().isLoggedIn()) {
                    SettingActivity.start(context, 2);
                } else {
                    showLogin(context.getString(R.string.login_dialog_text_expert_auth));
                }
                break;
            case R.id.car_auth_layout:
                authManager.setValue(2);
                new PersonalActionReport()
                        .setAction((byte) 11)
                        .send();
                if (LoginManager.getInstance().isLoggedIn()) {
                    SettingActivity.start(context, 4);
                } else {
                    showLogin(context.getString(R.string.login_dialog_text_car_auth));
                }
                break;
            case R.id.feedback_layout:
                //意见反馈

                new PersonalActionReport()
                        .setAction((byte) 6)
                        .send();
                SettingActivity.start(context, 3);

                break;
            case R.id.sign_in_layout:
                //注册登录

                new PersonalActionReport()
                        .setAction((byte) 1)
                        .send();
                SettingActivity.start(context, 7);

                break;
            case R.id.sign_out_layout:
                //注销
                showLogin(context.getString(R.string.login_skip_desc));
                break;
        }
    }



    private void showLogin(String msg) {
        LoginActivity.startWithMessage(context, msg);
    }

    /**
     * Request personal info from server
     */
    public void requestPersonalInfo() {
        if (LoginManager.getInstance().isLoggedIn()) {
            PersonalInfoRequest request = new PersonalInfoRequest();
            CarRepository.getInstance().loadPersonalInfo(request, new PersonalInfoCallback(this));
        }
    }


    private void checkCertificationResult(PersonalInfo personalInfo, Context context) {
        if (authManager == null) {
            authManager = SharedState.getInstance();
        }
        switch (authManager.getValue()) {
            case 2:

                PersonalCertificationBean certificationBean =
                        personalInfo.getPersonal_certification();
                if (certificationBean != null
                        && certificationBean.getStatus() == 0) {
                    showAuthSuccess(context);
                    break;
                } else {
                    SettingActivity.start(context, 4);
                }
                break;
            case 3:

                if (personalInfo.getProfessional_certification() != null
                        && personalInfo.getProfessional_certification().getStatus() == 0) {
                    showAuthSuccess(context);
                    break;
                } else {
                    SettingActivity.start(context, 2);
                }
                break;
        }
        authManager.setValue(1);
    }

    private static void showAuthSuccess(Context context) {
        Toast.makeText(context, context.getString(R.string.authentication_suc), Toast.LENGTH_SHORT)
                .show();
    }

}
