/*
 * Gathers package fragments into a caller-owned collection. A mutable provider's collect method is
 * used directly; otherwise the result of getPackageFragments is copied in.
 */
package unnamed

fun PackageProvider.addPackageFragments(
    fqName: FqName,
    packageFragments: MutableCollection<PackageFragment>,
) {
    if (this is MutablePackageProvider) {
        collectPackageFragments(fqName, packageFragments)
    } else {
        packageFragments.addAll(getPackageFragments(fqName))
    }
}

fun PackageProvider.packageFragmentList(fqName: FqName): List<PackageFragment> {
    val list = ArrayList<PackageFragment>()
    addPackageFragments(fqName, list)
    return list
}
