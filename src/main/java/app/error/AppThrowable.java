/*
 * Checked base type for app errors that carries a public detail holder.
 */
package app.error;

public abstract class AppThrowable extends Throwable {

  public CreativeHolder detail;

  public AppThrowable(CreativeHolder detail) {
    this.detail = detail;
  }

}
