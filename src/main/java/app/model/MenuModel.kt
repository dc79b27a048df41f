/*
 * Holds one menu entry with value-based equality: two entries are equal when the id, the name and
 * both flags match. hashCode folds in the same four fields, which keeps it consistent with equals.
 */
package app.model

class MenuModel(
    var id: Int = 0,
    var menuName: String = "",
    var hasChildren: Boolean = false,
    var isGroup: Boolean = false
) {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is MenuModel -> false
        else -> (id == other.id) &&
                (menuName == other.menuName) &&
                (hasChildren == other.hasChildren) &&
                (isGroup == other.isGroup)
    }

    /**
     * All fields are var, so changing one after the object is placed in a HashSet or used as a map
     * key changes its hash and the entry can no longer be found.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + menuName.hashCode()
        result = 31 * result + (if (hasChildren) 1 else 0)
        result = 31 * result + (if (isGroup) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MenuModel(id=$id, menuName=$menuName, hasChildren=$hasChildren, isGroup=$isGroup)"
    }

}
