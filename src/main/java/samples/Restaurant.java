/*
 * Holds one restaurant's name, address, cuisine type, description and rating as strings, set once
 * through the constructor and read back through getters; no setters exist, so the values stay as
 * constructed, and Serializable lets instances be written out, for example when kept in a session.
 */
package samples;

import java.io.Serializable;

/**
 * A restaurant with its name, address, cuisine type, description and rating.
 */
public class Restaurant implements Serializable {
    /**
     * Fixed version number, so serialized instances still load as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String address;
    private String type;
    private String description;
    /**
     * Rating is kept as free text rather than a number.
     */
    private String rating;

    public Restaurant(String name, String address, String type, String description, String rating) {
        this.name = name;
        this.address = address;
        this.type = type;
        this.description = description;
        this.rating = rating;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getRating() {
        return rating;
    }

}
