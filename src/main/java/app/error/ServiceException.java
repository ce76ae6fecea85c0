/*
 * Checked app error with a string code and message, taken either from a holder or given directly.
 */
package app.error;

public class ServiceException extends AppThrowable {

  public String code;
  public String message;

  public ServiceException(CreativeHolder info) {
    super(info);
    this.code = String.valueOf(info.code);
    this.message = info.message;
  }

  /**
   * The given values fill code and message, while the parent still gets a holder built from a
   * fixed code.
   */
  public ServiceException(String code, String message) {
    super(CreativeHolder.fromCode(10315));
    this.code = code;
    this.message = message;
  }

}
