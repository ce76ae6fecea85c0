/*
 * Checked app error that only passes its holder to the parent.
 */
package app.error;

public class WrappedException extends AppThrowable {

  public WrappedException(CreativeHolder info) {
    super(info);
  }

}
