/*
 * Holds a fixed in-memory set of five sample restaurants, built once in the constructor, which the
 * search bean reads as its source list.
 */
package samples;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Backing bean that creates restaurants.
 */

public class AllRestaurants implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Raw list of Restaurant objects; the constructor fills it, and whatever list is set through
     * setRestaurants replaces it wholesale.
     */
    private ArrayList restaurants = new ArrayList();

    /**
     * Every new instance rebuilds the same five entries, so separate instances never share or see
     * each other's changes.
     */
    public AllRestaurants() {
        this.restaurants.add(new Restaurant(
                "Southern Delights", "123 Main Avenue", "Southern",
                "Best collards in the south!", "3 forks"));
        this.restaurants.add(new Restaurant(
                "The Styron Smith House", "892 Morris Drive", "Southern",
                "Regional specialties", "5 forks"));
        this.restaurants.add(new Restaurant(
                "Jenny's Place", "378 Seashore Drive", "Southern",
                "Home-style cooking at its finest", "4 forks"));
        this.restaurants.add(new Restaurant(
                "Bubba's Barbeque", "22 Shell Road", "Southern",
                "Pig-out with Bubba", "5 forks"));
        this.restaurants.add(new Restaurant(
                "Down East Grill", "567 Main Avenue", "Southern",
                "Anything you want fried", "2 forks"));
    }

    public ArrayList getRestaurants() {
        return restaurants;
    }

    /**
     * Swaps in the caller's list as is, and later getRestaurants calls return that list object.
     */
    public void setRestaurants(ArrayList restaurants) {
        this.restaurants = restaurants;
    }

}
