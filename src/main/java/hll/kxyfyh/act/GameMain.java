/*
 * Runs the game in a full-screen activity. onCreate builds the GameView, starts the ads through
 * AdManager and pushes the level select scene. The lifecycle callbacks pass pause, resume and
 * destroy on to the view, the music and the ads.
 */
package hll.kxyfyh.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import unnamed.AdManager;
import unnamed.GameView;
import unnamed.LevelSelectLayer;
import unnamed.MusicManager;
import unnamed.ScreenNode;

/**
 * The game's activity: shows a full-screen GameView, sets up the ads on the UI thread and starts on
 * the title screen.
 */
public class GameMain extends Activity {
	public static GameMain instance;

	private GameView gameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// Android requires window features to be requested before setContentView, so this comes
		// ahead of the view setup.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		gameView = new GameView(this);
		setContentView(gameView);
		gameView.requestFocus();

		// The first call for this activity creates the AdManager, which points the property reader
		// at the activity and initialises the ads.
		AdManager.getInstance(this);
		GameView.getInstance().pushScene(ScreenNode.wrap(new LevelSelectLayer()));
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameView.onResume();
		MusicManager.getInstance().resumeAll();
		// With the same activity, getInstance returns the existing manager rather than
		// initialising a new one.
		AdManager.getInstance(this).resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		gameView.onPause();
		MusicManager.getInstance().pauseAll();
	}

	@Override
	protected void onDestroy() {
		gameView.shutdown();
		AdManager.getInstance(this).destroy();
		super.onDestroy();
	}
}
