/*
 * An ArrayList of Banners whose overrides only forward to ArrayList, so it behaves exactly like a
 * plain list under its own type name.
 */
package com.zenvenor.appsorianasf.feature_stories.model

import com.zenvenor.appsorianasf.feature_home.domain.model.Banners

class StoriesResponse : ArrayList<Banners>(){
    override fun contains(element: Banners): Boolean {
        return super.contains(element)
    }

    @JvmName("sizeOfStories")
    fun getSize(): Int {
        return super.size
    }

    override fun indexOf(element: Banners): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Banners): Int {
        return super.lastIndexOf(element)
    }

    /**
     * The JVM names on this and getSize keep them from clashing with the remove(int) and getSize()
     * that ArrayList already has; this one forwards to removeAt.
     */
    @JvmName("removeStoryAt")
    fun remove(index: Int): Banners {
        return removeAt(index)
    }

    override fun remove(element: Banners): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): Banners {
        return super.removeAt(index)
    }
}
