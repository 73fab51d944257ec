/*
 * Tests the result screen shown after a game. The screen is built either from victory, camp and
 * hardMode extras or by really ending a game. The tests check the texts and image, the campaign
 * progress the screen stores as a single line in the private file "data", where its main button
 * leads, what replay sends, and the rating dialog after the last level. writeData and readData
 * give direct access to that progress file; CampaignActivityTest also uses writeData to prepare
 * saved progress.
 */
package my.game.sebastian.medievalcitystrategy;

import static my.game.sebastian.medievalcitystrategy.MainActivityTest.text;
import static my.game.sebastian.medievalcitystrategy.MainActivityTest.imageResource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class StatisticActivityTest {

    /**
     * Set in registerMusic before each test, so readData can reach the app's files.
     */
    Context app;

    //Robolectrics MediaPlayer kennt die Musik erst nach dieser Anmeldung (Aufbau des Hosts)
    @Before
    public void registerMusic() {
        app = RuntimeEnvironment.getApplication();
        // The resource URI points at the raw music by package name and resource id. MediaInfo
        // registers it with a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.heroic_age),
                new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    StatisticActivity result(boolean victory, int camp) {
        // hardMode is always true here, so the replay test can check that the flag is passed on.
        Intent intent = new Intent().putExtra("victory", victory).putExtra("camp", camp).putExtra("hardMode", true);
        return Robolectric.buildActivity(StatisticActivity.class, intent).setup().get();
    }

    //schreibt den Kampagnenfortschritt in die Datei "data"
    static void writeData(String level) throws Exception {
        // MODE_PRIVATE replaces any earlier content, so the file then holds only this level value.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("data", Context.MODE_PRIVATE)) {
            out.write(level.getBytes());
        }
    }

    String readData() throws Exception {
        // A missing file returns null, which lets tests tell "nothing saved" apart from any saved
        // value. Only the first line is read.
        if (!new File(app.getFilesDir(), "data").exists())
            return null;
        return new BufferedReader(new InputStreamReader(app.openFileInput("data"))).readLine();
    }

    @Test
    public void gameEndShowsItsFigures() {
        GameActivity game = GameActivityTest.game(false, false, false, false, -1);
        // Taking the enemy's only village away makes the first round end in a victory, so the
        // screen shows one round, the game's resPlayer and resEnemy totals, and 5 points.
        game.map[7].setPlayer(-1);
        game.findViewById(R.id.button_next).performClick();
        StatisticActivity screen = MainActivityTest.follow(game, StatisticActivity.class);
        assertEquals(screen.getString(R.string.stat_victory), text(screen, R.id.textView_result_title));
        assertEquals("1", text(screen, R.id.textView_result_rounds));
        assertEquals(Integer.toString(game.resPlayer), text(screen, R.id.textView_res_player));
        assertEquals(Integer.toString(game.resEnemy), text(screen, R.id.textView_res_enemy));
        assertEquals("5", text(screen, R.id.textView_results_points_player));
        assertEquals(R.drawable.icon_victory, imageResource(screen, R.id.imageView_result));
    }

    @Test
    public void wonCampaignLevelUnlocksNextAndLeadsToCampaign() throws Exception {
        StatisticActivity screen = result(true, 0);
        // Winning level 0 stores "1", which unlocks the next level. For a campaign level, the main
        // button is labelled and routed to the campaign instead of the main menu.
        assertEquals("1", readData());
        assertEquals(screen.getString(R.string.stat_camp), text(screen, R.id.button_main_menu));
        screen.findViewById(R.id.button_main_menu).performClick();
        MainActivityTest.follow(screen, CampaignActivity.class);
    }

    @Test
    public void wonEarlierLevelKeepsProgress() throws Exception {
        writeData("3");
        result(true, 1);
        // Winning level 1 while progress is already 3 leaves the saved value at 3, because
        // progress is not lowered.
        assertEquals("3", readData());
    }

    @Test
    public void lostOrQuickGameSavesNothingAndLeadsToMainMenu() throws Exception {
        StatisticActivity lost = result(false, 0);
        assertEquals(lost.getString(R.string.stat_defeat), text(lost, R.id.textView_result_title));
        assertEquals(R.drawable.icon_explosion, imageResource(lost, R.id.imageView_result));
        StatisticActivity quick = result(true, -1);
        // Neither the defeat nor the quick-game win (camp -1) creates the progress file, and after
        // a quick game the button leads to the main menu.
        assertNull(readData());
        quick.findViewById(R.id.button_main_menu).performClick();
        MainActivityTest.follow(quick, MainActivity.class);
    }

    @Test
    public void replayStartsTheSameGame() {
        // Replay restarts with the same camp (3) and hard mode. twoEnemies was not among the
        // extras, so it arrives as false.
        StatisticActivity screen = result(false, 3);
        screen.findViewById(R.id.button_replay).performClick();
        Bundle extras = shadowOf(screen).getNextStartedActivity().getExtras();
        assertTrue(extras.getBoolean("hardMode"));
        assertFalse(extras.getBoolean("twoEnemies"));
        assertEquals(3, extras.getInt("camp"));
    }

    @Test
    public void lastLevelWonShowsRateDialog() throws Exception {
        writeData("8");
        result(true, 8);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.stat_rate_title), shadowOf(dialog).getTitle().toString());
        // Winning the ninth level (camp 8) with progress 8 stores "9", which CampaignActivityTest
        // shows as "Level 9/9", and opens the rating dialog.
        assertEquals("9", readData());
    }

    @Test
    public void backKeyReturnsToMainMenu() {
        StatisticActivity screen = result(true, 2);
        screen.onBackPressed();
        MainActivityTest.follow(screen, MainActivity.class);
    }
}
