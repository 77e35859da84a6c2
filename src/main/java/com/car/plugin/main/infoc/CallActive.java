/*
 * Periodically reports the user's profile as an alive event. A runnable on a Handler reloads the
 * user and personal info, builds a cmcar_alive record with expert, car, city and gender fields,
 * and reports it. It then reposts itself every two hours. callAppActive starts the cycle by
 * running the report right away.
 */
package com.car.plugin.main.infoc;

import android.os.Handler;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.utils.UserBasicInfo;
import com.car.plugin.setting.manager.PersonalInfoManager;

public class CallActive {
    private static CallActive mInstance = null;
    private Handler mHandler;
    /**
     * Two hours in milliseconds: 2 × 60 × 60 × 1000 = 7,200,000.
     */
    private int mInterval = 2 * 60 * 60 * 1000;

    /**
     * Lazily created; the method is synchronized so that concurrent first calls share one
     * instance.
     */
    public synchronized static CallActive getInstance() {
        if (mInstance == null) {
            mInstance = new CallActive();
        }
        return mInstance;
    }

    public CallActive() {
        // The no-argument Handler binds to the constructing thread's Looper, so the first
        // getInstance call must come from a thread that has one; reposted reports run on that
        // thread.
        mHandler = new Handler();
    }

    private Runnable mActiveReporter = new Runnable() {
        public void run() {
            try {
                reportActive();
            } finally {
                // Rescheduled in finally so a throwing report does not stop the cycle. Each
                // callAppActive call restarts the single chain.
                mHandler.postDelayed(mActiveReporter, mInterval);
            }
        }

        private void reportActive() {
            // Both sources are re-initialised before every report, so each report reflects their
            // current state.
            UserBasicInfo.getInstance().init(MainPluginApp.getAppContext());
            PersonalInfoManager.getInstance().init();
            // Gender code 1 is the default; the two recognised gender strings map to 2 and 3, and
            // null or any other value stays 1.
            byte gender = 1;
            if ("男".equals(UserBasicInfo.getInstance().getGender())) {
                gender = 2;
            } else if ("女".equals(UserBasicInfo.getInstance().getGender())) {
                gender = 3;
            }
            new cmcar_alive()
                    .setExpert((byte) PersonalInfoManager.getInstance().getExpertStatus())
                    .setExpertinfor(PersonalInfoManager.getInstance().getExpertDesc())
                    .setCarowner((byte) PersonalInfoManager.getInstance().getCarStatus())
                    .setCartype(PersonalInfoManager.getInstance().getCarModel())
                    .setCarage((short) (byte) (int) PersonalInfoManager.getInstance().getCarAge())
                    .setCity(UserBasicInfo.getInstance().getLocation())
                    .setGender(gender)
                    .report();

        }
    };

    /**
     * The first report runs synchronously on the calling thread; the next one is posted 7,200,000
     * ms later to the handler's thread.
     */
    public void callAppActive() {
        mHandler.removeCallbacks(mActiveReporter);
        mActiveReporter.run();
    }
}
