/*
 * Connects the auth settings screen to its data. Text and photo setters are forwarded to
 * AuthInfoModel. Two state objects, built by SettingFactory from stored state codes, supply the
 * expert and car sections' views, dialogs, button text and dismissibility. Several intent-result
 * handlers decode photos and pass them to the PhotoPicker callback. The constructor restores both
 * state codes from SettingPrefs and starts a personal-info fetch that replaces them with server
 * values. Account image and number changes go through AuthApi, and on success personal info is
 * reloaded when the user is logged in.
 */
package com.car.plugin.main.news.setting.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.car.plugin.MainPluginApp;
import com.car.plugin.common.BitmapUtils;
import com.car.plugin.common.ImageSaveCallback;
import com.car.plugin.common.PhotoPicker;
import com.car.plugin.dialog.CarDialog;
import com.car.plugin.dialog.CarDialogBuilder;
import com.car.plugin.data.bean.CarAuthBean;
import com.car.plugin.data.bean.CarTypeBean;
import com.car.plugin.data.bean.ExpertAuthBean;
import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.data.remote.request.PersonalInfoRequest;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.setting.AuthDataView;
import com.car.plugin.main.news.setting.AuthPresenter;
import com.car.plugin.main.news.setting.AuthView;
import com.car.plugin.main.news.setting.SettingHost;
import com.car.plugin.main.news.setting.auth.AuthState;
import com.car.plugin.main.news.setting.auth.NormalAuthState;
import com.car.plugin.main.news.setting.auth3.AuthApi;
import com.car.plugin.main.news.setting.auth3.AuthSubmitter;
import com.car.plugin.main.news.setting.auth3.SettingPrefs;
import com.car.plugin.main.news.setting.crop.CropLauncher;
import com.car.plugin.main.news.setting.factory.SettingFactory;
import com.car.plugin.main.news.setting.info.AuthInfoModel;
import com.car.plugin.main.news.setting.info.BitmapCallback;
import com.car.plugin.main.news.setting.widget.PhotoPickDialogView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AccountSettingPresenter implements AuthView {

    private AuthDataView authModel;

    AuthPresenter view;

    /**
     * The expert section's state. It starts as NormalAuthState and is replaced by each setStatus
     * call.
     */
    private AuthState expertView;

    /**
     * The car section's state. It starts as NormalAuthState and is replaced by each setCount call.
     */
    private AuthState carView;

    /**
     * Null until init runs. The intent-result handlers and both dialog click listeners dereference
     * it.
     */
    PhotoPicker photoHelper;

    /**
     * Built on the first attachFragment call and reused afterwards. Its listeners and dialog are
     * replaced on every call.
     */
    private PhotoPickDialogView cityPicker;

    /**
     * Set by showFragmentUri and read by refreshView, which finds nothing to decode before the
     * first crop.
     */
    private Uri croppedUri;

    private SettingHost host;

    AuthSubmitter uploader;

    private String appCachePath;

    private String geoCachePath;

    public AccountSettingPresenter(AuthPresenter presenter) {

        // This must run first: restoreSavedState calls view.startUpload through setCount and
        // setStatus, and view is null until it is set here.
        setPresenter(presenter);

        initModels();

        // initModels has to come before this step, because the fetch uses authModel and the
        // restored states overwrite the default NormalAuthState objects.
        initPresenter();

    }

    private void initModels() {

        authModel = new AuthInfoModel();

        expertView = new NormalAuthState();

        carView = new NormalAuthState();

    }

    private void initPresenter() {

        restoreSavedState();

        authModel.setAuthInfo(new PersonalInfoLoadListener(this));

    }

    private void restoreSavedState() {

        // The car state is restored before the expert state. Each setter also calls
        // view.startUpload, so it runs twice here.
        setCount(SettingPrefs.getInstance(getAppContext()).getCarState());

        setStatus(SettingPrefs.getInstance(getAppContext()).getExpertState());

    }

    @Override
    public void init() {

        photoHelper = new PhotoPicker();

        // This reloads the saved text fields into the model's beans; it does not empty them.
        authModel.clearAll();

    }

    @Override
    public void hideProgress() {

        // On AuthInfoModel, reset has an empty body.
        authModel.reset();

    }

    @Override
    public void setPresenter(AuthPresenter presenter) {

        this.view = presenter;

        // This links both sides: the presenter receives this object back as its own collaborator.
        this.view.setPresenter(this);

    }

    @Override
    public void setHost(SettingHost host) {

        this.host = host;

    }

    public FragmentActivity getActivity() {

        return host == null ? null : host.getActivity();

    }

    @Override
    public String getAppCachePath() {

        // Computed once and cached. The first call needs view.getViewContext to be non-null.
        // getDir creates the directory if it is missing.
        if (appCachePath == null) {

            Context context = view.getViewContext();

            File dataDir = context.getApplicationContext().getDir("appcache", Context.MODE_PRIVATE);

            appCachePath = dataDir.getPath();

        }

        return appCachePath;

    }

    /**
     * Same as getAppCachePath, but for the private "geolocation" directory.
     */
    @Override
    public String getGeolocationDatabasePath() {

        if (geoCachePath == null) {

            Context context = view.getViewContext();

            File dataDir = context.getApplicationContext().getDir("geolocation", Context.MODE_PRIVATE);

            geoCachePath = dataDir.getPath();

        }

        return geoCachePath;

    }

    @Override
    public CarAuthBean getCarAuthBean() {

        return authModel.getCarAuth();

    }

    @Override
    public void setTitle(String s) {

        authModel.setCarBrand(s);

    }

    @Override
    public void startActivityWithIntent(Intent data, Activity activity) {

        // The result intent is ignored. The photo is always read from the fixed file image.JPEG at
        // the external storage root and decoded with a limit of 600. The file is handed to the
        // callback together with the bitmap.
        File temp = new File(Environment.getExternalStorageDirectory(), "/image.JPEG");

        Bitmap b = BitmapUtils.decodeFile(temp.getAbsolutePath(), 600);

        if (photoHelper.getCallback() != null) {

            photoHelper.getCallback().onSaved(temp, b);

        }

    }

    @Override
    public void startFragmentWithIntent(Intent data, Fragment fragment) {

        Uri uri;

        // A result that carries data supplies the URI directly, which may itself be null.
        // Otherwise the file name saved under "tempName" in the "temp" preferences is resolved
        // against external storage.
        if (data != null) {

            uri = data.getData();

            System.out.println("Data");

        } else {

            System.out.println("File");

            SharedPreferences preferences = fragment.getContext().getSharedPreferences("temp", Context.MODE_PRIVATE);

            String fileName = preferences.getString("tempName", "");

            File baseDir = Environment.getExternalStorageDirectory();

            File file = new File(baseDir, fileName);

            // If "tempName" was never saved, the name is "", so file is the base directory itself.
            // isInsideDir rejects that case, and the method returns without cropping.
            if (!isInsideDir(baseDir, file)) {

                return;

            }

            uri = Uri.fromFile(file);

        }

        // Crops the chosen image to 500 by 500.
        photoHelper.startCrop(fragment, uri, 500, 500, 3);

    }

    @Override
    public void startIntent(Intent data) {

        Uri uri = data.getData();

        Bitmap bitmap = null;

        // The image is first decoded from the URI's path. If that gives nothing, the "data" extra
        // bitmap, if present, is used instead.
        if (uri != null) {

            bitmap = BitmapUtils.decodeFile(uri.getPath(), 600);

        }

        if (bitmap == null) {

            Bundle bundle = data.getExtras();

            if (bundle != null) {

                bitmap = bundle.get("data") != null ? (Bitmap) bundle.get("data") : null;

                ByteArrayOutputStream out = new ByteArrayOutputStream();

                if (bitmap != null) {

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                }

            }

        }

        PhotoPicker.pending = null;

        if (photoHelper.getCallback() != null) {

            // Unlike startNewIntent, this notifies the callback even when no bitmap was found,
            // passing null for both the file and the bitmap.
            photoHelper.getCallback().onSaved(null, bitmap);

        }

    }

    @Override
    public void startNewIntent(Intent result) {

        if (result != null) {

            Bitmap bitmap = null;

            try {

                // Decoding goes through the content resolver and the result is scaled to 600. Any
                // exception is printed and swallowed, and the callback is only called when a
                // bitmap was produced.
                Bitmap b = decodeUri(result.getData());

                if (b != null) {

                    bitmap = BitmapUtils.scaleBitmap(b, 600);

                }

            } catch (Exception e) {

                e.printStackTrace();

            }

            if (bitmap != null && photoHelper.getCallback() != null) {

                photoHelper.getCallback().onSaved(null, bitmap);

            }

        }

    }

    @Override
    public void showImagePicker(ImageSaveCallback callback) {

        // Before init has run there is no photoHelper, so the callback is silently dropped.
        if (photoHelper != null) {

            photoHelper.setCallback(callback);

        }

    }

    @Override
    public void setLoading(boolean isLoading) {

        // The flag is stored as the car retry value, and CarAuthTask then runs whatever that value
        // is.
        SettingPrefs.getInstance(MainPluginApp.getAppContext()).setCarRetry(isLoading);

        new CarAuthTask(this).execute();

    }

    @Override
    public void setButtonEnabled(boolean enabled) {

        // The flag is stored as the expert retry value, and ExpertAuthTask then runs whatever that
        // value is.
        SettingPrefs.getInstance(MainPluginApp.getAppContext()).setExpertRetry(enabled);

        new ExpertAuthTask(this).execute();

    }

    @Override
    public void setStatus(int status) {

        // Despite its name, this sets the expert state. It persists the code, rebuilds expertView
        // for that code, and asks the view to refresh through startUpload.
        SettingPrefs.getInstance(getAppContext()).setExpertState(status);

        expertView = SettingFactory.createHandler(status);

        view.startUpload();

    }

    @Override
    public void setCount(int count) {

        // Despite its name, this sets the car state: the car-side counterpart of setStatus.
        SettingPrefs.getInstance(getAppContext()).setCarState(count);

        carView = SettingFactory.createHandler(count);

        view.startUpload();

    }

    @Override
    public void showAuthDialog(Context context, AuthPresenter presenter, int flag) {

        // Auth dialogs come from the expert state; retry dialogs come from the car state.
        expertView.showDialog(context, presenter, flag);

    }

    @Override
    public void showRetryDialog(Context context, AuthPresenter presenter, int flag) {

        carView.showDialog(context, presenter, flag);

    }

    @Override
    public View createView(Context context) {

        // A null context returns null here, whereas createFooter passes its context to carView
        // without any check.
        return context == null ? null : expertView.createView(context);

    }

    @Override
    public View createFooter(Context context) {

        return carView.createView(context);

    }

    @Override
    public void setSubtitle(String s) {

        // Setter names are remapped along the chain: setSubtitle stores the phone, setPhoneNumber
        // stores the plate number, and setDriverName stores the expert description.
        authModel.setDriverName(s);

    }

    @Override
    public void setPhoneNumber(String s) {

        authModel.setCarNumber(s);

    }

    @Override
    public ExpertAuthBean getExpertAuthBean() {

        return authModel.getExpertAuth();

    }

    @Override
    public void setDriverName(String s) {

        authModel.setEngineNo(s);

    }

    @Override
    public void setPhoto(Bitmap bitmap) {

        // There are three photo slots. Each setter saves under a cache name that its paired result
        // method reads back: setPhoto with setAuthResult, setFrontPhoto with setDriverResult, and
        // setBackPhoto with setExpertResult.
        authModel.setDrivingLicenseImage(bitmap);

    }

    @Override
    public void setAuthResult(BitmapCallback callback) {

        authModel.setCarInfo(callback);

    }

    @Override
    public void setFrontPhoto(Bitmap front) {

        authModel.setIdCardImage(front);

    }

    @Override
    public void setDriverResult(BitmapCallback callback) {

        authModel.setDriverInfo(callback);

    }

    @Override
    public void setBackPhoto(Bitmap back) {

        authModel.setVehicleImage(back);

    }

    @Override
    public void setExpertResult(BitmapCallback callback) {

        authModel.setExpertInfo(callback);

    }

    @Override
    public String getErrorMessage(Context context) {

        // getErrorMessage and isUploading read the car state; getHint and isCompleted read the
        // expert state.
        return carView.getButtonText(context);

    }

    @Override
    public String getHint(Context context) {

        return expertView.getButtonText(context);

    }

    @Override
    public boolean isUploading() {

        return carView.isDismissible();

    }

    @Override
    public boolean isCompleted() {

        return expertView.isDismissible();

    }

    @Override
    public String getExpertName() {

        // This returns the personal certification's comment, and getDriverId returns the
        // professional one. Both return "" before personal info has loaded.
        return authModel.getCarNumber();

    }

    @Override
    public String getDriverId() {

        return authModel.getDriverName();

    }

    @Override
    public void attachFragment(Fragment fragment, Context context) {

        // If either the fragment or the context is null, nothing is shown.
        if (fragment != null && context != null) {

            if (cityPicker == null) {

                cityPicker = new PhotoPickDialogView(context);

            }

            cityPicker.setPickListener(new PhotoCropClickListener(this, fragment))
                    .setTakeListener(new PhotoPickClickListener(this, fragment));

            CarDialog carDialog = new CarDialogBuilder(context)
                    .setCanceledOnTouchOutside(true)
                    .setUseCustomView(true)
                    .setCustomView(cityPicker.getView())
                    .create();

            cityPicker.setDialog(carDialog);

            carDialog.show();

        }

    }

    @Override
    public void setSidePhoto(Bitmap back) {

        // The image is uploaded, then its id is used to modify the account. Once that succeeds,
        // UidUploadCallback reloads personal info.
        AuthApi.uploadImage(back)
                .flatMap(new AccountImageMapper(this))
                .subscribe(new UidUploadCallback(this));

    }

    @Override
    public void setCarNumberText(String n) {

        AuthApi.modifyAccount(null, n)
                .subscribe(new UidSubmitCallback(this));

    }

    @Override
    public void showFragmentUri(Fragment fragment, Uri uri) {

        File cacheDir = MainPluginApp.getAppContext().getCacheDir();

        // The crop output always goes to the same "cropped" file in the cache directory, so each
        // crop overwrites the previous one, and refreshView reads whichever crop came last.
        croppedUri = Uri.fromFile(new File(cacheDir, "cropped"));

        CropLauncher.create(uri, croppedUri).prepare().start(fragment);

    }

    /**
     * Decodes the image at a content URI and closes the stream.
     */
    private Bitmap decodeUri(Uri uri) throws IOException {

        InputStream in = getAppContext().getContentResolver().openInputStream(uri);

        try {

            return BitmapFactory.decodeStream(in);

        } finally {

            if (in != null) {

                // Closing in finally releases the stream even when decoding throws.
                in.close();

            }

        }

    }

    @Override
    public void refreshView() {

        Bitmap bitmap = null;

        if (croppedUri != null) {

            try {

                Bitmap b = decodeUri(croppedUri);

                if (b != null) {

                    bitmap = BitmapUtils.scaleBitmap(b, 600);

                }

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

        if (bitmap != null && photoHelper.getCallback() != null) {

            photoHelper.getCallback().onSaved(null, bitmap);

        }

    }

    @Override
    public void addFragment(Fragment fragment) {

        // Crops the same fixed external file that startActivityWithIntent reads.
        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/image.JPEG"));

        showFragmentUri(fragment, uri);

    }

    @Override
    public void saveCarLists(String carLists) {

        CarTypeBean carType = null;

        try {

            // Malformed JSON is printed and otherwise ignored, leaving the model unchanged.
            carType = new Gson().fromJson(carLists, CarTypeBean.class);

        } catch (JsonSyntaxException e) {

            e.printStackTrace();

        }

        if (carType != null) {

            // The order matters here: setTitle goes through setCarBrand, which clears the submodel
            // when the model changes. Setting the submodel first would lose it.
            setTitle(carType.getCarFirm());

            getCarAuthBean().setSubmodel(carType.getCarType());

        }

    }

    final void refreshPersonalInfo() {

        // Nothing is loaded when logged out. On success, PersonalInfoSaveCallback updates
        // LoginManager and calls view.submit.
        if (LoginManager.getInstance().isLoggedIn()) {

            CarRepository.getInstance().loadPersonalInfo(new PersonalInfoRequest(), new PersonalInfoSaveCallback(this));

        }

    }

    final void ensureUploader() {

        // The submitter is created once, and later calls keep the same instance.
        if (uploader == null) {

            uploader = new AuthSubmitter();

        }

    }

    // Maps a certification status from the server to the locally stored auth state.
    public static int mapStatusCode(int value) {

        int status;

        // For example, 0 maps to 4, 1 to 2 and 2 to 3. Any other value, such as -1 or 7, maps to
        // 1, which is also SettingPrefs' default state.
        switch (value) {

            case 0:

                status = 4;

                break;

            case 1:

                status = 2;

                break;

            case 2:

                status = 3;

                break;

            default:

                status = 1;

                break;

        }

        return status;

    }

    private Context getAppContext() {

        return MainPluginApp.getAppContext();

    }

    private static boolean isInsideDir(File baseDir, File file) {

        try {

            String basePath = baseDir.getCanonicalPath();

            // Canonical paths resolve ".." and links. Appending the separator rejects the base
            // directory itself and siblings that merely share its prefix, such as "/sdcard2"
            // against "/sdcard". Any IOException counts as outside.
            return file.getCanonicalPath().startsWith(basePath + File.separator);

        } catch (IOException e) {

            return false;

        }

    }

}
