/*
 * Lists the three landing pages that LandingEventModel pairs with a popup type.
 */
package app.model2

enum class LandingPage {
    MAIN, HOME, GREENUP;
}
