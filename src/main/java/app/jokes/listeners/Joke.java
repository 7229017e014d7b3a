/*
 * Holds one joke's link and text; JokeAdapter reads text as an image URL.
 */
package app.jokes.listeners;

public final class Joke {
    public final String link;
    public String text;

    public Joke(String text, String link) {
        this.text = text;
        this.link = link;
    }
}
