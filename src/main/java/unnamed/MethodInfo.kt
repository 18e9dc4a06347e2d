/*
 * Optional receiver type and parameter types, with null and empty as defaults.
 */
package unnamed

class MethodInfo(
    val receiver: TypeInfo? = null,
    val parametersInfo: List<TypeInfo> = emptyList(),
)
