/*
 * Shows the result screen after a game ends. It reads the game settings and outcome from the
 * intent extras, shows victory or defeat with the round, resource and point counts, and plays
 * music tied to the activity lifecycle. For campaign games it loads the highest unlocked level
 * from the private file "data" and, after a win on that level, writes the next index back. Because
 * load() sets currentLvl, it must run before the save check. The buttons either leave for the main
 * menu or campaign screen, or replay with the same settings, and each way clears the task.
 */
package my.game.sebastian.medievalcitystrategy;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class StatisticActivity extends AppCompatActivity {

    boolean hardMode=false;
    boolean twoEnemies=false;
    boolean randomPosition=false;
    boolean symMap=false;
    MediaPlayer music;
    /**
     * A value of -1 means a free game. Any other value is the index of the campaign level just
     * played.
     */
    int camp=-1;            //campaign lvl ID
    /**
     * This is filled in by load() and is 0 when no progress file exists yet.
     */
    int currentLvl;         //max freigegebener lvl


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic);

        // One player exists per activity instance. onPause pauses it, onResume starts it again,
        // and onDestroy releases it.
        music = MediaPlayer.create(this, R.raw.heroic_age);
        music.start();
        //korb auslesen und checken ob campaign benutzt wurde
        Bundle zielkorb = getIntent().getExtras();
        // Each missing extra falls back to its default, so a free game started from StartActivity
        // yields camp -1.
        hardMode = zielkorb.getBoolean("hardMode",false);
        twoEnemies = zielkorb.getBoolean("twoEnemies",false);
        randomPosition = zielkorb.getBoolean("randomPosition",false);
        symMap = zielkorb.getBoolean("symMap",false);
        camp=zielkorb.getInt("camp",-1);
        boolean victory = zielkorb.getBoolean("victory",false);
        //button anpassen falls campaign lvl
        TextView textViewVictory = (TextView) findViewById(R.id.textView_result_title);
        ImageView imageViewVictory = (ImageView)findViewById(R.id.imageView_result);
        // In a campaign game the relabelled button leads back to CampaignActivity in onClick.
        if(camp!=-1){
            Button exit = (Button) findViewById(R.id.button_main_menu);
            exit.setText(R.string.stat_camp);
        }
        load();
        //campaign lvl speichern wenn Lvl geschaft
        if(victory&&camp!=-1&&camp==currentLvl&&camp<9)
            save();

        //rateDialog zeigen falls letzter camp lvl geschaft
        if(victory&&camp==8)
            rateDialog();

        if(victory){
            textViewVictory.setText(R.string.stat_victory);
            imageViewVictory.setImageResource(R.drawable.icon_victory);
        }else{
            textViewVictory.setText(R.string.stat_defeat);
            imageViewVictory.setImageResource(R.drawable.icon_explosion);
        }

        TextView textViewRounds = (TextView) findViewById(R.id.textView_result_rounds);
        // Each count shows 0 when its extra is absent.
        textViewRounds.setText(Integer.toString(zielkorb.getInt("rounds", 0)));

        TextView textViewResPlayer = (TextView) findViewById(R.id.textView_res_player);
        textViewResPlayer.setText(Integer.toString(zielkorb.getInt("resPlayer",0)));

        TextView textViewResEnemy = (TextView) findViewById(R.id.textView_res_enemy);
        textViewResEnemy.setText(Integer.toString(zielkorb.getInt("resEnemy", 0)));

        TextView textViewPointsPlayer = (TextView) findViewById(R.id.textView_results_points_player);
        textViewPointsPlayer.setText(Integer.toString(zielkorb.getInt("pointsPlayer",0)));
    }

    public void onClick(View v) {
        //Welchen knopf wurde gedrückt und dort hin springen bzw. zuruück ins hauptmenü
        switch(v.getId()){
            case R.id.button_main_menu:
                //zurück ins main falls kein campaign game oder zurueck in campaign
                if(camp==-1){
                    Intent i = new Intent(this, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
                else try{
                    Intent i = new Intent(this, CampaignActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }catch(OutOfMemoryError e){
                    Intent i = new Intent(this, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
                break;
            case R.id.button_replay:
                Intent j = new Intent(this, GameActivity.class);
                // Passing camp on keeps campaign handling, such as the relabelled button and
                // progress saving, for the replayed game.
                Bundle korb = new Bundle();//alte settings wieder weiter geben
                korb.putBoolean("hardMode",hardMode);
                korb.putBoolean("twoEnemies",twoEnemies);
                korb.putBoolean("randomPosition",randomPosition);
                korb.putBoolean("symMap",symMap);
                korb.putInt("camp", camp);
                j.putExtras(korb);
                j.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(j);
                break;
        }
    }

    //stoppt musik
    @Override
    protected void onPause() {
        super.onPause();
        music.pause();
    }

    //startet musik
    @Override
    protected void onResume() {
        super.onResume();
        music.start();
    }

    //gibt musik frei
    @Override
    protected void onDestroy() {
        super.onDestroy();
        music.release();
    }

    //lädt fortschritt users fuer campaign
    void load(){
        // The app-private file holds a single line with the highest unlocked level index in
        // decimal.
        String FILENAME = "data";
        FileInputStream fis;
        try {
            fis = openFileInput(FILENAME);
        } catch (FileNotFoundException e) {         //runter setzten aufn Lvl 1
            // With no file, only the first level counts as unlocked.
            currentLvl=0;
            return;
        }
        InputStreamReader isr = new InputStreamReader(fis);
        BufferedReader bur = new BufferedReader(isr);
        try {
            String sLine = bur.readLine();
            // Only the first line is read; anything after it is ignored.
            currentLvl=Integer.parseInt(sLine);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //schließt Daten strom
        try {
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //speichert fortschritt users
    void save(){
        String FILENAME = "data";
        // Stores the next level's index, so a win at camp 2 writes "3".
        String str = Integer.toString(camp+1);
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any earlier content, so the file always keeps one value.
            fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            fos.write(str.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //sprung zurück main nach backbutton
    @Override
    public void onBackPressed() {
        // super is not called, so Back does not just finish this screen. It always opens a fresh
        // main menu, even after a campaign game.
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    //Dialog zum rate nach geschaftem campaign spiel
    void rateDialog(){
        // Both buttons close the dialog, and only the positive one first calls rateMe().
        new AlertDialog.Builder(this)
                .setTitle(R.string.stat_rate_title)
                .setMessage(R.string.stat_rate_text)
                .setPositiveButton(R.string.stat_rate_button1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        rateMe();
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.stat_rate_button2, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    // springt zum Store, Browser als Ausweichlösung falls kein Store gefunden wird
    void rateMe(){
        try {
            // The market: scheme is handled by an installed store app, and the package name picks
            // this app's listing. If no app can handle it, ActivityNotFoundException leads to the
            // web address instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
