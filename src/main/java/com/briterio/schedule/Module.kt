/*
 * Turns "schedule" URIs into schedule fragments and passes every other URI to the default IModule
 * handling. Both branches read an optional numeric day from the path and copy the query parameters
 * into the fragment's arguments. The URI fragment picks the variant: "list" gives the list screen,
 * and for the main screen "horizontal" sets the layout flag.
 */
package com.briterio.schedule

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.briterio.base.IModule
import com.briterio.base.util.loadUriQueryParams
import com.briterio.base.view.CoreFragment
import com.briterio.schedule.presentation.ScheduleFragment
import com.briterio.schedule.schedulelist.ScheduleListFragment

class Module : IModule {
    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
        // This check has to come before the plain host check, because the else branch would also
        // match a list URI.
        if("schedule" == uri.host && uri.fragment == "list"){
            val fragment = ScheduleListFragment()
            val bundle = Bundle()
            // For example, a path of "/3" gives day 3, while "/abc" or a missing path adds no day
            // argument.
            val day: String = uri.path?.removePrefix("/") ?: ""
            // The empty check is needed because isDigitsOnly returns true for an empty string, and
            // toInt would then throw.
            if (!day.isEmpty() && TextUtils.isDigitsOnly(day)) {
                bundle.putInt(ScheduleFragment.KEY_DAY_ID, day.toInt())
            }
            bundle.loadUriQueryParams(uri)

            fragment.arguments = bundle
            return fragment
        }else if("schedule" == uri.host){

            val fragment = ScheduleFragment()
            val bundle = Bundle()
            val day: String = uri.path?.removePrefix("/") ?: ""
            if (!day.isEmpty() && TextUtils.isDigitsOnly(day)) {
                bundle.putInt(ScheduleFragment.KEY_DAY_ID, day.toInt())
            }
            bundle.loadUriQueryParams(uri)

            // The flag is always written, so it is false for any fragment other than "horizontal",
            // including none.
            bundle.putBoolean(ScheduleFragment.KEY_IS_HORIZONTAL, uri.fragment == "horizontal")
            fragment.arguments = bundle
            return fragment
        }

        // Any host other than "schedule" gets the interface's default result.
        return super.open(context, uri, options)
    }
}
