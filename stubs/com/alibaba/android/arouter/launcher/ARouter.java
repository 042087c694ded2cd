// Stand-in for ARouter (com.alibaba.android.arouter): path->class table read from @Route on the app's own classes; navigates, injects via X$$ARouter$$Autowired.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public final class ARouter {
    private static final String TAG = "ARouter";
    /** Packages (as resource paths) whose classes are scanned for @Route. */
    private static final String[] PACKAGES = {"com/soltefen/", "me/jessyan/armscomponent/"};
    private static final byte[] ROUTE_MARK =
            ("L" + Route.class.getName().replace('.', '/') + ";").getBytes(StandardCharsets.UTF_8);

    private static final ARouter INSTANCE = new ARouter();
    private static final Map<String, Class<?>> ROUTES = new ConcurrentHashMap<>();
    private static final Map<String, Class<?>> EXPLICIT = new ConcurrentHashMap<>();
    private static volatile boolean scanned;
    private static volatile Application application;
    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    private final Map<Class<?>, IProvider> providers = new HashMap<>();
    private final Map<String, ISyringe> syringes = new HashMap<>();
    private final Set<String> noSyringe = new java.util.HashSet<>();

    private ARouter() { }

    /**
     * Unlike ARouter, whose getInstance throws until init has run, this stub returns the instance
     * at any time. routeFor then scans the class path on first use, even without init.
     */
    public static ARouter getInstance() { return INSTANCE; }

    /** Stores the app, tracks its activities and builds the route table from the app's classes. */
    public static synchronized void init(Application app) {
        application = app;
        synchronized (ACTIVITIES) { ACTIVITIES.clear(); }
        synchronized (INSTANCE) { INSTANCE.providers.clear(); }
        app.registerActivityLifecycleCallbacks(new Tracker());
        scan(app.getClass().getClassLoader(), app.getClass());
    }

    /** Adds (or replaces) a route by hand. */
    public static void register(String path, Class<?> cls) {
        EXPLICIT.put(path, cls);
        ROUTES.put(path, cls);
    }

    /**
     * This is always false, and openLog and openDebug do nothing; in ARouter, openDebug switches
     * on debug mode and debuggable reports it.
     */
    public static boolean debuggable() { return false; }

    public static void openLog() { }

    public static void openDebug() { }

    public Postcard build(String path) { return new Postcard(path); }

    /** The class registered for a path, or null. */
    public Class<?> routeFor(String path) {
        if (!scanned) {
            synchronized (ARouter.class) {
                if (!scanned) scan(ARouter.class.getClassLoader(), null);
            }
        }
        return path == null ? null : ROUTES.get(path);
    }

    /** The routed IProvider implementing {@code service}, or null when none is registered. */
    public <T> T navigation(Class<? extends T> service) {
        routeFor("");
        // This picks the first routed IProvider assignable to service, in this map's iteration
        // order. ARouter instead looks the service up by name in its generated provider index.
        for (Class<?> cls : ROUTES.values()) {
            if (IProvider.class.isAssignableFrom(cls) && service.isAssignableFrom(cls)) {
                @SuppressWarnings("unchecked") T t = (T) provider(cls, null);
                return t;
            }
        }
        return null;
    }

    /** Fills the target's @Autowired fields through its X$$ARouter$$Autowired class; nothing if it has none. */
    public void inject(Object target) {
        if (target == null) return;
        String name = target.getClass().getName() + "$$ARouter$$Autowired";
        ISyringe syringe;
        synchronized (this) {
            if (noSyringe.contains(name)) return;
            syringe = syringes.get(name);
            if (syringe == null) {
                try {
                    Class<?> cls = Class.forName(name, true, target.getClass().getClassLoader());
                    syringe = (ISyringe) cls.getDeclaredConstructor().newInstance();
                    syringes.put(name, syringe);
                } catch (ClassNotFoundException e) {
                    noSyringe.add(name);
                    return;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + name, e);
                }
            }
        }
        syringe.inject(target);
    }

    /** Carries out a postcard: starts an activity (null), or returns a fragment / provider. requestCode &lt; 0: none. */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        // No interceptors, degrade service or navigation callbacks run here, unlike ARouter; an
        // unknown path is only logged.
        Class<?> cls = routeFor(postcard.getPath());
        if (cls == null) {
            Log.w(TAG, "No route for path " + postcard.getPath());
            return null;
        }
        if (Activity.class.isAssignableFrom(cls)) {
            startActivity(context, cls, postcard, requestCode);
            return null;
        }
        if (IProvider.class.isAssignableFrom(cls)) return provider(cls, context);
        if (androidx.fragment.app.Fragment.class.isAssignableFrom(cls)
                || android.app.Fragment.class.isAssignableFrom(cls)) {
            try {
                Object fragment = cls.getDeclaredConstructor().newInstance();
                Bundle args = new Bundle(postcard.getExtras());
                if (fragment instanceof androidx.fragment.app.Fragment) {
                    ((androidx.fragment.app.Fragment) fragment).setArguments(args);
                } else {
                    ((android.app.Fragment) fragment).setArguments(args);
                }
                return fragment;
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "Cannot create fragment " + cls.getName(), e);
                return null;
            }
        }
        Log.w(TAG, "Route " + postcard.getPath() + " -> " + cls.getName() + " is not an activity, fragment or provider");
        return null;
    }

    private void startActivity(Context context, Class<?> cls, Postcard postcard, int requestCode) {
        // With no context given, ARouter starts from its application context. This stub uses the
        // latest created or resumed activity it still tracks, and falls back to the application
        // only when none is left.
        Context from = context != null ? context : topActivity();
        if (from == null) from = application;
        if (from == null) {
            Log.w(TAG, "No context to start " + cls.getName());
            return;
        }
        Intent intent = new Intent(from, cls);
        intent.putExtras(postcard.getExtras());
        if (postcard.getFlags() != -1) intent.setFlags(postcard.getFlags());
        if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final Context start = from;
        Runnable run = () -> {
            if (requestCode >= 0 && start instanceof Activity) {
                ((Activity) start).startActivityForResult(intent, requestCode);
            } else {
                start.startActivity(intent);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) run.run();
        else new Handler(Looper.getMainLooper()).post(run);
    }

    private synchronized IProvider provider(Class<?> cls, Context context) {
        IProvider provider = providers.get(cls);
        if (provider == null) {
            try {
                provider = (IProvider) cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create provider " + cls.getName(), e);
            }
            provider.init(application != null ? application : context);
            providers.put(cls, provider);
        }
        return provider;
    }

    private static Activity topActivity() {
        synchronized (ACTIVITIES) {
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity a = ACTIVITIES.get(i).get();
                if (a != null && !a.isFinishing()) return a;
            }
        }
        return null;
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        private static void remove(Activity activity) {
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity a = ACTIVITIES.get(i).get();
                if (a == null || a == activity) ACTIVITIES.remove(i);
            }
        }

        private static void toTop(Activity activity) {
            synchronized (ACTIVITIES) {
                remove(activity);
                ACTIVITIES.add(new WeakReference<>(activity));
            }
        }

        @Override public void onActivityCreated(Activity a, Bundle b) { toTop(a); }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { toTop(a); }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { synchronized (ACTIVITIES) { remove(a); } }
    }

    // ---- route table: class files under PACKAGES that mention @Route are loaded and read ----

    private static synchronized void scan(ClassLoader loader, Class<?> appClass) {
        // ARouter reads route tables generated at build time. This stub finds classes under
        // PACKAGES whose bytes contain the Route descriptor and reads @Route by reflection, so a
        // routed class outside those packages is never found.
        Set<File> roots = new LinkedHashSet<>();
        for (String pkg : PACKAGES) {
            try {
                Enumeration<URL> urls = loader.getResources(pkg);
                while (urls.hasMoreElements()) addRoot(roots, urls.nextElement(), pkg);
            } catch (IOException ignored) { }
        }
        for (Class<?> c : new Class<?>[]{appClass, ARouter.class}) {
            try {
                if (c != null) addRoot(roots, c.getProtectionDomain().getCodeSource().getLocation(), null);
            } catch (RuntimeException ignored) { }
        }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) roots.add(new File(entry));
        }
        for (File f : new ArrayList<>(roots)) {
            if (f.isFile()) roots.addAll(manifestClassPath(f));
        }
        Map<String, Class<?>> found = new HashMap<>();
        List<String> names = new ArrayList<>();
        for (File root : roots) {
            if (root.isDirectory()) {
                for (String pkg : PACKAGES) walk(new File(root, pkg), pkg.replace('/', '.'), names);
            } else if (root.isFile() && root.getName().endsWith(".jar")) {
                scanJar(root, names);
            }
        }
        for (String name : new LinkedHashSet<>(names)) {
            Class<?> cls;
            try {
                cls = Class.forName(name, false, loader);
            } catch (Throwable t) {
                continue;
            }
            Route route = cls.getAnnotation(Route.class);
            if (route == null) continue;
            Class<?> old = found.get(route.path());
            if (old != null && old != cls) {
                Log.w(TAG, "Path " + route.path() + " is declared by " + old.getName() + " and " + cls.getName());
                if (lastSegment(route.path()).equals(old.getSimpleName())) continue;
            }
            found.put(route.path(), cls);
        }
        ROUTES.clear();
        ROUTES.putAll(found);
        ROUTES.putAll(EXPLICIT);
        scanned = true;
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static void addRoot(Set<File> roots, URL url, String pkg) {
        if (url == null) return;
        try {
            String s = URLDecoder.decode(url.toString(), "UTF-8");
            if (s.startsWith("jar:")) {
                s = s.substring(4, s.indexOf("!/"));
                if (s.startsWith("file:")) roots.add(new File(s.substring(5)));
            } else if (s.startsWith("file:")) {
                String path = s.substring(5);
                if (pkg != null && path.endsWith(pkg)) path = path.substring(0, path.length() - pkg.length());
                roots.add(new File(path));
            }
        } catch (IOException | RuntimeException ignored) { }
    }

    /** Class-Path entries of a jar's manifest (e.g. a test runner's manifest-only jar). */
    private static List<File> manifestClassPath(File jar) {
        List<File> out = new ArrayList<>();
        try (JarFile jf = new JarFile(jar)) {
            Manifest mf = jf.getManifest();
            String cp = mf == null ? null : mf.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
            if (cp == null) return out;
            for (String part : cp.trim().split("\\s+")) {
                if (part.isEmpty()) continue;
                try {
                    URL u = new URL(jar.toURI().toURL(), part);
                    if ("file".equals(u.getProtocol())) out.add(new File(URLDecoder.decode(u.getPath(), "UTF-8")));
                } catch (IOException | RuntimeException ignored) { }
            }
        } catch (IOException ignored) { }
        return out;
    }

    private static void walk(File dir, String pkg, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String n = f.getName();
            if (f.isDirectory()) {
                walk(f, pkg + n + ".", names);
            } else if (n.endsWith(".class") && n.indexOf('$') < 0) {
                try {
                    if (contains(Files.readAllBytes(f.toPath()), ROUTE_MARK)) {
                        names.add(pkg + n.substring(0, n.length() - 6));
                    }
                } catch (IOException ignored) { }
            }
        }
    }

    private static void scanJar(File jar, List<String> names) {
        try (JarFile jf = new JarFile(jar)) {
            Enumeration<JarEntry> entries = jf.entries();
            while (entries.hasMoreElements()) {
                JarEntry e = entries.nextElement();
                String n = e.getName();
                if (!n.endsWith(".class") || n.indexOf('$') >= 0) continue;
                boolean inPackage = false;
                for (String pkg : PACKAGES) inPackage |= n.startsWith(pkg);
                if (!inPackage) continue;
                try (InputStream in = jf.getInputStream(e)) {
                    if (contains(readAll(in), ROUTE_MARK)) {
                        names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        } catch (IOException ignored) { }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        return out.toByteArray();
    }

    private static boolean contains(byte[] data, byte[] mark) {
        outer:
        for (int i = 0, last = data.length - mark.length; i <= last; i++) {
            for (int j = 0; j < mark.length; j++) {
                if (data[i + j] != mark[j]) continue outer;
            }
            return true;
        }
        return false;
    }
}
