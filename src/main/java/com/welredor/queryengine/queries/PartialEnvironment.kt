/*
 * Holds optional session, view, segment and lookalike-model data, each field null unless given.
 */
package com.welredor.queryengine.queries

public data class PartialEnvironment(
    public val sessionId: String? = null,
    public val viewId: String? = null,
    public val segments: Map<String, Map<String, Boolean>>? = null,
    public val lookalikeModels: Map<String, Map<String, Map<String, Double>>>? = null,
)
