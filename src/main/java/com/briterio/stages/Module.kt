/*
 * Maps URIs whose host is "stages" to fragments. A single path segment opens a stage detail, and
 * "<id>/lineup" opens that stage's performer list. Anything else opens the stage list, with the
 * query parameters copied into its arguments. Other hosts fall through to the IModule default.
 */
package com.briterio.stages

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.briterio.base.IModule
import com.briterio.base.util.loadUriQueryParams
import com.briterio.base.view.CoreFragment
import com.briterio.stages.performances.view.StagePerformersListFragment
import com.briterio.stages.view.StagesDetailFragment
import com.briterio.stages.view.StagesFragment

class Module : IModule
{
	override
	fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment?
	{
		when (uri.host)
		{
			"stages" ->
			{
				when
				{
					uri.pathSegments.size == 1 ->
					{
						val fragment = StagesDetailFragment()
						// With one segment, the path minus its leading slash is the stage id; for
						// example, path "/12" gives "12".
						fragment.stageId = uri.path?.removePrefix("/")

						// Because of the safe call, nav_title is dropped if the fragment has no
						// arguments bundle.
						uri.getQueryParameter("nav_title")?.let { fragment.arguments?.putString("nav_title", it) }
						return fragment
					}

					uri.pathSegments.size == 2 && "lineup" == uri.pathSegments[1] ->
					{
						val fragment = StagePerformersListFragment.forStage(uri.pathSegments[0])
						uri.getQueryParameter("nav_title")?.let { fragment.arguments?.putString("nav_title", it) }
						return fragment
					}

					else ->
					{
						val fragment = StagesFragment()

						// When options is given, the caller's bundle is reused and the query
						// parameters are written into it in place.
						val arguments = options ?: Bundle()
						arguments.loadUriQueryParams(uri)

						fragment.arguments = arguments
						return fragment
					}
				}
			}
		}

		return super.open(context, uri, options)
	}
}
