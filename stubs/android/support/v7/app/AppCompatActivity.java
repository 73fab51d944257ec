// Stand-in for the Android support library's AppCompatActivity, which Maven Central does not serve.
// A plain subclass of android.app.Activity: the app's screens use nothing of it beyond Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
