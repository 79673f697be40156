/*
 * Converts JSON text, bytes or elements into CRDTState values. It first flattens nested arrays
 * into one list of non-array elements, then picks a state shape from that list's size and the
 * kinds of its leading elements. Strings in the list are recognised as primitive commands (letters
 * p, m, n, v with optional digits) or group commands (w, or u/x with a count). Objects become
 * string- or number-keyed groups whose values go back through toCRDTState. The MkGroup strategies
 * let parseGroup build either key kind from the same command string, and fromString turns a
 * SerializationException into a failed Result instead of throwing.
 */
package com.welredor.queryengine.state

import kotlin.jvm.JvmStatic
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * Helper class for parsing crdt states.
 */
object Parse {

    /**
     * Parse a crdt state from string.
     */
    @JvmStatic
    fun fromStringOrThrow(state: String): CRDTState = toCRDTState(Json.parseToJsonElement(state))

    /**
     * Parse user states from a string.
     */
    @JvmStatic
    fun userStateFromStringOrThrow(state: String): Map<String, Map<String, CRDTState>> = Json.decodeFromString(state)

    /**
     * Parse a crdt state from json element.
     */
    @JvmStatic
    fun fromJsonElementOrThrow(state: JsonElement): CRDTState = toCRDTState(state)

    /**
     * Parse a crdt state from a string.
     */
    fun fromString(state: String): Result<CRDTState> = try {
        // Only SerializationException, which covers malformed JSON text, becomes a failure; any
        // other exception raised while building the state propagates to the caller.
        Result.success(toCRDTState(Json.parseToJsonElement(state)))
    } catch (e: SerializationException) {
        Result.failure(e)
    }

    /**
     * Parse a crdt state from a byte array.
     */
    fun fromBytes(state: ByteArray): Result<CRDTState> = fromString(state.decodeToString())

    /**
     * JSON null maps straight to the Null state; any other element, including a bare object or
     * number, is flattened into a list first, so 5 becomes [5] and then a one-element tuple.
     */
    internal fun toCRDTState(json: JsonElement): CRDTState = when (json) {
        is JsonNull -> CRDTState(ExtendedAlgebra.Null)
        else -> readArray(flattenArrays(json))
    }

    /**
     * Counts the leaves a depth-first flatten will produce so flattenArrays can size its list
     * exactly; [1,[2,[3]],[]] gives 3, and an empty array contributes 0.
     */
    private fun flattenArraysSize(json: JsonElement): Int = if (json is JsonArray) {
        json.sumOf { flattenArraysSize(it) }
    } else {
        1
    }

    /**
     * Nesting is discarded: [["p"],"w",null,{}] and ["p","w",null,{}] give the same list, so
     * readArray sees only leaf order; objects are leaves and are not entered.
     */
    private fun flattenArrays(json: JsonElement): List<JsonElement> {
        val l = ArrayList<JsonElement>(flattenArraysSize(json))
        flattenArraysRecurse(l, json)
        return l
    }

    /**
     * Appends leaves in document order, recursing into arrays only.
     */
    private fun flattenArraysRecurse(l: ArrayList<JsonElement>, json: JsonElement) {
        if (json is JsonArray) {
            json.forEach { el ->
                flattenArraysRecurse(l, el)
            }
        } else {
            l.add(json)
        }
    }

    /**
     * Single dispatch over the JSON kinds; any non-string primitive goes to onNumber after
     * parseNum, so handlers receive numbers already as Num.
     */
    private fun <T> fold(
        el: JsonElement,
        onNull: () -> T,
        onString: (String) -> T,
        onNumber: (Num) -> T,
        onArray: (JsonArray) -> T,
        onObject: (JsonObject) -> T
    ): T = when (el) {
        is JsonNull -> onNull()
        is JsonObject -> onObject(el)
        is JsonArray -> onArray(el)
        is JsonPrimitive -> if (el.isString) {
            onString(el.content)
        } else {
            onNumber(parseNum(el.content))
        }
    }

    /**
     * Runs f only for a string primitive; numbers, null, arrays and objects give null without
     * calling f.
     */
    private inline fun <T> JsonElement.asString(f: (String) -> T): T? =
        (this as? JsonPrimitive)?.takeIf { it.isString }?.content?.let { f(it) }

    /**
     * An empty list, e.g. from [] or [[],[]], yields the Null state, the same as JSON null.
     */
    private fun readArray(arr: List<JsonElement>): CRDTState = if (arr.isEmpty()) {
        CRDTState(ExtendedAlgebra.Null)
    } else {
        // Branches are tried in order and the first match wins: [cmds, group, cutoff, object],
        // [group, cutoff, object], [object], [cmds, object], [cmds, values...], then a plain
        // tuple. Primitive and group commands never share a first letter, so these checks cannot
        // mistake one for the other.
        if (
            arr.size == 4 && isPrimitiveCommand(arr[0]) && isGroupCommand(arr[1]) && arr[3] is JsonObject
        ) {
            val primCmds = arr[0].asString { parsePrimitiveCommandsString(it) }
            val groupCmd = arr[1].jsonPrimitive.content
            // The cutoff may be any JSON kind; fromCutoff picks its handler from that kind.
            val cutoff = arr[2]
            val group = arr[3] as JsonObject
            CRDTState(fromCutoff(primCmds, groupCmd, cutoff, group))
        } else if (arr.size == 3 && isGroupCommand(arr[0]) && arr[2] is JsonObject) {
            val groupCmd = arr[0].jsonPrimitive.content
            val cutoff = arr[1]
            val group = arr[2] as JsonObject
            CRDTState(fromCutoff(null, groupCmd, cutoff, group))
        } else if (arr.size == 1 && arr[0] is JsonObject) {
            val m = arr[0] as JsonObject
            val payload = parseUnboundedStringGroup(m)
            CRDTState(
                ExtendedAlgebra.Value(
                    StateNode(
                        null,
                        payload
                    )
                )
            )
        } else if (arr.size == 2 && isPrimitiveCommand(arr[0]) && arr[1] is JsonObject) {
            val primCmds = arr[0].asString { parsePrimitiveCommandsString(it) }
            val m = arr[1] as JsonObject
            val payload = parseUnboundedStringGroup(m)
            CRDTState(
                ExtendedAlgebra.Value(
                    StateNode(
                        primCmds,
                        payload
                    )
                )
            )
        } else if (arr.size > 1 && isPrimitiveCommand(arr[0])) {
            // For ["p2", 1, 2.5] this gives commands from "p2" and a two-element tuple of 1 and
            // 2.5; the command string itself is not part of the tuple.
            val primCmds = arr[0].asString { parsePrimitiveCommandsString(it) }
            val payload = parseTuple(arr.drop(1))
            CRDTState(
                ExtendedAlgebra.Value(
                    StateNode(
                        primCmds,
                        payload
                    )
                )
            )
        } else {
            // Anything else, including a list whose first string is not a valid command, becomes a
            // tuple of all its elements.
            val payload = parseTuple(arr)
            CRDTState(
                ExtendedAlgebra.Value(
                    StateNode(
                        null,
                        payload
                    )
                )
            )
        }
    }

    /**
     * The cutoff's JSON kind selects one of five handlers; only the null, string and number
     * handlers receive the commands, group command and object.
     */
    private fun fromCutoff(
        primitiveCommands: PrimitiveCommands?,
        groupCmdString: String,
        cutoffJson: JsonElement,
        obj: JsonObject
    ): ExtendedAlgebra<StateNode> = fold(
        el = cutoffJson,
        onNull = ParseFromCutoffClosure(primitiveCommands, groupCmdString, obj),
        onString = ParseFromCutoffClosure2(primitiveCommands, groupCmdString, obj),
        onNumber = ParseFromCutoffClosure3(primitiveCommands, groupCmdString, obj),
        onArray = ParseFromCutoffClosure4,
        onObject = ParseFromCutoffClosure5
    )

    /**
     * Shared by both key kinds: the command string decides the group kind and size, while mkGroup
     * decides how the object's keys become the payload.
     */
    internal fun <K> parseGroup(
        cutoff: K?,
        primitiveCommands: PrimitiveCommands?,
        groupCmdString: String,
        obj: JsonObject,
        mkGroup: MkGroup<K>
    ): StateNode {
        // Splits "u12" into 'u' and ['1','2']; an empty string makes first() throw
        // NoSuchElementException.
        val (groupCmd, rhs) = groupCmdString.asSequence().toList().let { it.first() to it.drop(1) }
        // "u12" gives 12, and a bare "u" or "x" gives 1; the value is computed even for 'w', which
        // does not use it. A digit run beyond Int range makes toInt throw NumberFormatException.
        val groupSize = if (rhs.isEmpty()) 1 else rhs.joinToString("").toInt()
        return when {
            // 'w' is accepted only without digits, so "w3" falls through to the else branch and
            // throws.
            groupCmd == 'w' && rhs.isEmpty() -> StateNode(
                primitiveCommands,
                mkGroup.windowed(cutoff, obj)
            )
            groupCmd == 'u' -> StateNode(
                primitiveCommands,
                mkGroup.uniqueLimit(groupSize, cutoff, obj)
            )
            groupCmd == 'x' -> StateNode(
                primitiveCommands,
                mkGroup.countLimit(groupSize, cutoff, obj)
            )
            else -> throw IllegalArgumentException("invalid group command")
        }
    }

    /**
     * Keeps element order, so tuple position i comes from list element i.
     */
    private fun parseTuple(tup: List<JsonElement>): StatePayload = StatePayload.Tuple(
        tup.map { parseTupleElement(it) }
    )

    private fun parseTupleElement(el: JsonElement): ExtendedAlgebra<Num> = fold(
        el = el,
        onNull = ParseParseTupleElementClosure,
        onString = ParseParseTupleElementClosure2,
        onNumber = ParseParseTupleElementClosure3,
        onArray = ParseParseTupleElementClosure4,
        onObject = ParseParseTupleElementClosure5
    )

    private fun parseNum(str: String): Num = str.toLongOrNull()?.let { Num.NInt(it) }
        ?: Num.NFloat(str.toDouble())

    private fun parseUnboundedStringGroup(obj: JsonObject): StatePayload {
        // An initial capacity of obj.size with load factor 1.0 lets obj.size entries fit without a
        // resize.
        val m = HashMap<String, CRDTState>(obj.size, 1.0f)

        // m is handed to the closure before iteration, so whatever the closure writes during
        // forEach is what the group wraps.
        obj.forEach(
            ParseParseUnboundedStringGroupClosure(m)
        )

        return StatePayload.StringGroup(CRDTGroup.Unbounded(m))
    }

    /**
     * Accepts "w" alone, or u/x followed only by digits or nothing: "u" and "x10" pass, while
     * "u1a", "w2" and "" fail. Non-string values always fail.
     */
    private fun isGroupCommand(json: JsonElement): Boolean {
        val content = (json as? JsonPrimitive)?.takeIf { it.isString }?.content ?: return false
        return when {
            content.isEmpty() -> false
            content == "w" -> true
            content[0] == 'u' || content[0] == 'x' -> content.asSequence()
                .drop(1)
                .all { it.isDigit() }
            else -> false
        }
    }

    /**
     * A string counts as a primitive command only if the whole parse succeeds, so "p3m" passes and
     * "p12" fails.
     */
    private fun isPrimitiveCommand(json: JsonElement): Boolean {
        val content = (json as? JsonPrimitive)?.takeIf { it.isString }?.content ?: return false
        return parsePrimitiveCommandsString(content) != null
    }

    // A single digit directly after a command letter replaces that command's value.
    private fun parsePrimitiveCommandsString(string: String): PrimitiveCommands? {
        // string.length is an upper bound on the capacity needed, since each char adds at most one
        // operation.
        val commands = ArrayList<PrimitiveOperation>(string.length)
        // Set to true right after a letter, so at most one digit can follow each letter.
        var lastCmdWasNumber = false

        string.forEach { c ->
            if (c.isDigit() && lastCmdWasNumber) {
                // Replaces the last operation with the one withValue returns: "p3m" gives
                // Add(1).withValue(3), then Mul(1).
                val newOp = commands.removeLast().withValue(c.digitToInt())
                commands.add(newOp)
                lastCmdWasNumber = false
            } else {
                // An unknown char, a leading digit, or a second digit in a row ("p12") rejects the
                // whole string.
                val operation = parsePrimitiveOperation(c) ?: return null
                commands.add(operation)
                lastCmdWasNumber = true
            }
        }

        // An empty string gives null, so "" is never a primitive command.
        return if (commands.isNotEmpty()) PrimitiveCommands(commands) else null
    }

    /**
     * Each letter starts with value 1 until a digit right after it replaces that value.
     */
    private fun parsePrimitiveOperation(cmd: Char): PrimitiveOperation? = when (cmd) {
        'p' -> PrimitiveOperation.Add(1)
        'm' -> PrimitiveOperation.Mul(1)
        'n' -> PrimitiveOperation.Min(1)
        'v' -> PrimitiveOperation.Max(1)
        else -> null
    }

    /**
     * Builds a group payload from a cutoff key and a JSON object; each implementation fixes the
     * key type and parses every value with toCRDTState.
     */
    interface MkGroup<K> {
        fun windowed(key: K?, group: JsonObject): StatePayload

        fun countLimit(n: Int, key: K?, group: JsonObject): StatePayload

        fun uniqueLimit(n: Int, key: K?, group: JsonObject): StatePayload

        /**
         * Object keys stay as written, and the cutoff key is passed through unchanged.
         */
        object MkStringGroup : MkGroup<String> {
            override fun windowed(
                key: String?,
                group: JsonObject
            ): StatePayload = StatePayload.StringGroup(
                CRDTGroup.Windowed(
                    key,
                    group.mapValues {
                        // Recursion: each group value may itself be any shape readArray accepts,
                        // or null.
                        toCRDTState(it.value)
                    }
                )
            )

            override fun countLimit(
                n: Int,
                key: String?,
                group: JsonObject
            ): StatePayload = StatePayload.StringGroup(
                CRDTGroup.CountLimit(
                    n,
                    key,
                    group.mapValues {
                        toCRDTState(it.value)
                    }
                )
            )

            override fun uniqueLimit(
                n: Int,
                key: String?,
                group: JsonObject
            ): StatePayload = StatePayload.StringGroup(
                CRDTGroup.UniqueLimit(
                    n,
                    key,
                    group.mapValues {
                        toCRDTState(it.value)
                    }
                )
            )
        }

        /**
         * Keys are converted to Num through readKeys after the values are parsed, so values under
         * non-numeric keys are parsed and then dropped.
         */
        object MkNumberGroup : MkGroup<Num> {
            override fun windowed(
                key: Num?,
                group: JsonObject
            ): StatePayload = StatePayload.NumberGroup(
                CRDTGroup.Windowed(
                    key,
                    readKeys(
                        group.mapValues {
                            toCRDTState(it.value)
                        }
                    )
                )
            )

            override fun countLimit(
                n: Int,
                key: Num?,
                group: JsonObject
            ): StatePayload = StatePayload.NumberGroup(
                CRDTGroup.CountLimit(
                    n,
                    key,
                    readKeys(
                        group.mapValues {
                            toCRDTState(it.value)
                        }
                    )
                )
            )

            override fun uniqueLimit(
                n: Int,
                key: Num?,
                group: JsonObject
            ): StatePayload = StatePayload.NumberGroup(
                CRDTGroup.UniqueLimit(
                    n,
                    key,
                    readKeys(
                        group.mapValues {
                            toCRDTState(it.value)
                        }
                    )
                )
            )

            // Keeps only entries whose keys look numeric, keyed by the parsed number.
            private fun <A> readKeys(
                map: Map<String, A>
            ): Map<Num, A> {
                // Sized like parseUnboundedStringGroup, with room for every entry even if some are
                // dropped.
                val mapTo = HashMap<Num, A>(map.size, 1.0f)
                map.forEach {
                    // "1.5" and "1e2" pass, while "a" and "" fail; a key that passes is then
                    // parsed by parseNum, so "7" becomes NInt(7).
                    if (it.key.toDoubleOrNull() != null) {
                        // If two keys parse to equal Num values, the entry iterated later replaces
                        // the earlier one.
                        mapTo[parseNum(it.key)] = it.value
                    }
                }
                return mapTo
            }
        }
    }
}
