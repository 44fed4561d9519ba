/*
 * Base for location sources. It holds the Context and defines the success and failure callbacks
 * that startLocation reports to; subclasses implement start and stop, and the switch hooks do
 * nothing here.
 */
package com.garlanix.jcpt.Utils.location;

import android.content.Context;

public abstract class LocationClient {
    Context mContext;

    public interface ILocationListener {
        void onSuccess(boolean initiative, String city, double lon, double lat);

        void onFailed(int type);
    }

    public LocationClient(Context cn) {
        this.mContext = cn;
    }

    public void changeAmapLocation() {

    }

    public void changeAndroidLocation() {

    }

    public abstract void startLocation(ILocationListener iLocationListener);

    public abstract void stopLocation();

}
