/*
 * List helpers: a bounds check that accepts any object, and a deep copy made by a Java
 * serialization round trip.
 */
package cn.solvitia.base.commons.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表工具。
 */
public class ListUtil {

    /**
     * list 是 List 且 position 在 [0, size) 内。
     */
    public static boolean isPositionLegal(int position, Object list) {
        // null or any object that is not a List gives false.
        return list instanceof List && position >= 0 && position < ((List<?>) list).size();
    }

    /**
     * 经序列化得到的深拷贝，元素须可序列化；拷贝失败时返回元素相同的新列表。
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> copyBySerialize(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            // Writing a new ArrayList means the container itself is always serializable, whatever
            // class the input list has. The list read back is therefore an ArrayList.
            out.writeObject(new ArrayList<>(list));
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
            List<T> copy = (List<T>) in.readObject();
            in.close();
            return copy;
        } catch (Exception e) {
            // Any failure, such as an element that is not Serializable, returns a shallow copy
            // whose elements are shared with the input.
            return new ArrayList<>(list);
        }
    }
}
