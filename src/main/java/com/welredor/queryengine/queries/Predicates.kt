/*
 * Builds query predicates and aggregate functions as closures over values of a generic property
 * type P, and hands conversion, path lookup and array access to the PropertyType it wraps. Most
 * factory methods capture their arguments once and return a lambda. For each value, that lambda
 * resolves a property path, converts the result with asNumber, asString, asBoolean or asTime, and
 * compares it; null or unconvertible values usually yield false. Methods without a trailing
 * underscore take a nullable P and resolve paths through getProperty, while the underscore
 * variants take a PropertyObject and read through its getProperty_. Array helpers underlie the
 * contains, union, intersection, count and fold operations, and ahoCorasickSearch walks a prebuilt
 * automaton to match several patterns in one pass.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive
import java.util.Locale

/**
 * Every conversion and array access below goes through prop; apart from prop and the fixed time
 * path the class holds no fields, so the closures it returns share no mutable state.
 */
class Predicates<P>(private val prop: PropertyType<P>) {
    // PropertyObject values are resolved directly, everything else goes through prop
    @Suppress("UNCHECKED_CAST")
    private fun getProperty(p: P?, path: List<String>): P? =
        if (p is PropertyObject<*>) {
            (p as PropertyObject<P>).getProperty(path)
        } else if (p != null) {
            prop.getProperty(p, path)
        } else {
            null
        }

    /**
     * Native Numbers are widened directly, so an Int 3 becomes 3.0 without consulting prop; any
     * other non-null value is converted by prop.asNumber, and null stays null.
     */
    fun asNumber(p: P?): Double? =
        if (p is Number) {
            p.toDouble()
        } else if (p != null) {
            prop.asNumber(p)
        } else {
            null
        }

    /**
     * This wrapper and the two below pass null straight through, so prop.asString, prop.asTime and
     * prop.asBoolean are only ever called with non-null values.
     */
    fun asString(p: P?): String? = if (p != null) prop.asString(p) else null
    private fun asTime(p: P?): Long? = if (p != null) prop.asTime(p) else null

    fun asBoolean(p: P?): Boolean? = if (p != null) prop.asBoolean(p) else null

    /**
     * A value that already is a PropertyObject is cast and returned as is; otherwise prop decides,
     * and a null result means the element is not treated as an object.
     */
    @Suppress("UNCHECKED_CAST")
    private fun asPropertyObject(p: P?): PropertyObject<P>? =
        if (p is PropertyObject<*>) p as PropertyObject<P> else p?.let { prop.asPropertyObject(it) }

    /**
     * Skips null elements and those pred rejects, and returns shortCircuit as soon as filt gives
     * shortCircuit for a remaining element; if none does, the result is !shortCircuit. With
     * shortCircuit true this means some kept element satisfies filt; with false, every kept
     * element does, which holds vacuously for an empty array. A non-array p always gives false.
     */
    private fun boolLoopFiltered(p: P, filt: (P?) -> Boolean, pred: (P?) -> Boolean, shortCircuit: Boolean): Boolean {
        val length = prop.arrayLength(p)

        if (length != null) {
            for (i in 0 until length) {
                val o = prop.arrayIndex(p, i)
                if ((o != null) && pred(o)) {
                    if (filt(o) == shortCircuit) return shortCircuit
                }
            }
            return !shortCircuit
        } else {
            return false
        }
    }

    /**
     * Null elements are passed to f rather than skipped. An empty array calls f(null) once, so a
     * test that accepts null, such as the QNull case of propertyContains_, matches an empty array;
     * a non-array p always gives false.
     */
    fun arrayExists(p: P, f: (P?) -> Boolean): Boolean {
        val length = prop.arrayLength(p)

        if (length != null) {
            if (length == 0) {
                return f(null)
            }
            for (i in 0 until length) {
                if (f(prop.arrayIndex(p, i))) {
                    return true
                }
            }
            return false
        } else {
            return false
        }
    }

    /**
     * Keeps the non-null elements f accepts, in order, in a list pre-sized to the full length.
     * Returns null rather than an empty list when p is not an array; arrayLength maps both cases
     * to a count of 0.
     */
    fun arrayFilter(p: P, f: (P?) -> Boolean): List<P>? {
        val length = prop.arrayLength(p)

        if (length != null) {
            val result =
                ArrayList<P>(length)

            for (i in 0 until length) {
                val o = prop.arrayIndex(p, i)
                if ((o != null) && f(o)) {
                    result.add(o)
                }
            }

            return result
        } else {
            return null
        }
    }

    /**
     * Like arrayFilter, but each non-null element is first converted with asPropertyObject, and
     * elements that are not objects are dropped before f sees them.
     */
    internal fun arrayObjectFilter(p: P, f: (PropertyObject<P>) -> Boolean): List<PropertyObject<P>>? {
        val length = prop.arrayLength(p)

        if (length != null) {
            val result =
                ArrayList<PropertyObject<P>>(length)

            for (i in 0 until length) {
                val o = prop.arrayIndex(p, i)
                if (o != null) {
                    val propertyObject = asPropertyObject(o)
                    if ((propertyObject != null) && f(propertyObject)) {
                        result.add(propertyObject)
                    }
                }
            }

            return result
        } else {
            return null
        }
    }

    fun <A> id(): (A) -> A {
        return { it }
    }

    /**
     * Accepts everything; serves as the default element filter of arrayLength, arrayUnion,
     * arrayIntersection and the fold functions.
     */
    fun <A> always(): (A) -> Boolean {
        return { _ -> true }
    }

    // shortCircuit true is for the or case, false is for the and case
    private fun <A> boolLoop(fs: List<(A) -> Boolean>, shortCircuit: Boolean): (A) -> Boolean {
        // Runs fs in list order on the same input and stops at the first result equal to
        // shortCircuit, so later predicates never run. For example, andList of [x > 1, x < 5] on 7
        // stops after the second test and gives false. An empty list yields !shortCircuit: orList
        // of nothing is false and andList of nothing is true.
        return { o: A ->
            var i = 0
            var res = !shortCircuit
            var done = 0

            while (done == 0) {
                if (i < fs.size) {
                    if (fs.get(i)(o) == shortCircuit) {
                        res = shortCircuit
                        done = 1
                    } else {
                        i += 1
                        done = 0
                    }
                } else {
                    done = 1
                }
            }
            res
        }
    }

    fun <A> orList(fs: List<(A) -> Boolean>): (A) -> Boolean {
        return boolLoop(fs, true)
    }

    fun <A> andList(fs: List<(A) -> Boolean>): (A) -> Boolean {
        return boolLoop(fs, false)
    }

    /**
     * Every negated predicate below is built with this, so an input that fails conversion, and
     * therefore is not equal, becomes a match for the negation.
     */
    fun <A> not(f: (A) -> Boolean): (A) -> Boolean {
        return { a: A -> !f(a) }
    }

    /**
     * The comparison is picked by the literal's type. Strings compare via asString, numbers via
     * asNumber as Doubles (so QLong 3 matches a value converting to 3.0), and booleans via
     * asBoolean. An unconvertible value gives null and never equals the literal, while QNull
     * matches only a null input.
     */
    fun isEqual(n: QJsonPrimitive): (P?) -> Boolean {
        return { it ->
            when (n) {
                is QJsonPrimitive.QString -> n.value == asString(it)

                is QJsonPrimitive.QDouble -> n.value == asNumber(it)

                is QJsonPrimitive.QLong -> n.value.toDouble() == asNumber(it)

                is QJsonPrimitive.QBoolean -> n.value == asBoolean(it)

                is QJsonPrimitive.QNull -> (it == null)
            }
        }
    }

    /**
     * For a string, number or boolean literal, an input that is null or cannot be converted yields
     * true; for QNull, any non-null input yields true.
     */
    fun isNotEqual(n: QJsonPrimitive): (P?) -> Boolean {
        return not(isEqual(n))
    }

    /**
     * Values with no numeric form give false here and in the three comparisons below, so
     * isGreater(5.0) and isLessEqual(5.0) can both be false for the same input.
     */
    fun isGreater(n: Double): (P?) -> Boolean {
        return { o: P? ->
            val m = asNumber(o)
            if (m == null) {
                false
            } else {
                m > n
            }
        }
    }

    fun isGreaterEqual(n: Double): (P?) -> Boolean {
        return { o: P? ->
            val m = asNumber(o)
            if (m == null) {
                false
            } else {
                m >= n
            }
        }
    }

    fun isLess(n: Double): (P?) -> Boolean {
        return { o: P? ->
            val m = asNumber(o)
            if (m == null) {
                false
            } else {
                m < n
            }
        }
    }

    fun isLessEqual(n: Double): (P?) -> Boolean {
        return { o: P? ->
            val m = asNumber(o)
            if (m == null) {
                false
            } else {
                m <= n
            }
        }
    }

    /**
     * A non-null input matches when its string form equals literal.value, and one with no string
     * form never matches; a null input matches only when literal.value is itself null.
     */
    fun isEqualLitRef(literal: LiteralIdentifier): (P?) -> Boolean {
        val r = literal.value
        return { o: P? ->
            if (o != null) {
                val s = asString(o)
                if (s == null) {
                    false
                } else {
                    s == r
                }
            } else {
                o == r
            }
        }
    }

    /**
     * The exact complement of isEqualLitRef: a non-null input with no string form yields true, and
     * a null input yields false only when literal.value is null.
     */
    fun isNotEqualLitRef(literal: LiteralIdentifier): (P?) -> Boolean {
        val r = literal.value
        return { o: P? ->
            if ((o != null)) {
                val s = asString(o)
                if (s == null) {
                    true
                } else {
                    s != r
                }
            } else if (o == r) {
                false
            } else {
                true
            }
        }

    }

    fun allPredicates(
        propertyPath: List<String>,
        predicates: List<(P?) -> Boolean>
    ): (PropertyObject<P>) -> Boolean {
        // The property is read once per object and every predicate sees the same value; an empty
        // predicate list gives true here and false in anyPredicate, following Kotlin's all and
        // any.
        return { propertyObject: PropertyObject<P> ->
            val value = propertyObject.getProperty_(propertyPath)
            predicates.all { it(value) }
        }
    }

    fun anyPredicate(
        propertyPath: List<String>,
        predicates: List<(P?) -> Boolean>
    ): (PropertyObject<P>) -> Boolean {
        return { propertyObject: PropertyObject<P> ->
            val value = propertyObject.getProperty_(propertyPath)
            predicates.any { it(value) }
        }
    }

    fun propertyEqual(propertyPath: List<String>, n: QJsonPrimitive): (P?) -> Boolean {
        // Like isEqual, but the value is first looked up at propertyPath; for QNull this is true
        // both when the property is absent and when the input itself is null, since getProperty
        // returns null for a null input.
        return { o: P? ->
            val lhs = getProperty(o, propertyPath)
            when (n) {
                is QJsonPrimitive.QString -> asString(lhs) == n.value

                is QJsonPrimitive.QDouble -> asNumber(lhs) == n.value

                is QJsonPrimitive.QLong -> asNumber(lhs) == n.value.toDouble()

                is QJsonPrimitive.QBoolean -> asBoolean(lhs) == n.value

                is QJsonPrimitive.QNull -> lhs == null
            }
        }
    }

    fun propertyNotEqual(propertyPath: List<String>, n: QJsonPrimitive): (P?) -> Boolean {
        // A missing property therefore satisfies this for any literal other than QNull.
        return not(propertyEqual(propertyPath, n))
    }

    /**
     * block only runs on a value actually found at the path, and a missing property is false
     * whatever block does, so propertyNotEqualLitRef is false, not true, when the property is
     * absent.
     */
    private fun evaluatePropertyPredicate(
        propertyPath: List<String>,
        block: (P) -> Boolean
    ): (P?) -> Boolean {
        return { o: P? ->
            val lhs = getProperty(o, propertyPath)
            if (lhs != null) {
                block(lhs)
            } else {
                false
            }
        }
    }

    /**
     * n is converted to Double on each call. A missing property, or one with no numeric form,
     * gives false, so propertyLess(path, 10) does not match an object that lacks the property.
     */
    private fun evaluatePropertyNumberPredicate(
        propertyPath: List<String>,
        n: Number,
        block: (Double, Double) -> Boolean
    ): (P?) -> Boolean {
        return { o: P? ->
            val lhs = getProperty(o, propertyPath)
            if (lhs != null) {
                val m = asNumber(lhs)
                if (m != null) {
                    block(m, n.toDouble())
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    fun propertyGreater(propertyPath: List<String>, n: Number): (P?) -> Boolean {
        return evaluatePropertyNumberPredicate(
            propertyPath,
            n
        ) { x: Double, y: Double -> x > y }
    }

    fun propertyGreaterEqual(propertyPath: List<String>, n: Number): (P?) -> Boolean {
        return evaluatePropertyNumberPredicate(
            propertyPath,
            n
        ) { x: Double, y: Double -> x >= y }
    }

    fun propertyLess(propertyPath: List<String>, n: Number): (P?) -> Boolean {
        return evaluatePropertyNumberPredicate(
            propertyPath,
            n
        ) { x: Double, y: Double -> x < y }
    }

    fun propertyLessEqual(propertyPath: List<String>, n: Number): (P?) -> Boolean {
        return evaluatePropertyNumberPredicate(
            propertyPath,
            n
        ) { x: Double, y: Double -> x <= y }
    }

    /**
     * Here and in the two methods below, the inner predicate is rebuilt on every evaluation and
     * only receives a value found at the path.
     */
    fun propertySubString(propertyPath: List<String>, sub: LiteralIdentifier): (P?) -> Boolean {
        return evaluatePropertyPredicate(propertyPath) { obj: P? ->
            isSubstring(
                sub
            ).invoke(obj)
        }
    }

    fun propertyEqualLitRef(propertyPath: List<String>, r: LiteralIdentifier): (P?) -> Boolean {
        return evaluatePropertyPredicate(propertyPath) { o: P? ->
            isEqualLitRef(
                r
            ).invoke(o)
        }
    }

    fun propertyNotEqualLitRef(propertyPath: List<String>, r: LiteralIdentifier): (P?) -> Boolean {
        return evaluatePropertyPredicate(propertyPath) { o: P? ->
            isNotEqualLitRef(
                r
            ).invoke(o)
        }
    }

    // JSON property predicates

    fun propertyEqual_(
        propertyPath: List<String>,
        n: QJsonPrimitive
    ): (PropertyObject<P>) -> Boolean {
        // Reads through the object's getProperty_ and delegates the comparison to isEqual, which
        // is rebuilt on every call.
        return { propertyObject: PropertyObject<P> ->
            isEqual(n).invoke(propertyObject.getProperty_(propertyPath))
        }
    }

    fun propertyNotEqual_(
        propertyPath: List<String>,
        n: QJsonPrimitive
    ): (PropertyObject<P>) -> Boolean {
        // As the negation of propertyEqual_, a missing property matches any literal other than
        // QNull.
        return not<PropertyObject<P>>(propertyEqual_(propertyPath, n))
    }


    private fun evaluatePropertyNumberPredicate_(
        propertyPath: List<String>,
        n: Number,
        block: (Double, Double) -> Boolean
    ): (PropertyObject<P>) -> Boolean {
        // A missing property reaches asNumber as null and yields false through the same branch as
        // a non-numeric value.
        return { propertyObject: PropertyObject<P> ->
            val m = asNumber(propertyObject.getProperty_(propertyPath))
            if (m != null) {
                block(m, n.toDouble())
            } else {
                false
            }
        }
    }

    fun propertyGreater_(propertyPath: List<String>, n: Number): (PropertyObject<P>) -> Boolean {
        return evaluatePropertyNumberPredicate_(
            propertyPath,
            n
        ) { x: Double, y: Double -> x > y }
    }

    fun propertyGreaterEqual_(propertyPath: List<String>, n: Number): (PropertyObject<P>) -> Boolean {
        return evaluatePropertyNumberPredicate_(
            propertyPath,
            n
        ) { x: Double, y: Double -> x >= y }
    }

    fun propertyLess_(propertyPath: List<String>, n: Number): (PropertyObject<P>) -> Boolean {
        return evaluatePropertyNumberPredicate_(
            propertyPath,
            n
        ) { x: Double, y: Double -> x < y }
    }

    fun propertyLessEqual_(propertyPath: List<String>, n: Number): (PropertyObject<P>) -> Boolean {
        return evaluatePropertyNumberPredicate_(
            propertyPath,
            n
        ) { x: Double, y: Double -> x <= y }
    }

    fun propertySubString_(propertyPath: List<String>, sub: LiteralIdentifier): (PropertyObject<P>) -> Boolean {
        // A missing property reaches isSubstring as null and so gives false.
        return { propertyObject: PropertyObject<P> ->
            isSubstring(sub).invoke(propertyObject.getProperty_(propertyPath))
        }
    }

    fun propertyEqualLitRef_(propertyPath: List<String>, r: LiteralIdentifier): (PropertyObject<P>) -> Boolean {
        // A missing property gives asString(null), which is null, so it matches here when r.value
        // is null, unlike propertyEqualLitRef where a missing property never matches.
        return { propertyObject ->
            asString(propertyObject?.getProperty_(propertyPath)) == r.value
        }
    }

    fun propertyNotEqualLitRef_(propertyPath: List<String>, r: LiteralIdentifier): (PropertyObject<P>) -> Boolean {
        // By the same route, a missing property satisfies this whenever r.value is not null.
        return { propertyObject ->
            asString(propertyObject?.getProperty_(propertyPath)) != r.value
        }
    }

    fun propertyContains_(propertyPath: List<String>, n: QJsonPrimitive): (PropertyObject<P>) -> Boolean {
        // The element test is chosen once from the literal's type when the predicate is built, not
        // per object.
        val predicate: (P?) -> Boolean = when (n) {
            is QJsonPrimitive.QString -> {
                { it: P? -> asString(it) == n.value }
            }

            is QJsonPrimitive.QDouble -> {
                { it: P? -> asNumber(it) == n.value }
            }

            is QJsonPrimitive.QLong -> {
                { it: P? -> asNumber(it) == n.value.toDouble() }
            }

            is QJsonPrimitive.QBoolean -> {
                { it: P? -> asBoolean(it) == n.value }
            }

            is QJsonPrimitive.QNull -> {
                { it: P? -> it == null }
            }
        }

        // A present value that is not an array gives false through arrayExists; an empty array
        // gives true only for QNull, since arrayExists tests null for it.
        return { propertyObject: PropertyObject<P> ->
            val lhs = propertyObject.getProperty_(propertyPath)
            if (lhs != null) {
                arrayExists(lhs, predicate)
            } else {
                false
            }
        }
    }

    fun propertyContainsLitRef_(propertyPath: List<String>, literal: LiteralIdentifier): (PropertyObject<P>) -> Boolean {
        return { propertyObject: PropertyObject<P> ->
            val lhs = propertyObject.getProperty_(propertyPath)
            if (lhs != null) {
                arrayExists(lhs) { it: P? -> asString(it) == literal.value }
            } else {
                false
            }
        }
    }

    /**
     * Matching is case-sensitive String.contains on the value's string form; a null input, a value
     * with no string form or a null literal value each give false.
     */
    fun isSubstring(sub: LiteralIdentifier): (P?) -> Boolean {
        return { o: P? ->
            val s = asString(o)
            (s != null) && sub.value != null && s.contains(sub.value)
        }
    }

    fun <T> arrayContains(t: T): (P?) -> Boolean {
        // The test is chosen from the runtime type of t when the predicate is built, so any other
        // type, including a null t, throws IllegalArgumentException at construction rather than
        // during evaluation. Numbers compare as Doubles, so a Long 3 matches an element converting
        // to 3.0.
        val predicate: (P?) -> Boolean = when (t) {
            is String -> {
                { it: P? -> asString(it) == t }
            }

            is Number -> {
                { it: P? -> asNumber(it) == t.toDouble() }
            }

            is Boolean -> {
                { it: P? -> asBoolean(it) == t }
            }

            else -> {
                throw IllegalArgumentException("invalid property type $t")
            }
        }

        // Unlike the path-based variants, o itself must be the array.
        return { o: P? ->
            if (o != null) {
                arrayExists(o, predicate)
            } else {
                false
            }
        }
    }

    fun arrayContains_(propertyPath: List<String>, n: QJsonPrimitive): (P?) -> Boolean {

        // A QNull literal throws while the predicate is built, so unlike propertyContains_ this
        // variant cannot test for a null element.
        val property: (P?) -> Boolean = when (n) {
            is QJsonPrimitive.QString -> {
                { it: P? -> asString(it) == n.value }
            }

            is QJsonPrimitive.QDouble -> {
                { it: P? -> asNumber(it) == n.value }
            }

            is QJsonPrimitive.QLong -> {
                { it: P? -> asNumber(it) == n.value.toDouble() }
            }

            is QJsonPrimitive.QBoolean -> {
                { it: P? -> asBoolean(it) == n.value }
            }

            is QJsonPrimitive.QNull -> {
                throw IllegalArgumentException("invalid property type when comparing properties [$n]")
            }
        }

        return { o: P? ->
            val lhs = getProperty(o, propertyPath)
            if (lhs != null) {
                arrayExists(lhs, property)
            } else {
                false
            }
        }
    }

    fun arrayContainsLitRef_(propertyPath: List<String>, literal: LiteralIdentifier): (P?) -> Boolean {
        return { o: P? ->
            val lhs = getProperty(o, propertyPath)
            if (lhs != null) {
                arrayExists(lhs) { it: P? -> asString(it) == literal.value }
            } else {
                false
            }
        }
    }

    /**
     * Matches when o itself is an array holding an element whose string form equals literal.value.
     */
    fun arrayContainsLitRef(literal: LiteralIdentifier): (P?) -> Boolean {
        return { o: P? ->
            if (o != null) {
                arrayExists(o) { it: P? -> asString(it) == literal.value }
            } else {
                false
            }
        }
    }

    /**
     * Counts the non-null elements of the array at p that f accepts and passes the count to k; a
     * missing or non-array value counts as 0, and an array [1, null, 3] with the default filter
     * gives k(2).
     */
    fun <U> arrayLength(
        p: List<String>,
        k: (Int) -> U,
        f: (P?) -> Boolean = always()
    ): (PropertyObject<P>) -> U {
        return { propertyObject: PropertyObject<P> ->
            val array = propertyObject.getProperty_(p)
            val filtered = if (array != null) arrayFilter(array, f) else null
            k(filtered?.size ?: 0)
        }
    }

    val notBooleanId: (Boolean) -> Boolean = { !it }

    /**
     * c reaches boolLoopFiltered as the test and f as the element filter, so this is true when
     * some non-null element accepted by f satisfies c; a missing or non-array value gives false.
     */
    fun arrayUnion(p: List<String>, c: (P?) -> Boolean, f: (P?) -> Boolean = always()): (P?) -> Boolean {
        return { o: P? ->
            val lhs = getProperty(o, p)
            if (lhs != null) {
                boolLoopFiltered(lhs, c, f, true)
            } else {
                false
            }
        }
    }

    /**
     * Same wiring with shortCircuit false: true when every non-null element accepted by f
     * satisfies c, including when none is accepted or the array is empty, and false for a missing
     * or non-array value.
     */
    fun arrayIntersection(
        p: List<String>,
        c: (P?) -> Boolean,
        f: (P?) -> Boolean = always()
    ): (P?) -> Boolean {
        return { o: P? ->
            val lhs = getProperty(o, p)
            if (lhs != null) {
                boolLoopFiltered(lhs, c, f, false)
            } else {
                false
            }
        }

    }


    // folds r over the numbers at path q of the objects in the array at path p, starting from i
    private fun <V> arrayFunction(
        p: List<String>,
        q: List<String>,
        k: (Double) -> V,
        f: (PropertyObject<P>) -> Boolean,
        r: (Double, Double) -> Double,
        i: Double
    ): (PropertyObject<P>) -> V {
        // Only elements that convert to PropertyObject and pass f contribute, and those whose
        // value at q is missing or non-numeric are skipped; with no contributions k gets the seed
        // i unchanged. For arraySum, objects with q values 2, none and 5 give 0.0 + 2 + 5 = 7.0.
        return { propertyObject: PropertyObject<P> ->
            val array = propertyObject.getProperty_(p)
            val objects = if (array != null) arrayObjectFilter(array, f) else null
            var acc = i
            objects?.forEach { element ->
                val v = asNumber(element.getProperty_(q))
                if (v != null) {
                    acc = r(acc, v)
                }
            }
            k(acc)
        }
    }

    fun <V> arraySum(
        p: List<String>,
        q: List<String>,
        k: (Double) -> V,
        f: (PropertyObject<P>) -> Boolean = always()
    ): (PropertyObject<P>) -> V {
        return arrayFunction(p, q, k, f, { x: Double, y: Double -> x + y }, 0.0)
    }

    fun <V> arrayProduct(
        p: List<String>,
        q: List<String>,
        k: (Double) -> V,
        f: (PropertyObject<P>) -> Boolean = always()
    ): (PropertyObject<P>) -> V {
        return arrayFunction(p, q, k, f, { x: Double, y: Double -> x * y }, 1.0)
    }

    fun <V> arrayMin(
        p: List<String>,
        q: List<String>,
        k: (Double) -> V,
        f: (PropertyObject<P>) -> Boolean = always()
    ): (PropertyObject<P>) -> V {
        // With no numeric values this yields k(+Infinity), and arrayMax likewise yields
        // k(-Infinity).
        return arrayFunction(p, q, k, f, { x: Double, y: Double -> minOf(x, y) }, Double.POSITIVE_INFINITY)
    }

    fun <V> arrayMax(
        p: List<String>,
        q: List<String>,
        k: (Double) -> V,
        f: (PropertyObject<P>) -> Boolean = always()
    ): (PropertyObject<P>) -> V {
        return arrayFunction(p, q, k, f, { x: Double, y: Double -> maxOf(x, y) }, Double.NEGATIVE_INFINITY)
    }

    fun <V> arrayMean(
        p: List<String>,
        q: List<String>,
        k: (Double) -> V,
        f: (PropertyObject<P>) -> Boolean = always()
    ): (PropertyObject<P>) -> V {
        // Sum and count are kept apart so that skipped elements do not dilute the mean: values 2
        // and 5 plus one element lacking q give 7.0 / 2 = 3.5. With no numeric values this is 0.0
        // / 0, which is NaN.
        return { propertyObject: PropertyObject<P> ->
            val array = propertyObject.getProperty_(p)
            val objects = if (array != null) arrayObjectFilter(array, f) else null
            var sum = 0.0
            var count = 0
            objects?.forEach { element ->
                val v = asNumber(element.getProperty_(q))
                if (v != null) {
                    sum += v
                    count += 1
                }
            }
            k(sum / count)
        }
    }

    // AhoCorasickFSM

    fun ahoCorasickSearch(fsm: FSMIdentifier, str: String): Boolean {
        // The automaton is read as parallel lists indexed by state, with the search starting at
        // state 0. sources[i] holds the characters with a transition out of state i, and
        // targets[i] holds the destination states at the same positions. suArray[i] is the state
        // to fall back to, and teArray[i] true ends the search with success.
        val sources = fsm.sources
        val targets = fsm.targets
        val suArray = fsm.suArray
        val teArray = fsm.teArray
        // With an empty sources list every string is accepted without scanning.
        if (sources.isEmpty()) {
            return true
        } else {
            var i = 0
            // Lowercasing uses Locale.ROOT, so the result does not depend on the default locale.
            val s = str.lowercase(Locale.ROOT)
            val length = s.length
            for (j in 0 until length) {
                val c = s[j]
                var `in` = sources.get(i).indexOf(c)
                // follow suffix links until a transition on c exists or the root is reached
                while (i > 0 && `in` == -1) {
                    i = suArray.get(i)
                    `in` = sources.get(i).indexOf(c)
                }
                // If even state 0 has no transition on c, the state stays at 0 and the character
                // is skipped.
                if (`in` != -1) {
                    i = targets.get(i)[`in`]
                    // Returns on the first flagged state reached, so the rest of the text is not
                    // scanned.
                    if (teArray.get(i)) {
                        return true
                    }
                }
            }
            return false
        }
    }

    fun propertyAhoCorasickSearch(ps: List<String>, fsm: FSMIdentifier): (P?) -> Boolean {
        // A missing property or one with no string form gives false, even when an empty automaton
        // would accept any string.
        return { o: P? ->
            val v = getProperty(o, ps)
            val s = if (v != null) {
                asString(v)
            } else {
                null
            }
            (s != null) && ahoCorasickSearch(fsm, s)
        }
    }

    fun propertyAhoCorasickSearch_(
        ps: List<String>,
        fsm: FSMIdentifier
    ): (PropertyObject<P>) -> Boolean {
        return { propertyObject: PropertyObject<P> ->
            val s = asString(propertyObject.getProperty_(ps))
            (s != null) && ahoCorasickSearch(fsm, s)
        }
    }

    // BUILTIN TIME FUNCTIONS

    private fun <A : Comparable<A>> isBetween(a: A, b: A): (A) -> Boolean {
        // Both bounds are inclusive: isBetween(10, 20) accepts 10 and 20 but not 21, and when a >
        // b nothing is accepted.
        return { v: A ->
            if (v > b) {
                false
            } else if (v < a) {
                false
            } else {
                true
            }
        }
    }

    /**
     * eventTime reads only this fixed path, so the time predicates without an underscore look only
     * at a top-level "time" property.
     */
    private val timePath = listOf("time")

    private fun eventTime(po: P?): Long? =
        this.asTime(
            getProperty(po, timePath)
        )


    /**
     * Bounds are truncated by toLong, so timeBetween(1.9, 3.5) checks 1..3 inclusive; a missing or
     * unconvertible time gives false.
     */
    fun timeBetween(a: Number, b: Number): (P?) -> Boolean {
        return { o: P? ->
            val t = eventTime(o)
            if (t != null) {
                isBetween(a.toLong(), b.toLong()).invoke(t)
            } else {
                false
            }
        }
    }


    fun timeEqual(a: Number): (P?) -> Boolean {
        // A missing time is null and never equals a Long, so this gives false rather than
        // comparing against 0.
        return { o: P? -> eventTime(o) == a.toLong() }
    }

    fun timeNotEqual(a: Number): (P?) -> Boolean {
        // A missing time gives false here too, so timeEqual and timeNotEqual are both false for
        // it.
        return { o: P? ->
            val t = eventTime(o)
            (t != null) && t != a.toLong()
        }
    }

    fun timeGreater(a: Number): (P?) -> Boolean {
        return { o: P? ->
            val t = eventTime(o)
            if (t != null) {
                t > a.toLong()
            } else {
                false
            }
        }
    }

    fun timeGreaterEqual(a: Number): (P?) -> Boolean {
        return { o: P? ->
            val t = eventTime(o)
            if (t != null) {
                t >= a.toLong()
            } else {
                false
            }
        }
    }

    fun timeLess(a: Number): (P?) -> Boolean {
        return { o: P? ->
            val t = eventTime(o)
            if (t != null) {
                t < a.toLong()
            } else {
                false
            }
        }
    }

    fun timeLessEqual(a: Number): (P?) -> Boolean {
        return { o: P? ->
            val t = eventTime(o)
            if (t != null) {
                t <= a.toLong()
            } else {
                false
            }
        }
    }


    /**
     * Same as eventTime but with a caller-supplied path.
     */
    private fun eventTime_(ps: List<String>, po: P?): Long? =
        asTime(
            getProperty(po, ps)
        )

    fun timeEqual_(ps: List<String>, a: Number): (P?) -> Boolean {
        // Unlike the ordering variants below, this one and timeNotEqual_ do not treat a missing
        // time as 0; both give false for it.
        return { o: P? -> eventTime_(ps, o) == a.toLong() }
    }

    fun timeNotEqual_(ps: List<String>, a: Number): (P?) -> Boolean {
        return { o: P? ->
            val t = eventTime_(ps, o)
            (t != null) && t != a.toLong()
        }
    }

    // a missing time is treated as 0
    fun timeGreater_(ps: List<String>, a: Number): (P?) -> Boolean {
        // With a = -5, a missing time counts as 0 > -5 and matches; with a = 0 it does not.
        return { o: P? ->
            val t = eventTime_(ps, o)
            if (t != null) {
                t > a.toLong()
            } else {
                a.toLong() < 0
            }
        }
    }

    fun timeGreaterEqual_(ps: List<String>, a: Number): (P?) -> Boolean {
        return { o: P? ->
            val t = eventTime_(ps, o)
            if (t != null) {
                t >= a.toLong()
            } else {
                // A missing time matches when 0 >= a, so a = 0 matches and a = 1 does not.
                a.toLong() <= 0
            }
        }
    }

    fun timeLess_(ps: List<String>, a: Number): (P?) -> Boolean {
        return { o: P? ->
            val t = eventTime_(ps, o)
            if (t != null) {
                t < a.toLong()
            } else {
                // A missing time matches when 0 < a, so a = 3 matches and a = 0 does not.
                a.toLong() > 0
            }
        }
    }

    fun timeLessEqual_(ps: List<String>, a: Number): (P?) -> Boolean {
        return { o: P? ->
            val t = eventTime_(ps, o)
            if (t != null) {
                t <= a.toLong()
            } else {
                // A missing time matches when 0 <= a, so a = 0 matches and a = -1 does not.
                a.toLong() >= 0
            }
        }
    }


    // BUILTIN SUBQUERIES

    fun ref(cse: SubexpressionIdentifier): (P?) -> Boolean {
        // The subexpression's stored expression is returned as the predicate itself, so the
        // subquery runs on the same input as the enclosing query.
        @Suppress("UNCHECKED_CAST") return cse.expr as (P?) -> Boolean
    }
}
