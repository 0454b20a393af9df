/*
 * Maps a promotion from JSON, including titles, prices, an activation flag, an eligibility flag
 * and start and end timestamps. getVigencia turns the two timestamp strings into a Spanish
 * validity sentence. It parses each string with getFecha and then reads day, month and year
 * through Calendar. Day, month and year come from Calendar.getInstance, so they are read in the
 * device's default time zone, not the zone used for parsing.
 */
package com.zenvenor.appsorianasf.to_refactor.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Promo {

    @Expose
    @SerializedName("Id")
    private Integer id;
    @Expose
    @SerializedName("Desc_TipoPromoDcto")
    private String titulo;
    @Expose
    @SerializedName("Desc_TipoPromoDctoDetAS")
    private String producto;
    @Expose
    @SerializedName("Desc_TipoPromoDctoAdicAS")
    private String descripcion;
    @Expose
    @SerializedName("FinVigencia")
    private String finVigencia;
    @Expose
    @SerializedName("MsjeValido")
    private String msjeValido;
    @Expose
    @SerializedName("productoURL")
    private String productoURL;
    @Expose
    @SerializedName("InicioVigencia")
    private String inicioVigencia;
    @Expose
    @SerializedName("PrecioRegular")
    private double precioRegular;
    @Expose
    @SerializedName("PrecioPromocion")
    private double precioPromocion;
    @Expose
    @SerializedName("Activado")
    private Boolean activado;
    @SerializedName("FSV_TipoPromoDcto")
    @Expose
    private String FSV_TipoPromoDcto;
    @SerializedName("FEV_TipoPromoDcto")
    @Expose
    private String FEV_TipoPromoDcto;

    @SerializedName("Img_TipoPromoDctoAS")
    @Expose
    private String Img_TipoPromoDctoAS;

    @SerializedName("Id_Num_TipoPromoDcto")
    @Expose
    private int Id_Num_TipoPromoDcto;

    @SerializedName("Bit_PromoElegibleCte")
    @Expose
    private boolean Bit_PromoElegibleCte;


    @SerializedName("Desc_TipoPromoDctoCondAS")
    @Expose
    private String Desc_TipoPromoDctoCondAS;

    public String getDesc_TipoPromoDctoCondAS() {
        return Desc_TipoPromoDctoCondAS;
    }

    public String getImg_TipoPromoDctoAS() {
        return Img_TipoPromoDctoAS;
    }

    public boolean isBit_PromoElegibleCte() {
        return Bit_PromoElegibleCte;
    }

    /**
     * Indexed directly by Calendar.MONTH, which counts from 0, so index 0 is Enero.
     */
    private String[] months ={"Enero","Febrero", "Marzo", "Abril","Mayo",
        "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre" };


    public Promo() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getProducto() {
        return producto;
    }

    public void setProducto(String producto) {
        this.producto = producto;
    }

    public String getDescripcion() {
        return descripcion;
    }

    /**
     * FEV_TipoPromoDcto supplies the first date and FSV_TipoPromoDcto the second. Only the second
     * date's year is printed, after "de".
     */
    public String getVigencia() {
        Date inicio = getFecha(FEV_TipoPromoDcto);
        Date fin = getFecha(FSV_TipoPromoDcto);
        return String.format("Vigencia del %s al %s de %s", getDay(inicio) +" de "+  getMonth(inicio),getDay(fin) +" de "+
                getMonth(fin), getYear(fin));
    }

    /**
     * Expects local date-time text without a zone, read as Mexico/General time.
     * DateFormat.parse(String) ignores trailing text such as milliseconds or a zone suffix. Text
     * that cannot be parsed falls back to the current moment, so the sentence shows today.
     */
    private Date getFecha(String date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("Mexico/General"));
        Date parsed = null;
        try {
            parsed = formatter.parse(date);
        } catch (ParseException e) {
            parsed = new Date(); // Now
        }

        return parsed;
    }

    private String getYear(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.valueOf(calendar.get(Calendar.YEAR));
    }

    private String getDay(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    private String getMonth(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Months outside 0–11 print "wrong" instead of throwing an index error.
        return (calendar.get(Calendar.MONTH) >= 0 && calendar.get(Calendar.MONTH) <= 11 ?
                months[calendar.get(Calendar.MONTH)]:"wrong");
    }
}
