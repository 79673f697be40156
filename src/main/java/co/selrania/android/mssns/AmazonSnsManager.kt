/*
 * Builds an IAmazonSnsManager whose implementation is chosen by MSCore.servicesHostMode. Builder
 * collects settings through chained setters, each returning the same Builder. build() checks the
 * required fields and then calls the private create factory. Google mode yields
 * GMSAmazonSnsManager. UNKNOWN throws MSUnknownServiceHostException. Subscription pairs a
 * subscription ARN with its topic ARN.
 */
package co.selrania.android.mssns

import android.content.Context

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.core.enums.MSHostMode
import co.selrania.android.mobileservices.core.extra.MSUnknownServiceHostException
import co.selrania.android.mssns.clients.GMSAmazonSnsManager
import co.selrania.android.mssns.clients.IAmazonSnsManager

import com.amazonaws.regions.Regions

import java.util.HashMap

object AmazonSnsManager {

    const val SERVICE_NAME = "PNS Amazon SNS Manager"

    private fun create(extraFields: HashMap<String, String>?, appId: String, regions: Regions, identityPoolId: String, senderId: String, context: Context): IAmazonSnsManager {
        // The when has no else branch, so for it to compile these two must be all the MSHostMode
        // values. A new mode would need a branch here.
        return when (MSCore.servicesHostMode) {
            MSHostMode.GOOGLE_SERVICES -> GMSAmazonSnsManager(extraFields, appId, regions, identityPoolId, senderId, context)
            MSHostMode.UNKNOWN -> throw MSUnknownServiceHostException(SERVICE_NAME)
        }
    }

    class Builder {

        /**
         * Starts as an empty map. forExtraFields can replace it with null, and null is passed on
         * to the manager as is.
         */
        private var mExtraFields: HashMap<String, String>? = HashMap()
        private var mAppId: String? = null
        /**
         * Used when forRegion is never called.
         */
        private var mRegions: Regions = Regions.EU_WEST_1
        private var mIdentityPoolId: String? = null
        private var mSenderId: String? = null
        private var mContext: Context? = null

        fun forAppId(appId: String): Builder {
            mAppId = appId
            return this
        }

        fun forRegion(regions: Regions): Builder {
            mRegions = regions
            return this
        }

        fun forIdentityPoolId(poolId: String): Builder {
            mIdentityPoolId = poolId
            return this
        }

        fun forExtraFields(extraFields: HashMap<String, String>?): Builder {
            mExtraFields = extraFields
            return this
        }

        fun forSenderId(senderId: String): Builder {
            mSenderId = senderId
            return this
        }

        fun withContext(context: Context): Builder {
            mContext = context
            return this
        }

        fun build(): IAmazonSnsManager {
            // Only appId, context and identity pool id are required. Leaving any of them null
            // throws before create runs.
            if (mAppId == null || mContext == null || mIdentityPoolId == null) {
                throw RuntimeException("You need to set: url, appId, topic, context")
            }
            // The !! assertions rely on the check above. An unset senderId is passed as an empty
            // string.
            return create(mExtraFields, mAppId!!, mRegions, mIdentityPoolId!!, mSenderId ?: "", mContext!!)
        }
    }

    data class Subscription constructor(val subscriptionArn: String, val topicArn: String)
}
