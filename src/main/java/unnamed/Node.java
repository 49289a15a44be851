/*
 * Forms a scene graph. Each node holds a local transform (translation, scale and rotation around a
 * pivot), a z-ordered child list, a lazily made Paint, and optional timers and actions. draw sorts
 * children by zOrder when needed, applies the local matrix, and draws negative-z children, then
 * its own content shifted by the pivot offset, then the remaining children. attachTree and
 * onDetach move a subtree's timers and actions between scheduled and paused states through
 * Scheduler and ActionManager, and detachTree removes the subtree's actions.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import kxyfyh.yk.type.YKPointF;

public class Node {

    /** Rotation in degrees. */
    private float rotation;
    /**
     * When false, drawSelf is not shifted by the pivot offset.
     */
    private boolean pivotOffsetEnabled = true;
    private boolean visible = true;
    /**
     * Set by every transform setter; computeMatrix rebuilds matrix only while this is true.
     */
    private boolean matrixDirty = true;
    /**
     * Set when a child is added; the next draw re-sorts children by zOrder.
     */
    private boolean orderDirty;
    /**
     * True while the node is in a live tree. It decides whether new timers are scheduled and how
     * new actions are added.
     */
    private boolean attached = false;
    private int tag = -1;
    
    private Node parent;
    
    protected int color;
    protected int alpha = 255;

    private Paint paint;
    /**
     * Maps each Listener to its Timer; created on the first addListener.
     */
    private HashMap listenerTimers;
    private Matrix matrix = new Matrix();
    
    protected Vector children = new Vector();
    
    private YKPointF translation = new YKPointF();
    private YKPointF scale = new YKPointF(1, 1);
    private YKPointF pivot = new YKPointF();
    
    // size set by user; pivotOffset is size scaled by pivot.
    private Point size = new Point();
    private Point pivotOffset = new Point();
    private float zOrder = 0;
    
    /**
     * Example: size 40x20 with pivot (0.5, 0.5) gives an offset of (20, 10). Scale does not enter
     * the offset.
     */
    private void updatePivotOffset() {
    	pivotOffset.x = size.x * pivot.x;
    	pivotOffset.y = size.y * pivot.y;
    	
    	matrixDirty = true;
    }
    
    /**
     * Recycles the texture of every SpriteNode in the subtree, depth first; the nodes stay in the
     * tree.
     */
    public static void recycleTree(Node node) {
    	if (node instanceof SpriteNode) {
    		SpriteNode spriteNode = (SpriteNode) node;
    		spriteNode.getTexture().recycle();
    	}
    	for (Node child : (Vector<Node>) node.children) {
    		recycleTree(child);
    	}
    }

    public Node() {
    	// The pivot defaults to the centre, but the offset stays zero until a size is set.
    	setPivot(0.5f, 0.5f);
    }

    /**
     * Pre-operations act on a point first and post-operations last, so a point is scaled, rotated,
     * shifted by +pivotOffset, translated, then shifted by -pivotOffset. The two pivot shifts
     * cancel, which leaves scale and rotation about the local origin followed by the translation;
     * draw supplies the pivot by shifting drawSelf.
     */
    private Matrix computeMatrix() {
    	if (!matrixDirty)
    		return matrix;
    	
    	matrixDirty = false;
    	
		matrix.reset();
		if (pivotOffset.x != 0 || pivotOffset.y != 0)
			matrix.postTranslate(pivotOffset.x, pivotOffset.y);
		
		if (rotation != 0)
			matrix.preRotate(rotation);

	    if (scale.x != 1 || scale.y != 1)
	    	matrix.preScale(scale.x, scale.y);
	    
		if (translation.x != 0 || translation.y != 0)
			matrix.postTranslate(translation.x, translation.y);
		
		if (pivotOffset.x != 0 || pivotOffset.y != 0)
			matrix.postTranslate(-pivotOffset.x, -pivotOffset.y);
		
		// Subclass hook; it runs only when the matrix is rebuilt, so its change is cached along
		// with the matrix.
		applyMatrix(matrix);
		return matrix;
	}
    
	protected void applyMatrix(Matrix matrix) {
	}

	public float getScaleY() {
		return scale.y;
	}

	/**
	 * Copies the local matrix and post-concatenates each ancestor's matrix up to the root, giving
	 * a local-to-root transform; no node's own matrix is changed.
	 */
	protected Matrix getWorldMatrix() {
    	Node traverse = parent;
    	Matrix world = new Matrix(computeMatrix());
    	
    	while (traverse != null) {
    		world.postConcat(traverse.computeMatrix());
    		traverse = traverse.parent;
    	}
    	
		return world;
	}
    
    public void unscheduleAll() {
    	ActionManager.getInstance().removeAllActions(this);
    }
    
    public Node addChild(Node node, float zOrder) {
    	return addChildWithTag(node, zOrder, node.tag);
    }
    
	/**
	 * When this node is live, the child's subtree is attached before it is appended. The child
	 * lands at the end of the list, and the next draw fixes its order.
	 */
	public Node addChildWithTag(Node child, float z, int aTag) {
        child.zOrder = z;
        child.parent = this;
        child.tag = aTag;
        if (attached)
        	child.attachTree();
        children.add(child);
		orderDirty = true;
        return child;
    }
	
	/**
	 * onDetach runs only when this node is live and pauses the child's timers and actions;
	 * detachChildren also removes every action in the child's subtree.
	 */
	public void removeAllChildren(boolean detachChildren) {
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				Node child = (Node) children.get(i);
				if (attached)
					child.onDetach();
				if (detachChildren)
					child.detachTree();
				child.parent = null;
			}
			children.clear();
		} 
	}

	public Node getChildByTag(int tag) {
    	if (children != null) {
    		for (int i = 0; i < children.size(); i++) {
    			Node child = (Node) children.get(i);
    			if (child.tag == tag)
    				return child;
    		}
    	}
		return null;
	}
	
	public void removeChild(Node node, boolean detachChildren) {
		if (children != null) {
			if (node != null && children.contains(node)) {
				if (children != null && node != null) {
					if (attached)
						node.onDetach();
					if (detachChildren)
						node.detachTree();
					node.parent = null;
					children.remove(node);
				} 
			}
		} 
	}
	
	public void removeChildByTag(int tag, boolean cleanup) {
		Node node = getChildByTag(tag);
		if (node != null)
			removeChild(node, cleanup);
	}
	
	/**
	 * The flag passed to the manager is true while the node is detached; attachTree later calls
	 * resumeTarget.
	 */
	public void schedule(ManagedAction action) {
		ActionManager.getInstance().addAction(this, action, !attached);
	}
	
	public void scheduleWithTag(ManagedAction action, int tag) {
		action.setTag(tag);
		ActionManager.getInstance().addAction(this, action, !attached);
	}

	public void unscheduleByTag(int tag) {
		ActionManager.getInstance().removeActionByTag(tag, this);
	}
	
	public void unschedule(ManagedAction action) {
		if (action != null)
			ActionManager.getInstance().removeAction(action);
	}
	
	/**
	 * Keeps one timer per listener, so adding the same listener again is ignored and its period
	 * cannot change this way. The timer is scheduled now only if the node is live; otherwise
	 * attachTree schedules it.
	 */
	public void addListener(Listener l, float period) {
		if (listenerTimers == null)
			listenerTimers = new HashMap();
		if (!listenerTimers.containsKey(l)) {
			Timer timer = new Timer(l, period);
			if (attached)
				Scheduler.getInstance().scheduleTimer(timer);
			listenerTimers.put(l, timer);
		}
	}
	
	public void removeListener(Listener l) {
		if (l != null && listenerTimers != null) {
			Timer timer = (Timer)listenerTimers.get(l);
			if (timer != null) {
				listenerTimers.remove(l);
				if (attached) {
					Scheduler.getInstance().unscheduleTimer(timer);
				}
			}
		}
	}

	public final Vector getChildren() {
		return children;
	}

	public float getTranslationY() {
		return translation.y;
	}

	public float getHeight() {
		return size.y;
	}

	public void setScaleBoth(float scale) {
		setScale(scale, scale);
	}
	
    public void setRotation(float degrees) {
    	// Normalises the angle into [0, 360): -90 becomes 270 and 450 becomes 90.
    	degrees = ((degrees % 360) + 360) % 360;

    	// When the scale components differ in sign, the stored angle is negated, e.g. 270 becomes
    	// -270. The result depends on the scale at the time of the call.
    	degrees *= scale.x * scale.y < 0 ? -1 : 1;
        this.rotation = degrees;
        matrixDirty = true;
    }

    public float getZOrder() {
        return zOrder;
    }

    /**
     * Sets the translation of the node.
     */
    public void setTranslation(float x, float y) {
	    if (this.translation.x != x || this.translation.y != y) {
	        this.translation.x = x;
	        this.translation.y = y;
	        
	        matrixDirty = true;
	    }
    }
    
    public void translateBy(float dx, float dy) {
    	setTranslation(translation.x + dx, translation.y + dy);
    }
    
    public float getTranslationX() {
        return translation.x;
    }
    
    /**
     * Enables or disables translating the content by the pivot offset when drawing.
     */
    public final void setPivotOffsetEnabled(boolean pivotOffsetEnabled) {
	    this.pivotOffsetEnabled = pivotOffsetEnabled;
	    matrixDirty = true;
    }

    public void setPivot(float x, float y) {
        pivot.x = x;
        pivot.y = y;

        updatePivotOffset();
    }

    /**
     * Gets the local Scale factor of the sprite in horizontal direction.
     *
     * @return The local Scale of the sprite in horizontal direction.
     * @see Node#setScaleX(float)
     */
    public float getScaleX() {
        return scale.x;
    }

    public final float getRotation() {
        return rotation;
    }

    public void setScaleY(float scaleY) {
    	setScale(scale.x, scaleY);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setScaleX(float scaleX) {
    	setScale(scaleX, scale.y);
    }

	public float getWidth() {
		return size.x;
	}

	public void setSize(float w, float h) {
	    this.size.x = w;
	    this.size.y = h;

	    updatePivotOffset();
	}

	public Point getPivotOffset() {
		return pivotOffset;
	}

	/**
	 * updatePivotOffset is called here only to mark the matrix dirty, since the offset ignores
	 * scale.
	 */
	public void setScale(float x, float y) {
	    this.scale.x = x;
	    this.scale.y = y;

	    updatePivotOffset();
	}

	public void setUniformScale(float s) {
		setScale(s, s);
	}

	public void setSize(Size size) {
		setSize(size.width, size.height);
	}

	public Node getParent() {
		return parent;
	}

	public void draw(Canvas canvas) {
	    if (!visible)
	    	return;
	
	    // This is a stable insertion sort, because it shifts only on strictly smaller z, so
	    // children with equal z keep the order they were added in. Example: z values [0, 2, 1]
	    // become [0, 1, 2].
	    if (orderDirty) {
			// Modified insertion sort
			orderDirty = false;
			synchronized(children) {
				for (int i = 1; i < children.size(); i++) {
					Node next = (Node)children.get(i);
					Node previous = (Node)children.get(i - 1);
					
					if (next.zOrder < previous.zOrder) {
						int j = i - 1;
						do {
							children.set(j + 1, children.get(j));
						} while (--j >= 0 && next.zOrder < ((Node)children.get(j)).zOrder);
						children.set(j + 1, next);
					}
				}
			}
		}

	    // Children draw in this node's transformed space: those with negative z go below the
	    // node's own content, and those with zero or higher go above it.
	    canvas.save();
	    canvas.concat(computeMatrix());
	    Vector l = getChildren();
	    synchronized(l) {
		    for (Iterator i = l.iterator(); i.hasNext();) {
		    	Node child = (Node) i.next();
		    	if (child.getZOrder() < 0) {
		    		child.draw(canvas);
		    	}
		    }
		
		    canvas.save();
		    // Only the node's own content is shifted, so that its pivot point sits at the origin;
		    // children are not shifted.
		    if (pivotOffsetEnabled
				&& (pivotOffset.x != 0 || pivotOffset.y != 0)) {
		        canvas.translate(-pivotOffset.x, -pivotOffset.y);
		    }
		    drawSelf(canvas);
		    canvas.restore();
		    
		    for (Iterator i = l.iterator(); i.hasNext();) {
		    	Node child = (Node) i.next();
		    	if (child.getZOrder() >= 0) {
		    		child.draw(canvas);
		    	}
		    }
	    }
	    canvas.restore();
	}

	protected void drawSelf(Canvas canvas) {
	}

	public Node appendChild(Node child) {
    	return addChildWithTag(child, child.zOrder, child.tag);
    }

	/**
	 * Created on first use, with red as the starting colour.
	 */
	public final Paint getPaint() {
		if (paint == null) {
			paint = new Paint(Paint.DITHER_FLAG);
			paint.setAlpha(alpha);
			paint.setColor(Color.RED);
		}
		return paint;
	}
		
	/**
	 * Every descendant receives the same alpha, overwriting its own value.
	 */
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		getPaint().setAlpha(alpha);
		
		for (Node child : (Vector<Node>) children) {
			child.setAlpha(alpha);
		}
	}
	
	/**
	 * Paint.setColor also takes the paint's alpha from the colour's top byte; every descendant
	 * gets the same colour.
	 */
	public void setColor(int color) {
		this.color = color;
		getPaint().setColor(color);
		
		for (Node child : (Vector<Node>) children) {
			child.setColor(color);
		}
	}

	/**
	 * Children are attached before this node; then its timers are scheduled and its actions
	 * resumed.
	 */
	public void attachTree() {
        for (Iterator i = children.iterator(); i.hasNext();) {
        	Node child = (Node) i.next();
        	child.attachTree();
		}
        
        if (listenerTimers != null) {
	        for(Iterator i = listenerTimers.keySet().iterator(); i.hasNext();) {
	        	Listener l = (Listener) i.next();
	        	Scheduler.getInstance().scheduleTimer((Timer)listenerTimers.get(l));
	        }
        }
        
		ActionManager.getInstance().resumeTarget(this);
        attached = true;
	}
	
	/**
	 * Unschedules this node's timers and pauses its actions before recursing. The timers stay in
	 * listenerTimers for the next attach.
	 */
	public void onDetach() {
        if (listenerTimers != null) {
	        for(Iterator i = listenerTimers.keySet().iterator(); i.hasNext();) {
	        	Listener l = (Listener) i.next();
	        	Scheduler.getInstance().unscheduleTimer((Timer)listenerTimers.get(l));
	        }
        }
        
        ActionManager.getInstance().pauseTarget(this);
        attached = false;
        
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				Node child = (Node) children.get(i);
				child.onDetach();
			}
		} 
	}

	/**
	 * Removes actions from the whole subtree; timers and the attached flag are left unchanged.
	 */
	public void detachTree() {
        unscheduleAll();
        
 		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				Node child = (Node) children.get(i);
				child.detachTree();
			}
		} 
	}

	/**
	 * The base version only recurses into the children.
	 */
	public void updateTree() {
 		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				Node child = (Node) children.get(i);
				child.updateTree();
			}
		} 
	}
}
