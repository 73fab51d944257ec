/*
 * Covers the quick-game options screen. Ticking a checkbox fills the two hint views with that
 * option's title and text, and the start button sends all option flags plus camp -1 to the game.
 * The second start is followed into a real GameActivity to confirm that the game reads the flags
 * into its twoEnemies and symMap fields.
 */
package my.game.sebastian.medievalcitystrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void checkedOptionsGoToTheGame() throws Exception {
        MainActivity menu = (MainActivity) MainActivityTest.launch();
        menu.findViewById(R.id.button_quick_game).performClick();
        StartActivity settings = MainActivityTest.follow(menu, StartActivity.class);
        TextView title = settings.findViewById(R.id.textView_hint_title);
        TextView hint = settings.findViewById(R.id.textView_hint_content);

        // performClick toggles the checkbox. The hint views always show the option that was
        // touched last, so the second click replaces the first option's texts.
        settings.findViewById(R.id.checkBox_two_enemies).performClick();
        assertEquals(settings.getString(R.string.set_title_two), title.getText().toString());
        assertEquals(settings.getString(R.string.set_hint_two), hint.getText().toString());
        settings.findViewById(R.id.checkBox_sym_map).performClick();
        assertEquals(settings.getString(R.string.set_title_sym), title.getText().toString());
        assertEquals(settings.getString(R.string.set_hint_sym), hint.getText().toString());
        settings.findViewById(R.id.button_start).performClick();

        // Options that were never ticked arrive as false, and camp -1 marks a game outside the
        // campaign.
        Bundle extras = shadowOf(settings).getNextStartedActivity().getExtras();
        assertFalse(extras.getBoolean("hardMode"));
        assertTrue(extras.getBoolean("twoEnemies"));
        assertFalse(extras.getBoolean("randomPosition"));
        assertTrue(extras.getBoolean("symMap"));
        assertEquals(-1, extras.getInt("camp"));

        // Clicking again unticks the box. The first start's intent was already taken from the
        // queue, so follow receives the intent of this second start.
        settings.findViewById(R.id.checkBox_two_enemies).performClick();   //abwählen
        settings.findViewById(R.id.button_start).performClick();
        GameActivity game = MainActivityTest.follow(settings, GameActivity.class);
        assertFalse(game.twoEnemies);
        assertTrue(game.symMap);
    }
}
