package my.game.sebastian.medievalcitystrategy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 Starts the app in its host, Robolectric, as the launcher does, and prints the screen it opens.
 Not part of the test suite: run it with  mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Activity screen = MainActivityTest.launch();
        // Title and class name show which screen the launcher entry opened.
        System.out.println(screen.getTitle() + " - " + screen.getLocalClassName());
        print(screen.findViewById(android.R.id.content));
    }

    /**
     * Walks the views depth first in child order, so the printed texts follow the layout tree.
     */
    void print(View v) {
        if (v instanceof TextView)
            System.out.println("  [" + ((TextView) v).getText() + "]");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i));
    }
}
