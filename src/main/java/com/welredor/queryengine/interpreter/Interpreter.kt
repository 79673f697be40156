/*
 * Turns a compact JSON-like query tree (QJson) into executable query objects. parse builds one
 * Lookups from the QueryDefinitions, then walks each query with toQuery, which turns primitives
 * into Kotlin values and hands every FunctionCall or FunctionRef to parseCommandWithParams. That
 * method looks the command string up in commandToFunction, whose lambdas convert their own
 * arguments, recursively through toQuery and the to*Identifier helpers, and then call Predicates
 * or Queries. Integer arguments are resolved against the lookup tables, and subexpressions are
 * memoized in the Lookups for the length of one parse call.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.queries.EventIdentifier
import com.welredor.queryengine.queries.ExternalQuery
import com.welredor.queryengine.queries.FSMIdentifier
import com.welredor.queryengine.queries.LiteralIdentifier
import com.welredor.queryengine.queries.Predicates
import com.welredor.queryengine.queries.PropertyIdentifier
import com.welredor.queryengine.queries.Queries
import com.welredor.queryengine.queries.Query
import com.welredor.queryengine.queries.SubexpressionIdentifier
import kotlin.reflect.KClassifier
import kotlin.reflect.typeOf

/**
 * Holds one Predicates and one Queries built from the same propertyType; queries receives
 * predicates, so both share that instance. The command table is built once per Interpreter and
 * reused by every parse call.
 */
class Interpreter<P>(propertyType: PropertyType<P>) {

    /**
     * Default arguments appended by addDefaults. They are FunctionRef nodes rather than ready
     * functions, so they go through the same command lookup as user input: "i_" resolves to
     * predicates.id and "t" to predicates.always, each with no parameters.
     */
    private object QJsonDefaults {
        val id = QJson.FunctionRef("i_")
        val always = QJson.FunctionRef("t")
    }

    private val predicates = Predicates(propertyType)
    private val queries = Queries(propertyType, predicates)

    /**
     * Each builder receives the shared Lookups, the command name and the raw QJson parameters and
     * converts them itself, so each command decides which arguments are evaluated with toQuery and
     * which are passed on as raw QJson. A require failure throws IllegalArgumentException, which
     * parse treats as a rejected query. The function-type casts only confirm a Function1 object on
     * the JVM, so a wrongly typed parameter surfaces only when the built predicate runs.
     */
    private val commandToFunction: Map<String, (Lookups, String, List<QJson>) -> Any?> =
        mapOf(
            // Predicates
            "t" to { _, _, params ->
                require(params.isEmpty())
                predicates.always<Any?>()
            },
            "i_" to { _, _, params ->
                require(params.isEmpty())
                predicates.id<Any?>()
            },

            "g" to { lookups, _, params ->
                require(params.size == 1)
                // toQuery turns both QLong and QDouble into Double, so this cast accepts either; a
                // QLong 5 arrives as 5.0. A string or function argument fails the cast with
                // ClassCastException, which parse does not catch.
                predicates.isGreater(params[0].toQuery(lookups) as Double)
            },
            "ge" to { lookups, _, params ->
                require(params.size == 1)
                predicates.isGreaterEqual(params[0].toQuery(lookups) as Double)
            },
            "l" to { lookups, _, params ->
                require(params.size == 1)
                predicates.isLess(params[0].toQuery(lookups) as Double)
            },
            "le" to { lookups, _, params ->
                require(params.size == 1)
                predicates.isLessEqual(params[0].toQuery(lookups) as Double)
            },
            "nt" to { lookups, _, params ->
                require(params.size == 1)
                // The argument must itself evaluate to a predicate, for example a nested
                // FunctionCall; a literal fails the cast.
                predicates.not(params[0].toQuery(lookups) as ((Any?) -> Boolean))
            },
            "e" to { _, _, params -> predicates.isEqual(params[0] as QJson.QJsonPrimitive) },
            "n0" to { _, _, params ->
                require(params.isEmpty())
                predicates.notBooleanId
            },
            "n" to { _, _, params ->
                require(params.size == 1)
                predicates.isNotEqual(params[0] as QJson.QJsonPrimitive)
            },
            "o" to { lookups, _, params ->
                require(params.size == 1)
                // params[0] must be a QArray; toQuery maps each element, so each element must
                // itself evaluate to a predicate for the resulting List to be usable.
                predicates.orList(params[0].toQuery(lookups) as List<(Any?) -> Boolean>)
            },
            "a" to { lookups, _, params ->
                require(params.size == 1)
                predicates.andList(params[0].toQuery(lookups) as List<(Any?) -> Boolean>)
            },
            "s" to { lookups, _, params -> predicates.isSubstring(params[0].toLiteralIdentifier(lookups)) },

            // Array Predicates
            "c" to { lookups, _, params ->
                require(params.size == 1)
                // The operand goes through toQuery, so a QLong becomes a Double before
                // arrayContains sees it, whereas "c_" below hands its operand over as a raw
                // QJsonPrimitive.
                predicates.arrayContains(params[0].toQuery(lookups) as Any)
            },
            "c_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.arrayContains_(params[0].toPropertyIdentifier(lookups), params[1] as QJson.QJsonPrimitive)
            },
            "cx" to { lookups, _, params ->
                predicates.arrayContainsLitRef(params[0].toLiteralIdentifier(lookups))
            },
            "cl_" to { lookups, _, params ->
                require(params.size == 2)
                // Both identifiers accept either an index into the lookup tables or an inline
                // value; see toPropertyIdentifier and toLiteralIdentifier.
                predicates.arrayContainsLitRef_(params[0].toPropertyIdentifier(lookups), params[1].toLiteralIdentifier(lookups))
            },

            "w" to { lookups, _, params -> predicates.isEqualLitRef(params[0].toLiteralIdentifier(lookups)) },
            "x" to { lookups, _, params -> predicates.isNotEqualLitRef(params[0].toLiteralIdentifier(lookups)) },
            "y" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyEqualLitRef_(
                    params[0].toPropertyIdentifier(lookups),
                    params[1].toLiteralIdentifier(lookups)
                )
            },
            "y_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyEqualLitRef(
                    params[0].toPropertyIdentifier(lookups),
                    params[1].toLiteralIdentifier(lookups)
                )
            },
            "z" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyNotEqualLitRef_(
                    params[0].toPropertyIdentifier(lookups),
                    params[1].toLiteralIdentifier(lookups)
                )
            },
            "z_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyNotEqualLitRef(
                    params[0].toPropertyIdentifier(lookups),
                    params[1].toLiteralIdentifier(lookups)
                )
            },


            // Time Predicates
            "tb" to { lookups, _, params ->
                require(params.size == 2)
                // Both bounds come from toQuery, so integer bounds arrive as Double; a QLong above
                // 2^53 loses precision in that conversion.
                predicates.timeBetween(
                    (params[0].toQuery(lookups) as Number),
                    (params[1].toQuery(lookups) as Number)
                )
            },

            "te" to { lookups, _, params ->
                require(params.size == 1)
                predicates.timeEqual((params[0].toQuery(lookups) as Number))
            },
            "te_" to { lookups, _, params ->
                require(params.size == 2)
                // The underscored time commands take a property identifier as an extra first
                // argument, so they need two parameters where the plain forms need one.
                predicates.timeEqual_(params[0].toPropertyIdentifier(lookups), (params[1].toQuery(lookups) as Number))
            },

            "tg" to { lookups, _, params ->
                require(params.size == 1)
                predicates.timeGreater((params[0].toQuery(lookups) as Number))
            },
            "tg_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.timeGreater_(params[0].toPropertyIdentifier(lookups), (params[1].toQuery(lookups) as Number))
            },

            "tge" to { lookups, _, params ->
                require(params.size == 1)
                predicates.timeGreaterEqual((params[0].toQuery(lookups) as Number))
            },
            "tge_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.timeGreaterEqual_(params[0].toPropertyIdentifier(lookups), (params[1].toQuery(lookups) as Number))
            },

            "tl" to { lookups, _, params ->
                require(params.size == 1)
                predicates.timeLess((params[0].toQuery(lookups) as Number))
            },
            "tl_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.timeLess_(params[0].toPropertyIdentifier(lookups), (params[1].toQuery(lookups) as Number))
            },

            "tle" to { lookups, _, params ->
                require(params.size == 1)
                predicates.timeLessEqual((params[0].toQuery(lookups) as Number))
            },
            "tle_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.timeLessEqual_(params[0].toPropertyIdentifier(lookups), (params[1].toQuery(lookups) as Number))
            },

            "tn" to { lookups, _, params ->
                require(params.size == 1)
                predicates.timeNotEqual((params[0].toQuery(lookups) as Number))
            },
            "tn_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.timeNotEqual_(params[0].toPropertyIdentifier(lookups), (params[1].toQuery(lookups) as Number))
            },

            // Properties Predicates
            "pe" to { lookups, _, params ->
                require(params.size == 2)
                // The equality, substring and contains property commands pass the compared value
                // as a raw QJsonPrimitive or a literal identifier, while the ordering commands
                // from "pg" onward evaluate it with toQuery and require a Number.
                predicates.propertyEqual_(params[0].toPropertyIdentifier(lookups), params[1] as QJson.QJsonPrimitive)
            },
            "e_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyEqual(params[0].toPropertyIdentifier(lookups), params[1] as QJson.QJsonPrimitive)
            },
            "pn" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyNotEqual_(params[0].toPropertyIdentifier(lookups), params[1] as QJson.QJsonPrimitive)
            },
            "n_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyNotEqual(params[0].toPropertyIdentifier(lookups), params[1] as QJson.QJsonPrimitive)
            },
            "pg" to { lookups, _, params ->
                require(params.size == 2)
                // A nested function or a string as the second parameter fails the Number cast with
                // ClassCastException.
                predicates.propertyGreater_(params[0].toPropertyIdentifier(lookups), params[1].toQuery(lookups) as Number)
            },
            "g_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyGreater(params[0].toPropertyIdentifier(lookups), params[1].toQuery(lookups) as Number)
            },
            "pge" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyGreaterEqual_(params[0].toPropertyIdentifier(lookups), params[1].toQuery(lookups) as Number)
            },
            "ge_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyGreaterEqual(params[0].toPropertyIdentifier(lookups), params[1].toQuery(lookups) as Number)
            },
            "pl" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyLess_(params[0].toPropertyIdentifier(lookups), params[1].toQuery(lookups) as Number)
            },
            "l_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyLess(params[0].toPropertyIdentifier(lookups), params[1].toQuery(lookups) as Number)
            },
            "ple" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyLessEqual_(params[0].toPropertyIdentifier(lookups), params[1].toQuery(lookups) as Number)
            },
            "le_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyLessEqual(params[0].toPropertyIdentifier(lookups), params[1].toQuery(lookups) as Number)
            },
            "s_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertySubString(params[0].toPropertyIdentifier(lookups), params[1].toLiteralIdentifier(lookups))
            },
            "ps" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertySubString_(params[0].toPropertyIdentifier(lookups), params[1].toLiteralIdentifier(lookups))
            },
            "pc" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyContains_(params[0].toPropertyIdentifier(lookups), params[1] as QJson.QJsonPrimitive)
            },
            "pc_" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyContainsLitRef_(params[0].toPropertyIdentifier(lookups), params[1].toLiteralIdentifier(lookups))
            },
            "acs_" to { lookups, _, params ->
                require(params.size == 2)
                // The second parameter must be a QLong index into ahoCorasickLookup;
                // toFSMIdentifier converts that table entry on every use, so two commands naming
                // the same index each build their own FSMIdentifier.
                predicates.propertyAhoCorasickSearch(params[0].toPropertyIdentifier(lookups), params[1].toFSMIdentifier(lookups))
            },
            "pacs" to { lookups, _, params ->
                require(params.size == 2)
                predicates.propertyAhoCorasickSearch_(params[0].toPropertyIdentifier(lookups), params[1].toFSMIdentifier(lookups))
            },

            // Array properties
            "af_i" to { lookups, _, params ->
                val p = params.addDefaults(3, QJsonDefaults.always).also { require(it.size == 3) }

                // addDefaults fills only the final slot: with two parameters the filter f becomes
                // the "t" FunctionRef, so 2 params become 3; with one parameter the list stays at
                // 2 and the require fails. c and f are cast to functions over P?.
                predicates.arrayIntersection(
                    p = p[0].toPropertyIdentifier(lookups),
                    c = p[1].toQuery(lookups) as ((P?) -> Boolean),
                    f = p[2].toQuery(lookups) as ((P?) -> Boolean)
                )
            },
            "af_u" to { lookups, _, params ->
                val p = params.addDefaults(3, QJsonDefaults.always).also { require(it.size == 3) }

                predicates.arrayUnion(
                    p = p[0].toPropertyIdentifier(lookups),
                    c = p[1].toQuery(lookups) as ((P?) -> Boolean),
                    f = p[2].toQuery(lookups) as ((P?) -> Boolean)
                )
            },
            "af_l" to { lookups, _, params ->
                val p = params.addDefaults(3, QJsonDefaults.always).also { require(it.size == 3) }

                // Same defaulting as "af_i"; k here is cast to a function of Int, unlike the
                // Double-taking k of the sum, product, mean, min and max commands below.
                predicates.arrayLength(
                    p = p[0].toPropertyIdentifier(lookups),
                    k = p[1].toQuery(lookups) as ((Int) -> Any),
                    f = p[2].toQuery(lookups) as ((P?) -> Boolean)
                )
            },
            "af_s" to { lookups, _, params ->
                val p = params.addDefaults(4, QJsonDefaults.always).also { require(it.size == 4) }

                // With four slots expected, only a missing fourth (f) is filled with "t"; p and q
                // are both property identifiers, so each may be a propertiesLookup index or an
                // inline array of strings.
                predicates.arraySum(
                    p = p[0].toPropertyIdentifier(lookups),
                    q = p[1].toPropertyIdentifier(lookups),
                    k = p[2].toQuery(lookups) as ((Double) -> Any),
                    f = p[3].toQuery(lookups) as ((Any?) -> Boolean)
                )
            },
            "af_p" to { lookups, _, params ->
                val p = params.addDefaults(4, QJsonDefaults.always).also { require(it.size == 4) }

                predicates.arrayProduct(
                    p = p[0].toPropertyIdentifier(lookups),
                    q = p[1].toPropertyIdentifier(lookups),
                    k = p[2].toQuery(lookups) as ((Double) -> Any),
                    f = p[3].toQuery(lookups) as ((Any?) -> Boolean)
                )
            },
            "af_m" to { lookups, _, params ->
                val p = params.addDefaults(4, QJsonDefaults.always).also { require(it.size == 4) }

                predicates.arrayMean(
                    p = p[0].toPropertyIdentifier(lookups),
                    q = p[1].toPropertyIdentifier(lookups),
                    k = p[2].toQuery(lookups) as ((Double) -> Any),
                    f = p[3].toQuery(lookups) as ((Any?) -> Boolean)
                )
            },
            "af_n" to { lookups, _, params ->
                val p = params.addDefaults(4, QJsonDefaults.always).also { require(it.size == 4) }

                predicates.arrayMin(
                    p = p[0].toPropertyIdentifier(lookups),
                    q = p[1].toPropertyIdentifier(lookups),
                    k = p[2].toQuery(lookups) as ((Double) -> Any),
                    f = p[3].toQuery(lookups) as ((Any?) -> Boolean)
                )
            },
            "af_x" to { lookups, _, params ->
                val p = params.addDefaults(4, QJsonDefaults.always).also { require(it.size == 4) }

                predicates.arrayMax(
                    p = p[0].toPropertyIdentifier(lookups),
                    q = p[1].toPropertyIdentifier(lookups),
                    k = p[2].toQuery(lookups) as ((Double) -> Any),
                    f = p[3].toQuery(lookups) as ((Any?) -> Boolean)
                )
            },

            "as" to { lookups, _, params -> params.higherOrderPredicate(lookups, InterpreterCommandToFunctionClosure9x1(predicates)) },
            "os" to { lookups, _, params -> params.higherOrderPredicate(lookups, InterpreterCommandToFunctionClosure10x1(predicates)) },

            // Queries
            "tw" to { lookups, _, params ->
                val p = params.addDefaults(3, QJson.QJsonPrimitive.QLong(100)).also { require(it.size == 3) }
                // A missing third parameter defaults to QLong(100), which toQuery turns into 100.0
                // for k_; for example [q, 60] becomes [q, 60, 100]. Both t_ and k_ must evaluate
                // to a Number.
                queries.timeWindow(
                    underlyingQuery = p[0].toQuery(lookups) as Query<Any, P>,
                    t_ = p[1].toQuery(lookups) as Number,
                    k_ = p[2].toQuery(lookups) as Number
                )
            },
            "ltn" to { lookups, _, params ->
                val p = params.addDefaults(4, QJson.QJsonPrimitive.QLong(1)).also { require(it.size == 4) }
                // A missing fourth parameter sgn defaults to QLong(1), which becomes 1.0 after
                // toQuery. The event identifier is unwrapped to its value, so queries receives the
                // event name, not the identifier object.
                queries.lastN(
                    underlyingQuery = p[0].toQuery(lookups) as Query<Any, P>,
                    eventIdentifier = p[1].toEventIdentifier(lookups).value,
                    n = p[2].toQuery(lookups) as Number,
                    sgn = p[3].toQuery(lookups) as Number
                )
            },
            "ftn" to { lookups, _, params ->
                require(params.size == 3)

                // No defaults here: exactly three parameters, in the same order as the first three
                // of "ltn".
                queries.firstN(
                    underlyingQuery = params[0].toQuery(lookups) as Query<Any, P>,
                    eventIdentifier = params[1].toEventIdentifier(lookups).value,
                    n = params[2].toQuery(lookups) as Number,
                )
            },
            "sq" to { lookups, _, params ->
                require(params.size == 1)
                queries.sessionQuery(params[0].toQuery(lookups) as Query<Any, P>)
            },
            "vq" to { lookups, _, params ->
                require(params.size == 1)
                queries.viewQuery(params[0].toQuery(lookups) as Query<Any, P>)
            },
            "fm" to { lookups, _, params ->
                require(params.size == 2)
                // The mapping function over Boolean comes first and the underlying query second.
                queries.mapQuery(params[0].toQuery(lookups) as ((Boolean) -> Any), params[1].toQuery(lookups) as Query<Any, P>)
            },

            "acq" to { lookups, _, params ->
                require(params.size == 2)
                queries.andQuery(params[0].toQuery(lookups) as Query<Any, P>, params[1].toQuery(lookups) as Query<Any, P>)
            },
            "ocq" to { lookups, _, params ->
                require(params.size == 2)
                queries.orQuery(params[0].toQuery(lookups) as Query<Any, P>, params[1].toQuery(lookups) as Query<Any, P>)
            },
            "scq" to { lookups, _, params ->
                require(params.size == 3)
                // The first two parameters must evaluate to queries and the third to a function
                // over Number.
                queries.sumQuery(
                    params[0].toQuery(lookups) as Query<Any, P>,
                    params[1].toQuery(lookups) as Query<Any, P>,
                    params[2].toQuery(lookups) as ((Number) -> Any)
                )
            },

            // Multi event queries
            "sw" to { lookups, _, params ->
                val p = params.addDefaults(4, QJsonDefaults.id).also { require(it.size == 4) }
                // The default here is the "i_" FunctionRef, not "t", and it fills only the
                // predicate slot, so three parameters gain "i_" as the fourth. filter is cast to a
                // function over PropertyObject<P>?.
                queries.sumWhere(
                    eventIdentifier = p[0].toEventIdentifier(lookups).value,
                    filter = p[1].toQuery(lookups) as ((PropertyObject<P>?) -> Boolean),
                    property = p[2].toPropertyIdentifier(lookups),
                    predicate = p[3].toQuery(lookups) as ((Number) -> Any)
                )
            },
            "cw" to { lookups, _, params ->
                val p = params.addDefaults(3, QJsonDefaults.id).also { require(it.size == 3) }
                // Three slots; with two parameters the Long predicate defaults to "i_".
                queries.countWhere(
                    eventIdentifier = p[0].toEventIdentifier(lookups).value,
                    filter = p[1].toQuery(lookups) as ((PropertyObject<P>?) -> Boolean),
                    predicate = p[2].toQuery(lookups) as ((Long) -> Any)
                )
            },
            "mxw" to { lookups, _, params ->
                val p = params.addDefaults(4, QJsonDefaults.id).also { require(it.size == 4) }
                queries.maxWhere(
                    eventIdentifier = p[0].toEventIdentifier(lookups).value,
                    filter = p[1].toQuery(lookups) as ((PropertyObject<P>?) -> Boolean),
                    property = p[2].toPropertyIdentifier(lookups),
                    predicate = p[3].toQuery(lookups) as ((Any?) -> Boolean)
                )
            },
            "lm" to { lookups, _, params ->
                require(params.size == 2)
                // The String casts rely on toQuery returning a QString value unchanged; a QLong
                // would become a Double and fail the cast, so these arguments cannot be lookup
                // indexes.
                queries.lookalikeModelQuery(params[0].toQuery(lookups) as String, params[1].toQuery(lookups) as ((Double?) -> Boolean))
            },
            "ifp" to { lookups, _, params ->
                require(params.size == 1)
                queries.firstPartyQuery(params[0].toQuery(lookups) as String)
            },
            "isp" to { lookups, _, params ->
                require(params.size == 4)
                // Four parameters in the order String, String, Boolean, String; the third must be
                // a QBoolean, since toQuery does no conversion between primitive kinds.
                queries.secondPartyQuery(
                    params[0].toQuery(lookups) as String,
                    params[1].toQuery(lookups) as String,
                    params[2].toQuery(lookups) as Boolean,
                    params[3].toQuery(lookups) as String
                )
            },
            "itp" to { lookups, _, params ->
                require(params.size == 4)
                queries.thirdPartyQuery(
                    params[0].toQuery(lookups) as String,
                    params[1].toQuery(lookups) as String,
                    params[2].toQuery(lookups) as Boolean,
                    params[3].toQuery(lookups) as String
                )
            },

            "dscq" to { lookups, _, params ->
                require(params.size == 4)
                // All four parameters are required; no defaults are applied, unlike "sw" and "cw".
                queries.distinctSessionCountQuery(
                    eventIdentifier = params[0].toEventIdentifier(lookups).value,
                    filter = params[1].toQuery(lookups) as ((PropertyObject<P>?) -> Boolean),
                    predicate = params[2].toQuery(lookups) as ((Number) -> Any),
                    maxN = params[3].toQuery(lookups) as Number
                )
            },

            // Misc
            "ref" to { lookups, _, params ->
                require(params.size == 1)
                // The parameter is an index into subexpressionsLookup; the referenced tree is
                // parsed once and cached, so several "ref" nodes with the same index share one
                // parsed object.
                predicates.ref(params[0].toSubexpressionIdentifier(lookups))
            },
        )

    /**
     * A QLong is an index into eventsLookup, a QString is the event name itself. An out-of-range
     * index throws IndexOutOfBoundsException, which is not an IllegalArgumentException, so parse
     * lets it escape instead of dropping the query.
     */
    internal fun QJson.toEventIdentifier(lookups: Lookups): EventIdentifier = when (this) {
        is QJson.QJsonPrimitive.QLong -> EventIdentifier(lookups.eventsLookup[value.toInt()])
        is QJson.QJsonPrimitive.QString -> EventIdentifier(value)
        else -> throw IllegalArgumentException("Not a string or int: $this")
    }

    /**
     * A QLong picks a whole path (a List<String>) from propertiesLookup, so one index can stand
     * for a multi-segment property path.
     */
    internal fun QJson.toPropertyIdentifier(lookups: Lookups): PropertyIdentifier = when (this) {
        is QJson.QJsonPrimitive.QLong -> PropertyIdentifier(lookups.propertiesLookup[value.toInt()])
        is QJson.QArray -> {
            // An inline array is accepted only when every element is a QString; an empty QArray
            // passes this check and yields an empty path.
            if (this.value.all { it is QJson.QJsonPrimitive.QString }) PropertyIdentifier(this.value.map { (it as QJson.QJsonPrimitive.QString).value })
            else {
                throw IllegalArgumentException("Not a string or list of strings: $this")
            }
        }
        else -> throw IllegalArgumentException("Not a string or list of strings: $this")
    }

    /**
     * Accepts the same forms as toEventIdentifier plus QNull, which yields a LiteralIdentifier
     * holding null rather than an error; a QLong 2 reads literalsLookup[2].
     */
    internal fun QJson.toLiteralIdentifier(lookups: Lookups): LiteralIdentifier = when (this) {
        is QJson.QJsonPrimitive.QLong -> LiteralIdentifier(lookups.literalsLookup[value.toInt()])
        is QJson.QJsonPrimitive.QString -> LiteralIdentifier(value)
        is QJson.QJsonPrimitive.QNull -> LiteralIdentifier(null)
        else -> throw IllegalArgumentException("Not a string or int: $this")
    }

    /**
     * Per-parse cache for shared subexpressions: unparsed holds the raw trees by position, and
     * parsed holds the results already built for those positions. Each parse call creates a fresh
     * instance, so nothing carries over between calls.
     */
    data class SubexpressionsLookup(
        val unparsed: List<QJson>,
        val parsed: MutableMap<Int, Any?>
    )

    internal fun QJson.toSubexpressionIdentifier(lookups: Lookups): SubexpressionIdentifier {
        /**
         * The node must be a QLong; any other kind fails this cast with ClassCastException.
         */
        val index = (this as QJson.QJsonPrimitive.QLong).value.toInt()
        /**
         * Cached results are never null, since null is rejected below, so a null from the map
         * means this index has not been parsed yet. Example: the first reference to 3 parses
         * unparsed[3] and stores it; a second reference to 3 reuses the stored object.
         */
        val parsed = lookups.subexpressionsLookup.parsed[index] ?: run {
            val q = lookups.subexpressionsLookup.unparsed[index]
            // Only function nodes are allowed as subexpressions; a primitive or an array at that
            // position is rejected. Parsing may itself reach this method again for other indexes.
            val parsedSubexpression = when (q) {
                is QJson.FunctionRef -> q.toQuery(lookups)
                is QJson.FunctionCall -> q.toQuery(lookups)
                else -> throw IllegalArgumentException("Unexpected type in subexpression, got $q")
            }
            parsedSubexpression ?: throw IllegalArgumentException("Unexpected null when parsing subexpression")
            // Storing only after parsing completes means the cache holds finished results, and the
            // entry stays even if the surrounding query later fails.
            lookups.subexpressionsLookup.parsed[index] = parsedSubexpression
            parsedSubexpression
        }

        /**
         * The identifier carries both the parsed object and its index.
         */
        return SubexpressionIdentifier(parsed as Any, index)
    }

    /**
     * Each list element is one automaton state given as a map: the keys "su" and "te" carry state
     * data, and every other key's first character is a transition label mapped to a target state
     * index. The result is a set of parallel arrays indexed by state.
     */
    private fun convertFSM(fsm: List<Map<String, Int>>): FSMIdentifier {
        // Two unzip passes split each state's (char, target) pairs into per-state character and
        // target lists that stay aligned by position. Example: [{"a":1,"b":2,"su":0}] gives
        // sources [['a','b']] and targets [[1,2]].
        val keyValues = fsm
            .map { it.toList() }
            .map {
                it.filter { (char, _) -> char != "su" && char != "te" }
                    .map { (char, index) -> char.first() to index }
            }
            .map { it.unzip() }
            .unzip()

        // A state without "su" gets 0. Example: {"a":1,"su":4} yields 4, while {"a":1} yields 0.
        val suffix = fsm.map {
            it.toList().firstOrNull { (char, _) -> char == "su" }?.second ?: 0
        }.toIntArray()

        // Only the presence of "te" counts; its mapped value is ignored, so {"te":0} still marks
        // the state terminal.
        val terminal = fsm.map {
            it.any { (char, _) -> char == "te" }
        }.toBooleanArray()

        return FSMIdentifier(
            sources = keyValues.first.map { it.toCharArray() }.toTypedArray(),
            targets = keyValues.second.map { it.toIntArray() }.toTypedArray(),
            suArray = suffix,
            teArray = terminal
        )
    }

    /**
     * Only a QLong index into ahoCorasickLookup is accepted, and the state table is converted anew
     * on every call.
     */
    internal fun QJson.toFSMIdentifier(lookups: Lookups): FSMIdentifier {
        return when (this) {
            is QJson.QJsonPrimitive.QLong -> convertFSM(lookups.ahoCorasickLookup[value.toInt()])
            else -> throw IllegalArgumentException("Must be a reference (index), was: $this")
        }
    }

    /**
     * Recursive evaluator for any QJson node. Every QLong becomes a Double, so code casting the
     * result to Number or Double sees 3.0 for 3, and a QArray becomes a List whose elements are
     * evaluated the same way, nested function calls included.
     */
    internal fun QJson.toQuery(lookups: Lookups): Any? {
        return when (this) {
            is QJson.QJsonPrimitive.QNull -> null
            is QJson.QJsonPrimitive.QLong -> value.toDouble()
            is QJson.QJsonPrimitive.QDouble -> value
            is QJson.QJsonPrimitive.QBoolean -> value
            is QJson.QJsonPrimitive.QString -> value
            is QJson.QArray -> value.map { it.toQuery(lookups) }
            is QJson.FunctionCall -> {
                parseCommandWithParams(lookups, command, params)
            }
            is QJson.FunctionRef -> {
                // A FunctionRef is the parameterless form of a call, which is how the
                // QJsonDefaults entries are resolved.
                parseCommandWithParams(lookups, command, emptyList())
            }
        }
    }

    // Picks the argument converter matching the reified type T.
    private inline fun <reified T> converter(type: KClassifier): (Lookups, QJson) -> Any? {
        // Compares full KTypes, so nullability matters: both forms are listed for the QJson types,
        // while for the identifier types only the non-null form matches and a nullable one falls
        // through to the else branch.
        return when (typeOf<T>()) {
            typeOf<EventIdentifier>() -> InterpreterConverterClosure(this)
            typeOf<PropertyIdentifier>() -> InterpreterConverterClosure2(this)
            typeOf<LiteralIdentifier>() -> InterpreterConverterClosure3(this)
            typeOf<FSMIdentifier>() -> InterpreterConverterClosure4(this)
            typeOf<SubexpressionIdentifier>() -> InterpreterConverterClosure5(this)
            typeOf<QJson.QJsonPrimitive?>(), typeOf<QJson.QJsonPrimitive>() -> InterpreterConverterClosure6
            typeOf<QJson?>(), typeOf<QJson>() -> InterpreterConverterClosure7
            else -> InterpreterConverterClosure8(this)
        }
    }

    /**
     * An unknown command and a builder that returns null both end in IllegalArgumentException
     * naming the command, which makes parse drop the query.
     */
    private fun parseCommandWithParams(lookups: Lookups, cmd: String, params: List<QJson>): Any {
        val newQuery = commandToFunction[cmd]?.invoke(lookups, cmd, params)

        return newQuery ?: throw IllegalArgumentException("Not implemented command \"$cmd\"")
    }

    @Suppress("UNCHECKED_CAST")
    fun parse(queryDefinitions: QueryDefinitions): Map<String, ExternalQuery<P>> {
        // One Lookups serves every query of this call, so the subexpression cache is shared across
        // queries. A missing ahoCorasickLookup or subexpressionsLookup becomes an empty list, and
        // any index into it then fails with IndexOutOfBoundsException.
        val l = Lookups(
            literalsLookup = queryDefinitions.literalsLookup,
            eventsLookup = queryDefinitions.eventsLookup,
            propertiesLookup = queryDefinitions.propertiesLookup,
            ahoCorasickLookup = queryDefinitions.ahoCorasickLookup ?: emptyList(),
            subexpressionsLookup = queryDefinitions.subexpressionsLookup?.let {
                SubexpressionsLookup(
                    unparsed = it,
                    parsed = mutableMapOf()
                )
            } ?: SubexpressionsLookup(emptyList(), mutableMapOf())
        )

        // Each query is built independently: an IllegalArgumentException (failed require, unknown
        // command, bad identifier form) drops only that query. Other exceptions, such as
        // ClassCastException or an out-of-range lookup index, leave parse. Because of erasure, the
        // Query cast checks only the Query class. toMap keeps the last entry if an id repeats.
        return queryDefinitions.queries.mapNotNull { (queryId, query) ->
            try {
                query.toQuery(l) as Query<Any, P>
            } catch (e: IllegalArgumentException) {
                null
            }
                ?.let {
                    // makeQuery wraps the built tree into the ExternalQuery stored under the same
                    // id.
                    queryId to queries.makeQuery(it)
                }
        }.toMap()
    }

    /**
     * Inside buildList, this.size is the size after the given parameters were added, so the number
     * taken from defaults is expectedSize minus the given count. With the single default every
     * caller passes: 3 expected and 2 given appends it; 3 given appends nothing; 1 given still
     * appends only one, leaving the list short so the caller's require fails; 4 given passes -1 to
     * takeLast, which throws IllegalArgumentException.
     */
    private fun List<QJson>.addDefaults(expectedSize: Int, vararg defaults: QJson) =
        buildList<QJson> {
            addAll(this@addDefaults)
            addAll(defaults.takeLast(expectedSize - this.size))
        }

    /**
     * Tables that QLong arguments index into, plus the subexpression cache; one instance is built
     * per parse call.
     */
    data class Lookups(
        val literalsLookup: List<String>,
        val eventsLookup: List<String>,
        val propertiesLookup: List<List<String>>,
        val ahoCorasickLookup: List<List<Map<String, Int>>>,
        val subexpressionsLookup: SubexpressionsLookup
    )

    @Suppress("UNCHECKED_CAST")
    private fun List<QJson>.higherOrderPredicate(lookups: Lookups, func: (PropertyIdentifier, List<(P) -> Boolean>) -> (PropertyObject<P>) -> Boolean): (PropertyObject<P>) -> Boolean {
        /**
         * Expects [command reference, property identifier, array of operands].
         */
        require(this.size == 3)
        /**
         * Only the command name of the FunctionRef is used; a FunctionCall in this slot fails the
         * cast.
         */
        val predFunction = (this[0] as QJson.FunctionRef).command
        /**
         * The command is invoked once per operand, each time with that raw operand as its only
         * parameter. Example: [FunctionRef("e"), 0, [1, 2]] calls "e" with [QLong 1] and then
         * [QLong 2], building two predicates that go to func with the path propertiesLookup[0].
         */
        val params = (this[2] as QJson.QArray).value.map { parseCommandWithParams(lookups, predFunction, listOf(it)) }
        /**
         * The list cast is unchecked; func decides how the per-operand predicates are combined.
         */
        return func(this[1].toPropertyIdentifier(lookups), params as List<(P) -> Boolean>)
    }
}
