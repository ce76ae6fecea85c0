package sg.com.brilalor.spservices.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * An update for the app.
 * @param updateType the type of update
 * @param message a message to include with the update
 * @param updateVersion the version to be updated to. This is not equivalent to updateType.
 * @param googlePlayUrl the url in which the app can be updated at
 */
public class AppUpdateModel implements Parcelable {
    /** Type of update. */
    public final AppUpdateType updateType;
    /** Message to display in the dialog that signals an update. */
    @Nullable public final String message;
    /** Url in which the user should go to for the update. */
    public final String googlePlayUrl;
    /** The version to be updated to. */
    public final String updateVersion;

    /**
     * Creates new model instance.
     * @param updateType the type of update
     * @param message the message to display to the user
     * @param googlePlayUrl the update URL
     * @param updateVersion the version string to updated to
     */
    public AppUpdateModel(
            AppUpdateType updateType,
            @Nullable String message,
            String googlePlayUrl,
            String updateVersion) {
        // Stored as given; a null updateType is allowed and is written to a parcel as -1.
        this.updateType = updateType;
        this.message = message;
        this.googlePlayUrl = googlePlayUrl;
        this.updateVersion = updateVersion;
    }

    //region Parcelable
    private AppUpdateModel(Parcel in) {
        // A negative or out-of-range ordinal is read back as a null update type.
        int parsedInt = in.readInt();
        if (parsedInt >= 0 && parsedInt < AppUpdateType.values().length) {
            updateType = AppUpdateType.values()[parsedInt];
        } else {
            updateType = null;
        }
        // Reads must follow the order writeToParcel writes in: type, message, URL, version.
        // Changing one side alone shifts every later string into the wrong field.
        message = in.readString();
        googlePlayUrl = in.readString();
        updateVersion = in.readString();
    }

    /**
     * Parcelable requires a static field named CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<AppUpdateModel> CREATOR =
            new Parcelable.Creator<AppUpdateModel>() {
                @Override
                public AppUpdateModel createFromParcel(Parcel in) {
                    return new AppUpdateModel(in);
                }

                @Override
                public AppUpdateModel[] newArray(int size) {
                    return new AppUpdateModel[size];
                }
            };

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (updateType == null) {
            // -1 is the null marker; the reading constructor maps any out-of-range value back to
            // null.
            parcel.writeInt(-1);
        } else {
            // The ordinal depends on the declaration order of AppUpdateType, so the reading side
            // must use the same order.
            parcel.writeInt(updateType.ordinal());
        }
        parcel.writeString(message);
        parcel.writeString(googlePlayUrl);
        parcel.writeString(updateVersion);
    }
    //endregion
}
