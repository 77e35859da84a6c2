/*
 * Drives SettingActivity under Robolectric against a local API server, with the
 * "argument_fragment" extra choosing the page: 7 profile, 4 car-owner certification, 2 expert
 * certification, 3 feedback. Each test signs in a seeded user where it needs one, opens the page
 * with open, then works it through views, dialogs and faked activity results. It then polls with
 * waitFor until SettingPrefs, LoginManager or the server's store shows the outcome. The helpers
 * pickPhoto, clickInDialog and current all read the activity field, which only open sets, so open
 * must run before any of them.
 */
package com.car.plugin.main.news.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.setting.activity.SettingActivity;
import com.car.plugin.main.news.setting.auth3.SettingPrefs;
import com.car.plugin.main.news.setting.carauth.CarListBridge;
import com.car.plugin.main.news.setting.carauth.NicknameFragment;
import com.car.plugin.main.news.setting.crop.CropActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.car.plugin.main.news.setting.MeTestSupport.idle;
import static com.car.plugin.main.news.setting.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings host: profile, car-owner and expert certification, feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own MeTestSupport
     * and its own server.
     */
    private final MeTestSupport support = new MeTestSupport();
    /**
     * Set only by open. tearDown reads activity, so each test is expected to call open.
     */
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server starts first so the "carplugin.server" property holds its origin before any
        // screen sends a request.
        support.start();
        // Both certification states start at 1. The expert test checks that a refused submit
        // leaves the state at 1. The car test waits for 6 after a failed upload and 2 after a
        // successful one.
        SettingPrefs.getInstance(RuntimeEnvironment.getApplication()).setCarState(1);
        SettingPrefs.getInstance(RuntimeEnvironment.getApplication()).setExpertState(1);
    }

    @After
    public void tearDown() {
        // Destroyed fragments leave the dispatcher that refreshes the live settings screens.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Stopping also clears the server property, so the next test starts from its own origin.
        support.stop();
    }

    /**
     * setup() takes the activity through create, start, resume and visible. idle() then runs the
     * main-looper work still queued, so the page fragment exists before its view is returned.
     */
    private View open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("argument_fragment", type);
        controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return current().getView();
    }

    /**
     * The fragment changes when a page pushes a sub-page, such as the nickname editor or the
     * car-model selector. That is why tests call this again after a click instead of keeping the
     * first result.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.setting_content_fragment);
    }

    /** Clicks the view with this text in the latest dialog. */
    private static void clickInDialog(String text) {
        // The text doubles as the assertion message, so a failure names the button that could not
        // be found or clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text, dialog != null && dialog.isShowing());
        assertTrue(text, clickText(dialog.getWindow().getDecorView(), text));
        idle();
    }

    /**
     * Searches depth-first in child order and clicks the first TextView, Buttons included, whose
     * text matches exactly. It returns performClick's result, which is true only if a click
     * listener ran. A matching view with no listener therefore returns false, and the search goes
     * on to its siblings.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the view that opens the photo dialog, picks from the gallery and returns a picture. */
    private void pickPhoto(View opener) throws Exception {
        // The idle() lets the photo dialog show before clickInDialog looks for it.
        opener.performClick();
        idle();
        clickInDialog(activity.getString(R.string.photo_pick));
        // This takes the gallery request off the for-result queue. Its intent is the key
        // receiveResult needs to route the reply back to the same request.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Writes a real 80x60 solid-colour JPEG to the cache directory, so the activity has an
        // actual image behind the file Uri it receives.
        File file = new File(activity.getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Replies with RESULT_OK and the file Uri as data, the way a gallery app answers
        // ACTION_PICK.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** The row of a settings form: its container's child at index (dividers in between). */
    private static View row(View root, int index) {
        // Rows and dividers alternate in the container, so form rows sit at even indices: 0
        // avatar, 2 nickname on the profile page; 0 phone, 2 car type, 4 plate on the car page.
        return ((ViewGroup) root.findViewById(R.id.setting_car_auth_container)).getChildAt(index);
    }

    @Test
    public void profileRefusesEmptyNicknameSavesNewOneAndLogsOut() throws Exception {
        MeTestSupport.signIn("u1001");
        View root = open(7);
        // Each row keeps its height and the logout button stays on the screen.
        for (int i = 0; i < 11; i += 2) {
            // i runs 0, 2, 4, 6, 8, 10, so six rows must have a laid-out height above zero.
            assertTrue(row(root, i).getHeight() > 0);
        }
        // The button's bottom edge must not pass the root's height, meaning it lies inside the
        // visible page.
        assertTrue(root.findViewById(R.id.exit_button).getBottom() <= root.getHeight());
        row(root, 2).findViewById(R.id.setting_write_btn).performClick();
        idle();
        assertTrue(current() instanceof NicknameFragment);
        View nickname = current().getView();
        ((EditText) nickname.findViewById(R.id.nickname_edit)).setText("  ");
        // A nickname of spaces only is refused: a dialog shows and the nickname page stays on top.
        // The dialog's OK button is then clicked to dismiss it.
        nickname.findViewById(R.id.setting_title_comfirm).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(current() instanceof NicknameFragment);
        clickInDialog(activity.getString(R.string.auth_state_pop_ok));

        ((EditText) nickname.findViewById(R.id.nickname_edit)).setText("新昵称");
        // The save goes through the server, so the test polls LoginManager for the new nickname.
        // When the save completes, the page pops back to the profile.
        nickname.findViewById(R.id.setting_title_comfirm).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "新昵称".equals(LoginManager.getInstance().getNickname());
            }
        });
        assertFalse(current() instanceof NicknameFragment);

        // Exit logs out and finishes the activity without any looper idling, so both assertions
        // can follow at once.
        current().getView().findViewById(R.id.exit_button).performClick();
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileChangesAvatarPickedCroppedAndUploaded() throws Exception {
        MeTestSupport.signIn("u1001");
        View root = open(7);
        // After the photo is picked, the activity starts CropActivity for a result instead of
        // uploading right away.
        pickPhoto(row(root, 0).findViewById(R.id.setting_write_btn));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // Only create() is run. The test expects CropActivity to set RESULT_OK and its result
        // intent during creation, and forwards that intent unchanged.
        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropActivity).getResultCode());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropActivity).getResultIntent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String avatar = LoginManager.getInstance().getAvatar();
                // An avatar URL under the server's /images/ path shows that the cropped image was
                // uploaded to this test server.
                return avatar != null && avatar.startsWith(support.server.origin() + "/images/");
            }
        });
    }

    @Test
    public void carOwnerCertificationRetriesFailedUploadThenProcesses() throws Exception {
        MeTestSupport.signIn("u1002");
        View root = open(4);
        // Picks the licence photo first; the server later records it as license_image_id.
        pickPhoto(root.findViewById(R.id.btn_takePic));
        ((EditText) row(root, 0).findViewById(R.id.setting_write_right)).setText("13800000000");
        // The type row opens the car-model page of the server; it hands the tapped model to the bridge.
        row(root, 2).findViewById(R.id.setting_write_btn).performClick();
        // Opening the type row pushes the car-model page, so the test reads the new current
        // fragment.
        idle();
        View select = current().getView();
        WebView web = (WebView) select.findViewById(R.id.setting_car_select_webview);
        assertEquals(support.server.origin() + "/web/carChoose/index.html", shadowOf(web).getLastLoadedUrl());
        // The page is fetched over HTTP. The "\A" delimiter makes Scanner return the whole stream
        // as a single token.
        String page = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        Matcher car = Pattern.compile("data-car=\"([^\"]*)\"").matcher(page);
        assertTrue(car.find());
        ((CarListBridge) shadowOf(web).getJavascriptInterface("jsInterface")).setCarLists(car.group(1).replace("&quot;", "\""));
        // The first data-car attribute value has its &quot; entities turned back into quotes and
        // goes to the bridge, as the page's script would pass it. Confirming then fills row 2 with
        // the brand, and the server later also stores the sub-model.
        idle();
        select.findViewById(R.id.setting_title_comfirm).performClick();
        idle();
        assertEquals("大众", ((EditText) row(root, 2).findViewById(R.id.setting_write_right)).getText().toString());
        // The plate row opens an inline editor. The entry "b1234" comes back as "京A B1234": its
        // letter is upper-cased and the prefix shown is added in front with a space.
        row(root, 4).findViewById(R.id.setting_write_btn).performClick();
        ((EditText) root.findViewById(R.id.setting_car_select_edit)).setText("b1234");
        root.findViewById(R.id.car_select_positive).performClick();
        assertEquals("京A B1234", ((EditText) row(root, 4).findViewById(R.id.setting_write_right)).getText().toString());

        // The upload fails without a valid session; the popup offers a retry.
        LoginManager.getInstance().setToken("expired");
        // With the token set to "expired", the commit fails and the car state becomes 6. The token
        // is restored before retry is clicked, so the second upload succeeds and the state becomes
        // 2.
        root.findViewById(R.id.setting_car_auth_commit).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return SettingPrefs.getInstance(activity).getCarState() == 6;
            }
        });
        LoginManager.getInstance().setToken("token-u1002");
        clickInDialog(activity.getString(R.string.retry_auth));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return SettingPrefs.getInstance(activity).getCarState() == 2;
            }
        });
        // Processing: the popup says so, and the server holds the form with the uploaded licence.
        clickInDialog(activity.getString(R.string.auth_state_pop_ok));
        // The form as the server stored it under u1002's personal_certification. A non-empty
        // license_image_id shows the licence upload reached the server.
        JsonObject cert = support.server.store.find("users", "uid", "u1002").getAsJsonObject("personal_certification");
        assertEquals("京A B1234", cert.get("plate_number").getAsString());
        assertEquals("13800000000", cert.get("phone").getAsString());
        assertEquals("大众", cert.get("model").getAsString());
        assertEquals("高尔夫", cert.get("subModel").getAsString());
        assertTrue(cert.get("license_image_id").getAsString().length() > 0);
    }

    @Test
    public void carModelPageThatFailsToLoadKeepsRetryView() throws Exception {
        MeTestSupport.signIn("u1002");
        View root = open(4);
        row(root, 2).findViewById(R.id.setting_write_btn).performClick();
        idle();
        View select = current().getView();
        WebView web = (WebView) select.findViewById(R.id.setting_car_select_webview);
        // Replays the failed load: an error with code -2, then onPageFinished for the same URL.
        // The test expects the finish not to undo the error, so the retry view stays visible and
        // the WebView hidden. After retry, a clean finish shows the WebView again.
        String url = shadowOf(web).getLastLoadedUrl();
        // WebView reports the failed load, then finishes the page all the same.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(select.findViewById(R.id.bt_retry).isShown());
        assertFalse(web.isShown());

        select.findViewById(R.id.bt_retry).performClick();
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(web.isShown());
    }

    @Test
    public void expertCertificationNeedsDescriptionAndPhoto() throws Exception {
        MeTestSupport.signIn("u1001");
        View root = open(2);
        // Submitting with no description and no photo shows an error dialog, and the expert state
        // stays at 1.
        root.findViewById(R.id.setting_id_commit).performClick();
        idle();
        clickInDialog(activity.getString(R.string.car_auth_error_ok));
        assertEquals(1, SettingPrefs.getInstance(activity).getExpertState());

        ((EditText) root.findViewById(R.id.setting_id_edit)).setText("十年汽修经验");
        // With a description and a card photo, the submit goes through: the state reaches 2 and
        // the server stores the description.
        pickPhoto(root.findViewById(R.id.img_card));
        root.findViewById(R.id.setting_id_commit).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return SettingPrefs.getInstance(activity).getExpertState() == 2;
            }
        });
        JsonObject cert = support.server.store.find("users", "uid", "u1001").getAsJsonObject("professional_certification");
        assertEquals("十年汽修经验", cert.get("description").getAsString());
    }

    @Test
    public void feedbackJoinsQqGroupOnlyWithQq() {
        // No sign-in is needed for this page. With the package not installed, the button only
        // shows a toast and starts nothing.
        View root = open(3);
        root.findViewById(R.id.btn_join_qq_group).performClick();
        assertEquals(activity.getString(R.string.please_install_qq), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Once the shadow package manager lists the package, the same button starts an activity
        // whose data URI uses the scheme the assertion checks.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        root.findViewById(R.id.btn_join_qq_group).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://"));
    }
}
