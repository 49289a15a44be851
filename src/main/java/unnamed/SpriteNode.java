/*
 * Draws one rectangle of a texture. drawSelf clips to the region's size and shifts the bitmap so
 * that the region's corner sits at the origin. Without a region the whole texture is used, and the
 * node's size always follows the region.
 */
package unnamed;

import android.graphics.Canvas;

public class SpriteNode extends Node {
	protected Texture texture;
	protected Region region;
	
	public SpriteNode(Texture texture) {
		setTextureAndRegion(texture, null);
	}
	
	@Override
	protected void drawSelf(Canvas canvas) {
		canvas.save();
		canvas.clipRect(0, 0, region.size.width, region.size.height);
		canvas.translate(-region.position.x, -region.position.y);
		canvas.drawBitmap(texture.getBitmap(), 0, 0, getPaint());
		canvas.restore();
	}
	
	/**
	 * The pivot is set again after setSize so that the offset matches the new size.
	 */
	protected void setTextureAndRegion(Texture newTexture, Region region) {
		texture = newTexture;
		if (region == null) {
			Size size = texture.getSize();
			region = new Region(0, 0, size.getWidth(), size.getHeight());
		}
		this.region = region;
		setSize(region.size.width, region.size.height);
		setPivot(0.5f, 0.5f);
	}
	
	public Region getRegion() {
		return region;
	}
	
	public Texture getTexture() {
		return texture;
	}
	
	public static SpriteNode create(int resId) {
		return new SpriteNode(TextureCache.loadDefault(resId));
	}
}
