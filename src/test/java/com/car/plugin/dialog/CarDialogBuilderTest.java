/*
 * Checks that CarDialogBuilder.show() returns null while a dialog it opened is still showing. This
 * holds even after another dialog, made with create() and shown directly, has opened and closed.
 */
package com.car.plugin.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarDialogBuilderTest {

    /**
     * A dialog from create() that closes does not let show() open a second dialog over one that
     * is still up.
     */
    @Test
    public void showRefusesWhileShownDialogIsUpAfterCreatedOneCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CarDialog shown = new CarDialogBuilder(activity).setMessage("first").show();
        assertNotNull(shown);
        CarDialog second = null;
        try {
            CarDialog created = new CarDialogBuilder(activity).setMessage("created").create();
            created.show();
            created.dismiss();
            // Runs whatever the dismiss posted to the main looper before the next show() checks
            // for an open dialog.
            shadowOf(Looper.getMainLooper()).idle();
            second = new CarDialogBuilder(activity).setMessage("second").show();
            assertNull(second);
        } finally {
            // second is null when the check holds; a non-null one is closed as well, so no dialog
            // outlives the test.
            if (second != null) {
                second.dismiss();
            }
            shown.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
