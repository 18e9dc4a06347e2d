/*
 * Keeps one ModuleData per class loader behind weak references, rebuilding it after collection and
 * settling races through putIfAbsent.
 */
package unnamed

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

private val modules: ConcurrentMap<ClassLoaderKey, WeakReference<ModuleData>> = ConcurrentHashMap()

fun Class<*>.getOrCreateModule(): ModuleData {
    val classLoader = ClassLoaderUtils.getClassLoader(this)
    val key = ClassLoaderKey(classLoader)

    val cached = modules[key]
    if (cached != null) {
        cached.get()?.let { return it }
        // The module was collected; drop the stale reference
        modules.remove(key, cached)
    }

    val module = ModuleData.create(classLoader)
    try {
        // If another thread stored a live module first, its module is returned. A collected one is
        // removed and the insert is retried.
        while (true) {
            val result = modules.putIfAbsent(key, WeakReference(module))
            if (result == null) {
                return module
            }

            result.get()?.let { return it }

            modules.remove(key, result)
        }
    } finally {
        // Clears the key's strong reference on every exit.
        key.setStrongRef(null)
    }
}
