/*
 * Service contract reporting AR device support and ARCore installation as nullable Booleans.
 */
package com.briterio.base.model.service

import co.selrania.android.serviceprovider.core.IService

interface ArService : IService {

    fun deviceSupportsAr(): Boolean?

    fun isArCoreInstalled(): Boolean?

}
