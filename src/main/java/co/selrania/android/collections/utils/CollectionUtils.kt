/*
 * List helpers: a Float sum over a selector, appending after an optional separator, and
 * interleaving a separator between elements.
 */
package co.selrania.android.collections.utils

fun <T> Iterable<T>.sumByFloat(selector: (T) -> Float): Float {
    var sum = 0F
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun <T> MutableList<T>.join(iterableToJoin: Iterable<T>, separator: T?) {
    // Empty input adds nothing, not even the separator; [a].join([b,c], x) gives [a,x,b,c].
    if (iterableToJoin.count() == 0) {
        return
    }
    if (separator != null) {
        this.add(separator)
    }
    this.addAll(iterableToJoin)
}

fun <T> List<T>.join(separator: T): List<T> {
    if (this.isEmpty()){
        return this
    }

    val result: MutableList<T> = mutableListOf()
    forEachIndexed { index, el ->
        result.add(el)
        // No separator follows the last element, so [a,b,c] gives [a,x,b,x,c].
        if (index < size - 1) {
            result.add(separator)
        }
    }
    return result
}
