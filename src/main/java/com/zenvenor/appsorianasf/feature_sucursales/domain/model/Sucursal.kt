/*
 * Models one store branch, read from JSON with Gson and shown as a marker item through the Google
 * Maps clustering library. Two stores are equal when their id values are equal, so list lookups
 * and removals match on id alone. The getters build display text with fallbacks, and distance()
 * writes its result into distanciaKM instead of returning it. getPosition and getTitle
 * force-unwrap latitude, longitude and name, so those must be present before the item reaches a
 * map.
 */
package com.zenvenor.appsorianasf.feature_sucursales.domain.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem
import com.zenvenor.appsorianasf.core.utils.Utils
import java.util.Locale
import java.util.Objects

data class Sucursal (

    @SerializedName("address1") val address1: String?,
    @SerializedName("address2") val address2: String?,
    @SerializedName("bitReco") val bitReco: Boolean?,
    @SerializedName("bitServ") val bitServ: Boolean?,
    @SerializedName("cFormat") val cFormat: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("distance") var distance: Double?,
    @SerializedName("distanceUnit") val distanceUnit: String?,
    @SerializedName("id") var id: String?,
    @SerializedName("idNumEstado") val idNumEstado: Int?,
    @SerializedName("idNumLogo") val idNumLogo: Int?,
    @SerializedName("idNumPais") val idNumPais: Int?,
    @SerializedName("idNumPoblacion") val idNumPoblacion: Int?,
    @SerializedName("idsNumPoblacion") val idsNumPoblacion: Int?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("name") var name: String?,
    @SerializedName("posEnabled") val posEnabled: Boolean?,
    @SerializedName("postalCode") val postalCode: String?,
    @SerializedName("radio") val radio: Int?,
    @SerializedName("stateCode") val stateCode: String?,
    @SerializedName("storeLocatorEnabled") val storeLocatorEnabled: Boolean?,
    @SerializedName("tipoTienda") var tipoTienda: String?,
    @SerializedName("_type") val type: String?,
    @SerializedName("horario") val horario: String?,
    @SerializedName("telefono") val telefono: String?,
  @SerializedName("cIdInterTienda") val cIdInterTienda: String?
): ClusterItem {
    companion object {
        const val SUCURSAL_KEY = "stores_saved_sf_03"
        const val POBLACIONES_KEY="pobalciones_saved_sf_01"
    }

    // Only distance() writes this, and it stays 0.0 until distance() runs; it holds miles if that
    // call passed a unit other than 'K'.
    var distanciaKM = 0.0
        private set
    var distanciaTemp = 0.0
    var isSelected = false
    var isSeleccionado = false
    var isVisible = false
    // A plain field: Gson builds a store without running its initializers, so a delegate here
    // would be null and setting the logo would throw. 0 until a logo is set.
    var imgTienda: Int = 0



    // This name avoids a clash with the JVM setter setImgTienda that Kotlin already makes for the
    // var.
    fun setImgTienda1(imgTienda: Int) {
        this.imgTienda = imgTienda
    }

    // Every other field gets an empty string, false or zero, so latitude and longitude are 0.0 and
    // getPosition gives (0, 0) instead of throwing.
    constructor(name: String?, id: String?) : this("", "", false, false, "", "", "", 0.0, "", id, 0, 0, 0, 0, 0, 0.0, 0.0, name, false, "", 0, "", false, "", "", "","","")
    constructor(name: String?) : this("", "", false, false, "", "", "", 0.0, "", "", 0, 0, 0, 0, 0, 0.0, 0.0, name, false, "", 0, "", false, "", "", "","","")

    val storeName: String
        get() = String.format("Zenvenor %s", Utils.capitalize(name))

    // String.format prints a null part as the text "null", e.g. a missing postalCode gives
    // "Street, null City State".
    val direccion: String
        get() = String.format("%s, %s %s %s", address1, postalCode, city, stateCode)
    val horarioSuc: String
        get() {

            // A null or empty schedule gets the fallback text, but a blank one such as "  " is
            // returned unchanged.
            return if (horario.isNullOrEmpty()){
                "No hay horario disponible"
            } else {
                horario
            }

        }
    val telefonoSuc:String
        get(){
            return if (telefono.isNullOrEmpty()){
                "Sin teléfono disponible"
            } else {
                telefono
            }
        }

    // A null name throws here, so a store must have a name before anything renders it through
    // toString.
    override fun toString(): String {
        return name!!
    }

    // Great-circle distance in miles, converted to kilometres when unit is 'K'
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double, unit: Char) {
        var theta = lon1 - lon2
        var dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + (Math.cos(deg2rad(lat1))
                * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta)))

        // Rounding can push the sum just past 1.0 for the same or almost the same points, and acos
        // would then give NaN, so it is clamped first.
        dist = Math.acos(dist.coerceIn(-1.0, 1.0))
        dist = rad2deg(dist)
        // Degrees times 60 gives nautical miles and 1.1515 turns that into statute miles; 1 degree
        // of arc is 69.09 miles, or 111.19 km after the 'K' step.
        dist = dist * 60 * 1.1515
        if (unit == 'K') {
            dist *= 1.609344
        }
        // The JSON distance field is left as it was; callers read distanciaKM after this call.
        distanciaKM = dist
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The id is the only thing compared, so two stores with null ids are equal; hashCode
        // hashes only id too, which keeps it consistent with this.
        if (other == null || javaClass != other.javaClass) return false
        val sucursal = other as Sucursal
        return id == sucursal.id
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    private fun deg2rad(deg: Double): Double {
        return deg * Math.PI / 180.0
    }

    private fun rad2deg(rad: Double): Double {
        return rad * 180.0 / Math.PI
    }

    // Throws if either coordinate is null.
    override fun getPosition(): LatLng {
        return LatLng(latitude!!, longitude!!)
    }

    override fun getTitle(): String? {
        // Type "3" drops the "Zenvenor " prefix that other types and storeName carry.
        return if (tipoTienda == "3") {
            val title: String = Utils.capitalize(name!!.uppercase(Locale.getDefault()))
            title
        } else {
            val title = "Zenvenor ${Utils.capitalize(name!!.uppercase(Locale.getDefault()))}"
            title
        }
    }

    // With no snippet, the marker carries only its title.
    override fun getSnippet(): String? {
        return null
    }

    override fun getZIndex(): Float {
        return 0.0f
    }
}
