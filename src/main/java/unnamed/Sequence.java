/*
 * Runs its child actions one after another on the same target. Each step drives the current child;
 * once that child is done it is stopped and the next one is started. The sequence is done after
 * the last child finishes.
 */
package unnamed;

public class Sequence extends CompositeAction {

  private int index;
  private Action currentAction;
  private boolean finished;

  protected Sequence(Action...actions) {
    super(actions);
  }

  public static Sequence create(Action...actions) {
    return new Sequence(actions); 
  }

  public void step(float dt) {
    currentAction.step(dt);
    
    if(currentAction.isDone()) {
      // Stop the finished action
      currentAction.stop();
      
     
      // With three children, the third completes when index is 3, so finished is set instead of
      // starting another child.
      if(index >= this.actions.length) {
        finished = true;
      } else {
        currentAction = this.actions[index++];
        currentAction.startWithTarget(target);
      }
    }
  }

  public void startWithTarget(Node aTarget) {
    super.startWithTarget(aTarget);
    
    // Assume we already checked for an empty sequence
    index = 0;
    // index always points to the next child to start, so it is 1 after this line.
    currentAction = this.actions[index++];
    currentAction.startWithTarget(aTarget);

    finished = false;
  }

  public boolean isDone() {
    return finished; 
  }

  public void stop() {
    // Stop the running child and all those that have not started yet
    if(currentAction != null && !finished) {
      currentAction.stop();
    }
    while(index < actions.length) {
      this.actions[index++].stop();
    }
    
    finished = true;
  }

  public CompositeAction copyGroup() {
    return copySequence();
  }
  
  public Sequence copySequence() {
    Action[] copies = new Action[actions.length];
    
    for(int i=0;i< copies.length; i++) {
      copies[i] = this.actions[i].copy();
    }
    
    return new Sequence(copies);
  }
  
}
