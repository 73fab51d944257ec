/*
 * Campaign map screen that reads the saved progress from the private file "data", selects the
 * highest unlocked level, shows its terrain ratings and draws a village image for every unlocked
 * level. Two tables link the map and the levels: lvl turns a map position (0 to 11) into a level
 * id, and positions turns a level id back into a map position. Tapping a map image calls overview,
 * which changes the selection only for unlocked levels. The start button packs settings derived
 * from the selected level id into a Bundle and opens GameActivity. load must run before overview
 * and create, because both read currentLvl.
 */
package my.game.sebastian.medievalcitystrategy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class CampaignActivity extends AppCompatActivity {

    /**
     * The currently selected level; the start button reads its id to choose the game settings.
     */
    Level clicked;
    /**
     * Highest unlocked level id, 0-based, so 0 means only the first level is open.
     */
    int currentLvl;
    int[] lvl ={2,-1,3,4,0,1,5,-1,-1,7,6,8};       // Level-ID je Kartenposition, -1 = kein Level
    /**
     * Inverse of lvl, indexed by level id: level 0 sits at map position 4, and lvl[4] is 0.
     */
    int[] positions ={4,5,0,2,3,6,10,9,11};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_campaign);

            load();          //aktueller Level aus Datei laden
            // positions and the three terrain tables have 9 entries, so the id is capped at 8
            // before any of them is indexed.
            if(currentLvl>8)            //Fehlerabfang falls "data" auf >8 gesetzt wurde
                currentLvl=8;
            clicked = new Level(currentLvl);
            // overview expects a map position, so the level id is converted first; for example,
            // currentLvl 3 gives position 2, and lvl[2] is 3 again.
            overview(positions[currentLvl]); //zeigt risiken des aktuellen Levels
            create();
        }catch(OutOfMemoryError e){
            Intent i = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back cannot
            // return to this screen.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }

    //Sprung zum Hauptmenü
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    //Behandlung der Buttons
    public void onClick(View v) {
        // Each of the 12 map images passes its 0-based map position; positions without a level, or
        // with a locked one, are ignored by overview.
        switch(v.getId()){
            case R.id.iV_camp1:         //zeigt Risiken des Levels
                overview(0);
                break;
            case R.id.iV_camp2:
                overview(1);
                break;
            case R.id.iV_camp3:
                overview(2);
                break;
            case R.id.iV_camp4:
                overview(3);
                break;
            case R.id.iV_camp5:
                overview(4);
                break;
            case R.id.iV_camp6:
                overview(5);
                break;
            case R.id.iV_camp7:
                overview(6);
                break;
            case R.id.iV_camp8:
                overview(7);
                break;
            case R.id.iV_camp9:
                overview(8);
                break;
            case R.id.iV_camp10:
                overview(9);
                break;
            case R.id.iV_camp11:
                overview(10);
                break;
            case R.id.iV_camp12:
                overview(11);
                break;
            case R.id.button_start_camp_lvl:   //start des ausgewählten Levels gegen Computer-Gegner
                //Einstellungen für den Level speichern und an das Spiel übergeben
                boolean hardMode = false;
                // Ids 4 to 8, shown as levels 5 to 9, turn on hard mode and, in the next check, a
                // second enemy.
                if(clicked.getId()>3)
                    hardMode=true;
                boolean twoEnemies = false;
                if(clicked.getId()>3)
                    twoEnemies=true;
                boolean randomPosition = false;
                // This condition is true for every id from 0 to 5, so only ids 6 to 8 get fixed
                // positions.
                if(clicked.getId()==2 || clicked.getId()<6)
                    randomPosition=true;
                Bundle korb = new Bundle();
                korb.putBoolean("hardMode",hardMode);
                korb.putBoolean("twoEnemies",twoEnemies);
                korb.putBoolean("randomPosition",randomPosition);
                // Campaign games always pass symMap as false, and "camp" carries the selected
                // level id.
                korb.putBoolean("symMap",false);
                korb.putInt("camp", clicked.getId());
                Intent nextScreen = new Intent(this, GameActivity.class);
                nextScreen.putExtras(korb);
                // The flags clear the current task, so leaving the game does not lead back to this
                // map.
                nextScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(nextScreen);
                break;
        }
    }

    //zeigt Titel und Gelände eines freigeschalteten Gegnerdorfs
    void overview(int position){
        // Only acts when the position holds a level and that level is unlocked; otherwise the
        // selection and the texts stay as they were. For example, position 1 holds -1 and is never
        // selectable, and position 9 (level 7) responds only once currentLvl is 7 or more.
        if(lvl[position]!=-1&&lvl[position]<=currentLvl) {
            clicked=new Level(lvl[position]);
            TextView textViewTitle = (TextView) findViewById(R.id.textView_camp_title);
            textViewTitle.setText(clicked.getTitle());
            // The three tables are indexed by level id (0 to 8) and give the plus-sign rating
            // shown for each terrain type.
            String grassland [] = {"++","+","0","+++","0","+","++","+","++"};             //ausgewähltes gegner Dorf je nach Lvl ID
            String forest [] = {"++","++","0","0","++","0","0","+","++"};
            String mountain [] = {"0","+","0","+","+","0","+","+++","++"};
            String hint = getResources().getString(R.string.game_type)+"\n"+
                    getResources().getString(R.string.game_grassland)+": "+grassland[clicked.getId()]+"\n"+
                    getResources().getString(R.string.game_forest)+": "+forest[clicked.getId()]+"\n"+
                    getResources().getString(R.string.game_mountain)+": "+mountain[clicked.getId()];
            TextView textViewHint = (TextView) findViewById(R.id.textView_camp_hint);
            textViewHint.setText(hint);
        }
    }

    //zeichnet die Gegnerdörfer auf der Campaignkarte
    void create(){
        int[] imageViews= {R.id.iV_camp1,R.id.iV_camp2,R.id.iV_camp3,R.id.iV_camp4,R.id.iV_camp5,R.id.iV_camp6,R.id.iV_camp7,R.id.iV_camp8,R.id.iV_camp9,R.id.iV_camp10,R.id.iV_camp11,R.id.iV_camp12};
        int[] images= {R.drawable.c1,R.drawable.c2,R.drawable.c3,R.drawable.c4,R.drawable.c5,R.drawable.c6,R.drawable.c7,R.drawable.c8,R.drawable.c9,R.drawable.c10,R.drawable.c11,R.drawable.c12};
        // The bound is inclusive, so ids 0 through currentLvl are drawn; imageViews and images are
        // indexed by map position, so positions[i] picks the same slot in both. Locked slots keep
        // the image from the layout.
        for(int i=0; i<=currentLvl;i++){
            ImageView iV = (ImageView) findViewById(imageViews[positions[i]]);
            iV.setImageResource(images[positions[i]]);
        }
    }

    //lädt fortschritt aus der Datei "data"
    void load(){
        // The file lives in the app's private storage, and its first line holds the level id as
        // text.
        String FILENAME = "data";
        FileInputStream fis;
        //Abfangen falls Datei nicht existiert
        try {
            fis = openFileInput(FILENAME);
        } catch (FileNotFoundException e) {         //runter setzten aufn Lvl 1
            // With no saved file, progress starts at the first level.
            currentLvl=0;
            return;
        }
        InputStreamReader isr = new InputStreamReader(fis);
        BufferedReader bur = new BufferedReader(isr);
        try {
            // Only the first line is read. If reading fails, currentLvl keeps its earlier value.
            String sLine = bur.readLine();
            currentLvl=Integer.parseInt(sLine);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //schließt Daten strom
        try {
            // Closing the underlying stream also ends the reader chain built on it.
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
