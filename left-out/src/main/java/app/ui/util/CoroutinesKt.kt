package app.ui.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

import g.a.m_2
import g.a.n0
import g.a.r
import g.a.s
import g.a.t
import g.a.t0
import g.a.u
import g.a.x
import g.a.y
import g.a.z
import g.a.z0

import java.io.Closeable
import java.io.IOException
import java.util.Collections

import kotlinx.coroutines.CoroutineExceptionHandler

import m.i_2
import m.m.a.l_2

import n.q

/**
 * Reads system property [name] as a long, or returns [default] when it is not set.
 * Throws [IllegalStateException] when the value is not a number or lies outside [min]..[max].
 */
fun long(name: String, default: Long, min: Long = 1L, max: Long = Long.MAX_VALUE): Long {
    // An unset property returns the default without the range check, so a default outside min..max
    // is returned as it is.
    val property = system(name) ?: return default
    return when (val value = property.toLongOrNull()) {
        null -> throw IllegalStateException("System property '$name' has unrecognized value '$property'")
        // With min 1, a value of 0 or -5 fails here, while a non-number such as "abc" fails on the
        // branch above.
        !in min..max -> throw IllegalStateException("System property '$name' should be in range $min..$max, but is '$value'")
        else -> value
    }
}

/** Returns system property [name], or null when it is not set or may not be read. */
fun system(name: String): String? = try {
    System.getProperty(name)
} catch (e: SecurityException) {
    null
}

/** Reads system property [name] as an int, or returns [default] when it is not set. */
fun int(name: String, default: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int {
    // The range is checked on longs within Int bounds, so the final toInt never truncates.
    return long(name, default.toLong(), min.toLong(), max.toLong()).toInt()
}


/**
 * Encoded path followed by the encoded query, if there is one.
 */
public val q.fullPath: String get() {
    val path = e()
    val query = g()
    // Example: path /a with query x=1 gives /a?x=1; a null query gives /a with no trailing '?'.
    return if (query != null) "$path?$query" else path
}

public fun <T> x<in T>.resumeCoroutine(continuation: m.k.d<in T>, delegate: Boolean) {
    val state = g()
    val exception = c(state)
    // A failed state resumes the continuation with its exception instead of a value.
    val result: Any? = if (exception != null)
        createFailure(exception)
    else
        d(state)
    if (delegate) {
        val dispatchedContinuation = continuation as g.a.a.e
        val context = dispatchedContinuation.context
        // The value returned here is put back in finally, even when resuming throws.
        val oldValue = g.a.a.a.c(context, dispatchedContinuation.j_3)
        try {
            dispatchedContinuation.l.e(result)
        } finally {
            g.a.a.a.a(context, oldValue)
        }
    } else {
        continuation.e(result)
    }
}


/**
 * Throws the stored exception when this value is a failed result.
 */
public fun Any?.throwOnFailure() {
    if (this is m.e.a) throw this.e
}

/**
 * Returns the simple name of the class of [o].
 */
public fun simpleClassName(o: Any): String = o.javaClass.simpleName

public fun m.k.d<*>.coroutineToString(): String {
    if (this is g.a.a.e) return toString()
    val result: Any = try {
        "${this}@${identityHexString()}"
    } catch (e: Throwable) {
        createFailure(e)
    }
    // If toString itself throws, this falls back to class name plus identity hash, such as
    // Foo@1b6d3586.
    return (if (result is m.e.a) "${javaClass.name}@${identityHexString()}" else result) as String
}

public fun String.toDoubleOrNull(): Double? =
    try {
        if (m.r.c.a_4.e.matcher(this).matches()) toDouble() else null
    } catch (e: NumberFormatException) {
        null
    }

@Suppress("UNCHECKED_CAST")
fun <T> m.q.b_2<out T>.toList(): List<T> {
    val list = ArrayList<T>()
    for (element in this) {
        list.add(element)
    }
    return m.j.c.a(list) as List<T>
}

public fun <T> wrapResult(result: Any?, onCancellation: l_2<in Throwable, i_2>?): Any? {
    if (result !is m.e.a) {
        // A success value is paired with the cancellation handler when one is given, otherwise
        // returned unchanged.
        return if (onCancellation != null) m_2(result, onCancellation) else result
    }
    return g.a.l_2(result.e, false)
}


public fun addSuppressed(throwable: Throwable, exception: Throwable) {
    // Throwable.addSuppressed rejects an exception suppressing itself with
    // IllegalArgumentException, so that case is skipped.
    if (throwable !== exception) {
        m.l.b_2.a.a(throwable, exception)
    }
}


public fun <T> Array<T>.arrayAsList(): List<T> = asList()

/** Wraps [iterator] in a sequence that may be iterated only once. */
public fun <T> iteratorAsSequence(iterator: Iterator<T>): m.q.b_2<T> {
    val sequence: m.q.b_2<T> = m.q.c(iterator)
    return if (sequence !is m.q.a<*>) m.q.a(sequence) else sequence
}

public fun <T> Array<T>.copyInto(
        destination: Array<T>,
        destinationOffset: Int = 0,
        startIndex: Int = 0,
        endIndex: Int = size
): Array<T> {
    // Copies endIndex - startIndex elements. Bad indices, or a destination shorter than
    // destinationOffset plus that count, make System.arraycopy throw IndexOutOfBoundsException.
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
    return destination
}

@Suppress("UNCHECKED_CAST")
public fun <R, T> m.m.a.p<in R, in m.k.d<in T>, out Any?>.createCoroutine(
    receiver: R,
    completion: m.k.d<in T>
): m.k.d<i_2> {
    if (this is m.k.j.a.a) {
        return a(receiver, completion) as m.k.d<i_2>
    }
    val context = completion.context
    return if (context === m.k.h_2.e)
        m.k.i.b_2(completion, completion, this, receiver) as m.k.d<i_2>
    else
        m.k.i.c(completion, context, completion, context, this, receiver) as m.k.d<i_2>
}

public fun handleCoroutineException(context: m.k.f, exception: Throwable) {
    var cause = exception
    try {
        // handler installed in the context
        val handler = context.get(CoroutineExceptionHandler.a.a)
        if (handler != null) {
            handler.handleException(context, cause)
            return
        }
    } catch (t: Throwable) {
        // When the handler rethrows the same exception it is passed on as is; otherwise the
        // handler's failure wraps it and keeps it as suppressed.
        if (cause !== t) {
            val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
            addSuppressed(wrapped, cause)
            cause = wrapped
        }
        s.a(context, cause)
        return
    }

    // fallback to the global handler
    s.a(context, cause)
}

/**
 * Returns this continuation wrapped by the interceptor of its context, caching the result.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> m.k.d<in T>.intercepted(): m.k.d<T> {
    val impl = this as? m.k.j.a.c ?: return this as m.k.d<T>
    // Interception happens once per continuation; later calls return the cached result.
    var continuation: m.k.d<*>? = impl.f
    if (continuation == null) {
        val context = impl.g!!
        val interceptor = context.get(m.k.e.a.a)
        continuation = interceptor?.c(impl) ?: impl
        impl.f = continuation as m.k.d<Any?>
    }
    return continuation as m.k.d<T>
}

/**
 * Launches a new coroutine in the context of this scope and starts [block] as [start] tells.
 */
public fun t.launch(
    context: m.k.f = m.k.h_2.e,
    start: u = u.DEFAULT,
    block: m.m.a.p<Any?, Any?, Any?>
): n0 {
    var newContext = d().plus(context)
    val dispatcher: r = y.a
    // A dispatcher is added only when the context has no interceptor, so a dispatcher from the
    // caller is never replaced.
    if (newContext !== dispatcher && newContext.get(m.k.e.a.a) == null) {
        newContext = newContext.plus(dispatcher)
    }
    // Only LAZY hands the block to the coroutine itself; the other modes start it below.
    val coroutine: z0 = if (start == u.LAZY)
        t0(newContext, block)
    else
        z0(newContext, true)
    coroutine.B(coroutine.g_3.get(n0.d))
    // Branches follow the declaration order of u, so reordering its constants changes which start
    // mode runs.
    when (start.ordinal) {
        0 -> try {
            g.a.a.f.a(block.createCoroutine(coroutine, coroutine).intercepted(), i_2.a, null)
        } catch (e: Throwable) {
            // A failure while starting completes the coroutine with that exception instead of
            // reaching the caller.
            coroutine.e(createFailure(e))
        }
        1 -> {}
        2 -> block.createCoroutine(coroutine, coroutine).intercepted().e(i_2.a)
        3 -> {
            // Runs the block right away in the current thread
            val result: Any? = try {
                val coroutineContext = coroutine.f_3
                val oldValue = g.a.a.a.c(coroutineContext, null)
                try {
                    block.c(coroutine, coroutine)
                } finally {
                    g.a.a.a.a(coroutineContext, oldValue)
                }
            } catch (e: Throwable) {
                createFailure(e)
            }
            // A suspended block completes later when it resumes; any other result, failures
            // included, completes the coroutine now.
            if (result !== m.k.i.a.COROUTINE_SUSPENDED) {
                coroutine.e(result)
            }
        }
        else -> throw m.c()
    }
    return coroutine
}

fun <T> lazy(initializer: m.m.a.a<out T>): m.b_2<T> = m.f(initializer, null)

fun <T> listOf(value: T): List<T> = Collections.singletonList(value)


/** Capacity that holds [currentSize] entries under a load factor of 0.75. */
@Suppress("NOTHING_TO_INLINE")
inline fun newCapacity(currentSize: Int): Int {
    val newCap = currentSize
    return if (newCap >= 0) {

        // Example: sizes 0 to 2 give size + 1; 12 gives 12 / 0.75 + 1 = 17; from 2^30 up the
        // result is Int.MAX_VALUE. A negative size is returned unchanged.
        if (newCap < 3)
            newCap + 1
        else if (newCap < 1 shl 30)
            (newCap / 0.75f + 1.0f).toInt()
        else
            Integer.MAX_VALUE
    } else newCap
}
public inline fun Int.floorMod(other: Int): Int {
    // Example: -7 % 3 is -1, which becomes 2. A divisor of 0 throws ArithmeticException.
    val r = this % other
    // A remainder whose sign differs from the divisor's is shifted by the divisor
    return if (r != 0 && (r xor other) < 0) other + r else r
}
/**
 * Whether a request with this HTTP method may carry a body.
 */
public val String.permitsRequestBody: Boolean
    get()= when (this) {
        "GET", "HEAD" -> false
        else -> true
    }

/**
 * Validates that this [radix] is in the range allowed for number-to-string
 * and string-to-number conversion.
 */
public fun checkRadix(radix: Int): Int {
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
    }
    return radix
}

@Throws(IOException::class)
public fun Closeable.closeFinally(cause: Throwable?): Unit = when {
    cause == null -> close()
    else -> try {
        close()
    } catch (closeException: Throwable) {
        addSuppressed(cause, closeException)
    }
}

/**
 * Ensures that this value lies in [minimumValue]..[maximumValue].
 * @return This value if it's in the range, otherwise the nearest bound.
 * @throws IllegalArgumentException when [maximumValue] is less than [minimumValue].
 */
public fun Int.coerceInRange(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * Other iterables report the default, since their size is unknown without iterating.
 */
public fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int = if (this is Collection<*>) this.size else default

public fun createFailure(exception: Throwable): Any =
    m.e.a(exception)

public fun Char.equalsIgnoreCase(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) return true
    if (!ignoreCase) return false
    // Both cases are compared because some characters match only in upper or only in lower case.
    return this.uppercaseChar() == other.uppercaseChar() || this.lowercaseChar() == other.lowercaseChar()
}

public fun Any.identityHexString(): String = Integer.toHexString(System.identityHashCode(this))

@Suppress("UNCHECKED_CAST")
val <T> m.p.b_2<T>.javaObjectType: Class<T>
    get() {
        val clazz = (this as m.m.b.c).a() as Class<T>
        if (!clazz.isPrimitive) return clazz
        // Primitive classes map to their boxed types, int to Integer for example; non-primitive
        // classes are returned as they are.
        return when (clazz.name) {
            "double" -> java.lang.Double::class.java
            "boolean" -> java.lang.Boolean::class.java
            "void" -> java.lang.Void::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "short" -> java.lang.Short::class.java
            else -> clazz
        } as Class<T>
    }


/**
 * Registers [handler] on [job] and returns the handle of the registration.
 */
public fun invokeOnCompletion(
    job: n0,
    onCancelling: Boolean = false,
    invokeImmediately: Boolean = true,
    handler: l_2<Throwable?, i_2>
): z = job.i(onCancelling, invokeImmediately, handler)

public fun Int.isOneOrTwo(): Boolean {
    return this == 1 || this == 2
}

/** Returns `true` if this character is whitespace. */
public fun Char.isWhitespace(): Boolean = Character.isWhitespace(this) ||
        Character.isSpaceChar(this)
