/*
 * Holds one campaign level: its 0-based id, a title such as "Level 1/9" built from id + 1, and its
 * map position, taken from the same id-to-position table as CampaignActivity. The id must be
 * between 0 and 8, or the table lookup throws. For example, id 0 gives the title "Level 1/9" and
 * position 4.
 */
package my.game.sebastian.medievalcitystrategy;

public class Level{
    private int[] map;
    private int id;
    private String hint;
    private int position;
    private String title;

    public Level(int id){
        this.map = new int []{0,0,0,0,0,0,0,0,0,0,0,0};
        int[] position = {4,5,0,2,3,6,10,9,11};
        this.position= position [id];
        this.id=id;
        title="Level "+Integer.toString(id+1)+"/9";
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public String getHint() {
        return hint;
    }

    public String getTitle() {
        return title;
    }

    public int[] getMap() {
        return map;
    }
}
