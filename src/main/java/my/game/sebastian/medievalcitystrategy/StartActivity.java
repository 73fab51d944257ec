/*
 * Serves as the settings screen shown before a free game. Four option flags follow the checkboxes
 * through a single click handler, and each toggle also shows a hint for that option. The start
 * button packs the flags into a Bundle and opens GameActivity with it, using camp -1 to mark the
 * game as not part of the campaign. The flags live only in fields, so onRestoreInstanceState
 * re-reads them from the checkboxes after the activity is rebuilt.
 */
package my.game.sebastian.medievalcitystrategy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class StartActivity extends AppCompatActivity {

    /**
     * Each flag starts false to match an unchecked box. Only these fields, not the checkboxes, are
     * read when the game starts.
     */
    boolean hardMode=false;
    boolean twoEnemies=false;
    boolean randomPosition=false;
    boolean symMap=false;
    TextView textViewHintTitle;
    TextView textViewHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_settings);
        // The two hint views are cached once so that every checkbox click can overwrite their
        // text.
        textViewHintTitle = (TextView)findViewById(R.id.textView_hint_title);
        textViewHint = (TextView)findViewById(R.id.textView_hint_content);
    }

    //nach neuem Aufbau (z.B. drehen) die Optionen aus den wiederhergestellten Checkboxen lesen
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after the checkboxes have restored their own checked state, while the fields
        // have gone back to false. Without it, a rotated screen would show ticked boxes but start
        // the game with default settings.
        hardMode = ((CheckBox) findViewById(R.id.checkBox_hard)).isChecked();
        twoEnemies = ((CheckBox) findViewById(R.id.checkBox_two_enemies)).isChecked();
        randomPosition = ((CheckBox) findViewById(R.id.checkBox_random_start)).isChecked();
        symMap = ((CheckBox) findViewById(R.id.checkBox_sym_map)).isChecked();
    }

    /**
     * One handler serves the start button and the four checkboxes, choosing by view id. Any other
     * id falls through the switch and does nothing.
     */
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.button_start:
                //wenn start gedrückt wird
                Bundle korb = new Bundle();

                korb.putBoolean("hardMode",hardMode);
                korb.putBoolean("twoEnemies",twoEnemies);
                korb.putBoolean("randomPosition",randomPosition);
                korb.putBoolean("symMap",symMap);
                // A camp of -1 tells StatisticActivity that this is a free game. It then returns
                // to the main menu and skips saving campaign progress.
                korb.putInt("camp",-1);

                Intent nextScreen = new Intent(this, GameActivity.class);
                nextScreen.putExtras(korb);
                startActivity(nextScreen);
                break;
            case R.id.checkBox_hard:
                // By the time the click arrives, the box has already toggled, so this reads the
                // new state.
                boolean checked = ((CheckBox) v).isChecked();

                if(checked)
                    hardMode=true;
                else
                    hardMode=false;
                // The hint changes on every toggle, whether the box was just checked or unchecked.
                textViewHintTitle.setText(R.string.set_title_hard);
                textViewHint.setText(R.string.set_hint_hard);
                break;
            case R.id.checkBox_two_enemies:
                boolean checked3 = ((CheckBox) v).isChecked();

                if(checked3)
                    twoEnemies=true;
                else
                    twoEnemies=false;
                textViewHintTitle.setText(R.string.set_title_two);
                textViewHint.setText(R.string.set_hint_two);
                break;
            case R.id.checkBox_random_start:
                boolean checked4 = ((CheckBox) v).isChecked();

                if(checked4)
                    randomPosition=true;
                else
                    randomPosition=false;
                textViewHintTitle.setText(R.string.set_title_rand);
                textViewHint.setText(R.string.set_hint_rand);
                break;
            case R.id.checkBox_sym_map:
                boolean checked2 = ((CheckBox) v).isChecked();

                if(checked2)
                    symMap=true;
                else
                    symMap=false;
                textViewHintTitle.setText(R.string.set_title_sym);
                textViewHint.setText(R.string.set_hint_sym);
                break;
        }
    }
}
