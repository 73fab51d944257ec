/*
 * Settings screen with an exit button and two buttons that open credit dialogs for the game's
 * images and music. Each dialog is built and shown at once, and its single Exit button dismisses
 * it. Exit on the screen itself finishes the activity, which returns to the screen below it on the
 * back stack.
 */
package my.game.sebastian.medievalcitystrategy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class SettingsActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

    public void onClick(View v){
        // Dispatches on the clicked view's id; any other id falls through and does nothing.
        switch(v.getId()){
            case R.id.button_settings_exit:
                // Ends only this activity, so the previous screen shows again.
                finish();
                break;
            case R.id.button_image_hint:
                imageInfo();
                break;
            case R.id.button_music_hint:
                musicInfo();
                break;
        }
    }

    void imageInfo(){
        // Builds a dialog listing the source credit for each group of images and shows it at once;
        // the dialog holds no state outside itself.
        new AlertDialog.Builder(this)
                .setTitle("Images")
                .setMessage("Background:" +
                        "\n© Boris Ivanov / Fotolia.com" +
                        "\n\n3D-Images:"+
                        "\n© artuser101 / Fotolia.com"+
                        "\n\nTech-Button:"+
                        "\n© Pavel Orlov / Fotolia.com"+
                        "\n\nExplosion:"+
                        "\n© pixelmaker / Fotolia.com"+
                        "\n\nMedal:"+
                        "\n© iconcrafter / Fotolia.com"+
                        "\n\nWeapons:"+
                        "\n© vectorhub / Fotolia.com"+
                        "\n\nBuildings:"+
                        "\n© John Parker / Fotolia.com"+
                        "\n\nCampaign-Map:"+
                        "\n© Nikos Demetriou / Fotolia.com"+
                        "\n\nWood-Icon:"+
                        "\n© woodlines / Fotolia.com"+
                        "\n\nIron-Icon:"+
                        "\n© skyhouse/ Fotolia.com"+
                        "\n\nFood-Icon:"+
                        "\n© foodart / Fotolia.com"+
                        "\n\n")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    // Cancelling dismisses the dialog and leaves the settings screen open.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    void musicInfo(){
        // Builds and shows a dialog with the music titles, their authors and their licence
        // notices.
        new AlertDialog.Builder(this)
                .setTitle("Music")
                .setMessage("Backgroundmusic:" +
                        "\n\"Exotic Battle\" Tom Harris (music.example)" +
                        "\nLicensed under Creative Commons: By Attribution 3.0" +
                        "\nhttp://creativecommons.org/licenses/by/3.0/"+
                        "\n\n\"Heroic Age\" Tom Harris (music.example)"+
                        "\nLicensed under Creative Commons: By Attribution 3.0"+
                        "\nhttp://creativecommons.org/licenses/by/3.0/"+
                        "\n\n\"Swords Collide\":"+
                        "\nRecorded by Audio Ranger"+
                        "\nLicensed under Creative Commons: By Attribution 3.0"+
                        "\n")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    // Closes only the dialog, and the settings screen stays in front.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
