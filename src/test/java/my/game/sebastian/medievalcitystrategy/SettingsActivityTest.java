/*
 * Opens the settings screen from the main menu. It checks that each credits button shows a dialog
 * naming its credited source, and that the exit button finishes the screen instead of starting
 * another one.
 */
package my.game.sebastian.medievalcitystrategy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    static String dialogText() {
        // getLatestAlertDialog returns the most recently created dialog, so each call checks the
        // one opened by the click just before it. The call also asserts that this dialog is
        // actually showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void creditsDialogsAndExit() throws Exception {
        MainActivity menu = (MainActivity) MainActivityTest.launch();
        menu.findViewById(R.id.button_settings).performClick();
        SettingsActivity settings = MainActivityTest.follow(menu, SettingsActivity.class);
        settings.findViewById(R.id.button_image_hint).performClick();
        assertTrue(dialogText().contains("Fotolia"));
        settings.findViewById(R.id.button_music_hint).performClick();
        assertTrue(dialogText().contains("Heroic Age"));
        settings.findViewById(R.id.button_settings_exit).performClick();
        assertTrue(settings.isFinishing());
    }
}
