package unnamed;

import java.util.Vector;

/**
 * The level chooser: levels 0 to 6, the locked ones shown locked and not selectable. A level opens
 * its upgrade shop; the back button and the back key return to the main menu.
 */
public class GameSelectScene extends SensorNode implements ClickListener, PreparedListener {

	Vector buttons = new Vector();

	public GameSelectScene() {
		enabled = true;
		setTranslation(getWidth() / 2, getHeight() / 2);
		appendChild(SpriteNode.create(167));
		SelectionLayer menu = new SelectionLayer();
		for (int i = 0; i < 7; i++) {
			// Level i uses image 168 + i in both states, so levels 0 to 6 take 168 to 174. Image
			// 175 is the lock.
			PlainSpriteButton button = new PlainSpriteButton(TextureCache.loadDefault(168 + i),
					TextureCache.loadDefault(168 + i));
			button.setDisabledImage(TextureCache.loadDefault(175));
			button.setClickListener(this);
			buttons.add(button);
			menu.appendChild(button);
		}
		menu.layoutHorizontal(GameGlobals.scaleX(15));
		PlainSpriteButton back = new PlainSpriteButton(TextureCache.loadDefault(176), TextureCache.loadDefault(176));
		back.setTranslation(GameGlobals.scaleX(330), GameGlobals.scaleY(180));
		back.setClickListener(this);
		// The back button is added last, so its index 7 is what onClick treats as back.
		buttons.add(back);
		menu.appendChild(back);
		addChild(menu, 10f);
	}

	@Override
	public void attachTree() {
		super.attachTree();
		// Locks are read on every attach, so a level won meanwhile shows unlocked.
		boolean[] locks = GameProgress.getInstance().locks;
		// Only the first seven buttons are levels. A locks array longer than 7 would also set the
		// back button.
		for (int i = 0; i < locks.length; i++) {
			((SelectableNode) buttons.get(i)).normal = locks[i];
		}
		// After a game the menu music was released; this starts it again.
		AudioPlayer player = MusicManager.getInstance().getPlayer((short) 0,
				GameView.getInstance().getActivity(), 0);
		player.setOnPreparedListener(this);
		player.prepare();
	}

	@Override
	public void onPrepared(AudioPlayer player) {
		player.setLooping(true);
		// The menu music loops, unlike the defeat music.
		player.play();
	}

	@Override
	public void onClick(SelectableNode button) {
		int level = buttons.indexOf(button);
		if (level < 7) {
			GameView.getInstance().pushScene(ScreenNode.wrap(new UpgradeScene(level)));
		} else {
			onBackPressed();
		}
	}

	@Override
	public boolean onBackPressed() {
		GameView.getInstance().popScene();
		return true;
	}
}
