package database;

public final class SqlBuilder {
  /**
   * Appends the specified strings to the specified builder.
   *
   * @param appendable The builder to append to.
   * @param p1 The first string to append.
   * @param p2 The second string to append.
   * @param p3 The third string to append.
   * @param p4 The fourth string to append.
   */
  public static void appendAll(StringBuilder appendable, String p1, String p2, String p3, String p4) {
    // The strings are appended in argument order with no separator. A null argument appends the
    // text "null".
    appendable.append(p1);
    appendable.append(p2);
    appendable.append(p3);
    appendable.append(p4);
  }
}
