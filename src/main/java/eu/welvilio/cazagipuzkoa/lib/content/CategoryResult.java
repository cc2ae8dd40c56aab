package eu.welvilio.cazagipuzkoa.lib.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of one calendar category; id is one of the Category ids. Parcelable so it can
 * travel as the "categoria" extra.
 */
public class CategoryResult implements Parcelable {
    @SerializedName("id") public int id;
    @SerializedName("name") public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<CategoryResult> CREATOR = new Parcelable.Creator<CategoryResult>() {
        @Override
        public CategoryResult createFromParcel(Parcel source) {
            return new CategoryResult(source);
        }

        @Override
        public CategoryResult[] newArray(int size) {
            return new CategoryResult[size];
        }
    };

    private CategoryResult(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }
}
