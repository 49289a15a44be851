package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Vector;

/**
 * Owns the scene stack and the game loop thread; the most recently constructed view becomes the
 * shared instance.
 */
public class GameView extends GameSurfaceView implements SurfaceHolder.Callback {

    // Data
    private GameLoopThread gameThread;
    /**
     * Stack of scenes; the last element is the one that is running or about to run.
     */
    private Vector sceneStack;
    private Vector listeners;

    private ScreenNode currentScene;
    /**
     * Scene to switch to on the next draw, so that switching happens on the drawing thread rather
     * than in the caller.
     */
    private ScreenNode pendingScene;

    private Size screenSize;
    private boolean paused;
    Activity activity;
    
	private static GameView instance;

    
	
    /**
     * Constructs the view
     * @param context
     */
    public GameView(Context context) {
        super(context);

        // getInstance returns whichever view was constructed last.
        instance = this;

        // Create member variables
        activity = (Activity)context;
        listeners = new Vector();
        sceneStack = new Vector();
        gameThread = new GameLoopThread(this);

        // Setup screen metrics
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Screen size is read once here and never refreshed on surface changes.
        screenSize = new Size(metrics.widthPixels, metrics.heightPixels);

        // Register for events
        getHolder().addCallback(this);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_GPU);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // The loop thread starts during construction, before any surface callback has arrived.
        gameThread.start();
        paused = false;
    }

    public static GameView getInstance() {
    	return instance;
    }
    
    /**
     * Finishes the activity on the UI thread
     * @return whether the request could be posted
     */
    private boolean finishActivity() {
        // The handler can be absent while the view is not attached, so any failure to post is
        // reported as false instead of thrown.
        try {
            getHandler().post(new ActivityFinisher(this));
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    @Override
    protected void update(long dt) {
        if (!paused) {
            // The loop delivers milliseconds and the scheduler expects seconds, so 16 ms becomes
            // 0.016.
            Scheduler.getInstance().update(dt / 1000.0f);
        }
    }

    @Override
    protected void drawFrame(Canvas canvas) {
        // Clears to opaque black every frame, so a null scene shows a black screen.
        canvas.drawColor(Color.BLACK);
        // Process pending scene
        if (pendingScene != null) {
            // Scene changes are applied here at the start of a frame, so a scene is never switched
            // partway through drawing.
            applyPendingScene();
        }

        // Draw scene
        if (currentScene != null) {
            canvas.setDrawFilter(GameGlobals.drawFilter);
            currentScene.draw(canvas);
        }
    }

    /**
     * Replace the currently running scene
     * 
     */
    public void replaceScene(ScreenNode screen) {
    	// Overwrites the top of the stack; with an empty stack the index is -1 and set throws.
    	int stackPos = sceneStack.size() - 1;
        sceneStack.set(stackPos, screen);
        pendingScene = screen;
    }

    /**
     * Pop out a scene from the queue, 
     * This scene will replace the running one.
     * 
     */
    public void popScene() {
        // Pop top scene off stack
        sceneStack.remove(sceneStack.size() - 1);

        // Get new top scene
        int stackSize = sceneStack.size();

        // Popping the last scene ends the game rather than leaving nothing to draw.
        if (stackSize == 0) {
            // Terminate the whole game, there is no scene to pop.
            this.terminate();
        }
        else {
            pendingScene = (ScreenNode)sceneStack.get(stackSize - 1);
        }
    }

    /**
     * Push a scene to the queue, soon it will replace the running one.
     * 
     */
    public void pushScene(ScreenNode scene) {
        // Push new scene, it is applied on the next draw
        sceneStack.add(scene);
        pendingScene = scene;
    }

    /** Called to finish the game's session */
    public void terminate() {
      // Clears the stack first so no pending or stacked scene survives termination.
      sceneStack.clear();
      if(currentScene != null) {
        currentScene.onDetach();
        currentScene.detachTree();
      }
      currentScene = null;
      pendingScene = null;
      
      // Input handlers are cleared before the activity finishes so later events reach no dead
      // scene.
      InputDispatcher.getInstance().clear();
      
      finishActivity();
      ActionManager.getInstance().removeAll();
      // Textures are recycled last, after their scenes and actions are gone.
      TextureCache.releaseAll();
    }

    /** 
     * Notifies the listeners and pauses the game thread.
     */
    public void onPause() {
        // Notify listeners
        for (Object o : listeners) {
            ((SceneListener)o).onPause();
        }

        // Pause game thread
        if (gameThread != null) {
            gameThread.pause();
        }
    }

    /** 
     * Resumes the game thread and notifies the listeners.
     */
    public void onResume() {
        // Resume game thread
        if (gameThread != null) {
            // Requests a draw before resuming so the first frame after resume repaints the
            // surface.
            gameThread.requestDraw();
            gameThread.resumeLoop();
        }

        // Notify listeners
        for (Object o : listeners) {
            ((SceneListener)o).onResume();
        }
    }

    /** 
     * Obtain screen size
     * @return screen size
     */
    public Size getScreenSize() {
        return screenSize;
    }

    /**
     * Get the currently running activity
     * @return current activity
     */
    public final Activity getActivity() {
        return activity;
    }

    /**
     * Applies the pending scene
     */
    public void applyPendingScene() {
    	// Both flags are read before the fields change, since the swap below overwrites
    	// currentScene.
    	boolean currentIsOverlay = currentScene instanceof OverlayScene;
    	boolean pendingIsOverlay = pendingScene instanceof OverlayScene;
    	
        // Only call 'onDetach' when the pending scene is not an overlay screen.
        if (currentScene != null && !pendingIsOverlay) {
            currentScene.onDetach();
        }
 
        
        // Assumes pendingScene is not null; callers check this first.
        currentScene = pendingScene;
        pendingScene = null;

        // Only attach the new scene when the previous one wasn't an overlay scene.
        if (!currentIsOverlay) {
            currentScene.attachTree();
            currentScene.updateTree();
        }

    }

    /**
     * Returns the current scene for this game
     * @return Current scene
     */
    public ScreenNode getCurrentScene() {
        return currentScene;
    }

    /** 
     *  Stops the game thread
     */    
    public void shutdown() {
        if (this.gameThread != null)
            gameThread.stopAndJoin();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return InputDispatcher.getInstance().dispatchKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return InputDispatcher.getInstance().dispatchTouchEvent(event);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
    { 
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) 
    { 
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) 
    {	
    }
}
