/*
 * Holds the player's saved state: two scores, six upgrade levels, a bomb count, seven lock flags
 * and ten score achievements, all stored in the "game" SharedPreferences. getInstance creates one
 * shared object lazily and reloads it from storage on every call, so changes must be saved before
 * any later getInstance call or they are lost. The cost and value getters turn each level into a
 * price and an in-game stat.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Vector;

public class GameProgress {

	private static GameProgress instance;

	public int score;
	public int buyScore;
	public int attack;
	public int attackRange;
	public int speed;
	public int rotateSpeed;
	public int defend;
	public int cityAttack;
	public int bombNum;

	public Achievement[] achievements;
	public boolean[] locks;

	public static GameProgress getInstance() {
		if (instance == null) {
			instance = new GameProgress();
		}
		instance.load();
		return instance;
	}

	public GameProgress() {

		// Each id is the vector size before the add, so ids run from 0 to 9 in list order; the
		// fourth argument is the reward.
		Vector v = new Vector();

		v.add(new Achievement(v.size(), (byte) 1, 10000, 70));
		v.add(new Achievement(v.size(), (byte) 1, 50000, 72));
		v.add(new Achievement(v.size(), (byte) 1, 100000, 61));
		v.add(new Achievement(v.size(), (byte) 1, 200000, 66));
		v.add(new Achievement(v.size(), (byte) 1, 300000, 60));
		v.add(new Achievement(v.size(), (byte) 1, 400000, 76));
		v.add(new Achievement(v.size(), (byte) 1, 500000, 65));
		v.add(new Achievement(v.size(), (byte) 1, 1000000, 68));
		v.add(new Achievement(v.size(), (byte) 1, 5000000, 67));
		v.add(new Achievement(v.size(), (byte) 1, 10000000, 69));

		achievements = new Achievement[v.size()];
		achievements = (Achievement[]) v.toArray(achievements);
		// Sized to seven; save and load loop over the same length, so the keys are lock0 to lock6.
		locks = new boolean[7];
	}

	public void spend(int amount) {
		buyScore -= amount;
	}

	public void save() {
		SharedPreferences.Editor editor = GameView.getInstance().getActivity().getSharedPreferences("game", 0).edit();
		editor.putInt("score", score);
		editor.putInt("buyscore", buyScore);
		editor.putInt("attack", attack);
		editor.putInt("attackRange", attackRange);
		editor.putInt("speed", speed);
		editor.putInt("rotateSpeed", rotateSpeed);
		editor.putInt("defend", defend);
		editor.putInt("cityAttack", cityAttack);
		editor.putInt("bombNum", bombNum);

		for (int i = 0; i < locks.length; ++i) {
			editor.putBoolean("lock" + i, locks[i]);
		}

		for (Achievement item : achievements) {
			// Every achievement writes into the same editor, so one commit stores all the fields
			// together.
			item.save(editor);
		}

		// commit writes synchronously and returns only after storage is updated.
		editor.commit();
	}

	public void load() {
		SharedPreferences prefs = GameView.getInstance().getActivity().getSharedPreferences("game", 0);

		this.score = prefs.getInt("score", 0);
		this.buyScore = prefs.getInt("buyscore", 0);
		this.attack = prefs.getInt("attack", 0);
		this.attackRange = prefs.getInt("attackRange", 0);
		this.speed = prefs.getInt("speed", 0);
		this.rotateSpeed = prefs.getInt("rotateSpeed", 0);
		this.defend = prefs.getInt("defend", 0);
		this.cityAttack = prefs.getInt("cityAttack", 0);
		this.bombNum = prefs.getInt("bombNum", 0);
		for (int i = 0; i < locks.length; i++) {
			this.locks[i] = prefs.getBoolean("lock" + i, false);
		}

		for (Achievement item : achievements) {
			item.load(prefs);
		}
		// Set after reading, so lock 0 is always true in memory whatever was stored.
		locks[0] = true;
	}

	public int getAttackCost() {
		// Cost grows linearly: level 0 costs 5000 and level 4 costs 25000.
		return attack * 5000 + 5000;
	}

	public int getAttackRangeCost() {
		return attackRange * 5000 + 5000;
	}

	public int getSpeedCost() {
		return speed * 5000 + 5000;
	}

	public int getRotateSpeedCost() {
		return rotateSpeed * 5000 + 5000;
	}

	public int getDefendCost() {
		return defend * 5000 + 5000;
	}

	public int getCityAttackCost() {
		return cityAttack * 5000 + 5000;
	}

	public int getBuyScore() {
		return buyScore;
	}

	public int getAttackValue() {
		// For example, attack level 2 gives 2*5+35 = 45, and range level 2 gives 180.
		return attack * 5 + 35;
	}

	public int getAttackRangeValue() {
		return attackRange * 15 + 150;
	}

	public int getSpeedValue() {
		return speed * 10 + 150;
	}

	public int getRotateSpeedValue() {
		return rotateSpeed * 8 + 160;
	}

	public int getDefendValue() {
		return defend * 10000 + 10000;
	}

	public int getCityAttackValue() {
		return cityAttack * 5 + 1;
	}

	public int getBombNum() {
		return bombNum;
	}

}
