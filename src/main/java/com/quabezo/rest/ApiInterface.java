/*
 * Retrofit endpoint that fetches the channel list, parsed into MoviesResponse.
 */
package com.quabezo.rest;

import com.quabezo.russia.model.MoviesResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiInterface {

    @GET("chas-online-json-1.4.php")
    Call<MoviesResponse> getChannels();

}
