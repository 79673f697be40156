/*
 * Background job that gets the RegionDataProvider for the app context and runs its sync. It
 * reports success when sync() returns true and failure otherwise, and WorkManager does not retry a
 * run that reports failure.
 */
package com.briterio.regions.model.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.briterio.base.model.provider.DataProviders
import com.briterio.regions.model.provider.RegionDataProvider

class PeriodicSyncRegionsWorker(private val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    override fun doWork(): Result {

        val dataProvider = DataProviders.from(appContext)
                .get(RegionDataProvider::class.java)

        return if (dataProvider.sync()){
            Result.success()
        }else{
            Result.failure()
        }
    }
}
