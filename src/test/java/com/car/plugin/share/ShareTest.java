/*
 * Robolectric tests of article sharing: ArticleShare's share sheet and its five targets, the share
 * button of DetailActivity on a server-seeded article, and DialogManager refusing to show on a
 * finishing activity. The first test installs a QQ package so both clients count as installed. It
 * then wraps wxApi in a recording IWXAPI and replaces the private qqListener by reflection, and
 * choose() opens the sheet, clicks one entry and idles for each target. Only the DetailActivity
 * test starts CoreTestSupport, and it does so inside try/finally so the support is stopped even
 * when a wait fails.
 */
package com.car.plugin.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.car.plugin.CoreTestSupport;
import com.car.plugin.data.bean.Article;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.DetailActivity;
import com.car.plugin.share.dialog.DialogManager;
import com.car.plugin.share2.ShareUiListener;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.UiError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The exact link every target must carry for article a42.
     */
    private static final String LINK = "https://cms.app.example/web/share/homePage.html?id=a42";

    /** The share sheet's five choices each hand the article's title and link on. */
    @Test
    public void eachChoiceReachesItsTarget() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // A package named com.tencent.mobileqq in the shadow package manager is what lets
        // qqInstalled become true; the wait after init needs both flags before any data is set.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ArticleShare share = new ArticleShare();
        share.setShareType(1);
        share.setContext(activity);
        share.init();
        CoreTestSupport.waitFor(() -> share.wxInstalled && share.qqInstalled);
        // The title "新车试驾" and the id a42 given here reappear in every assertion below.
        share.setData("a42", "新车试驾", "试驾感受", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "", false);

        // Records what reaches the WeChat stand-in and what the QQ stand-in answers.
        final List<SendMessageToWX.Req> toWeChat = new ArrayList<>();
        // The original API is kept so that each call is delegated; only sendReq also records the
        // request, cast to SendMessageToWX.Req, so any other request type would throw here.
        final IWXAPI weChat = share.wxApi;
        share.wxApi = new IWXAPI() {
            public boolean isWXAppInstalled() { return weChat.isWXAppInstalled(); }
            public boolean registerApp(String appId) { return weChat.registerApp(appId); }
            public boolean sendReq(BaseReq req) { toWeChat.add((SendMessageToWX.Req) req); return weChat.sendReq(req); }
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) { return weChat.handleIntent(intent, handler); }
            public void detach() { weChat.detach(); }
        };
        final List<Object> qqAnswers = new ArrayList<>();
        // qqListener is private to BaseShare, so it is replaced by reflection; the replacement
        // records a JSONObject on completion or a UiError on failure.
        Field listener = BaseShare.class.getDeclaredField("qqListener");
        listener.setAccessible(true);
        listener.set(share, new ShareUiListener() {
            public void onComplete(Object o) { qqAnswers.add(o); }
            public void onError(UiError e) { qqAnswers.add(e); }
        });

        choose(share, R.id.share_id_wechat_moments);
        choose(share, R.id.share_id_wechat_friend);
        // Moments is chosen before friend, so the first request must use the timeline scene and
        // the second the session scene.
        assertEquals(2, toWeChat.size());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, toWeChat.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneSession, toWeChat.get(1).scene);
        for (SendMessageToWX.Req req : toWeChat) {
            assertEquals("新车试驾", req.message.title);
            assertEquals(LINK, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        }
        // After the two WeChat shares, the next activity started on the application must have a
        // class name ending in .wxapi.WXEntryActivity.
        Intent weChatAnswer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(weChatAnswer.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));

        choose(share, R.id.share_id_qq);
        choose(share, R.id.share_id_qzone);
        // QQ and QZone must each give one answer, and each must be a JSONObject whose targetUrl is
        // LINK; a UiError would fail the cast.
        assertEquals(2, qqAnswers.size());
        for (Object answer : qqAnswers) {
            assertEquals(LINK, ((JSONObject) answer).getString("targetUrl"));
        }

        choose(share, R.id.share_id_more);
        // Other intents may already be queued on the activity, so the queue is drained until an
        // ACTION_CHOOSER intent appears; if none does, chooser ends as null and assertNotNull
        // fails.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(chooser);
        // The chooser carries the real send intent in EXTRA_INTENT, and its text must be the title
        // followed directly by the link with no separator.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("新车试驾" + LINK, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** On a seeded article the article screen's share opens the sheet once the server's cover has loaded. */
    @Test
    public void articleScreenSharesASeededArticle() throws Exception {
        CoreTestSupport support = new CoreTestSupport();
        support.start();
        try {
            Article article = new Article();
            article.setArticle_id("a2002");
            // Only the article id is set, so the test waits for detail_title to gain text from the
            // server before tapping share, then waits for a showing dialog that has the
            // share_id_more entry.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("extra_article", article);
            final DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
            CoreTestSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.detail_title)).length() > 0);
            activity.findViewById(R.id.layout_share).performClick();
            CoreTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.share_id_more) != null);
        } finally {
            support.stop();
        }
    }

    /** A sheet asked for as its screen closes is not shown, and the next screen's sheet still opens. */
    @Test
    public void sheetOpensAfterOneRefusedOnAClosingScreen() {
        Activity closing = Robolectric.buildActivity(Activity.class).setup().get();
        // Both show calls pass the same 100 and 101 to 104 arguments, so only the activity's
        // finishing state decides between false and true.
        closing.finish();
        assertFalse(DialogManager.show(closing, 100, 100, 101, 102, 103, 104, null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(DialogManager.show(activity, 100, 100, 101, 102, 103, 104, null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The latest dialog must be showing before the click, and idle runs posted work so that
     * results are recorded before the caller asserts.
     */
    private static void choose(ArticleShare share, int choice) {
        share.showShareDialog();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(choice).performClick();
        CoreTestSupport.idle();
    }
}
