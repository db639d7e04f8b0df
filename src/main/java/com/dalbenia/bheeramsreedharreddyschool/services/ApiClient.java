package com.dalbenia.bheeramsreedharreddyschool.services;

import android.content.Context;

import com.dalbenia.bheeramsreedharreddyschool.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the client of the school web API. Its address is the preference "BaseUrlKey", else the
 * string resource base_url.
 */
public class ApiClient {

    public static String getBaseUrl(Context context) {
        return context.getSharedPreferences("", Context.MODE_PRIVATE)
                .getString("BaseUrlKey", context.getString(R.string.base_url));
    }

    public static Retrofit getClient1(Context context) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl(context))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
