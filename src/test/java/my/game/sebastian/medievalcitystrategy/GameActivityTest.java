/*
 * Exercises GameActivity's rules on a real activity. It builds the game with the same extras that
 * the start and campaign screens send. The tests then either click tiles and the action button or
 * call the game's methods and fields directly, and check ownership, level, production, resources,
 * points and displayed texts. act relies on the order tile first, then action button: the tile
 * click sets possibleAction and the cost texts, and the action button carries out whatever that
 * last tile click chose. give adds the same amount of wood, iron and food.
 */
package my.game.sebastian.medievalcitystrategy;

import static my.game.sebastian.medievalcitystrategy.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    //startet das Spiel mit dem Korb, den StartActivity bzw. CampaignActivity schicken
    static GameActivity game(boolean hardMode, boolean twoEnemies, boolean randomPosition, boolean symMap, int camp) {
        // The extra keys must match the ones GameActivity reads. A camp value of -1 marks a quick
        // game, as StartActivityTest also expects.
        Intent intent = new Intent()
                .putExtra("hardMode", hardMode).putExtra("twoEnemies", twoEnemies)
                .putExtra("randomPosition", randomPosition).putExtra("symMap", symMap).putExtra("camp", camp);
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    static void click(GameActivity game, int id) {
        game.findViewById(id).performClick();
    }

    //Feld anklicken, dann die angezeigte Aktion ausführen
    static void act(GameActivity game, int tile) {
        // mapImageArray turns a tile index into the view id of its image. Index 0 is iV_map1, so
        // the view number is always the index plus one.
        click(game, game.mapImageArray[tile]);
        click(game, R.id.imageView_action);
    }

    static void give(Player player, int res) {
        player.addWood(res);
        player.addIron(res);
        player.addFood(res);
    }

    @Test
    public void campaignLevelHasItsTerrainAndFixedStart() {
        GameActivity game = game(true, true, false, false, 7);
        // Campaign level 7 ignores the random options and has a fixed terrain on all twelve tiles.
        // It also has fixed starts: player 0 on tile 4, enemy 1 on tile 3 and enemy 2 on tile 11.
        int[] terrain = {3, 3, 3, 3, 3, 1, 1, 3, 1, 2, 2, 1};
        for (int i = 0; i < 12; i++)
            assertEquals(terrain[i], game.map[i].getType());
        assertEquals(0, game.map[4].getPlayer());
        assertEquals(1, game.map[3].getPlayer());
        assertEquals(2, game.map[11].getPlayer());
    }

    @Test
    public void symmetricMapIsMirrored() {
        // On a symmetric map, tile i has the same type as tile 11 - i. With only one enemy,
        // exactly two tiles are owned at the start, even when randomPosition is set.
        GameActivity game = game(false, false, true, true, -1);
        int owned = 0;
        for (int i = 0; i < 12; i++) {
            assertEquals(game.map[i].getType(), game.map[11 - i].getType());
            if (game.map[i].getPlayer() != -1)
                owned++;
        }
        assertEquals(2, owned);
    }

    @Test
    public void tileClickShowsProductionAndAction() {
        GameActivity game = game(false, false, false, false, -1);
        click(game, R.id.iV_map1);       //frei, neben dem Dorf auf Feld 4
        MapElement tile = game.map[0];
        assertTrue(text(game, R.id.textView_hint).contains(game.getString(R.string.game_wood) + " " + tile.getWood()));
        assertTrue(text(game, R.id.textView_type).contains(game.getString(R.string.game_blank)));
        // possibleAction 1 builds a village for 5 wood, 0 iron and 3 food. A tile where no action
        // is possible sets possibleAction to 0 and empties the cost texts.
        assertEquals(1, game.possibleAction);
        assertEquals("5", text(game, R.id.textView_wood_cost));
        assertEquals("0", text(game, R.id.textView_iron_cost));
        assertEquals("3", text(game, R.id.textView_food_cost));

        click(game, R.id.iV_map3);       //nicht neben eigenem Land
        assertEquals(0, game.possibleAction);
        assertEquals("", text(game, R.id.textView_wood_cost));
        click(game, R.id.iV_map5);       //eigenes Dorf ohne Burgen-Technologie
        assertEquals(0, game.possibleAction);
        assertTrue(text(game, R.id.textView_type).contains(game.getString(R.string.game_village)));
    }

    @Test
    public void villageNeedsResourcesThenIsBuilt() {
        GameActivity game = game(false, false, false, false, -1);
        act(game, 0);
        // With no resources, the build is refused with the "less resources" toast and the tile
        // stays unowned (-1).
        assertEquals(game.getString(R.string.game_less_res), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, game.map[0].getPlayer());

        give(game.player[0], 5);
        int wood = game.map[0].getWood();
        // Trace: the start wood is 0, so 0 + 5 - 5 leaves "0" wood; iron shows "10" after 5 were
        // added and none were spent. The new village raises the tile's wood production by 1, and
        // with two villages the player has 10 points.
        act(game, 0);
        assertEquals(0, game.map[0].getPlayer());
        assertEquals(1, game.map[0].getLevel());
        assertEquals(wood + 1, game.map[0].getWood());
        assertEquals("0", text(game, R.id.textView_wood));
        assertEquals("10", text(game, R.id.textView_iron));
        assertEquals(10, game.player[0].getPoints());
    }

    @Test
    public void villageBecomesCastleWithCastleTech() {
        GameActivity game = game(false, false, false, false, -1);
        give(game.player[0], 20);
        game.player[0].setTech(0);
        // Tile 4 is the player's own village, so with castle tech (0) the action upgrades it to
        // level 2. Wood goes 0 + 20 - 10 = "10", so the upgrade costs 10 wood, and points end at
        // 15.
        act(game, 4);
        assertEquals(2, game.map[4].getLevel());
        assertEquals("10", text(game, R.id.textView_wood));
        assertEquals(15, game.player[0].getPoints());
        click(game, R.id.iV_map5);       //Burg: keine weitere Stufe
        // A castle has no further level, so clicking it offers action 4 instead of another
        // upgrade.
        assertEquals(4, game.possibleAction);
    }

    @Test
    public void attackTakesEnemyVillage() {
        GameActivity game = game(false, false, false, false, -1);
        give(game.player[0], 100);
        // Two villages are built in a row to reach tile 6, which borders the enemy village on tile
        // 7. The attack (action 5) then costs 20 wood.
        act(game, 5);
        act(game, 6);                    //Feld 6 grenzt an das Gegnerdorf auf Feld 7
        click(game, R.id.iV_map8);
        assertEquals(5, game.possibleAction);
        assertEquals("20", text(game, R.id.textView_wood_cost));
        click(game, R.id.imageView_action);
        // A successful attack takes the tile, leaves enemy 1 with 0 points and gives the attacked
        // tile an AnimationDrawable background.
        assertEquals(0, game.map[7].getPlayer());
        assertEquals(0, game.player[1].getPoints());
        assertTrue(game.findViewById(R.id.iV_map8).getBackground() instanceof AnimationDrawable);
    }

    @Test
    public void armorLowersAttackCost() {
        GameActivity game = game(false, false, false, false, -1);
        // techArmor(cost, player) lowers the cost only if that player owns armor tech (1). With
        // player 0's tech, 20 becomes 15. Player 1 has no armor, so its cost stays 20.
        assertEquals(20, game.techArmor(20, 0));
        game.player[0].setTech(1);
        assertEquals(15, game.techArmor(20, 0));
        assertEquals(20, game.techArmor(20, 1));
    }

    @Test
    public void attackersCatapultsMakeCastleAttacksFailLess() {
        GameActivity game = game(false, false, false, false, -1);
        game.player[0].setTech(2);
        int fails = 0;
        // Each of the 200 rounds refills resources and resets tile 7 to an enemy castle, so every
        // attack starts from the same state. The expected failures are 200 × 15% = 30 with
        // catapults and 200 × 40% = 80 without, so a bound of 55 separates the two while allowing
        // for chance.
        for (int i = 0; i < 200; i++) {
            give(game.player[0], 30);
            game.map[7].setPlayer(1);
            game.map[7].setLevel(2);
            game.attackTown(7, 0);
            if (game.map[7].getPlayer() == 1)
                fails++;
        }
        assertTrue("fails: " + fails, fails < 55);      //15% erwartet, 40% ohne Katapulte
    }

    @Test
    public void nextRoundPaysProductionAndTechPoint() {
        GameActivity game = game(false, false, false, false, -1);
        // The player starts with 0 wood and owns only tile 4, so after one round the wood equals
        // that tile's production.
        int wood = game.map[4].getWood();
        click(game, R.id.button_next);
        assertEquals(wood, game.player[0].getWood());
        assertEquals(Integer.toString(wood), text(game, R.id.textView_wood));
        assertEquals(game.getString(R.string.game_hint_res), text(game, R.id.textView_hint));
        // These four clicks plus the one before make five rounds, which yield the first tech point
        // together with its toast.
        for (int i = 0; i < 4; i++)
            click(game, R.id.button_next);
        assertEquals(1, game.player[0].getTechPoints());
        assertEquals("1", text(game, R.id.textView_technology));
        assertEquals(game.getString(R.string.game_new_tech_point), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void foodTechAndHardModeAddToProduction() {
        GameActivity game = game(true, false, false, false, -1);
        game.player[0].setTech(3);
        game.nextRound();
        // Food tech (3) adds 3 food to player 0's production each round.
        assertEquals(game.map[4].getFood() + 3, game.player[0].getFood());
        game.map[7].addFood(10);
        int food = game.map[7].getFood();
        game.enemyRes(1);
        // In hard mode, enemyRes adds a fifth of the enemy's production on top, rounded down by
        // integer division. For example, 12 food becomes 12 + 12 / 5 = 14.
        assertEquals(food + food / 5, game.player[1].getFood());
    }

    @Test
    public void losingAllLandIsDefeat() {
        GameActivity game = game(false, false, false, false, -1);
        // Handing the player's only tile to the enemy leaves the player with no land. The next
        // round then ends the game and starts the result screen with victory false and the
        // quick-game camp value -1.
        game.map[4].setPlayer(1);
        click(game, R.id.button_next);
        Bundle result = shadowOf(game).getNextStartedActivity().getExtras();
        assertFalse(result.getBoolean("victory"));
        assertEquals(-1, result.getInt("camp"));
    }

    @Test
    public void backKeyReturnsToMainMenu() {
        GameActivity game = game(false, false, false, false, -1);
        game.onBackPressed();
        MainActivityTest.follow(game, MainActivity.class);
    }
}
