/*
 * Holds the helpers the other screen tests share, plus a check of the main menu. launch starts
 * whichever activity the manifest names as launcher, and follow builds the activity that a given
 * screen last started, using that exact intent. A test can therefore walk from screen to screen as
 * a user would, with text and imageResource reading what each screen shows.
 */
package my.game.sebastian.medievalcitystrategy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    //startet die App wie der Launcher: über den MAIN/LAUNCHER-Eintrag des Manifests
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names the component only as a class name, so the class is loaded by
        // name. asSubclass throws if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, start).setup().get();
    }

    //öffnet den Bildschirm, den "from" zuletzt gestartet hat
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // The started intent is removed from the queue. If nothing was started, next is null and
        // getComponent fails. Checking the class name first makes a wrong target fail with a clear
        // message.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    //Ressourcen-ID des Bildes einer ImageView, 0 wenn keines gesetzt ist
    static int imageResource(Activity screen, int id) {
        ImageView image = screen.findViewById(id);
        // getCreatedFromResId is Robolectric's record of the resource id the drawable was loaded
        // from, which lets the test compare it with R.drawable constants.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        Activity menu = launch();
        assertEquals(MainActivity.class, menu.getClass());
        // The two arrays pair up by index. Each click's intent is taken from the queue before the
        // next click, so every check sees only its own button's target.
        int[] buttons = {R.id.button_quick_game, R.id.button_campaign, R.id.button_settings};
        Class<?>[] screens = {StartActivity.class, CampaignActivity.class, SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
