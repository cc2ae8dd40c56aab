/*
 * Gson model for one numbered puesto and its coordinates, made Parcelable so it can travel in an
 * Intent or Bundle. writeToParcel and the private Parcel constructor must use the same field
 * order: numero, then longitud, then latitud. Otherwise the values land in the wrong fields.
 */
package eu.welvilio.cazagipuzkoa.lib.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Puesto implements Parcelable {
    @SerializedName("numero") public int numero;
    @SerializedName("longitud") public double longitud;
    @SerializedName("latitud") public double latitud;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(numero);
        dest.writeDouble(longitud);
        dest.writeDouble(latitud);
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Puesto> CREATOR = new Parcelable.Creator<Puesto>() {
        @Override
        public Puesto createFromParcel(Parcel source) {
            return new Puesto(source);
        }

        @Override
        public Puesto[] newArray(int size) {
            return new Puesto[size];
        }
    };

    private Puesto(Parcel in) {
        numero = in.readInt();
        longitud = in.readDouble();
        latitud = in.readDouble();
    }
}
