/*
 * Parcelable picture record with an id and a URL that Gson fills from the "picture" key; the
 * Parcel constructor and writeToParcel must keep the same field order.
 */
package com.soltefen.user.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PictureBean implements Parcelable {

    /**
     * There is no SerializedName here, so Gson matches the JSON key "id".
     */
    private long id;

    public long getId() {
        return id;
    }

    @SerializedName("picture")
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, id then url, must match the reads in the Parcel constructor; swapping
        // either side gives wrong values when unparcelling.
        dest.writeLong(this.id);
        dest.writeString(this.url);
    }

    public PictureBean() {
    }

    protected PictureBean(Parcel in) {
        this.id = in.readLong();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel source) {
            return new PictureBean(source);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };

}
