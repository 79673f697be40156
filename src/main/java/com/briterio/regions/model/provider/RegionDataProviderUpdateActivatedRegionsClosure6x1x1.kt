package com.briterio.regions.model.provider

import co.selrania.android.mssns.clients.IAmazonSnsManager
import kotlinx.coroutines.CoroutineScope

// Subscribes to the topic unless a subscription for it already exists
internal class RegionDataProviderUpdateActivatedRegionsClosure6x1x1(
        private val amazonSnsManager: IAmazonSnsManager,
        private val topic: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val subscriptions = amazonSnsManager.listSubscriptions()
        if (subscriptions.firstOrNull { it.topicArn == topic } == null) {
            amazonSnsManager.subscribe(topic)
        }
    }
}
