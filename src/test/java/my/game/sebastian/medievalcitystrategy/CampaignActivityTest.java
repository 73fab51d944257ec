/*
 * Drives the campaign screen under Robolectric and checks which level it selects and shows. The
 * tests can first write saved progress to the app's "data" file, then build the activity, then
 * check the title, the level images and the extras the start button hands to the game. The helper
 * campaign writes the progress before the activity is created, because the screen reads that
 * progress while it is being set up.
 */
package my.game.sebastian.medievalcitystrategy;

import static my.game.sebastian.medievalcitystrategy.MainActivityTest.text;
import static my.game.sebastian.medievalcitystrategy.MainActivityTest.imageResource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CampaignActivityTest {

    /**
     * A null argument writes nothing, so the screen sees whatever progress file already exists.
     */
    static CampaignActivity campaign(String data) throws Exception {
        if (data != null)
            StatisticActivityTest.writeData(data);
        return Robolectric.buildActivity(CampaignActivity.class).setup().get();
    }

    static Bundle start(CampaignActivity campaign) {
        // getNextStartedActivity takes the intent out of Robolectric's queue. Calling start a
        // second time without another click therefore gets null, and getExtras fails.
        campaign.findViewById(R.id.button_start_camp_lvl).performClick();
        return shadowOf(campaign).getNextStartedActivity().getExtras();
    }

    @Test
    public void firstLevelWithoutSavedProgress() throws Exception {
        MainActivity menu = (MainActivity) MainActivityTest.launch();
        menu.findViewById(R.id.button_campaign).performClick();
        CampaignActivity campaign = MainActivityTest.follow(menu, CampaignActivity.class);
        // With no progress, the first level is selected. Level images appear only up to the
        // unlocked ones, so iV_camp5 shows c5 and iV_camp6 has no drawable (0).
        assertEquals("Level 1/9", text(campaign, R.id.textView_camp_title));
        assertEquals(R.drawable.c5, imageResource(campaign, R.id.iV_camp5));
        assertEquals(0, imageResource(campaign, R.id.iV_camp6));
        Bundle extras = start(campaign);
        // The level index in the extras is zero-based, so "Level 1/9" starts as camp 0.
        assertEquals(0, extras.getInt("camp"));
        assertFalse(extras.getBoolean("hardMode"));
        assertFalse(extras.getBoolean("twoEnemies"));
    }

    @Test
    public void savedProgressUnlocksLevels() throws Exception {
        // Progress "5" selects "Level 6/9", the level after the saved value, and unlocks images up
        // to iV_camp7.
        CampaignActivity campaign = campaign("5");
        assertEquals("Level 6/9", text(campaign, R.id.textView_camp_title));
        assertEquals(R.drawable.c7, imageResource(campaign, R.id.iV_camp7));
        assertEquals(0, imageResource(campaign, R.id.iV_camp10));

        campaign.findViewById(R.id.iV_camp4).performClick();       //Level 5
        assertEquals("Level 5/9", text(campaign, R.id.textView_camp_title));
        assertTrue(text(campaign, R.id.textView_camp_hint).contains(campaign.getString(R.string.game_forest) + ": ++"));
        // Neither a click on a still-locked level nor a click on an image that belongs to no level
        // changes the selection, which stays at level 5.
        campaign.findViewById(R.id.iV_camp10).performClick();      //Level 8, noch gesperrt
        campaign.findViewById(R.id.iV_camp2).performClick();       //kein Level
        assertEquals("Level 5/9", text(campaign, R.id.textView_camp_title));

        Bundle extras = start(campaign);
        // Level 5 is started as camp 4, in hard mode, with two enemies and without a symmetric
        // map.
        assertEquals(4, extras.getInt("camp"));
        assertTrue(extras.getBoolean("hardMode"));
        assertTrue(extras.getBoolean("twoEnemies"));
        assertFalse(extras.getBoolean("symMap"));
    }

    @Test
    public void progressPastTheLastLevelShowsTheLast() throws Exception {
        // A saved value of 9 points past the ninth level, so the title stays at the last level,
        // "Level 9/9".
        CampaignActivity campaign = campaign("9");
        assertEquals("Level 9/9", text(campaign, R.id.textView_camp_title));
    }

    @Test
    public void backKeyReturnsToMainMenu() throws Exception {
        CampaignActivity campaign = campaign(null);
        campaign.onBackPressed();
        MainActivityTest.follow(campaign, MainActivity.class);
    }
}
