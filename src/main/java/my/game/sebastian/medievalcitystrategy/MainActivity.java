/*
 * Shows the main menu layout and, from one shared click handler, opens the quick game, campaign or
 * settings screen depending on which button was pressed.
 */
package my.game.sebastian.medievalcitystrategy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    //Hauptmenü: Schnelles Spiel, Kampagne oder Einstellungen
    public void onClick(View v) {
        // The view id picks the screen to start; a view whose id matches none of the three cases
        // starts nothing.
        switch(v.getId()){
            case R.id.button_quick_game:
                startActivity(new Intent(this, StartActivity.class));
                break;
            case R.id.button_campaign:
                startActivity(new Intent(this, CampaignActivity.class));
                break;
            case R.id.button_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
    }
}
