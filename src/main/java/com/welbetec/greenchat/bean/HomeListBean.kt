/*
 * Home menu model; menuList starts empty, and each Project pairs an id with a name.
 */
package com.welbetec.greenchat.bean

data class HomeListBean(
    val menuList: ArrayList<Project> = ArrayList()
) {
    data class Project(
        val id: Int = 0,
        val name: String = ""
    )
}
