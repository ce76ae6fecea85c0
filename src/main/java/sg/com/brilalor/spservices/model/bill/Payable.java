/*
 * Models one payable entry that Gson fills from the "type" and "utilities_payable" keys and that
 * Android passes between components as a Parcelable. The parcel constructor must read fields in
 * the same order that writeToParcel writes them.
 */
package sg.com.brilalor.spservices.model.bill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Payable implements Parcelable {

    @SerializedName("type")
    public String type;
    @SerializedName("utilities_payable")
    public HistoryDetails details;

    public Payable(Parcel in) {
        type = in.readString();
        details = in.readParcelable(HistoryDetails.class.getClassLoader());
    }

    /**
     * Valid only when details and its amount exist and the amount's integer part is above zero, so
     * an amount of 0.5 truncates to 0 and fails.
     */
    public boolean isValid() {
        return details != null && details.getAmount() != null && details.getAmount().intValue() > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeParcelable(details, flags);
    }

    public static final Creator<Payable> CREATOR = new Creator<Payable>() {
        @Override
        public Payable createFromParcel(Parcel in) {
            return new Payable(in);
        }

        @Override
        public Payable[] newArray(int size) {
            return new Payable[size];
        }
    };
}
