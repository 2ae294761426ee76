package com.quabezo.russia.model;

import java.util.List;

/**
 * The API's answer: {"channels":[{"id":..,"name":..,"stream":..,"logo":..}]}, read by Gson.
 */
public class MoviesResponse {

    private List<Channel> channels;

    /**
     * Null when the reply has no "channels" key; empty for [].
     */
    public List<Channel> getChannels() {
        return channels;
    }

}
