/*
 * An IOException subtype that carries a public holder object with it.
 */
package app.error;

import java.io.IOException;

public class ErrorIoException extends IOException {

  public CreativeHolder info;

  public ErrorIoException(CreativeHolder info) {
    this.info = info;
  }
}
