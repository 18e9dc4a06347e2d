/*
 * Merges several package providers into one. Fragment lookups ask each provider in list order and
 * append into a single collection, while sub-package names are pooled into a set.
 */
package unnamed

class CompositePackageProvider(
    private val providers: List<PackageProvider>
) : MutablePackageProvider {
    init {
        providers.size
        providers.toSet().size
    }

    override fun getPackageFragments(fqName: FqName): List<PackageFragment> {
        val list = ArrayList<PackageFragment>()
        providers.forEach { it.addPackageFragments(fqName, list) }
        return list.toList()
    }


    override fun collectPackageFragments(
        fqName: FqName,
        packageFragments: MutableCollection<PackageFragment>
    ) {
        providers.forEach { it.addPackageFragments(fqName, packageFragments) }
    }

    override fun getSubPackageNames(
        fqName: FqName,
        nameFilter: (TypeReference) -> Boolean
    ): Collection<FqName> {
        val set = HashSet<FqName>()
        // A HashSet drops names reported by more than one provider, and their order is not kept.
        providers.forEach { set.addAll(it.getSubPackageNames(fqName, nameFilter)) }
        return set
    }

}
