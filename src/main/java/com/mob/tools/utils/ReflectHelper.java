package com.mob.tools.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * Reflection by name: classes are imported once and kept, methods are found by name and argument
 * types (boxed arguments match primitive parameters) through the whole class hierarchy.
 */
public class ReflectHelper {
    /**
     * Every read and write of this map happens inside synchronized (classes).
     */
    private static final HashMap<String, Class<?>> classes = new HashMap<String, Class<?>>();

    /** A call that hands back its answer later. */
    public interface Callback<T, R> {
        R call(T value);
    }

    /** A piece of work that takes one value and returns one. */
    public interface Task<T, R> {
        R run(T value);
    }

    /**
     * Loads the class and keeps it for later calls by name; returns the name. Throws
     * ClassNotFoundException when there is no such class.
     */
    public static String importClass(String name) throws Throwable {
        synchronized (classes) {
            if (!classes.containsKey(name)) {
                // Class.forName initializes the class, so its static initializers run on the first
                // import.
                classes.put(name, Class.forName(name));
            }
        }
        return name;
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeStaticMethod(String className, String methodName, Object... args) throws Throwable {
        // Importing first means the map lookup below always finds the class.
        importClass(className);
        Class<?> clazz;
        synchronized (classes) {
            clazz = classes.get(className);
        }
        return (T) invoke(findMethod(clazz, methodName, args), null, args);
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeInstanceMethod(Object receiver, String methodName, Object... args) throws Throwable {
        return (T) invoke(findMethod(receiver.getClass(), methodName, args), receiver, args);
    }

    /**
     * Looks the method up by the exact parameter types given, for arguments that are boxed
     * primitives or null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T invokeInstanceMethod(Object receiver, String methodName, Object[] args, Class<?>[] types) throws Throwable {
        // Walks superclasses only; getDeclaredMethod does not search interfaces. The types must
        // match exactly, so int.class and Integer.class differ.
        for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return (T) invoke(c.getDeclaredMethod(methodName, types), receiver, args);
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        throw new NoSuchMethodException(receiver.getClass().getName() + "." + methodName);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getInstanceField(Object receiver, String fieldName) throws Throwable {
        for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                // A public field of a public class is read as is. Anything else is made accessible
                // first.
                if (!Modifier.isPublic(f.getModifiers()) || !Modifier.isPublic(c.getModifiers())) {
                    f.setAccessible(true);
                }
                return (T) f.get(receiver);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(receiver.getClass().getName() + "." + fieldName);
    }

    private static Method findMethod(Class<?> clazz, String name, Object[] args) throws NoSuchMethodException {
        // Public methods, including inherited and interface ones, are tried first, then non-public
        // ones up the superclass chain. The first match wins, in the order reflection lists them.
        for (Method m : clazz.getMethods()) {
            if (matches(m, name, args)) {
                return m;
            }
        }
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (matches(m, name, args)) {
                    return m;
                }
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + name);
    }

    private static boolean matches(Method m, String name, Object[] args) {
        Class<?>[] types = m.getParameterTypes();
        if (!m.getName().equals(name) || types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null argument fits any reference parameter but no primitive one. An Integer fits
            // int through box but not long, as no widening is done.
            if (args[i] == null ? types[i].isPrimitive() : !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        // Only char remains, since void is never a parameter type.
        return Character.class;
    }

    /** The same method as declared by a public class or interface above c, or null. */
    private static Method publicMethod(Class<?> c, Method m) {
        if (c == null) {
            return null;
        }
        if (Modifier.isPublic(c.getModifiers())) {
            try {
                return c.getMethod(m.getName(), m.getParameterTypes());
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        // The superclass chain is searched before the interfaces. The first public declaration
        // found is used.
        Method found = publicMethod(c.getSuperclass(), m);
        for (Class<?> i : c.getInterfaces()) {
            if (found == null) {
                found = publicMethod(i, m);
            }
        }
        return found;
    }

    /**
     * A public method of a hidden class is called through its public declaration; anything else
     * not public is made accessible. Unwraps InvocationTargetException so callers see the
     * method's own exception.
     */
    private static Object invoke(Method m, Object receiver, Object[] args) throws Throwable {
        // A public method declared by a non-public class cannot be invoked from outside its
        // package. Calling it through a public declaration avoids setAccessible.
        Method pub = Modifier.isPublic(m.getModifiers()) ? publicMethod(m.getDeclaringClass(), m) : null;
        if (pub != null) {
            m = pub;
        } else if (!Modifier.isPublic(m.getModifiers()) || !Modifier.isPublic(m.getDeclaringClass().getModifiers())) {
            m.setAccessible(true);
        }
        try {
            return m.invoke(receiver, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // The caller gets the method's own exception, checked ones included, rather than a
            // wrapper.
            throw e.getCause() == null ? e : e.getCause();
        }
    }
}
