/*
 * A Robolectric shadow of Geocoder for tests: it always reports the service present and answers
 * every reverse lookup with one US-locale address. That address keeps the given coordinates and
 * carries the country code held in the static field.
 */
package location;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The geocoding service for the tests: every location lies in the country a test names. */
@Implements(Geocoder.class)
public class CountryGeocoder {
    /**
     * Tests set this code before the lookup runs. Until they do, it is null and so is the
     * address's country code.
     */
    static String country;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.US);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setCountryCode(country);
        // maxResults is ignored; the list always holds exactly one address.
        return Collections.singletonList(address);
    }
}
