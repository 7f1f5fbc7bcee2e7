/*
 * Works out a country code off the main thread, then, back on the main thread, compares it with a
 * stored preference. doInBackground starts from the SIM country and replaces it with the
 * geocoder's answer for the given location. onPostExecute reads the stored value through b_2.L and
 * writes a changed one through b_2.F. On any change it calls ConnectionManager.queueTask.
 */
package push;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.push3.ConnectionManager;

import ie.imobile.extremepush.location.GeoLocationService;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Resolves the country code of a location and stores it when it has changed.
 */
public final class GeocodeTask extends AsyncTask<Location, Void, String> {
	
	public final GeoLocationService service;
	public final b3.h callback;
	
	public GeocodeTask(GeoLocationService service, b3.h callback) {
		this.service = service;
		this.callback = callback;
	}
	
	@Override
	public String doInBackground(Location... locations) {
		Location location = locations[0];
    	Context context = this.service;

    	// The SIM country is the fallback, kept when the location is null, no geocoder exists, no
    	// address is found, or the lookup throws IOException.
    	String geocode = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
    	if (location != null) {
    		if (Geocoder.isPresent()) {
    			Geocoder gcd = new Geocoder(context, Locale.US);
            	try {
                    // At most one address is requested, and its country code replaces the SIM
                    // value; that code may be null.
                    List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && addresses.size() != 0) {
                    	Address address = addresses.get(0);
                    	geocode = address.getCountryCode();
                	}
                    Logger2.logDebug("GeocodeUtils", "Country geocode from location: " + geocode);
            	} catch (IOException e) {
                    Logger2.logException("GeocodeUtils", e);
            	}
    		}
    	}
    	return geocode;
	}
	
	@Override
	public void onPostExecute(String geocode) {
		super.onPostExecute(geocode);

        // The service handed to queueTask comes from the callback's b field, not from the service
        // given to the constructor.
        GeoLocationService service = (GeoLocationService) callback.b;
        
        // The stored value is read under the key "current device latitude" with an empty default,
        // so a first run with any non-empty code counts as a change, and so does a null code.
        if (!TextUtils.equals(geocode, com.facebook.imagepipeline.nativecode.b_2.L(service, "current device latitude", ""))) {
        	// The preference is written only when b_2.g returns true, but queueTask is called
        	// whenever the value differs.
        	if (com.facebook.imagepipeline.nativecode.b_2.g(service)) {
    			SharedPreferences.Editor prefs = com.facebook.imagepipeline.nativecode.b_2.F(service).edit();
    			prefs.putString("current device latitude", geocode);
    			prefs.apply();
    		}
    		ConnectionManager.getInstance().queueTask(service);
        }
	}
}
