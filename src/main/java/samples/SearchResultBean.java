/*
 * Filters the sample restaurants by cuisine type and rating and supplies the option lists for the
 * two search choices. getRestaurants reads the current request parameters first, falls back to the
 * bean's own properties and then to the catch-all values, and rebuilds one reused result list on
 * each call. The title method depends only on the request parameters.
 */
package samples;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

/**
 * Backing bean for search results. Assumes that a cuisine of "All types" or
 * "All ratings" means that the user wants to retrieve all restaurants for the
 * given type and/or rating.
 */
public class SearchResultBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * One result list reused across calls: getRestaurants clears and refills it, so a list
     * returned earlier changes on the next call.
     */
    private ArrayList restaurants = new ArrayList();
    /**
     * Each bean creates its own source of sample restaurants rather than sharing one.
     */
    private AllRestaurants allRestaurants = new AllRestaurants();
    /**
     * The first entry's value "All types" is the wildcard that getRestaurants treats as matching
     * any cuisine.
     */
    private SelectItem[] cuisineTypes = new SelectItem[4];
    private SelectItem[] ratings;
    private String searchType;

    private String searchRating;

    public SearchResultBean() {
        cuisineTypes[0] = new SelectItem("All types", "All types");
        cuisineTypes[1] = new SelectItem("Chinese", "Chinese");
        cuisineTypes[2] = new SelectItem("Pizza", "Pizza");
        cuisineTypes[3] = new SelectItem("Southern", "Southern");

        // The first entry's value "All ratings" is the wildcard that getRestaurants treats as
        // matching any rating.
        ratings = new SelectItem[6];
        ratings[0] = new SelectItem("All ratings", "All ratings");
        ratings[1] = new SelectItem("5 forks", "5 forks");
        ratings[2] = new SelectItem("4 forks", "4 forks");
        ratings[3] = new SelectItem("3 forks", "3 forks");
        ratings[4] = new SelectItem("2 forks", "2 forks");
        ratings[5] = new SelectItem("1 fork", "1 fork");
    }

    public String getSearchRating() {
        return searchRating;
    }

    public void setSearchRating(String searchRating) {
        this.searchRating = searchRating;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public SelectItem[] getCuisineTypes() {
        return cuisineTypes;
    }

    public void setCuisineTypes(SelectItem[] cuisineTypes) {
        this.cuisineTypes = cuisineTypes;
    }

    public SelectItem[] getRatings() {
        return ratings;
    }

    public void setRatings(SelectItem[] ratings) {
        this.ratings = ratings;
    }

    public ArrayList getRestaurants() {
        // Request parameters take priority over the bean properties; a parameter present in the
        // request is used even if the property differs.
        String searchType = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get("searchType");
        String searchRating = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get("searchRating");

        // Fallback order for each criterion: request parameter, then bean property, then the
        // wildcard, so a first visit with nothing set lists every restaurant.
        if (searchType == null) {
            if (getSearchType() == null) {
                searchType = "All types";
            } else {
                searchType = getSearchType();
            }
        }
        if (searchRating == null) {
            if (getSearchRating() == null) {
                searchRating = "All ratings";
            } else {
                searchRating = getSearchRating();
            }
        }

        // clear restaurants list before proceeding
        this.restaurants.clear();

        for (Iterator iter = this.allRestaurants.getRestaurants().iterator(); iter.hasNext();) {
            Restaurant rest = (Restaurant) iter.next();

            // A restaurant is skipped if a non-wildcard criterion differs from it. With type
            // "Southern" and rating "4 forks", only entries matching both pass; with "All types"
            // and "5 forks", only the rating is checked.
            if ((!searchType.equals("All types") && !rest.getType().equals(searchType)) ||
                    (!searchRating.equals("All ratings") && !rest.getRating().equals(searchRating))) {
                continue;
            }
            this.restaurants.add(rest);
        }

        // Returns the shared field itself, not a copy.
        return this.restaurants;
    }

    /**
     * Whatever list is set here is cleared and refilled by the next getRestaurants call.
     */
    public void setRestaurants(ArrayList restaurants) {
        this.restaurants = restaurants;
    }

    /**
     * Produces a title only when both values arrive as request parameters; bean properties alone
     * yield an empty string.
     */
    public String getSearchResultTitle() {
        String searchType = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get("searchType");
        String searchRating = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get("searchRating");

        if (searchType != null && searchRating != null) {
            return new StringBuffer("Search results for cuisine: ").
                    append(searchType).append(" and rating: ").
                    append(searchRating).toString();
        } else {
            return "";
        }
    }

}
