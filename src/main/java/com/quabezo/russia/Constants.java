package com.quabezo.russia;

public class Constants {

    /**
     * Public, static and not final, so any code can reassign this stream address at runtime.
     */
    public static String CONTENT_URL = "https://mnmedias.api.telequebec.tv/m3u8/29880.m3u8";

    /**
     * Base URL of the channel API that APIManager calls; public and not final, like CONTENT_URL.
     */
    public static String BASE_URL = "http://localhost:8000/";

}
