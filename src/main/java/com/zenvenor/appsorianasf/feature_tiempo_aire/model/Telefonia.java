package com.zenvenor.appsorianasf.feature_tiempo_aire.model;

import java.util.ArrayList;

/**
 * A phone carrier with its top-up services and their products. The same type carries the chosen
 * carrier and phone number through checkout.
 */
public class Telefonia {
    private String telefonia;
    private String img;
    private String telefono;
    private ArrayList<Servicio> servicios;

    /**
     * Becomes a copy of the given carrier, so the shared instance can stand for the chosen one.
     */
    public void copiaObjeto(Telefonia telefonia) {
        this.telefonia = telefonia.telefonia;
        this.img = telefonia.img;
        this.telefono = telefonia.telefono;
        this.servicios = telefonia.servicios;
    }

    /**
     * Carrier name, "" when none was chosen.
     */
    public String getTelefonia() {
        return telefonia == null ? "" : telefonia;
    }

    public void setTelefonia(String telefonia) {
        this.telefonia = telefonia;
    }

    public String getImg() {
        return img;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public ArrayList<Servicio> getServicios() {
        return servicios == null ? new ArrayList<>() : servicios;
    }

    /**
     * A kind of top-up (airtime, data package...) and the amounts sold for it.
     */
    public static class Servicio {
        private String tipoServicio;
        private ArrayList<Producto> productos;

        public String getTipoServicio() {
            return tipoServicio;
        }

        public void setTipoServicio(String tipoServicio) {
            this.tipoServicio = tipoServicio;
        }

        public ArrayList<Producto> getProductos() {
            return productos == null ? new ArrayList<>() : productos;
        }
    }

    /**
     * One top-up amount: the product sold, with its carrier and service.
     */
    public static class Producto {
        private String monto;
        private String codigoProducto;
        private String nombre;
        private String activo;
        private String expiracion;
        private String telefonia;
        private String sku;
        private String tipoServicio;

        public String getMonto() {
            return monto;
        }

        public void setMonto(String monto) {
            this.monto = monto;
        }

        public String getCodigoProducto() {
            return codigoProducto;
        }

        public void setCodigoProducto(String codigoProducto) {
            this.codigoProducto = codigoProducto;
        }

        public String getNombre() {
            return nombre;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        public String getActivo() {
            return activo;
        }

        public void setActivo(String activo) {
            this.activo = activo;
        }

        public String getExpiracion() {
            return expiracion;
        }

        public void setExpiracion(String expiracion) {
            this.expiracion = expiracion;
        }

        public String getTelefonia() {
            return telefonia;
        }

        public void setTelefonia(String telefonia) {
            this.telefonia = telefonia;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getTipoServicio() {
            return tipoServicio;
        }

        public void setTipoServicio(String tipoServicio) {
            this.tipoServicio = tipoServicio;
        }
    }
}
