/*
 * Builds the DataRepository by chaining singletons: RiverComicService's service goes into
 * RemoteDataSource, which goes into the repository.
 */
package com.data;

import com.data.remote.RemoteDataSource;
import com.data.remote.RiverComicService;

public class Injection {

    public static DataRepository provideDataRepository() {
        return DataRepository.getInstance(RemoteDataSource.getInstance(RiverComicService.getInstance().getIService()));
    }
}
