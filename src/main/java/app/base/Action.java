/*
 * Abstract unit of work; each subclass supplies the body that execute runs.
 */
package app.base;

public abstract class Action {
  public abstract void execute();
}
