package com.quabezo.russia.model;

/**
 * One entry of MoviesResponse: the id picks its category, stream is the HLS address to play.
 */
public class Channel {

    /**
     * Filled by Gson from keys of the same names; a missing key leaves null, or 0.
     */
    private int id;
    private String name;
    private String stream;
    private String logo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStream() {
        return stream;
    }

    public String getLogo() {
        return logo;
    }

}
