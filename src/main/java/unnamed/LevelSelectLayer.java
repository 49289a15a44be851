/*
 * Level select screen with a background, a title, an animated scroll, two drifting clouds and a
 * back button to the main menu. The constructor also loads a batch of sound effects. attachTree
 * slides the scroll in from an offset of half the screen with an elastic ease, then bobs it up and
 * down forever, and starts menu music once the player is prepared. onDetach releases the sprite
 * sheet and every texture the constructor loaded.
 */
package unnamed;

public class LevelSelectLayer extends SensorNode {
	
	SpriteSheet animation ;
	AnimatedSprite scrollNode ;
	
	public LevelSelectLayer() {
		// Moving the origin by half the width and height lets the children below be positioned as
		// offsets from the middle.
		this.setTranslation(getWidth() / 2, getHeight() / 2) ;
		SpriteNode background = SpriteNode.create(36) ;
		this.appendChild(background) ;
		SpriteNode title = SpriteNode.create(34) ;
		// Bitmap filtering smooths scaled bitmaps.
		title.getPaint().setFilterBitmap(true) ;
		// The title is added with 100, above the scroll at 2 and the clouds at 1; the back button
		// layer later gets 101.
		this.addChild(title, 100.0f) ;
		animation = SpriteSheet.load((short) 4) ;
		animation.enableCache(GameGlobals.scale, GameGlobals.designScale) ;
		scrollNode = new AnimatedSprite(animation) ;
		scrollNode.getPaint().setFilterBitmap(true) ;
		scrollNode.play(0, 0) ;
		scrollNode.setTranslation(GameGlobals.scaleX(-80), GameGlobals.scaleY(8)) ;
		AnimatedSprite scrollingBackground = new AnimatedSprite(
				animation) ;
		scrollNode.appendChild(scrollingBackground) ;
		scrollingBackground.schedule(AnimateAction.create(1, -1)) ;
		this.addChild(scrollNode, 2.0f) ;
		
		SpriteNode cloudLeft = new WrapSpriteLeft(this, TextureCache.loadDefault(37)) ;
		cloudLeft.getPaint().setFilterBitmap(true) ;
		cloudLeft.setTranslation(GameGlobals.scaleX(-260), GameGlobals.scaleY(50)) ;
		// Each cloud keeps stepping right, the left one by 200 and the right one by 250 scaled
		// units per cycle; its wrap subclass throws it back past the left edge once it goes too
		// far right.
		Action action = JumpBy.create(1, 
				GameGlobals.scaleX(200), 0) ;
		cloudLeft.schedule(Repeat.repeatForever(action)) ;
		this.addChild(cloudLeft, 1.0f) ;
		SpriteNode cloudRight = new WrapSpriteRight(this, TextureCache.loadDefault(38)) ;
		cloudRight.getPaint().setFilterBitmap(true) ;
		cloudRight.setTranslation(GameGlobals.scaleX(260), GameGlobals.scaleY(107)) ;
		Action actionRight = JumpBy.create(1, 
				GameGlobals.scaleX(250), 0) ;
		cloudRight.schedule(Repeat.repeatForever(actionRight)) ;
		this.addChild(cloudRight, 1.0f) ;
		Texture backButtonTexture = TextureCache.loadDefault(35) ;
		ButtonNode backButton = new BlankNode(this, backButtonTexture, backButtonTexture) ;
		backButton.setTranslation(GameGlobals.scaleX(314), 
				GameGlobals.scaleY(207)) ;
		backButton.setClickListener(new OpenMainMenuListener(this)) ;
		SelectionLayer buttonLayer = new SelectionLayer() ;
		buttonLayer.appendChild(backButton) ;
		this.addChild(buttonLayer, 101.0f) ;
		// Loads these twelve sound effect ids when the screen is built.
		SoundEffectManager.getInstance().load((short) 3, (short) 4,
				(short) 2, (short) 5,
				(short) 7, (short) 8,
				(short) 9, (short) 10,
				(short) 11, (short) 13,
				(short) 14, (short) 15) ;
	}
	
	@Override
	public void attachTree() {
		super.attachTree() ;
		// 画卷先移出，再弹回原位，然后上下浮动
		float offsetX = GameGlobals.centerX ;
		float offsetY = -GameGlobals.centerY ;
		// The scroll is first shifted by (centerX, -centerY); the reversed JumpBy of the same
		// amount then carries it back to its constructor position.
		scrollNode.translateBy(offsetX, offsetY) ;
		// After the return, the float cycle moves +10, -20, +10 over durations 2, 4 and 2, which
		// nets to zero, so the scroll does not drift over time.
		scrollNode.schedule(Sequence.create(
				ElasticEaseOut.of(JumpBy.create(2, offsetX, offsetY).reverse(), 4),
				Repeat.repeatForever(Sequence.create(
				JumpBy.create(2, 0, GameGlobals.scaleY(10)), 
				JumpBy.create(4, 0, GameGlobals.scaleY(-20)), 
				JumpBy.create(2, 0, GameGlobals.scaleY(10))
				)))) ;
		AudioPlayer player = MusicManager.getInstance().getPlayer((short) 0, GameView.getInstance().getActivity(), 0) ;
		// Looping and playback start only when the player reports it is prepared;
		// MenuMusicPreparedListener does both.
		player.setOnPreparedListener(new MenuMusicPreparedListener(this)) ;
		player.prepare() ;
	}
	
	@Override
	public void onDetach() {
		super.onDetach() ;
		// Releases the sheet and the five textures loaded in the constructor: background, title,
		// back button and both clouds.
		animation.release() ;
		TextureCache.release(34, 35,
				36, 37, 38) ;
	}
}
