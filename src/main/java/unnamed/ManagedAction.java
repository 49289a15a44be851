/*
 * Contract ActionManager uses to start, step, query, stop and tag actions.
 */
package unnamed;

public interface ManagedAction {

  void step(float dt);
  void setTag(int tag);
  void startWithTarget(Node target);
  boolean isDone();
  void stop();
  Node getTarget();
  int getTag();
}
