/*
 * Main menu with four stacked buttons (start, website, options, exit), a shop button and effect
 * and sound switches. All of them sit in one selection group, so the exit dialog can suspend them
 * together. attachTree sets the starting look, with both switches scaled to zero. The entry
 * animation then grows and fades in the switches while start and options slide in from the left
 * and website and exit slide in from the right.
 */
package unnamed;

public class MainMenuLayer extends SensorNode {
	
	ButtonNode startButton ;
	ButtonNode websiteButton ;
	ButtonNode optionsButton ;
	ButtonNode exitButton ;
	ButtonNode shopButton ;
	ButtonNode effectSwitch ;
	ButtonNode soundSwitch ;
	SelectionLayer menuGroup ;
	
	public MainMenuLayer() {
		
		this.setTranslation(getWidth() / 2, getHeight() / 2) ;
		SpriteNode background = SpriteNode.create(167) ;
		this.appendChild(background) ;
		this.startButton = new PlainSpriteButton(TextureCache.loadDefault(7),
				TextureCache.loadDefault(9)) ;
		startButton.setClickListener(new OpenGameSceneListener(this)) ;
		this.websiteButton = new PlainSpriteButton(TextureCache.loadDefault(10),
				TextureCache.loadDefault(8)) ;
		websiteButton.setClickListener(new OpenWebsiteListener(this)) ;
		this.optionsButton = new PlainSpriteButton(TextureCache.loadDefault(12),
				TextureCache.loadDefault(8)) ;
		optionsButton.setClickListener(new OpenOptionsListener(this)) ;
		this.exitButton = new PlainSpriteButton(TextureCache.loadDefault(13),
				TextureCache.loadDefault(9)) ;
		exitButton.setClickListener(new ExitListener(this)) ;
		this.shopButton = new PlainSpriteButton(TextureCache.loadDefault(63),
				TextureCache.loadDefault(64)) ;
		// The shop button opens the same store screen as the options button.
		shopButton.setClickListener(new OpenSettingsListener(this)) ;
		this.shopButton.setTranslation(GameGlobals.scaleX(375), GameGlobals.scaleY(-170)) ;
		this.effectSwitch = new EffectSwitchButton() ;
		this.effectSwitch.setTranslation(GameGlobals.scaleX(-382), GameGlobals.scaleY(-195)) ;
		this.soundSwitch = new SoundSwitchButton() ;
		this.soundSwitch.setTranslation(GameGlobals.scaleX(-302), GameGlobals.scaleY(-195)) ;
		this.menuGroup = new SelectionLayer() ;
		this.menuGroup.addChild(startButton, 1) ;
		this.menuGroup.addChild(websiteButton, 1) ;
		this.menuGroup.addChild(optionsButton, 1) ;
		this.menuGroup.addChild(exitButton, 1) ;
		// Only the four buttons added so far are stacked, 25 scaled units apart; the switches and
		// shop button appended afterwards keep their own translations.
		this.menuGroup.layoutVertical(GameGlobals.scaleY(25)) ;
		this.menuGroup.appendChild(effectSwitch) ;
		this.menuGroup.appendChild(soundSwitch) ;
		this.menuGroup.appendChild(shopButton) ;
		this.appendChild(menuGroup) ;
	}
	
	// 开关按钮放大淡入，菜单按钮从两侧弹入
	private void playEntryAnimation() {
		
		// One action is built for both switches, and the second switch gets its own copy so each
		// node runs a separate instance.
		Action action = ParallelAction.of(ElasticEaseInOut.of(
				ScaleTo.create(1, 1)), FadeIn.create(1)) ;
		effectSwitch.schedule(action) ;
		soundSwitch.schedule(action.copy()) ;
		// Each side button is pushed 100 scaled units outward and then jumps back the same
		// distance, ending where layoutVertical placed it; a start button at x = 0 goes to -100
		// and returns to 0.
		float distance = GameGlobals.scaleX(100) ;
		startButton.translateBy(-distance, 0) ;
		startButton.schedule(ParallelAction.of(
				ElasticEaseInOut.of(
				JumpBy.create(1,distance,0)
												, 4),
				FadeIn.create(1))) ;
		optionsButton.translateBy(-distance, 0) ;
		optionsButton.schedule(ParallelAction.of(
				ElasticEaseInOut.of(
				JumpBy.create(1, distance, 0)
												, 4),
				FadeIn.create(1))) ;
		websiteButton.translateBy(distance, 0) ;
		websiteButton.schedule(ParallelAction.of(
				ElasticEaseInOut.of(
				JumpBy.create(1, -distance, 0)
												, 4),
				FadeIn.create(1))) ;
		exitButton.translateBy(distance, 0) ;
		exitButton.schedule(ParallelAction.of(
				ElasticEaseInOut.of(
				JumpBy.create(1, -distance, 0)
												, 4),
				FadeIn.create(1))) ;
	}
	
	@Override
	public void attachTree() {
		super.attachTree() ;
		menuGroup.setAlpha(1) ;
		shopButton.setAlpha(-1) ;
		// The switches start at scale zero so that ScaleTo with 1 in the entry animation grows
		// them from nothing.
		effectSwitch.setScaleBoth(0) ;
		soundSwitch.setScaleBoth(0) ;
	}
	
	@Override
	public void onDetach() {
		super.onDetach() ;
		System.err.println("onExit") ;
	}
	
	@Override
	public void updateTree() {
		super.updateTree() ;
		// Runs when the menu becomes the current scene, so the entry plays each time it is shown.
		playEntryAnimation() ;
	}
	
	@Override
	public boolean onBackPressed() {
		// The back key is consumed and does nothing on this screen.
		return true ;
	}
	
}
