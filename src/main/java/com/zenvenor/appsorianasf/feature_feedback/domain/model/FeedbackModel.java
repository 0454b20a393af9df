/*
 * Gson model of a feedback record. Each private field maps to a capitalised JSON key through
 * @SerializedName, and @Expose marks it for a Gson instance set to serialize only exposed fields.
 * Every field is a String and there are no getters, so a caller fills it through setters before
 * serialization. toString gives a readable dump of the values.
 */
package com.zenvenor.appsorianasf.feature_feedback.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackModel {
    @SerializedName("Experiencia")
    @Expose
    private String experiencia;
    @SerializedName("Descripcion")
    @Expose
    private String descripcion;
    @SerializedName("Tipo")
    @Expose
    private String tipo;
    @SerializedName("Dispositivo")
    @Expose
    private String dispositivo;
    @SerializedName("IdCliente")
    @Expose
    private String idCliente;
    @SerializedName("Cliente")
    @Expose
    private String cliente;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Telefono")
    @Expose
    private String telefono;
    @SerializedName("IdTienda")
    @Expose
    private String idTienda;
    @SerializedName("NombreTienda")
    @Expose
    private String nombreTienda;
    @SerializedName("Pedidos")
    @Expose
    private String pedidos;
    /**
     * The Java field name starts with a capital letter, but Gson writes it under the
     * "UltimoPedido" key, so the Java name does not change the JSON.
     */
    @SerializedName("UltimoPedido")
    @Expose
    private String UltimoPedido;

    public void setPedidos(String pedidos) {
        this.pedidos = pedidos;
    }

    /**
     * Stores the number as its decimal text, so 14 becomes "14". Both overloads therefore fill the
     * same String field.
     */
    public void setIdTienda(int idTienda) {
        this.idTienda = idTienda+"";
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    /**
     * Fills nombreTienda, whose JSON key is "NombreTienda", even though the setter's name drops
     * "Nombre".
     */
    public void setTienda(String nombreTienda) {
        this.nombreTienda = nombreTienda;
    }

    public void setUltimoPedido(String ultimoPedido) {
        this.UltimoPedido = ultimoPedido;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public void setExperiencia(String experiencia) {
        this.experiencia = experiencia;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setDispositivo(String dispositivo) {
        this.dispositivo = dispositivo;
    }

    public void setIdCliente(String idCliente) {
        this.idCliente = idCliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    /**
     * Each value is wrapped in single quotes, so an unset field shows as 'null' and stands out
     * from an empty string, which shows as ''.
     */
    @Override
    public String toString() {
        return "FeedbackModel{" +
                "experiencia='" + experiencia + '\'' +
                ", descripcion='" + descripcion + '\'' +
                ", tipo='" + tipo + '\'' +
                ", dispositivo='" + dispositivo + '\'' +
                ", idCliente='" + idCliente + '\'' +
                ", cliente='" + cliente + '\'' +
                ", email='" + email + '\'' +
                ", telefono='" + telefono + '\'' +
                ", idTienda='" + idTienda + '\'' +
                ", nombreTienda='" + nombreTienda + '\'' +
                ", pedidos='" + pedidos + '\'' +
                '}';
    }
}
