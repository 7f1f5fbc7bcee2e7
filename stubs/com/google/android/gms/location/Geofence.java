// Stand-in for Google Play services location's Geofence: a circular region with a request id,
// an expiry and the transitions it reports. Play services can't be had here.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public interface Geofence {
    /**
     * Play services also has GEOFENCE_TRANSITION_DWELL (4) and setLoiteringDelay; this class has
     * neither.
     */
    int GEOFENCE_TRANSITION_ENTER = 1;
    int GEOFENCE_TRANSITION_EXIT = 2;
    long NEVER_EXPIRE = -1L;

    String getRequestId();

    final class Builder {
        private String requestId;
        private double latitude;
        private double longitude;
        private float radius;
        private boolean regionSet;
        private long expiration;
        private boolean expirationSet;
        private int transitionTypes;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            this.regionSet = true;
            return this;
        }

        public Builder setExpirationDuration(long durationMillis) {
            this.expiration = durationMillis;
            this.expirationSet = true;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        public Geofence build() {
            if (requestId == null) {
                throw new IllegalArgumentException("Request ID not set.");
            }
            if (!regionSet) {
                throw new IllegalArgumentException("Geofence region not set.");
            }
            if (!expirationSet) {
                throw new IllegalArgumentException("Expiration not set.");
            }
            if (transitionTypes == 0) {
                throw new IllegalArgumentException("Transitions types not set.");
            }
            long expiresAt = expiration < 0 ? NEVER_EXPIRE : System.currentTimeMillis() + expiration;
            return new Region(requestId, latitude, longitude, radius, expiresAt, transitionTypes);
        }
    }

    /** The built fence. Parcelable, so a fired transition can carry it in its intent. */
    final class Region implements Geofence, Parcelable {
        public final String requestId;
        public final double latitude;
        public final double longitude;
        public final float radius;
        /** Wall-clock expiry in ms, or NEVER_EXPIRE. */
        public final long expiresAt;
        public final int transitionTypes;

        Region(String requestId, double latitude, double longitude, float radius, long expiresAt, int transitionTypes) {
            this.requestId = requestId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            this.expiresAt = expiresAt;
            this.transitionTypes = transitionTypes;
        }

        @Override
        public String getRequestId() {
            return requestId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(requestId);
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
            dest.writeFloat(radius);
            dest.writeLong(expiresAt);
            dest.writeInt(transitionTypes);
        }

        public static final Creator<Region> CREATOR = new Creator<Region>() {
            @Override
            public Region createFromParcel(Parcel in) {
                return new Region(in.readString(), in.readDouble(), in.readDouble(), in.readFloat(), in.readLong(), in.readInt());
            }

            @Override
            public Region[] newArray(int size) {
                return new Region[size];
            }
        };
    }
}
