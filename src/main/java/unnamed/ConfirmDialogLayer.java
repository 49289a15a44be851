/*
 * Modal yes/no dialog built from four image ids and two caller-supplied listeners. The board
 * sprite sets the dialog's size, and the two buttons sit a quarter width left and right of centre,
 * a quarter height down. Each button's own listener queues removal of the dialog and then forwards
 * to the matching caller listener. The back key forwards to the cancel listener. Every touch
 * handler reports the event as handled.
 */
package unnamed;

import android.view.MotionEvent;

public class ConfirmDialogLayer extends SensorNode {

	ClickListener confirmListener ;
	ClickListener cancelListener ;
	ButtonNode yesButton ;
	ButtonNode noButton ;
	
	public ConfirmDialogLayer(int boardImage, int yesImage, int noImage, int pressedImage,
			ClickListener confirmListener, ClickListener cancelListener) {
		this.confirmListener = confirmListener ;
		this.cancelListener = cancelListener ;
		SpriteNode board = SpriteNode.create(boardImage) ;
		// The size must come from the board before the buttons are placed, because their offsets
		// use getWidth and getHeight; a 400x200 board puts Yes at (-100, 50) and No at (100, 50).
		this.setSize(board.getWidth(), board.getHeight()) ;
		this.appendChild(board) ;
		SelectionLayer btnSelect = new SelectionLayer() ;
		this.yesButton = new ShadowButton(TextureCache.loadDefault(yesImage),
				TextureCache.loadDefault(pressedImage)) ;
		yesButton.setTranslation(this.getWidth() / -4, this.getHeight() / 4) ;
		yesButton.setClickListener(new ConfirmYesListener(this)) ;
		btnSelect.appendChild(yesButton) ;
		this.noButton = new ShadowButton(TextureCache.loadDefault(noImage),
				TextureCache.loadDefault(pressedImage)) ;
		noButton.setTranslation(this.getWidth() / 4, this.getHeight() / 4) ;
		noButton.setClickListener(new ConfirmNoListener(this)) ;
		btnSelect.appendChild(noButton) ;
		this.appendChild(btnSelect) ;
	}
	
	@Override
	public boolean onTouchDown(MotionEvent event) {
		return true ;
	}
	
	@Override
	public boolean onTouchMove(MotionEvent event) {
		return true ;
	}
	
	@Override
	public boolean onTouchUp(MotionEvent event) {
		return true ;
	}
	
	@Override
	public boolean onBackPressed() {
		// The back key answers No: the cancel listener runs and the dialog removes itself.
		cancelListener.onClick(noButton) ;
		this.schedule(RemoveFromParent.create(true)) ;
		return true ;
	}
}
