package unnamed

/**
 * One row's content for ItemViewHolder: title and subtitle with their colours, and an optional
 * icon and badge (resource id 0 = none) with their tints.
 */
class ItemModel(
    val title: String?,
    val titleColor: Int,
    val subtitle: String?,
    val subtitleColor: Int,
    val isSubtitleBold: Boolean,
    val iconRes: Int,
    val iconColor: Int,
    val badgeRes: Int,
    val badgeColor: Int
)
