/*
 * Copies instance field values by reflection from one object to another. It walks the source class
 * chain up to Object and only touches classes that the target is also an instance of.
 */
package cn.solvitia.base.commons.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 对象字段复制。
 */
public class BeanCopyUtil {

    /**
     * 把 source 的字段值逐个复制到 target(含父类字段，跳过 static 与 final 字段)。
     * ignoreNull 为 true 时 source 中为 null 的字段不覆盖 target。两者须为同一类型或 target 为 source 的父类型。
     */
    public static void copy(Object target, Object source, boolean ignoreNull) {
        if (target == null || source == null) {
            return;
        }
        Class<?> clazz = source.getClass();
        while (clazz != null && clazz != Object.class) {
            // Only classes that the target also extends are copied. For example, when a subclass
            // instance is copied into a parent-type target, the subclass check fails and only the
            // parent's fields are copied.
            if (clazz.isInstance(target)) {
                for (Field field : clazz.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Static and final fields are skipped, so the target keeps its own values for
                    // them.
                    if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                        continue;
                    }
                    // A field that cannot be read or set is left unchanged, and the loop goes on
                    // with the next field.
                    try {
                        field.setAccessible(true);
                        Object value = field.get(source);
                        if (value == null && ignoreNull) {
                            continue;
                        }
                        field.set(target, value);
                    } catch (Exception e) {
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
    }
}
