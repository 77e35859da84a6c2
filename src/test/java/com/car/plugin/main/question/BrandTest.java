/*
 * Checks BrandActivity, which lists server brands as tags and saves the choice when the activity
 * is destroyed. Signed in as u1002, followed brands start highlighted and the toggled set goes to
 * the server's followed_brands. Signed out, the choice goes to BrandFileStore and the server table
 * gains no row. With the server's brand table emptied, loading ends on the retry view and leaving
 * saves nothing to the file store.
 */
package com.car.plugin.main.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.source.BrandFileStore;
import com.car.plugin.main.question.brand.ui.BrandActivity;
import com.car.plugin.main.news.session.LoginManager;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrandTest {
    private final QaTestSupport qa = new QaTestSupport();

    @Before
    public void setUp() throws Exception {
        qa.start();
    }

    @After
    public void tearDown() {
        qa.stop();
    }

    /** The brand tag with this name. */
    private static TextView tag(ViewGroup tags, String name) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView t = (TextView) tags.getChildAt(i);
            if (name.equals(t.getText().toString())) {
                return t;
            }
        }
        throw new AssertionError("no tag " + name);
    }

    @Test
    public void followedBrandsArePreselectedToggledAndSavedToTheServer() throws Exception {
        qa.signIn("u1002");
        ActivityController<BrandActivity> controller = Robolectric.buildActivity(BrandActivity.class).setup();
        final ViewGroup tags = (ViewGroup) controller.get().findViewById(R.id.rv_brands);
        // every brand but "other" (id 0)
        QaTestSupport.waitFor(() -> tags.getChildCount() == 9);
        // One colour marks a followed tag and the other an unfollowed one, so 大众 starts followed
        // and 奥迪 not.
        assertEquals(Color.parseColor("#00B8FF"), tag(tags, "大众").getCurrentTextColor());
        assertEquals(Color.parseColor("#272727"), tag(tags, "奥迪").getCurrentTextColor());
        tag(tags, "大众").performClick();
        tag(tags, "奥迪").performClick();
        // Saving happens on teardown, so the activity is destroyed before the store is polled. The
        // two taps must leave exactly ["1","4"], in that order.
        controller.pause().stop().destroy();
        QaTestSupport.waitFor(() -> qa.server.store.find("followed_brands", "uid", "u1002").getAsJsonArray("brand_ids").size() == 2
                && qa.server.store.find("followed_brands", "uid", "u1002").getAsJsonArray("brand_ids").toString().equals("[\"1\",\"4\"]"));
    }

    @Test
    public void signedOutChoiceStaysOnTheDevice() throws Exception {
        assertFalse(LoginManager.getInstance().isLoggedIn());
        ActivityController<BrandActivity> controller = Robolectric.buildActivity(BrandActivity.class).setup();
        final ViewGroup tags = (ViewGroup) controller.get().findViewById(R.id.rv_brands);
        QaTestSupport.waitFor(() -> tags.getChildCount() == 9);
        tag(tags, "丰田").performClick();
        controller.pause().stop().destroy();
        // The signed-out choice is read back from the device file: only 丰田 is expected.
        BrandList saved = BrandFileStore.load(7);
        assertEquals(1, saved.getBrands().size());
        assertEquals("丰田", saved.getBrands().get(0).getName());
        // The table still holds one row in total, so no row was added for the signed-out choice.
        assertEquals(1, qa.server.store.where("followed_brands", null, null).size());
    }

    @Test
    public void emptyServerBrandListEndsLoadingWithAnError() throws Exception {
        // Empties the live brands table in place by removing index 0 until nothing is left.
        JsonArray brands = qa.server.store.table("brands");
        while (brands.size() > 0) {
            brands.remove(0);
        }
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class).setup().get();
        // An empty list counts as a load error, so the retry view is expected instead of tags.
        QaTestSupport.waitFor(() -> activity.findViewById(R.id.bt_retry) != null && activity.findViewById(R.id.bt_retry).isShown());
    }

    @Test
    public void leavingAfterTheBrandListFailedToLoadSavesNothing() throws Exception {
        JsonArray brands = qa.server.store.table("brands");
        while (brands.size() > 0) {
            brands.remove(0);
        }
        ActivityController<BrandActivity> controller = Robolectric.buildActivity(BrandActivity.class).setup();
        final BrandActivity activity = controller.get();
        QaTestSupport.waitFor(() -> activity.findViewById(R.id.bt_retry) != null && activity.findViewById(R.id.bt_retry).isShown());
        controller.pause().stop().destroy();
        // Null from the file store means the failed load left nothing to save on destroy.
        assertNull(BrandFileStore.load(7));
    }
}
