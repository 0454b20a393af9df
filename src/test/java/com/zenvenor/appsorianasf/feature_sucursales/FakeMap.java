/*
 * Builds a GoogleMap whose delegates are dynamic proxies, so map code can run in the test without
 * Play services. at() installs proxy delegates in CameraUpdateFactory and BitmapDescriptorFactory
 * through their zza methods, then wraps a third proxy in a GoogleMap. Each proxy answers a call
 * from the method's return type and places the camera and visible region around the given point.
 */
package com.zenvenor.appsorianasf.feature_sucursales;

import android.graphics.Point;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Proxy;

/**
 * What Google Play services would hand the app once a map is ready, where the device has none:
 * a map that draws nothing, whose camera stays over one point and whose calls all succeed.
 */
public final class FakeMap {

    public static GoogleMap at(double lat, double lng) {
        LatLng center = new LatLng(lat, lng);
        // These static calls set the factories' delegates for later use, not only for the returned
        // map.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) proxy(ICameraUpdateFactoryDelegate.class, center));
        BitmapDescriptorFactory.zza((com.google.android.gms.internal.maps.zzi) proxy(com.google.android.gms.internal.maps.zzi.class, center));
        return new GoogleMap((IGoogleMapDelegate) proxy(IGoogleMapDelegate.class, center));
    }

    private static Object proxy(Class<?> type, LatLng center) {
        return Proxy.newProxyInstance(FakeMap.class.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            Class<?> r = method.getReturnType();
            // equals and hashCode go by identity, so a proxy equals only itself.
            if (method.getName().equals("equals")) return self == args[0];
            if (method.getName().equals("hashCode")) return System.identityHashCode(self);
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            // getMaxZoomLevel gives 21; every other float, such as the minimum zoom, is 0.
            if (r == float.class) return method.getName().equals("getMaxZoomLevel") ? 21f : 0f;
            if (r == double.class) return 0d;
            // Other strings are "m" plus the proxy's identity hash, which usually differs between
            // proxies.
            if (r == String.class) return method.getName().equals("toString") ? "FakeMap" : "m" + System.identityHashCode(self);
            if (r == CameraPosition.class) return new CameraPosition(center, 15, 0, 0);
            if (r == LatLng.class) return center;
            if (r == VisibleRegion.class) {
                // The visible region is a 0.2-degree square around the center; for example, a
                // center of 19.415, -99.142 gives corners 19.315, -99.242 and 19.515, -99.042.
                LatLng sw = new LatLng(center.latitude - 0.1, center.longitude - 0.1), ne = new LatLng(center.latitude + 0.1, center.longitude + 0.1);
                return new VisibleRegion(sw, new LatLng(sw.latitude, ne.longitude), new LatLng(ne.latitude, sw.longitude), ne, new LatLngBounds(sw, ne));
            }
            if (r == com.google.android.gms.dynamic.IObjectWrapper.class) return ObjectWrapper.wrap(new Point(0, 0));
            // Any interface return gets another proxy centred on the same point, so chained calls
            // also get answers; other object types come back null.
            if (r.isInterface()) return proxy(r, center);
            return null;
        });
    }
}
