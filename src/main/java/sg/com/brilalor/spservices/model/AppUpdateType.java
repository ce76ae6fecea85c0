package sg.com.brilalor.spservices.model;

/**
 * Kinds of app update.
 */
public enum AppUpdateType {
    /**
     * Parcelled by ordinal, so reordering constants changes which type a written int maps back to.
     */
    FORCE, SOFT, FEATURE, USER_FORCE_UPDATE
}
