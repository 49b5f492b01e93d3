/* Stand-in for the audio player library's JcAudio: one song with an id, a title and a path. */
package com.example.jean.jcplayer;

public class JcAudio {

    private final long id;
    private final String title;
    private final String path;

    /** The path holds a raw resource id written as a decimal string. */
    public JcAudio(long id, String title, String path) {
        this.id = id;
        this.title = title;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
