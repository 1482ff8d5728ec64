package standin;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.TreeMap;

/**
 * The native memory that Fresco's image pipeline keeps fetched images in (set for every test in robolectric.properties).
 * On a device NativeMemoryChunk's methods are in Fresco's own native library, which a JVM can't load: here each chunk is
 * a byte array at an address of its own, and the addresses the chunk works out (its own plus an offset) reach into it.
 */
@Implements(value = NativeMemoryChunk.class, isInAndroidSdk = false)
public class DeviceNativeMemory {

    private static final TreeMap<Long, byte[]> chunks = new TreeMap<>();
    private static long next = 0x1000;

    @Implementation
    protected static void __staticInitializer__() {
        // the native library is not loaded: the methods below stand in for it
    }

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long address = next;
        chunks.put(address, new byte[size]);
        next += size + 0x1000;
        return address;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        chunks.remove(address);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] target, int offset, int count) {
        Map.Entry<Long, byte[]> chunk = chunkAt(address);
        System.arraycopy(chunk.getValue(), (int) (address - chunk.getKey()), target, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] source, int offset, int count) {
        Map.Entry<Long, byte[]> chunk = chunkAt(address);
        System.arraycopy(source, offset, chunk.getValue(), (int) (address - chunk.getKey()), count);
    }

    @Implementation
    protected static void nativeMemcpy(long target, long source, int count) {
        Map.Entry<Long, byte[]> to = chunkAt(target);
        Map.Entry<Long, byte[]> from = chunkAt(source);
        System.arraycopy(from.getValue(), (int) (source - from.getKey()), to.getValue(), (int) (target - to.getKey()), count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        Map.Entry<Long, byte[]> chunk = chunkAt(address);
        return chunk.getValue()[(int) (address - chunk.getKey())];
    }

    private static synchronized Map.Entry<Long, byte[]> chunkAt(long address) {
        return chunks.floorEntry(address);
    }
}
