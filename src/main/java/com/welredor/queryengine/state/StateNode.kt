package com.welredor.queryengine.state

/**
 * State at a node in the syntax tree
 */
data class StateNode internal constructor(
    val commands: PrimitiveCommands?,
    val payload: StatePayload
) {
    // Cleans the payload, keeping the commands
    fun clean(): StateNode {
        // The commands are carried over as they are; only the payload is cleaned.
        return StateNode(this.commands, this.payload.clean())
    }

    companion object {
        @JvmStatic
        fun apply(cmds: List<PrimitiveOperation>, payload: StatePayload): StateNode {
            return StateNode(PrimitiveCommands(cmds), payload)
        }
    }
}
