/*
 * Stand-in for the Google Maps engine that Play services provides on a phone (a map renderer that
 * can't be had here). It answers the Maps library's calls into the engine: the map fragment or view gets a
 * blank view and a map that keeps its camera, markers, lines and listeners in memory, so the app's
 * own map code runs (camera moves, clustering, the marker tap, drawn routes). Nothing is drawn.
 * A test installs it, as a phone has the engine installed.
 */
package maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Binder;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MapsEngineStandIn implements InvocationHandler {

    /** The maps the engine has handed out, newest last. */
    public static final List<MapsEngineStandIn> maps = Collections.synchronizedList(new ArrayList<>());

    /** Last value each setter was given, by its parameter type; a marker starts from its options. */
    private final Map<Class<?>, Object> values = new HashMap<>();
    /** Objects made by no-argument calls (projection, settings, the map), so each is made once. */
    private final Map<String, Object> made = new HashMap<>();
    /** The options of every marker, line or shape added to this map, and the objects made for them. */
    public final List<Object> added = new ArrayList<>();
    public final List<Object> addedObjects = new ArrayList<>();
    private final Class<?> type;
    /** A map view's context (MapView), for its blank view. */
    private Context context;
    private Object self;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 5, 0, 0);

    private MapsEngineStandIn(Class<?> type) {
        this.type = type;
    }

    private static Object proxy(Class<?> type, MapsEngineStandIn handler) {
        handler.self = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
        return handler.self;
    }

    /** Installs the engine where the Maps library keeps the one it loaded from Play services. */
    public static void install() throws ReflectiveOperationException {
        Object creator = proxy(Class.forName("com.google.android.gms.maps.internal.zzf"),
                new MapsEngineStandIn(Class.forName("com.google.android.gms.maps.internal.zzf")));
        Field cached = Class.forName("com.google.android.gms.maps.internal.zzca").getDeclaredField("zzc");
        cached.setAccessible(true);
        cached.set(null, creator);
    }

    /** The newest map. */
    public static MapsEngineStandIn lastMap() {
        return maps.get(maps.size() - 1);
    }

    /** Where the camera of this map points. */
    public CameraPosition camera() {
        return camera;
    }

    /**
     * Taps the marker at [position], as a finger on the map would: the map's marker listener is
     * told of the newest marker there (older ones may have been removed), and answers whether it handled the tap.
     */
    public boolean tapMarker(LatLng position) throws ReflectiveOperationException {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i) instanceof MarkerOptions && position.equals(((MarkerOptions) added.get(i)).getPosition())) {
                Object marker = addedObjects.get(i);
                for (Object listener : values.values()) {
                    if (!(listener instanceof IInterface)) continue;
                    for (Method method : listener.getClass().getMethods()) {
                        if (method.getParameterCount() == 1 && method.getReturnType() == boolean.class
                                && !Modifier.isStatic(method.getModifiers()) && method.getParameterTypes()[0] != IInterface.class
                                && method.getParameterTypes()[0].isInterface() && method.getParameterTypes()[0].isInstance(marker)) {
                            method.setAccessible(true);
                            return (Boolean) method.invoke(listener, marker);
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        Class<?> returns = method.getReturnType();
        int count = args == null ? 0 : args.length;
        switch (name) {
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            case "toString": return type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
            case "asBinder": return new Binder();
            case "isReady": return true;
            case "getCameraPosition": return camera;
            case "getVisibleRegion": return visibleRegion();
            case "toScreenLocation": return ObjectWrapper.wrap(new Point(0, 0));
            case "getView":
                if (context != null) return ObjectWrapper.wrap(new FrameLayout(context));
                break;
            case "onCreateView":
                LayoutInflater inflater = (LayoutInflater) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                return ObjectWrapper.wrap(new FrameLayout(inflater.getContext()));
            default:
        }
        if (returns.getSimpleName().equals("IMapViewDelegate")) {
            // A map view's delegate (MapView), made with its context.
            MapsEngineStandIn view = new MapsEngineStandIn(returns);
            view.context = (Context) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
            return proxy(returns, view);
        }
        if (count == 1 && args[0] != null) {
            Class<?> parameter = method.getParameterTypes()[0];
            // The map-ready callback is answered with the map, after the caller returns.
            if (parameter.getSimpleName().equals("zzar")) {
                Object map = made("getMap", method.getDeclaringClass().getClassLoader()
                        .loadClass("com.google.android.gms.maps.internal.IGoogleMapDelegate"));
                Method ready = null;
                for (Method candidate : parameter.getMethods()) {
                    if (candidate.getParameterCount() == 1) ready = candidate;
                }
                Method onReady = ready;
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        onReady.invoke(args[0], map);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
                return null;
            }
            if (returns == boolean.class && parameter == type) return proxy == args[0];
            if (returns != IObjectWrapper.class && IInterface.class.isAssignableFrom(returns)) {
                // A marker, line or shape added to the map, made from its options.
                MapsEngineStandIn shape = new MapsEngineStandIn(returns);
                if (args[0] instanceof MarkerOptions) shape.values.put(LatLng.class, ((MarkerOptions) args[0]).getPosition());
                Object made = proxy(returns, shape);
                added.add(args[0]);
                addedObjects.add(made);
                return made;
            }
            values.put(parameter, args[0]);
        }
        if (count >= 1 && args[0] instanceof IObjectWrapper && name.contains("Camera")) {
            moveCamera(ObjectWrapper.unwrap((IObjectWrapper) args[0]));
            // Once the camera stops (an animation after its duration), the idle listener is told, then the
            // animation's callback that it finished.
            ClassLoader loader = method.getDeclaringClass().getClassLoader();
            Object callback = count > 1 && args[count - 1] instanceof IInterface ? args[count - 1] : null;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                try {
                    Class<?> idle = loader.loadClass("com.google.android.gms.maps.internal.zzp");
                    if (values.get(idle) != null) idle.getMethod("zzb").invoke(values.get(idle));
                    if (callback != null) loader.loadClass("com.google.android.gms.maps.internal.zzd").getMethod("zzc").invoke(callback);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }, count == 3 ? (Integer) args[1] : 0);
        }
        if (returns == void.class) return null;
        Object value = count == 0 ? values.get(returns) : null;
        if (value != null) return value;
        if (returns == IObjectWrapper.class) return ObjectWrapper.wrap(count == 0 ? null : name.equals("zoomBy") ? new Object[] {name, args[0]} : args);
        if (IInterface.class.isAssignableFrom(returns) && count == 0) return made(name, returns);
        if (returns == boolean.class) return false;
        if (returns == int.class) return 0;
        if (returns == float.class) return 0f;
        if (returns == double.class) return 0d;
        if (returns == long.class) return 0L;
        if (returns == String.class) return "m" + Integer.toHexString(System.identityHashCode(proxy));
        if (returns == List.class) return new ArrayList<>();
        return null;
    }

    private Object made(String name, Class<?> type) {
        synchronized (made) {
            Object existing = made.get(name);
            if (existing != null) return existing;
            MapsEngineStandIn handler = new MapsEngineStandIn(type);
            if (type.getSimpleName().equals("IGoogleMapDelegate")) maps.add(handler);
            // The projection and settings of a map see its camera.
            if (type.getSimpleName().equals("IProjectionDelegate")) handler.camera = camera;
            Object made = proxy(type, handler);
            this.made.put(name, made);
            return made;
        }
    }

    /** A camera update holds the arguments it was made from: a position and a zoom, a zoom step, or bounds and a padding. */
    private void moveCamera(Object update) {
        if (!(update instanceof Object[])) return;
        Object[] arguments = (Object[]) update;
        LatLng target = camera.target;
        float zoom = camera.zoom;
        for (Object argument : arguments) {
            if (argument instanceof LatLng) target = (LatLng) argument;
            if (argument instanceof Float) zoom = "zoomBy".equals(arguments[0]) ? zoom + (Float) argument : (Float) argument;
            if (argument instanceof LatLngBounds) {
                LatLngBounds bounds = (LatLngBounds) argument;
                target = bounds.getCenter();
                // The zoom at which the bounds fill what the map shows (visibleRegion: 128 dp across, the
                // padding's pixels taken as dp) inside the padding, at most the engine's 21.
                double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                        bounds.northeast.longitude - bounds.southwest.longitude);
                zoom = (float) Math.min(21, Math.log(180 / span * (1 - (Integer) arguments[arguments.length - 1] / 64.0)) / Math.log(2));
            }
            if (argument instanceof CameraPosition) {
                target = ((CameraPosition) argument).target;
                zoom = ((CameraPosition) argument).zoom;
            }
        }
        camera = new CameraPosition(target, zoom, 0, 0);
        Object projection = made.get("getProjection");
        if (projection != null) ((MapsEngineStandIn) Proxy.getInvocationHandler(projection)).camera = camera;
    }

    /** What a map of the screen's size shows around the camera: half a world across at zoom 1. */
    private VisibleRegion visibleRegion() {
        double half = Math.min(80, 90 / Math.pow(2, camera.zoom));
        LatLng t = camera.target;
        LatLng nearLeft = new LatLng(t.latitude - half, t.longitude - half);
        LatLng nearRight = new LatLng(t.latitude - half, t.longitude + half);
        LatLng farLeft = new LatLng(t.latitude + half, t.longitude - half);
        LatLng farRight = new LatLng(t.latitude + half, t.longitude + half);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
