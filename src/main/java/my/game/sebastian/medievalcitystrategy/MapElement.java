/*
 * One map tile: its terrain type, its per-type yields of wood, stone, iron, clay and food, its
 * owner, its level and its map position. The two-argument constructor marks the tile neutral and
 * fills the yields through create. Later gains change the yields through the add methods, and
 * explosion plays a terrain-specific animation on the tile's view.
 */
package my.game.sebastian.medievalcitystrategy;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

public class MapElement {

    private int type;       //1=grasland 2=wald 3=berge 4=wüste
    private int wood;       //holz produktion
    private int stone;
    private int iron;       //eisen produktion
    private int clay;
    private int food;       //nahrung produktion
    private int player;     //-1= neutral
    private int level;
    private int position;

    /**
     * Leaves every field at 0, so the owner is 0 and not the neutral -1, and all yields are zero.
     */
    MapElement(){

    }

    MapElement(int type,int position){
        this.type=type;
        this.player=-1;//Feld am beginn neutral
        this.level=0;
        this.position=position;
        // Runs after the type is stored; a type outside 1 to 4 matches no branch and leaves all
        // yields at 0.
        create(type);

    }

    //legt die spiel speziffischen werte fest
    void create(int type){
        //grasland
        if (type==1){
            // Grassland yields the most food (2), plus one stone and one clay.
            this.wood=0;
            this.stone=1;
            this.iron=0;
            this.clay = 1;
            this.food =2;
        }
        //wald
        else if (type==2){
            this.wood=2;
            this.stone=1;
            this.iron=0;
            this.clay = 0;
            this.food =1;
        }
        //berg
        else if (type==3){
            this.wood=0;
            // Mountains give the most stone (4) and the only iron (2), but no food.
            this.stone=4;
            this.iron=2;
            this.clay = 0;
            this.food =0;
        }
        //wüste
        if (type==4){
            // Desert yields only one stone and one clay, with no food.
            this.wood=0;
            this.stone=1;
            this.iron=0;
            this.clay = 1;
            this.food =0;
        }
    }

    int getWood() {
        return wood;
    }

    int getFood() {
        return food;
    }

    int getIron() {
        return iron;
    }

    int getType() {
        return type;
    }

    int getLevel() {
        return level;
    }

    public int getPlayer() {
        return player;
    }

    public void setPlayer(int player) {
        this.player = player;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Adds to the tile's yield, not to a player's stock; a negative argument lowers it.
     */
    public void addWood(int wood) {
        this.wood=this.wood+wood;
    }

    public void addFood(int food) {
        this.food=this.food+food;
    }

    public void addIron(int iron) {
        this.iron=this.iron+iron;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Picks the explosion animation that matches the terrain type.
     */
    void explosion(ImageView iV){                                            //macht das explosions bild
        if(this.type==1){
            iV.setBackgroundResource(R.drawable.explosion_animation_grassland);
        }
        if(this.type==2){
            iV.setBackgroundResource(R.drawable.explosion_animation_forest);
        }
        if(this.type==3){
            iV.setBackgroundResource(R.drawable.explosion_animation_mountain);
        }
        if(this.type==4){
            iV.setBackgroundResource(R.drawable.explosion_animation_desert);
        }
        // The cast requires the background to be an animation drawable. For a type outside 1 to 4,
        // no background is set here, so the cast depends on whatever background the view already
        // had.
        AnimationDrawable explosion = (AnimationDrawable) iV.getBackground();
        explosion.start();
    }
}
