/*
 * Maps URIs whose host is calendar to a calendar fragment, taking a day id from the path and
 * further arguments from the query, and leaves other hosts to the IModule default.
 */
package com.briterio.calendar

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.briterio.base.IModule
import com.briterio.base.util.loadUriQueryParams
import com.briterio.calendar.presentation.CalendarFragment

class Module : IModule
{

    override fun open(context: Context, uri: Uri, options: Bundle?) =
            when (uri.host)
            {
                "calendar" ->
                {
                    val args = Bundle()

                    // A path like /12 gives day id 12, while a path with any non-digit character
                    // adds no day id.
                    uri.path?.removePrefix("/")?.let {
                        if (TextUtils.isDigitsOnly(it))
                        {
                            // isDigitsOnly is true for an empty string, so a bare / would
                            // otherwise reach toInt and fail.
                            if (it.isNotEmpty())
                            {
                                args.putInt("args.day_id", it.toInt())
                            }
                        }
                    }

                    // The query parameters are loaded after the day id, into the same Bundle.
                    args.loadUriQueryParams(uri)

                    CalendarFragment().apply {
                        arguments = args
                    }
                }
                else -> super.open(context, uri, options)
            }
}
