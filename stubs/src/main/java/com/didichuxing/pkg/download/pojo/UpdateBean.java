// Stand-in for the offline-package download SDK's update answer; PkgsBean is one package (key and
// type), stored by the app as JSON and, in old stores, as a Parcelable.
package com.didichuxing.pkg.download.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateBean {

    public static class PkgsBean implements Parcelable {
        public String key;
        public String type;

        public PkgsBean() {
        }

        protected PkgsBean(Parcel in) {
            key = in.readString();
            type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PkgsBean> CREATOR = new Creator<PkgsBean>() {
            @Override
            public PkgsBean createFromParcel(Parcel in) {
                return new PkgsBean(in);
            }

            @Override
            public PkgsBean[] newArray(int size) {
                return new PkgsBean[size];
            }
        };

        @Override
        public String toString() {
            return "PkgsBean{key=" + key + ", type=" + type + "}";
        }
    }
}
