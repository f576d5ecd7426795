/*
 * Unit of work whose execute does nothing until overridden; Scene keeps one as exitTask.
 */
package unnamed;

public class Task {
  public void execute() {}
}
