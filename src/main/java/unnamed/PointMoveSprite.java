package unnamed;

import kxyfyh.yk.type.YKPointF;

/**
 * Node drawn at the start point with a button sprite, and optionally a target sprite at endPoint.
 */
class PointMoveSprite extends Node {
	
	final UpgradeScene game ;
	YKPointF startPoint ;
	YKPointF endPoint ;

	public PointMoveSprite(UpgradeScene parent, YKPointF start,int from) {
		super() ;
		this.game = parent ;
		this.startPoint = start ;
		this.setTranslation(startPoint.x, startPoint.y) ;
		updateLevel(from) ;
		
	}

	public PointMoveSprite(UpgradeScene parent, YKPointF start,
			YKPointF endPoint,int from) {
		super() ;
		this.game = parent ;
		this.startPoint = start ;
		this.setTranslation(startPoint.x, startPoint.y) ;
		this.endPoint = endPoint ;
		updateBombCount(from) ;
	}
	
	//不走路径
	void updateLevel(int from) {
		SpriteNode start = SpriteNode.create(UpgradeScene.buttonIds[from]) ;	
		start.setTranslation(0, 0) ;
		removeChildByTag(100, true) ;
		addChild(start, 100) ;
	}
	
	//走路径
	void updateBombCount(int from) {
		// For from 0 to 5, the target is always buttonIds[0]; above 5, the start is buttonIds[5]
		// and the target is from-5, so from 7 targets index 2.
		if (from <= 5) {
			removeChildByTag(100, true) ;
			SpriteNode start = SpriteNode.create(UpgradeScene.buttonIds[from]) ;	
			start.setTranslation(0, 0) ;
			addChild(start, 100) ;
			SpriteNode target = SpriteNode.create(UpgradeScene.buttonIds[0]) ;
			target.setTranslation(endPoint.x, endPoint.y) ;
			addChild(target, 100) ;
		} else {
			removeChildByTag(100, true) ;
			SpriteNode start = SpriteNode.create(UpgradeScene.buttonIds[5]) ;	
			start.setTranslation(0, 0) ;
			addChild(start, 100) ;
			int to = from-5 ;
			SpriteNode target = SpriteNode.create(UpgradeScene.buttonIds[to]) ;
			target.setTranslation(endPoint.x, endPoint.y) ;
			addChild(target, 100) ;
		}
	}
}
