/*
 * Deep-copies a list by serializing it to an in-memory byte array and reading it back, so the
 * result shares no objects with the source.
 */
package cn.solvitia.base.commons.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 经序列化的深拷贝。
 */
public class DeepCopyUtil {

    /**
     * 元素须可序列化，否则抛出 IOException。
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        if (src == null) {
            return null;
        }
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        // Wrapping the list in an ArrayList makes the top-level container serializable whatever
        // list type was passed, and the copy comes back as an ArrayList.
        out.writeObject(new ArrayList<>(src));
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
        List<T> copy = (List<T>) in.readObject();
        in.close();
        return copy;
    }
}
