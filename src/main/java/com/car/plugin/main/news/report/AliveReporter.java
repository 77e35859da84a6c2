/*
 * Sends the alive event at most once every two hours per process, reading the current user's
 * profile from LoginManager and PersonalInfoManager. getInstance lazily creates one shared
 * reporter, and lastReportTime is its only state. reportAlive checks that time against the clock,
 * prepares the user store, asks PersonalInfoManager to refresh when it holds no info, and then
 * fills and sends an AliveEvent from both managers.
 */
package com.car.plugin.main.news.report;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.setting.auth3.PersonalInfoManager;

import java.util.Date;

public class AliveReporter {

    private static AliveReporter instance = null;

    private Date lastReportTime;

    private AliveReporter() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create their own reporter.
     */
    public static synchronized AliveReporter getInstance() {
        if (instance == null) {
            instance = new AliveReporter();
        }
        return instance;
    }

    public void reportAlive() {
        // The window is 1000 * 60 * 60 * 2 = 7,200,000 ms, so a call made 7,199,999 ms after the
        // last report does nothing.
        final Date now = new Date();
        // Report at most once every two hours
        if (lastReportTime == null || (now.getTime() - lastReportTime.getTime()) >= 1000 * 60 * 60 * 2) {
            // The time is recorded before the event is built, so if building or sending throws,
            // the next attempt still waits the full two hours.
            lastReportTime = now;

            // initStore gives LoginManager a fresh UserInfoStore, so the LoginManager getters
            // below read from a store even if nothing else has set one up.
            LoginManager.getInstance().initStore(MainPluginApp.getAppContext());
            if (PersonalInfoManager.getInstance().getInfo() == null) {
                PersonalInfoManager.getInstance().refresh();
            }

            // Gender is remapped for the event: a stored name of 男 becomes 2, 女 becomes 3, and
            // anything else, including 未知, becomes 1.
            int gender = 1;
            if ("男".equals(LoginManager.getInstance().getGenderName())) {
                gender = 2;
            } else {
                if ("女".equals(LoginManager.getInstance().getGenderName())) {
                    gender = 3;
                }
            }
            // The age goes through int and then byte before widening to short in setCarAge, so
            // only its low eight bits survive; for example, 300 arrives as 44.
            new AliveEvent().setExpert((byte) PersonalInfoManager.getInstance().getProfessionalStatus())
                    .setExpertInfor(PersonalInfoManager.getInstance().getProfessionalDescription())
                    .setCarOwner((byte) PersonalInfoManager.getInstance().getPersonalStatus())
                    .setCarType(PersonalInfoManager.getInstance().getPersonalModel())
                    .setCarAge((byte) (int) PersonalInfoManager.getInstance().getPersonalAge())
                    .setCity(LoginManager.getInstance().getLocation())
                    .setGender((byte) gender)
                    .setWechatName(LoginManager.getInstance().getLoginNickname())
                    .setUserId(LoginManager.getInstance().getAccountId())
                    .send();
        }
    }
}
