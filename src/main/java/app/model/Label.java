/*
 * Holds a name that never changes, paired with a BundleData node that starts null in the
 * one-argument constructor and can be reassigned later.
 */
package app.model;

public class Label {
    public final String name;
    public BundleData node;

    public Label(String name) {
        this.name = name;
        this.node = null;
    }

    public Label(String name, BundleData node) {
        this.name = name;
        this.node = node;
    }
}
