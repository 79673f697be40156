/*
 * Starts activities and shows fragments through typed setup lambdas. Each call builds a throwaway
 * instance by reflection, which needs a public no-argument constructor, and runs the lambda on it.
 * Delegated extra or argument properties then write into the Intent or Bundle that is actually
 * used. The throwaway instance itself is never started or added.
 */
package co.selrania.android.navigation.kotlin

import android.app.Activity
import android.app.Fragment
import android.app.FragmentManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import kotlin.reflect.KClass

inline fun <K : KClass<A>, reified A : Activity> Context.startActivity(
        activityClass: K,
        intent: Intent = Intent(),
        noinline params: (A.() -> Unit)? = null
) {
    // Pointing the component at the class makes the Intent explicit, and anything the caller
    // already put in the Intent is kept.
    intent.component = ComponentName(this, activityClass.java)
    activityClass.java.newInstance().apply {
        // Giving the instance the caller's Intent is what lets ActivityExtras setters inside
        // params write into it, so this must happen before params runs.
        this.intent = intent
        params?.invoke(this)
        this@startActivity.startActivity(this.intent)
    }
}

@Throws(IllegalAccessException::class, InstantiationException::class)
inline fun <K : KClass<A>, reified A : Activity> Activity.startActivityForResult(
        activityClass: K,
        intent: Intent = Intent(),
        requestCode: Int,
        noinline params: (A.() -> Unit)? = null
) {
    intent.component = ComponentName(this, activityClass.java)
    activityClass.java.newInstance().apply {
        this.intent = intent
        params?.invoke(this)
        this@startActivityForResult.startActivityForResult(this.intent, requestCode)
    }
}

@Suppress("DEPRECATION")
@Throws(IllegalAccessException::class, InstantiationException::class)
inline fun <K : KClass<F>, reified F : Fragment> FragmentManager.open(
        @IdRes layoutId: Int,
        fragmentClass: K,
        noinline params: (F.() -> Unit)? = null
) {
    // The params are applied to a throwaway instance only to collect its arguments
    val tempFragment = fragmentClass.java.newInstance()
    params?.invoke(tempFragment)

    val fragment = fragmentClass.java.newInstance()
    // The scratch fragment's Bundle is passed over as is, and stays null when params is null or
    // sets nothing.
    fragment.arguments = tempFragment.arguments

    // The replacement is committed asynchronously, so the fragment is not yet in place when this
    // returns.
    beginTransaction().replace(layoutId, fragment).commit()
}

@Throws(IllegalAccessException::class, InstantiationException::class)
inline fun <K : KClass<F>, reified F : androidx.fragment.app.Fragment> androidx.fragment.app.FragmentManager.open(
        @IdRes layoutId: Int,
        fragmentClass: K,
        noinline params: (F.() -> Unit)? = null
) {
    // The params are applied to a throwaway instance only to collect its arguments
    val tempFragment = fragmentClass.java.newInstance()
    params?.invoke(tempFragment)

    val fragment = fragmentClass.java.newInstance()
    fragment.arguments = tempFragment.arguments

    beginTransaction().replace(layoutId, fragment).commit()
}
