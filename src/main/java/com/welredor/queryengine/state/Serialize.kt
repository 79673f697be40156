/*
 * Turns a CRDTState into compact JSON text or UTF-8 bytes, with toString and toBytes both going
 * through toJson. toSimple maps the state's value, error or null case to JSON. A value's StateNode
 * becomes an array: an optional string of primitive commands, then the payload entries. Each group
 * payload contributes an optional group command, an optional cutoff and an object of stringified
 * keys to recursively simplified states. clean then rewrites the whole tree, turning empty arrays
 * into null, unwrapping single-element arrays and dropping null object fields.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.jvm.JvmStatic

public object Serialize {
    @JvmStatic
    public fun toString(state: CRDTState): String =
        Json.encodeToString(toJson(state))

    @JvmStatic
    public fun toJson(state: CRDTState): JsonElement =
        state.toSimple().let(::clean)

    @JvmStatic
    public fun toBytes(state: CRDTState): ByteArray =
        toString(state).encodeToByteArray()

    /**
     * Recursive, so nested arrays unwrap fully: [[5]] becomes 5, and a one-element array can't be
     * told apart from a bare value afterwards.
     */
    private fun clean(v: JsonElement): JsonElement =
        when (v) {
            is JsonArray -> {
                when (v.size) {
                    0 -> JsonNull
                    1 -> clean(v[0])
                    else -> JsonArray(v.map(::clean))
                }
            }

            is JsonObject -> {
                // Nulls are filtered before values are cleaned, so a field that only becomes null
                // through cleaning stays: {"a": null, "b": []} becomes {"b": null}.
                JsonObject(v.filterValues { it !is JsonNull }.mapValues { clean(it.value) })
            }

            else -> v
        }

    /**
     * An error becomes its bare message string, indistinguishable in the output from any other
     * JSON string.
     */
    internal fun CRDTState.toSimple(): JsonElement =
        when (val v = state) {
            is ExtendedAlgebra.Value -> serializePayload(v.v)
            is ExtendedAlgebra.Error -> JsonPrimitive(v.error)
            is ExtendedAlgebra.Null -> JsonNull
        }

    private fun serializePayload(state: StateNode): JsonElement {
        val encodedPayload: List<JsonElement> = translatePayload(state.payload)
        val payload: List<JsonElement> =
            state.commands?.let { cmds ->
                buildList {
                    // The command string goes first, e.g. Add with n 1 then Max with n 3 gives
                    // "pv3".
                    add(JsonPrimitive(printPrimitiveCommands(cmds.commands)))
                    addAll(encodedPayload)
                }
            }
                ?: encodedPayload
        return JsonArray(payload)
    }

    private fun printOp(op: PrimitiveOperation): Char =
        when (op) {
            is PrimitiveOperation.Add -> 'p'
            is PrimitiveOperation.Mul -> 'm'
            is PrimitiveOperation.Max -> 'v'
            is PrimitiveOperation.Min -> 'n'
        }

    private fun printOne(op: PrimitiveOperation): String =
        when (op.n) {
            // A count of 1 is left implicit, so only the letter is written.
            1 -> printOp(op).toString()
            else -> "${printOp(op)}${op.n}"
        }

    private fun printPrimitiveCommands(primitive: List<PrimitiveOperation>): String =
        primitive.joinToString(separator = "", transform = ::printOne)

    /**
     * Dispatches to the callback matching the group's subclass, letting each translator supply one
     * lambda per group kind.
     */
    private fun <T, K : Comparable<K>> CRDTGroup<K>.fold(
        unbounded: (CRDTGroup.Unbounded<K>) -> T,
        windowed: (CRDTGroup.Windowed<K>) -> T,
        uniqueLimit: (CRDTGroup.UniqueLimit<K>) -> T,
        countLimit: (CRDTGroup.CountLimit<K>) -> T,
    ): T =
        when (this) {
            is CRDTGroup.Unbounded -> unbounded(this)
            is CRDTGroup.Windowed -> windowed(this)
            is CRDTGroup.UniqueLimit -> uniqueLimit(this)
            is CRDTGroup.CountLimit -> countLimit(this)
        }

    private fun translatePayload(payload: StatePayload): List<JsonElement> =
        when (payload) {
            is StatePayload.Tuple ->
                payload.value.map {
                    // Each tuple slot maps independently; a null slot stays as JsonNull in the
                    // array, since clean only drops null fields inside objects.
                    when (it) {
                        is ExtendedAlgebra.Null -> JsonNull
                        is ExtendedAlgebra.Value -> serializeNum(it.v)
                        is ExtendedAlgebra.Error -> JsonPrimitive(it.error)
                    }
                }
            is StatePayload.NumberGroup -> translateNumberGroup(payload.value)
            is StatePayload.StringGroup -> translateStringGroup(payload.value)
        }

    /**
     * An unbounded group yields no command, so its list starts with the cutoff or the object.
     */
    private fun <K : Comparable<K>> groupCommand(group: CRDTGroup<K>): JsonElement? =
        group.fold(
            unbounded = { null },
            windowed = { JsonPrimitive("w") },
            uniqueLimit = { JsonPrimitive("u" + if (it.n == 1) "" else it.n) },
            countLimit = { JsonPrimitive("x" + if (it.n == 1) "" else it.n) },
        )

    private fun translateStringGroup(group: CRDTGroup<String>): List<JsonElement> {
        val cmds: JsonElement? = groupCommand(group)
        val cutoff: JsonPrimitive? =
            group.fold(
                SerializeTranslateStringGroupCutoffClosure,
                SerializeTranslateStringGroupCutoffClosure2,
                SerializeTranslateStringGroupCutoffClosure3,
                SerializeTranslateStringGroupCutoffClosure4,
            )
        val encoded: JsonObject =
            group.fold(
                SerializeTranslateStringGroupGroupObjClosure,
                SerializeTranslateStringGroupGroupObjClosure2,
                SerializeTranslateStringGroupGroupObjClosure3,
                SerializeTranslateStringGroupGroupObjClosure4,
            )

        // Entries keep the order command, cutoff, object, and any absent one is skipped rather
        // than padded.
        return buildList {
            if (cmds != null) add(cmds)
            if (cutoff != null) add(cutoff)
            add(encoded)
        }
    }

    private fun translateNumberGroup(group: CRDTGroup<Num>): List<JsonElement> {
        val cmds: JsonElement? = groupCommand(group)
        // A null key or limit makes JsonPrimitive produce JsonNull, which is still a non-null
        // Kotlin value and so is added to the list.
        val cutoff: JsonPrimitive? =
            group.fold(
                unbounded = { null },
                windowed = { JsonPrimitive(it.key?.number) },
                uniqueLimit = { JsonPrimitive(it.limit?.number) },
                countLimit = { JsonPrimitive(it.limit?.number) },
            )
        // Keys come from stringify; if two keys produce the same text, toMap keeps the later
        // entry.
        val encoded: JsonObject =
            group.fold(
                unbounded = { JsonObject(it.value.map { (k, v) -> k.stringify() to v.toSimple() }.toMap()) },
                windowed = {
                    JsonObject(
                        it.group.map { (k, v) -> k.stringify() to v.toSimple() }
                            .toMap()
                    )
                },
                uniqueLimit = { JsonObject(it.group.map { (k, v) -> k.stringify() to v.toSimple() }.toMap()) },
                countLimit = SerializeTranslateNumberGroupGroupObjClosure4,
            )

        // For an unbounded group with no cutoff this list holds only the object, which clean then
        // unwraps to the object itself.
        return buildList {
            if (cmds != null) add(cmds)
            if (cutoff != null) add(cutoff)
            add(encoded)
        }
    }

    /**
     * Map keys are the decimal text of number, since JSON object keys must be strings.
     */
    internal fun Num.stringify(): String =
        number.toString()

    /**
     * Tuple values stay as JSON numbers, unlike group keys, which are written as strings.
     */
    private fun serializeNum(num: Num): JsonElement =
        JsonPrimitive(num.number)
}
