/*
 * Exposes debug actions as a Flow where each emission is a whole list of actions.
 */
package com.welredor.android.debug

import kotlinx.coroutines.flow.Flow

interface DebugActionProvider {
    val debugActions: Flow<List<DebugAction>>
}
