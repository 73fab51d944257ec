/*
 * Runs one skirmish on a board of twelve map elements laid out as three rows of four. The player
 * claims, upgrades and attacks elements by tapping a tile and then the action image. Up to two
 * computer enemies and an optional allied reinforce side act automatically each time the
 * next-round button is pressed. Shared state is the map array, whose elements carry an owner code
 * (0 player, 1 and 2 enemies, 3 reinforces, -1 nobody) and a level (0 blank, 1 village, 2 town),
 * plus the player array indexed by those same owner codes. A tile tap runs overview, which records
 * clickedElement and possibleAction for the later action tap; the build and attack methods serve
 * every side and only show toasts, sounds and the overview when the acting side is 0.
 */
package my.game.sebastian.medievalcitystrategy;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 Activity for the game screen. Manage the skirmish between the player and the enemies.
 */
public class GameActivity extends AppCompatActivity{

    /**
     * Created in onCreate and released in onDestroy, so no sound may be played after the activity
     * is destroyed.
     */
    private SoundPool soundPool;   //SoundPool object for sound
    /**
     * Indexed by board position 0..11, which matches the index into mapImageArray and neighbour;
     * filled completely by createMap before setPosition reads it.
     */
    MapElement[] map = new MapElement[12];  // array 12 elements
    /**
     * Maps a board position to the id of its tile image, so position i is drawn in
     * mapImageArray[i] and also tells onClick which overview index a tapped view stands for.
     */
    int[] mapImageArray = {
            R.id.iV_map1, R.id.iV_map2, R.id.iV_map3, R.id.iV_map4,     // map0..11
            R.id.iV_map5, R.id.iV_map6, R.id.iV_map7, R.id.iV_map8,
            R.id.iV_map9, R.id.iV_map10, R.id.iV_map11, R.id.iV_map12};


    /**
     * Row 0 is the village price and row 1 the town price, each read as wood, iron, food; for
     * example a village costs 5 wood, 0 iron and 3 food.
     */
    int[][] upgradeArray = {{5, 0, 3}, {10, 5, 5}, {15, 20, 5}};       //cost for upgrades (wood, iron, food)
    /**
     * Row 0 is the base price for attacking a village and row 1 for attacking a town, in the same
     * wood, iron, food order; techArmor can lower these before they are charged or shown.
     */
    int[][] attackArray = {{20, 20, 20}, {30, 30, 30}, {15, 20, 5}};  //cost for attacks (wood, iron, food)
    /**
     * Holds the position last passed to overview; the action image handler acts on this position,
     * so an action always targets the most recently inspected tile.
     */
    int clickedElement = 99;    //label witch mapelement is pressed
    /**
     * Adjacency on the 3-by-4 grid, where position i sits in row i/4 and column i%4; unused slots
     * are -1 and every loop over a row skips them. For example position 5 touches 1, 4, 6 and 9,
     * while corner 0 only touches 1 and 4.
     */
    int[][] neighbour = {{1, 4, -1, -1}, {0, 2, 5, -1}, {1, 3, 6, -1}, {2, 7, -1, -1},        //neighbours for all mapelements
            {0, 5, 8, -1}, {1, 4, 6, 9}, {2, 5, 7, 10}, {3, 6, 11, -1},
            {4, 9, -1, -1}, {5, 8, 10, -1}, {6, 9, 11, -1}, {7, 10, -1, -1}};

    /**
     * Indexed by owner code, so player[map[i].getPlayer()] finds the side owning a tile; index 3
     * is the reinforce side and must exist even when reinforces are never created.
     */
    Player[] player = {new Player(1), new Player(2), new Player(3), new Player(4)};     // player objkects

    /**
     * Set by overview and read by the action image: 1 claim empty tile, 3 upgrade to town, 5
     * attack village, 6 attack town; 0, 2 and 4 lead to no action there. Reset to 0 each round so
     * a stale choice is not reused.
     */
    int possibleAction = 0;     // labels possible actions at the action button
    boolean hardMode = false;       // hardMode
    boolean twoEnemies = false;     //two enemies mode
    boolean randomPosition = false;// random position of begin
    boolean symMap = false;     // symetric mapmode
    /**
     * -1 means a random map; any other value selects a row of the fixed type table in createMap,
     * so it must lie in 0..8.
     */
    int camp = -1;              // witch kind of map (special)
    /**
     * Incremented by nextRound and checked by manageTechPoints, so it equals the number of
     * completed next-round presses.
     */
    int rounds = 0;             // rounds passed

    /**
     * Running total of every resource unit the player earned from tiles and the seed bonus; only
     * passed on to the statistics screen at game end.
     */
    int resPlayer = 0;          // total resources of player
    /**
     * Running total of enemy income including the hard-mode bonus; reinforces restore it after
     * their income so allied gains are not counted here.
     */
    int resEnemy = 0;           // total resources of enemies

    /**
     * Slots hold the ids returned by SoundPool.load in onCreate: 0 round sound, 1 successful
     * attack, 2 building, 3 failed town attack, 4 opening the technology screen.
     */
    private int[] soundID = {0, 0, 0, 0, 0};  //sound id for soundpool
    /**
     * Set on the first load-complete callback; every play call checks it so no sound is requested
     * before at least one sample has loaded.
     */
    boolean loaded = false;     // finish loading sounds


    /**
     * Reads the game options from the launching intent, builds the board, places the starting
     * villages, then prepares the sound pool. createMap must run before setPosition, since
     * setPosition writes owner and level into the map elements that createMap creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        Bundle zielkorb;                                                        //get infos from mainactivity
        zielkorb = getIntent().getExtras();
        // Each option defaults to false, and camp to -1, meaning a random map, when the extra is
        // absent.
        hardMode = zielkorb.getBoolean("hardMode", false);
        twoEnemies = zielkorb.getBoolean("twoEnemies", false);  //2Player-Mode activated?
        randomPosition = zielkorb.getBoolean("randomPosition", false);  //Random Position activated?
        symMap = zielkorb.getBoolean("symMap", false);  //symmetric map-mode activated?
        camp = zielkorb.getInt("camp", -1);
        createMap();      //create map
        setPosition();      //place players

        setVolumeControlStream(AudioManager.STREAM_MUSIC);      //volume keys control the music stream
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);    //soundpool gets max 10 streams, AudioManager STREAM_MUSIC and 0 is standard
        // The flag is set by whichever sample finishes first, so a later sample may still be
        // loading when the first play is attempted.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()      //just at the end of loading the listener starts, so user can click and play sound
        {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });
        soundID[0] = soundPool.load(this, R.raw.metal_hit, 1);        //load methods for sound loading
        soundID[1] = soundPool.load(this, R.raw.swords_collide, 1);
        soundID[2] = soundPool.load(this, R.raw.hammering, 1);
        soundID[3] = soundPool.load(this, R.raw.soft_swish, 1);
        soundID[4] = soundPool.load(this, R.raw.new_tech, 1);
    }        //end Method onCreate

    /**
     * Releasing the pool frees the loaded samples; any later play call on it would no longer
     * produce sound.
     */
    @Override
    protected void onDestroy() {        //free the sounds
        super.onDestroy();
        soundPool.release();
    }

    /**
     * Single click handler for all tile images, the next-round button, the action image and the
     * technology counter; tile taps only inspect and arm an action, and nothing changes state
     * until the action image or next-round button is pressed.
     */
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iV_map1:          //imageview for all mapelements
                //overview first (click)
                overview(0);        //map0
                break;

            case R.id.iV_map2:
                //overview first (click)
                overview(1); //map1
                break;

            case R.id.iV_map3:
                //overview first (click)
                overview(2);
                break;

            case R.id.iV_map4:
                //overview first (click)
                overview(3); //map3
                break;

            case R.id.iV_map5:
                //overview first (click)
                overview(4); //map4
                break;

            case R.id.iV_map6:
                //overview first (click)
                overview(5); //map5
                break;

            case R.id.iV_map7:
                //overview first (click)
                overview(6);
                break;

            case R.id.iV_map8:
                //overview first (click)
                overview(7); //map7
                break;

            case R.id.iV_map9:
                //overview first (click)
                overview(8);
                break;

            case R.id.iV_map10:
                //overview first (click)
                overview(9); //map9
                break;

            case R.id.iV_map11:
                //overview first (click)
                overview(10);
                break;

            case R.id.iV_map12:
                //overview first (click)
                overview(11); //map11
                break;


            // One full round: enemies act first, then reinforces if the player owns technology 5,
            // then the player's tiles pay out. Afterwards the armed action is cleared, tech points
            // may be granted, scores are redrawn and the end check runs. The player has no move
            // inside this handler; their moves happen through taps between presses.
            case R.id.button_next:            //button for next round
                //get volume
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Scales playback to the current music volume, for example level 7 of a maximum 15
                // plays at about 0.47; the same calculation is repeated before every other sound.
                float volume = actualVolume / maxVolume;
                //sound here
                if (loaded) {
                    soundPool.play(soundID[0], volume, volume, 1, 0, 1);
                }
                TextView textViewHint = (TextView) findViewById(R.id.textView_hint);
                textViewHint.setText(R.string.game_hint_res);
                // enemy(1) runs to completion before enemy(2), so the second enemy sees any tile
                // the first one just took.
                enemy(1);       //enemy acts
                if (twoEnemies) {
                    enemy(2);
                }

                if (player[0].getTech(5)) {     //check if new reinforces can be created
                    reinforces(3);
                }
                nextRound();        //player acts

                // Clears the armed action because the board may have changed during the enemy
                // turns; the player must tap a tile again before acting.
                possibleAction = 0;     //reset possible action
                ImageView imageViewAction = (ImageView) findViewById(R.id.imageView_action);

                imageViewAction.setImageResource(R.drawable.map_default);       //action button default

                costOverview(0, 0, 0);      //cost 0
                manageTechPoints();     //check if technologypoints receives
                refreshPoints();        //refresh points of player and enemies

                // Runs last so it sees the board after every side has acted this round.
                gameEnd();       // check if game end
                break;

            // Dispatches on the value left by the latest overview call and on clickedElement; each
            // build or attack method checks the price again and shows a toast instead if the
            // player cannot pay.
            case R.id.imageView_action:    //Image with the possible action
                //Is it possible?
                if (possibleAction == 1) {
                    buildVillage(clickedElement, 0);
                } else {
                    if (possibleAction == 3) {
                        buildTown(clickedElement, 0);
                    } else {
                        if (possibleAction == 5) {
                            attackVillage(clickedElement, 0);
                        } else {
                            if (possibleAction == 6) {
                                attackTown(clickedElement, 0);
                            }
                        }
                    }
                }
                break;          //end action button


            // The technology screen opens only while the player holds at least one unspent tech
            // point; its choice comes back through onActivityResult.
            case R.id.textView_technology:
                if (player[0].getTechPoints() > 0) {        //see if techpoints avaiable for the player
                    //get volume
                    audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    volume = actualVolume / maxVolume;
                    //sound here
                    if (loaded) {
                        soundPool.play(soundID[4], volume, volume, 1, 0, 1);
                    }
                    technologyDialog();     //Techpoints will be spend
                } else {
                    Toast.makeText(this, R.string.game_toast_no_tech, Toast.LENGTH_SHORT).show();       //Toast if no techpoints are available
                }
                break;

        }   //end switch
    }   //end method on click

    /**
     * Shows the production and terrain of one tile and decides which single action the action
     * image offers for it, together with its price. The result depends on who owns the tile, its
     * level, the player's castle technology, and whether any neighbour belongs to the player.
     * Claims and attacks are offered only on tiles bordering a player tile.
     */
    void overview(int mapId) {      //overview of a mapelement
        clickedElement = mapId;         //label witch element is overviewed
        //first: resourcestuff
        String production = getResources().getString(R.string.game_res_prod) + "\n" + getResources().getString(R.string.game_wood)
                + " " + map[mapId].getWood() + "\n" + getResources().getString(R.string.game_iron) + " " +
                map[mapId].getIron() + "\n" + getResources().getString(R.string.game_food) + " " + map[mapId].getFood();     //get hold of resources important for the player
        TextView textViewHint = (TextView) findViewById(R.id.textView_hint);
        // Replaces whatever hint was shown, such as a lost-village message, with this tile's
        // production figures.
        textViewHint.setText(production);    //hint ist overwritten!

        String typeText = getResources().getString(R.string.game_type) + " ";
        // Terrain codes are 1 grassland, 2 forest, 3 mountain, 4 desert; other values add no
        // terrain name.
        if (map[mapId].getType() == 1) {            //check typ
            typeText += getResources().getString(R.string.game_grassland) + "\n";
        } else {
            if (map[mapId].getType() == 2) {
                typeText += getResources().getString(R.string.game_forest) + "\n";
            } else {
                if (map[mapId].getType() == 3) {
                    typeText += getResources().getString(R.string.game_mountain) + "\n";
                } else {
                    if (map[mapId].getType() == 4) {
                        typeText += getResources().getString(R.string.game_desert) + "\n";
                    }
                }
            }
        }
        String[] types = {getResources().getString(R.string.game_blank), getResources().getString(R.string.game_village), getResources().getString(R.string.game_castle)};
        // The level indexes the three names directly, so a level outside 0..2 would throw here.
        typeText += getResources().getString(R.string.game_level) + " " + types[map[mapId].getLevel()];

        TextView textViewType = (TextView) findViewById(R.id.textView_type);
        textViewType.setText(typeText);      //writes it on textview type


        // Own tile: a village can become a town only after the castle technology (tech 0) is
        // researched; otherwise, and for towns, the button shows the default image and no cost.
        if (map[mapId].getPlayer() == 0) {              //is it player property?
            if (map[mapId].getLevel() == 0) {           //then what has happened?
                ImageView imageViewAction = (ImageView) findViewById(R.id.imageView_action);
                imageViewAction.setImageResource(R.drawable.upgrade_village);       //imageview of action button changes
                costOverview(upgradeArray[0][0], upgradeArray[0][1], upgradeArray[0][2]);       //cost of upgrade
                possibleAction = 2;         //variable of possible action defined
            } else {            //no
                if (map[mapId].getLevel() == 1 && player[0].getTech(0)) {
                    ImageView imageViewAction = (ImageView) findViewById(R.id.imageView_action);
                    imageViewAction.setImageResource(R.drawable.upgrade_town);
                    costOverview(upgradeArray[1][0], upgradeArray[1][1], upgradeArray[1][2]);
                    possibleAction = 3;
                } else {        //no
                    if (map[mapId].getLevel() == 1 && !player[0].getTech(0)) {
                        ImageView imageViewAction = (ImageView) findViewById(R.id.imageView_action);
                        imageViewAction.setImageResource(R.drawable.map_default);
                        costOverview(0, 0, 0);
                        possibleAction = 0;
                    } else {            //no
                        if (map[mapId].getLevel() == 2) {
                            ImageView imageViewAction = (ImageView) findViewById(R.id.imageView_action);
                            imageViewAction.setImageResource(R.drawable.map_default);
                            costOverview(0, 0, 0);
                            possibleAction = 4;
                        }
                    }
                }
            }
        } else {        //not player property
            // Unclaimed tile: it may be claimed as a village only if at least one of its up to
            // four neighbours belongs to the player.
            if (map[mapId].getPlayer() == -1) {         //nobody's area
                boolean buildable = false;
                for (int j = 0; j < 4; j++) {       //check neighbours
                    if (neighbour[mapId][j] >= 0) {
                        if (map[neighbour[mapId][j]].getPlayer() == 0) {                    //already player0 owns neighbourmapelement
                            buildable = true;
                            break;
                        }
                    }

                }

                if (buildable) {                        //can be build
                    ImageView imageViewAction = (ImageView) findViewById(R.id.imageView_action);        //imageview of action button changes
                    imageViewAction.setImageResource(R.drawable.upgrade_village);
                    costOverview(upgradeArray[0][0], upgradeArray[0][1], upgradeArray[0][2]);
                    possibleAction = 1;
                } else {                        //no
                    ImageView imageViewAction = (ImageView) findViewById(R.id.imageView_action);
                    imageViewAction.setImageResource(R.drawable.map_default);
                    costOverview(0, 0, 0);
                    possibleAction = 0;
                }                //end build nobodys area

            } else {
                // Reinforce tiles are allies and can never be targeted by the player.
                if (map[mapId].getPlayer() == 3) {              //is it reinforcing area?
                    ImageView imageViewAction = (ImageView) findViewById(R.id.imageView_action);
                    imageViewAction.setImageResource(R.drawable.map_default);
                    costOverview(0, 0, 0);
                    possibleAction = 0;
                } else {                //can it be attacked?
                    // Remaining owners are the enemies 1 and 2; an attack is offered only when the
                    // tile borders a player tile.
                    boolean buildable = false;

                    for (int j = 0; j < 4; j++) {           //check if any of the neighbouring map elements belongs to player 0
                        if (neighbour[mapId][j] >= 0) {
                            if (map[neighbour[mapId][j]].getPlayer() == 0) {
                                buildable = true;
                                break;
                            }
                        }

                    }
                    if (buildable) {
                        ImageView imageViewAction = (ImageView) findViewById(R.id.imageView_action);
                        if (map[mapId].getLevel() == 1) {
                            imageViewAction.setImageResource(R.drawable.attack_village);                //not in own area, should attack?
                            // The shown price already includes the armor discount, for example 20
                            // becomes 15 with tech 1, so it matches what attackVillage will
                            // charge.
                            costOverview(techArmor(attackArray[0][0], 0), techArmor(attackArray[0][1], 0), techArmor(attackArray[0][2], 0));
                            possibleAction = 5;
                        } else {
                            if (map[mapId].getLevel() == 2) {
                                imageViewAction.setImageResource(R.drawable.attack_town);
                                costOverview(techArmor(attackArray[1][0], 0), techArmor(attackArray[1][1], 0), techArmor(attackArray[1][2], 0));
                                possibleAction = 6;
                            }
                        }
                    } else {
                        ImageView imageViewAction = (ImageView) findViewById(R.id.imageView_action);
                        imageViewAction.setImageResource(R.drawable.map_default);
                        costOverview(0, 0, 0);
                        possibleAction = 0;
                    }
                }
            }
        }
        clickedElement = mapId;
    }               //end overview

    /**
     * An all-zero price clears the three cost fields and their icons; any other price shows all
     * three numbers, so a village price shows 5, 0 and 3 including the zero iron.
     */
    void costOverview(int wood, int iron, int food) {       //show the costs for a possible action
        if (wood == 0 && iron == 0 && food == 0) {      //check if there are any costs
            TextView textViewWood = (TextView) findViewById(R.id.textView_wood_cost);       //costs 0, so change it!
            textViewWood.setText("");
            textViewWood.setBackgroundResource(R.drawable.map_default);
            TextView textViewIron = (TextView) findViewById(R.id.textView_iron_cost);
            textViewIron.setText("");
            textViewIron.setBackgroundResource(R.drawable.map_default);
            TextView textViewFood = (TextView) findViewById(R.id.textView_food_cost);
            textViewFood.setText("");
            textViewFood.setBackgroundResource(R.drawable.map_default);
        } else {        //normal change textviewers
            TextView textViewWood = (TextView) findViewById(R.id.textView_wood_cost);
            textViewWood.setText(Integer.toString(wood));
            textViewWood.setBackgroundResource(R.drawable.icon_wood2);
            TextView textViewIron = (TextView) findViewById(R.id.textView_iron_cost);
            textViewIron.setText(Integer.toString(iron));
            textViewIron.setBackgroundResource(R.drawable.icon_iron2);
            TextView textViewFood = (TextView) findViewById(R.id.textView_food_cost);
            textViewFood.setText(Integer.toString(food));
            textViewFood.setBackgroundResource(R.drawable.icon_food2);

        }
    }           // end costoverview

    /**
     * Returns the attack price for one resource, cut to three quarters when the given side owns
     * tech 1 and truncated toward zero. For example 20 becomes 15, 30 becomes 22, and 5 becomes 3.
     */
    int techArmor(int res, int playr) {     //return total costs for attack (includes also the armor technology)
        double tech = 1;                        //first normal cost 1
        if (player[playr].getTech(1)) {
            tech = 0.75;
        }
        return (int) (res * tech);          //return total cost
    }

    /**
     * Gives every one of the twelve positions a MapElement with a terrain type and paints the
     * matching background. With camp set, the type comes from one fixed table row; otherwise each
     * type is drawn uniformly from 1..4.
     */
    void createMap() {                             // Method for generating the map
        if (camp != -1) {
            // Each row lists the terrain for positions 0..11 of one fixed map; camp selects the
            // row.
            int[][] typeTut = {         //special map
                    {4, 1, 1, 2, 1, 1, 2, 2, 1, 2, 2, 2},
                    {1, 2, 2, 3, 2, 2, 2, 3, 2, 2, 2, 3},
                    {4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4},
                    {3, 1, 1, 1, 3, 1, 1, 1, 3, 1, 1, 3},
                    {2, 2, 2, 2, 2, 3, 3, 2, 2, 2, 2, 2},
                    {1, 4, 4, 1, 1, 4, 4, 4, 4, 4, 4, 1},
                    {1, 4, 4, 4, 3, 1, 4, 4, 3, 3, 1, 4},
                    {3, 3, 3, 3, 3, 1, 1, 3, 1, 2, 2, 1},
                    {1, 2, 2, 1, 1, 3, 3, 1, 1, 2, 2, 1}};

            for (int j = 0; j < 12; j++) {
                map[j] = new MapElement(typeTut[camp][j], j);

                ImageView imageViewMap = (ImageView) findViewById(mapImageArray[j]);

                if (typeTut[camp][j] == 1) {                //create array (position of 12 elements) and say what is on which map elements
                    imageViewMap.setBackgroundResource(R.drawable.icon_grass);
                } else {
                    if (typeTut[camp][j] == 2) {
                        imageViewMap.setBackgroundResource(R.drawable.icon_forest);
                    } else {
                        if (typeTut[camp][j] == 3) {
                            imageViewMap.setBackgroundResource(R.drawable.icon_mountain);
                        } else {
                            if (typeTut[camp][j] == 4) {
                                imageViewMap.setBackgroundResource(R.drawable.icon_desert);
                            }
                        }
                    }
                }
            }
        } else {
            int c;
            // In symmetric mode only the first six positions are drawn and each is copied to
            // position 11 - i, a half-turn of the grid; for example position 0 (top left) mirrors
            // to 11 (bottom right) and 5 mirrors to 6. All twelve elements are still created.
            if (symMap) {                       //normal random map
                c = 6;
            } else {
                c = 12;
            }
            for (int i = 0; i < c; i++) {
                // Math.random() times 4 lies in [0, 4), so adding 1 and truncating gives 1, 2, 3
                // or 4 with equal chance.
                int type = (int) (Math.random() * 4 + 1);
                map[i] = new MapElement(type, i);

                ImageView imageViewMap = (ImageView) findViewById(mapImageArray[i]);

                if (type == 1) {
                    imageViewMap.setBackgroundResource(R.drawable.icon_grass);
                } else {
                    if (type == 2) {
                        imageViewMap.setBackgroundResource(R.drawable.icon_forest);
                    } else {
                        if (type == 3) {
                            imageViewMap.setBackgroundResource(R.drawable.icon_mountain);
                        } else {
                            if (type == 4) {
                                imageViewMap.setBackgroundResource(R.drawable.icon_desert);
                            }
                        }
                    }
                }
                if (symMap) {
                    map[11 - i] = new MapElement(type, 11 - i);

                    ImageView imageViewMap2 = (ImageView) findViewById(mapImageArray[11 - i]);

                    if (type == 1) {
                        imageViewMap2.setBackgroundResource(R.drawable.icon_grass);
                    } else {
                        if (type == 2) {
                            imageViewMap2.setBackgroundResource(R.drawable.icon_forest);
                        } else {
                            if (type == 3) {
                                imageViewMap2.setBackgroundResource(R.drawable.icon_mountain);

                            } else {
                                if (type == 4) {
                                    imageViewMap2.setBackgroundResource(R.drawable.icon_desert);

                                }
                            }
                        }
                    }
                }
            }
        }

    }           //end Method Create Map

    /**
     * Adds the wood, iron and food of every player-owned tile to the player's stock and to the
     * resPlayer statistic. It then adds the seed bonus if tech 3 is owned, redraws the stock and
     * advances the round counter that manageTechPoints reads.
     */
    void nextRound() {                          //player gets his resources (up to his mapelements)

        for (int i = 0; i < 12; i++) {              //check each mapelement for status

            int tempPlayer = map[i].getPlayer();        //hold something important? player possible?

            if (tempPlayer == 0) {
                player[0].addWood(map[i].getWood());        //add wood
                player[0].addIron(map[i].getIron());        //add iron
                player[0].addFood(map[i].getFood());        //add food
                resPlayer += (map[i].getWood() + map[i].getFood() + map[i].getIron());  //count whole resources through the game
            }
        }
        // The seed bonus is a flat 2 wood, 3 food and 2 iron, which is why the statistic grows by
        // exactly 7.
        if (player[0].getTech(3)) {            //player gets Bonus if seed got explored
            player[0].addWood(2);
            player[0].addFood(3);
            player[0].addIron(2);
            resPlayer += 7;
        }

        refreshRes();      //update resources textviews
        rounds++;               //next round
    }                   //end nextRound

    /**
     * Pays one computer side its tile income and counts it in resEnemy. In hard mode it also adds
     * a fifth of each resource, truncated, so 12 wood yields a bonus of 2 and 4 wood yields none;
     * the seed technology adds the flat 7-unit bonus on top.
     */
    void enemyRes(int playr) {
        int hardModeWood = 0;           //variables for Bonus in hardMode
        int hardModeFood = 0;
        int hardModeIron = 0;

        for (int i = 0; i < 12; i++) {
            int tempPlayer = map[i].getPlayer();

            if (tempPlayer == playr) {
                player[playr].addWood(map[i].getWood());
                player[playr].addIron(map[i].getIron());
                player[playr].addFood(map[i].getFood());

                hardModeWood += map[i].getWood();
                hardModeFood += map[i].getFood();
                hardModeIron += map[i].getIron();       //count for bonus and statistics
            }
        }
        if (hardMode) {                 //hardMode Bonus here
            player[playr].addWood((int) (hardModeWood * 0.2));
            player[playr].addIron((int) (hardModeIron * 0.2));
            player[playr].addFood((int) (hardModeFood * 0.2));
        }
        resEnemy += hardModeFood + hardModeIron + hardModeWood;
        if (hardMode)
            resEnemy += ((int) (hardModeWood * 0.2) + (int) (hardModeIron * 0.2) + (int) (hardModeFood * 0.2));
        if (player[playr].getTech(3)) {
            player[playr].addWood(2);
            player[playr].addFood(3);
            player[playr].addIron(2);

            resEnemy += 7;
        }
    }               //end enemyres

    /**
     * Claims a tile as a village for the given side if it can pay 5 wood, 3 food and 0 iron.
     * Payment is made by adding negated prices, the tile gains one food and one wood of
     * production, and the side scores 5 points. Callers decide whether the tile may be claimed;
     * this method only checks the price.
     */
    void buildVillage(int position, int playr) {            //method for building a village
        if (player[playr].getWood() >= upgradeArray[0][0]) {        //pay for it
            if (player[playr].getFood() >= upgradeArray[0][2]) {
                if (player[playr].getIron() >= upgradeArray[0][1]) {
                    player[playr].addFood(-upgradeArray[0][2]);     //subtract food
                    player[playr].addWood(-upgradeArray[0][0]);     //subtract wood
                    player[playr].addIron(-upgradeArray[0][1]);     //subtract iron
                    if (playr == 0) {
                        // The stock display belongs to the player only, so computer builds do not
                        // redraw it.
                        refreshRes();       //update resources
                    }
                    map[position].setLevel(1);          //set Level=1 which means village
                    map[position].addFood(1);           //increase production
                    map[position].addWood(1);
                    map[position].setPlayer(playr);          //set player
                    if (playr == 0) {
                        // Re-running the overview refreshes the action image, which now offers the
                        // town upgrade if the castle technology is known.
                        overview(position);     //show overview
                        //get volume
                        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                        float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        float volume = actualVolume / maxVolume;
                        //sound here
                        if (loaded) {
                            soundPool.play(soundID[2], volume, volume, 1, 0, 1);
                        }
                    }

                    // Each owner code has its own village picture; owner codes outside 0..3 leave
                    // the image unchanged.
                    ImageView imageViewPlayer = (ImageView) findViewById(mapImageArray[position]);
                    if (playr == 0) {
                        imageViewPlayer.setImageResource(R.drawable.village);
                    } else if (playr == 1) {
                        imageViewPlayer.setImageResource(R.drawable.enemy_village);
                    } else if (playr == 2) {
                        imageViewPlayer.setImageResource(R.drawable.enemy_village2);
                    } else if (playr == 3) {
                        imageViewPlayer.setImageResource(R.drawable.reinforce_village);
                    }
                    // A village is worth 5 points, which is the amount the owner loses when it is
                    // attacked away or replaced by reinforces.
                    player[playr].addPoints(5);         //add points

                } else if (playr == 0) {
                    // Shortages are only reported to the player; computer sides fail silently.
                    Toast.makeText(this, R.string.game_less_res, Toast.LENGTH_SHORT).show();        //toast if not enough iron
                }
            } else if (playr == 0) {
                Toast.makeText(this, R.string.game_less_res, Toast.LENGTH_SHORT).show();        //toast if not enough food
            }
        } else if (playr == 0) {
            Toast.makeText(this, R.string.game_less_res, Toast.LENGTH_SHORT).show();        //toast if not enough wood
        }
    }                   //end buildvillage


    /**
     * Upgrades a tile to a town after checking the price of 10 wood, 5 food and 5 iron and the
     * castle technology (tech 0). On success the tile gains a further 2 food, 1 wood and 1 iron of
     * production and the side scores 10 more points. A town therefore totals 15 points, the amount
     * lost when it is taken.
     */
    void buildTown(int position, int playr) {           //same as above +a few changes if you try to build a town
        if (player[playr].getWood() >= upgradeArray[1][0]) {
            if (player[playr].getFood() >= upgradeArray[1][2]) {
                if (player[playr].getIron() >= upgradeArray[1][1]) {
                    if (player[playr].getTech(0)) {             //check if castle-technology is researched
                        player[playr].addFood(-upgradeArray[1][2]);
                        player[playr].addWood(-upgradeArray[1][0]);
                        player[playr].addIron(-upgradeArray[1][1]);
                        if (playr == 0) {
                            refreshRes();
                        }
                        map[position].setLevel(2);
                        map[position].addFood(2);
                        map[position].addWood(1);
                        map[position].addIron(1);
                        map[position].setPlayer(playr);
                        if (playr == 0) {
                            overview(position);
                            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            float volume = actualVolume / maxVolume;
                            //sound here
                            if (loaded) {
                                soundPool.play(soundID[2], volume, volume, 1, 0, 1);
                            }
                        }

                        ImageView imageViewPlayer = (ImageView) findViewById(mapImageArray[position]);
                        if (playr == 0) {
                            imageViewPlayer.setImageResource(R.drawable.town);
                        } else if (playr == 1) {
                            imageViewPlayer.setImageResource(R.drawable.enemy_town);
                        } else if (playr == 2) {
                            imageViewPlayer.setImageResource(R.drawable.enemy_town2);
                        } else if (playr == 3) {
                            imageViewPlayer.setImageResource(R.drawable.reinforces_town);
                        }
                        player[playr].addPoints(10);
                    } else if (playr == 0) {
                        Toast.makeText(this, R.string.game_less_res, Toast.LENGTH_SHORT).show();
                    }

                } else if (playr == 0) {
                    Toast.makeText(this, R.string.game_less_res, Toast.LENGTH_SHORT).show();
                }
            } else if (playr == 0) {
                Toast.makeText(this, R.string.game_less_res, Toast.LENGTH_SHORT).show();
            }
        } else if (playr == 0) {
            Toast.makeText(this, R.string.game_less_res, Toast.LENGTH_SHORT).show();
        }
    }               //end buildtown

    /**
     * Shows the player's score and the first enemy's score; with two enemies both enemy scores
     * appear joined by a plus sign, for example "20 + 15". Reinforce points are never shown.
     */
    void refreshPoints() {              //just get new points from player and updates points TextView
        TextView textViewPoints = (TextView) findViewById(R.id.textView_points);
        textViewPoints.setText(Integer.toString(player[0].getPoints()));
        TextView textViewPointsEnemy = (TextView) findViewById(R.id.textView_points_enemy);
        String enemyPoints = Integer.toString(player[1].getPoints());
        if (twoEnemies) {
            enemyPoints += " + " + player[2].getPoints();
        }
        textViewPointsEnemy.setText(enemyPoints);
    }

    /**
     * Redraws only the player's three stock counters; it must be called after any change to
     * player[0]'s resources, which is why every player purchase calls it.
     */
    void refreshRes() {         //just take resources of player and update TextViews
        TextView textViewFood = (TextView) findViewById(R.id.textView_food);
        textViewFood.setText(Integer.toString(player[0].getFood()));
        TextView textViewWood = (TextView) findViewById(R.id.textView_wood);
        textViewWood.setText(Integer.toString(player[0].getWood()));
        TextView textViewIron = (TextView) findViewById(R.id.textView_iron);
        textViewIron.setText(Integer.toString(player[0].getIron()));

    }

    /**
     * Plays one automatic turn for the allied side (called with 3): income, an optional
     * technology, up to four random village claims, one possible town upgrade, and up to eight
     * random attacks on enemy tiles. It follows the same steps as enemy, with the targets switched
     * to owners 1 and 2.
     */
    void reinforces(int playr) {        //plays one round for the reinforces
        int resEnemyBefore = resEnemy;
        enemyRes(playr);        //get resources
        // Restoring the saved total keeps reinforce income out of the enemy statistic even though
        // enemyRes added it.
        resEnemy = resEnemyBefore;      //allied income is no enemy income

        // With a tech point available, the castle technology is taken with a 50 percent chance if
        // not yet known; otherwise random draws from 1..3 repeat until an unowned technology among
        // them is found. One point is then spent.
        if (player[playr].getTechPoints() > 0) {        //get a technology for the playr (just like in enemy method)
            boolean castleResearched = false;
            if (!player[playr].getTech(0)) {
                if ((int) (Math.random() * 100) < 50) {
                    player[playr].setTech(0);
                    castleResearched = true;
                }
            }
            if (!castleResearched) {
                int rand;
                boolean research = true;

                while (research) {
                    rand = (int) (Math.random() * 3) + 1;
                    if (!player[playr].getTech(rand)) {
                        player[playr].setTech(rand);
                        research = false;
                    }
                }
            }
            player[playr].subTechPoints();
        }               //end get technology

        int pos;
        int j;
        // Each attempt picks any position at random and claims it only if it is empty and touches
        // this side; attempts on other tiles are simply wasted, so fewer than four villages is
        // common.
        for (int i = 0; i < 4; i++) {           //max 4 new village
            if (player[playr].getWood() >= upgradeArray[0][0] && player[playr].getFood() >= upgradeArray[0][2] && player[playr].getIron() >= upgradeArray[0][1]) {
                pos = (int) (Math.random() * 12);
                if (map[pos].getPlayer() == -1) {                   //get neighbour and tries to build new village
                    for (j = 0; j < 4; j++) {
                        if (neighbour[pos][j] >= 0) {
                            if (map[neighbour[pos][j]].getPlayer() == playr) {
                                buildVillage(pos, playr);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // At most one town is built per turn, on a village of this side picked at random.
        if (player[playr].getWood() >= upgradeArray[1][0] && player[playr].getFood() >= upgradeArray[1][2] && player[playr].getIron() >= upgradeArray[1][1]) {
            ArrayList<MapElement> villages = new ArrayList<>();

            for (int i = 0; i < 12; i++) {
                if (map[i].getPlayer() == playr) {                      //search mapelement which is his own and is village
                    if (map[i].getLevel() == 1) {
                        villages.add(map[i]);
                    }
                }
            }
            if (villages.size() > 0) {                                      //find one and upgrade
                int upgradedVillage = (int) (Math.random() * villages.size());
                buildTown(villages.get(upgradedVillage).getPosition(), playr);
            }
        }
        // Eight random positions are tried; the break after finding one adjacent tile of this side
        // means each try attacks at most once, and only if the discounted price can be paid at
        // that moment.
        for (int i = 0; i < 8; i++) {
            int attackPosition = (int) (Math.random() * 12);
            if (map[attackPosition].getPlayer() == 1 || map[attackPosition].getPlayer() == 2) {         //attacks castle or village of the enemies
                for (j = 0; j < 4; j++) {                                                               //can atack until funds are lost
                    if (neighbour[attackPosition][j] >= 0) {
                        if (map[neighbour[attackPosition][j]].getPlayer() == playr) {
                            if (map[attackPosition].getLevel() == 1) {
                                if (player[playr].getWood() >= techArmor(attackArray[0][0], playr) && player[playr].getFood() >= techArmor(attackArray[0][2], playr) && player[playr].getIron() >= techArmor(attackArray[0][1], playr)) {
                                    attackVillage(attackPosition, playr);
                                }

                            } else {
                                if (map[attackPosition].getLevel() == 2) {
                                    if (player[playr].getWood() >= techArmor(attackArray[1][0], playr) && player[playr].getFood() >=
                                            techArmor(attackArray[1][2], playr) && player[playr].getIron() >= techArmor(attackArray[1][1], playr)) {
                                        attackTown(attackPosition, playr);
                                    }
                                }
                            }
                            break;          //one attack per target
                        }
                    }

                }
            }
        }
    }               //end reinforce

    /**
     * Plays one full computer turn for enemy 1 or 2: income, a random technology if a point is
     * available, a targeted village claim, up to four random claims, one town upgrade, then up to
     * eight random attack attempts on player or reinforce tiles. Every purchase re-checks the
     * stock, so the turn stops spending once resources run short.
     */
    void enemy(int playr) {                 //plays one round (checks every step if funds are left
        enemyRes(playr);

        if (player[playr].getTechPoints() > 0) {     //Get Technology
            boolean castleResearched = false;
            if (!player[playr].getTech(0)) {
                if ((int) (Math.random() * 100) < 50) {
                    player[playr].setTech(0);
                    castleResearched = true;
                }
            }
            if (!castleResearched) {
                int rand;
                boolean research = true;

                while (research) {
                    rand = (int) (Math.random() * 3) + 1;
                    if (!player[playr].getTech(rand)) {
                        player[playr].setTech(rand);
                        research = false;
                    }
                }
            }
            player[playr].subTechPoints();
        }           //end get technology


        // Picks the terrain for the targeted claim: forest (2) when wood is at or below food,
        // otherwise grassland (1). For example 4 wood and 6 food makes the enemy look for a forest
        // tile.
        int lowestRes = 1;
        int i;
        if (player[playr].getWood() <= player[playr].getFood()) {                  //Bonus for getting resourcewise balanced
            lowestRes = 2;
        }
        int pos;
        int j;
        // Scans positions in order and claims only the first empty tile of the chosen terrain that
        // touches this enemy; the outer break stops after that single build.
        if (player[playr].getWood() >= upgradeArray[0][0] && player[playr].getFood() >= upgradeArray[0][2] && player[playr].getIron() >= upgradeArray[0][1]) {
            for (i = 0; i < 12; i++) {
                if (map[i].getPlayer() == -1) {
                    boolean buildable = false;
                    for (j = 0; j < 4; j++) {
                        if (neighbour[i][j] >= 0) {
                            if (map[neighbour[i][j]].getPlayer() == playr) {
                                if (map[i].getType() == lowestRes) {
                                    buildVillage(i, playr);
                                    buildable = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (buildable) {
                        break;
                    }
                }
            }
        }

        // Up to four more claims on randomly drawn positions, each made only if the tile is empty,
        // touches this enemy and the village price can still be paid.
        for (i = 0; i < 4; i++) {
            if (player[playr].getWood() >= upgradeArray[0][0] && player[playr].getFood() >= upgradeArray[0][2] && player[playr].getIron() >= upgradeArray[0][1]) {
                pos = (int) (Math.random() * 12);
                if (map[pos].getPlayer() == -1) {
                    for (j = 0; j < 4; j++) {
                        if (neighbour[pos][j] >= 0) {
                            if (map[neighbour[pos][j]].getPlayer() == playr) {
                                buildVillage(pos, playr);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // At most one village of this enemy, chosen at random, is upgraded per turn; buildTown
        // still refuses silently without the castle technology.
        if (player[playr].getWood() >= upgradeArray[1][0] && player[playr].getFood() >= upgradeArray[1][2] && player[playr].getIron() >= upgradeArray[1][1]) {
            ArrayList<MapElement> villages = new ArrayList<>();

            for (i = 0; i < 12; i++) {
                if (map[i].getPlayer() == playr) {
                    if (map[i].getLevel() == 1) {
                        villages.add(map[i]);
                    }
                }
            }
            if (villages.size() > 0) {
                int upgradedVillage = (int) (Math.random() * villages.size());
                buildTown(villages.get(upgradedVillage).getPosition(), playr);
            }
        }
        // Targets are tiles of the player or the reinforces that border this enemy; village or
        // town pricing follows the target's level, and a blank tile at level 0 is left alone.
        for (i = 0; i < 8; i++) {
            int attackPosition = (int) (Math.random() * 12);
            if (map[attackPosition].getPlayer() == 0 || map[attackPosition].getPlayer() == 3) {
                for (j = 0; j < 4; j++) {
                    if (neighbour[attackPosition][j] >= 0) {
                        if (map[neighbour[attackPosition][j]].getPlayer() == playr) {
                            if (map[attackPosition].getLevel() == 1) {
                                if (player[playr].getWood() >= techArmor(attackArray[0][0], playr) && player[playr].getFood() >= techArmor(attackArray[0][2], playr) && player[playr].getIron() >= techArmor(attackArray[0][1], playr)) {
                                    attackVillage(attackPosition, playr);
                                }
                            } else {
                                if (map[attackPosition].getLevel() == 2) {
                                    if (player[playr].getWood() >= techArmor(attackArray[1][0], playr) && player[playr].getFood() >= techArmor(attackArray[1][2], playr) && player[playr].getIron() >= techArmor(attackArray[1][1], playr)) {
                                        attackTown(attackPosition, playr);
                                    }
                                }
                            }
                            break;          //one attack per target
                        }
                    }
                }
            }
        }
    }                   //end enemy

    /**
     * Takes over a village for the given side after charging the discounted attack price from
     * techArmor. The former owner loses 5 points and the attacker gains 5, while the tile keeps
     * its level and production. Callers must make sure the tile has an owner, since that owner
     * code indexes the player array.
     */
    void attackVillage(int position, int playr) {               //attack and take over a village

        if (player[playr].getWood() >= techArmor(attackArray[0][0], playr)) {               //calculate costs are available
            if (player[playr].getFood() >= techArmor(attackArray[0][2], playr)) {
                if (player[playr].getIron() >= techArmor(attackArray[0][1], playr)) {

                    player[playr].addFood(-techArmor(attackArray[0][2], playr));            //pay for it
                    player[playr].addWood(-techArmor(attackArray[0][0], playr));
                    player[playr].addIron(-techArmor(attackArray[0][1], playr));
                    if (playr == 0) {
                        refreshRes();

                    }
                    // Points are taken from the old owner before the owner is replaced; swapping
                    // these two lines would deduct the attacker's own points.
                    player[map[position].getPlayer()].addPoints(-5);        //adjust points
                    map[position].setPlayer(playr);         //new player
                    if (playr == 0) {
                        overview(position);             //show new overview
                        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                        float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        float volume = actualVolume / maxVolume;
                        //sound here
                        if (loaded) {
                            soundPool.play(soundID[1], volume, volume, 1, 0, 1);
                        }
                    }

                    ImageView imageViewPlayer = (ImageView) findViewById(mapImageArray[position]);
                    // Starts the tile's explosion effect before the village picture of the new
                    // owner is set.
                    map[position].explosion(imageViewPlayer);           //explosion animation
                    if (playr == 0) {
                        imageViewPlayer.setImageResource(R.drawable.village);
                    } else if (playr == 1) {
                        imageViewPlayer.setImageResource(R.drawable.enemy_village);
                    } else if (playr == 2) {
                        imageViewPlayer.setImageResource(R.drawable.enemy_village2);
                    } else if (playr == 3) {
                        imageViewPlayer.setImageResource(R.drawable.reinforce_village);
                    }

                    player[playr].addPoints(5);
                    // Any computer or reinforce capture, not only one of a player tile, replaces
                    // the hint with the lost-village message.
                    if (playr != 0) {
                        TextView textViewHint = (TextView) findViewById(R.id.textView_hint);
                        textViewHint.setText(R.string.game_hint_lost_village);       //update hint TextView
                    }

                } else if (playr == 0) {            //show toast for not available costs
                    Toast.makeText(this, R.string.game_less_res, Toast.LENGTH_SHORT).show();
                }
            } else if (playr == 0) {
                Toast.makeText(this, R.string.game_less_res, Toast.LENGTH_SHORT).show();
            }
        } else if (playr == 0) {
            Toast.makeText(this, R.string.game_less_res, Toast.LENGTH_SHORT).show();
        }
    }               //end attack village

    /**
     * Attacks a town: the discounted price is always paid, then a roll from 0..99 below the fail
     * chance makes the attack fail with the tile unchanged. The fail chance is 40 percent, or 15
     * percent with tech 2. For example a roll of 20 fails without tech 2 but succeeds with it. On
     * success 15 points move from the old owner to the attacker.
     */
    void attackTown(int position, int playr) {          // same as for Village, only changes is because of possible attack fail
        if (player[playr].getWood() >= techArmor(attackArray[1][0], playr)) {
            if (player[playr].getFood() >= techArmor(attackArray[1][2], playr)) {
                if (player[playr].getIron() >= techArmor(attackArray[1][1], playr)) {
                    player[playr].addFood(-techArmor(attackArray[1][2], playr));
                    player[playr].addWood(-techArmor(attackArray[1][0], playr));
                    player[playr].addIron(-techArmor(attackArray[1][1], playr));
                    if (playr == 0) {
                        refreshRes();

                    }

                    int random = (int) (Math.random() * 100);
                    int failChance = 40;
                    if (player[playr].getTech(2)) {
                        failChance = 15;
                    }
                    // On failure the computer sides get no message; only the player sees a toast
                    // and hears the failure sound, and the resources stay spent.
                    if (random < failChance) {
                        if (playr == 0) {
                            Toast.makeText(this, R.string.game_attack_fail, Toast.LENGTH_SHORT).show();
                            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            float volume = actualVolume / maxVolume;
                            //sound here
                            if (loaded) {
                                soundPool.play(soundID[3], volume, volume, 1, 0, 1);
                            }
                        }

                    } else {

                        player[map[position].getPlayer()].addPoints(-15);
                        map[position].setPlayer(playr);
                        if (playr == 0) {
                            overview(position);
                            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            float volume = actualVolume / maxVolume;
                            //sound here
                            if (loaded) {
                                soundPool.play(soundID[1], volume, volume, 1, 0, 1);
                            }
                        }

                        ImageView imageViewPlayer = (ImageView) findViewById(mapImageArray[position]);
                        map[position].explosion(imageViewPlayer);
                        if (playr == 0) {
                            imageViewPlayer.setImageResource(R.drawable.town);
                        } else if (playr == 1) {
                            imageViewPlayer.setImageResource(R.drawable.enemy_town);
                        } else if (playr == 2) {
                            imageViewPlayer.setImageResource(R.drawable.enemy_town2);
                        } else if (playr == 3) {
                            imageViewPlayer.setImageResource(R.drawable.reinforces_town);
                        }
                        player[playr].addPoints(15);
                        if (playr != 0) {
                            TextView textViewHint = (TextView) findViewById(R.id.textView_hint);
                            textViewHint.setText(R.string.game_hint_lost_castle);
                        }
                    }

                } else if (playr == 0) {
                    Toast.makeText(this, R.string.game_less_res, Toast.LENGTH_SHORT).show();
                }
            } else if (playr == 0) {
                Toast.makeText(this, R.string.game_less_res, Toast.LENGTH_SHORT).show();
            }
        } else if (playr == 0) {
            Toast.makeText(this, R.string.game_less_res, Toast.LENGTH_SHORT).show();
        }
    }          //end attack town

    /**
     * Gives sides 0, 1 and 2 their five starting points, then places one starting village per
     * active side. Each start gets the same one food and one wood production boost a built village
     * gets. Fixed starts put the player at position 4 and the single enemy at 7, or two enemies at
     * 3 and 11.
     */
    void setPosition() {

        // Enemy 2 receives its start points even in one-enemy games; refreshPoints only shows it
        // when twoEnemies is set.
        player[0].addPoints(5);           //add startpoints
        player[1].addPoints(5);
        player[2].addPoints(5);

        if (!randomPosition) {      //basic position map 4 for player0, map 7 (or map 3 and 11) for the enemies
            ImageView imageViewPlayer = (ImageView) findViewById(R.id.iV_map5);
            imageViewPlayer.setImageResource(R.drawable.village);           //change image
            map[4].setPlayer(0);                                //label player
            map[4].setLevel(1);                                 //level
            map[4].addFood(1);                                  //increase food production
            map[4].addWood(1);                                  //increase wood production

            if (!twoEnemies) {                                      //for singleplayer only one enemy
                ImageView imageViewPlayer2 = (ImageView) findViewById(R.id.iV_map8);
                imageViewPlayer2.setImageResource(R.drawable.enemy_village);
                map[7].setPlayer(1);
                map[7].setLevel(1);
                map[7].addFood(1);
                map[7].addWood(1);
            } else {                            //two enemies
                ImageView imageViewPlayer2 = (ImageView) findViewById(R.id.iV_map4);
                imageViewPlayer2.setImageResource(R.drawable.enemy_village);
                map[3].setPlayer(1);
                map[3].setLevel(1);
                map[3].addFood(1);
                map[3].addWood(1);
                ImageView imageViewPlayer3 = (ImageView) findViewById(R.id.iV_map12);
                imageViewPlayer3.setImageResource(R.drawable.enemy_village2);
                map[11].setPlayer(2);
                map[11].setLevel(1);
                map[11].addFood(1);
                map[11].addWood(1);
            }
        } else {                            //different begins places
            // Random starts draw positions 0..11 and redraw until no two sides share a tile;
            // adjacency between starts is not prevented.
            int playerPosition = (int) (Math.random() * 12);
            ImageView imageViewPlayer = (ImageView) findViewById(mapImageArray[playerPosition]);
            imageViewPlayer.setImageResource(R.drawable.village);
            map[playerPosition].setPlayer(0);
            map[playerPosition].setLevel(1);
            map[playerPosition].addFood(1);
            map[playerPosition].addWood(1);

            int enemyPosition1 = (int) (Math.random() * 12);
            // Drawn before the first enemy's position is final, so the loop for the second enemy
            // must check it against both earlier positions.
            int enemyPosition2 = (int) (Math.random() * 12);
            while (playerPosition == enemyPosition1) {          //nobody should lay on the same mapelement
                enemyPosition1 = (int) (Math.random() * 12);            }
            ImageView imageViewPlayer2 = (ImageView) findViewById(mapImageArray[enemyPosition1]);

            imageViewPlayer2.setImageResource(R.drawable.enemy_village);
            map[enemyPosition1].setPlayer(1);
            map[enemyPosition1].setLevel(1);
            map[enemyPosition1].addFood(1);
            map[enemyPosition1].addWood(1);

            if (twoEnemies) {

                while (playerPosition == enemyPosition2 || enemyPosition1 == enemyPosition2) {
                    enemyPosition2 = (int) (Math.random() * 12);
                }
                ImageView imageViewPlayer3 = (ImageView) findViewById(mapImageArray[enemyPosition2]);

                imageViewPlayer3.setImageResource(R.drawable.enemy_village2);
                map[enemyPosition2].setPlayer(2);
                map[enemyPosition2].setLevel(1);
                map[enemyPosition2].addFood(1);
                map[enemyPosition2].addWood(1);
            }
        }

    }               //end set position

    /**
     * Sends which technologies the player already owns to the technology screen; request code 1 is
     * what onActivityResult checks to recognise the answer. Tech 4 is not sent.
     */
    void technologyDialog() {           //start technology activity
        Bundle korb = new Bundle();
        korb.putBoolean("castle", player[0].getTech(0));
        korb.putBoolean("armor", player[0].getTech(1));
        korb.putBoolean("catapult", player[0].getTech(2));
        korb.putBoolean("food", player[0].getTech(3));

        korb.putBoolean("reinforces", player[0].getTech(5));

        Intent nextScreen = new Intent(this, TechnologyActivity.class);
        nextScreen.putExtras(korb);                                         //see what technology will be explored
        startActivityForResult(nextScreen, 1);                              //get information
    }       //end technologie dialog

    /**
     * Applies the technology chosen on the technology screen: any value up to 10 is recorded and
     * costs one tech point, and the default of 99 for a missing extra is ignored. Choice 4 also
     * grants 10 of each resource once, and choice 5 immediately places the reinforces.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {      //receive information
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                int techChoice = intent.getIntExtra("techChoice", 99);      //get information witch tech was chosen
                if (techChoice <= 10) {
                    player[0].setTech(techChoice);
                    player[0].subTechPoints();
                    TextView textViewTech = (TextView) findViewById(R.id.textView_technology);
                    // Only the player's remaining points are shown, so the counter drops right
                    // after a choice.
                    textViewTech.setText(Integer.toString(player[0].getTechPoints()));
                }
                if (techChoice == 4) {           //food bonus for technology 4 food and wood and iron
                    player[0].addFood(10);
                    player[0].addWood(10);
                    player[0].addIron(10);
                    refreshRes();           //update resources
                }
                if (techChoice == 5) {          //new reinforces
                    createReinforces();
                }
            }
        }

    }                                                                       //end receiving information

    /**
     * Grants one tech point to all four sides, reinforces included, when the completed round count
     * is exactly 5, 15 or 25. It runs after nextRound, so the first award comes with the fifth
     * next-round press. The counter is redrawn every round whether or not points were granted.
     */
    void manageTechPoints() {           //management for technologypoints
        if (rounds == 5 || rounds == 15 || rounds == 25) {
            for (int i = 0; i < player.length; i++) {
                player[i].addTechPoints();                                      //techpoints for each player
            }
            Toast toast = Toast.makeText(getApplicationContext(), R.string.game_new_tech_point, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();

            TextView textViewHint = (TextView) findViewById(R.id.textView_hint);
            textViewHint.setText(R.string.game_hint_new_tech);               //everyone sees
        }
        TextView textViewTech = (TextView) findViewById(R.id.textView_technology);      //write new points (same for each player)
        textViewTech.setText(Integer.toString(player[0].getTechPoints()));
    }

    /**
     * Turns one random tile not owned by the player into a reinforce town, even one held by an
     * enemy. A former owner loses 5 points for a village or 15 for a town, and the tile gets 2
     * food, 2 wood and 1 iron of extra production. Its level becomes 2 no matter what it was
     * before.
     */
    void createReinforces() {           //to create the reinforces
        ArrayList<MapElement> positions = new ArrayList<>();
        for (int i = 0; i < 12; i++) {                      //can be anywhere without own area
            if (map[i].getPlayer() != 0) {
                positions.add(map[i]);
            }
        }
        if (positions.size() > 0) {                                     //pick random one
            int newReinforces = (int) (Math.random() * positions.size());

            // Empty tiles have owner -1, which is not a valid player index, so points are only
            // deducted when an owner exists.
            if (positions.get(newReinforces).getPlayer() != -1) {           //substract points
                if (positions.get(newReinforces).getLevel() == 1) {
                    player[positions.get(newReinforces).getPlayer()].addPoints(-5);
                }      //if point in actual game before (-5)
                if (positions.get(newReinforces).getLevel() == 2) {
                    player[positions.get(newReinforces).getPlayer()].addPoints(-15);
                }
            }

            ImageView imageViewPlayer = (ImageView) findViewById(mapImageArray[positions.get(newReinforces).getPosition()]);
            imageViewPlayer.setImageResource(R.drawable.reinforces_town);        //new town
            positions.get(newReinforces).setPlayer(3);
            positions.get(newReinforces).setLevel(2);
            positions.get(newReinforces).addFood(2);                            //resources
            positions.get(newReinforces).addWood(2);
            positions.get(newReinforces).addIron(1);

        }
    }               //end create reinforces

    /**
     * Counts player tiles and enemy tiles, ignoring reinforce and empty ones, and opens the
     * statistics screen once either count is zero. Victory is reported whenever no enemy tiles
     * remain, even if the player also holds none, and the game options travel along with the
     * results.
     */
    void gameEnd() {                //check if gameend

        int mapPlayer = 0;
        int mapEnemy = 0;

        for (int i = 0; i < 12; i++) {                                  //loop through map
            if (map[i].getPlayer() == 0) {
                mapPlayer++;
            } else {
                if (map[i].getPlayer() == 1 || map[i].getPlayer() == 2) {
                    mapEnemy++;
                }
            }
        }
        if (mapEnemy == 0 || mapPlayer == 0) {
            boolean victory = false;
            if (mapEnemy == 0) {
                victory = true;
            }
            Bundle korb = new Bundle();

            korb.putBoolean("hardMode", hardMode);      //get all informations from before
            korb.putBoolean("twoEnemies", twoEnemies);
            korb.putBoolean("randomPosition", randomPosition);
            korb.putBoolean("symMap", symMap);
            korb.putInt("camp", camp);

            korb.putBoolean("victory", victory);
            korb.putInt("pointsPlayer", player[0].getPoints());
            korb.putInt("resEnemy", resEnemy);
            korb.putInt("resPlayer", resPlayer);
            korb.putInt("rounds", rounds);

            Intent nextScreen = new Intent(this, StatisticActivity.class);
            nextScreen.putExtras(korb);
            startActivity(nextScreen);

        }
    }                              //end gameend

    /**
     * Goes straight to the main screen and clears the task, so pressing back never returns to this
     * game; the default back behaviour is not run.
     */
    @Override
    public void onBackPressed() {           //check back button
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }               //end on back pressed

}                   //end game
