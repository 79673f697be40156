package com.briterio.base.model.api

import android.content.Context
import co.selrania.android.orm.type.ISO8601Date
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Calendar
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Helps you make a paged call
 */
abstract class PagedCall<T>(context: Context) {
    private val apiService: PagedApiService
    private var newModificationDate: String? = null
    private var mModificationCal: Calendar? = null
    private var mCallName: String? = null

    // Override these methods as you need:
    protected abstract val firstPageCall: Call<ApiResult<T>>
    protected open fun onCompleted() {}
    protected open fun onFailure(page: Int, error: Exception) {}
    protected abstract fun onReceivedObject(`object`: T, latestLocalChangeDate: Calendar?): Boolean

    init {
        apiService = Api[context].create(PagedApiService::class.java)
    }

    // PUBLIC:
    /**
     * Starts from the first page of the call and fetches all objects
     */
    fun start(context: Context, clazz: Class<T>, callName: String) {
        mCallName = callName

        // Create the parametrized ApiResult<T> with the supplied class:
        val argsType: Array<Type> = arrayOf(clazz)
        // Gson cannot recover ApiResult<T> at runtime because of type erasure, so this type spells
        // out ApiResult of the supplied class for parsing the next pages. The owner is null
        // because ApiResult is used here as a top-level type.
        val type: ParameterizedType = object : ParameterizedType {
            override fun getRawType(): Type {
                return ApiResult::class.java
            }

            override fun getOwnerType(): Type? {
                return null
            }

            override fun getActualTypeArguments(): Array<Type> {
                return argsType
            }
        }

        // The stored date is keyed by class name. If it is missing or cannot be parsed,
        // localModifiedDate stays null and every object is passed on with null.
        val modifiedDate: String? = Api.modified(context, clazz.getName())

        var localModifiedDate: Calendar? = null
        try {
            if (modifiedDate != null) {
                localModifiedDate = ISO8601Date.ISO8601.toCalendar(modifiedDate)
            }

        } catch (e: Exception) {
            // That's ok! We will receive all the objects.
        }

        var currentPage: Int = 1

        try {
            // A non-2xx first page throws, which reports page 1 to onFailure. A successful
            // response with an empty body gives a null result, so the loop ends and onCompleted
            // runs.
            var result: ApiResult<T>? = firstPageCall.execute().let { if (it.isSuccessful) it.body() else throw Exception("HTTP ${it.code()}") }
            var isDone: Boolean = false

            do {
                val objects: Array<T>? = result?.data
                objects?.also {
                    for (t in objects!!) {
                        // Returning true stops both this page and every later page.
                        if (onReceivedObject(t, localModifiedDate)) {
                            isDone = true

                            // Because the local data is already as recent or more recent than the modification
                            // date we got, don't do any further processings
                            break
                        }
                    }
                }

                // If there is a next, then fetch it:
                val nextUrl: String? = result?._links?.next
                // This is incremented before the next fetch so that a failure reports the page
                // being fetched. For example, a failure fetching the second page reports 2.
                currentPage++

                if (nextUrl != null) {
                    // You should call multiple calls with the 'next' urls:
                    val nextResponseBody: ResponseBody = apiService.fetchNextPage(nextUrl).execute().body()!!
                    val nextJson = nextResponseBody.string()
                    result = Api.gson.fromJson(nextJson, type)
                }
            } while (nextUrl != null && !isDone)

            // The date is saved only after every page succeeded and a date was announced. On
            // failure the old date is kept, so the next run fetches from it again.
            newModificationDate?.also { Api.modified(context, clazz.getName(), it) }

            onCompleted()

        } catch (e: Exception) {
            onFailure(currentPage, e)
        }
    }

    // PROTECTED:
    protected fun announceModificationDate(modified: String?) {
        if (modified == null) {
            return
        }

        try {
            val tmpCal = ISO8601Date.ISO8601.toCalendar(modified)
            // Only the latest date seen is kept. Null or unparsable dates are ignored.
            if (mModificationCal == null || tmpCal.after(mModificationCal)) {
                mModificationCal = tmpCal
                newModificationDate = modified
            }
        } catch (e: Exception) {
            return
        }
    }

    /**
     * Tells if the specified date would have been modified *before* the provided
     * modification date.
     */
    protected fun isDateBeforeModifiedDate(date: String?, modifiedDate: Calendar?): Boolean {
        if (modifiedDate == null) {
            // There is no modifiedDate specified - so we don't know whether the date is before
            // or after, so we return false (not before).
            return false
        }

        if (date == null) {
            // This object has no modified date set - thus it was not modified since the last call
            // so this date would not have been modified before the provided date, returns false
            return false
        }

        try {
            val cal = ISO8601Date.ISO8601.toCalendar(date)
            // The comparison is strict, so a date equal to modifiedDate returns false.
            return cal.before(modifiedDate)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Represents the definition of the PagedCall! It allows the PagedCall to fetch the received "next URL"
     * by using a "special URL"
     */
    private interface PagedApiService {
        @GET
        fun fetchNextPage(@Url url: String): Call<ResponseBody>
    }
}
