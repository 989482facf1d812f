/*
 * Keeps each item count in a static field shared game-wide, and copies all five counts to and from
 * one Preferences store.
 */
package app.game;

import app.util.GameUtils;

import com.badlogic.gdx.Preferences;

/*
 * 管理道具数量:硬币、炸弹、得分炸弹、时间炸弹、护盾
 */
public class ItemStore {
	public static int coinCount;//硬币数量
	public static int bombCount;//炸弹数量
	public static int bombScoreCount; //得分炸弹数量
	public static int bombTimeCount;//时间炸弹数量
	public static int shieldCount;//护盾数量
	
	public ItemStore(){	
		
	}
	public static void saveItems(){
		GameUtils.log("Preferences>>>>>>>>>>>>>>>>","save item");
		Preferences pf = GamePrefs.getPreferences(GamePrefs.propsSuffix);
		// Clearing first removes every other key in this store before the counts are rewritten.
		pf.clear();
		pf.putInteger("coinNum", ItemStore.coinCount);
		pf.putInteger("bombNum", ItemStore.bombCount);
		pf.putInteger("bombScoreNum", ItemStore.bombScoreCount);
		pf.putInteger("bombTimeNum", ItemStore.bombTimeCount);
		// This key must match the one read in loadItems, or the shield count is lost.
		pf.putInteger("shiledNum", ItemStore.shieldCount);
		// Without flush the values stay in memory and are not written to storage.
		pf.flush();
							
	}
	public static void loadItems(){
		GameUtils.log("Preferences>>>>>>>>>>>>>>>>","read item");
		Preferences pf = GamePrefs.getPreferences(GamePrefs.propsSuffix);
		// A key that was never saved reads as 0, so a first run starts with no items.
		ItemStore.coinCount = pf.getInteger("coinNum");
		ItemStore.bombCount = pf.getInteger("bombNum");
		ItemStore.bombScoreCount = pf.getInteger("bombScoreNum");
		ItemStore.bombTimeCount = pf.getInteger("bombTimeNum");
		ItemStore.shieldCount = pf.getInteger("shiledNum");
	}
	
}
