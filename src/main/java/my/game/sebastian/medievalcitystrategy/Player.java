/*
 * A game participant with a type, a stock of wood, iron and food, a score, unspent tech points and
 * six tech flags. Resources and points only grow through the add methods, while tech points are
 * counted up one at a time and spent through subTechPoints. A chosen tech is marked with setTech.
 */
package my.game.sebastian.medievalcitystrategy;

public class Player {

    private int type;
    private int wood;
    private int iron;
    private int food;
    private int points;
    private int techPoints;
    private boolean[] tech;

    public Player(int type){
        // Six tech slots; any index outside 0 to 5 in setTech or getTech throws an index error.
        this.tech=new boolean [] {false,false,false,false,false,false};
        this.type=type;
        this.wood=0;
        // The player starts with 5 iron, while wood, food, points and tech points start at 0.
        this.iron=5;//start eisen für player
        this.food=0;
        this.points=0;
        this.techPoints=0;
    }

    public void addTechPoints(){this.techPoints++;}

    /**
     * Post-decrement returns the count before spending; for example, 3 returns 3 and leaves 2.
     * There is no floor, so 0 becomes -1.
     */
    public int subTechPoints(){return this.techPoints--;}

    public int getTechPoints() {return techPoints;}

    public void setTech(int techChoice) {this.tech[techChoice]=true;}

    public boolean getTech(int techChoice) {return this.tech[techChoice];}


    public void addFood(int food){this.food=this.food+food;}

    public void addIron(int iron){
        this.iron=this.iron+iron;
    }

    public void setType(int type){
        this.type=type;
    }

    public void addWood(int wood){
        this.wood=this.wood+wood;
    }

    public int getFood(){return this.food;}

    public int getIron(){return this.iron;}

    public int getType() {
        return type;
    }

    public int getWood() {
        return wood;
    }

    public int getPoints(){return this.points;}

    public void addPoints(int points) {this.points=this.points+points;}
}
