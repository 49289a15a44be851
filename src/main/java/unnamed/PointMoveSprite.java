/*
 * Node placed at a start point that shows images from UpgradeScene.levelImageIds. One constructor
 * shows a single image for a level. The other also keeps an end point and shows both a start image
 * and a target image, chosen from a bomb count. The target image is offset to that end point.
 */
package unnamed;

import kxyfyh.yk.type.YKPointF;

class PointMoveSprite extends Node {
	
	final UpgradeScene game ;
	YKPointF startPoint ;
	YKPointF endPoint ;

	public PointMoveSprite(UpgradeScene parent, YKPointF start,int level) {
		super() ;
		this.game = parent ;
		this.startPoint = start ;
		this.setTranslation(startPoint.x, startPoint.y) ;
		updateLevel(level) ;
		
	}

	public PointMoveSprite(UpgradeScene parent, YKPointF start,
			YKPointF endPoint,int count) {
		super() ;
		this.game = parent ;
		this.startPoint = start ;
		this.setTranslation(startPoint.x, startPoint.y) ;
		this.endPoint = endPoint ;
		updateBombCount(count) ;
	}
	
	//不走路径
	void updateLevel(int level) {
		// level indexes levelImageIds directly, so it must lie within that array's bounds.
		SpriteNode start = SpriteNode.create(UpgradeScene.levelImageIds[level]) ;	
		start.setTranslation(0, 0) ;
		removeChildByTag(100, true) ;
		addChild(start, 100) ;
	}
	
	//走路径
	void updateBombCount(int count) {
		// For count 0 to 5, the target is always levelImageIds[0]; above 5, the start is levelImageIds[5]
		// and the target is count-5, so count 7 targets index 2.
		if (count <= 5) {
			removeChildByTag(100, true) ;
			SpriteNode start = SpriteNode.create(UpgradeScene.levelImageIds[count]) ;	
			start.setTranslation(0, 0) ;
			addChild(start, 100) ;
			SpriteNode target = SpriteNode.create(UpgradeScene.levelImageIds[0]) ;
			// The target is positioned at endPoint relative to this node, which itself sits at
			// startPoint.
			target.setTranslation(endPoint.x, endPoint.y) ;
			addChild(target, 100) ;
		} else {
			removeChildByTag(100, true) ;
			SpriteNode start = SpriteNode.create(UpgradeScene.levelImageIds[5]) ;	
			start.setTranslation(0, 0) ;
			addChild(start, 100) ;
			// count minus 5 must stay below the length of levelImageIds, so count is limited to 5
			// plus that length minus one.
			int to = count-5 ;
			SpriteNode target = SpriteNode.create(UpgradeScene.levelImageIds[to]) ;
			target.setTranslation(endPoint.x, endPoint.y) ;
			addChild(target, 100) ;
		}
	}
}
