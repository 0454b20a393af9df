/*
 * An ArrayList of Sucursal whose overrides only forward to ArrayList; because Sucursal compares by
 * id, contains, indexOf and remove(element) match any store with the same id.
 */
package com.zenvenor.appsorianasf.feature_sucursales.domain.model

class SucursalV3 : ArrayList<Sucursal>(){
    override fun contains(element: Sucursal): Boolean {
        return super.contains(element)
    }

    @JvmName("getSizeV3")
    fun getSize(): Int {
        return super.size
    }

    override fun indexOf(element: Sucursal): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Sucursal): Int {
        return super.lastIndexOf(element)
    }

    @JvmName("removeIndex")
    fun remove(index: Int): Sucursal {
        return removeAt(index)
    }

    override fun remove(element: Sucursal): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): Sucursal {
        return super.removeAt(index)
    }
}
