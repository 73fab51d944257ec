/*
 * Tests the technology window as a running game uses it. Without tech points, the game shows a
 * toast and opens nothing. Otherwise research clicks the tech counter, builds the window from the
 * intent started for a result, picks a tech and applies it. Only if the window then finishes is
 * its result handed back to the game the way Android would deliver it, so the game applies the
 * chosen effect.
 */
package my.game.sebastian.medievalcitystrategy;

import static my.game.sebastian.medievalcitystrategy.MainActivityTest.text;
import static my.game.sebastian.medievalcitystrategy.MainActivityTest.imageResource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TechnologyActivityTest {

    //Technologie-Fenster aus dem Spiel öffnen, "tech" wählen, anwenden und das Ergebnis ans Spiel zurückgeben
    static TechnologyActivity research(GameActivity game, int tech) {
        game.findViewById(R.id.textView_technology).performClick();
        // The tech counter starts TechnologyActivity for a result, so the intent is taken from the
        // for-result queue, not from getNextStartedActivity.
        Intent started = shadowOf(game).getNextStartedActivityForResult().intent;
        TechnologyActivity window = Robolectric.buildActivity(TechnologyActivity.class, started).setup().get();
        window.findViewById(tech).performClick();
        window.findViewById(R.id.button_apply_tech).performClick();
        // A refused choice keeps the window open. No result is delivered then, and the game stays
        // unchanged.
        if (window.isFinishing())
            shadowOf(game).receiveResult(started, shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
        return window;
    }

    @Test
    public void chosenTechIsAppliedInTheGame() {
        GameActivity game = GameActivityTest.game(false, false, false, false, -1);
        game.findViewById(R.id.textView_technology).performClick();
        assertEquals(game.getString(R.string.game_toast_no_tech), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());

        // Two points allow both researches in this test.
        game.player[0].addTechPoints();
        game.player[0].addTechPoints();
        TechnologyActivity window = research(game, R.id.imageView_treasure);
        assertEquals(window.getString(R.string.tech_hint_treasure), text(window, R.id.textView_technology_hint));
        // After treasure the player holds 10 wood and 15 iron, and the counter shows the one point
        // that is left.
        assertEquals(10, game.player[0].getWood());
        assertEquals(15, game.player[0].getIron());
        assertEquals("1", text(game, R.id.textView_technology));

        // Reinforcements set tech 5, spend the last point and place exactly one level-2 tile owned
        // by player 3 on the map.
        research(game, R.id.imageView_reinforces);
        assertTrue(game.player[0].getTech(5));
        assertEquals(0, game.player[0].getTechPoints());
        int allied = 0;
        for (MapElement tile : game.map)
            if (tile.getPlayer() == 3 && tile.getLevel() == 2)
                allied++;
        assertEquals(1, allied);
    }

    @Test
    public void developedTechIsMarkedAndGivesError() {
        GameActivity game = GameActivityTest.game(false, false, false, false, -1);
        game.player[0].addTechPoints();
        // Armor (1) is already owned, so the window marks its icon with the "developed" image
        // while undeveloped techs such as castle have no image.
        game.player[0].setTech(1);
        TechnologyActivity window = research(game, R.id.imageView_armor);
        assertEquals(R.drawable.developed, imageResource(window, R.id.imageView_armor));
        assertEquals(0, imageResource(window, R.id.imageView_castle));
        // Applying an owned tech shows the error toast and keeps the window open, and the tech
        // point is not spent.
        assertEquals(window.getString(R.string.tech_error), ShadowToast.getTextOfLatestToast());
        assertFalse(window.isFinishing());
        assertEquals(1, game.player[0].getTechPoints());
    }
}
