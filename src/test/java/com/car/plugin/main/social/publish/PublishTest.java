/*
 * Robolectric tests of the photo and link publish screens against the SocialTestSupport server.
 * setUp signs in u1001, stores a membership of that user in circle "1", loads CircleManager and
 * waits until that circle is both found and joined, since the tests read the circle from there.
 * Each test builds an activity from an intent with enter_from and either selected photos or the
 * current circle, presses send, and checks circle_articles rows in the store by content along with
 * whether the activity finished.
 */
package com.car.plugin.main.social.publish;

import static com.car.plugin.main.social.SocialTestSupport.row;
import static com.car.plugin.main.social.SocialTestSupport.signIn;
import static com.car.plugin.main.social.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.social.SocialTestSupport;
import com.car.plugin.main.social.circles.model.CircleManager;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.social.publish.activity.PublishLinkActivity;
import com.car.plugin.main.social.publish.activity.PublishPhotoActivity;
import com.car.plugin.widget.photopicker.fragment.PhotoPickerFragment;
import com.car.plugin.widget.photopicker.fragment.PhotoPickerLauncher;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private final SocialTestSupport s = new SocialTestSupport();

    @Before
    public void setUp() throws Exception {
        s.start();
        signIn("u1001");
        // The membership must be in the store before loadCircles runs, or the joined-circle list
        // would stay empty and the wait would never end.
        JsonObject member = new JsonObject();
        member.addProperty("circle_id", "1");
        member.addProperty("uid", "u1001");
        s.server.store.insert("circle_members", member);
        CircleManager.getInstance().loadCircles();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return CircleManager.getInstance().findCircle("1") != null
                        && !CircleManager.getInstance().getJoinedCircles().isEmpty();
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /**
     * Writes a real 40 by 30 JPEG into the cache directory and returns its path, so the publish
     * screen gets an existing file.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getPath();
    }

    /**
     * Matches posts by exact content, so each test uses its own distinct text.
     */
    private List<JsonObject> posts(String content) {
        return s.server.store.where("circle_articles", "content", content);
    }

    /**
     * Opens the link publisher for the joined circle "1".
     */
    private static PublishLinkActivity openLinkPublisher() {
        // enter_from 2 comes with the circle already chosen, whereas the first test uses
        // enter_from 1 and picks a circle from a dialog.
        CircleItem circle = CircleManager.getInstance().findCircle("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishLinkActivity.class)
                .putExtra("enter_from", 2).putExtra("current_circle", circle);
        return Robolectric.buildActivity(PublishLinkActivity.class, intent).setup().get();
    }

    /**
     * Waits for the toast that the link just tried could not be parsed, then previews a bilibili
     * link and waits for its player.
     */
    private static void previewAfterTheUnparsedLink(PublishLinkActivity activity, EditText link) throws Exception {
        // String.valueOf keeps the comparison working while no toast has appeared yet.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "无法解析该链接".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        });

        // Replaces the unparseable link with one the parser accepts and waits until its preview
        // player becomes visible.
        link.setText("https://www.bilibili.com/video/BV1ab");
        activity.findViewById(R.id.preview_video_layout).performClick();
        final View player = activity.findViewById(R.id.preview_video_player);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return player.getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void photosAreAddedDeletedPreviewedAndSentToAChosenCircle() throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("a.jpg"));
        photos.add(photo("b.jpg"));
        photos.add(photo("c.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPhotoActivity.class)
                .putExtra("enter_from", 1).putStringArrayListExtra("selected_photos", photos);
        final PublishPhotoActivity activity = Robolectric.buildActivity(PublishPhotoActivity.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.ImgList);
        // Three photos give four grid items: the photos plus one add cell.
        assertEquals(4, grid.getAdapter().getItemCount());

        // Deleting item 2 leaves two photos plus the add cell, so the add cell is then at position
        // 2 and the picker receives 2 selected paths.
        row(grid, 2).findViewById(R.id.deleteitem).performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
        row(grid, 0).findViewById(R.id.imageitem).performClick();
        assertEquals(PhotoPickerLauncher.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra("class"));
        row(grid, 2).findViewById(R.id.add_photo_layout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPickerFragment.class.getName(), pick.getStringExtra("class"));
        assertEquals(2, pick.getStringArrayListExtra("selected").size());
        // The picker returns all three paths and the grid shows 4 again, not 2 + 3 + 1 = 6, so the
        // returned list replaces the selection rather than adding to it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("origin", photos));
        assertEquals(4, grid.getAdapter().getItemCount());

        EditText text = (EditText) activity.findViewById(R.id.publish_content);
        text.setText("三张新图");
        // Sending here runs with a focused view; the no-focus test covers a null focus.
        shadowOf(activity).setCurrentFocus(text);
        activity.findViewById(R.id.publish_send_to_circle).performClick();
        // The circle dialog's first row is chosen and confirmed. The post must then carry
        // circle_id "1" and three image URLs.
        RecyclerView circles = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.circle_list);
        row(circles, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.publish_confirm).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        JsonObject post = posts("三张新图").get(0);
        assertEquals("1", post.get("circle_id").getAsString());
        assertEquals(3, post.getAsJsonArray("image_urls").size());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aPostWithoutPhotosIsNotSent() throws Exception {
        CircleItem circle = CircleManager.getInstance().findCircle("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPhotoActivity.class)
                .putExtra("enter_from", 2).putExtra("current_circle", circle)
                .putStringArrayListExtra("selected_photos", new ArrayList<String>());
        PublishPhotoActivity activity = Robolectric.buildActivity(PublishPhotoActivity.class, intent).setup().get();
        EditText text = (EditText) activity.findViewById(R.id.publish_content);
        text.setText("只有文字");
        shadowOf(activity).setCurrentFocus(text);
        activity.findViewById(R.id.publish_send_to_circle).performClick();
        SocialTestSupport.idle();
        assertEquals(0, posts("只有文字").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sendingWithNoFocusedViewStillPublishes() throws Exception {
        CircleItem circle = CircleManager.getInstance().findCircle("1");
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("a.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPhotoActivity.class)
                .putExtra("enter_from", 2).putExtra("current_circle", circle)
                .putStringArrayListExtra("selected_photos", photos);
        final PublishPhotoActivity activity = Robolectric.buildActivity(PublishPhotoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.publish_content)).setText("没有焦点");
        // Clears focus so that sending runs with no focused view.
        shadowOf(activity).setCurrentFocus(null);
        activity.findViewById(R.id.publish_send_to_circle).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(1, posts("没有焦点").size());
    }

    @Test
    public void tappingAPhotosDeleteTwiceRemovesItOnce() throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("a.jpg"));
        photos.add(photo("b.jpg"));
        photos.add(photo("c.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPhotoActivity.class)
                .putExtra("enter_from", 1).putStringArrayListExtra("selected_photos", photos);
        PublishPhotoActivity activity = Robolectric.buildActivity(PublishPhotoActivity.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.ImgList);
        // The same delete view is clicked twice. The count of 3 (two photos plus the add cell)
        // proves only one photo was removed.
        View delete = row(grid, 0).findViewById(R.id.deleteitem);

        delete.performClick();
        delete.performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void previewAfterAFailedSendDoesNotPublish() throws Exception {
        // Sends with an unparseable link first, then previews a valid one. The later preview must
        // not cause the earlier send to go through.
        final PublishLinkActivity activity = openLinkPublisher();
        EditText link = (EditText) activity.findViewById(R.id.input_link);
        link.setText("https://www.example.com/clip");
        ((EditText) activity.findViewById(R.id.input_link_description)).setText("只预览");
        shadowOf(activity).setCurrentFocus(link);
        activity.findViewById(R.id.publish_send_to_circle).performClick();
        previewAfterTheUnparsedLink(activity, link);
        SocialTestSupport.idle();
        assertEquals(0, posts("只预览").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void videoLinkIsParsedPreviewedAndSent() throws Exception {
        final PublishLinkActivity activity = openLinkPublisher();
        final TextView support = (TextView) activity.findViewById(R.id.support_link_type);
        // The supported-sites text arrives from the server, so it is awaited before links are
        // tried.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "支持：优酷，腾讯视频，bilibili".equals(support.getText().toString());
            }
        });
        EditText link = (EditText) activity.findViewById(R.id.input_link);
        link.setText("https://www.example.com/clip");
        // Previewing the unparseable link shows the toast that previewAfterTheUnparsedLink waits
        // for before it moves on to the valid link.
        activity.findViewById(R.id.preview_video_layout).performClick();
        previewAfterTheUnparsedLink(activity, link);

        ((EditText) activity.findViewById(R.id.input_link_description)).setText("赛道");
        shadowOf(activity).setCurrentFocus(link);
        activity.findViewById(R.id.publish_send_to_circle).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        JsonObject post = posts("赛道").get(0);
        // The title stored with the post is built from the recognized link, and the source URL
        // keeps the link as it was typed.
        assertEquals("bilibili BV1ab", post.get("title").getAsString());
        assertEquals("https://www.bilibili.com/video/BV1ab", post.get("source_url").getAsString());
        assertEquals("1", post.get("circle_id").getAsString());
    }
}
