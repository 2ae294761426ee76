/*
 * Fetches the channel list over HTTP and hands the parsed MoviesResponse, or the failure, to an
 * APIResponseCallback. getInstance lazily creates one shared APIManager. loadChannels builds a
 * Retrofit client with the Gson converter and enqueues the request, so the result arrives later
 * through the callback and not as a return value.
 */
package com.quabezo.network;

import com.quabezo.rest.ApiInterface;
import com.quabezo.russia.Constants;
import com.quabezo.russia.interfaces.APIResponseCallback;
import com.quabezo.russia.model.MoviesResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Calls the channel API through Retrofit; the base URL is read from Constants.BASE_URL on each call.
 */
public class APIManager {

    private static APIManager instance;

    public static APIManager getInstance() {
        if (instance == null) {
            instance = new APIManager();
        }
        return instance;
    }

    public void loadChannels(final APIResponseCallback<MoviesResponse> callback) {
        // Retrofit rejects a base URL that does not end in '/', so Constants.BASE_URL must keep
        // its trailing slash.
        ApiInterface apiInterface = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
        apiInterface.getChannels().enqueue(new Callback<MoviesResponse>() {
            @Override
            public void onResponse(Call<MoviesResponse> call, Response<MoviesResponse> response) {
                // isSuccessful covers statuses 200 to 299. Any other status, such as 500, reaches
                // the callback as an HttpException built from the response.
                if (response.isSuccessful()) {
                    callback.onResponseLoaded(response.body());
                } else {
                    callback.onResponseError(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<MoviesResponse> call, Throwable t) {
                // Transport failures, such as a refused connection, and errors while parsing the
                // body arrive here instead of in onResponse.
                callback.onResponseError(t);
            }
        });
    }

}
