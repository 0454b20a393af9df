package com.zenvenor.appsorianasf.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * How long ago a date was, from a reference date, in the words a list row shows ("Hace 3 días").
 */
public class TimeAgo {

    private final Date now;

    private final Date date;

    /**
     * The date comes as the backend writes it, ISO 8601 in UTC ("2024-05-01T10:20:30.000Z" or
     * without the milliseconds); a text that does not parse gives an empty result.
     */
    public TimeAgo(Date now, String date) {
        this.now = now;
        this.date = parse(date);
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(date);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    public String getDifferenceString() {
        if (now == null || date == null) {
            return "";
        }
        long seconds = Math.max(0, (now.getTime() - date.getTime()) / 1000);
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        if (days >= 365) {
            return plural(days / 365, "año", "años");
        } else if (days >= 30) {
            return plural(days / 30, "mes", "meses");
        } else if (days >= 1) {
            return plural(days, "día", "días");
        } else if (hours >= 1) {
            return plural(hours, "hora", "horas");
        } else if (minutes >= 1) {
            return plural(minutes, "minuto", "minutos");
        }
        return "Hace un momento";
    }

    private String plural(long amount, String one, String many) {
        return "Hace " + amount + " " + (amount == 1 ? one : many);
    }
}
