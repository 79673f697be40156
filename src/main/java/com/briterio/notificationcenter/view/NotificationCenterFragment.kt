/*
 * Shows the stored push notifications as a list, or an empty-state container when there are none.
 * The data provider is looked up in onCreate and the views in onViewCreated. Between onResume and
 * onPause the fragment is subscribed to the provider's broadcasts. Each broadcast and each resume
 * call loadData, which fetches all notifications again and replaces the list adapter, and each
 * resume also records the current time as the last-opened time.
 */
package com.briterio.notificationcenter.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.collections.bindable.adapters.BindableRecycleViewAdapter
import co.selrania.android.collections.collections.observable.ArrayListObservable
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.notification.entity.PushNotification
import com.briterio.notification.provider.PushNotificationDataProvider
import com.briterio.notificationcenter.R

/**
 * The notification center: the push notifications kept for the inbox, newest first.
 */
class NotificationCenterFragment : CoreFragment(R.layout.notificationcenter_fragment) {

    /**
     * Set in onCreate, so it exists before the lifecycle methods below use it.
     */
    private lateinit var notificationDataProvider: PushNotificationDataProvider

    private lateinit var listView: RecyclerView
    private lateinit var emptyContainer: View

    /**
     * Reloads the list on each provider broadcast; it is registered only while resumed, when the
     * views from onViewCreated exist.
     */
    private val notificationUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notificationDataProvider = DataProviders.from(requireContext()).get(PushNotificationDataProvider::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<android.widget.TextView>(R.id.txt_toolbar_title)
            .setText(com.briterio.base.R.string.notifications_title)

        listView = view.findViewById(R.id.listview)
        emptyContainer = view.findViewById(R.id.empty_container)
        listView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Subscribing before the load means a change landing between the two triggers another
        // reload instead of being missed.
        notificationDataProvider.subscribe(notificationUpdateReceiver)

        // Everything received until now has been seen
        notificationDataProvider.setLastOpened(System.currentTimeMillis())
        loadData()
    }

    override fun onPause() {
        // Mirrors the subscribe in onResume, keeping one registration per resumed period.
        notificationDataProvider.unsubscribe(notificationUpdateReceiver)
        super.onPause()
    }

    private fun loadData() {
        val notifications = notificationDataProvider.findAll()

        // A new adapter is built on every load and replaces the previous one; each row is inflated
        // from the notification item layout.
        listView.adapter = BindableRecycleViewAdapter<PushNotification>(
            requireContext(),
            R.layout.notificationcenter_li_notification,
            ArrayListObservable(notifications)
        )

        // Exactly one of the list and the empty container is visible after each load.
        listView.visibility = if (notifications.isEmpty()) View.GONE else View.VISIBLE
        emptyContainer.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
    }
}
