/*
 * Activities implementing this send a show event with this name on each resume.
 */
package app.analytics;

public interface PageNamed {
    String getPageName();
}
