/*
 * Looks up public accessor methods by reflection. Names are built by joining a prefix and a field
 * name with an underscore and camel-casing the result. findGetter tries get, then is, then the
 * bare name for fields that start with "is", and returns the first match; findSetter tries only
 * set. Both go through findMethod.
 */
package co.selrania.android.orm.util;

import java.lang.reflect.Method;
import java.util.Locale;

public class MethodFinder {

    /**
     * Field "active" yields getActive, then isActive; field "isOpen" also tries isOpen unchanged.
     * When cls2 is non-null, it must equal the return type exactly.
     */
    public static Method findGetter(Class<?> cls, Class<?> cls2, String field) {
        Method method = null;
        if ((method = findMethod(cls, cls2, MethodFinder.getMethodName("get", field))) != null) {
            return method;
        }
        if ((method = findMethod(cls, cls2, MethodFinder.getMethodName("is", field))) != null) {
            return method;
        }
        if (field.startsWith("is")) {
            if ((method = findMethod(cls, cls2, MethodFinder.getMethodName(field))) != null) {
                return method;
            }
        }
        return null;
    }

    public static Method findSetter(Class<?> cls, Class<?> cls2, String field) {
        Method method = null;
        // The setter must take exactly one parameter of type cls2; its return type is not checked.
        if ((method = findMethod(cls, null, MethodFinder.getMethodName("set", field), cls2)) != null) {
            return method;
        }
        return null;
    }

    public static Method findMethod(Class<?> cls, Class<?> cls2, String method, Class<?>... parameterTypes) {
        try {
            // getMethod sees only public methods, inherited ones included. A missing method or a
            // wrong return type yields null rather than an exception.
            Method m = cls.getMethod(method, parameterTypes);
            if (cls2 == null || cls2.equals(m.getReturnType())) {
                m.setAccessible(true);
                return m;
            }
        } catch (NoSuchMethodException e) {

        }
        return null;
    }

    private static String getMethodName(String entry) {
        return MethodFinder.toCamelCase(entry, Locale.ENGLISH);
    }

    private static String getMethodName(String a, String b) {
        return MethodFinder.toCamelCase(a + "_" + b, Locale.ENGLISH);
    }

    private static String toCamelCase(String text, Locale locale) {
        // Repeated underscores collapse first, so split gives no empty middle segments. A leading
        // underscore leaves an empty first segment, which the length check below skips:
        // "_set_name" becomes "setName".
        while (text.contains("__")) {
            text = text.replace("__", "_");
        }
        String[] split;
        String camelCase = "";
        for (int length = (split = text.split("_"))
                .length, i = 0; i < length; ++i) {
            String entry = split[i];
            if (camelCase.length() == 0) {
                camelCase = entry;
            } else {
                camelCase += MethodFinder.toProperCase(entry, locale);
            }
        }
        return camelCase;
    }

    private static String toProperCase(String entry, Locale locale) {
        // Locale.ENGLISH fixes the capital letter whatever the device locale, so "is_id" becomes
        // "isId" even where the default locale uppercases i differently.
        return entry.substring(0, 1).toUpperCase(locale) + entry.substring(1);
    }

}
