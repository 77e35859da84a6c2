/*
 * Connects the settings view to SettingModel and tracks two authentication states, one for the car
 * owner and one for the expert, each held as an IAuthState that SettingFactory builds from an int.
 * Each state change is written to SettingSharedPrefConfig and followed by a view refresh, and the
 * view then asks the current state objects for button text, enabled flags, status views and
 * process pop-ups. On construction the cached states are applied first and then replaced by states
 * derived from the server's personal info. Uploads run in AsyncTasks that set an in-progress
 * state, block a worker thread until SettingAuthManager answers, and then set a success or failure
 * state. Camera and crop results become scaled bitmaps handed to CameraUtil's callback.
 */
package com.car.plugin.setting.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.CarAuthBean;
import com.car.plugin.data.bean.ExpertAuthBean;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.setting.SettingContract;
import com.car.plugin.setting.auth.AuthStateNormal;
import com.car.plugin.setting.auth.IAuthState;
import com.car.plugin.setting.factory.SettingFactory;
import com.car.plugin.setting.manager.SettingAuthManager;
import com.car.plugin.setting.manager.SettingSharedPrefConfig;
import com.car.plugin.setting.model.SettingModel;
import com.car.plugin.util.BitmapUtil4WhatsApp;
import com.car.plugin.util.CameraUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SettingPresenter implements SettingContract.ISettingPresenter {

    /**
     * The model is created by this presenter; the activity reference is optional and arrives later
     * through setActivity.
     */
    private SettingContract.ISettingModel mISettingModel;
    private SettingContract.ISettingView mISettingView;
    private SettingContract.ISettingActivity mISettingActivity;

    /**
     * Filled lazily by the path getters and reused afterwards.
     */
    private String mAppCachePath;
    private String mGeolocationDatabasePath;

    /**
     * Created on the first upload by checkSettingAuthManager, which the tasks call from their
     * worker thread.
     */
    private SettingAuthManager mSettingAuthManager;
    /**
     * Both states start as AuthStateNormal; a change replaces the object rather than modifying it.
     */
    private IAuthState mIExpertAuthState;
    private IAuthState mICarAuthState;

    /**
     * The order matters: the view must be set before refreshData because every state change calls
     * mISettingView.updateAllAfterChangeState, and the model must exist before refreshPersonalInfo
     * is called. The model's init(), which restores saved form fields, does not run here and needs
     * a separate call to init().
     */
    public SettingPresenter(SettingContract.ISettingView settingView) {
        setView(settingView);
        createModles();
        refreshData();
    }

    private void createModles() {
        mISettingModel = new SettingModel();
        mIExpertAuthState = new AuthStateNormal();
        mICarAuthState = new AuthStateNormal();
    }

    /**
     * Cached states are applied synchronously so the view has something to show at once, and the
     * server result overwrites them later. A certification missing from the response leaves that
     * side's cached state, and errors are ignored so both cached states stay.
     */
    private void refreshData() {
        loadLocalAuthState();
        mISettingModel.refreshPersonalInfo(new SettingModel.OnRefreshDataListener() {
            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                // 车主
                PersonalInfo.PersonalCertificationBean personalCertificationBean = personalInfo.getPersonal_certification();
                if (personalCertificationBean != null) {
                    // The server's status is translated first; for example, remote 1 is stored as
                    // local state 2.
                    changeCarAuthState(switchAuthStateFromRemote(personalCertificationBean.getStatus()));
                }

                // 专家
                PersonalInfo.ProfessionalCertificationBean professionalCertificationBean = personalInfo.getProfessional_certification();
                if (professionalCertificationBean != null) {
                    changeExpertAuthState(switchAuthStateFromRemote(professionalCertificationBean.getStatus()));
                }
                // Each change already refreshed the view; this extra call refreshes once more
                // after both sides are set.
                mISettingView.updateAllAfterChangeState();
            }

            @Override
            public void onError(int err, String msg) {

            }
        });
    }

    private void loadLocalAuthState() {
        changeCarAuthState(SettingSharedPrefConfig.getInstance(getAppContext()).getCarState());
        changeExpertAuthState(SettingSharedPrefConfig.getInstance(getAppContext()).getExpertState());
    }

    @Override
    public void init() {
        mISettingModel.init();
    }

    @Override
    public void unInit() {
        mISettingModel.unInit();
    }

    @Override
    public void setView(SettingContract.ISettingView settingView) {
        this.mISettingView = settingView;
        this.mISettingView.setPresenter(this);
    }

    @Override
    public void setActivity(SettingContract.ISettingActivity settingActivity) {
        this.mISettingActivity = settingActivity;
    }

    @Override
    public FragmentActivity getActivity() {
        return mISettingActivity == null ? null : mISettingActivity.getActivity();
    }

    /**
     * Resolved once from the view's context, and getDir creates the directory if it is missing.
     * The view must have a context on the first call; later calls return the cached path.
     */
    @Override
    public String getAppCachePath() {
        if (mAppCachePath == null) {
            mAppCachePath = mISettingView.getFragmentContext().getApplicationContext()
                    .getDir("appcache", Context.MODE_PRIVATE).getPath();
        }
        return mAppCachePath;
    }

    @Override
    public String getGeolocationDatabasePath() {
        if (mGeolocationDatabasePath == null) {
            mGeolocationDatabasePath = mISettingView.getFragmentContext().getApplicationContext()
                    .getDir("geolocation", Context.MODE_PRIVATE).getPath();
        }
        return mGeolocationDatabasePath;
    }

    @Override
    public CarAuthBean getCarAuthBean() {
        return mISettingModel.getCarAuthBean();
    }

    @Override
    public void setCarTypeBean(String data) {
        mISettingModel.setCarTypeBean(data);
    }

    /**
     * The intent is not read: the photo is expected as image.JPEG in the external storage root and
     * is scaled with createImageThumbnailScale and 600. A callback registered on mCameraUtil
     * receives both the file and the bitmap.
     */
    @Override
    public void takePictureCallback(Intent data, Activity context, CameraUtil mCameraUtil) {
        File imgFile = new File(Environment.getExternalStorageDirectory(), "/image.JPEG");
        Bitmap loadBitmap = BitmapUtil4WhatsApp.createImageThumbnailScale(imgFile.getAbsolutePath(), 600);
        if (mCameraUtil.getCallback() != null) {
            mCameraUtil.getCallback().postExec(imgFile, loadBitmap);
        }
    }

    /**
     * When the result has no intent data, the file name stored under "tempName" in the "temp"
     * preferences is resolved against the external storage root to find the image to crop.
     */
    @Override
    public void cropCallback(Intent data, Activity activity, CameraUtil mCameraUtil) {
        Uri uri;
        if (data != null) {
            uri = data.getData();
            System.out.println("Data");
        } else {
            System.out.println("File");
            String fileName = activity.getSharedPreferences("temp", Context.MODE_PRIVATE).getString("tempName", "");
            uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
        }
        mCameraUtil.cropImage(activity, uri, 500, 500, 3);
    }

    /**
     * data must not be null. The method first decodes the file at the returned uri's path; if
     * there is no uri or decoding yields null, it falls back to the "data" extra bitmap. The
     * static crop ratio is cleared before the callback runs, so the next crop starts without it,
     * and the callback receives a null file.
     */
    @Override
    public void cropPictureCallback(Intent data, CameraUtil mCameraUtil) {
        Bitmap photo = null;
        Uri photoUri = data.getData();
        if (photoUri != null) {
            photo = BitmapUtil4WhatsApp.createImageThumbnailScale(photoUri.getPath(), 600);
        }
        if (photo == null) {
            Bundle extra = data.getExtras();
            if (extra != null) {
                photo = (Bitmap) extra.get("data");
                if (photo != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                }
            }
        }
        CameraUtil.cropImageRatio = null;
        if (mCameraUtil.getCallback() != null) {
            mCameraUtil.getCallback().postExec(null, photo);
        }
    }

    /**
     * The retry flag is persisted before the task starts, so it is already in preferences while
     * the upload runs.
     */
    @Override
    public void uploadCarAuthentication(boolean retry) {
        SettingSharedPrefConfig.getInstance(MainPluginApp.getAppContext()).setCarAuthRetry(retry);
        new CarAuthTask().execute();
    }

    @Override
    public void uploadExpertAuthentication(boolean retry) {
        SettingSharedPrefConfig.getInstance(MainPluginApp.getAppContext()).setExpertAuthRetry(retry);
        new ExpertTask().execute();
    }

    /**
     * Persists the int, swaps in a new state object from SettingFactory, then refreshes the view.
     * The tasks call this from onPreExecute and onPostExecute, which run on the main thread.
     */
    @Override
    public void changeExpertAuthState(int state) {
        SettingSharedPrefConfig.getInstance(getAppContext()).setExpertState(state);
        mIExpertAuthState = SettingFactory.createAuthState(state);
        mISettingView.updateAllAfterChangeState();
    }

    @Override
    public void changeCarAuthState(int state) {
        SettingSharedPrefConfig.getInstance(getAppContext()).setCarState(state);
        mICarAuthState = SettingFactory.createAuthState(state);
        mISettingView.updateAllAfterChangeState();
    }

    /**
     * Car and expert pop-ups both go through the same IAuthState method, so what appears depends
     * only on the current state object and authType.
     */
    @Override
    public void showExpertAuthProcessPop(Context context, SettingContract.ISettingView iSettingView, int authType) {
        mIExpertAuthState.showExpertCurrentProcessPop(context, iSettingView, authType);
    }

    @Override
    public void showCarAuthProcessPop(Context context, SettingContract.ISettingView iSettingView, int authType) {
        mICarAuthState.showExpertCurrentProcessPop(context, iSettingView, authType);
    }

    /**
     * Returns null for a null context without touching the state; the car variant passes the
     * context straight through.
     */
    @Override
    public View getExpertAuthStateShowView(Context context) {
        return context == null ? null : mIExpertAuthState.getAuthStateShowView(context);
    }

    @Override
    public View getCarAuthStateShowView(Context context) {
        return mICarAuthState.getAuthStateShowView(context);
    }

    @Override
    public int getExpertAuthState() {
        return mIExpertAuthState.getState();
    }

    @Override
    public int getCarAuthState() {
        return mICarAuthState.getState();
    }

    @Override
    public PersonalInfo getPersonalInfo() {
        return mISettingModel.getPersonalInfo();
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        mISettingModel.setPhoneNumber(phoneNumber);
    }

    @Override
    public void setCarAge(float carAge) {
        mISettingModel.setCarAge(carAge);
    }

    @Override
    public void setCarNumber(String carNumber) {
        mISettingModel.setCarNumber(carNumber);
    }

    @Override
    public ExpertAuthBean getExpertAuthBean() {
        return mISettingModel.getExpertAuthBean();
    }

    @Override
    public void setExpertDesc(String desc) {
        mISettingModel.setExpertDesc(desc);
    }

    @Override
    public void setBusinessCard(Bitmap bitmap) {
        mISettingModel.setBusinessCard(bitmap);
    }

    @Override
    public void getBusinessCard(SettingModel.OnLoadImageListener onLoadImageListener) {
        mISettingModel.getBusinessCard(onLoadImageListener);
    }

    @Override
    public void setWrokCard(Bitmap bitmap) {
        mISettingModel.setWrokCard(bitmap);
    }

    @Override
    public void getWorkCard(SettingModel.OnLoadImageListener onLoadImageListener) {
        mISettingModel.getWorkCard(onLoadImageListener);
    }

    @Override
    public void setCarAuthBitmap(Bitmap bitmap) {
        mISettingModel.setCarAuthBitmap(bitmap);
    }

    @Override
    public void getCarAuthBitmap(SettingModel.OnLoadImageListener onLoadImageListener) {
        mISettingModel.getCarAuthBitmap(onLoadImageListener);
    }

    @Override
    public String getCarAuthCommitText(Context context) {
        return mICarAuthState.getCommitBtnText(context);
    }

    @Override
    public boolean getCarAtuhCommitBtnEnabled() {
        return mICarAuthState.getCommitBtnEnabled();
    }

    @Override
    public String getExpertCommitText(Context context) {
        return mIExpertAuthState.getCommitBtnText(context);
    }

    @Override
    public boolean getExpertCommitBtnEnabled() {
        return mIExpertAuthState.getCommitBtnEnabled();
    }

    @Override
    public String getCarAuthComment() {
        return mISettingModel.getCarAuthComment();
    }

    @Override
    public String getExpertAuthComment() {
        return mISettingModel.getExpertAuthComment();
    }

    /**
     * Lazy creation; once created, one manager serves both upload tasks.
     */
    private void checkSettingAuthManager() {
        if (mSettingAuthManager == null) {
            mSettingAuthManager = new SettingAuthManager();
        }
    }

    /**
     * uploadSuccess and finished are written by the upload callback and read by the worker thread,
     * always while holding the same lock.
     */
    private class CarAuthTask extends AsyncTask<Void, Integer, Boolean> {

        private boolean uploadSuccess = false;
        private boolean finished = false;

        /**
         * Runs on the main thread before doInBackground, so state 5 is stored and shown before the
         * upload begins.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            changeCarAuthState(5);
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            // Same "appcache" directory as getAppCachePath, but reached through the application
            // context, so no view is needed.
            File image = new File(MainPluginApp.getAppContext().getApplicationContext()
                    .getDir("appcache", Context.MODE_PRIVATE).getPath(),
                    SettingModel.BITMAP_NAME_CAR_AUTH);
            CarAuthBean carAuthBean = getCarAuthBean();
            // A missing bean or image file returns false without calling the manager, so
            // onPostExecute stores state 6.
            if (carAuthBean == null || !image.exists()) return false;

            checkSettingAuthManager();
            // The lock is local, so each task waits only for its own callback. The finished flag
            // covers a callback that fires before the worker reaches wait(), and the while loop
            // checks it again after any wakeup.
            final Object lock = new Object();
            mSettingAuthManager.uploadCarAuthentication(image, carAuthBean, new SettingAuthManager.OnUploadStatus<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    synchronized (lock) {
                        // Only a result code of 0 counts as success; for example, a code of 1
                        // leaves uploadSuccess false and leads to state 6.
                        uploadSuccess = (integer == 0);
                        finished = true;
                        lock.notifyAll();
                    }
                }

                @Override
                public void onError() {
                    synchronized (lock) {
                        uploadSuccess = false;
                        finished = true;
                        lock.notifyAll();
                    }
                }
            });
            // block the background thread until the upload callback reports back
            synchronized (lock) {
                while (!finished) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
            return uploadSuccess;
        }

        /**
         * Runs on the main thread: true stores state 2, false stores state 6.
         */
        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                changeCarAuthState(2);
            } else {
                changeCarAuthState(6);
            }
        }
    }

    /**
     * Follows the same steps as CarAuthTask, but for the expert state, using the description and
     * two images.
     */
    private class ExpertTask extends AsyncTask<Void, Integer, Boolean> {

        private boolean uploadSuccess = false;
        private boolean finished = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            changeExpertAuthState(5);
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            ExpertAuthBean expertAuthBean = getExpertAuthBean();
            if (expertAuthBean == null) return false;

            File businessBmp = new File(MainPluginApp.getAppContext().getApplicationContext()
                    .getDir("appcache", Context.MODE_PRIVATE).getPath(),
                    SettingModel.BITMAP_NAME_BUSINESS);
            File workBmp = new File(MainPluginApp.getAppContext().getApplicationContext()
                    .getDir("appcache", Context.MODE_PRIVATE).getPath(),
                    SettingModel.BITMAP_NAME_WORK);

            // Proceeds when at least one of the two image files exists; both File objects are
            // passed even if one is missing.
            if (!businessBmp.exists() && !workBmp.exists()) return false;

            checkSettingAuthManager();
            final Object lock = new Object();
            // The description comes from the model's bean, which holds the saved text only after
            // the model's init() has run.
            mSettingAuthManager.uploadExpertAuthentication(businessBmp, workBmp, expertAuthBean.getDescription(),
                    new SettingAuthManager.OnUploadStatus<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            synchronized (lock) {
                                // As in the car task, only a result code of 0 counts as success.
                                uploadSuccess = (integer == 0);
                                finished = true;
                                lock.notifyAll();
                            }
                        }

                        @Override
                        public void onError() {
                            synchronized (lock) {
                                uploadSuccess = false;
                                finished = true;
                                lock.notifyAll();
                            }
                        }
                    });
            // block the background thread until the upload callback reports back
            synchronized (lock) {
                while (!finished) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // As in the car task, an interrupt ends the wait with whatever
                        // uploadSuccess holds at that moment.
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
            return uploadSuccess;
        }

        /**
         * true stores state 2, false stores state 6, the same outcome values as the car task.
         */
        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                changeExpertAuthState(2);
            } else {
                changeExpertAuthState(6);
            }
        }
    }

    // maps the server's certification status to the local auth state
    private int switchAuthStateFromRemote(int remote) {
        // Values not listed keep the default; traced: remote 0 gives 4, 1 gives 2, 2 gives 3, and
        // 7 gives 1.
        int state = 1;
        switch (remote) {
            case 0:
                state = 4;
                break;
            case 1:
                state = 2;
                break;
            case 2:
                state = 3;
                break;
        }
        return state;
    }

    /**
     * Depends on the view's fragment context, while getAppContext uses the application-wide
     * context for preference access.
     */
    private Context getContext() {
        return mISettingView.getFragmentContext();
    }

    private Context getAppContext() {
        return MainPluginApp.getAppContext();
    }
}
