package com.solvorio.mall.model.retrofit.net;

import com.solvorio.mall.KernelApplication;
import com.solvorio.mall.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on the server address of the settings (string api_base_url) and
 * runs requests on the io thread with their answers on the main thread.
 */
public class Api {

    /**
     * Created on first use; getInstance is synchronized, so only one Retrofit is ever built.
     */
    private static Api instance;
    private final Retrofit retrofit;

    private Api() {
        // Retrofit requires the base URL to end in "/". The relative "api/..." paths resolve
        // against it.
        retrofit = new Retrofit.Builder()
                .baseUrl(KernelApplication.getAppString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized Api getInstance() {
        if (instance == null) instance = new Api();
        return instance;
    }

    /**
     * Each call creates a new proxy, so callers keep the service in a field.
     */
    public <S> S buildService(Class<S> service) {
        return retrofit.create(service);
    }

    public static <T> void addNetWork(Observable<T> observable, Observer<T> observer) {
        // The request runs on the io thread and the observer is called on the main thread, so
        // callbacks may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
