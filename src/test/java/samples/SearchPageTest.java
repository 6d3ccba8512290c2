/*
 * Starts the web app in an embedded Jetty server once per class, then drives its search page over
 * HTTP as a browser would, checking which restaurants and cuisine suggestions come back. Each test
 * first GETs the page; that response supplies the JSF view state, which later form posts send
 * back. A fresh cookie manager per test gives each test its own session cookie. Result pages are
 * checked by plain substring and regex matching on the returned HTML.
 */
package samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the web app in Jetty on a free localhost port and uses its search page as a browser does.
 */
public class SearchPageTest {
    /**
     * The order matters because restaurants() reports matches in this list's order, not page
     * order.
     */
    private static final List<String> ALL = Arrays.asList("Southern Delights",
            "The Styron Smith House", "Jenny's Place", "Bubba's Barbeque", "Down East Grill");
    private static Server server;
    private static String page;
    /**
     * Non-static, so it starts null in each test; a form post works only after a GET has set it.
     */
    private String viewState;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 asks the system for any free port, so parallel runs do not collide.
        server = new Server(new InetSocketAddress("localhost", 0));
        server.setHandler(new WebAppContext("src/main/webapp", "/"));
        server.start();
        // The real port is known only after start(), so the URL is built here.
        page = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
                + "/search.xhtml";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Before
    public void newSession() {
        // HttpURLConnection uses the default CookieHandler, so this drops the previous test's
        // session.
        CookieHandler.setDefault(new CookieManager());
    }

    @Test
    public void searchesByCuisineAndRating() throws IOException {
        String html = request("");
        assertEquals(ALL, restaurants(html));
        assertTrue(html.contains("<h2></h2>"));
        assertTrue(html.contains("name=\"searchType\"") && html.contains("name=\"searchRating\""));

        List<String> best = Arrays.asList("The Styron Smith House", "Bubba's Barbeque");
        String heading = "<h2>Search results for cuisine: Southern and rating: 5 forks</h2>";
        // The same filter is tried once as GET query parameters and once as a posted "menus" form,
        // and both must give the same two restaurants and heading.
        html = request("?searchType=Southern&searchRating=5+forks");
        assertEquals(best, restaurants(html));
        assertTrue(html.contains(heading));
        html = request("", "menus", "menus", "searchType", "Southern", "searchRating", "5 forks",
                "search", "Search");
        assertEquals(best, restaurants(html));
        assertTrue(html.contains(heading));

        assertEquals(Collections.emptyList(), restaurants(request("?searchType=Chinese")));
    }

    @Test
    public void suggestsAndSearchesTypedCuisine() throws IOException {
        // Checks that the cuisine field fires an Ajax keyup that re-renders the suggest:cuisines
        // datalist.
        assertTrue(request("").contains("onkeyup=\"mojarra.ab(this,event,'keyup',0,"
                + "'suggest:cuisines')\" list=\"suggest:cuisines\""));
        assertEquals(Arrays.asList("Soul Food", "South African", "South American",
                "Southeast Asian", "Southern", "Southwestern"), suggestions("so"));
        // The uppercase input expects matching that ignores case.
        assertEquals(Arrays.asList("Swedish", "Swiss"), suggestions("SW"));
        assertEquals(Collections.emptyList(), suggestions("xyz"));

        // Searching through the suggestion form is expected to list every restaurant, with an
        // empty heading.
        String html = search("Southern");
        assertEquals(ALL, restaurants(html));
        assertTrue(html.contains("<h2></h2>"));
        assertEquals(Collections.emptyList(), restaurants(search("Sushi")));
    }

    private String search(String cuisine) throws IOException {
        return request("", "suggest", "suggest", "suggest:cuisine", cuisine,
                "suggest:search", "Search");
    }

    /** Sends the keyup request of the cuisine field and returns the options of its datalist. */
    private List<String> suggestions(String typed) throws IOException {
        // These parameters copy the fields of the JSF Ajax request, so only the datalist is
        // executed and rendered.
        String response = request("", "suggest", "suggest", "suggest:cuisine", typed,
                "javax.faces.source", "suggest:cuisine", "javax.faces.partial.event", "keyup",
                "javax.faces.partial.execute", "suggest:cuisine",
                "javax.faces.partial.render", "suggest:cuisines",
                "javax.faces.behavior.event", "keyup", "javax.faces.partial.ajax", "true");
        List<String> options = new ArrayList<String>();
        Matcher option = Pattern.compile("<option value=\"([^\"]*)\"></option>").matcher(response);
        while (option.find()) {
            options.add(option.group(1));
        }
        return options;
    }

    private static List<String> restaurants(String html) {
        List<String> shown = new ArrayList<String>();
        for (String name : ALL) {
            if (html.contains(name)) {
                shown.add(name);
            }
        }
        return shown;
    }

    /** GETs the page, or posts the given name and value pairs with the view state it last gave. */
    private String request(String query, String... form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(page + query).openConnection();
        if (form.length > 0) {
            StringBuilder body = new StringBuilder("javax.faces.ViewState=" + encode(viewState));
            for (int i = 0; i < form.length; i += 2) {
                // Form values are URL-encoded, names are not, so "5 forks" is sent as "5+forks".
                body.append('&').append(form[i]).append('=').append(encode(form[i + 1]));
            }
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        }
        // The \A delimiter makes the whole response one token, read into one string.
        String html = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Matches the hidden ViewState input; when a response has none, the old state stays in
        // place.
        Matcher state = Pattern.compile("ViewState:0\" value=\"([^\"]*)").matcher(html);
        if (state.find()) {
            viewState = state.group(1);
        }
        return html;
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

}
