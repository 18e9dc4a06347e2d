/*
 * Renders a type parameter as its variance prefix followed by its name. IN adds "in ", OUT adds
 * "out " and other variances add nothing, so OUT with the name T gives "out T".
 */
package unnamed

abstract class TypeParameterRenderer : TypeParameter {
    companion object {
        fun render(typeParameter: TypeParameter): String {
            val typeParameterString = StringBuilder()
            when (typeParameter.variance) {
                Variance.IN -> typeParameterString.append("in ")
                Variance.OUT -> typeParameterString.append("out ")
                else -> {}
            }
            typeParameterString.append(typeParameter.name)
            return typeParameterString.toString()
        }
    }
}
