package it.renriza.vodafonelean.data.sim_activation;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * Instance of the items that are shown on map as location marker
 */
public class StoreClusterItem implements ClusterItem {
    /**
     * Position of the item on the map.
     */
    private final LatLng position;

    /**
     * position where the store is located.
     */
    private String address;
    /**
     * phone number of the store
     */
    private String phone;
    /**
     * opening hours of the store
     */
    private String hours;
    /**
     * category service.
     */
    private String category;
    /**
     * Title of the item
     */
    private String title;
    /**
     * Snippet of the item
     */
    private String snippet;

    /**
     * position is final and fixed here. Title and snippet are stored as given and may be null; the
     * other four text fields become an empty string when null.
     */
    public StoreClusterItem(double lat, double lng, String title, String snippet, String address, String hours, String category, String phone) {
        position = new LatLng(lat, lng);
        this.title = title;
        this.snippet = snippet;

        setAddress(address);
        setHours(hours);
        setCategory(category);
        setPhone(phone);
    }

    /**
     * Checks if parameter address is null, if Yes set the address as empty string
     *
     * @param address is the address to set
     */
    private void setAddress(String address) {
        if (address != null) {
            this.address = address;
        } else {
            this.address = "";
        }
    }

    /**
     * Checks if parameter hours is null, if Yes set the hours as empty string
     *
     * @param hours is the time table of the shop
     */
    private void setHours(String hours) {
        if (hours != null) {
            this.hours = hours;
        } else {
            this.hours = "";
        }

    }

    /**
     * Checks if parameter category is null, if Yes set the category of the store as empty string
     */
    private void setCategory(String category) {
        if (category != null) {
            this.category = category;
        } else {
            this.category = "";
        }
    }

    /**
     * This getter and the address, hours and category getters never return null.
     */
    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getHours() {
        return hours;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Checks if parameter phone is null, if Yes set the phone as empty string
     *
     * @param phone location telephone of the store
     */
    public void setPhone(String phone) {
        // Public unlike the other setters, so the phone can change after construction yet never
        // becomes null.
        if (phone != null) {
            this.phone = phone;
        } else {
            this.phone = "";
        }
    }

    /**
     * Read by the map clustering library to place the marker; the same object is returned on every
     * call.
     */
    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
