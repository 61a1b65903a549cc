package com.obnerio.phonelive.api;

/**
 * Settings: where the app finds its server.
 */
public class Cons {

    /**
     * The backend's address; tests and the start point it at the backend stand-in.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";
}
