/*
 * Holds one shared BuiltInsBase named FallbackBuiltIns; its private constructor calls
 * initModule(true), and its default mode is AcceptAllFilter.
 */
package unnamed

class FallbackBuiltIns private constructor() : BuiltInsBase(ModuleName("FallbackBuiltIns")) {

    protected override fun getDefaultMode(): FunctionPredicate.AcceptAllFilter {
        return FunctionPredicate.AcceptAllFilter
    }

    init {
        initModule(true)
    }

    companion object {
        @JvmStatic
        val instance: BuiltInsBase = FallbackBuiltIns()
    }
}
