/*
 * Holds one read-only nullable flag, sex_editable, initialised to null.
 */
package com.ellevan.destiny.databean

class EditPermission {
    /**
     * 性别是否可编辑
     */
    val sex_editable: Boolean? = null
}
