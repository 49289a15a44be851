/*
 * Pause overlay for a GameScene: a translucent backdrop under resume, label and quit buttons, plus
 * effect and sound switches. Resume hands control back to the scene, and quit opens a confirm
 * dialog. The overlay fades its backdrop in on attach. It swallows touch-down, touch-move and the
 * back key, and stops all sound effects when detached.
 */
package unnamed;

import android.view.MotionEvent;

public class PauseMenuLayer extends SensorNode {
	
	RectNode background = new RectNode(0, 0, getWidth(),
			getHeight(), true, 0xc0000000, 0xffffffff) ;
	EffectSwitchButton effectSwitch ;
	SoundSwitchButton soundSwitch ;
	SelectionLayer menuGroup ;
	GameScene scene ;
	
	public PauseMenuLayer(GameScene scene) {
		this.appendChild(background) ;
		this.scene = scene ;
		this.effectSwitch = new EffectSwitchButton() ;
		effectSwitch.setTranslation(GameGlobals.scaleX(-382), GameGlobals.scaleY(-195)) ;
		this.soundSwitch = new SoundSwitchButton() ;
		soundSwitch.setTranslation(GameGlobals.scaleX(-302), GameGlobals.scaleY(-195)) ;
		this.menuGroup = new SelectionLayer() ;
		ShadowButton resumeButton = new ShadowButton(TextureCache.loadDefault(11),
				TextureCache.loadDefault(9)) ;
		resumeButton.setClickListener(new ResumeListener(this, scene)) ;
		menuGroup.addChild(resumeButton, 1) ;
		ShadowButton label = new ShadowButton(TextureCache.loadDefault(6), 
				TextureCache.loadDefault(9)) ;
		// This button gets no listener, so it only fills the middle slot of the vertical stack.
		menuGroup.addChild(label, 1) ;
		ShadowButton exitButton = new ShadowButton(TextureCache.loadDefault(13), 
				TextureCache.loadDefault(9)) ;
		exitButton.setClickListener(new QuitListener(this, scene)) ;
		menuGroup.addChild(exitButton, 1) ;
		// Stacks the three buttons 35 scaled units apart; the switches appended afterwards keep
		// their own positions.
		menuGroup.layoutVertical(GameGlobals.scaleY(35)) ;
		menuGroup.appendChild(effectSwitch) ;
		menuGroup.appendChild(soundSwitch) ;
		this.appendChild(menuGroup) ;
		this.setTranslation(getWidth() / 2, getHeight() / 2) ;
	}
	
	@Override
	public boolean onTouchDown(MotionEvent event) {
		// prevent interaction with lower layers
		return true ;
	}
	
	@Override
	public void attachTree() {
		super.attachTree() ;
		// Alpha is set to 0 before the FadeIn, so the backdrop fades in over 0.5 each time the
		// overlay is attached.
		background.setAlpha(0) ;
		background.schedule(FadeIn.create(0.5f)) ;
	}
	
	@Override
	public void onDetach() {
		super.onDetach() ;
		SoundEffectManager manager = SoundEffectManager.getInstance() ;
		manager.stop() ;
	}
	
	@Override
	public boolean onTouchMove(MotionEvent event) {
		
		return true ;
	}
	
	@Override
	public boolean onBackPressed() {
		return true ;
	}
}
