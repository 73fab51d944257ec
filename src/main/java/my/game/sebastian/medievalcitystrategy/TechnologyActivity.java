/*
 * Shows a technology screen that reads five developed flags from the launching intent and marks
 * each developed technology's image. It lets the player pick one of six technologies to see its
 * title and hint. Picking stores an index in techChoice. Applying returns that index as a
 * "techChoice" extra with RESULT_OK and closes, unless nothing is picked or the pick is already
 * developed.
 */
package my.game.sebastian.medievalcitystrategy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class TechnologyActivity extends AppCompatActivity {
    /**
     * Set only from intent extras in onCreate; a missing extra counts as not developed.
     */
    boolean castle, armor, catapult, food, reinforces;
    TextView textViewHint, textViewHintTitle;
    /**
     * Index of the picked technology, 0 to 5 in the order of the image cases in onClick; 99 means
     * nothing has been picked yet.
     */
    int techChoice = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.window_technology);
        textViewHint = (TextView) findViewById(R.id.textView_technology_hint);
        textViewHintTitle = (TextView) findViewById(R.id.textView_title_tech);

        Intent lastScreen = getIntent();
        armor = lastScreen.getBooleanExtra("armor", false);
        castle = lastScreen.getBooleanExtra("castle", false);
        catapult = lastScreen.getBooleanExtra("catapult", false);
        food = lastScreen.getBooleanExtra("food", false);
        reinforces = lastScreen.getBooleanExtra("reinforces", false);

        // Only developed technologies get the developed image; the others keep the image the
        // layout gives them.
        if (castle){
            ImageView imageViewCastle = (ImageView) findViewById(R.id.imageView_castle);
            imageViewCastle.setImageResource(R.drawable.developed);
        }
        if (armor){
            ImageView imageViewArmor = (ImageView) findViewById(R.id.imageView_armor);
            imageViewArmor.setImageResource(R.drawable.developed);
        }
        if (catapult){
            ImageView imageViewCatapult = (ImageView) findViewById(R.id.imageView_catapult);
            imageViewCatapult.setImageResource(R.drawable.developed);
        }
        if (food){
            ImageView imageViewFood = (ImageView) findViewById(R.id.imageView_food);
            imageViewFood.setImageResource(R.drawable.developed);
        }
        if (reinforces){
            ImageView imageViewReinforces = (ImageView) findViewById(R.id.imageView_reinforces);
            imageViewReinforces.setImageResource(R.drawable.developed);
        }

    }

    /**
     * Image clicks only update the hint texts and techChoice, so the apply button acts on the last
     * image clicked; the exit button closes without setting a result here.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_castle:
                textViewHintTitle.setText(R.string.tech_title_castle);
                textViewHint.setText(R.string.tech_hint_castle);
                techChoice=0;
                break;
            case R.id.imageView_armor:
                textViewHintTitle.setText(R.string.tech_title_armor);
                textViewHint.setText(R.string.tech_hint_armor);
                techChoice=1;
                break;
            case R.id.imageView_catapult:
                textViewHintTitle.setText(R.string.tech_title_catapult);
                textViewHint.setText(R.string.tech_hint_catapult);
                techChoice=2;
                break;
            case R.id.imageView_food:
                textViewHintTitle.setText(R.string.tech_title_food);
                textViewHint.setText(R.string.tech_hint_food);
                techChoice=3;
                break;
            case R.id.imageView_treasure:
                textViewHintTitle.setText(R.string.tech_title_treasure);
                textViewHint.setText(R.string.tech_hint_treasure);
                techChoice=4;
                break;
            case R.id.imageView_reinforces:
                textViewHintTitle.setText(R.string.tech_title_reinforces);
                textViewHint.setText(R.string.tech_hint_reinforces);
                techChoice=5;
                break;
            case R.id.button_exit_tech:
                finish();
                break;
            case R.id.button_apply_tech:
                // Array positions match the techChoice values, and position 4 (treasure) is always
                // false, so treasure can always be applied. For example, techChoice 2 with
                // catapult true gives dev[2] true, which leads to the error toast.
                boolean[] dev = {castle, armor, catapult, food, false,reinforces};
                // Testing for 99 first means dev is never indexed with 99.
                if (techChoice != 99 && !dev[techChoice]){
                    Intent resultData = new Intent();
                    resultData.putExtra("techChoice", techChoice);
                    setResult(Activity.RESULT_OK, resultData);
                    resultData.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                }
                else if (techChoice!= 99){
                    Toast.makeText(this, R.string.tech_error, Toast.LENGTH_SHORT).show();
                }
                    break;
            default:
                break;
        }
    }
}
